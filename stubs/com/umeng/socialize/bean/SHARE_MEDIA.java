// Stand-in for the Umeng share SDK's platform names (the ones the code shares to).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA
}
