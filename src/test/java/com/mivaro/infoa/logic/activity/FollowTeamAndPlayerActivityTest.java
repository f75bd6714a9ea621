/*
 * Exercises the team-and-player follow page against a Backend seeded with one competition, two
 * teams and one player, where River Town sits under matchId 21, which no competition has. One test
 * picks a team under the left menu's competition entry, checks the local LabelDao record and the
 * submit and jump bars, then unpicks it and skips. The other stops the backend first to reach the
 * error view. Each test opens the page with open(), after @Before has started the backend and set
 * the host property.
 */
package com.mivaro.infoa.logic.activity;

import static com.mivaro.infoa.logic.activity.InfoSearchActivityTest.settle;
import static com.mivaro.infoa.logic.activity.InfoSearchActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.dao.LabelDao;
import com.mivaro.sports.modulepublic.net.HostOverride;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.StringReader;
import java.time.Duration;
import java.util.Arrays;

/** Picking teams to follow: the competitions and their teams from the backend stand-in, the picks kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FollowTeamAndPlayerActivityTest {

    private static final String SEED = "{\"competitions\": [{\"matchId\": 20, \"matchName\": \"Super League\"}],"
            + "\"teams\": [{\"teamId\": 301, \"teamName\": \"Harbour City\", \"labelType\": 8, \"matchId\": 20}, {\"teamId\": 302, \"teamName\": \"River Town\", \"labelType\": 8, \"matchId\": 21}],"
            + "\"players\": [{\"playerId\": 401, \"playerName\": \"Ivan Lutz\", \"labelType\": 9}]}";

    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Builds the activity with no extras, runs it through setup and settles it with
     * InfoSearchActivityTest's settle.
     */
    private static Activity open() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(FollowTeamAndPlayerActivity.class).setup().get();
        settle();
        return activity;
    }

    @Test
    public void aPickedTeamIsKeptAndCanBeSubmittedThenDropped() throws Exception {
        Activity activity = open();
        // The left menu holds two fixed entries before the seeded competition, and the team area
        // starts with both seeded teams.
        assertEquals(Arrays.asList("热门", "球星", "Super League"), texts(activity.findViewById(R.id.recycler_left_menu), R.id.tv_menu_title));
        View teams = activity.findViewById(R.id.parent_play_team);
        assertEquals(Arrays.asList("Harbour City", "River Town"), texts(teams, R.id.item_data_label));

        // the menu drops taps within 500 ms of the last one, on a clock the tests before may have moved on
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        // Child 2 of the menu is Super League; choosing it leaves only Harbour City, because River
        // Town is filed under matchId 21.
        Touch.tap(((RecyclerView) activity.findViewById(R.id.recycler_left_menu)).getChildAt(2).findViewById(R.id.tv_menu_title));
        settle();
        assertEquals(Arrays.asList("Harbour City"), texts(teams, R.id.item_data_label));

        View harbourCity = ((RecyclerView) teams.findViewById(R.id.general_rv)).getChildAt(0).findViewById(R.id.item_data_picture);
        Touch.tap(harbourCity);
        settle();
        // The pick is stored locally under label type "8", the labelType the teams are seeded
        // with; once a pick exists, the submit bar shows in place of the jump bar.
        assertEquals("Harbour City", LabelDao.queryLabels("8").get(0).getLabelName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.follow_layout_submit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.follow_layout_jump).getVisibility());

        Touch.tap(harbourCity);
        settle();
        // A second tap on the same picture removes the pick, leaving no labels of type 8.
        assertTrue(LabelDao.queryLabels("8").isEmpty());
        Touch.tap(activity.findViewById(R.id.follow_layout_jump));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void competitionsThatCannotBeLoadedShowTheNetworkErrorAndThePageCloses() throws Exception {
        backend.stop();
        Activity activity = open();
        assertTrue(texts(activity.findViewById(R.id.view_no_data), 0).contains(activity.getString(R.string.widgets_no_data_net_error)));
        assertEquals(View.GONE, activity.findViewById(R.id.parent_ll).getVisibility());
        Touch.tap(((ViewGroup) activity.findViewById(R.id.follow_layout_close)).getChildAt(0));
        assertTrue(activity.isFinishing());
        // A fresh empty backend is started so that the @After stop() acts on a running backend
        // rather than the one this test stopped at its start.
        backend = Backend.start(new Store());
    }
}
