/*
 * Opens the red packet page through its app link against a local backend seeded from one JSON
 * text, lets the page's requests finish, then reads what the page shows. Each test may sign a user
 * in first. It then either collects the visible texts with shown, checks where a ticket's texts
 * lie with places, or taps views and inspects the share sheet that opens. The device id is set to
 * dev-9, so awards seeded with that id belong to this device. After every test, stop signs the
 * user out and stops the backend, so no session or server carries over to the next test.
 */
package com.mivaro.infoa.info_red_packets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.info_red_packets.stars.activity.InfoStarsRedPacketsActivity;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.widget.popwindow.SharePopupWindow;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnera.module.login.Invocation.PPUserAccessManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The red packet page: the activity's sum and what is left of it, the packets this device drew once signed in, and a ticket's share. */
@RunWith(RobolectricTestRunner.class)
public class InfoStarsRedPacketsActivityTest {

    /**
     * Holds one activity with a sum of 10000 and two awards: 88 to dev-9 and 12 to dev-2. Only the
     * first award carries this device's id, and neither is marked isSelf.
     */
    private static final String ACTIVITY = "{\"redPackets\": [{\"activityId\": \"r1\", \"isflag\": 0, \"activityStartTime\": \"1000\", \"activityEndTime\": \"4102444800000\","
            + " \"startDate\": \"12-01\", \"endDate\": \"12-31\", \"sumAmount\": \"10000\"}],"
            + " \"awards\": [{\"deviceId\": \"dev-9\", \"awardRecordAmount\": \"88\", \"isSelf\": \"0\"},"
            + " {\"deviceId\": \"dev-2\", \"awardRecordAmount\": \"12\", \"isSelf\": \"0\"}]}";

    /**
     * Like ACTIVITY, but its single award to dev-9 is marked isSelf 1 and shareFlag 1 and carries
     * a share title and a URL. The share test expects the sheet to hold that URL.
     */
    private static final String SHAREABLE = "{\"redPackets\": [{\"activityId\": \"r2\", \"isflag\": 0, \"activityStartTime\": \"1000\", \"activityEndTime\": \"4102444800000\","
            + " \"startDate\": \"02-01\", \"endDate\": \"02-07\", \"sumAmount\": \"500\"}],"
            + " \"awards\": [{\"deviceId\": \"dev-9\", \"awardRecordAmount\": \"20\", \"awardSurplusAmount\": \"15\", \"isSelf\": \"1\", \"shareFlag\": 1,"
            + " \"shareTitle\": \"发红包给亲友\", \"shareUrl\": \"https://share.example/r2\"}]}";

    /**
     * Each test starts this anew, either through open or directly, and stop stops it.
     */
    private Backend backend;

    @After
    public void stop() {
        // Signing out first keeps a user signed in by one test from being seen by the next.
        PPUserAccessManager.signOut();
        backend.stop();
    }

