/*
 * Describes a GET to the video set host for v3/detail.api, decoded into VideoSetResult. The JSON
 * setting is off, and of the two extension flags only the first is enabled.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.VideoSetResult;
import com.mivaro.sports.modulepublic.config.ServerConfig;

public class VideoSetParam extends JGetParams {
    /**
     * Most fields have defaults; vid, s, appver, ppi, token, username and c stay null until the
     * caller sets them.
     */
    public String auth = "YOUR_AUTH_KEY";
    public String appid = "pptv.android.sports";
    public String appver;
    public String appplt = "aph";
    public String ppi;
    public String vid;
    public String s;
    public String format = "json";
    public String platform = "simulator";
    /**
     * Both are ints, defaulting to 1 and 4.
     */
    public int userLevel = 1;
    public int ver = 4;
    public String token;
    public String username;
    public String c;
    public String extraFields = "all";

    @Override
    public String getAction() {
        return "v3/detail.api";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return VideoSetResult.class;
    }

    @Override
    public String getHost() {
        // The host gets a trailing slash here while the action has none at its start, so joining
        // the action directly after the host yields host/v3/detail.api.
        return ServerConfig.videoSetHost + "/";
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }
    
    @Override
    public boolean isJson() {
        return false;
    }

}
