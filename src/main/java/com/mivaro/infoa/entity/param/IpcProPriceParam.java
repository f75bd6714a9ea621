/*
 * Describes a GET request for a commodity price on UrlConfig.icpsBaseUrlAlt. All five values are
 * packed into the path, and a DefaultArrayParser reads the reply into IpcProPriceResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.parser.DefaultArrayParser;
import com.android.volley.pojos.parser.IParser;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.IpcProPriceResult;

public class IpcProPriceParam extends JGetParams {
    public String cmmdtyCode;
    public String cityCode;
    public String chan;
    public String bizCode;
    public String callback;

    /**
     * The parameter order, with bizCode before chan, follows the path rather than the field
     * declarations, so passing values in field order would swap chan and bizCode.
     */
    public IpcProPriceParam(String cmmdtyCode, String cityCode, String bizCode, String chan, String callback) {
        this.cmmdtyCode = cmmdtyCode;
        this.cityCode = cityCode;
        this.chan = chan;
        this.bizCode = bizCode;
        this.callback = callback;
    }

    public String getAction() {
        // There is a double underscore after cityCode: "c1", "c2", "b", "ch", "cb" give
        // "/icps-web/getVarnishAllPrice014/c1_c2__b_ch_cb.vhtm".
        return String.format("/icps-web/getVarnishAllPrice014/%s_%s__%s_%s_%s.vhtm", cmmdtyCode, cityCode, bizCode, chan, callback);
    }

    public Class<? extends IResult> getResultClass() {
        return IpcProPriceResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.icpsBaseUrlAlt;
    }

    @Override
    public IParser getParser() {
        // Each call builds a new DefaultArrayParser in place of the inherited parser.
        return new DefaultArrayParser();
    }
}
