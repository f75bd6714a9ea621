/*
 * Opens the news home under Robolectric against a local Backend seeded for each test with a news
 * channel 7 and a video channel 8 and their contents. It checks tabs, feed rows of each content
 * type, the next page, pull-to-refresh, failed starts and refreshes, and follow buttons. Every
 * test goes through open, which clears the app's cached tables, seeds and starts the backend,
 * points HostOverride.PROPERTY at it or at a given host, builds MainInfoActivity and runs the
 * looper. Views are then read through texts, shownList and shownText, and clicks written to the
 * log are counted by reportedClicks.
 */
package com.mivaro.infoa.logic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.gson.JsonObject;
import com.mivaro.infoa.Hotspot;
import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.info_matches.view.activity.InfoMatchesActivity;
import com.mivaro.infoa.info_player.intellect.IntellectVideoPlayer;
import com.mivaro.infoa.view.IntellectVideoView;
import com.mivaro.sports.modulepublic.database.OpenHelperFactory;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.mivaro.sports.modulepublic.widget.NoDataView;
import com.sun.net.httpserver.HttpServer;
import com.zalnera.module.login.Invocation.PPUserAccessManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The news home as the app starts it, on a seed of the test's own: channel tabs, feeds, refresh, next page. */
@RunWith(RobolectricTestRunner.class)
public class MainInfoActivityTest {

    /**
     * Set by open. stop() calls stop on this field, so each test has to call open at least once.
     */
    private Backend backend;

    /**
     * Channel 7 with channelType 1 and stories 1 to n, no extra contents, on the backend's own
     * host.
     */
    private MainInfoActivity open(int stories) throws Exception {
        return open("1", stories, "", null);
    }

