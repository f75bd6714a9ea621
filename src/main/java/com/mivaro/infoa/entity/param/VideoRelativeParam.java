/*
 * Describes a GET to ServerConfig.relativeHost at /recommend for a given video, decoded into
 * VideoRelativeResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.VideoRelativeResult;
import com.mivaro.sports.modulepublic.config.ServerConfig;

public class VideoRelativeParam extends JGetParams {

    /**
     * src, appplt, appid, num, extraFields and vipUser have defaults; uid, video, removeVideoIds,
     * appver and ppi stay null until set.
     */
    public String src = "123";
    public String uid;
    public String video;
    public String removeVideoIds;
    public String appver;
    public String ppi;
    public String appplt = "aph";
    public String appid = "pptv.aphone.sports";
    /**
     * num and vipUser are strings, "50" and "0", not ints.
     */
    public String num = "50";
    public String extraFields = "videoPic";
    public String vipUser = "0";

    @Override
    public String getAction() {
        return "/recommend";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return VideoRelativeResult.class;
    }

    @Override
    public String getHost() {
        return ServerConfig.relativeHost;
    }

}
