package com.mivaro.infoa.cache;

import com.mivaro.infoa.dao.ChannelDao;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;

import java.util.List;

/**
 * The header channels the user keeps, as the channel store holds them.
 */
public class CustomChannelCache {

    /**
     * Nothing is held here; every call queries the channel store again.
     */
    public static List<InfoCustomBean> getCustomChannels() {
        return ChannelDao.getInstance().queryAllChannels();
    }
}
