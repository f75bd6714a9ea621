package com.mivaro.infoa.info_detail.entity;

/**
 * classname: InfoShareData
 *
 */
public class InfoShareData extends InfoBaseDetailData {
    /**
     * Share link, WeChat path, cover and title supplied to the share view.
     */
    public String contentPath;//分享链接
    public String wechatPath;
    public String cover;//分享封面
    public String title;// 分享标题
}
