/*
 * Describes a GET request to the video-category action on the UrlConfig.smrsSitUrl host, with the
 * reply read as VideoCategoryModule. Both extension flags are fixed to true.
 */
package com.mivaro.infoa.entity;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.sports.modulepublic.bean.VideoCategoryModule;

public class CategoryListParam extends JGetParams {

   

    /**
     * Tells the request layer which class the response is parsed into.
     */
    public Class<? extends IResult> getResultClass() {
        return VideoCategoryModule.class;
   }

    @Override
    public boolean getExtFlag() {
        return true;
    }

    /**
     * Path appended to the host returned by getHost.
     */
    public String getAction() {
        return "/videoClassify/queryAllInDisplay.do";
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }

    /**
     * 获取服务器域名
     */
    @Override
    public String getHost() {
        // Overrides the inherited host, so this request goes to the smrs host and not a default
        // one.
        return UrlConfig.smrsSitUrl;
    }
}
