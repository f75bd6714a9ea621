package com.mivaro.sports.modulepublic.manager;

import com.zalnera.module.login.Invocation.PPUserAccessManager;

/** Who is signed in, asked of the sign-in module; the user id is the account name. Signed out, the values are null. */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return PPUserAccessManager.isLogin();
    }

    /**
     * Id and name are both the account name, so they always match.
     */
    public String getUserId() {
        return PPUserAccessManager.getUser().getName();
    }

    public String getUserName() {
        return getUserId();
    }

    public String getToken() {
        return PPUserAccessManager.getAccess().getToken();
    }

    public String getUserAvatar() {
        return PPUserAccessManager.getUser().getAvatar();
    }

    /**
     * getUserHeadPic and getHeadPic are aliases; both return getUserAvatar's value.
     */
    public String getUserHeadPic() {
        return getUserAvatar();
    }

    public String getHeadPic() {
        return getUserAvatar();
    }

    public PPUserAccessManager.User getUserInfo() {
        return PPUserAccessManager.getUser();
    }
}
