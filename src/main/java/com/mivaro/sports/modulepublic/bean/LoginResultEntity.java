package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** Posted on RxBus after a sign-in attempt. */
public class LoginResultEntity implements Serializable {
    /**
     * True only when the sign-in attempt succeeded.
     */
    public boolean isLoginSuccess;
}
