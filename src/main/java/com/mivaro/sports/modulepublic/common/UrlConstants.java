/*
 * Holds web page prefixes. Each final prefix ends in a slash, so a path is appended without one.
 * sportsHost is mutable and has no trailing slash.
 */
package com.mivaro.sports.modulepublic.common;

/** Addresses of the module's shared web pages. */
public class UrlConstants {

    public static String sportsHost = "https://m.sportsapp.example";
    public static final String PAGE_URL = "https://m.sportsapp.example/page/";
    public static final String PROGRAM_URL = "https://m.sportsapp.example/program/";
    public static final String SHORT_VIDEO_URL = "https://m.sportsapp.example/shortvideo/";
}
