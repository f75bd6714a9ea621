/*
 * Drives the channel editing flow through real activities under Robolectric. openHome seeds a
 * Backend with five channels, opens MainInfoActivity and lets its requests settle. The tests then
 * open FollowActivity, tap channels between the selected and unselected lists, and check the rows
 * ChannelDao keeps and the home's tabs. Background requests need real time to answer, so run()
 * alternates a short sleep with idling the main looper, and each UI step is followed by a call to
 * it. The database outlives a test, so openHome and stop() both clear the kept channels.
 */
package com.mivaro.infoa.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.dao.ChannelDao;
import com.mivaro.infoa.logic.activity.FollowActivity;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.logic.adapter.ChannelEditAdapter;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.database.OpenHelperFactory;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.mivaro.sports.modulepublic.widget.TopBarView;
import com.zalnera.module.login.Invocation.PPUserAccessManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The channel button of the news home: the followed channels listed, one added, one removed, one moved, kept and shown as tabs. */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditTest {

    /**
     * Every test starts one, because stop() stops it unconditionally.
     */
    private Backend backend;

    @After
    public void stop() {
        backend.stop();
        // the database outlives the test: leave no channels to the next
        OpenHelperFactory.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("video_channel", null, null);
    }

    /**
     * Each round sleeps 50 ms of wall time so background threads can answer, then advances the
     * main looper by 100 ms; for example, 20 rounds give about 1 s of real time and 2 s of looper
     * time.
     */
    static void run(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Reads only the rows the RecyclerView has laid out as children, in on-screen order, so a row
     * scrolled out of view is not listed.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.attenetion_channel_name)).getText().toString());
        }
        return names;
    }

    /**
     * Finds the row by name among the laid-out children; a name that is not there gives index -1,
     * getChildAt returns null, and the call ends in a NullPointerException. Two rounds then let
     * the adapter's change show.
     */
    private static void tap(RecyclerView list, String name) throws InterruptedException {
        Touch.tap(list.getChildAt(names(list).indexOf(name)).findViewById(R.id.attenetion_channel_name));
        run(2);
    }

    /**
     * Each tab has a custom view, and its tab_title holds the channel name.
     */
    private static List<String> tabs(MainInfoActivity home) {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        }
        return titles;
    }

    /** Opens the home on news channels Headlines (pinned, type 1), Basketball (pinned), Football, Tennis and Golf. */
    private MainInfoActivity openHome() throws Exception {
        // Clears the kept channels and the JSON cache first, so the home builds only from this
        // seed and not from rows left by an earlier test.
        SQLiteDatabase db = OpenHelperFactory.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete("video_channel", null, null);
        db.delete("json_cache", null, null);
        // Headlines (type 1) and Basketball both carry topFlag 1; the other three are offered but
        // not followed after the first sync.
        backend = Backend.start(Store.load(new StringReader("{\"channels\":["
                + "{\"channelId\":7,\"channelName\":\"Headlines\",\"channelType\":1,\"topFlag\":1},"
                + "{\"channelId\":8,\"channelName\":\"Basketball\",\"channelType\":0,\"topFlag\":1},"
                + "{\"channelId\":9,\"channelName\":\"Football\",\"channelType\":0},"
                + "{\"channelId\":10,\"channelName\":\"Tennis\",\"channelType\":0},"
                + "{\"channelId\":11,\"channelName\":\"Golf\",\"channelType\":0}],\"contents\":[]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        MainInfoActivity home = Robolectric.buildActivity(MainInfoActivity.class).setup().get();
        // 40 rounds give about 4 s on the main looper, time for the home to ask for its tabs and
        // get the answer.
        run(40);
        return home;
    }

    @Test
    public void channelsPickedRemovedAndMovedAreKeptAndBecomeTheHomeTabs() throws Exception {
        MainInfoActivity home = openHome();
        // After the first sync only the two followed channels become tabs.
        assertEquals(Arrays.asList("Headlines", "Basketball"), tabs(home));

        Touch.tap(home.findViewById(R.id.iv_custom));
        // The channel button starts FollowActivity for a result; Robolectric only records that
        // start, so the test builds the activity itself from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        Activity follow = Robolectric.buildActivity(FollowActivity.class, started.intent).setup().get();
        run(20);
        RecyclerView selected = follow.findViewById(R.id.recycle_selected);
        RecyclerView unselected = follow.findViewById(R.id.recycle_unselected);
        assertEquals(Arrays.asList("Headlines", "Basketball"), names(selected));
        assertEquals(Arrays.asList("Football", "Tennis", "Golf"), names(unselected));
        TextView done = ((TopBarView) follow.findViewById(R.id.layout_top_bar)).getRightBtn();
        Touch.tap(done);
        assertFalse(follow.isFinishing()); // fewer than four followed while others are left
        // Instead of finishing, the done button shows this toast.
        assertEquals("至少选择4个关注的赛事", ShadowToast.getTextOfLatestToast());

        // Channels tapped in the unselected list are added to the end of the selected list in tap
        // order.
        tap(unselected, "Golf");
        tap(unselected, "Tennis");
        tap(unselected, "Football");
        // Tapping a followed channel sends it back to unselected, which leaves Headlines, Golf,
        // Tennis, Football; the next line calls the adapter's move hook directly, from position 3
        // to 1, which gives the order checked below.
        tap(selected, "Basketball");
        ((ChannelEditAdapter) selected.getAdapter()).onItemMove(3, 1);
        run(2);
        assertEquals(Arrays.asList("Headlines", "Football", "Golf", "Tennis"), names(selected));
        assertEquals(Arrays.asList("Basketball"), names(unselected));

        // With four channels followed, done now saves and finishes with RESULT_OK.
        Touch.tap(done);
        run(2);
        assertTrue(follow.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(follow).getResultCode());
        List<String> kept = new ArrayList<>();
        // Sorted with the bean's own ordering before the check, so the saved order is compared
        // rather than the order of the query's rows.
        List<InfoCustomBean> followed = ChannelDao.getInstance().queryAttentionChannels();
        Collections.sort(followed);
        for (InfoCustomBean channel : followed) {
            kept.add(channel.channelName);
        }
        assertEquals(Arrays.asList("Headlines", "Football", "Golf", "Tennis"), kept);

        // The home's result callback is fed by hand, since the test started the page itself; the
        // home then rebuilds its tabs from the kept channels.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        run(20);
        assertEquals(Arrays.asList("Headlines", "Football", "Golf", "Tennis"), tabs(home));
    }

    @Test
    public void aChannelNewOnTheServerIsMarkedOnTheChannelPageAndTheHomeButtonUntilSeen() throws Exception {
        // The home's first sync keeps the five seed channels; Cycling goes into the store only
        // after that, so the next fetch sees it as new.
        openHome();
        JsonObject row = new JsonObject();
        row.addProperty("channelId", 12);
        row.addProperty("channelName", "Cycling");
        row.addProperty("channelType", 0);
        backend.store().add("channels", row);

        // Opens the channel page directly with follow type 2; it fetches the list that now holds
        // Cycling.
        ActivityController<FollowActivity> page = Robolectric.buildActivity(FollowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class).putExtra(FollowActivity.EXTRA_FOLLOW_TYPE_KEY, 2)).setup();
        run(20);
        RecyclerView unselected = page.get().findViewById(R.id.recycle_unselected);
        assertEquals(Arrays.asList("Football", "Tennis", "Golf", "Cycling"), names(unselected));
        // The close mark shows only on the new channel's row: it is gone on Football at row 0 and
        // visible on Cycling at row 3.
        assertEquals(View.GONE, unselected.getChildAt(0).findViewById(R.id.iv_close).getVisibility());
        assertEquals(View.VISIBLE, unselected.getChildAt(3).findViewById(R.id.iv_close).getVisibility());
        // Leaving by back without saving must still clear the new marks in ChannelDao.
        page.get().onBackPressed();
        page.pause().stop().destroy();
        assertTrue(ChannelDao.getInstance().queryNewChannels().isEmpty());

        // A fresh home still shows the add-new badge even though the dao holds no new channels; a
        // tap on the channel button hides it.
        MainInfoActivity home = Robolectric.buildActivity(MainInfoActivity.class).setup().get();
        run(20);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_add_new).getVisibility());
        Touch.tap(home.findViewById(R.id.iv_custom));
        assertEquals(View.GONE, home.findViewById(R.id.iv_add_new).getVisibility());
    }

    /**
     * Opens the page in onboarding mode, without a caller waiting for a result.
     */
    private static Activity openChannelPage() throws InterruptedException {
        Activity page = Robolectric.buildActivity(FollowActivity.class, new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class)
                .putExtra(FollowActivity.EXTRA_FOLLOW_TYPE_KEY, FollowActivity.TYPE_ONBOARDING)).setup().get();
        run(20);
        return page;
    }

    @Test
    public void aSignedInUsersChannelsArePostedAndTheTeamsFollowedStay() throws Exception {
        // After openHome, Headlines (7) and Basketball (8) are followed; tapping Tennis (10) and
        // then Football (9) adds them in that order, which gives the posted list 7;8;10;9.
        openHome();
        JsonObject team = new JsonObject();
        team.addProperty("user", "fan7");
        team.addProperty("labelName", "Harbour City");
        backend.store().add("attentions", team);
        // Signed in as fan7, so the save posts the channels under that user; the finally block
        // signs out so that no later test runs signed in.
        PPUserAccessManager.signIn(new PPUserAccessManager.User("fan7", "fan7", null), new PPUserAccessManager.Access("t", "p"));
        try {
            Activity page = openChannelPage();
            RecyclerView unselected = page.findViewById(R.id.recycle_unselected);
            tap(unselected, "Tennis");
            tap(unselected, "Football");
            Touch.tap(((TopBarView) page.findViewById(R.id.layout_top_bar)).getRightBtn());
            run(20);
            assertTrue(page.isFinishing());
            assertEquals("7;8;10;9", Store.text(backend.store().first("channelRels", "user", "fan7"), "channelIdList"));
            // The team followed before the save is still the only attention in the store.
            assertEquals(1, backend.store().all("attentions").size());
        } finally {
            PPUserAccessManager.signOut();
        }
    }

    @Test
    public void withNoChannelsFromTheServerNorKeptThePageShowsTheErrorView() throws Exception {
        // An empty channel list from the server, together with the deletes below, leaves the page
        // with nothing kept, cached or fetched to show.
        backend = Backend.start(Store.load(new StringReader("{\"channels\":[]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        SQLiteDatabase db = OpenHelperFactory.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete("video_channel", null, null);
        db.delete("json_cache", null, null);
        Activity page = openChannelPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_no_data).getVisibility());
        // isShown is false when the list or any of its parents is not visible.
        assertFalse(page.findViewById(R.id.recycle_selected).isShown());
    }
}
