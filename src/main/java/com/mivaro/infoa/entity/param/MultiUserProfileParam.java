/*
 * Describes a GET request for several users' profiles on UrlConfig.passportBaseUrl, read as
 * UsersPorfileResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.UsersPorfileResult;

public class MultiUserProfileParam extends JGetParams {
    public String users;
    public String version;
    public String from;
    public String format;

    /**
     * Only from and format get defaults ("aph" and "json"); users and version stay null until the
     * caller sets them.
     */
    public MultiUserProfileParam() {
        from = "aph";
        format = "json";
    }

    public String getAction() {
        return "v3/query/multinonauthuserprofile.do?";
    }

    public Class<? extends IResult> getResultClass() {
        return UsersPorfileResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.passportBaseUrl;
    }
}
