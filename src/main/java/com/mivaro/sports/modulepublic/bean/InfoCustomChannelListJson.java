/*
 * Maps the channel list answer. data holds two lists of ChannelListBean entries, and
 * InfoCustomBean.transform copies each entry into a stored channel row. The success and
 * no-new-data checks come from InfoResponseJson.
 */
package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 频道列表接口的返回：a 组为首页默认频道，b 组为分类1频道。
 */
public class InfoCustomChannelListJson extends InfoResponseJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Either list is null when the answer leaves it out, because the getters return the field
         * as it is.
         */
        private List<ChannelListBean> aChannelList;
        private List<ChannelListBean> bChannelList;

        public List<ChannelListBean> getaChannelList() {
            return aChannelList;
        }

        public List<ChannelListBean> getbChannelList() {
            return bChannelList;
        }

        public static class ChannelListBean implements Serializable {
            public int channelId;
            public String channelName;
            public String channelLogo;
            public int channelType;
            public String jumpUrl;
            public String mark;
            public String advInfo;
            public String advPic;
            public int advJumpType;
            public String advJumpUrl;
            public int subjectId;
            public int subjectType;
            /**
             * topFlag 1 marks a pinned channel: InfoCustomBean.copy makes it undeletable, and the
             * default-channel transform marks it as followed.
             */
            public int topFlag;
            public String matchId;
            public boolean isAttention;
            /**
             * InfoCustomBean.copy does not read delFlag, so it does not reach the stored row.
             */
            public int delFlag;

            public int getChannelId() {
                return channelId;
            }

            public int getChannelType() {
                return channelType;
            }
        }
    }
}
