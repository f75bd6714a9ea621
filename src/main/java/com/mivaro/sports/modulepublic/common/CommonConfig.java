/*
 * Holds the hosts of the news, praise, search and unread services as mutable static strings.
 * praiseHost and unreadHost hold the same host.
 */
package com.mivaro.sports.modulepublic.common;

/** Hosts of the shared services. */
public class CommonConfig {

    public static String mainHost = "https://mspsnews.sportsapp.example";
    public static String praiseHost = "https://snsps.sportsapp.example";
    public static String searchHost = "https://sports-search.sportsapp.example";
    public static String unreadHost = "https://snsps.sportsapp.example";
}
