/*
 * GET request for one page of videos in a category, sent to smrsSitUrl and read into
 * VideoListModule. The category id and interface version come through the constructor, and the
 * page size is fixed at 15.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.VideoListModule;

/**
 * 视频列表参数
 */
public class CategoryVideoListParam extends JGetParams {
    /**
     * 分类Id
     */
    private String classifyId;
    /**
     * 版本号
     */
    private String iversion;
    /**
     * 每次加载的个数，强制每次加载15条数据
     */
    private int pageSize = 15;
    /**
     * app类型
     */
    private String apptype = "android";
    /**
     * 登录返回Id
     */
    public String logonAccId;
    /**
     * 登录返回访问id
     */
    public String pptvVisitId;


    /**
     * classifyId and iversion are private and have no setters, so the constructor is the only
     * place to supply them; logonAccId and pptvVisitId are public and are set afterwards.
     */
    public CategoryVideoListParam(String classifyId, String iversion) {
        this.classifyId = classifyId;
        this.iversion = iversion;
    }

    @Override
    public String getAction() {
        return "/recommendVideo/getVideoByUser.do";
    }

    @Override
    public String getHost() {
        return UrlConfig.smrsSitUrl;
    }

    @Override
    public boolean getExtFlag2() {
        // Only getExtFlag2 is overridden here; the World Cup variant overrides getExtFlag as well.
        return true;
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return VideoListModule.class;
    }
}
