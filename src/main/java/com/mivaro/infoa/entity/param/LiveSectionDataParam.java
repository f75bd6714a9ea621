/*
 * Describes a GET request on UrlConfig.apiRootUrl, parsed straight into the LiveSectionData
 * entity, with getExtFlag and getExtFlag2 both true.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.LiveSectionData;

public class LiveSectionDataParam extends JGetParams {
    /**
     * Not placed in the fixed path; it stays null until the caller assigns it.
     */
    public String matchId;

    public String getAction() {
        return "/slsp-web/live/v1/matchReal.do";
    }

    @Override
    public String getHost() {
        return UrlConfig.apiRootUrl;
    }

    public Class<? extends IResult> getResultClass() {
        return LiveSectionData.class;
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }
}
