package com.mivaro.sports.modulepublic.config;

import com.mivaro.sports.modulepublic.common.CommonUrlConfig;

/**
 * Addresses of the comment upload and of the article and daily pages (the content id is
 * appended), by the environment (PRD or the test one).
 */
public class ApiUrls {

    private static final boolean PRD = "PRD".equalsIgnoreCase(AppConfig.getInstance().getEnvironment());

    public static final String BASE_URL = CommonUrlConfig.clientHost;

    public static final String UPLOAD_HOST = AppConfig.UPLOAD_HOST;

    /**
     * Chosen once at class load from the environment. Both detail pages share this host.
     */
    private static final String PAGE_HOST = PRD ? "http://snsisop.sportsapp.example" : "http://snsisopsit.sportsapp-test.example";

    /**
     * Ends in contentId=, so append the bare content id, e.g. INFO_DETAIL_URL + "123".
     */
    public static final String INFO_DETAIL_URL = PAGE_HOST + "/graphic/index.html?contentId=";

    public static final String DAILY_DETAIL_URL = PAGE_HOST + "/daily/index.html?contentId=";
}
