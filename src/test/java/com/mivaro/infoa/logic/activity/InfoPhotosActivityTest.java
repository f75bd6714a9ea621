/*
 * Checks the picture set screen opened the way a feed item opens it, through
 * InfoItemJump.openAtlas for content 1003. start seeds a Backend with three pictures, two comments
 * and one like and points the app at it; open takes the recorded intent, builds
 * InfoPhotosActivity, settles it and lays it out. The tests then read the pager's pages, the
 * comment list reached from the bar's icon, and the header's like and share row, checking both the
 * views and what the backend's store holds. stop ends the backend after each test.
 */
package com.mivaro.infoa.logic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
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

/** The picture set page as a feed item of the set opens it. */
@RunWith(RobolectricTestRunner.class)
public class InfoPhotosActivityTest {

    /**
     * Content 1003 with three picture addresses, comments c1 and c2 where c2 is the later one, and
     * one like by fan9.
     */
    private static final String SEED = "{\"contents\": [{\"contentId\": \"1003\", \"contentType\": 2, \"title\": \"Derby day in pictures\","
            + " \"pictures\": [\"http://127.0.0.1:9/1.jpg\", \"http://127.0.0.1:9/2.jpg\", \"http://127.0.0.1:9/3.jpg\"]}],"
            + "\"comments\": [{\"commId\": \"c1\", \"contentId\": \"1003\", \"user\": \"fan7\", \"userId\": \"fan7\", \"userNickName\": \"fan7\","
            + " \"commContent\": \"Lovely shots\", \"createTime\": \"2026-12-13 20:30:00\"},"
            + "{\"commId\": \"c2\", \"contentId\": \"1003\", \"user\": \"fan8\", \"userId\": \"fan8\", \"userNickName\": \"fan8\","
            + " \"commContent\": \"The third one!\", \"createTime\": \"2026-12-13 20:40:00\"}],"
            + "\"likes\": [{\"contentId\": \"1003\", \"user\": \"fan9\"}]}";

    private Backend backend;

    @Before
    public void start() throws Exception {
        // Started before every test so open finds its data; the property must be set before any
        // activity is built.
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * openAtlas only records a start under Robolectric; the class name check proves it targets
     * InfoPhotosActivity before the intent is built.
     */
    private static Activity open() throws Exception {
        InfoItemJump.openAtlas(RuntimeEnvironment.getApplication(), "1003", "0", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InfoPhotosActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(InfoPhotosActivity.class, intent).setup().get();
        settle();
        layout(activity);
        return activity;
    }

    private static void layout(Activity activity) {
        layout(activity, 1080, 1920);
    }

    /**
     * Measures the window EXACTLY at the given size and lays it out, so a test can match its
     * screen qualifiers.
     */
    private static void layout(Activity activity, int width, int height) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
    }

    /** The texts of the shown views of that id in view order. */
    private static List<String> texts(View view, int id, List<String> found) {
        // A view that is not VISIBLE ends the walk for its subtree, and only views with exactly
        // this id count; there is no match-all id here.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view.getId() == id && view instanceof TextView) {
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
    public void pictureSetShowsEachOfItsPicturesOnAPage() throws Exception {
        Activity activity = open();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.photo_pager);
        // One page per picture address in the seed.
        assertEquals(3, pager.getAdapter().getCount());
        // More than half of the 1920 pixel window height.
        assertTrue(pager.getHeight() > 1920 / 2);
        // the pictures can't load here: the page of each shows its placeholder, within the pager
        for (int i = 0; i < pager.getChildCount(); i++) {
            View placeholder = pager.getChildAt(i).findViewById(R.id.iv_load_logo);
            // getTop and getBottom are relative to the placeholder's parent page, so they are
            // compared with the pager's own height.
            assertTrue(placeholder.isShown() && placeholder.getTop() > 0 && placeholder.getBottom() < pager.getHeight());
        }
    }

    @Test
    public void theCommentIconOfTheBarScrollsToTheSetsComments() throws Exception {
        Activity activity = open();
        // 2 is the count of the two seeded comments.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_comment_count)).getText().toString());

        Touch.tap(activity.findViewById(R.id.iv_comment));
        layout(activity);

        // c2, written later, is listed above c1.
        assertEquals("[The third one!, Lovely shots]", texts(activity.getWindow().getDecorView(), R.id.remark_ptv, new ArrayList<String>()).toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theLikeAndShareRowOfTheSetLikesAndShares() throws Exception {
        Activity activity = open();
        // Lays out again at 360 by 640 pixels to match this test's qualifiers instead of the 1080
        // by 1920 that open used.
        layout(activity, 360, 640);
        // the reader scrolls the list below the pictures up to the header's like and share row
        RecyclerView list = activity.findViewById(R.id.general_rv);
        int[] listAt = new int[2];
        int[] praiseAt = new int[2];
        list.getLocationInWindow(listAt);
        activity.findViewById(R.id.ll_praise).getLocationInWindow(praiseAt);
        // The gap between the two window positions is how far the list must scroll to bring the
        // praise row to the list's top; the layout after it moves the views there.
        list.scrollBy(0, praiseAt[1] - listAt[1]);
        layout(activity, 360, 640);
        TextView count = activity.findViewById(R.id.tv_praise_num);
        // 1 from the single seeded like.
        assertEquals("1", count.getText().toString());

        // Clears the tap guard of Touch before the like tap.
        Touch.clearTapGuard();
        Touch.tap(activity.findViewById(R.id.ll_praise));
        settle();
        assertEquals("2", count.getText().toString());
        // The seeded like and this one: 2 for content 1003, the same number the label shows.
        assertEquals(2, backend.store().count("likes", "contentId", "1003"));
        // The share API keeps each share as an array of the platform and the ShareEntity; clearing
        // it first leaves only this tap's entry.
        List<Object[]> shares = UMShareAPI.get(activity).shares;
        shares.clear();
        Touch.tap(activity.findViewById(R.id.ll_pyq));
        assertEquals(1, shares.size());
        // The single share names its platform and carries the set's seeded title.
        assertTrue(shares.get(0)[0] == SHARE_MEDIA.WEIXIN_CIRCLE && "Derby day in pictures".equals(((ShareEntity) shares.get(0)[1]).title));
    }

    /**
     * 30 rounds: 1.5 s of real time for replies and 3 s of main-looper time.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
