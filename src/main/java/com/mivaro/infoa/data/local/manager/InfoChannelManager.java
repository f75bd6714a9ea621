/*
 * Keeps the locally stored channel list in step with a channel list fetched from the network, with
 * every read and write going through the ChannelDao singleton. mergeChannelList works on the whole
 * table. It updates rows whose channelId matches a network entry, inserts rows for new ids, and
 * deletes rows whose ids the network list lacks. It then returns the surviving rows sorted, with a
 * flag saying whether a new channel arrived in a table that already had rows. updateChannelList
 * runs the same reconcile over the queryCategoryOneChannels subset, while saveChannelOrder and
 * clearNewFlags rewrite positions or isNew flags and save them back.
 */
package com.mivaro.infoa.data.local.manager;

import android.util.Pair;

import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.dao.ChannelDao;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.bean.InfoCustomChannelListJson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * desc  频道M接口
 */
public class InfoChannelManager {

    //加载频道
    public static List<InfoCustomBean> loadChannels(String username, boolean isMine) {
        // Passes a null username and hasAttention true, so the result is always the
        // queryAttentionChannels list whatever isMine is.
        return queryChannels(null, isMine, true);
    }

    //查询频道
    public static List<InfoCustomBean> queryChannels(String username, boolean isMine, boolean hasAttention) {
        if (hasAttention) {
            return ChannelDao.getInstance().queryAttentionChannels();
        } else {
            return ChannelDao.getInstance().queryAllChannels();
        }
    }

    public static Pair<Boolean, List<InfoCustomBean>> syncChannels(String username, List<InfoCustomChannelListJson.DataBean.ChannelListBean> netList) {
        return mergeChannelList(username, netList);
    }

    public static Pair<Boolean, List<InfoCustomBean>> mergeChannelList(String username, List<InfoCustomChannelListJson.DataBean.ChannelListBean> netList) {
        // With a null or empty network list nothing is written, and the stored table comes back
        // unchanged with flag false.
        if (netList == null || netList.size() == 0) {
            List<InfoCustomBean> query = ChannelDao.getInstance().queryAllChannels();
            return new Pair<>(false, query);
        }
        List<InfoCustomBean> local = ChannelDao.getInstance().queryAllChannels();
        int localSize = local.size();
        //判断用户是否编辑过频道
        boolean topFlagEdit = false;
        // A single stored row with topFlagEdit 1 marks the whole list as edited by the user; this
        // flag goes into every transform call and moves newly inserted rows to the end.
        for (InfoCustomBean bean : local) {
            if (bean.topFlagEdit == 1) {
                //用户编辑过
                topFlagEdit = true;
                break;
            }
        }
        // Every network id is collected here so the deletion pass after the loop can keep exactly
        // those rows.
        List<Integer> idsLeft = new ArrayList<>();
        boolean hasNewDefaultChannel = false;
        for (int j = 0; j < netList.size(); j++) {
            InfoCustomChannelListJson.DataBean.ChannelListBean bean = netList.get(j);
            idsLeft.add(bean.getChannelId());
            // Channel type 1 forces topFlag to 1 on the network entry, and the inner scan does the
            // same for each local row it visits.
            if (bean.getChannelType() == 1) {
                bean.topFlag = 1;
            }
            InfoCustomBean localBean = null;
            // Linear scan over the stored rows for each network entry; the first row with an equal
            // channelId is the one updated.
            for (InfoCustomBean ds : local) {
                if (ds.channelType == 1) {
                    ds.topFlag = 1;
                }
                if (ds.channelId == bean.getChannelId()) {
                    //存在，那么更新
                    localBean = ds;
                    break;
                }
            }

            if (localBean != null) {
                //更新本地数据
                localBean.transform(bean, "_default", true, j, topFlagEdit);
                ChannelDao.getInstance().saveChannel(localBean);
            } else {
                //新增一条数据
                int positionEnd = ChannelDao.getInstance().getMaxDefaultPosition() + 1;
                InfoCustomBean bean1 = new InfoCustomBean();
                bean1.userName = "_default";
                bean1.transform(bean, "_default", false, j, topFlagEdit);
                if (topFlagEdit) {
                    //已经有编辑过的，排到最后面
                    bean1.position = positionEnd;
                }
                // A new channel counts as new only if the table had rows before this sync, so a
                // first sync into an empty table returns false. A new top channel is followed
                // automatically with its edit flag cleared, while any other new channel stays
                // unfollowed and sets the home_tab_new preference.
                if (localSize > 0) {
                    hasNewDefaultChannel = true;
                    bean1.isNew = true;
                    if (bean1.topFlag == 1) {
                        bean1.isAttention = true;
                        bean1.topFlagEdit = 0;
                    } else {
                        bean1.isAttention = false;
                        SpUtils.putBoolean("home_tab_new", true);
                    }
                }
                ChannelDao.getInstance().saveChannel(bean1);
            }
        }

        //网络上没有的，那么删除本地的数据
        local = ChannelDao.getInstance().queryAllChannels();
        List<InfoCustomBean> list = new ArrayList<>();
        for (InfoCustomBean bean : local) {
            // The int channelId is autoboxed and matched by value against idsLeft, which is a
            // linear search for each row.
            if (!idsLeft.contains(bean.channelId)) {

                ChannelDao.getInstance().deleteChannelById(bean.channelId);
            } else {
                list.add(bean);
            }
        }
        // Ordering comes from InfoCustomBean's own Comparable implementation.
        Collections.sort(list);

        return new Pair<>(hasNewDefaultChannel, list);
    }

