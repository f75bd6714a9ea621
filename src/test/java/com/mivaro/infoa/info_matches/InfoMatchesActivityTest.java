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
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.info_matches.view.activity.InfoMatchesActivity;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A match's video list, opened by the match-video link the feed's items build. */
@RunWith(RobolectricTestRunner.class)
public class InfoMatchesActivityTest {

    private static final String SEED = "{\"matches\": ["
            + "{\"matchId\": \"7001\", \"competitionId\": \"11\", \"homeTeamName\": \"Harbour City\", \"guestTeamName\": \"River Town\", \"matchStatus\": \"1\", \"homeScore\": \"2\", \"guestScore\": \"1\","
            + " \"vod\": [{\"id\": \"v71\", \"title\": \"The late header\", \"duration\": 95}, {\"id\": \"v72\", \"title\": \"Full highlights\", \"duration\": 300}]},"
            + "{\"matchId\": \"7002\", \"competitionId\": \"11\", \"homeTeamName\": \"Lakeside\", \"guestTeamName\": \"Harbour City\", \"matchStatus\": \"0\"},"
            + "{\"matchId\": \"7003\", \"competitionId\": \"11\", \"homeTeamName\": \"Hill Park\", \"guestTeamName\": \"Bay Rovers\", \"matchStatus\": \"1\", \"homeScore\": \"0\", \"guestScore\": \"3\","
            + " \"vod\": [{\"id\": \"v73\", \"title\": \"Hat-trick\", \"duration\": 61}]}]}";

    private Backend backend;

    @After
    public void stop() {
        backend.stop();
    }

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

    private static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 4000);
    }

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
        assertEquals("Harbour City 2-1 River Town", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        List<String> videos = texts(activity.findViewById(R.id.general_rv), new ArrayList<String>());
        assertTrue(videos.toString(), videos.containsAll(java.util.Arrays.asList("The late header", "01:35", "Full highlights", "05:00")));
        List<String> menu = texts(activity.findViewById(R.id.rv_going_matches), new ArrayList<String>());
        assertTrue(menu.toString(), menu.contains("Lakeside") && menu.contains("River Town"));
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
        videos.smoothScrollToPosition(videos.getAdapter().getItemCount() - 1);
        settle(activity);
        RecyclerView menu = activity.findViewById(R.id.rv_going_matches);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i), new ArrayList<String>()).contains("Bay Rovers")) {
                menu.getChildAt(i).performClick();
            }
        }
        settle(activity);
        assertEquals("Hill Park 0-3 Bay Rovers", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        List<String> shown = texts(videos, new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("01:01") && !shown.contains("The late header") && !shown.contains("05:00"));
    }
}
