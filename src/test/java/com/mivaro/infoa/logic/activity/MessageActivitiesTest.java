/*
 * Checks the three message screens, for comments, praise and follows, against a local backend.
 * open starts a Backend with the given seed, points the app at it, builds the screen with an empty
 * intent and runs 20 rounds of sleeping and looper time so the list arrives. list lays out the
 * window and returns the message list, and texts reads a row's visible labels. Tests sign in first
 * when the screen needs a user, and stop signs out and stops the last backend.
 */
package com.mivaro.infoa.logic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.zalnera.module.login.Invocation.PPUserAccessManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The user's interactive messages, listed from the backend by the three message screens. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivitiesTest {

    /**
     * Messages by box: m1 and m2 in the comment box, m2 later by its time of 200 and with its
     * topic marked deleted, and m3 in the praise box.
     */
    private static final String SEED = "{\"messages\": ["
            + "{\"box\": \"comment\", \"time\": 100, \"id\": \"m1\", \"type\": 201, \"doUserInfo\": {\"nickname\": \"fan7\"}, \"remarkContent\": \"What a header!\", \"topicTitle\": \"Harbour City win the derby 2-1\", \"replyCall\": \"pptvsports://page/news/detail/?content_id=1001&contenttype=1\", \"call\": \"pptvsports://page/news/detail/?content_id=1001&contenttype=1\"},"
            + "{\"box\": \"comment\", \"time\": 200, \"id\": \"m2\", \"type\": 201, \"topicDel\": 1, \"doUserInfo\": {\"nickname\": \"blue_wall\"}, \"remarkContent\": \"Gone now\", \"call\": \"pptvsports://page/news/detail/?content_id=1009&contenttype=1\"},"
            + "{\"box\": \"praise\", \"time\": 300, \"id\": \"m3\", \"type\": 207, \"doUserInfo\": {\"nickname\": \"blue_wall\"}, \"remarkContent\": \"We deserved a draw.\"}"
            + "]}";

    private Backend backend;

    /**
     * Each call starts a new Backend and replaces the field, so a test that opens twice must stop
     * the first one itself; the 20 rounds give 1 s of real time and 2 s of looper time.
     */
    private <T extends Activity> T open(Class<T> screen, String seed) throws Exception {
        backend = Backend.start(Store.load(new StringReader(seed)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        T activity = Robolectric.buildActivity(screen, new Intent()).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    private static void signIn() {
        PPUserAccessManager.signIn(new PPUserAccessManager.User("fan7", "fan7", null), new PPUserAccessManager.Access("token", "ppi"));
    }

    private static List<String> texts(View view, List<String> into) {
        // Visibility is checked on each TextView alone, not on its parents; empty texts are
        // skipped.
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

    private static RecyclerView list(Activity activity) {
        View screen = activity.getWindow().getDecorView(); // the whole screen, so a touch finds the rows where they lie
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return (RecyclerView) activity.findViewById(R.id.general_rv);
    }

    @After
    public void stop() {
        PPUserAccessManager.signOut();
        // Null when a test failed before open started a backend.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void commentsAreListedNewestFirstAndATapOpensTheContentUnlessItIsDeleted() throws Exception {
        signIn();
        MessageCommentActivtiy activity = open(MessageCommentActivtiy.class, SEED);
        RecyclerView list = list(activity);
        // Rows 0 and 1 are the first two row views after layout.
        List<String> first = texts(list.getChildAt(0), new ArrayList<String>());
        List<String> second = texts(list.getChildAt(1), new ArrayList<String>());
        // m2, with the later time of 200, is the first row.
        assertTrue(first.toString(), first.contains("blue_wall") && first.contains("Gone now"));
        assertTrue(second.toString(), second.contains("fan7") && second.contains("评论了你的文章") && second.contains("What a header!"));

        // Tapping the row whose topic is deleted starts no activity.
        Touch.tap(list.getChildAt(0).findViewById(R.id.reply_content));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer together count as one
        // list lays the window out again before the row is read, so the tap lands where the row
        // now lies.
        Touch.tap(list(activity).getChildAt(1).findViewById(R.id.reply_content));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The detail screen's content_id, 1001, comes from m1's call link.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().startsWith("com.mivaro.infoa.info_detail.activity."));
        assertEquals("1001", next.getStringExtra("content_id"));

        // Another second of looper time sets the reply tap apart from the last tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Touch.tap(list(activity).getChildAt(1).findViewById(R.id.reply_btn)); // 回复: the comment's reply link
        // m1's reply link names content 1001 as well.
        assertEquals("1001", shadowOf(activity).getNextStartedActivity().getStringExtra("content_id"));
    }

    @Test
    public void praiseShowsTheLikedCommentAndAnEmptyFollowBoxSaysSo() throws Exception {
        signIn();
        // The praise row shows its action label and m3's comment text.
        List<String> shown = texts(list(open(MessagePraiseActivity.class, SEED)).getChildAt(0), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("赞了你的评论") && shown.contains("We deserved a draw."));
        // Stopped here because the next open starts another backend in its place.
        backend.stop();
        // No seeded message is in a follow box, so the screen shows its empty-state text.
        assertTrue(texts(open(MessageAttentionActivity.class, SEED).getWindow().getDecorView(), new ArrayList<String>()).contains("暂无更多关注"));
    }

    @Test
    public void signedOutTheCommentsWaitForTheSignInPage() throws Exception {
        // No user is signed in for this test.
        MessageCommentActivtiy activity = open(MessageCommentActivtiy.class, SEED);
        // The sign-in page's start is recorded on the application, and the list stays empty.
        Intent login = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.zalnera.module.login.activity.LoginActivity", login.getComponent().getClassName());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.general_rv)).getAdapter().getItemCount());
    }
}