    /**
     * 用新频道数据更新本地 包括顺序
     **/
    public static Pair<Boolean, List<InfoCustomBean>> updateChannelList(List<InfoCustomChannelListJson.DataBean.ChannelListBean> list) {
        // Same empty-input rule as mergeChannelList, but it returns the category-one subset.
        if (list == null || list.size() == 0) {
            List<InfoCustomBean> query = ChannelDao.getInstance().queryCategoryOneChannels();
            return new Pair<>(false, query);
        }
        List<InfoCustomBean> local = ChannelDao.getInstance().queryCategoryOneChannels();
        List<Integer> idsLeft = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            InfoCustomChannelListJson.DataBean.ChannelListBean bean = list.get(j);
            idsLeft.add(bean.getChannelId());
            InfoCustomBean localBean = null;
            for (InfoCustomBean ds : local) {
                if (ds.channelId == bean.getChannelId()) {
                    //存在，那么更新
                    localBean = ds;
                    break;
                }
            }
            if (localBean != null) {
                //更新本地数据
                localBean.transform(bean, "", true);
                ChannelDao.getInstance().saveChannel(localBean);
            } else {
                //新增一条数据
                int positionEnd = ChannelDao.getInstance().getMaxAttentionPosition() + 1;
                InfoCustomBean bean1 = new InfoCustomBean();
                bean1.transform(bean, "", false);
                bean1.position = positionEnd;
                ChannelDao.getInstance().saveChannel(bean1);
            }

        }

        //网络上没有的，那么删除本地的数据
        local = ChannelDao.getInstance().queryCategoryOneChannels();
        List<InfoCustomBean> channelList = new ArrayList<>();
        for (InfoCustomBean bean : local) {
            if (!idsLeft.contains(bean.channelId)) {
                ChannelDao.getInstance().deleteChannelById(bean.channelId);
            } else {
                channelList.add(bean);
            }
        }
        Collections.sort(channelList);

        // The flag is always false for this path.
        return new Pair<>(false, channelList);
    }

    public static void saveChannelOrder(List<InfoCustomBean> list) {
        // Positions are rewritten as 0..n-1 in list order, so [A, B, C] becomes 0, 1, 2, and all
        // rows are then saved in one call.
        int k = 0;
        for (InfoCustomBean bean : list) {
            bean.position = k++;
        }
        ChannelDao.getInstance().saveChannels(list);
    }

    public static void clearNewFlags() {
        // Loads only the rows marked new, clears their flag and writes them back.
        List<InfoCustomBean> list = ChannelDao.getInstance().queryNewChannels();
        for (InfoCustomBean bean : list) {
            bean.isNew = false;
        }
        ChannelDao.getInstance().saveChannels(list);
    }

}
