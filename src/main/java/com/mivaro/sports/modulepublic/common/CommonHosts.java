package com.mivaro.sports.modulepublic.common;

import com.mivaro.sports.modulepublic.config.AppConfig;

/**
 * Hosts of the client api and of the clubs, by the environment (PRD or the test one).
 */
public class CommonHosts {

    /**
     * Read once at class load, so a later change of AppConfig.environment does not switch these
     * hosts.
     */
    private static final boolean PRD = "PRD".equalsIgnoreCase(AppConfig.getInstance().getEnvironment());

    public static String apiHost = CommonUrlConfig.clientHost;

    public static String clubHost = PRD ? "https://snsps.sportsapp.example" : "http://snspssit.sportsapp-test.example";
}
