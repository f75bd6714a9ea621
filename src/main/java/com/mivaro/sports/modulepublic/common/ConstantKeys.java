/*
 * Holds values shared across the module. Several names are aliases for one value, such as
 * REQUEST_CODE_LOGIN for LOGIN_REQUEST_CODE, so either name matches the same request code.
 */
package com.mivaro.sports.modulepublic.common;

/** Request codes, request tags and page links shared by the module. */
public class ConstantKeys {

    public static final int LOGIN_REQUEST_CODE = 101;
    public static final int REQUEST_CODE_LOGIN = LOGIN_REQUEST_CODE;
    public static final int COMMENT_LOGIN_SOURCE = 2002;
    /**
     * All three fingerprint names hold this one string, and CommonConstants.FINGERPRINT_TAG refers
     * to it as well.
     */
    public static final String DEVICE_FINGERPRINT = "device_fingerprint";
    public static final String DEVICE_FINGERPRINT_TAG = DEVICE_FINGERPRINT;
    public static final String TAG_DEVICE_FINGERPRINT = DEVICE_FINGERPRINT;
    public static final String PRAISE_GUIDE_PAGE = "https://m.sportsapp.example/task/praiseGuide.html";
    public static final String REWARD_RULE_PAGE = "https://m.sportsapp.example/task/rewardRule.html";
}