    /**
     * Starts the backend on news channel 7 of the channelType given (with the channel fields that follow it) with stories 1..n
     * and the more contents given, and video channel 8 with one video, and opens the home (on host, if given).
     */
    private MainInfoActivity open(String headlines, int stories, String more, String host) throws Exception {
        // Called at each open, before anything is tapped.
        Touch.clearTapGuard();
        // the app's database helper outlives a test: no channels or kept categories of an earlier test
        SQLiteDatabase db = OpenHelperFactory.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete("video_channel", null, null);
        db.delete("json_cache", null, null);
        // Content 801 is channel 8's only video, of classify 81, with videoTime "58". The loop
        // adds the stories as contents 101 to 100+n in channel 7, each with cover n, so open(3)
        // adds 101, 102 and 103.
        StringBuilder contents = new StringBuilder("{\"contentId\":\"801\",\"channelId\":\"8\",\"classifyId\":\"81\",\"contentType\":3,\"videoTime\":\"58\",\"title\":\"Court report\"}");
        for (int i = 1; i <= stories; i++) {
            contents.append(",{\"contentId\":\"").append(100 + i).append("\",\"channelId\":\"7\",\"contentType\":1,\"title\":\"Story ")
                    .append(i).append("\",\"cover\":\"http://img.example/").append(i).append(".jpg\"}");
        }
        // headlines is spliced in right after channelType, so it can carry further channel fields.
        // more follows the last story inside the contents array, so it can close that array and
        // add other top-level keys, whose last value the trailing "]}" closes.
        backend = Backend.start(Store.load(new StringReader("{\"channels\":["
                + "{\"channelId\":7,\"channelName\":\"Headlines\",\"topFlag\":1,\"channelType\":" + headlines + "},"
                + "{\"channelId\":8,\"channelName\":\"Basketball\",\"channelType\":3,\"topFlag\":1}],"
                + "\"videoClassifies\":[{\"classifyId\":\"81\",\"classifyName\":\"Dunks\"}],"
                + "\"contents\":[" + contents + more + "]}")));
        // A null host means the backend's own URL; with a host given, the backend still runs on
        // the seed but the app sends its requests elsewhere.
        System.setProperty(HostOverride.PROPERTY, host != null ? host : backend.url());
        // Built with no intent, as the app starts it. Forty rounds give 2 s of real time and 4 s
        // of looper time for the channels and first feeds.
        MainInfoActivity activity = Robolectric.buildActivity(MainInfoActivity.class).setup().get();
        run(40);
        return activity;
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Each round sleeps 50 ms for background replies and then idles the main looper for 100 ms;
     * the caller picks the number of rounds.
     */
    private static void run(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * isShown checks the view and all its ancestors, so a hidden subtree yields nothing even
     * though the walk still descends into it. Texts are appended in depth-first order, and the
     * same list is returned so that a call can start with a new one.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The list of the channel page the pager is on. */
    private static RecyclerView shownList(MainInfoActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is found by its left edge: page k lies at k times the pager's width.
            // With item 1 on a 1080 px pager, for example, the page at left 1080 is chosen.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return page.findViewById(R.id.general_rv);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void homeShowsChannelsFirstFeedAndItsNextPage() throws Exception {
        MainInfoActivity activity = open(12);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> tabTitles = texts(tabs, new ArrayList<String>());
        assertTrue(tabTitles.toString(), tabTitles.contains("Headlines") && tabTitles.contains("Basketball"));
        RecyclerView list = shownList(activity);
        List<String> feed = texts(list, new ArrayList<String>());
        assertTrue(feed.toString(), feed.contains("Story 1") && feed.contains("Story 2"));
        // Counts whatever rows the first load put in the adapter, stories and any others.
        int firstPage = list.getAdapter().getItemCount();

        // Scrolling to the last row asks for the next page, after which the adapter holds exactly
        // two more items. Scrolling to the new end then shows Story 12, the last of the twelve.
        list.smoothScrollToPosition(firstPage - 1);
        run(20);
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        run(2);
        List<String> end = texts(list, new ArrayList<String>());
        assertTrue(end.toString(), end.contains("Story 12"));
    }

    @Test
    public void pullDownShowsWhatCameSince() throws Exception {
        MainInfoActivity activity = open(3);
        // The story goes into the running backend's store after the first load, so only a refresh
        // can show it.
        addBreakingStory();
        assertFalse(texts(shownList(activity), new ArrayList<String>()).contains("Breaking: new signing"));
        pullDown(activity);
        assertTrue(texts(shownList(activity), new ArrayList<String>()).contains("Breaking: new signing"));
    }

    @Test
    public void refreshAfterAFailedStartShowsTheChannelsOnceTheBackendIsBack() throws Exception {
        // A backend started and stopped at once gives a URL with nothing listening, so the home's
        // first requests fail while open's own backend keeps the seed.
        Backend gone = Backend.start(Store.load(new StringReader("{}")));
        gone.stop();
        MainInfoActivity activity = open("1", 3, "", gone.url());
        NoDataView noData = activity.findViewById(R.id.view_no_data);
        assertTrue(noData.isShown() && noData.getRefrushBtn().isShown());

        // The app is pointed back at the seeded backend before the tap, so the refresh button's
        // requests succeed and the tabs appear.
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Touch.tap(noData.getRefrushBtn());
        run(40);
        assertFalse(noData.isShown());
        List<String> tabTitles = texts(activity.findViewById(R.id.tab_layout), new ArrayList<String>());
        assertTrue(tabTitles.toString(), tabTitles.contains("Headlines"));
    }

    /** A story of channel 7 that comes after the home was opened. */
    private void addBreakingStory() {
        addStory("150", "Breaking: new signing");
    }

    /**
     * Adds a type 1 content of channel 7, with no cover, straight into the running backend's
     * contents table.
     */
    private void addStory(String id, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("contentId", id);
        row.addProperty("channelId", "7");
        row.addProperty("contentType", 1);
        row.addProperty("title", title);
        backend.store().add("contents", row);
    }

    /**
     * A synthetic drag on pull_lo: a down at y 10, nine moves from y 60 to 460 in steps of 50
     * timed 50 ms apart, and an up at 460 at 500 ms. The drag covers 450 px, and 20 rounds let the
     * refresh finish.
     */
    private static void pullDown(MainInfoActivity activity) throws InterruptedException {
        View pull = activity.findViewById(R.id.pull_lo);
        long now = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 460; y += 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 100, 460, 0));
        run(20);
    }

