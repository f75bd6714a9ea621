/*
 * Holds one base host as a compile-time constant.
 */
package com.mivaro.sports.modulepublic.common;

public class PPConstant {

    public static final String BASE_URL = "https://snsps.sportsapp.example";
}
