/*
 * Runs the follow guide as a signed-in user against a Backend seeded with one channel, one
 * competition and two teams of that competition. The test taps the top bar's right button to move
 * from the channel step to the teams, picks the first team, taps the right button again to finish,
 * and checks the backend's attentions rows. It then clears the local labels and opens the guide
 * again to see the pick drawn from the backend. settle and texts come from InfoSearchActivityTest,
 * and @After signs the user out so that later tests start signed out.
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
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.mivaro.infoa.dao.LabelDao;

import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.mivaro.sports.modulepublic.widget.TopBarView;
import com.zalnera.module.login.Invocation.PPUserAccessManager;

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

/** The follow guide: channels, then teams and stars, the picks of a signed-in user kept by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FollowActivityTest {

    /**
     * Both teams belong to matchId 20, the only competition, so the hot-team list holds exactly
     * these two, in seed order.
     */
    private static final String SEED = "{\"channels\": [{\"channelId\": 1, \"channelName\": \"Top\", \"channelType\": 1, \"topFlag\": 1}],"
            + "\"competitions\": [{\"matchId\": 20, \"matchName\": \"Super League\"}],"
            + "\"teams\": [{\"teamId\": 301, \"teamName\": \"Harbour City\", \"labelType\": 8, \"matchId\": 20}, {\"teamId\": 302, \"teamName\": \"River Town\", \"labelType\": 8, \"matchId\": 20}]}";

    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
    }

    @After
    public void stop() {
        backend.stop();
        PPUserAccessManager.signOut();
    }

    @Test
    public void theTeamsASignedInUserPicksAreKeptByTheBackendAndShownPickedAgain() throws Exception {
        PPUserAccessManager.signIn(new PPUserAccessManager.User("fan7", "fan7", null), new PPUserAccessManager.Access("t", "p"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class);
        intent.putExtra(FollowActivity.EXTRA_FOLLOW_TYPE_KEY, FollowActivity.TYPE_NORMAL);
        Activity activity = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();
        settle();
        TopBarView bar = (TopBarView) activity.findViewById(R.id.layout_top_bar);
        Touch.tap(bar.getRightBtn());
        settle();
        RecyclerView hotTeams = (RecyclerView) activity.findViewById(R.id.general_rv);
        assertEquals(Arrays.asList("Harbour City", "River Town"), texts(hotTeams, R.id.tv_name));
        Touch.tap(hotTeams.getChildAt(0).findViewById(R.id.tv_name));
        settle();
        Touch.tap(bar.getRightBtn());
        settle();
        // Only the tapped first team may be stored, read back by its labelName; the second
        // right-button tap submits and also closes the page.
        assertEquals(Arrays.asList("Harbour City"), names(backend.store().all("attentions")));
        assertTrue(activity.isFinishing());

        // Local labels are cleared before reopening, so the picked icon on the first row can only
        // come from what the backend kept.
        LabelDao.deleteAllLabels();
        activity = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();
        settle();
        Touch.tap(((TopBarView) activity.findViewById(R.id.layout_top_bar)).getRightBtn());
        settle();
        hotTeams = (RecyclerView) activity.findViewById(R.id.general_rv);
        assertEquals(R.drawable.xuanzhong, selectIcon(hotTeams.getChildAt(0)));
        assertEquals(R.drawable.weixuanzhong, selectIcon(hotTeams.getChildAt(1)));
    }

    /**
     * Returns the resource id that the row's select ImageView drawable was created from, as
     * recorded by Robolectric's shadow.
     */
    private static int selectIcon(View item) {
        return Shadows.shadowOf(((ImageView) item.findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Maps the stored rows to their labelName text, in the store's order.
     */
    private static List<String> names(List<JsonObject> rows) {
        List<String> names = new ArrayList<>();
        for (JsonObject row : rows) {
            names.add(Store.text(row, "labelName"));
        }
        return names;
    }
}
