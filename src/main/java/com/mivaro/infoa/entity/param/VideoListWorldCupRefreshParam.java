/*
 * Describes the refresh GET for the same video tab list, using the downRefresh path on
 * UrlConfig.smrsSitUrl and decoding into VideoListModule. Unlike the paged request, it carries no
 * page number.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.VideoListModule;

/**
 * New视频咨询选项卡栏目相关参数 - 点击刷新
 */

public class VideoListWorldCupRefreshParam extends JGetParams {
    private String classifyId;

    private String iversion;

    private String pageVersion;

    private int pageSize = 15;

    /**
     * Left null until a caller assigns them, because the constructor does not touch them.
     */
    public String appversion;

    public String apptype;

    /**
     * Fixes the three private fields, which have no setters; pageSize keeps its default of 15.
     */
    public VideoListWorldCupRefreshParam(String classifyId, String iversion,
            String pageVersion) {
        this.classifyId = classifyId;
        this.iversion = iversion;
        this.pageVersion = pageVersion;
    }

    @Override
    public String getAction() {
        return "/worldCup/recommendVideo/downRefresh.do";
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
