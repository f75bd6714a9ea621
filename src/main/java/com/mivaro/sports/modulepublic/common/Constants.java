/*
 * Holds the prefix of share links; a content id is appended after it.
 */
package com.mivaro.sports.modulepublic.common;

public class Constants {

    public static final String SHARE_URL_PREFIX = "https://m.sportsapp.example/share/?id=";
}
