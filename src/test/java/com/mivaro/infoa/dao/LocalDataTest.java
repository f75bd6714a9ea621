/*
 * Runs the app's local stores directly on the database that DatabaseManager opens under
 * Robolectric: channel order, search history, the JSON cache, emoji use counts, appointments,
 * labels, short videos and browse records. No backend is involved. Each test writes through a dao
 * or manager and reads back through the same class or its manager, checking sizes, order and
 * single fields. emptyTables clears the listed tables before every test, since the database
 * outlives a test.
 */
package com.mivaro.infoa.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivaro.assembly.entity.AssemblyLabelBean;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.callback.FailableCallback;
import com.mivaro.infoa.data.local.manager.InfoChannelManager;
import com.mivaro.infoa.data.local.manager.SearchHistoryManager;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.bean.SearchBean;
import com.mivaro.sports.modulepublic.database.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The local data of dao/ and data/local/manager/, on the database that the app itself opens. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    /** The database outlives a test; each starts from empty tables. */
    @Before
    public void emptyTables() {
        // A table used by a new test must be added to this list, or rows from earlier tests stay
        // in it.
        for (String table : new String[]{"video_channel", "search_history", "json_cache", "data_status",
                "label_info_detail", "label_info_detail_hot_list", "table_emoji", "live_appointment", "short_video"}) {
            DatabaseManager.getInstance().getDatabase().delete(table, null, null);
        }
    }

    /**
     * Every channel built here is followed; only canDelete differs between them.
     */
    private static InfoCustomBean channel(int id, String name, boolean canDelete) {
        InfoCustomBean bean = new InfoCustomBean();
        bean.channelId = id;
        bean.channelName = name;
        bean.isAttention = true;
        bean.canDelete = canDelete;
        return bean;
    }

    @Test
    public void channelsAreSavedInOrderAndDeleted() {
        // Saved in list order, so the third channel gets position 2, which is also the highest
        // position kept. O'Neil holds a single quote and must come back unchanged.
        InfoChannelManager.saveChannelOrder(new ArrayList<>(Arrays.asList(
                channel(7, "中超", true), channel(3, "O'Neil", false), channel(5, "英超", true))));

        // Sorted with the bean's ordering before the checks.
        List<InfoCustomBean> saved = InfoChannelManager.loadChannels(null, true);
        java.util.Collections.sort(saved);
        assertEquals(3, saved.size());
        assertEquals("中超", saved.get(0).channelName);
        assertEquals("O'Neil", saved.get(1).channelName);
        assertEquals(2, saved.get(2).position);
        assertEquals(2, ChannelDao.getInstance().getMaxAttentionPosition());

        // Only the row with canDelete false, id 3, is left.
        ChannelDao.getInstance().deleteDeletableChannels();
        List<InfoCustomBean> left = ChannelDao.getInstance().queryAllChannels();
        assertEquals(1, left.size());
        assertEquals(3, left.get(0).channelId);
    }

    @Test
    public void searchWordIsKeptOnceAndListedNewestFirst() {
        SearchHistoryManager.addSearch(new SearchBean("梅西", 100));
        SearchHistoryManager.addSearch(new SearchBean("C罗", 200));
        // Adding 梅西 again at time 300 replaces its earlier row instead of adding a third, and the
        // newer time puts it first.
        SearchHistoryManager.addSearch(new SearchBean("梅西", 300));

        List<SearchBean> history = SearchHistoryManager.getSearchHistory();
        assertEquals(2, history.size());
        assertEquals("梅西", history.get(0).content);
        assertEquals(300, history.get(0).searchTime);

        // Removing the first entry leaves C罗 at the head of the list.
        SearchHistoryManager.removeSearch(history.get(0));
        assertEquals("C罗", SearchHistoryManager.getSearchHistory().get(0).content);
        SearchHistoryManager.clearSearchHistory();
        assertTrue(SearchHistoryManager.getSearchHistory().isEmpty());
    }

    @Test
    public void jsonCacheKeepsAnObjectByItsClass() {
        // Saved under the name SearchBean and read back by class; deleteJson with the same two
        // arguments removes it, so the next load gives null.
        JsonCacheDao.saveJson(new SearchBean("cached", 1), "SearchBean", "");
        assertEquals("cached", JsonCacheDao.loadJson("", SearchBean.class).content);
        JsonCacheDao.deleteJson("SearchBean", "");
        assertNull(JsonCacheDao.loadJson("", SearchBean.class));
    }

    @Test
    public void emojiUseIsCounted() {
        EmojiDao.saveEmoji(new EmojiCustomBean("[笑]"));
        EmojiDao.saveEmoji(new EmojiCustomBean("[哭]"));
        // Saving the same name again raises its count to 2 instead of adding a row, and that emoji
        // is listed first.
        EmojiDao.saveEmoji(new EmojiCustomBean("[笑]"));
        assertEquals(2, EmojiDao.queryEmojiByName("[笑]").emojiCount);
        assertEquals("[笑]", EmojiDao.queryAllEmojis().get(0).emojiName);
    }

    @Test
    public void appointmentIsAddedAndDeleted() {
        final List<String> outcome = new ArrayList<>();
        FailableCallback callback = new FailableCallback() {
            @Override
            public void onSuccess() {
                outcome.add("ok");
            }

            @Override
            public void onError(Throwable e) {
                outcome.add("error");
            }
        };
        // The callback records outcomes in call order: the add, then the add with a null start
        // time (expected to report an error), then the delete.
        AppointmentDao dao = DaoFactory.getInstance().createDao();
        dao.addAppointment(null, "m1", new Date(5000), callback);
        assertEquals(5000, dao.getAppointment(null, "m1").getStartTime().getTime());
        dao.addAppointment(null, "m2", null, callback);
        dao.deleteAppointment(null, "m1", callback);
        assertEquals(Arrays.asList("ok", "error", "ok"), outcome);
        assertNull(dao.getAppointment(null, "m1"));
        // getAllAppointments gives an observable; its first list is empty, so nothing is left
        // after m1 is deleted and the m2 add fails.
        assertFalse(dao.getAllAppointments().toBlocking().first().iterator().hasNext());
    }

    @Test
    public void labelsAreKeptByTypeApartFromTheHotList() {
        // Both labels go to the main table and the hot label goes to its own list, so
        // queryLabels("1") starts with 中超 even though 英超 is also type 1.
        LabelDao.insertLabels(Arrays.asList(new AssemblyLabelBean("t1", "中超", 1, "logo"),
                new AssemblyLabelBean("p1", "梅西", 2, "")));
        LabelDao.insertHotLabel(new AssemblyLabelBean("t2", "英超", 1, ""));

        assertEquals("中超", LabelDao.queryLabels("1").get(0).getLabelName());
        assertEquals(1, LabelDao.queryHotLabels("1").size());
        // A type of "" matches no label.
        assertTrue(LabelDao.queryLabels("").isEmpty());
        LabelDao.deleteLabel("t1");
        // After t1 is deleted, the first label left is p1.
        assertEquals(Arrays.asList("p1"), Arrays.asList(LabelDao.queryAllLabels().get(0).getLabelId()));
    }

    @Test
    public void shortVideosAreKeptByCategoryWithTheirTags() {
        IntellectVideoModule video = new IntellectVideoModule();
        video.setVideoId("v1");
        video.setCategoryId("c1");
        video.setTitle("进球集锦");
        // The tag array is stored and read back through getTags as one string joined with commas.
        video.setTag(new String[]{"足球", "集锦"});
        ShortVideoDao.insertVideo(video);

        List<IntellectVideoModule> videos = ShortVideoDao.queryVideosByCategory("c1");
        assertEquals("进球集锦", videos.get(0).getTitle());
        assertEquals("足球,集锦", videos.get(0).getTags());
        assertTrue(ShortVideoDao.queryVideosByCategory("c2").isEmpty());
        ShortVideoDao.deleteByCategory("c1");
        assertTrue(ShortVideoDao.queryAllVideos().isEmpty());
    }

    @Test
    public void browsedArticleIsRememberedInTheDatabaseAndInMemory() {
        assertFalse(InfoBrowseDao.isBrowsed("a1"));
        InfoBrowseDao.recordBrowse("a1");
        // Emptying the in-memory cache makes the next isBrowsed read the database, and that read
        // puts a1 back in the cache.
        InfoaApplication.browseCache.clear();

        assertTrue(InfoBrowseDao.isBrowsed("a1"));
        assertEquals("a1", InfoaApplication.browseCache.get("a1"));
        // A record made just now is not expired, so it survives the cleanup.
        InfoBrowseDao.deleteExpiredBrowse();
        assertTrue(InfoBrowseDao.isBrowsed("a1"));
    }
}
