/*
 * Drives the authors' channel screen under Robolectric against a local backend seeded per test,
 * and checks which authors each column lists and how following works around sign-in. Each test
 * loads a JSON seed into a Store, starts a Backend on it and points the app's host at it before
 * building the activity. settle lets replies arrive and the main looper run. shown then lays the
 * window out so list rows exist before a test reads texts or finds rows. The sign-in tests follow
 * an author while signed out, then complete or back out of the sign-in page that the tap started.
 */
package com.mivaro.infoa.logic.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.activity.LoginActivity;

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

/** The authors' channel: the columns on the left, the authors of the chosen column on the right. */
@RunWith(RobolectricTestRunner.class)
public class ExtremeChannelActivityTest {

    /**
     * Set by each test, since every test seeds its own store; stop shuts it down.
     */
    private Backend backend;

    /**
     * The sign-in state and Touch's tap guard are static, so they are reset here along with the
     * backend; otherwise one test's session or taps could reach the next test.
     */
    @After
    public void stop() throws Exception {
        backend.stop();
        PPUserAccessManager.signOut();
        Touch.clearTapGuard();
    }

    /**
     * Twenty rounds of a real 50 ms sleep plus 100 ms of main-looper time. That gives about one
     * second of wall time for work on other threads, such as backend replies, and two seconds of
     * looper time for callbacks and delays the app posts.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static List<String> shown(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The whole window is laid out at 1080 by 1920 pixels before reading, because a
        // RecyclerView creates its rows only during layout; without this the lists would have no
        // children to read or tap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return texts(screen, new ArrayList<String>());
    }

    private static List<String> texts(View view, List<String> into) {
        // A view that is invisible or gone hides its whole subtree, so recursion stops here and
        // the texts of its children are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        // Empty texts are skipped; any TextView subclass, such as an EditText, is read too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        // Children are visited in order, so texts come out depth-first in view order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * The seed gives each of two columns exactly one author, so the right list shows only the
     * chosen column's author; the first column is expected to be chosen on open.
     */
    @Test
    public void eachColumnListsItsOwnAuthors() throws Exception {
        backend = Backend.start(Store.load(new StringReader("{\"columns\": [{\"displayTypeId\": 1, \"systematicName\": \"Reporters\"}, {\"displayTypeId\": 2, \"systematicName\": \"Columnists\"}],"
                + " \"authors\": [{\"authorId\": \"a1\", \"nickName\": \"Pitch Desk\", \"displayTypeId\": 1, \"introductionRemark\": \"Match reports from the ground.\"},"
                + " {\"authorId\": \"a2\", \"nickName\": \"Lena Park\", \"displayTypeId\": 2, \"introductionRemark\": \"Writes about young players.\"}]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Activity activity = Robolectric.buildActivity(ExtremeChannelActivity.class, new Intent()).setup().get();
        settle();
        List<String> first = shown(activity);
        // The list itself is the failure message, so a failing run shows everything that was on
        // screen.
        assertTrue(first.toString(), first.contains("Reporters") && first.contains("Columnists") && first.contains("Pitch Desk") && !first.contains("Lena Park"));

        // Child 1 of the laid-out left menu is the second column's row; its title is tapped to
        // choose that column.
        Touch.tap(((RecyclerView) activity.findViewById(R.id.recycler_left_menu)).getChildAt(1).findViewById(R.id.tv_menu_title));
        settle();
        List<String> second = shown(activity);
        assertTrue(second.toString(), second.contains("Lena Park") && second.contains("Writes about young players.") && !second.contains("Pitch Desk"));
    }

    /** The follow mark of the author row named name on the authors' list. */
    private static InfoFollowView mark(Activity activity, String name) {
        // Only rows the list has laid out are searched, so callers run shown first; the nickname
        // must match exactly.
        RecyclerView list = activity.findViewById(R.id.general_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.author_nickname)).getText().toString())) {
                return row.findViewById(R.id.img_attention);
            }
        }
        throw new AssertionError("no row of " + name);
    }

    private static void signInOnTheOpenedSignInPage(String user) {
        // The follow tap started the sign-in page through the application, so its intent is the
        // next one Robolectric recorded there; building LoginActivity from it runs that page.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ViewGroup page = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(LoginActivity.class, login).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) page.getChildAt(0)).setText(user);
        // Idling lets work posted by the text change finish before the page's second child is
        // tapped to submit.
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(page.getChildAt(1));
    }

    /**
     * The seed's only follow belongs to another user, rival, on Lena Park, so Lena's mark must
     * stay off for fan7. Only the pending follow of Pitch Desk may run after sign-in.
     */
    @Test
    public void followIsKeptForTheUserWhoSignedIn() throws Exception {
        backend = Backend.start(Store.load(new StringReader("{\"columns\": [{\"displayTypeId\": 1, \"systematicName\": \"Reporters\"}],"
                + " \"authors\": [{\"authorId\": \"a1\", \"nickName\": \"Pitch Desk\", \"displayTypeId\": 1}, {\"authorId\": \"a2\", \"nickName\": \"Lena Park\", \"displayTypeId\": 1}],"
                + " \"follows\": [{\"authorId\": \"a2\", \"user\": \"rival\"}]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Activity activity = Robolectric.buildActivity(ExtremeChannelActivity.class, new Intent()).setup().get();
        settle();
        // Laid out so that mark can find the rows.
        shown(activity);
        Touch.tap(mark(activity, "Pitch Desk").findViewById(R.id.iv_follow_status));
        // signed out, the tap opens the sign-in page; signing in there runs the follow
        signInOnTheOpenedSignInPage("fan7");
        settle();
        shown(activity);
        // A fresh layout after settle rebinds the rows, so followed is read from rows bound after
        // the sign-in.
        assertTrue(mark(activity, "Pitch Desk").followed);
        assertFalse(mark(activity, "Lena Park").followed);
    }

    /**
     * After one sign-in is backed out of and a second is started from another author, only the
     * author tapped last may end up followed.
     */
    @Test
    public void signingInAfterBackingOutOfAnEarlierSignInFollowsOnlyTheAuthorTappedLast() throws Exception {
        backend = Backend.start(Store.load(new StringReader("{\"columns\": [{\"displayTypeId\": 1, \"systematicName\": \"Reporters\"}],"
                + " \"authors\": [{\"authorId\": \"a1\", \"nickName\": \"Pitch Desk\", \"displayTypeId\": 1}, {\"authorId\": \"a2\", \"nickName\": \"Lena Park\", \"displayTypeId\": 1}]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Activity activity = Robolectric.buildActivity(ExtremeChannelActivity.class, new Intent()).setup().get();
        settle();
        shown(activity);
        // signed out, following Pitch Desk opens the sign-in page, which the user leaves with back
        Touch.tap(mark(activity, "Pitch Desk").findViewById(R.id.iv_follow_status));
        // The first sign-in page is built from its recorded intent and left with back; idling then
        // runs whatever leaving it posts.
        Robolectric.buildActivity(LoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(mark(activity, "Lena Park").findViewById(R.id.iv_follow_status));
        signInOnTheOpenedSignInPage("fan7");
        settle();
        shown(activity);
        assertTrue(mark(activity, "Lena Park").followed);
        assertFalse(mark(activity, "Pitch Desk").followed);
        // Beyond the screen, the store's lookup finds no a1 follow for fan7, so the follow from
        // the abandoned sign-in was not sent either.
        assertTrue(backend.store().mark("follows", "authorId", "a1", "fan7") == null);
    }

    /**
     * The second column's displayTypeId 5 matches no author in the seed, so choosing it gives an
     * empty list with the 去关注 prompt. That prompt's button leads back to the first column, whose
     * author then shows.
     */
    @Test
    public void anEmptyFollowedColumnLeadsToTheFirstColumn() throws Exception {
        backend = Backend.start(Store.load(new StringReader("{\"columns\": [{\"displayTypeId\": 1, \"systematicName\": \"Reporters\"}, {\"displayTypeId\": 5, \"systematicName\": \"我的关注\"}],"
                + " \"authors\": [{\"authorId\": \"a1\", \"nickName\": \"Pitch Desk\", \"displayTypeId\": 1}]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Activity activity = Robolectric.buildActivity(ExtremeChannelActivity.class, new Intent()).setup().get();
        settle();
        shown(activity);
        Touch.tap(((RecyclerView) activity.findViewById(R.id.recycler_left_menu)).getChildAt(1).findViewById(R.id.tv_menu_title));
        settle();
        List<String> none = shown(activity);
        assertTrue(none.toString(), none.contains("去关注") && !none.contains("Pitch Desk"));

        Touch.tap(activity.findViewById(R.id.go_to_attention));
        settle();
        assertTrue(shown(activity).contains("Pitch Desk"));
    }
}
