/*
 * Starts a local backend from SEED before each test and points the app's host property at it. Each
 * test then opens a column page, either by its app link or as the world cup column, and checks the
 * titles and clips it lists. settle and texts come from InfoSearchActivityTest and are called
 * after each load or scroll. Tests that need video sets add them to the backend's store with
 * addVideoSet or add before opening the page. The class runs on a 3000dp tall screen, while tests
 * that scroll use 640dp so that rows leave the view and come back.
 */
package com.mivaro.infoa.logic.activity;

import static com.mivaro.infoa.logic.activity.InfoSearchActivityTest.settle;
import static com.mivaro.infoa.logic.activity.InfoSearchActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivaro.infoa.Hotspot;
import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.sun.net.httpserver.HttpServer;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A column's list, opened by its app link or as the world cup column, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ColumnActivityTest {

    /**
     * Holds two channels, 70 and 11, each with one story of contentType 1. The world cup tests
     * read channel 11.
     */
    private static final String SEED = "{\"topics\": [{\"channelId\": \"70\", \"channelName\": \"Transfer talk\", \"subjectName\": \"Transfer talk\"},"
            + "{\"channelId\": \"11\", \"channelName\": \"World Cup\", \"subjectName\": \"World Cup\"}],"
            + "\"contents\": ["
            + "{\"contentId\": \"1\", \"channelId\": \"70\", \"contentType\": 1, \"title\": \"Striker moves abroad\", \"cover\": \"http://img/1.jpg\", \"createTime\": \"2026-12-10 10:00:00\"},"
            + "{\"contentId\": \"2\", \"channelId\": \"11\", \"contentType\": 1, \"title\": \"Group draw made\", \"cover\": \"http://img/2.jpg\", \"createTime\": \"2026-12-09 10:00:00\"}]}";

    private Backend backend;

    @Before
    public void start() throws Exception {
        // Starting before each test gives every test a fresh store built from SEED, so content one
        // test adds never reaches the next.
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aColumnLinkShowsTheColumnsNameAndItems() throws Exception {
        // theme_id=70 names the Transfer talk channel, whose only content is story 1, so exactly
        // one title is expected.
        Intent intent = SchemeRouter.parse(RuntimeEnvironment.getApplication(), "pptvsports://page/news/theme?theme_id=70&themetype=2", "native");
        Activity column = Robolectric.buildActivity(ColumnActivity.class, intent).setup().get();
        settle();
        assertTrue(texts(column.getWindow().getDecorView(), 0).contains("Transfer talk"));
        assertEquals(Arrays.asList("Striker moves abroad"), texts(column.getWindow().getDecorView(), R.id.tv_item_title));
    }

    @Test
    public void theWorldCupColumnShowsItsChannelsItemsAndATouchOnARowOpensIt() throws Exception {
        // Opened without an intent, the page lists channel 11, whose only content in SEED is story
        // 2.
        Activity column = Robolectric.buildActivity(WordCupColumnActivity.class).setup().get();
        settle();
        assertEquals(Arrays.asList("Group draw made"), texts(column.getWindow().getDecorView(), R.id.tv_item_title));
        ArrayList<View> title = new ArrayList<>();
        column.getWindow().getDecorView().findViewsWithText(title, "Group draw made", View.FIND_VIEWS_WITH_TEXT);
        Touch.tap(title.get(0));
        // Touching the title must start the next activity with content_id 2, the contentId of
        // Group draw made.
        assertEquals("2", Shadows.shadowOf(column).getNextStartedActivity().getStringExtra("content_id"));
    }

    /** Adds to the world cup column's channel 11 a video set of three clips and then the stories given. */
    private void addVideoSet(int stories) {
        // The set has contentId 91 and contentType 5, and its videoCollection holds three clips,
        // v1, v2 and v3, each with time 30.
        JsonObject set = new JsonObject();
        set.addProperty("contentId", "91");
        set.addProperty("channelId", "11");
        set.addProperty("contentType", 5);
        set.addProperty("title", "Goals");
        set.add("videoCollection", JsonParser.parseString("[{\"title\":\"Goal A\",\"videoId\":\"v1\",\"time\":\"30\"},"
                + "{\"title\":\"Goal B\",\"videoId\":\"v2\",\"time\":\"30\"},{\"title\":\"Goal C\",\"videoId\":\"v3\",\"time\":\"30\"}]"));
        backend.store().add("contents", set);
        // Stories take contentIds from 101 upward, so addVideoSet(12) adds 101 to 112, all in
        // channel 11.
        for (int i = 1; i <= stories; i++) {
            JsonObject story = new JsonObject();
            story.addProperty("contentId", String.valueOf(100 + i));
            story.addProperty("channelId", "11");
            story.addProperty("contentType", 1);
            story.addProperty("title", "Story " + i);
            backend.store().add("contents", story);
        }
    }

    @Test
    public void aVideoSetWhoseChannelHoldsFewerThanThreeVideosKeepsItsClips() throws Exception {
        // the video service has no clip of the set's channel: the column's own clips stay, and the app does not stop
        List<Throwable> crashes = new ArrayList<>();
        // Records every uncaught exception, on any thread, instead of stopping the run. The
        // previous handler is kept and restored in finally, so later tests get it back.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            addVideoSet(0);
            Activity column = Robolectric.buildActivity(WordCupColumnActivity.class).setup().get();
            settle();
            // Comparing the list's text with [] prints any caught exception in the failure
            // message.
            assertEquals("[]", crashes.toString());
            assertTrue(texts(column.getWindow().getDecorView(), 0).contains("Goal A"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aVideoSetAnsweredByAHotspotsSignInPageKeepsItsClips() throws Exception {
        // Twelve stories after the set make the list taller than a 640dp screen, so scrolling can
        // take the set out of view.
        addVideoSet(12);
        Activity column = Robolectric.buildActivity(WordCupColumnActivity.class).setup().get();
        settle();
        // from here a hotspot's sign-in page answers in the server's place; the set is loaded again as it comes back into view
        HttpServer hotspot = Hotspot.start();
        try {
            // After the first load, the host property points at the hotspot server. Every later
            // request, including the set's reload, then gets that server's page instead of JSON.
            System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + hotspot.getAddress().getPort());
            RecyclerView list = column.findViewById(R.id.column_list).findViewById(R.id.recycler_view);
            // Ten scrolls of 300 px each way move 3000 px down and then back up, taking the set
            // out of view and returning it.
            scrollTenTimes(list, 300);
            settle();
            scrollTenTimes(list, -300);
            settle();
            assertTrue(texts(column.getWindow().getDecorView(), 0).contains("Goal A"));
        } finally {
            hotspot.stop(0);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTouchedClipOfAVideoSetStaysMarkedWhenTheSetComesBackIntoView() throws Exception {
        addVideoSet(12);
        Activity column = Robolectric.buildActivity(WordCupColumnActivity.class).setup().get();
        settle();
        RecyclerView list = column.findViewById(R.id.column_list).findViewById(R.id.recycler_view);
        // Scrolls 300 px and settles first, before tapping Goal B's click_content.
        list.scrollBy(0, 300);
        settle();
        Touch.tap(clip(column, "Goal B").findViewById(R.id.click_content));
        scrollTenTimes(list, 300);
        settle();
        scrollTenTimes(list, -300);
        settle();
        // After the set was scrolled away and shown again, the touched clip's core must be VISIBLE
        // and the untouched clip's core INVISIBLE.
        assertEquals(View.VISIBLE, clip(column, "Goal B").findViewById(R.id.core).getVisibility());
        assertEquals(View.INVISIBLE, clip(column, "Goal A").findViewById(R.id.core).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aVideoSetRowKeepsItsOwnClipsWhenAnotherSetsLoadEndsAfterItsWidgetWasReused() throws Exception {
        // the first set "Saves", six stories, then the set "Goals" (91); the video service has no clip for "Saves",
        // and for "Goals" the three penalties of channel 12 (the first of them is video 91)
        add("{\"contentId\":\"92\",\"channelId\":\"11\",\"contentType\":5,\"title\":\"Saves\",\"videoCollection\":[{\"title\":\"Save A\",\"videoId\":\"s1\",\"time\":\"30\"},"
                + "{\"title\":\"Save B\",\"videoId\":\"s2\",\"time\":\"30\"},{\"title\":\"Save C\",\"videoId\":\"s3\",\"time\":\"30\"}]}");
        // Reports 201 to 206 lie between the set Saves (92) and the set Goals (91).
        for (int i = 1; i <= 6; i++) {
            add("{\"contentId\":\"20" + i + "\",\"channelId\":\"11\",\"contentType\":1,\"title\":\"Report " + i + "\"}");
        }
        addVideoSet(0);
        // Channel 12 gets three videos of contentType 3 with contentIds 391, 381 and 382, each
        // formed as "3" plus the video id. Video 91 shares its id with the Goals set.
        for (String id : new String[]{"91", "81", "82"}) {
            add("{\"contentId\":\"3" + id + "\",\"channelId\":\"12\",\"contentType\":3,\"videoId\":\"" + id + "\",\"title\":\"Penalty " + id + "\",\"videoTime\":\"30\"}");
        }
        Activity column = Robolectric.buildActivity(WordCupColumnActivity.class).setup().get();
        settle();
        // down to "Goals" and back up to "Saves" before the load of "Goals" ends: the one widget shows both rows in turn
        RecyclerView list = column.findViewById(R.id.column_list).findViewById(R.id.recycler_view);
        // There is no settle between the two scroll runs, so the load started for Goals is still
        // pending when the widget is bound again for Saves. The Saves row must then show Save A
        // and no Goals title.
        scrollTenTimes(list, 300);
        scrollTenTimes(list, -300);
        settle();
        List<String> shown = texts(column.getWindow().getDecorView(), 0);
        assertTrue(shown.toString(), shown.contains("Saves") && shown.contains("Save A") && !shown.contains("Goals"));
    }

    @Test
    public void aVideoSetWhoseChannelHoldsAClipWithoutALengthShowsTheChannelsClips() throws Exception {
        // the video service gives for "Goals" (91) the three penalties of channel 12, the last of them without a length
        addVideoSet(0);
        // Uses the same channel 12 videos as above, except that 82 gets no videoTime. Both 81 and
        // 82 must still appear.
        for (String id : new String[]{"91", "81", "82"}) {
            add("{\"contentId\":\"3" + id + "\",\"channelId\":\"12\",\"contentType\":3,\"videoId\":\"" + id + "\",\"title\":\"Penalty " + id + "\""
                    + (id.equals("82") ? "" : ",\"videoTime\":\"30\"") + "}");
        }
        Activity column = Robolectric.buildActivity(WordCupColumnActivity.class).setup().get();
        settle();
        List<String> shown = texts(column.getWindow().getDecorView(), 0);
        assertTrue(shown.toString(), shown.contains("Penalty 81") && shown.contains("Penalty 82"));
    }

    private void add(String content) {
        // Parses the JSON text into an object and appends it to the backend's contents.
        backend.store().add("contents", JsonParser.parseString(content).getAsJsonObject());
    }

    private static void scrollTenTimes(RecyclerView list, int dy) {
        // Makes ten scrollBy calls of dy pixels each, so 300 moves 3000 px down and -300 moves
        // 3000 px up.
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, dy);
        }
    }

    /** The shown clip of that title in a video set. */
    private static View clip(Activity column, String title) {
        // Finds the views with that text and returns the parent of the first one. The tests use it
        // as the clip's view that holds click_content and core. If no view has the title, get(0)
        // throws IndexOutOfBoundsException.
        ArrayList<View> found = new ArrayList<>();
        column.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }
}
