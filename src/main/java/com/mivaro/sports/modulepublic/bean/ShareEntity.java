package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** What a share carries; shareItem is the mini-program card shared along, when there is one. */
public class ShareEntity implements Serializable {
    public String url;
    public String icon;
    public String title;
    public String content;
    public String platforms;
    public String path;
    public byte[] imgsBytes;
    /**
     * A nested share of the same type. It is null when no mini-program card goes along.
     */
    public ShareEntity shareItem;
}
