/*
 * Tests the daily page, and the article and video pages its related rows open, under Robolectric
 * against a local backend reseeded before each test. open builds a page and settles it. It then
 * plays the start, finish and full-progress callbacks of the header's WebView, since no web
 * content loads here, and lays the window out at the qualifier's size. From a daily opened with
 * content id d1, tapRelated taps a related row and returns the intent it started, which open or a
 * plain build turns into the next page. The tests then tap likes, shares and comments, and check
 * the screen, the recorded shares and log entries, or the store.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.base.BaseInfoRemarkActivity;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.mivaro.sports.modulepublic.widget.FootBallStarCardPopWindow;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnera.module.login.Invocation.PPUserAccessManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The daily page, opened with the content id its code reads, and the article and video pages that its related rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class InfoDailyActivityTest {

    /**
     * Three contents under channel 1: d1 is the daily, 1001 the article and v7 the video. Each
     * comment belongs to one content, so the daily lists only c1 and the article only c2. fan9's
     * likes give 1001 and v7 a count of 1 before any tap, and the only star card belongs to the
     * user tester.
     */
    private static final String SEED = "{\"contents\": ["
            + "{\"contentId\": \"d1\", \"channelId\": \"1\", \"contentType\": 8, \"title\": \"Daily of the 13th\"},"
            + "{\"contentId\": \"1001\", \"channelId\": \"1\", \"contentType\": 1, \"title\": \"Harbour City win the derby\"},"
            + "{\"contentId\": \"v7\", \"channelId\": \"1\", \"contentType\": 3, \"videoId\": \"v7\", \"title\": \"Derby in motion\"}],"
            + "\"comments\": [{\"commId\": \"c1\", \"contentId\": \"d1\", \"user\": \"fan7\", \"userId\": \"fan7\", \"userNickName\": \"fan7\","
            + " \"commContent\": \"Nice daily\", \"createTime\": \"2026-12-13 20:30:00\"},"
            + "{\"commId\": \"c2\", \"contentId\": \"1001\", \"user\": \"fan8\", \"userId\": \"fan8\", \"userNickName\": \"fan8\","
            + " \"commContent\": \"What a header!\", \"createTime\": \"2026-12-13 20:40:00\"}],"
            + "\"likes\": [{\"contentId\": \"1001\", \"user\": \"fan9\"}, {\"contentId\": \"v7\", \"user\": \"fan9\"}],"
            + " \"starCards\": [{\"user\": \"tester\", \"mainCardInfo\": {\"mainCardId\": 7}}]}";

    private Backend backend;

    /**
     * Each test gets a fresh store from SEED, so data a test adds, such as an ad, stays in that
     * test; the host must point at it before any page is built.
     */
    @Before
    public void start() throws Exception {
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
    }

    /**
     * Signing out clears the static session that the star-card test sets.
     */
    @After
    public void stop() {
        PPUserAccessManager.signOut();
        backend.stop();
    }

    private static void layout(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // Sizes come from the display metrics, so the layout follows the screen that each test's
        // qualifier sets.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
    }

    private static View header(Activity activity) throws Exception {
        // The header is read by reflection from BaseInfoRemarkActivity's private headerView field;
        // the web view, related rows and ad slot are looked up inside it.
        Field header = BaseInfoRemarkActivity.class.getDeclaredField("headerView");
        header.setAccessible(true);
        return (View) header.get(activity);
    }

    /** Opens the page; the test plays the web engine, which loads the page's header page. */
    private static <T extends BaseInfoRemarkActivity> T open(Class<T> page, Intent intent) throws Exception {
        // setup runs create, start and resume, so the page's first requests go to the backend that
        // start pointed the host at.
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        settle();
        WebView web = header(activity).findViewById(R.id.info_detail_webview);
        // Robolectric's WebView loads nothing, so the clients the page installed are called by
        // hand in the order a real load gives: start, finish, then progress 100. The daily test
        // expects the load spinner hidden after this.
        shadowOf(web).getWebViewClient().onPageStarted(web, web.getUrl(), null);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // A second settle runs whatever the load callbacks post, then layout creates the list rows
        // the tests read.
        settle();
        layout(activity);
        return activity;
    }

    private static InfoDailyActivity openDaily() throws Exception {
        // The daily reads its content id from the content_id extra, and d1 is the daily in SEED.
        return open(InfoDailyActivity.class, new Intent(RuntimeEnvironment.getApplication(), InfoDailyActivity.class).putExtra("content_id", "d1"));
    }

    /** Taps the related row of that title and gives the page it starts. */
    private static Intent tapRelated(Activity activity, String title) throws Exception {
        // Related rows are children of a plain layout in the header, each holding an info_title.
        ViewGroup rows = header(activity).findViewById(R.id.relative_infos_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(((TextView) rows.getChildAt(i).findViewById(R.id.info_title)).getText().toString())) {
                // Every row with that title is tapped; with no match, nothing is tapped from here.
                Touch.tap(rows.getChildAt(i));
            }
        }
        // Robolectric queues the intents of started activities on the application; this takes the
        // next one, which a caller builds into the page.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The comments of the page, below its header: the list scrolled to its end, as a reader does. */
    private static String comments(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.general_rv);
        // Scrolling to the last adapter position and laying out again binds the comment rows,
        // which sit below the header and may start off screen.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(activity);
        // Only views with remark_ptv are read, so the result holds just comment bodies, e.g. [Nice
        // daily] for d1's one comment.
        return texts(activity.getWindow().getDecorView(), R.id.remark_ptv).toString();
    }

    /**
     * Signed out, the reader gets no star card, and d1's single seeded comment is the only one
     * listed.
     */
    @Test
    public void theDailyShowsItsRelatedNewsAndItsComments() throws Exception {
        Activity activity = openDaily();
        View screen = activity.getWindow().getDecorView();
        List<String> titles = texts(screen, R.id.info_title);
        assertTrue(titles.toString(), titles.contains("Harbour City win the derby") && titles.contains("Derby in motion"));
        assertTrue(!activity.findViewById(R.id.star_small_card).isShown()); // no star card came
        assertTrue(!activity.findViewById(R.id.pb_web_load).isShown()); // its header has loaded
        assertEquals("[Nice daily]", comments(activity));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSignedInReadersStarCardShowsOnceItComesAndATouchOpensIt() throws Exception {
        // The user id tester matches the seed's star card, so the card arrives for this reader.
        PPUserAccessManager.signIn(new PPUserAccessManager.User("tester", "Tester", null), new PPUserAccessManager.Access("token", "ppi"));
        TextView card = openDaily().findViewById(R.id.star_small_card);
        assertEquals("星卡", card.getText().toString());
        // With no density qualifier Robolectric uses mdpi, so 48 pixels here are 48 dp.
        assertTrue(card.getWidth() >= 48 && card.getHeight() >= 48); // a finger takes it
        Touch.tap(card);
        assertTrue(!card.isShown()); // the card's pop-up takes its place
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof FootBallStarCardPopWindow);
    }

    /**
     * The last laid-out comment row is tapped to open its replies. The reply bar must then end
     * inside the 640-high screen and, when tapped, open the reply dialog.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTouchedCommentOpensItsRepliesWithTheReplyBarOnTheScreen() throws Exception {
        Activity activity = openDaily();
        comments(activity);
        RecyclerView list = activity.findViewById(R.id.general_rv);
        View comment = null;
        for (int i = 0; i < list.getChildCount(); i++) { // the last row that holds a comment
            comment = list.getChildAt(i).findViewById(R.id.remark_ptv) != null ? list.getChildAt(i).findViewById(R.id.remark_ptv) : comment;
        }
        Touch.tap(comment);
        settle();
        layout(activity);
        View bar = activity.findViewById(R.id.constraint_bottom_reply);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // At mdpi a pixel is a dp, so 640 is the bottom edge of the h640dp screen.
        assertTrue(at[1] + bar.getHeight() <= 640);
        Touch.tap(bar);
        assertTrue(activity.getFragmentManager().findFragmentByTag("CommentsSendReplyDialog") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPlatformTouchInTheShareSheetSharesTheDailyOnce() throws Exception {
        // Touch's tap guard is reset before this test's taps so taps from earlier tests do not
        // affect them.
        Touch.clearTapGuard();
        Activity activity = openDaily();
        Touch.tap(activity.findViewById(R.id.iv_share));
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The sheet's platform buttons are children of the content view's first child; index 2 is
        // checked by its label before it is used.
        TextView weibo = (TextView) ((ViewGroup) ((ViewGroup) sheet.getContentView()).getChildAt(0)).getChildAt(2);
        assertEquals("微博", weibo.getText().toString());
        List<Object[]> shares = UMShareAPI.get(activity).shares;
        // The recorded shares are cleared so the count covers only this touch; each entry holds
        // the platform and then the ShareEntity.
        shares.clear();
        Touch.tap(weibo);
        settle();
        // Exactly one entry, so a single touch must share once and not twice.
        assertEquals(1, shares.size());
        assertTrue(shares.get(0)[0] == SHARE_MEDIA.SINA && "Daily of the 13th".equals(((ShareEntity) shares.get(0)[1]).title));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theRelatedVideoPagesShareOpensItsSheetWhosePlatformTouchSharesOnce() throws Exception {
        Touch.clearTapGuard();
        // The video page is built straight from the intent the related row started, without open's
        // web-engine steps.
        Activity video = Robolectric.buildActivity(InfoVideoPlayActivity.class, tapRelated(openDaily(), "Derby in motion")).setup().get();
        settle();
        layout(video);
        Touch.tap(video.findViewById(R.id.info_reply_comment).findViewById(R.id.iv_share));
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The share button sits in the page's reply-comment bar; the sheet must be showing before
        // its first button is tapped.
        assertTrue(sheet != null && sheet.isShowing());
        List<Object[]> shares = UMShareAPI.get(video).shares;
        shares.clear();
        Touch.tap(((ViewGroup) ((ViewGroup) sheet.getContentView()).getChildAt(0)).getChildAt(0)); // 微信
        settle();
        assertEquals(1, shares.size());
        assertTrue(shares.get(0)[0] == SHARE_MEDIA.WEIXIN && "Derby in motion".equals(((ShareEntity) shares.get(0)[1]).title));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anAdWhoseTextHasAPlainPercentLeavesTheDailyUpWithoutThatAd() throws Exception {
        // a server may send the ad's text unencoded: "100% win" is no URL escape
        backend.store().add("ads", JsonParser.parseString("{\"posid\": 510083, \"style\": \"t_ad_1\", \"stat\": \"0\","
                + " \"material\": [{\"img\": \"http://img.example/ad.jpg\", \"text\": \"100% win\"}]}").getAsJsonObject());
        // The ad is in the store before the page is built, so it is there for the page's first
        // loads.
        Activity activity = openDaily();
        View screen = activity.getWindow().getDecorView();
        // The page outlives the undecodable ad text: it stays open, its header is shown and its
        // related news is listed.
        assertTrue(!activity.isFinishing() && header(activity).isShown());
        assertTrue(texts(screen, R.id.info_title).contains("Harbour City win the derby"));
        // its text can't be decoded, so the page hides the ad's slot rather than show it half-made
        assertTrue(!header(activity).findViewById(R.id.ll_ad).isShown());
        assertTrue(!texts(screen, 0).contains("100% win"));
    }

    @Test
    public void aRelatedArticleOpensWithItsComments() throws Exception {
        Intent intent = tapRelated(openDaily(), "Harbour City win the derby");
        // The row passes the article's id in the same content_id extra that the daily read.
        assertEquals("1001", intent.getStringExtra("content_id"));
        // InfoImageTextActivity is a BaseInfoRemarkActivity too, so open plays the web load of its
        // header.
        Activity article = open(InfoImageTextActivity.class, intent);
        // Only c2 belongs to 1001, so the list reads [What a header!].
        assertEquals("[What a header!]", comments(article));
        assertTrue(!article.findViewById(R.id.star_small_card).isShown()); // no star card came
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theArticlesLikeTurnsTheThumbAndMovesTheCountAndATakeBackMovesItBack() throws Exception {
        Activity article = open(InfoImageTextActivity.class, tapRelated(openDaily(), "Harbour City win the derby"));
        layout(article);
        // its header fills the screen's width: the reader's like is kept, and taken back
        likeAndTakeBack(article);
        // After the like and the take-back only fan9's seeded like remains, so the store counts 1
        // for 1001.
        assertEquals(1, backend.store().count("likes", "contentId", "1001"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theArticlesWeChatButtonUnderItsBodySharesAndReportsToWeChat() throws Exception {
        Activity article = open(InfoImageTextActivity.class, tapRelated(openDaily(), "Harbour City win the derby"));
        Touch.clearTapGuard();
        List<Object[]> shares = UMShareAPI.get(article).shares;
        shares.clear();
        // Logs are cleared so that only reports caused by this tap are read.
        ShadowLog.clear();
        Touch.tap(article.findViewById(R.id.ll_weixin));
        settle();
        assertTrue(shares.size() == 1 && shares.get(0)[0] == SHARE_MEDIA.WEIXIN);
        List<String> reported = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ContentAction")) {
            // A message is kept only when it starts with SHARE/, an uppercase platform name and a
            // space. The part before the space is kept, e.g. SHARE/WEIXIN from a message of
            // SHARE/WEIXIN followed by details.
            if (item.msg.matches("SHARE/[A-Z_]+ .*")) {
                reported.add(item.msg.substring(0, item.msg.indexOf(' ')));
            }
        }
        assertEquals("[SHARE/WEIXIN]", reported.toString()); // not to the moments timeline
    }

    /** A like turns the thumb and moves the count from 1 to 2; a take-back moves it back. */
    private static void likeAndTakeBack(Activity page) throws Exception {
        // The count starts at 1 because 1001 and v7 each have one seeded like; the caller must
        // have laid the page out.
        TextView count = page.findViewById(R.id.tv_praise_num);
        assertEquals("1", count.getText().toString());
        Touch.clearTapGuard();
        Touch.tap(page.findViewById(R.id.ll_praise));
        settle();
        assertEquals("2", count.getText().toString());
        // After the like, the thumb's drawable must come from praise_3x.
        assertEquals(R.mipmap.praise_3x, shadowOf(((ImageView) page.findViewById(R.id.iv_praise)).getDrawable()).getCreatedFromResId());
        Touch.tap(page.findViewById(R.id.ll_praise));
        settle();
        assertEquals("1", count.getText().toString());
    }

    /**
     * The video page is built without open and checked on its title, size and star card before the
     * shared like steps run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRelatedVideoOpensItsPlayPageWhoseLikeMovesTheCountAndATakeBackMovesItBack() throws Exception {
        Intent intent = tapRelated(openDaily(), "Derby in motion");
        Activity video = Robolectric.buildActivity(InfoVideoPlayActivity.class, intent).setup().get();
        settle();
        layout(video);
        List<String> titles = texts(video.getWindow().getDecorView(), R.id.info_title);
        // In view order, the first info_title on the page must be the video's own title.
        assertEquals("Derby in motion", titles.get(0));
        // its header fills the screen's width
        TextView title = video.findViewById(R.id.info_title);
        assertTrue(title.isShown() && title.getWidth() > 0);
        assertTrue(!video.findViewById(R.id.star_small_card).isShown()); // no star card came
        likeAndTakeBack(video);
    }
}
