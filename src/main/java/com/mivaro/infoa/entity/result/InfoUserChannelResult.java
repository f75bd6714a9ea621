/*
 * Channel response that decides success and no-new-data by comparing the inherited retCode string,
 * and merges two channel lists into one.
 */
package com.mivaro.infoa.entity.result;

import com.mivaro.sports.modulepublic.bean.InfoCustomChannelListJson;
import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.ArrayList;
import java.util.List;

public class InfoUserChannelResult extends InfoResponseJson {

    public DataBean data;

    @Override
    public boolean isSuccess() {
        // Uses String equality called on the literal, so a null retCode yields false instead of
        // throwing.
        return "0".equals(retCode);
    }

    @Override
    public boolean hasNoNewData() {
        return "5007".equals(retCode);
    }

    public static class DataBean {
        // 常订
        public List<InfoCustomChannelListJson.DataBean.ChannelListBean> preTopChannelList;
        // 自定义常订
        public List<InfoCustomChannelListJson.DataBean.ChannelListBean> userChannelList;

        /**
         * Builds a new list on each call: preTopChannelList entries come first with delFlag 1,
         * then userChannelList entries with delFlag 0, and all are marked isAttention; a null list
         * is skipped. The beans are changed in place, not copied. For example, 2 and 3 entries
         * give 5 items, and the first two have delFlag 1.
         */
        public List<InfoCustomChannelListJson.DataBean.ChannelListBean> getChannelList() {
            List<InfoCustomChannelListJson.DataBean.ChannelListBean> mylist = new ArrayList<>();
            if (preTopChannelList != null) {
                for (InfoCustomChannelListJson.DataBean.ChannelListBean bean : preTopChannelList) {
                    bean.isAttention = true;
                    bean.delFlag = 1;
                    mylist.add(bean);
                }
            }
            if (userChannelList != null) {
                for (InfoCustomChannelListJson.DataBean.ChannelListBean bean : userChannelList) {
                    bean.isAttention = true;
                    bean.delFlag = 0;
                    mylist.add(bean);
                }
            }
            return mylist;
        }
    }
}
