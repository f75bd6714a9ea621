package com.mivaro.sports.modulepublic.config;

/** Host of the base content service. */
public class UrlConfig {

    public static final String BASE_HOST = "https://sportsapi.sportsapp.example";
    /**
     * The same string as BASE_HOST, with no path added.
     */
    public static final String BASE_URL = BASE_HOST;
}
