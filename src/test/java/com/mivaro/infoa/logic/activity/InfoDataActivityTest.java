/*
 * Checks the competition data screen for competition 13 against a local backend seeded per test.
 * Each test starts a Backend, sets the HostOverride property to its address, builds
 * InfoDataActivity with the competition_id extra, and lets replies arrive through settle. shown
 * lays out the whole window and gathers every visible non-empty text, which the tests match
 * against seeded names and numbers; category tabs are reached through their tags on
 * match_category_view. Taps are checked by the class name of the next started activity, and stop
 * ends the backend after each test.
 */
package com.mivaro.infoa.logic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.sports.modulepublic.net.HostOverride;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The competition data page: the table of each group of the stage the backend marks current. */
@RunWith(RobolectricTestRunner.class)
public class InfoDataActivityTest {

    /**
     * Two stages of competition 13: the current one, at show position 1, holds a group table under
     * ranks2, and the other, at position 5, holds one knockout match under ranks3.
     */
    private static final String SEED = "{\"stages\": ["
            + "{\"competitionId\": \"13\", \"stage\": {\"stageShowPosition\": \"1\", \"stageRoundType\": \"1\", \"isCurrentStage\": \"1\"}, \"data\": {\"ranks2\": [{\"name\": \"Group A\", \"scoreList\": ["
            + "{\"rank\": \"1\", \"teamName\": \"Harbour City\", \"matchNum\": \"3\", \"winNum\": \"2\", \"drawNum\": \"1\", \"loseNum\": \"0\", \"goalsNum\": \"6\", \"loseGoalsNum\": \"2\", \"score\": \"7\"},"
            + "{\"rank\": \"2\", \"teamName\": \"River Town\", \"matchNum\": \"3\", \"winNum\": \"1\", \"drawNum\": \"1\", \"loseNum\": \"1\", \"goalsNum\": \"3\", \"loseGoalsNum\": \"3\", \"score\": \"4\"}]}]}},"
            + "{\"competitionId\": \"13\", \"stage\": {\"stageShowPosition\": \"5\", \"stageRoundType\": \"3\", \"isCurrentStage\": \"0\"}, \"data\": {\"ranks3\": [{\"ranks3Round\": ["
            + "{\"matchId\": \"9\", \"homeTeamName\": \"Harbour City\", \"guestTeamName\": \"Lakeside\", \"homeTeamScore\": \"2\", \"guestTeamScore\": \"0\", \"matchStatus\": \"2\", \"serialNumber\": \"64\"}]}]}}]}";

    /**
     * Each test assigns it before building its activity; stop ends it.
     */
    private Backend backend;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * 40 rounds of a 50 ms sleep and 100 ms of main-looper time: 2 s of real time for replies and
     * 4 s of looper time for their callbacks.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The view passed in only leads to the root view: the texts come from the whole window, not
     * just that view.
     */
    private static List<String> shown(View view, List<String> into) {
        View screen = view.getRootView();
        for (int pass = 0; pass < 2; pass++) { // the group tables are lists inside the list: laid out on the second pass
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
        }
        return texts(screen, into);
    }

