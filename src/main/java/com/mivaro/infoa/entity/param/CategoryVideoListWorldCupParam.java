/*
 * GET request for the World Cup event and video list. It is sent to the same smrsSitUrl host as
 * CategoryVideoListParam and parsed into the same VideoListModule type.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.VideoListModule;

/**
 * 世界杯视频列表参数
 */
public class CategoryVideoListWorldCupParam extends JGetParams {
    /**
     * app类型
     */
    public String apptype;
    /**
     * 当前app版本号
     */
    public String appversion;
    /**
     * 版本号
     */
    private String iversion;
    /**
     * 每次加载的个数，强制每次加载15条数据
     */
    private int pageSize = 15;

    /**
     * Only iversion is taken here; apptype and appversion have no defaults and stay null until the
     * caller assigns them, while pageSize stays at 15.
     */
    public CategoryVideoListWorldCupParam(String iversion) {
        this.iversion = iversion;
    }

    @Override
    public String getAction() {
        return "/worldCup/recommendVideo/recommendEnventListAndVideoList.do";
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
        // Both extension flags are overridden to true for this request.
        return true;
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }
}
