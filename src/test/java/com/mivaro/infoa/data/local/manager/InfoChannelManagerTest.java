/*
 * Tests mergeChannelList, which takes the server's channels, merges them with the rows ChannelDao
 * keeps, and reports in the pair's first value whether any channel is new. The first test merges
 * onto an empty table. The second saves an edited order and then merges a changed server list onto
 * it. Both start and end with an empty video_channel table and the home_tab_new flag set to false,
 * since the database and the preferences outlive a test.
 */
package com.mivaro.infoa.data.local.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.mivaro.infoa.dao.ChannelDao;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.bean.InfoCustomChannelListJson.DataBean.ChannelListBean;
import com.mivaro.sports.modulepublic.database.OpenHelperFactory;
import com.pp.sports.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** How the server's channel list is merged into the channels kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class InfoChannelManagerTest {

    /**
     * Runs both before and after each test, so neither this class nor the next one sees leftovers.
     */
    @Before
    @After
    public void empty() {
        OpenHelperFactory.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("video_channel", null, null);
        SpUtils.putBoolean("home_tab_new", false);
    }

    /**
     * topFlag 1 marks a channel as pinned; type and flag are set exactly as given.
     */
    private static ChannelListBean channel(int id, String name, int type, int topFlag) {
        ChannelListBean bean = new ChannelListBean();
        bean.channelId = id;
        bean.channelName = name;
        bean.channelType = type;
        bean.topFlag = topFlag;
        return bean;
    }

    private static InfoCustomBean kept(List<InfoCustomBean> channels, String name) {
        for (InfoCustomBean channel : channels) {
            if (name.equals(channel.channelName)) {
                return channel;
            }
        }
        return null;
    }

    private static List<String> names(List<InfoCustomBean> channels) {
        List<String> names = new ArrayList<>();
        for (InfoCustomBean channel : channels) {
            names.add(channel.channelName);
        }
        return names;
    }

    @Test
    public void onAFirstSyncNothingIsNewAndOnlyPinnedChannelsAreFollowed() {
        // With nothing kept, no channel counts as new, and all three are kept in server order.
        Pair<Boolean, List<InfoCustomBean>> merged = InfoChannelManager.mergeChannelList(null, Arrays.asList(
                channel(7, "Headlines", 1, 0), channel(8, "Basketball", 0, 1), channel(9, "Football", 0, 0)));
        assertFalse(merged.first);
        assertEquals(Arrays.asList("Headlines", "Basketball", "Football"), names(merged.second));
        assertTrue(ChannelDao.getInstance().queryNewChannels().isEmpty());
        // Headlines is followed through its type 1 and Basketball through topFlag 1; Football has
        // neither, so it is not followed.
        assertEquals(Arrays.asList("Headlines", "Basketball"), names(InfoChannelManager.loadChannels(null, true)));
        assertFalse(SpUtils.getBoolean("home_tab_new"));
    }

    @Test
    public void afterAnEditTheUsersOrderStaysAGoneChannelIsDeletedAndANewOneIsMarkedNew() {
        List<InfoCustomBean> mine = InfoChannelManager.mergeChannelList(null, Arrays.asList(
                channel(7, "Headlines", 1, 0), channel(8, "Basketball", 0, 1), channel(9, "Football", 0, 0))).second;
        // the user follows Football and moves it before Basketball, as the channel page saves it
        InfoCustomBean football = kept(mine, "Football");
        football.isAttention = true;
        mine.remove(football);
        mine.add(1, football);
        // Pinned channels get topFlagEdit 1 before the save, as the channel page sets them.
        for (InfoCustomBean channel : mine) {
            if (channel.topFlag == 1) {
                channel.topFlagEdit = 1;
            }
        }
        // Saves Headlines, Football, Basketball at positions 0, 1 and 2.
        InfoChannelManager.saveChannelOrder(mine);

        // In the second sync Football is gone, Tennis and Golf are new, and the server now lists
        // Basketball before Headlines.
        Pair<Boolean, List<InfoCustomBean>> merged = InfoChannelManager.mergeChannelList(null, Arrays.asList(
                channel(8, "Basketball", 0, 1), channel(7, "Headlines", 1, 0), channel(10, "Tennis", 0, 0), channel(11, "Golf", 0, 1)));
        assertTrue(merged.first);
        // Kept channels stay in the user's order and the new ones follow in server order;
        // Basketball keeps position 2 even though Football, at 1, was deleted.
        assertEquals(Arrays.asList("Headlines", "Basketball", "Tennis", "Golf"), names(merged.second));
        assertEquals(4, ChannelDao.getInstance().queryAllChannels().size());
        assertEquals(2, kept(merged.second, "Basketball").position);
        InfoCustomBean tennis = kept(merged.second, "Tennis");
        // Tennis is new and not followed; Golf, new with topFlag 1, is followed at once.
        assertTrue(tennis.isNew && !tennis.isAttention);
        InfoCustomBean golf = kept(merged.second, "Golf");
        assertTrue(golf.isNew && golf.isAttention);
        // A new channel in the merge sets the home_tab_new flag.
        assertTrue(SpUtils.getBoolean("home_tab_new"));
        assertEquals(Arrays.asList("Tennis", "Golf"), names(ChannelDao.getInstance().queryNewChannels()));
    }
}
