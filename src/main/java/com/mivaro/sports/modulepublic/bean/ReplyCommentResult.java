/*
 * Holds the answer to a posted comment or reply. data gives the new comment's id, text, creation
 * time, user type and firstCommFlag.
 */
package com.mivaro.sports.modulepublic.bean;

import com.android.volley.request.BaseResult;

import java.io.Serializable;

/** Answer to posting a comment or a reply. */
public class ReplyCommentResult extends BaseResult implements Serializable {
    public ReplyData data;

    public static class ReplyData implements Serializable {
        public String commId;
        public String commContent;
        public String createTime;
        public boolean firstCommFlag;
        public String userType;
    }
}
