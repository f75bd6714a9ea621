/*
 * GET request for articles recommended alongside one news item, sent to snsisApiBaseUrl and parsed
 * into InfoNewUserRelativeEntity, with both extension flags set to true. The article id, news type
 * and strategy code select the recommendations. username and pptvVisitId are left empty for
 * logged-out users, and apptype, appversion and iversion have no defaults, so they are left for
 * the caller to fill.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_detail.entity.InfoNewUserRelativeEntity;

/**
 * 资讯详情页面推荐请求参数
 */
public class InfoDetailRecommendParam extends JGetParams {

    /**
     * 当前文章ID
     */
    public String newsId;

    /**
     * 新闻类型
     */
    public String newsType;

    /**
     * 推荐策略
     */
    public String strategyCode;

    /**
     * 若登录之后则该参数有值，没有登录则传空
     */
    public String username;

    /**
     * 若登录之后则该参数有值，没有登录则传空
     */
    public String pptvVisitId;

    /**
     * app类型
     */
    public String apptype;

    /**
     * app版本
     */
    public String appversion;

    /**
     * 接口版本
     */
    public String iversion;


    @Override
    public boolean getExtFlag2() {
        return true;
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }

    @Override
    public String getHost() {
        return UrlConfig.snsisApiBaseUrl;
    }

    @Override
    public String getAction() {
        return "/snsis-web/client/ABrelationNews.htm";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return InfoNewUserRelativeEntity.class;
    }
}
