/*
 * Exercises the article page end to end against a local backend. Each test opens the article
 * through the feed's own link and drives the web view and the page's script by hand. It then acts
 * as the reader, with taps, sign-in and bus events, and checks both what the store kept and what
 * the screen shows. A fresh backend seeded from SEED starts before every test and is reached
 * through the HostOverride system property. Every page a test opens is recorded, so that teardown
 * can destroy them all and sign the reader out.
 */
package com.mivaro.infoa.info_detail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.hwangjr.rxbus.RxBus;
import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.sport.player.base.PlayerListener;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.mivaro.sports.modulepublic.widget.FootBallStarCardPopWindow;
import com.mivaro.sports.modulepublic.widget.LoadingDialog;
import com.mivaro.sports.modulepublic.widget.popwindow.SharePopupWindow;
import com.mivaro.sports.modulepublic.widget.share.ShareViewForPlayer;
import com.mivaro.infoa.view.PraiseView;
import com.umeng.socialize.UMShareAPI;
import com.zalnera.androidphone.sport.ui.videoplayer.VideoPlayerView;
import com.zalnera.module.login.Invocation.PPUserAccessManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The article page as a feed item opens it: its content, its comments, and what the reader does there. */
@RunWith(RobolectricTestRunner.class)
public class InfoWithPictureActivityTest {

    /**
     * Three contents. 1001 is the article, with one author, one comment (c1) and one like. 1002 is
     * a daily in the same channel 1, so it should appear in related news. 2001 sits in channel 2
     * and must not appear there. Because the one like belongs to fan7, the article's like count
     * starts at "1".
     */
    private static final String SEED = "{\"authors\": [{\"authorId\": \"a1\", \"nickName\": \"Pitch Desk\"}],"
            + "\"contents\": [{\"contentId\": \"1001\", \"channelId\": \"1\", \"contentType\": 1, \"title\": \"Harbour City win the derby\","
            + " \"authorId\": \"a1\", \"createTime\": \"2026-12-13 20:10:00\", \"content\": \"<p>A late header.</p>\"},"
            + " {\"contentId\": \"1002\", \"channelId\": \"1\", \"contentType\": 8, \"title\": \"Your derby day digest\", \"content\": \"<p>The day in five lines.</p>\"},"
            + " {\"contentId\": \"2001\", \"channelId\": \"2\", \"contentType\": 1, \"title\": \"Another channel's story\"}],"
            + "\"comments\": [{\"commId\": \"c1\", \"contentId\": \"1001\", \"user\": \"fan7\", \"userId\": \"fan7\", \"userNickName\": \"fan7\","
            + " \"commContent\": \"What a header!\", \"createTime\": \"2026-12-13 20:30:00\"}],"
            + "\"likes\": [{\"contentId\": \"1001\", \"user\": \"fan7\"}]}";

    /**
     * Holds only article 1001, now with a contentPath and no comments or likes. The share tests
     * restart the backend with it so they can check that this path is what gets shared.
     */
    private static final String SHARE_SEED = "{\"contents\": [{\"contentId\": \"1001\", \"channelId\": \"1\", \"contentType\": 1,"
            + " \"title\": \"Harbour City win the derby\", \"contentPath\": \"http://m.sports.test/news/1001.html\"}]}";

    private Backend backend;
    private final List<ActivityController<InfoWithPictureActivity>> pages = new ArrayList<>();

    @Before
    public void start() throws Exception {
        Touch.clearTapGuard();
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
    }

    @After
    public void stop() {
        // Covers every page opened in the test, including the second opening in the likes test.
        for (ActivityController<InfoWithPictureActivity> page : pages) {
            page.pause().stop().destroy(); // closed, its page no longer takes the app's events (RxBus)
        }
        // Sign-in state lives in PPUserAccessManager's static state, so without this a signed-in
        // reader would carry over into the next test.
        PPUserAccessManager.signOut();
        backend.stop();
    }

