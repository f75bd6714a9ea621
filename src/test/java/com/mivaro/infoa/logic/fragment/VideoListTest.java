/*
 * Robolectric tests that start a local Backend serving a JSON store of two channels plus the given
 * contents, point the app at it through the HostOverride system property, and drive
 * MainInfoActivity by taps. Each test calls open first, which clears the app's tables, starts the
 * backend and builds the activity; stop undoes the backend and the channel table afterwards. run
 * and slide move the main looper's clock so queued work and page changes complete, and find picks
 * views of a type out of the live hierarchy.
 */
package com.mivaro.infoa.logic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.view.IntellectVideoView;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.database.OpenHelperFactory;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnera.androidphone.sport.ui.videoplayer.VideoPlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.StringReader;
import java.time.Duration;
import java.util.List;

/** Videos on the home: in the video channel a tapped video plays in place; in the news feed it opens its video page. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * Set by open in each test and stopped in stop, so every test gets its own backend.
     */
    private Backend backend;

    @After
    public void stop() {
        backend.stop();
        // the app's database outlives the test: leave no channels behind for the next one
        OpenHelperFactory.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("video_channel", null, null);
    }

    /**
     * Each round sleeps 50 ms of real time so work off the main thread can move on, then advances
     * the main looper's clock by 100 ms and runs what falls due; run(40) therefore covers 4 s of
     * looper time and at least 2 s of wall time.
     */
    private static void run(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The pages slide to the tapped tab as the screen is drawn, frame by frame. */
    private static void slide(MainInfoActivity activity) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        // createBitmap needs a non-zero width and height, so this relies on setup() having laid
        // out the window.
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            screen.draw(new Canvas(frame));
            run(1);
        }
    }

    /**
     * Depth-first search that checks a view before its children and returns the first view of the
     * type for which isShown holds, or null. isShown is false for a view that is, or sits inside,
     * one that is not VISIBLE or not attached.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the home on channel 7 (news) and video channel 8, with the contents given. */
    private MainInfoActivity open(String contents) throws Exception {
        // Both tables live in the app's database across tests, so they are emptied first and rows
        // left by an earlier test cannot feed the new activity.
        SQLiteDatabase db = OpenHelperFactory.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete("video_channel", null, null);
        db.delete("json_cache", null, null);
        backend = Backend.start(Store.load(new StringReader("{\"channels\":["
                + "{\"channelId\":7,\"channelName\":\"Headlines\",\"channelType\":1,\"topFlag\":1},"
                + "{\"channelId\":8,\"channelName\":\"Basketball\",\"channelType\":3,\"topFlag\":1}],"
                + "\"videoClassifies\":[{\"classifyId\":\"81\",\"classifyName\":\"Dunks\"}],"
                + "\"contents\":[" + contents + "]}")));
        // Set before the activity is built so that its setup already sees this backend's url.
        System.setProperty(HostOverride.PROPERTY, backend.url());
        MainInfoActivity activity = Robolectric.buildActivity(MainInfoActivity.class).setup().get();
        run(40);
        return activity;
    }

    @Test
    public void aTappedVideoPlaysInPlaceAndPausesWhenTheTabIsLeft() throws Exception {
        // Item 801 belongs to channel 8 and classify 81 with video id 9001, which the player must
        // report later; item 101 is a plain story in channel 7.
        MainInfoActivity activity = open("{\"contentId\":\"801\",\"videoId\":\"9001\",\"channelId\":\"8\",\"classifyId\":\"81\","
                + "\"contentType\":3,\"videoTime\":\"58\",\"title\":\"Court report\"},"
                + "{\"contentId\":\"101\",\"channelId\":\"7\",\"contentType\":1,\"title\":\"Story 1\"}");
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // A tab change needs slide afterwards so the pager has settled on the new page before find
        // searches it.
        Touch.tap(tabs.getTabAt(1).getCustomView());
        slide(activity);

        IntellectVideoView item = find(activity.findViewById(R.id.view_pager), IntellectVideoView.class);
        assertNotNull("no video shown", item);
        Touch.tap(item.findViewById(R.id.intellect_player_image));
        run(20);
        VideoPlayerView player = find(item, VideoPlayerView.class);
        assertNotNull("no player in the item", player);
        assertEquals("9001", player.getCurrentVideoModel().videoId);
        assertEquals(VideoPlayerView.STATE_PLAYING, player.getPlayViewState());

        Touch.tap(tabs.getTabAt(0).getCustomView());
        slide(activity);
        assertEquals(VideoPlayerView.STATE_PAUSED, player.getPlayViewState());
    }

    /**
     * The qualifiers give this test alone a 360 by 640 dp screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aVideosShareOpensItsSheetWhosePlatformTouchSharesOnce() throws Exception {
        MainInfoActivity activity = open("{\"contentId\":\"801\",\"videoId\":\"9001\",\"channelId\":\"8\",\"classifyId\":\"81\","
                + "\"contentType\":3,\"title\":\"Court report\",\"contentPath\":\"http://share.example/801\"}");
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        Touch.tap(tabs.getTabAt(1).getCustomView());
        slide(activity);
        View share = find(activity.findViewById(R.id.view_pager), IntellectVideoView.class).findViewById(R.id.intellect_player_share);
        Touch.tap(share); // the first touch brings up the item's layer, as its code has it
        run(10);
        Touch.tap(share);
        run(20);
        // Robolectric's shadow of the application keeps the most recent popup window, which is
        // taken as the share sheet.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet != null && sheet.isShowing());
        List<Object[]> shares = UMShareAPI.get(activity).shares;
        // Cleared so only the share made by the tap below is counted; each entry holds the
        // platform at index 0 and the ShareEntity at index 1, as the assertion reads them.
        shares.clear();
        Touch.tap(((ViewGroup) ((ViewGroup) sheet.getContentView()).getChildAt(0)).getChildAt(2)); // 微博
        run(5);
        assertEquals(1, shares.size());
        assertTrue(shares.get(0)[0] == SHARE_MEDIA.SINA && "http://share.example/801".equals(((ShareEntity) shares.get(0)[1]).url));
    }

    @Test
    public void aVideoInTheRecommendedFeedOpensItsVideoPage() throws Exception {
        // The first tab is shown at start, so this test taps the feed without a tab change or
        // slide.
        MainInfoActivity activity = open("{\"contentId\":\"701\",\"videoId\":\"9002\",\"channelId\":\"7\",\"contentType\":3,"
                + "\"isBigImg\":1,\"videoTime\":\"75\",\"title\":\"Derby highlights\",\"cover\":\"http://img.example/v.jpg\"}");
        View feed = activity.findViewById(R.id.view_pager).findViewById(R.id.general_rv);
        Touch.tap(feed.findViewById(R.id.image_play));
        // getNextStartedActivity gives the intent the tap started; its extras carry videoId as vid
        // and contentId as content_id.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9002", next.getStringExtra("vid"));
        assertEquals("701", next.getStringExtra("content_id"));
    }
}
