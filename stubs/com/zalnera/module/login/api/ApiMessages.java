// Stand-in for the sign-in module's API messages: the text shown for a failed request.
package com.zalnera.module.login.api;

public class ApiMessages {
    public static String getErrorMessage() {
        return "网络异常，请稍后重试";
    }
}
