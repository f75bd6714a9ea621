/*
 * Opens the match video list through the same link the feed builds, routed by SchemeRouter,
 * against a Backend seeded with three matches of competition 11: two played with videos and one
 * not yet played. Each test starts with open(), which stores the backend in the field that the
 * @After method stops. settle lets background replies and delayed tasks land, texts gathers the
 * visible text of a view tree, and assertPlays checks a card's player and cover together. The
 * tests then check the title, the video cards, the other-matches menu and which card plays.
 */
package com.mivaro.infoa.info_matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.info_matches.view.activity.InfoMatchesActivity;
import com.mivaro.infoa.info_player.intellect.IntellectVideoPlayer;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.view.IntellectVideoView;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A match's video list, opened by the match-video link the feed's items build. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class InfoMatchesActivityTest {

    /**
     * Match 7001 scores 70-64 and has videos of 95 and 300 seconds, shown as 01:35 and 05:00; 7003
     * has one 61-second video, shown as 01:01; 7002 has status 0, no scores and no vod.
     */
    private static final String SEED = "{\"matches\": ["
            + "{\"matchId\": \"7001\", \"competitionId\": \"11\", \"homeTeamName\": \"Pelham Owls\", \"guestTeamName\": \"Dunmore Hawks\", \"matchStatus\": \"1\", \"homeScore\": \"70\", \"guestScore\": \"64\","
            + " \"vod\": [{\"id\": \"v71\", \"title\": \"The late header\", \"duration\": 95}, {\"id\": \"v72\", \"title\": \"Full highlights\", \"duration\": 300}]},"
            + "{\"matchId\": \"7002\", \"competitionId\": \"11\", \"homeTeamName\": \"Lakeside\", \"guestTeamName\": \"Harbour City\", \"matchStatus\": \"0\"},"
            + "{\"matchId\": \"7003\", \"competitionId\": \"11\", \"homeTeamName\": \"Hill Park\", \"guestTeamName\": \"Bay Rovers\", \"matchStatus\": \"1\", \"homeScore\": \"0\", \"guestScore\": \"3\","
            + " \"vod\": [{\"id\": \"v73\", \"title\": \"Hat-trick\", \"duration\": 61}]}]}";

    private Backend backend;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Builds the match-video link with the builder, checks that SchemeRouter resolves it to the
     * matches activity, then runs the activity through setup and settles it. The backend is
     * started and the host property set first, so any request the page sends from setup onward
     * reaches it.
     */
    private Activity open(String matchId) throws Exception {
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        String link = new ContentConstants.LinkParams.LinkParamsBuilder().setSubjectUrl("examplelink://page/news/matchvideolist/?")
                .setMatchId(matchId).setCompetitionId("11").build().buildUrl();
        Intent intent = SchemeRouter.parse(RuntimeEnvironment.getApplication(), link, SchemeRouter.TARGET_NATIVE);
        assertEquals(InfoMatchesActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(InfoMatchesActivity.class, intent).setup().get();
        settle(activity);
        return activity;
    }

    /**
     * Sleeps 50 ms of real time and advances the main looper's clock by 100 ms, 30 times, giving
     * replies from the backend thread and the page's delayed tasks time to run.
     */
    private static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The video card's own player is the page's one player, playing, and its cover is hidden; or, not playing, the card shows its cover. */
    private static void assertPlays(View card, boolean plays) {
        ViewGroup container = card.findViewById(R.id.intellect_player_video_container);
        // An empty container means no player is attached to this card, which counts as not
        // playing.
        View player = container.getChildCount() > 0 ? container.getChildAt(0) : null;
        assertEquals(plays, player instanceof IntellectVideoPlayer && ((IntellectVideoPlayer) player).isPlaying());
        assertEquals(plays ? View.GONE : View.VISIBLE, card.findViewById(R.id.intellect_player_image).getVisibility());
    }

    /**
     * Walks the view tree depth-first and appends, in tree order, the text of each visible
     * TextView whose text is not empty; hidden or empty views add nothing, so an empty result
     * means nothing readable is shown.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void theMatchShowsItsScoreItsVideosAndTheOtherMatchesOfItsCompetition() throws Exception {
        Activity activity = open("7001");
        assertEquals("Pelham Owls 70-64 Dunmore Hawks", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.general_rv);
        List<String> videos = texts(list, new ArrayList<String>());
        assertTrue(videos.toString(), videos.containsAll(java.util.Arrays.asList("01:35", "Full highlights", "05:00")));
        assertEquals("The late header", ((IntellectVideoView) list.getChildAt(0)).getTitle());
        assertPlays(list.getChildAt(0), true);
        // Tapping the arrow opens the menu of the competition's other matches, which is read from
        // rv_going_matches once settled.
        Touch.tap(activity.findViewById(R.id.img_arrow));
        settle(activity);
        List<String> menu = texts(activity.findViewById(R.id.rv_going_matches), new ArrayList<String>());
        assertTrue(menu.toString(), menu.contains("Lakeside") && menu.contains("Dunmore Hawks"));
    }

    @Test
    public void aMatchNotYetPlayedHasNoScoreAndNoVideos() throws Exception {
        Activity activity = open("7002");
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(texts(activity.findViewById(R.id.general_rv), new ArrayList<String>()).isEmpty());
    }

    @Test
    public void anotherMatchPickedInTheMenuShowsOnlyItsOwnVideos() throws Exception {
        Activity activity = open("7001");
        RecyclerView videos = activity.findViewById(R.id.general_rv);
        // The list is scrolled to its end before the switch, yet the asserts after it still expect
        // card 0 to be the new match's playing video.
        videos.smoothScrollToPosition(videos.getAdapter().getItemCount() - 1);
        settle(activity);
        Touch.tap(activity.findViewById(R.id.img_arrow));
        settle(activity);
        RecyclerView menu = activity.findViewById(R.id.rv_going_matches);
        // Taps each menu row whose visible text includes Bay Rovers, which with this seed is only
        // match 7003's row.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i), new ArrayList<String>()).contains("Bay Rovers")) {
                Touch.tap(menu.getChildAt(i));
            }
        }
        settle(activity);
        assertEquals("Hill Park 0-3 Bay Rovers", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        List<String> shown = texts(videos, new ArrayList<String>());
        // 01:01 is 7003's only video; neither 7001's first title nor its 05:00 duration may
        // remain.
        assertTrue(shown.toString(), shown.contains("01:01") && !shown.contains("The late header") && !shown.contains("05:00"));
        assertPlays(videos.getChildAt(0), true);
    }

    @Test
    public void touchingAnotherCardsPlayPlaysItAndReturnsThePlayingCardToItsCover() throws Exception {
        Activity activity = open("7001");
        RecyclerView videos = activity.findViewById(R.id.general_rv);
        // Tapping the second card's play button must move the page's single player to that card
        // and bring back the first card's cover.
        Touch.tap(videos.getChildAt(1).findViewById(R.id.img_play));
        settle(activity);
        assertPlays(videos.getChildAt(1), true);
        assertPlays(videos.getChildAt(0), false);
    }
}