    private static List<String> texts(View view, List<String> into) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts under a hidden
        // parent are left out too.
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        // Empty texts are skipped so blank labels do not fill the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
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
    public void theCurrentStagesGroupTableIsShownAndATeamOpensItsPage() throws Exception {
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        // Every seeded stage carries competition id 13, the id this extra names.
        Activity activity = Robolectric.buildActivity(InfoDataActivity.class, new Intent().putExtra("competition_id", "13")).setup().get();
        settle();
        List<String> table = shown(activity.findViewById(R.id.video_container), new ArrayList<String>());
        // The team cells join numbers from the seed: Harbour City's wins, draws and losses 2, 1
        // and 0 show as 2/1/0, its goals for and against 6 and 2 as 6/2, and its score as 7; the
        // list itself is the failure message.
        assertTrue(table.toString(), table.containsAll(java.util.Arrays.asList("Group A", "1", "Harbour City", "2/1/0", "6/2", "7", "River Town", "4")));

        ArrayList<View> team = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case; the
        // first match is tapped.
        activity.getWindow().getDecorView().findViewsWithText(team, "River Town", View.FIND_VIEWS_WITH_TEXT);
        Touch.tap(team.get(0));
        // The team page is checked only by class name, read from the recorded intent.
        assertEquals("com.mivaro.data.logic.activity.TeamActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFinalTabShowsTheKnockoutMatch() throws Exception {
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Activity activity = Robolectric.buildActivity(InfoDataActivity.class, new Intent().putExtra("competition_id", "13")).setup().get();
        settle();
        Touch.tap(activity.findViewById(R.id.match_category_view).findViewWithTag(5)); // 决赛
        // Settling again after the tab tap lets the stage at show position 5 load.
        settle();
        List<String> matches = shown(activity.findViewById(R.id.video_container), new ArrayList<String>());
        // The knockout row shows both teams, the scores 2 and 0, and a label ending in the match's
        // serial number 64.
        assertTrue(matches.toString(), matches.containsAll(java.util.Arrays.asList("Harbour City", "Lakeside", "2", "0", "世界杯第64场")));
        // River Town is only in the group table, so its absence shows the group stage was
        // replaced.
        assertTrue(matches.toString(), !matches.contains("River Town"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPlayerRanksMoreOpensItsFullList() throws Exception {
        // A single goals ranking with one player, 401, for competition 13.
        backend = Backend.start(Store.load(new StringReader("{\"playerRanks\": [{\"competitionId\": \"13\", \"itemCode\": \"goals\", \"itemName\": \"射手榜\","
                + " \"rank\": \"1\", \"playerId\": \"401\", \"playerName\": \"Ivan Lutz\", \"teamName\": \"Harbour City\", \"rankData\": \"5\"}]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Activity activity = Robolectric.buildActivity(InfoDataActivity.class, new Intent().putExtra("competition_id", "13")).setup().get();
        settle();
        Touch.tap(activity.findViewById(R.id.match_category_view).findViewWithTag(7)); // 球员榜
        settle();
        // a rank row is one row as wide as the screen: number, avatar, name and score side by side; a touch opens the player
        View avatar = activity.findViewById(R.id.item_rank_player_avatar);
        // The avatar's parent is taken as the rank row.
        View row = (View) avatar.getParent();
        // A height under twice the avatar's means the row's parts are not stacked.
        assertTrue(row.getWidth() == 360 && row.getHeight() < 2 * avatar.getHeight());
        int[] order = {R.id.item_rank_player_number, R.id.item_rank_player_avatar, R.id.item_rank_player_name, R.id.item_rank_player_score};
        // Each part's right edge must be at or left of the next part's left edge, so number,
        // avatar, name and score stand left to right without overlap.
        for (int i = 1; i < order.length; i++) {
            assertTrue(row.findViewById(order[i - 1]).getRight() <= row.findViewById(order[i]).getLeft());
        }
        Touch.tap(row);
        assertEquals("com.mivaro.data.logic.activity.PlayerActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // shown lays the window out again at 1080 by 1920 before reading it.
        assertTrue(shown(activity.findViewById(R.id.video_container), new ArrayList<String>()).contains("Ivan Lutz"));
        ArrayList<View> more = new ArrayList<>();
        // The more link is found by its text; the first match is tapped.
        activity.getWindow().getDecorView().findViewsWithText(more, "查看更多", View.FIND_VIEWS_WITH_TEXT);
        Touch.tap(more.get(0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mivaro.data.logic.activity.DataPlayerActivity", page.getComponent().getClassName());
        // The full list's json extra names the goals item code as the selected rank; the json text
        // is the failure message.
        assertTrue(page.getStringExtra("json"), page.getStringExtra("json").contains("\"selectRankId\":\"goals\""));
    }
}