    /**
     * Each round sleeps 50 ms of real time, letting background requests finish, then advances the
     * main looper 100 ms. For example, run(25) gives 2.5 s of looper time, which is more than the
     * 2 s window in which the send button drops taps.
     */
    private static void run(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Opens the article from its feed link. The test plays the web engine and the page's script: the page
     * loads, and once the content is given to it (initWithEnv) the script says it has drawn it.
     */
    private Activity openArticle(String contentId) throws Exception {
        InfoItemJump.openNewsDetail(RuntimeEnvironment.getApplication(), contentId, "1", "0", "");
        // The next started activity is the intent that openNewsDetail just fired. Checking its
        // target makes sure the rest of the test runs on the page the feed link really opens.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InfoWithPictureActivity.class.getName(), intent.getComponent().getClassName());
        // Kept in pages so that stop() destroys it.
        pages.add(Robolectric.buildActivity(InfoWithPictureActivity.class, intent).setup());
        Activity activity = pages.get(pages.size() - 1).get();
        run(10);
        layout(activity);
        WebView web = activity.findViewById(R.id.info_detail_webview);
        // When the page has no web view, the script steps are skipped and the page is left as it
        // stands.
        if (web != null) {
            shadowOf(web).getWebViewClient().onPageStarted(web, web.getUrl(), null);
            shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            // The script is told it has drawn only when content was actually injected. If anything
            // else was the last URL loaded, loadOver is not called.
            if (shadowOf(web).getLastLoadedUrl().startsWith("javascript:initWithEnv(")) {
                Object render = shadowOf(web).getJavascriptInterface("render");
                java.lang.reflect.Method loadOver = render.getClass().getMethod("loadOver", String.class);
                loadOver.setAccessible(true);
                loadOver.invoke(render, web.getUrl());
            }
        }
        // A longer wait, so that requests started after the draw (comments, likes, related news)
        // can return and be shown.
        run(20);
        layout(activity);
        return activity;
    }

    private static void layout(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    /** The texts of the views of that id (any, for NO_ID) in view order. */
    private static List<String> texts(View view, int id, List<String> found) {
        // Walks the tree depth first, parent before children, so the list follows view order.
        // NO_ID matches every TextView, and EditText and Button count as TextViews too.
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
    public void articleShowsItsContentAndCommentsAndKeepsAPostedComment() throws Exception {
        Activity activity = openArticle("1001");
        WebView web = activity.findViewById(R.id.info_detail_webview);
        String injected = shadowOf(web).getLastLoadedUrl();
        assertTrue(injected, injected.startsWith("javascript:initWithEnv(") && injected.contains("Harbour City win the derby")
                && injected.contains("A late header."));
        // "1" comes from the single seeded like on 1001.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_praise_num)).getText().toString());
        assertEquals(singletonList("What a header!"), texts(activity.getWindow().getDecorView(), R.id.remark_ptv, new ArrayList<String>()));
        // no video has played: the player's end-of-play bar stays hidden
        assertTrue(!activity.findViewById(R.id.infoShareViewForPlayer).isShown());
        assertTrue(!activity.findViewById(R.id.star_small_card).isShown()); // no star card came

        PPUserAccessManager.signIn(new PPUserAccessManager.User("tester", "Tester", null), new PPUserAccessManager.Access("token", "ppi"));
        Touch.tap(activity.findViewById(R.id.tv_comment_text));
        run(25); // the send button drops taps within 2 s of the last one
        // The comment box opened by the tap is a fragment found by its tag "infoSend".
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("infoSend");
        ((EditText) dialog.getView().findViewById(R.id.info_send_et)).setText("Great goal");
        Touch.tap(dialog.getView().findViewById(R.id.comment_send_tv));
        run(20);
        layout(activity);

        // Index 1 is the posted comment, coming after the seeded c1 at index 0.
        assertEquals("Great goal", Store.text(backend.store().where("comments", "contentId", "1001").get(1), "commContent"));
        List<String> shown = texts(activity.getWindow().getDecorView(), R.id.remark_ptv, new ArrayList<String>());
        // The posted comment is listed first and the older seeded one after it.
        assertEquals("Great goal", shown.get(0));
        assertEquals("What a header!", shown.get(1));
        // Two comments in total: the one that was seeded plus the one just posted.
        assertEquals("2评论", ((TextView) activity.findViewById(R.id.tv_send_comment)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTouchedCommentOpensItsRepliesWithTheReplyBarOnTheScreen() throws Exception {
        Activity activity = openArticle("1001");
        View screen = activity.getWindow().getDecorView();
        // Measured at 360×640 to match the qualifier's screen size, so positions can be compared
        // with the screen's height.
        screen.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 360, 640);
        Touch.tap(activity.findViewById(R.id.remark_ptv));
        run(10);
        View bar = activity.findViewById(R.id.constraint_bottom_reply);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The bar's top plus its height equals 640, meaning the bar sits exactly on the bottom
        // edge of the screen and is not pushed off it.
        assertEquals(640, at[1] + bar.getHeight());
        Touch.tap(bar);
        assertTrue(activity.getFragmentManager().findFragmentByTag("CommentsSendReplyDialog") != null);
    }

    @Test
    public void aReplyThatCannotReachTheServerClosesItsLoadingDialog() throws Exception {
        // Signs in before the page opens, so the reply can be sent.
        PPUserAccessManager.signIn(new PPUserAccessManager.User("tester", "Tester", null), new PPUserAccessManager.Access("token", "ppi"));
        Activity activity = openArticle("1001");
        Touch.tap(activity.findViewById(R.id.remark_ptv));
        run(10);
        layout(activity);
        Touch.tap(activity.findViewById(R.id.constraint_bottom_reply));
        run(25); // the send button drops taps within 2 s of the last one
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("CommentsSendReplyDialog");
        ((EditText) dialog.getView().findViewById(R.id.info_send_et)).setText("Great goal");
        // The backend stops only after the reply dialog is up and filled in, so the send is the
        // only request that fails.
        backend.stop();
        Touch.tap(dialog.getView().findViewById(R.id.comment_send_tv));
        run(20);
        // The latest dialog is the loading dialog shown for the send. It has to still exist but no
        // longer be showing once the failure comes back.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && !loading.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSignedInReadersStarCardShowsAboveTheCommentBarAndATouchOpensIt() throws Exception {
        // The card is stored for "tester" before the reader signs in and the page opens, so the
        // page's first load finds it.
        backend.store().add("starCards", JsonParser.parseString("{\"user\": \"tester\", \"mainCardInfo\": {\"mainCardId\": 7}}").getAsJsonObject());
        PPUserAccessManager.signIn(new PPUserAccessManager.User("tester", "Tester", null), new PPUserAccessManager.Access("token", "ppi"));
        Activity activity = openArticle("1001");
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 360, 640);
        TextView card = activity.findViewById(R.id.star_small_card);
        int[] at = new int[2];
        card.getLocationInWindow(at);
        int[] bar = new int[2];
        activity.findViewById(R.id.ll_comment_bar).getLocationInWindow(bar);
        assertEquals("星卡", card.getText().toString());
        assertTrue(card.getWidth() >= 48 && card.getHeight() >= 48 && at[1] + card.getHeight() <= bar[1]); // a finger takes it, clear of the bar
        Touch.tap(card);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof FootBallStarCardPopWindow);
    }

    @Test
    public void likesAndCollectOfTheSignedInReaderAreKept() throws Exception {
        PPUserAccessManager.signIn(new PPUserAccessManager.User("tester", "Tester", null), new PPUserAccessManager.Access("token", "ppi"));
        Activity activity = openArticle("1001");
        Touch.tap(activity.findViewById(R.id.ll_praise));
        run(10);
        // Two likes: the seeded one from fan7 and the one just added by tester.
        assertEquals(2, backend.store().count("likes", "contentId", "1001"));
        layout(activity);
        assertEquals("2", texts(activity.getWindow().getDecorView(), R.id.tv_praise_num, new ArrayList<String>()).get(0));

        Touch.tap(activity.findViewById(R.id.iv_favorite));
        run(10);
        assertEquals(1, backend.store().count("collects", "contentId", "1001"));

        Touch.tap(activity.findViewById(R.id.remark_praise_vi));
        run(10);
        // Likes on comments are kept apart from likes on the article, keyed by the comment's id
        // c1.
        assertEquals(1, backend.store().count("commentLikes", "commId", "c1"));

        // opened again, the reader's like of the comment is asked for and marks it
        View praise = openArticle("1001").findViewById(R.id.remark_praise_vi);
        assertEquals(activity.getResources().getColor(R.color.red), ((PraiseView) praise).totalText.getCurrentTextColor());
    }

    /** The page's script plays a video in the article; the host app's share dialog says when it shows and closes. */
    @Test
    public void aVideoTheArticlePlaysGoesOnWithItsSoundOnceTheShareDialogCloses() throws Exception {
        Activity activity = openArticle("1001");
        // Stands in for the page's script asking to play video "77" over the bus.
        RxBus.get().post("tag_webview_play_video", "77");
        run(5);
        VideoPlayerView player = (VideoPlayerView) ((ViewGroup) activity.findViewById(R.id.video_play_container)).getChildAt(0);
        assertEquals(VideoPlayerView.STATE_PLAYING, player.getPlayViewState());
        // The pause and resume come only from these two bus events. The test then checks that the
        // video resumes unmuted, not just that it plays.
        RxBus.get().post("tag_change_video_status", "dialogShow");
        run(1);
        assertEquals(VideoPlayerView.STATE_PAUSED, player.getPlayViewState());
        RxBus.get().post("tag_change_video_status", "dialogDismiss");
        run(1);
        assertEquals(VideoPlayerView.STATE_PLAYING, player.getPlayViewState());
        assertTrue(!player.getVideoPlayerParams().isMute);
    }

    /** The page's script plays a video in the article; the player says when it has played to the end. */
    @Test
    public void theWeChatButtonOnTheEndScreenOfTheArticlesVideoSharesTheArticlesPath() throws Exception {
        // Restarts on SHARE_SEED and sets the property again, because the new backend has its own
        // address.
        backend.stop();
        backend = Backend.start(Store.load(new StringReader(SHARE_SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Activity activity = openArticle("1001");
        RxBus.get().post("tag_webview_play_video", "77");
        run(5);
        VideoPlayerView player = (VideoPlayerView) ((ViewGroup) activity.findViewById(R.id.video_play_container)).getChildAt(0);
        java.lang.reflect.Field listeners = VideoPlayerView.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        // Copied before iterating, so a listener that removes itself during onCompletion cannot
        // disturb the loop.
        for (Object listener : new ArrayList<>((List<?>) listeners.get(player))) {
            ((PlayerListener) listener).onCompletion();
        }
        run(1);
        layout(activity);
        ShareViewForPlayer endScreen = activity.findViewById(R.id.infoShareViewForPlayer);
        assertTrue(endScreen.isShown());
        List<Object[]> shares = UMShareAPI.get(activity).shares;
        // Cleared so that only the share made by the tap below is counted.
        shares.clear();
        // Child 0 is the WeChat button, because ShareViewForPlayer adds the share buttons in a
        // fixed order.
        Touch.tap(endScreen.shareView.getChildAt(0)); // 微信
        run(20);
        assertEquals(1, shares.size());
        ShareEntity shared = (ShareEntity) shares.get(0)[1];
        assertNotNull(shared);
        // The shared URL is the contentPath kept in SHARE_SEED.
        assertEquals("http://m.sports.test/news/1001.html", shared.url);
    }

    @Test
    public void relatedNewsOfTheArticlesChannelAreListedAndADailyOneOpensTheDailyPage() throws Exception {
        Activity activity = openArticle("1001");
        List<String> related = texts(activity.findViewById(R.id.info_view_recommend), R.id.tv_title, new ArrayList<String>());
        // The related list holds the daily from channel 1 and leaves out the story from channel 2.
        assertTrue(related.toString(), related.contains("Your derby day digest") && !related.contains("Another channel's story"));

        View row = activity.findViewById(R.id.info_view_recommend).findViewById(R.id.tv_title);
        // The click handler sits on an ancestor of the title, so the loop climbs until it reaches
        // the view that takes taps.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        Touch.tap(row);
        Intent daily = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoOfDailyActivity.class.getName(), daily.getComponent().getClassName());
        // "1002" is the daily's id, so the row tapped was the daily's row.
        assertEquals("1002", daily.getStringExtra("content_id"));
    }

    @Test
    public void anArticleTheBackendLacksShowsTheTakenDownView() throws Exception {
        // No content "404" exists in the store, so the backend lacks the article.
        Activity activity = openArticle("404");
        assertTrue(texts(activity.getWindow().getDecorView(), View.NO_ID, new ArrayList<String>()).contains("匆匆下架，来不及说一声再见"));
    }

    @Test
    public void anArticleOpenedWhileTheServerIsUnreachableShowsLoadFailedWithARefreshButton() throws Exception {
        backend.stop();
        // "1003" is not in SEED either. With the backend stopped, though, the failure here is the
        // network, which leads to the load-failed view rather than the taken-down one.
        Activity activity = openArticle("1003");
        List<String> shown = texts(activity.getWindow().getDecorView(), View.NO_ID, new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.widgets_no_data_load_fail)));
        assertTrue(activity.findViewById(R.id.no_data_btn).isShown());
    }

    /**
     * assertEquals on lists compares their elements in order, so this one-item list matches a
     * search that found exactly one TextView.
     */
    private static List<String> singletonList(String text) {
        List<String> list = new ArrayList<>();
        list.add(text);
        return list;
    }

    @Test
    public void theShareSheetsMomentsSharesTheArticlesPathThatTheBackendKeeps() throws Exception {
        backend.stop();
        backend = Backend.start(Store.load(new StringReader(SHARE_SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Activity activity = openArticle("1001");
        Touch.tap(activity.findViewById(R.id.iv_share));
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet instanceof SharePopupWindow && sheet.isShowing());
        // The platform buttons sit in the first child of the sheet's content; the loop keeps the
        // one labelled 朋友圈.
        ViewGroup platforms = (ViewGroup) ((ViewGroup) sheet.getContentView()).getChildAt(0);
        View moments = null;
        for (int i = 0; i < platforms.getChildCount(); i++) {
            if ("朋友圈".equals(((TextView) platforms.getChildAt(i)).getText().toString())) {
                moments = platforms.getChildAt(i);
            }
        }
        UMShareAPI.get(activity).shares.clear();
        Touch.tap(moments);
        run(20);
        // The sheet keeps its entity in a private field, so reflection is the only way to read the
        // entity it holds.
        java.lang.reflect.Field shared = SharePopupWindow.class.getDeclaredField("shareEntity");
        shared.setAccessible(true);
        assertEquals("http://m.sports.test/news/1001.html", ((ShareEntity) shared.get(sheet)).url);
        // shared once, with that entity
        assertEquals(1, UMShareAPI.get(activity).shares.size());
        // Compared with ==, this checks that the recorded share used the sheet's own entity
        // object, not merely an equal one.
        assertTrue(UMShareAPI.get(activity).shares.get(0)[1] == shared.get(sheet));
    }
}