    private Activity open(String seed) throws Exception {
        backend = Backend.start(Store.load(new StringReader(seed)));
        // The host property is set before the activity is built, so the page's requests reach this
        // backend and not the default host.
        System.setProperty(HostOverride.PROPERTY, backend.url());
        // ANDROID_ID dev-9 matches the deviceId of the awards meant for this device. In ACTIVITY
        // that is only the 88 award.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-9");
        Intent intent = SchemeRouter.parse(RuntimeEnvironment.getApplication(), "pptvsports://page/news/redpacket/?video_id=v1", SchemeRouter.TARGET_NATIVE);
        Activity activity = Robolectric.buildActivity(InfoStarsRedPacketsActivity.class, intent).setup().get();
        // Runs twenty rounds. Each sleeps 50 ms of real time for answers from other threads, then
        // runs 100 ms of main looper time for posted callbacks. That is about 1 s real and 2 s
        // looper time in all, so the page's data has arrived before it is read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    /**
     * Appends the non-empty text of each visible TextView under view to into, depth-first, and
     * returns into. A view that is not VISIBLE is skipped together with its whole subtree. The
     * order matters because tests read texts by their index after a label.
     */
    private static List<String> shown(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void signedOutTheSumIsNamedAndWhatRemainsIsShownDigitByDigit() throws Exception {
        List<String> texts = shown(open(ACTIVITY).findViewById(R.id.fl_redpackets_main), new ArrayList<String>());
        assertTrue(texts.toString(), texts.contains("红包总额10000元，剩余") && texts.contains("活动时间：12-01 - 12-31"));
        // Joins the seven texts that follow the label. The awards 88 and 12 add to 100, and 10000
        // less 100 is 9900, which seven digits show as 0009900.
        assertEquals("0009900", String.join("", texts.subList(texts.indexOf("红包总额10000元，剩余") + 1, texts.indexOf("红包总额10000元，剩余") + 8)));
    }

    @Test
    public void signedInThePacketsThisDeviceDrewAreListed() throws Exception {
        // The user is signed in before open, so the page loads in the signed-in state.
        PPUserAccessManager.signIn(new PPUserAccessManager.User("fan7", "fan7", null), new PPUserAccessManager.Access("token", "ppi"));
        Activity activity = open(ACTIVITY);
        RecyclerView tickets = (RecyclerView) activity.findViewById(R.id.rv_redpackets_tickets);
        // Expects one item, because only the 88 award has deviceId dev-9.
        assertEquals(1, tickets.getAdapter().getItemCount());
        View screen = activity.getWindow().getDecorView();
        // Measures and lays out the decor view at exactly 1080 by 1920 pixels. This gives the
        // ticket list a real height and its texts real screen positions for the checks below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertTrue(tickets.isShown() && tickets.getHeight() > 0);
        assertEquals(1, tickets.getChildCount());
        // the ticket's texts lie apart
        List<Rect> texts = places(tickets.getChildAt(0), new ArrayList<Rect>());
        // Checks each pair once, with j starting after i, so n texts take n(n-1)/2 checks. Any
        // overlapping pair fails, and both rects are printed.
        for (int i = 0; i < texts.size(); i++) {
            for (int j = i + 1; j < texts.size(); j++) {
                assertTrue(texts.get(i) + " " + texts.get(j), !Rect.intersects(texts.get(i), texts.get(j)));
            }
        }
    }

    /** Where the shown texts under view lie on the screen. */
    private static List<Rect> places(View view, List<Rect> into) {
        // Unlike shown, this descends into every child and filters with isShown, which is false
        // when the view or any ancestor is not visible. getGlobalVisibleRect fills at with the
        // on-screen part of the view.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            Rect at = new Rect();
            view.getGlobalVisibleRect(at);
            into.add(at);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            places(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void withNoActivityNoAmountIsShown() throws Exception {
        // The empty seed has no redPackets and no awards, so no text with the yuan sign 元 may
        // appear.
        List<String> texts = shown(open("{}").findViewById(R.id.fl_redpackets_main), new ArrayList<String>());
        assertTrue(texts.toString(), !texts.toString().contains("元"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void touchingATicketsShareArrowThenWeixinSharesThatTicketOnce() throws Exception {
        PPUserAccessManager.signIn(new PPUserAccessManager.User("fan7", "fan7", null), new PPUserAccessManager.Access("token", "ppi"));
        // Tapping the ticket's share arrow should open a SharePopupWindow. The application's
        // latest popup is taken as that sheet.
        Touch.tap(open(SHAREABLE).findViewById(R.id.iv_ticket_share_right));
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet instanceof SharePopupWindow && sheet.isShowing());
        // the ticket's platforms are WeChat and Moments: no 微博
        List<String> offered = shown(sheet.getContentView(), new ArrayList<String>());
        assertTrue(offered.contains("微信") && offered.contains("朋友圈") && !offered.contains("微博"));
        // shareEntity is private, so reflection reads the entity the sheet will share. Its URL is
        // compared here, and its identity is compared after the tap.
        Field entity = SharePopupWindow.class.getDeclaredField("shareEntity");
        entity.setAccessible(true);
        ShareEntity ticket = (ShareEntity) entity.get(sheet);
        assertEquals("https://share.example/r2", ticket.url);
        // As the assertions read it, each recorded share holds the platform at index 0 and the
        // entity at index 1. Clearing the list first means the count below comes from this one tap
        // alone.
        List<Object[]> shares = UMShareAPI.get(null).shares;
        shares.clear();
        // The platforms row is the first child of the sheet's content, and 微信 is its first entry.
        ViewGroup platforms = (ViewGroup) ((ViewGroup) sheet.getContentView()).getChildAt(0);
        assertEquals("微信", ((TextView) platforms.getChildAt(0)).getText().toString());
        Touch.tap(platforms.getChildAt(0));
        assertEquals(1, shares.size());
        // == checks identity: the share must receive the very ShareEntity the sheet holds.
        assertTrue(shares.get(0)[0] == SHARE_MEDIA.WEIXIN && shares.get(0)[1] == ticket);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void touchingCancelAcrossTheSheetClosesIt() throws Exception {
        PPUserAccessManager.signIn(new PPUserAccessManager.User("fan7", "fan7", null), new PPUserAccessManager.Access("token", "ppi"));
        Activity activity = open(SHAREABLE);
        Touch.tap(activity.findViewById(R.id.iv_ticket_share_right));
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup content = (ViewGroup) sheet.getContentView();
        // Cancel is the last child of the sheet's content. It must be as wide as the window's
        // decor view, so it reaches across the sheet.
        TextView cancel = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("取消", cancel.getText().toString());
        assertEquals(activity.getWindow().getDecorView().getWidth(), cancel.getWidth());
        Touch.tap(cancel);
        assertTrue(!sheet.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void signedInAPacketOfTenPointZeroFiveShowsItsCents() throws Exception {
        PPUserAccessManager.signIn(new PPUserAccessManager.User("fan7", "fan7", null), new PPUserAccessManager.Access("token", "ppi"));
        // Seeds a single award of 10.05 to dev-9. The ticket must show both decimals, as 10.05元.
        Activity activity = open("{\"redPackets\": [{\"activityId\": \"r3\", \"isflag\": 0, \"activityStartTime\": \"1000\", \"activityEndTime\": \"4102444800000\","
                + " \"startDate\": \"03-01\", \"endDate\": \"03-31\", \"sumAmount\": \"100\"}],"
                + " \"awards\": [{\"deviceId\": \"dev-9\", \"awardRecordAmount\": \"10.05\", \"isSelf\": \"0\"}]}");
        List<String> texts = shown(activity.findViewById(R.id.rv_redpackets_tickets), new ArrayList<String>());
        assertTrue(texts.toString(), texts.contains("10.05元"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void touchingBackBeforeTheVideoStartsClosesThePage() throws Exception {
        // Sets up like open, but sets no device id and does not idle the looper, so the back tap
        // happens before any delayed work runs.
        backend = Backend.start(Store.load(new StringReader(ACTIVITY)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Intent intent = SchemeRouter.parse(RuntimeEnvironment.getApplication(), "pptvsports://page/news/redpacket/?video_id=v1", SchemeRouter.TARGET_NATIVE);
        ActivityController<InfoStarsRedPacketsActivity> page = Robolectric.buildActivity(InfoStarsRedPacketsActivity.class, intent).setup();
        // the player starts the video 350 ms after it shows; the user leaves before that
        Touch.tap(page.get().findViewById(R.id.iv_left_img));
        // The back tap must finish the page at once.
        assertTrue(page.get().isFinishing());
        // Drives the page through pause, stop and destroy, then runs one second of looper time,
        // well past the 350 ms start. A start posted earlier would therefore run after
        // destruction, and the test passes only if the page ends up destroyed without an error.
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.get().isDestroyed());
    }
}
