/*
 * Robolectric tests that open SpecialTopicActivity with a "channel_id" extra against a local
 * Backend built from a JSON Store, call settle so pending work finishes, then check texts, view
 * positions, popups and started intents. The @Before points HostOverride's system property at a
 * fresh Backend's url. Tests that need other data stop that Backend, start another and point the
 * property at the new url. The @After stops whichever Backend the field holds last. The tests
 * cover the topic's header and items and the subject page it opens, a swipe through recommended
 * matches, a load failure, the share sheet, navigation and back, and the view for a channel the
 * backend lacks.
 */
package com.mivaro.infoa.logic.activity;

import static com.mivaro.infoa.logic.activity.InfoSearchActivityTest.settle;
import static com.mivaro.infoa.logic.activity.InfoSearchActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.info_home.activity.InfoNewSubjectActivity;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

/** A special topic's page, as a search result or a detail page's label opens it, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SpecialTopicActivityTest {

    /**
     * One topic, channel 90, and three contents: two in channel 90 and one in channel 1, so the
     * page must pick items by channelId to show exactly "Tickets sold out" and "The derby in
     * numbers", in that order.
     */
    private static final String SEED = "{\"topics\": [{\"channelId\": \"90\", \"channelName\": \"Derby week\", \"subjectName\": \"Derby week\", \"channelDes\": \"All about the derby.\"}],"
            + "\"contents\": ["
            + "{\"contentId\": \"1\", \"channelId\": \"90\", \"contentType\": 1, \"title\": \"Tickets sold out\", \"cover\": \"http://img/1.jpg\", \"createTime\": \"2026-12-10 10:00:00\"},"
            + "{\"contentId\": \"2\", \"channelId\": \"90\", \"contentType\": 1, \"title\": \"The derby in numbers\", \"cover\": \"http://img/2.jpg\", \"createTime\": \"2026-12-09 10:00:00\"},"
            + "{\"contentId\": \"3\", \"channelId\": \"1\", \"contentType\": 1, \"title\": \"Not in the topic\", \"cover\": \"http://img/3.jpg\", \"createTime\": \"2026-12-09 10:00:00\"}]}";

    private Backend backend;

    @Before
    public void start() throws Exception {
        // The property is set only after the Backend is running, so its url is known before any
        // activity sends a request.
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aTopicShowsItsNameDescriptionAndItems() throws Exception {
        // as NewsAtlasDelegate opens a search result of type 4
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialTopicActivity.class);
        intent.putExtra("channel_id", "90");
        Activity topic = Robolectric.buildActivity(SpecialTopicActivity.class, intent).setup().get();
        settle();
        // As used here, texts gives the texts of the views with the given id under the root, and
        // get(0) takes the first.
        assertEquals("Derby week", texts(topic.getWindow().getDecorView(), R.id.tv_special_topic_title).get(0));
        assertEquals("All about the derby.", texts(topic.getWindow().getDecorView(), R.id.tv_special_topic_content).get(0));
        // Comparing whole lists checks both that the channel-1 content is left out and that the
        // seed order is kept.
        assertEquals(Arrays.asList("Tickets sold out", "The derby in numbers"), texts(topic.getWindow().getDecorView(), R.id.tv_item_title));

        // start records an intent on the topic activity; getNextStartedActivity takes it back, so
        // the subject page is built from exactly those extras.
        InfoNewSubjectActivity.start(topic, "90", "2", "");
        Intent started = Shadows.shadowOf(topic).getNextStartedActivity();
        Activity subject = Robolectric.buildActivity(InfoNewSubjectActivity.class, started).setup().get();
        settle();
        // Id 0 is passed so the topic name may be found in any text of the page, not under one id.
        assertTrue(texts(subject.getWindow().getDecorView(), 0).contains("Derby week"));
        assertEquals(Arrays.asList("Tickets sold out", "The derby in numbers"), texts(subject.getWindow().getDecorView(), R.id.tv_item_title));
    }

    @Test
    public void aSwipeAcrossTheTopicsMatchesShowsItsNextMatch() throws Exception {
        backend.stop();
        // Topic 92 carries two recommended matches, m1 and m2, and one content of its own.
        backend = Backend.start(Store.load(new StringReader("{\"topics\": [{\"channelId\": \"92\", \"channelName\": \"Derby week\", \"recommendMatchesList\": ["
                + "{\"matchitemId\": \"m1\", \"homeTeam\": \"Harbour City\", \"awayTeam\": \"River Town\"},"
                + " {\"matchitemId\": \"m2\", \"homeTeam\": \"Lake United\", \"awayTeam\": \"Hill Rovers\"}]}],"
                + " \"contents\": [{\"contentId\": \"6\", \"channelId\": \"92\", \"contentType\": 1, \"title\": \"Derby eve\"}]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialTopicActivity.class);
        intent.putExtra("channel_id", "92");
        Activity topic = Robolectric.buildActivity(SpecialTopicActivity.class, intent).setup().get();
        settle();
        RecyclerView matches = topic.findViewById(R.id.rv_match);
        int[] at = new int[2];
        matches.getLocationInWindow(at);
        // The vertical middle of rv_match in window coordinates, so every event of the drag lands
        // inside the match list.
        int y = at[1] + matches.getHeight() / 2;
        View window = matches.getRootView();
        long now = SystemClock.uptimeMillis();
        // A leftward drag: down at x 300, then moves at 260, 220, 180, 140, 100 and 60. Each move
        // is stamped now + 300 - x, that is 40 to 240 ms, so times keep rising. Up at x 60 after
        // 260 ms, 240 px in all.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 260; x >= 60; x -= 40) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 260, MotionEvent.ACTION_UP, 60, y, 0));
        settle();
        // Position 1 being the first fully visible item means the swipe brought the second match,
        // m2, fully into view.
        assertEquals(1, ((LinearLayoutManager) matches.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void aTopicThatCannotBeLoadedShowsTheLoadFailure() throws Exception {
        // The Backend is stopped before the activity is built, so the page's request cannot reach
        // any server.
        backend.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialTopicActivity.class);
        intent.putExtra("channel_id", "90");
        Activity topic = Robolectric.buildActivity(SpecialTopicActivity.class, intent).setup().get();
        settle();
        assertTrue(texts(topic.getWindow().getDecorView(), 0).contains(topic.getString(R.string.widgets_no_data_load_fail)));
        // Starts an empty Backend so the @After has a running one to stop; the property is not
        // reset because this test sends no further request.
        backend = Backend.start(new Store());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTopicsShareAndNavigationAnswerATouch() throws Exception {
        backend.stop();
        // Besides topic 91 and its one navigation entry, the store holds a contentType 6 entry in
        // channel 1 whose contentId equals the topic's channel id, 91.
        backend = Backend.start(Store.load(new StringReader("{\"topics\": [{\"channelId\": \"91\", \"channelName\": \"Cup final\","
                + " \"specialNavigationList\": [{\"navigationName\": \"Tickets\", \"navigationUrl\": \"http://tickets/final\"}]}],"
                + " \"contents\": [{\"contentId\": \"5\", \"channelId\": \"91\", \"contentType\": 1, \"title\": \"Road to the final\"},"
                + " {\"contentId\": \"91\", \"channelId\": \"1\", \"contentType\": 6, \"contentPath\": \"http://m.sports.test/topic/91\"}]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialTopicActivity.class);
        intent.putExtra("channel_id", "91");
        Activity topic = Robolectric.buildActivity(SpecialTopicActivity.class, intent).setup().get();
        settle();
        // the list fills the page from its top (no bar above it) down to the navigation at its foot; the toolbar and its share icon lie over its top,
        // the indicator and refresh views over it, hidden as the code starts them
        View list = topic.findViewById(R.id.prv_pull_zoom_recycler);
        View navigation = topic.findViewById(R.id.navition_view);
        // The list starts at the window's top, the navigation begins where the list ends, and the
        // navigation ends at the bottom, 640.
        assertEquals(0, y(list));
        assertEquals(y(list) + list.getHeight(), y(navigation));
        assertEquals(640, y(navigation) + navigation.getHeight());
        for (int id : new int[] {R.id.toolbar, R.id.iv_share}) {
            // The toolbar and the share icon each start inside the band at the list's top that is
            // one toolbar height tall.
            assertTrue(y(topic.findViewById(id)) >= y(list) && y(topic.findViewById(id)) < y(list) + topic.findViewById(R.id.toolbar).getHeight());
        }
        for (int id : new int[] {R.id.view_indicator, R.id.iv_refresh_circle}) {
            View view = topic.findViewById(id);
            // The indicator and the refresh circle lie wholly within the list's bounds and are not
            // shown.
            assertTrue(y(view) >= y(list) && y(view) + view.getHeight() <= y(list) + list.getHeight() && !view.isShown());
        }
        Touch.tap(topic.findViewById(R.id.iv_share));
        // The popup shown last is taken as the share sheet the tap opened.
        PopupWindow sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        assertTrue(texts(sheet.getContentView(), 0).contains("微信"));
        List<Object[]> shares = UMShareAPI.get(topic).shares;
        // Cleared so that only shares made after this point are counted.
        shares.clear();
        Touch.tap(((ViewGroup) ((ViewGroup) sheet.getContentView()).getChildAt(0)).getChildAt(0)); // 微信
        settle();
        assertEquals(1, shares.size()); // at the touch, and not again once the page's fetched share entity is back

        Touch.tap(topic.findViewById(R.id.tv_single)); // the topic's one navigation entry
        // The navigation entry's URL travels to the started activity in the "webview_url" extra.
        assertEquals("http://tickets/final", Shadows.shadowOf(topic).getNextStartedActivity().getStringExtra("webview_url"));

        ViewGroup toolbar = topic.findViewById(R.id.toolbar);
        // Each ImageButton child of the toolbar is tapped; the test relies on the back button
        // being among them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                Touch.tap(toolbar.getChildAt(i)); // the toolbar's back
            }
        }
        assertTrue(topic.isFinishing());
    }

    /**
     * Top of the view in window coordinates, at[1]; all layout checks compare these values.
     */
    private static int y(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTopicTheBackendLacksShowsTheTakenDownView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialTopicActivity.class);
        // Channel 404 is in no store this test starts, so the backend cannot return the topic.
        intent.putExtra("channel_id", "404");
        Activity topic = Robolectric.buildActivity(SpecialTopicActivity.class, intent).setup().get();
        settle();
        assertTrue(texts(topic.getWindow().getDecorView(), 0).contains("匆匆下架，来不及说一声再见"));
        // the taken-down view shows whole below the toolbar, and the toolbar holds no app label
        View toolbar = topic.findViewById(R.id.toolbar);
        View none = topic.findViewById(R.id.ll_none_view);
        // A height above zero shows the view was laid out; it must start below the toolbar's
        // bottom and end within the 640 window.
        assertTrue(none.getHeight() > 0 && y(none) >= y(toolbar) + toolbar.getHeight() && y(none) + none.getHeight() <= 640);
        assertTrue(!texts(toolbar, 0).contains(topic.getString(R.string.app_name)));
    }
}
