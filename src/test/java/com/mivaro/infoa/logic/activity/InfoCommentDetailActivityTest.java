/*
 * Checks the comment screen of a picture set against a local backend. Each test seeds a Backend
 * from JSON text through serve, points the app's requests at it with the HostOverride property,
 * builds the activity with Robolectric, then alternates real sleeps with main-looper time in run
 * so the replies reach the views. layout measures the window at 1080 by 1920 so the lists create
 * their rows, and texts or floors walk the view tree to read them. stop signs out and stops the
 * backend after every test.
 */
package com.mivaro.infoa.logic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.mivaro.sports.modulepublic.widget.UserPhotoView;
import com.zalnera.module.login.Invocation.PPUserAccessManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The comment list of a picture set, with the extras its opener gives: the comments, and one written there. */
@RunWith(RobolectricTestRunner.class)
public class InfoCommentDetailActivityTest {

    /**
     * One picture set, content 1003, with a single comment on it, so the screen first shows one
     * row and a count of 1.
     */
    private static final String SEED = "{\"contents\": [{\"contentId\": \"1003\", \"contentType\": 2, \"title\": \"Derby day in pictures\"}],"
            + "\"comments\": [{\"commId\": \"c9\", \"contentId\": \"1003\", \"user\": \"fan7\", \"userId\": \"fan7\", \"userNickName\": \"fan7\","
            + " \"commContent\": \"Great shots\", \"createTime\": \"2026-12-13 22:00:00\"}]}";

    /**
     * Set by serve, which each test calls before building its activity; stop ends it.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        // Clears the tap guard of Touch before each test, so a tap made in an earlier test does
        // not weigh on the first one here.
        Touch.clearTapGuard();
    }

    private void serve(String seed) throws Exception {
        // Store.load reads the seed text and Backend.start serves it; the property then sends the
        // app's requests to that server, so both must be done before the activity is built.
        backend = Backend.start(Store.load(new StringReader(seed)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
    }

    @After
    public void stop() {
        // Signing out here keeps the user signed in by the first test from carrying into the next.
        PPUserAccessManager.signOut();
        backend.stop();
    }

    /**
     * Each round sleeps 50 ms of real time, for the backend's replies, then runs the main looper
     * 100 ms ahead; run(30) thus gives 1.5 s of real time and 3 s of looper time.
     */
    private static void run(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Without a measure and layout the lists hold no row views to read; both specs are EXACTLY, so
     * the window is 1080 by 1920 pixels.
     */
    private static void layout(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    /** The texts of the views of that id (any, for NO_ID) in view order. */
    private static List<String> texts(View view, int id, List<String> found) {
        // NO_ID matches every TextView; views are visited parent first, then each child in index
        // order, and hidden views are read too.
        if ((id == View.NO_ID || view.getId() == id) && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found;
    }

    @Test
    public void listsTheSetsCommentsAndKeepsAPostedOne() throws Exception {
        serve(SEED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoCommentDetailActivity.class);
        intent.putExtra("image_id", "1003");
        intent.putExtra("contenttype", "2");
        intent.putExtra("params_info_title", "Derby day in pictures");
        // setup() creates, starts, resumes and shows the activity; its data only arrives during
        // the run that follows.
        Activity activity = Robolectric.buildActivity(InfoCommentDetailActivity.class, intent).setup().get();
        run(30);
        layout(activity);
        View screen = activity.getWindow().getDecorView();
        assertEquals(Arrays.asList("Great shots"), texts(screen, R.id.remark_ptv, new ArrayList<String>()));
        // The count label may be any TextView, so this search uses NO_ID.
        assertTrue(texts(screen, View.NO_ID, new ArrayList<String>()).contains("1条评论"));

        // The comment below is posted while this user is signed in.
        PPUserAccessManager.signIn(new PPUserAccessManager.User("tester", "Tester", null), new PPUserAccessManager.Access("token", "ppi"));
        Touch.tap(activity.findViewById(R.id.tv_comment_text));
        // 25 rounds move the main looper 2.5 s ahead, past that 2 s window, before the send button
        // is tapped.
        run(25); // the send button drops taps within 2 s of the last one
        // The comment box is a fragment tagged infoSend; findFragmentByTag gives null if the tap
        // did not show it, and the next line then fails.
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("infoSend");
        ((EditText) dialog.getView().findViewById(R.id.info_send_et)).setText("Lovely light");
        Touch.tap(dialog.getView().findViewById(R.id.comment_send_tv));
        run(20);
        layout(activity);

        // The store now holds the seeded comment c9 and the posted one, two for content 1003.
        assertEquals(2, backend.store().count("comments", "contentId", "1003"));
        // The new comment is listed above the older one, and the count label goes from 1 to 2.
        assertEquals(Arrays.asList("Lovely light", "Great shots"), texts(screen, R.id.remark_ptv, new ArrayList<String>()));
        assertTrue(texts(screen, View.NO_ID, new ArrayList<String>()).contains("2条评论"));
    }

    /** The floor numbers that the comment rows show, in view order. */
    private static List<String> floors(View view, List<String> found) {
        // isShown is true only if the view and all its ancestors are visible, so the floor texts
        // of hidden rows or hidden floor labels are left out.
        if (view instanceof UserPhotoView && view.isShown() && ((UserPhotoView) view).floorText.isShown()) {
            found.add(((UserPhotoView) view).floorText.getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                floors(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void thePictureSetsCommentsShowTheirFloorsCountedFromTheTotal() throws Exception {
        // Two comments on the set, c1 written before c2, and one picture so the set's page has a
        // page to show.
        serve("{\"contents\": [{\"contentId\": \"1003\", \"contentType\": 2, \"title\": \"Derby day in pictures\","
                + " \"pictures\": [\"http://127.0.0.1:9/1.jpg\"]}],"
                + "\"comments\": [{\"commId\": \"c1\", \"contentId\": \"1003\", \"user\": \"fan7\", \"userId\": \"fan7\", \"userNickName\": \"fan7\","
                + " \"commContent\": \"Lovely shots\", \"createTime\": \"2026-12-13 20:30:00\"},"
                + "{\"commId\": \"c2\", \"contentId\": \"1003\", \"user\": \"fan8\", \"userId\": \"fan8\", \"userNickName\": \"fan8\","
                + " \"commContent\": \"The third one!\", \"createTime\": \"2026-12-13 20:40:00\"}]}");
        // Robolectric records the started activity instead of launching it, so the intent is taken
        // back and built by hand.
        InfoItemJump.openAtlas(RuntimeEnvironment.getApplication(), "1003", "0", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(InfoPhotosActivity.class, intent).setup().get();
        run(30);
        Touch.tap(activity.findViewById(R.id.iv_comment));
        // Floors count down from the total: with 2 comments listed newest first, the rows get 2
        // and then 1.
        layout(activity);

        // the newest of the two comments is the second floor
        assertEquals(Arrays.asList("2", "1"), floors(activity.getWindow().getDecorView(), new ArrayList<String>()));
    }
}
