package com.mivaro.sports.modulepublic.config;

/**
 * Hosts shared with the other modules, by the environment (PRD or the test one).
 */
public class PublicUrlConfig {

    /**
     * Evaluated once when the class loads, so later changes to the environment are not seen here.
     */
    private static final boolean PRD = "PRD".equalsIgnoreCase(AppConfig.getInstance().getEnvironment());

    /** Ends in "/": the section paths are appended without one. */
    public static String sportLiveUrl = PRD ? "https://sportlive.sportsapp.example/" : "http://sportlivesit.sportsapp-test.example/";
}
