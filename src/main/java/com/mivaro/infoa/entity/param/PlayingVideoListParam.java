/*
 * Describes a GET request on UrlConfig.smrsSitUrl for videos similar to the one playing, read as
 * VideoListModule.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.VideoListModule;

/**
 * 查询当前播放视频的相与推荐视频列表
 */
public class PlayingVideoListParam extends JGetParams {
    /**
     * 用户在咪咕系统中的ID或PPTV系统中的ID（咪咕或PP影视用户登录时获取的唯一标识）
     * 必传
     */
    public  String logonAccId;
    /**
     * 终端类型
     * 必传
     */
    public  String apptype;

    /**
     * 终端软件版本号
     * 必传
     */
    public  String appversion;

    /**
     * 分类ID（暂不上送）
     * 非必须
     */
    public  String classifyId;

    /**
     * PP流媒体大数据来源
     * 非必须
     */
    public  String pptvVisitId;
    /**
     * 当前播放视频Id
     * 必传
     */
    private String videoId;

    /**
     * 当前接口版本号
     * 必传
     */
    private String iversion;

    /**
     * videoId and iversion are private and set only here. logonAccId, apptype, appversion and the
     * two optional fields are public and stay null until the caller assigns them.
     */
    public PlayingVideoListParam(String videoId, String iversion) {
        this.videoId = videoId;
        this.iversion = iversion;
    }

    public String getAction() {
        // The path is fixed, so neither videoId nor iversion goes into it, unlike path-built
        // requests such as PictureListParam.
        return "/simVideo/findOneSimVideoByVideoId.do";
    }

    @Override
    public String getHost() {
        return UrlConfig.smrsSitUrl;
    }

    public Class<? extends IResult> getResultClass() {
        return VideoListModule.class;
    }
}
