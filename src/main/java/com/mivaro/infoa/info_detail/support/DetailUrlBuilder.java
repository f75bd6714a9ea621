/*
 * Formats seven values into a content-detail URL on the configured base: content id, page id,
 * platform, app version name and "1.2" fill the path, then version name and "1.2" again fill the
 * query.
 */
package com.mivaro.infoa.info_detail.support;

import com.pp.sports.utils.AppUtils;
import com.mivaro.sports.modulepublic.config.UrlConfig;

public class DetailUrlBuilder {


    public static String buildContentDetailUrl(String contentId,int pageId){
        return String.format(UrlConfig.BASE_URL + "/client/queryContentDetails/%s/%s/%s/%s/%s.htm?_source=ppsports&apptype=android&appversion=%s&iversion=%s"
                , contentId
                , pageId
                , "android"
                , AppUtils.getVersionName()
                , "1.2"
                , AppUtils.getVersionName()
                , "1.2");
    }

}
