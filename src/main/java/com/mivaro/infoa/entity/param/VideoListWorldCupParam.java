/*
 * Describes the paged GET for a video tab's list on the UrlConfig.smrsSitUrl host, decoded into
 * VideoListModule with both extension flags on. The refresh request uses the same host, result
 * type and fields, except for pageNum.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.VideoListModule;

/**
 * New视频咨询选项卡栏目相关参数
 */

public class VideoListWorldCupParam extends JGetParams {
    /**
     * These private fields have no setters, so the constructor fixes them; pageSize keeps its
     * default of 15.
     */
    private String classifyId;

    private String iversion;

    private int pageNum;

    private String pageVersion;

    private int pageSize = 15;

    /**
     * Public and not set by the constructor, so callers assign them after construction.
     */
    public String appversion;

    public String apptype;

    public VideoListWorldCupParam(String classifyId, String iversion,
            int pageNum, String pageVersion) {
        this.classifyId = classifyId;
        this.iversion = iversion;
        this.pageNum = pageNum;
        this.pageVersion = pageVersion;
    }

    @Override
    public String getAction() {
        return "/worldCup/recommendVideo/getVideoByUser.do";
    }

    @Override
    public String getHost() {
        return UrlConfig.smrsSitUrl;
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return VideoListModule.class;
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }

}
