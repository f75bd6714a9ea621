package com.mivaro.sports.modulepublic.config;

/** Hosts of the upload and video services. */
public class ServerConfig {

    public static final String UPLOAD_HOST = AppConfig.UPLOAD_HOST;
    public static String relativeHost = "https://sportsvideo.sportsapp.example";
    /**
     * relativeHost and videoSetHost start equal, but each can be changed on its own.
     */
    public static String videoSetHost = "https://sportsvideo.sportsapp.example";
}
