/*
 * Holds one locally stored channel, which is one row of the video_channel table, and refreshes it
 * from a server channel entry. Both transform overloads first call copy, which takes over the
 * server fields and derives canDelete. Each overload then sets categoryType and decides which
 * local fields survive. compareTo sorts the rows by position, which gives the order the channels
 * are shown in.
 */
package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/**
 * 本地保存的频道（表 video_channel 的一行），按 position 排序。
 */
public class InfoCustomBean implements Serializable, Comparable<InfoCustomBean> {

    public int channelId;
    public String channelLogo;
    public String channelName;
    public int channelType;
    public String jumpUrl;
    public String mark;
    public String advInfo;
    public String advPic;
    public int advJumpType;
    public String advJumpUrl;
    public String userName;
    public int position;
    public boolean canDelete;
    public boolean isAttention;
    public boolean isNew;
    public int subjectId;
    public int subjectType;
    /** 1 表示置顶频道 */
    public int topFlag;
    /** 1 表示用户编辑过频道 */
    public int topFlagEdit;
    /** 0 首页默认频道，1 分类1频道 */
    public int categoryType;
    public String matchId;

    /**
     * 用服务端的默认频道更新本条。已存在且用户编辑过频道时保留本地的位置与关注，
     * 否则位置取服务端顺序 index，关注取服务端的关注或置顶。
     */
    public void transform(InfoCustomChannelListJson.DataBean.ChannelListBean bean, String userName,
                          boolean exists, int index, boolean edited) {
        copy(bean, userName);
        categoryType = 0;
        topFlagEdit = edited ? 1 : 0;
        // Only a row that already exists and that the user has edited keeps its local position and
        // isAttention. For example, with exists=true, edited=false and index=3, position becomes
        // 3.
        if (!exists || !edited) {
            position = index;
            // A pinned channel (topFlag 1) counts as followed even when the server's isAttention
            // is false.
            isAttention = bean.isAttention || bean.topFlag == 1;
        }
    }

    /**
     * 用服务端的分类1频道更新本条；分类1频道都为关注，已存在时保留本地位置。
     */
    public void transform(InfoCustomChannelListJson.DataBean.ChannelListBean bean, String userName, boolean exists) {
        // position is not assigned here, so the object keeps whatever position it already holds,
        // whether or not the row exists.
        copy(bean, userName);
        categoryType = 1;
        isAttention = true;
    }

    private void copy(InfoCustomChannelListJson.DataBean.ChannelListBean bean, String userName) {
        this.userName = userName;
        channelId = bean.channelId;
        channelName = bean.channelName;
        channelLogo = bean.channelLogo;
        channelType = bean.channelType;
        jumpUrl = bean.jumpUrl;
        mark = bean.mark;
        advInfo = bean.advInfo;
        advPic = bean.advPic;
        advJumpType = bean.advJumpType;
        advJumpUrl = bean.advJumpUrl;
        subjectId = bean.subjectId;
        subjectType = bean.subjectType;
        topFlag = bean.topFlag;
        matchId = bean.matchId;
        // Only topFlag 1 makes a channel undeletable. Any other value, 0 included, leaves it
        // deletable.
        canDelete = bean.topFlag != 1;
    }

    @Override
    public int compareTo(InfoCustomBean o) {
        // Sorts ascending by position. For example, 2 compared with 5 gives -3, so position 2
        // comes first.
        return position - o.position;
    }
}
