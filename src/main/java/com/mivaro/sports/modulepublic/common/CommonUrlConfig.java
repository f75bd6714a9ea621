package com.mivaro.sports.modulepublic.common;

import com.mivaro.sports.modulepublic.config.AppConfig;

/**
 * Hosts of the content service ("/client/..." actions), by the environment: the production one for
 * PRD, the test one (SIT) otherwise.
 */
public class CommonUrlConfig {

    private static final boolean PRD = "PRD".equalsIgnoreCase(AppConfig.getInstance().getEnvironment());

    public static String clientHost = (PRD ? "http://snsis.sportsapp.example" : "http://snsissit.sportsapp-test.example") + "/snsis-web";

    /**
     * contentBaseUrl and messageHost copy clientHost at class load. Assigning clientHost later
     * does not update them.
     */
    public static String contentBaseUrl = clientHost;

    public static String messageHost = clientHost;
}
