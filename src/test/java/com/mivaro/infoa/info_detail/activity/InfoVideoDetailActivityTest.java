/*
 * Drives the video detail page under Robolectric from the launch helpers that the feed rows call.
 * Each test calls a static opener, takes the Intent it started from the shadow application, and
 * builds the activity from that Intent. The tests that need data start a Backend over a Store
 * loaded from inline JSON, point the app at it through the HostOverride system property before
 * opening the page, and stop it in finally. The page's state is then read from its fragments, its
 * views and, for the match page, a private field.
 */
package com.mivaro.infoa.info_detail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.mivaro.infoa.R;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoCurrentMatchRv;
import com.mivaro.infoa.info_detail.fragment.InfoVideoMatchFragment;
import com.mivaro.infoa.info_detail.fragment.InfoVideoProgramFragment;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.sports.modulepublic.net.HostOverride;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/** The video page as a match row or a programme row of the feed opens it. */
@RunWith(RobolectricTestRunner.class)
public class InfoVideoDetailActivityTest {

    /**
     * One match whose matchId m1 and competitionId c1 are the ids passed to openMatchVideo below.
     */
    private static final String SEED = "{\"matches\": [{\"matchId\": \"m1\", \"competitionId\": \"c1\", \"homeTeamName\": \"Harbour City\", \"guestTeamName\": \"Old Town\"}]}";

    /**
     * Depth-first search for the match fragment: each fragment of the manager is checked, then, if
     * it is added, its child fragment manager is searched; null entries and fragments not added
     * are skipped, and null comes back when nothing matches.
     */
    private static InfoVideoMatchFragment matchPage(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof InfoVideoMatchFragment) {
                return (InfoVideoMatchFragment) fragment;
            }
            InfoVideoMatchFragment found = fragment == null || !fragment.isAdded() ? null : matchPage(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aMatchRowOpensTheMatchPageWithItsRows() throws Exception {
        Backend backend = Backend.start(Store.load(new StringReader(SEED)));
        try {
            System.setProperty(HostOverride.PROPERTY, backend.url());
            InfoItemJump.openMatchVideo(RuntimeEnvironment.getApplication(), "m1", "c1", "v1", "0", "");
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("19", intent.getStringExtra("contenttype"));
            ActivityController<InfoVideoDetailActivity> page = Robolectric.buildActivity(InfoVideoDetailActivity.class, intent);
            try {
                page.setup();
            } catch (StringIndexOutOfBoundsException stop) {
                // the page's comment list parses a colour that the code has emptied and stops there (see README)
                assertTrue(Arrays.toString(stop.getStackTrace()).contains("Color.parseColor"));
            }
            // Setup may have stopped partway, so the fragment is looked for in whatever the
            // activity's fragment manager holds at this point.
            InfoVideoMatchFragment match = matchPage(page.get().getSupportFragmentManager());
            assertNotNull(match);
            // The row view is a private field of the fragment, so it is read by reflection;
            // renaming currentMatchRv breaks this test.
            Field rows = InfoVideoMatchFragment.class.getDeclaredField("currentMatchRv");
            rows.setAccessible(true);
            InfoCurrentMatchRv current = (InfoCurrentMatchRv) rows.get(match);
            assertEquals("全场精彩集锦", current.getTitle());
            assertNotNull(current.getRecyclerView().getAdapter());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aProgrammeLinkOpensTheProgrammesPage() {
        InfoItemJump.openProgram(RuntimeEnvironment.getApplication(), "501", "5101", "0", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InfoVideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // created and started, not laid out: the page's comment tab stops on a colour the code hides
        InfoVideoDetailActivity activity = Robolectric.buildActivity(InfoVideoDetailActivity.class, intent).create().start().get();
        // Runs the tasks queued on the main looper so that work the page posted during create and
        // start has run before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager tabs = activity.findViewById(R.id.view_pager);
        assertEquals(InfoVideoProgramFragment.class, ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0).getClass());
    }

    @Test
    public void aVideoSetItemOpensTheSetWithItsVideos() throws Exception {
        Backend backend = Backend.start(Store.load(new StringReader("{\"contents\": ["
                + "{\"contentId\": \"n1\", \"channelId\": \"s9\", \"videoId\": \"v91\", \"title\": \"Corner routines\", \"videoTime\": \"01:10\"},"
                + "{\"contentId\": \"n2\", \"channelId\": \"s9\", \"videoId\": \"v92\", \"title\": \"Keeper drills\", \"videoTime\": \"02:20\"}]}")));
        try {
            System.setProperty(HostOverride.PROPERTY, backend.url());
            InfoVideoDetailActivity.launchCollectionVideo(RuntimeEnvironment.getApplication(), "v91", "v91"); // as a video set's item opens it
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            InfoVideoDetailActivity page = Robolectric.buildActivity(InfoVideoDetailActivity.class, intent).setup().get();
            // Thirty rounds of a 50 ms real sleep plus 100 ms of main-looper time, about 1.5 s
            // real and 3 s on the looper, so replies from the backend thread are delivered and the
            // page's delayed tasks fire before the list is read.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            RecyclerView list = page.findViewById(R.id.general_rv);
            TextView second = list.getChildAt(1).findViewById(R.id.intellect_player_title);
            assertTrue(second.isShown());
            assertEquals("Keeper drills", second.getText().toString());
            // each video once: the load-more that follows the first page brings no second copy
            RecyclerAdapterWithHF rows = (RecyclerAdapterWithHF) list.getAdapter();
            // The adapter counts its header and footer views as items, so they are subtracted to
            // leave only video rows; with the two seeded videos this must be exactly 2.
            assertEquals(2, rows.getItemCount() - rows.getHeadersCount() - rows.getFootersCount());
        } finally {
            backend.stop();
        }
    }
}
