/*
 * Checks the screen listing every club and post found for a search word, against a local backend.
 * start seeds clubs, posts and fan7's memberships, points the app at the backend and signs fan7
 * in, so follow marks come from those memberships; stop undoes both. Tests open the screen either
 * from a real search on InfoSearchActivity or directly with the kw extra, settle it with
 * InfoSearchActivityTest's settle, then read club names, post texts and follow marks row by row.
 * Taps on a follow mark are checked both in the view and in the store's clubMembers entries.
 */
package com.mivaro.infoa.logic.activity;

import static com.mivaro.infoa.logic.activity.InfoSearchActivityTest.settle;
import static com.mivaro.infoa.logic.activity.InfoSearchActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.ui.activity.MoreCirclepostActivity;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.zalnera.module.login.Invocation.PPUserAccessManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The more clubs and posts page, as the search results' club and post row opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MoreCirclepostActivityTest {

    // posts without titles or known authors: the page draws both with a highlight colour whose text the code hides
    private static final String SEED = "{\"clubMembers\": [{\"id\": \"c2\", \"user\": \"fan7\"}, {\"id\": \"c4\", \"user\": \"fan7\"}],"
            + "\"clubs\": ["
            + "{\"id\": \"c1\", \"clubName\": \"Rovers fans\", \"attentionCount\": \"12\", \"topicCount\": \"3\"},"
            + "{\"id\": \"c2\", \"clubName\": \"Rovers away days\", \"attentionCount\": \"5\", \"topicCount\": \"1\"},"
            + "{\"id\": \"c3\", \"clubName\": \"Old Rovers\", \"attentionCount\": \"2\", \"topicCount\": \"0\"},"
            + "{\"id\": \"c4\", \"clubName\": \"Rovers women\", \"attentionCount\": \"9\", \"topicCount\": \"4\"}],"
            + "\"posts\": ["
            + "{\"id\": \"p1\", \"contentTxt\": \"Rovers looked sharp today\", \"replyCount\": 4, \"createBy\": \"u1\"},"
            + "{\"id\": \"p2\", \"contentTxt\": \"Who starts for Rovers on Sunday?\", \"replyCount\": 2, \"createBy\": \"u2\"}]}";

    /**
     * Started in start for every test; theNextPageOfPostsComesAtTheListsEnd swaps it for another.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        // fan7 is the user of both seeded memberships, c2 and c4.
        PPUserAccessManager.signIn(new PPUserAccessManager.User("fan7", "fan7", null), new PPUserAccessManager.Access("t", "p"));
    }

    @After
    public void stop() {
        PPUserAccessManager.signOut();
        backend.stop();
    }

    /**
     * Rows without a follow view, such as post rows, add nothing, so the list holds one entry per
     * club row in row order.
     */
    private static List<Boolean> followed(View list) {
        List<Boolean> found = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            InfoFollowView follow = (InfoFollowView) ((ViewGroup) list).getChildAt(i).findViewById(R.id.img_attention);
            if (follow != null) {
                found.add(follow.followed);
            }
        }
        return found;
    }

    /**
     * isShown is false when the view or any ancestor is hidden; rows without the view add nothing.
     */
    private static List<Boolean> shown(View list, int id) {
        List<Boolean> found = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View view = ((ViewGroup) list).getChildAt(i).findViewById(id);
            if (view != null) {
                found.add(view.isShown());
            }
        }
        return found;
    }

    @Test
    public void theSearchRowsMoreOpensAllClubsAndPostsMarkedAsTheUserFollowsAndShowAllAddsTheRest() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoSearchActivity.class);
        // Opened with an empty keyword; the search word is typed and sent below.
        intent.putExtra(InfoSearchActivity.KEYWORDS_EXTRA, "");
        Activity search = Robolectric.buildActivity(InfoSearchActivity.class, intent).setup().get();
        settle();
        ((EditText) search.findViewById(R.id.et_search)).setText("rovers");
        Touch.tap(search.findViewById(R.id.tv_search));
        settle();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.general_rv);
        // The first result row gathers one club with its counts from attentionCount 12 and
        // topicCount 3, both posts with their reply counts 4 and 2, and the more link.
        assertEquals(Arrays.asList("Rovers fans", "12关注 | 3帖子", "Rovers looked sharp today", "4条跟帖",
                "Who starts for Rovers on Sunday?", "2条跟帖", "查看更多圈子、帖子"), texts(results.getChildAt(0), 0));

        Touch.tap(search.findViewById(R.id.ll_more));
        // The more link's recorded intent builds the screen.
        Activity more = Robolectric.buildActivity(MoreCirclepostActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView list = (RecyclerView) more.findViewById(R.id.general_rv);
        // Three of the four clubs come first; Rovers women waits for the show-all row.
        assertEquals(Arrays.asList("Rovers fans", "Rovers away days", "Old Rovers"), texts(list, R.id.tv_clubname));
        assertEquals(Arrays.asList("Rovers looked sharp today", "Who starts for Rovers on Sunday?"), texts(list, R.id.tv_topic_content));
        // Only c2 among these three is one of fan7's clubs.
        assertEquals(Arrays.asList(false, true, false), followed(list));
        // the posts carry no pictures: their rows show none
        assertEquals(Arrays.asList(false, false), shown(list, R.id.item_pic0_iv));

        // Row 3 follows the three club rows and is the one whose tap adds the remaining club.
        Touch.tap(list.getChildAt(3));
        settle();
        assertEquals(Arrays.asList("Rovers fans", "Rovers away days", "Old Rovers", "Rovers women"), texts(list, R.id.tv_clubname));
        // the clubs shown late keep the follow marks the user's clubs gave them
        assertEquals(Arrays.asList(false, true, false, true), followed(list));
    }

    private static Activity openMore(String word) throws Exception {
        // as the search results' club and post row's more button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreCirclepostActivity.class);
        // kw carries the search word.
        intent.putExtra("kw", word);
        Activity more = Robolectric.buildActivity(MoreCirclepostActivity.class, intent).setup().get();
        settle();
        return more;
    }

    @Test
    public void joiningAClubIsKeptForTheUserAndLeavingItDropsIt() throws Exception {
        RecyclerView list = (RecyclerView) openMore("rovers").findViewById(R.id.general_rv);
        // Follows c1, which fan7 had not joined.
        Touch.tap(list.getChildAt(0).findViewById(R.id.img_attention));
        settle();
        assertEquals(Arrays.asList(true, true, false), followed(list));
        // The store now has a membership for c1 and fan7, read back here by its club name.
        assertEquals("Rovers fans", Store.text(backend.store().mark("clubMembers", "id", "c1", "fan7"), "clubName"));

        // Taps c2, already followed, which leaves it.
        Touch.tap(list.getChildAt(1).findViewById(R.id.img_attention));
        settle();
        assertEquals(Arrays.asList(true, false, false), followed(list));
        // After leaving, the store has no c2 entry for fan7.
        assertEquals(null, backend.store().mark("clubMembers", "id", "c2", "fan7"));
    }

    @Test
    public void theNextPageOfPostsComesAtTheListsEnd() throws Exception {
        // The default backend is replaced by one holding 23 numbered posts and no clubs.
        backend.stop();
        StringBuilder posts = new StringBuilder("{\"posts\": [");
        for (int i = 1; i <= 23; i++) {
            // Each post gets id pN and text Rovers post N, for N from 1 to 23, with commas between
            // entries.
            posts.append(i > 1 ? "," : "").append("{\"id\": \"p").append(i).append("\", \"contentTxt\": \"Rovers post ").append(i).append("\"}");
        }
        backend = Backend.start(Store.load(new StringReader(posts.append("]}").toString())));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        RecyclerView list = (RecyclerView) openMore("rovers").findViewById(R.id.general_rv);
        // The item count of the first load, before any further page.
        int firstPage = list.getAdapter().getItemCount();
        // Scrolling to the last item reaches the list's end, which asks for the next page.
        list.smoothScrollToPosition(firstPage - 1);
        settle();
        // The list grows by three rows, the posts of the 23 that the first page left out.
        assertEquals(firstPage + 3, list.getAdapter().getItemCount());
        // Jumps to the new last item so its row is laid out and can be read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(texts(list, R.id.tv_topic_content).contains("Rovers post 23"));
    }
}