    @Test
    public void tappingTheVideoTabShowsItsVideos() throws Exception {
        MainInfoActivity activity = open(3);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tab is tapped through its custom view; position 1 is channel 8, the video channel.
        Touch.tap(tabs.getTabAt(1).getCustomView());
        run(20);
        assertEquals(1, tabs.getSelectedTabPosition());
        List<String> videos = texts(shownList(activity), new ArrayList<String>());
        // videoTime "58" is shown as "00:58", and channel 7's Story 1 must not be on the shown
        // page.
        assertTrue(videos.toString(), videos.contains("Court report") && videos.contains("00:58") && !videos.contains("Story 1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp") // the topic page's header leaves its items below a phone's screen
    public void aTopicRowOfTheFeedOpensTheTopicPage() throws Exception {
        // Content 90 of type 6 is the topic row in channel 7. Content 901 has channelId 90, the
        // topic's own id, and the topic page shows it.
        MainInfoActivity activity = open("1", 1, ",{\"contentId\":\"90\",\"channelId\":\"7\",\"contentType\":6,\"specialShowType\":0,\"contentNum\":\"1\",\"title\":\"Derby week\"}"
                + ",{\"contentId\":\"901\",\"channelId\":\"90\",\"contentType\":1,\"title\":\"Tickets sold out\",\"cover\":\"http://img.example/901.jpg\"}", null);
        RecyclerView list = shownList(activity);
        View row = null;
        // The last child whose texts include the topic title is kept, and its tv_item_title is
        // tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<String>()).contains("Derby week")) {
                row = list.getChildAt(i);
            }
        }
        Touch.tap(row.findViewById(R.id.tv_item_title));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialTopicActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started intents, so the topic page is built from the intent by
        // hand.
        SpecialTopicActivity topic = Robolectric.buildActivity(SpecialTopicActivity.class, intent).setup().get();
        run(20);
        List<String> shown = texts(topic.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("Tickets sold out") && !shown.contains("Story 1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp") // every row of the feed laid out
    public void theRecommendedTabShowsEachFeedKindAndPullsMore() throws Exception {
        // the last content closes the contents and adds the report's match, live, with its videos
        String videos = "[{\"id\":\"m1\",\"title\":\"Opener\"},{\"id\":\"m2\",\"title\":\"Equaliser\"},{\"id\":\"m3\",\"title\":\"Winner\"}]";
        // channelType 0 plus a commonContinueEditonList with one type 2 entry, "Cup final
        // tonight". more adds content 91 (type 5, three clips), 92 (type 17, an ad floor image),
        // 93 (type 19, the three videos) and 94 (type 24, match 5), then closes contents and adds
        // match 5 with matchStatus "1".
        MainInfoActivity activity = open("0,\"commonContinueEditonList\":[{\"type\":2,\"advId\":1,\"advTitle\":\"Cup final tonight\"}]", 1,
                ",{\"contentId\":\"91\",\"channelId\":\"7\",\"contentType\":5,\"title\":\"Goals\",\"videoCollection\":[{\"title\":\"Goal A\",\"videoId\":\"v1\"},"
                        + "{\"title\":\"Goal B\",\"videoId\":\"v2\"},{\"title\":\"Goal C\",\"videoId\":\"v3\"}]}"
                        + ",{\"contentId\":\"92\",\"channelId\":\"7\",\"contentType\":17,\"fixedPositionBean\":{\"floorType\":2,\"channelFixedFloorLocationAdParam\":{\"advImgUrl\":\"http://img.example/f.jpg\"}}}"
                        + ",{\"contentId\":\"93\",\"channelId\":\"7\",\"contentType\":19,\"homeTeamName\":\"Harbour\",\"guestTeamName\":\"Rovers\",\"matchVideoList\":" + videos + "}"
                        + ",{\"contentId\":\"94\",\"channelId\":\"7\",\"contentType\":24,\"homeTeamName\":\"Lions\",\"guestTeamName\":\"Tigers\",\"matchId\":\"5\",\"matchVideoList\":" + videos + "}],\"matches\":[{\"matchId\":\"5\",\"matchStatus\":\"1\",\"vod\":" + videos + "}", null);
        RecyclerView list = shownList(activity);
        List<String> feed = texts(list, new ArrayList<String>());
        assertTrue(feed.toString(), feed.containsAll(Arrays.asList("Cup final tonight", "Story 1", "Goal A", "Goal C", "Opener", "Winner", "Lions VS Tigers")));
        assertEquals(2, Collections.frequency(feed, "Opener")); // the match row and, while its match is live, the report
        // The ad image must be shown and wider than half the list, and the banner title must be
        // laid out with some height.
        assertTrue(list.findViewById(R.id.ad_image).isShown() && list.findViewById(R.id.ad_image).getWidth() > list.getWidth() / 2 && list.findViewById(R.id.tv_banner_title).getHeight() > 0);

        // The same pull-to-refresh is checked on this channel type too.
        addBreakingStory();
        pullDown(activity);
        assertTrue(texts(shownList(activity), new ArrayList<String>()).contains("Breaking: new signing"));
    }

    @Test
    public void aRefreshThatFailsKeepsTheListShown() throws Exception {
        MainInfoActivity activity = open(3);
        // The backend stops after the first load, so the pull's request fails. The pull must not
        // be left refreshing, and the stories must still be listed.
        backend.stop();
        pullDown(activity);
        assertFalse(((PtrFrameLayout) activity.findViewById(R.id.pull_lo)).isRefreshing());
        List<String> feed = texts(shownList(activity), new ArrayList<String>());
        assertTrue(feed.toString(), feed.contains("Story 1") && !feed.contains("暂无数据"));
    }

    /** The first shown view of the list whose text is the one given. */
    private static TextView shownText(View view, String text) {
        // Searches depth-first and returns the first shown match in layout order, or null when
        // none matches.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Counts log lines of tag StatisticsAgent that start with CLICK and contain "upi=" plus the
     * given value; one reported tap adds exactly one.
     */
    private static int reportedClicks(String upi) {
        int clicks = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatisticsAgent")) {
            clicks += item.msg.startsWith("CLICK") && item.msg.contains("upi=" + upi) ? 1 : 0;
        }
        return clicks;
    }

    @Test
    public void theLiveReportsTitleAndItsLiveLinkTakeATap() throws Exception {
        String videos = "[{\"id\":\"m1\",\"title\":\"Opener\"},{\"id\":\"m2\",\"title\":\"Equaliser\"},{\"id\":\"m3\",\"title\":\"Winner\"}]";
        // A live report row (type 24) for match 5, whose match has matchStatus "1" and the same
        // three videos.
        MainInfoActivity activity = open("0", 1, ",{\"contentId\":\"94\",\"channelId\":\"7\",\"contentType\":24,\"homeTeamName\":\"Lions\",\"guestTeamName\":\"Tigers\","
                + "\"matchId\":\"5\",\"matchVideoList\":" + videos + "}],\"matches\":[{\"matchId\":\"5\",\"matchStatus\":\"1\",\"vod\":" + videos + "}", null);
        RecyclerView list = shownList(activity);
        Touch.tap(shownText(list, "Lions VS Tigers"));
        assertEquals(1, reportedClicks("11000092")); // the live page is another module's: the tap opens it and reports the click
        // Six rounds run between the taps; the second tap goes to the live link text, and the
        // count must then reach 2.
        run(6);
        Touch.tap(shownText(list, "进入直播"));
        assertEquals(2, reportedClicks("11000092"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aClipOfTheMatchVideoRowOpensItsMatchsVideoList() throws Exception {
        String videos = "[{\"id\":\"m1\",\"title\":\"Opener\"},{\"id\":\"m2\",\"title\":\"Equaliser\"},{\"id\":\"m3\",\"title\":\"Winner\"}]";
        // A type 19 row whose contentId 5 equals the matchId of the seeded match, which has scores
        // 2 and 1.
        MainInfoActivity activity = open("0", 1, ",{\"contentId\":\"5\",\"channelId\":\"7\",\"contentType\":19,\"competitionId\":\"11\",\"homeTeamName\":\"Harbour\",\"guestTeamName\":\"Rovers\",\"matchVideoList\":" + videos + "}],"
                + "\"matches\":[{\"matchId\":\"5\",\"competitionId\":\"11\",\"homeTeamName\":\"Harbour\",\"guestTeamName\":\"Rovers\",\"matchStatus\":\"1\",\"homeScore\":\"2\",\"guestScore\":\"1\",\"vod\":" + videos + "}", null);
        Touch.tap(shownText(shownList(activity), "Equaliser"));
        // The started intent is built into the match page, whose title joins the home name, the
        // score "2-1" and the guest name.
        InfoMatchesActivity matches = Robolectric.buildActivity(InfoMatchesActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        run(30);
        assertEquals("Harbour 2-1 Rovers", ((TextView) matches.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView clips = matches.findViewById(R.id.general_rv);
        List<String> playing = new ArrayList<>();
        // For each row, the first child of its player container, if there is one, is asked whether
        // it plays; only the touched clip may be playing.
        for (int i = 0; i < clips.getChildCount(); i++) {
            ViewGroup player = clips.getChildAt(i).findViewById(R.id.intellect_player_video_container);
            if (player.getChildCount() > 0 && ((IntellectVideoPlayer) player.getChildAt(0)).isPlaying()) {
                playing.add(((IntellectVideoView) clips.getChildAt(i)).getTitle());
            }
        }
        assertEquals("[Equaliser]", playing.toString()); // the clip touched
    }

    @Test
    public void theAuthorsRowHeaderOpensTheAuthorsChannel() throws Exception {
        StringBuilder authors = new StringBuilder();
        // Three authors, a1 to a3, named Writer 1 to 3, for the recommendAuth list of content 95
        // (type 20).
        for (int i = 1; i <= 3; i++) {
            authors.append(i > 1 ? "," : "").append("{\"authorId\":\"a").append(i).append("\",\"authorName\":\"Writer ").append(i).append("\"}");
        }
        MainInfoActivity activity = open("0", 1, ",{\"contentId\":\"95\",\"channelId\":\"7\",\"contentType\":20,\"czType\":\"1\",\"title\":\"Writers to follow\","
                + "\"recommendAuth\":[" + authors + "]}", null);
        // The row's title starts ExtremeChannelActivity, which is read from the started intent
        // without being built.
        Touch.tap(shownText(shownList(activity), "Writers to follow"));
        assertEquals(ExtremeChannelActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLastReadRowRefreshesTheFeed() throws Exception {
        // channelType 0 with one story. After the first pull shows the breaking story, a second
        // story is added, and tapping the row carrying the asserted text must bring it into the
        // feed.
        MainInfoActivity activity = open("0", 1, "", null);
        addBreakingStory();
        pullDown(activity);
        addStory("151", "Second signing");
        Touch.tap(shownText(shownList(activity), "上次看到这里，点击刷新"));
        run(20);
        assertTrue(texts(shownList(activity), new ArrayList<String>()).contains("Second signing"));
    }

    @Test
    public void aHomeWhoseChannelsAreAllOfAnUnknownTypeStillOpensAndOpensAgain() throws Exception {
        // the seed's channels give way to one channel of a type the app does not show; it is kept as followed for the next start
        MainInfoActivity first = open("1", 0, "],\"channels\":[{\"channelId\":7,\"channelName\":\"Esports\",\"channelType\":9,\"topFlag\":1}", null);
        // The first home must not finish itself. A second home, built with no new seed from the
        // channels the first one saved, must stay open too.
        assertFalse(first.isFinishing());
        first.finish();
        MainInfoActivity again = Robolectric.buildActivity(MainInfoActivity.class).setup().get(); // from the saved channels
        run(40);
        assertFalse(again.isFinishing());
    }

    @Test
    public void aFloorWhoseEntriesAllLackALinkLeavesTheFeedShown() throws Exception {
        // three floor entries, none with a link: each is dropped, and the floor row comes with none
        MainInfoActivity activity = open("1,\"dataFloorFlag\":2,\"dataFloorList\":[{\"name\":\"Tickets\"},{\"name\":\"Shop\"},{\"name\":\"Club\"}]", 3, "", null);
        // The home stays open and the stories are listed even though the floor comes with no
        // entries.
        assertFalse(activity.isFinishing());
        List<String> feed = texts(shownList(activity), new ArrayList<String>());
        assertTrue(feed.toString(), feed.contains("Story 1") && feed.contains("Story 2"));
    }

    @Test
    public void aFollowTheServerRefusesLeavesTheAuthorsButtonToTapAgain() throws Exception {
        // try/finally signs fan7 out even when an assertion fails.
        PPUserAccessManager.signIn(new PPUserAccessManager.User("fan7", "fan7", null), new PPUserAccessManager.Access("t", "p"));
        try {
            // the writer is in no authors row: the stand-in refuses the follow
            MainInfoActivity activity = open("0", 0, ",{\"contentId\":\"96\",\"channelId\":\"7\",\"contentType\":9,\"isBigImg\":1,\"authorId\":\"a9\","
                    + "\"authorName\":\"Writer 9\",\"title\":\"Notes from the bench\",\"cover\":\"http://img.example/96.jpg\"}", null);
            // After the refused follow, the button is enabled again and not followed, so it can be
            // tapped again.
            InfoFollowView follow = shownList(activity).findViewById(R.id.info_follow_view);
            Touch.tap(follow);
            run(10);
            assertTrue(follow.isEnabled());
            assertFalse(follow.followed);
        } finally {
            PPUserAccessManager.signOut();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFollowAnsweredByAHotspotsSignInPageLeavesTheAuthorsButtonToTapAgain() throws Exception {
        // fan7 is signed in before the hotspot starts. The host switches only after the feed has
        // loaded from the backend, so only the follow request reaches the hotspot.
        PPUserAccessManager.signIn(new PPUserAccessManager.User("fan7", "fan7", null), new PPUserAccessManager.Access("t", "p"));
        // once the feed is shown, a hotspot's sign-in page answers every request in the server's place
        HttpServer hotspot = Hotspot.start();
        try {
            MainInfoActivity activity = open("0", 0, ",{\"contentId\":\"96\",\"channelId\":\"7\",\"contentType\":9,\"isBigImg\":1,\"authorId\":\"a9\","
                    + "\"authorName\":\"Writer 9\",\"title\":\"Notes from the bench\",\"cover\":\"http://img.example/96.jpg\"}", null);
            InfoFollowView follow = shownList(activity).findViewById(R.id.info_follow_view);
            System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + hotspot.getAddress().getPort());
            Touch.tap(follow);
            run(10);
            assertTrue(follow.isEnabled());
            assertFalse(follow.followed);
        } finally {
            // stop(0) closes the hotspot without delay, and sign-out follows in the same finally
            // block.
            hotspot.stop(0);
            PPUserAccessManager.signOut();
        }
    }
}
