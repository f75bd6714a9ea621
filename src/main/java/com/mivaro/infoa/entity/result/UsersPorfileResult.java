/*
 * Holds a multi-user profile reply: an error code and message as text, plus one MultiUserInfo per
 * user returned. Each entry ties a nickname, gender, avatar and account status to a username.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.pojos.result.IResult;

import java.util.List;

/**
 * 多用户信息的结果类
 */
public class UsersPorfileResult extends IResult {

    /**
     * A String, not an int, so it must be compared as text.
     */
    public String errorCode; //错误代码
    public String message;           //错误信息
    public List<MultiUserInfo> result;

    public UsersPorfileResult() {
    }

    public static class MultiUserInfo {
        public String nickname;                       //取值为“userName”字段值所对应的用户昵称
        /**
         * An int coded 0, 1 or 2; an unset value reads as 0.
         */
        public int gender;       //取值为“userName”字段值所对应的用户的性别。0表示男性，1表示女性，2表示非女性非男性
        public String facePic;                        //取值为“userName”字段值所对应的用户头像
        /**
         * Text, so compare it with "0" or "1" rather than as a number.
         */
        public String status;                       //取值为“userName”字段值所对应的用户的账户状态。0可正常使用，1已关闭
        public String username;                      //用户名



    }

}
