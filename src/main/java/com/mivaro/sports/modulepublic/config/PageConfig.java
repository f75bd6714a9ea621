package com.mivaro.sports.modulepublic.config;

/** Class names of pages of other modules that this module opens. */
public class PageConfig {

    /**
     * A class name string. It must match the login page's class exactly.
     */
    public static final String LOGIN_ACTIVITY = "com.zalnera.module.login.activity.LoginActivity";
}
