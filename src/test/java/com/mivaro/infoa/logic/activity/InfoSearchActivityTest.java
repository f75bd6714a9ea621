/*
 * Drives the search page and its more pages under Robolectric against a local Backend seeded from
 * JSON, checking results, search history, the pages each more button opens, follows and failed
 * requests. Each test runs on SEED, which start() loads, or stops that backend and seeds its own,
 * and points HostOverride.PROPERTY at the backend's URL before an activity is built. Activities
 * come from open or Robolectric.buildActivity and are driven by Touch.tap or editor actions. After
 * each step that sends a request, settle lets the replies reach the main looper before texts or
 * collect read the views. stop() stops whichever backend the field holds, so a test that swaps
 * backends assigns the new one to it.
 */
package com.mivaro.infoa.logic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.infoa.Hotspot;
import com.mivaro.infoa.R;
import com.mivaro.infoa.Touch;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.infoa.dao.SearchHistoryDao;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity;
import com.mivaro.sports.modulepublic.bean.SearchBean;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.sun.net.httpserver.HttpServer;
import com.zalnera.module.login.Invocation.PPUserAccessManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search page as the channel page opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class InfoSearchActivityTest {

    /**
     * Five contents: two of contentType 1, one of type 2 with three pictures, and two of type 3
     * with videoIds. The titles make "goal" match both videos, while "month" matches only content
     * 5.
     */
    private static final String SEED = "{\"contents\": ["
            + "{\"contentId\": \"1\", \"contentType\": 1, \"title\": \"Harbour City win the derby\", \"cover\": \"http://img/1.jpg\", \"createTime\": \"2026-12-13 20:10:00\"},"
            + "{\"contentId\": \"2\", \"contentType\": 1, \"title\": \"Coach signs extension\", \"cover\": \"http://img/2.jpg\", \"createTime\": \"2026-12-13 18:00:00\"},"
            + "{\"contentId\": \"3\", \"contentType\": 2, \"title\": \"Derby day in pictures\", \"pictures\": [\"http://img/3a.jpg\", \"http://img/3b.jpg\", \"http://img/3c.jpg\"], \"createTime\": \"2026-12-13 21:30:00\"},"
            + "{\"contentId\": \"4\", \"contentType\": 3, \"title\": \"Goal of the week\", \"videoId\": \"v4\", \"cover\": \"http://img/4.jpg\"},"
            + "{\"contentId\": \"5\", \"contentType\": 3, \"title\": \"Goals of the month\", \"videoId\": \"v5\", \"cover\": \"http://img/5.jpg\"}]}";

    /**
     * Reassigned by every test that seeds its own data; stop() stops whatever it holds when the
     * test ends.
     */
    private Backend backend;

    /**
     * Loads SEED into a fresh Backend before each test and points the app's host at it through the
     * system property.
     */
    @Before
    public void start() throws Exception {
        backend = Backend.start(Store.load(new StringReader(SEED)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
    }

    /**
     * Each test that starts another backend assigns it to the field, so this one call stops it.
     */
    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Each of the 30 rounds sleeps 50 ms of real time, so background threads can answer, then
     * idles the main looper over 100 ms of its clock: about 1.5 s real and 3 s of looper time in
     * all.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The texts of the visible text views of that id (0: of all) under view. */
    static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        // A hidden view cuts off its whole subtree, so even a visible child under it is not
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        // An id of 0 matches every TextView, EditTexts and Buttons included, since both extend
        // TextView.
        if (view instanceof TextView && (id == 0 || view.getId() == id)) {
            found.add(((TextView) view).getText().toString());
        }
        // Children are visited in order, so the list follows the layout's depth-first order; the
        // history assertions depend on that order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /** As InfoHotFragment starts it: the hot word of the channel page as the hint. */
    private static InfoSearchActivity open(String hotKey) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoSearchActivity.class);
        intent.putExtra(InfoSearchActivity.KEYWORDS_EXTRA, hotKey);
        // setup() takes the activity through create, start, resume and visible; settle then waits
        // for its first requests.
        InfoSearchActivity activity = Robolectric.buildActivity(InfoSearchActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Types the word and taps the search button, unlike searchOn, which sends the keyboard's
     * search action.
     */
    private static void search(Activity activity, String word) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_search)).setText(word);
        Touch.tap(activity.findViewById(R.id.tv_search));
        settle();
    }

    @Test
    public void searchShowsTheMatchingTitlesAndKeepsTheWordsNewestFirstUntilCleared() throws Exception {
        // words that titles hold are searched without typing: typed, they bring typing hints, drawn with a
        // colour whose text the code hides; and news results likewise, so videos are searched
        SearchHistoryDao.insertSearch(new SearchBean("goal", 1));
        InfoSearchActivity activity = open("month");
        // With the box empty, the search button searches the hint that open passed, here "month".
        Touch.tap(activity.findViewById(R.id.tv_search));
        settle();
        View results = activity.findViewById(R.id.general_rv);
        assertTrue(texts(results, 0).contains("Goals of the month"));
        assertFalse(texts(results, 0).contains("Goal of the week"));

        // Clearing the box brings the history list back; texts reads only visible views, so the
        // list has to be shown for the words to be found.
        Touch.tap(activity.findViewById(R.id.iv_clear));
        settle();
        ViewGroup history = (ViewGroup) activity.findViewById(R.id.search_history_list);
        // Reading by tv_loacl_search compares only the words, not other texts in each history row.
        assertEquals(Arrays.asList("month", "goal"), texts(history, R.id.tv_loacl_search));

        // a touch on a word of the history searches it again
        Touch.tap(history.getChildAt(1).findViewById(R.id.item_parent));
        settle();
        // Searching "goal" again moves it to the front instead of adding a second entry: the
        // history reads goal, month and still holds two words.
        assertTrue(texts(results, 0).contains("Goal of the week"));
        Touch.tap(activity.findViewById(R.id.iv_clear));
        settle();
        assertEquals(Arrays.asList("goal", "month"), texts(history, R.id.tv_loacl_search));

        // Clearing the history empties the stored words and hides the whole history section.
        Touch.tap(activity.findViewById(R.id.search_history_clear));
        settle();
        assertTrue(SearchHistoryDao.queryAllHistory().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.search_history_layout).getVisibility());
    }

    @Test
    public void anEmptyBoxSearchesTheHotWordButIsRefusedWithTheDefaultHint() throws Exception {
        // With an empty box, tapping search uses the hint "goal", writes it into the box and shows
        // the matching video.
        InfoSearchActivity activity = open("goal");
        Touch.tap(activity.findViewById(R.id.tv_search));
        settle();
        assertTrue(texts(activity.findViewById(R.id.general_rv), 0).contains("Goal of the week"));
        assertEquals("goal", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());

        // The first search stored "goal", so the history is cleared before checking that a refused
        // search stores nothing.
        SearchHistoryDao.clearSearchHistory();
        activity = open("");
        Touch.tap(activity.findViewById(R.id.tv_search));
        settle();
        // A page opened with an empty hint refuses the empty search with a toast, and the history
        // stays empty.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(new ArrayList<SearchBean>(), SearchHistoryDao.queryAllHistory());
    }

    @Test
    public void theMoreVideosPageShowsTheMatchingVideosTwoARow() throws Exception {
        // as SearchVideoDelegate's more button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMoreVideoActivity.class);
        // The page takes its word from the "kw" extra. Rows hold two videos side by side, so the
        // first match is read from tv_title1 and the second from tv_title2.
        intent.putExtra("kw", "goal");
        Activity more = Robolectric.buildActivity(SearchMoreVideoActivity.class, intent).setup().get();
        settle();
        assertEquals(Arrays.asList("Goal of the week"), texts(more.findViewById(R.id.general_rv), R.id.tv_title1));
        assertEquals(Arrays.asList("Goals of the month"), texts(more.findViewById(R.id.general_rv), R.id.tv_title2));
    }

    @Test
    public void searchShowsALiveRowAndATeamRowAndTheirMorePagesListThem() throws Exception {
        // SEED is replaced by two matches and three teams. Match 9 starts one hour (3,600,000 ms)
        // after now; match 10 has no start time and names no Harbour team. Teams 301 and 302 share
        // the city Harbour, and 303 is in Lakeside.
        backend.stop();
        // teams matched by their city: the more page draws team names with a colour whose text the code hides
        backend = Backend.start(Store.load(new StringReader("{\"matches\": [{\"matchId\": \"9\", \"homeTeamName\": \"Harbour City\", \"guestTeamName\": \"River Town\","
                + " \"startTime\": " + (System.currentTimeMillis() + 3600000) + "}, {\"matchId\": \"10\", \"homeTeamName\": \"Lakeside\", \"guestTeamName\": \"Hill Park\"}],"
                + "\"teams\": [{\"teamId\": \"301\", \"city\": \"Harbour\", \"setupTime\": \"1901\"}, {\"teamId\": \"302\", \"city\": \"Harbour\", \"setupTime\": \"1923\"},"
                + " {\"teamId\": \"303\", \"city\": \"Lakeside\", \"setupTime\": \"1950\"}]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        InfoSearchActivity activity = open("");
        search(activity, "harbour");
        View results = activity.findViewById(R.id.general_rv);
        List<String> shown = texts(results, 0);
        // A team row shows its setup year, two spaces and its city, as in "1901  Harbour". The
        // shown list is used as the message, so a failure prints what was on screen.
        assertTrue(shown.toString(), shown.contains("Harbour City") && shown.contains("River Town") && shown.contains("1901  Harbour"));
        // Neither match 10 nor team 303 holds "harbour", so no Lakeside text may appear.
        assertFalse(shown.toString(), shown.contains("Lakeside"));

        // Every visible ll_more button in the results is tapped, and the intents are then read
        // back in the order they were started.
        List<View> mores = new ArrayList<>();
        collect(results, R.id.ll_more, mores);
        for (View more : mores) {
            Touch.tap(more);
            settle();
        }
        List<String> opened = new ArrayList<>();
        // Each getNextStartedActivity call pops one intent, and the call returns null once none
        // remain, which ends the loop.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            opened.add(started.getComponent().getClassName());
            // Only the team page is built from its intent, so its word comes from the real tap. It
            // lists both Harbour teams, 301 then 302.
            if (started.getComponent().getClassName().equals(SearchMoreTeamAndPlayerActivity.class.getName())) {
                Activity teams = Robolectric.buildActivity(SearchMoreTeamAndPlayerActivity.class, started).setup().get();
                settle();
                assertEquals(Arrays.asList("1901  Harbour", "1923  Harbour"), texts(teams.findViewById(R.id.general_rv), R.id.tv_create_time));
            }
        }
        assertTrue(opened.toString(), opened.contains(SearchMoreLivesActivity.class.getName()) && opened.contains(SearchMoreTeamAndPlayerActivity.class.getName()));

        // the live row's more button names its word's extra with a literal the code hides: opened here with it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMoreLivesActivity.class);
        intent.putExtra("kw", "harbour");
        Activity lives = Robolectric.buildActivity(SearchMoreLivesActivity.class, intent).setup().get();
        settle();
        List<String> listed = texts(lives.findViewById(R.id.general_rv), 0);
        assertTrue(listed.toString(), listed.contains("Harbour City") && listed.contains("River Town") && !listed.contains("Lakeside"));
        // The back area finishes the page, which isFinishing confirms without further looper work.
        Touch.tap(lives.findViewById(R.id.left_layout));
        assertTrue(lives.isFinishing());
    }

    /**
     * Unlike texts, collect keeps descending under a hidden view and checks visibility only on the
     * view whose id matches; matches are added in depth-first order.
     */
    private static void collect(View view, int id, List<View> into) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    @Test
    public void theTeamAndPlayerHeadersOpenTheirPagesAndALaterSearchShowsOnlyItsOwnSection() throws Exception {
        // One team and one player, both matched by name this time: the team holds "Rovers" in
        // teamName, the player in playerName.
        backend.stop();
        backend = Backend.start(Store.load(new StringReader("{\"teams\": [{\"teamId\": \"301\", \"teamName\": \"Harbour Rovers\"}],"
                + "\"players\": [{\"playerId\": \"77\", \"playerName\": \"Rovers Kid\"}]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        // the team page belongs to the app's data module: known here so that the route resolves
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName(RuntimeEnvironment.getApplication(), "com.mivaro.data.logic.activity.TeamActivity"));
        InfoSearchActivity activity = open("");
        search(activity, "rovers");
        View results = activity.findViewById(R.id.general_rv);
        assertTrue(texts(results, 0).containsAll(Arrays.asList("Harbour Rovers", "Rovers Kid")));
        // Header taps are checked on the intents they start, which are not built. The team page
        // gets the team as the Serializable "team" extra, and the player page gets the id as the
        // "player_id" string.
        Touch.tap(results.findViewById(R.id.rl_team_top));
        assertEquals("301", ((com.mivaro.sports.modulepublic.bean.InfoTeamListEntity) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("team")).teamId);
        settle();
        Touch.tap(results.findViewById(R.id.rl_player_top));
        assertEquals("77", shadowOf(activity).getNextStartedActivity().getStringExtra("player_id"));

        // A second search on the same page replaces the earlier sections: "kid" matches only the
        // player, so the team row must be gone.
        search(activity, "kid");
        assertTrue(texts(results, 0).contains("Rovers Kid"));
        assertFalse(texts(results, 0).contains("Harbour Rovers"));
    }

    @Test
    public void thePPVideoAndVipRowsMoreOpenTheirPagesAndAGoodsRowAsksToSignIn() throws Exception {
        backend.stop();
        // Two authors; two VIP packages, k1 with one goods entry priced 30 and k2 with none; two
        // news contents by those authors. The loop below then adds eleven type 3 clips, v1 to v11,
        // titled "Rovers clip n".
        StringBuilder seed = new StringBuilder("{\"authors\": [{\"authorId\": \"a1\", \"nickName\": \"Rovers TV\"}, {\"authorId\": \"a2\", \"nickName\": \"Rovers Daily\"}],"
                + "\"vipPackages\": [{\"packageId\": \"k1\", \"title\": \"Rovers season pass\", \"goodsList\": [{\"goodsName\": \"Season\", \"price\": 30}]},"
                + " {\"packageId\": \"k2\", \"title\": \"Rovers half season\"}],"
                + "\"contents\": [{\"contentId\": \"1\", \"contentType\": 1, \"title\": \"Match day\", \"authorId\": \"a1\", \"createTime\": \"2026-12-13 20:10:00\"},"
                + " {\"contentId\": \"2\", \"contentType\": 1, \"title\": \"Training\", \"authorId\": \"a2\", \"createTime\": \"2026-12-13 18:00:00\"}");
        for (int i = 1; i <= 11; i++) {
            seed.append(", {\"contentId\": \"v").append(i).append("\", \"contentType\": 3, \"title\": \"Rovers clip ").append(i).append("\", \"videoId\": \"v").append(i).append("\"}");
        }
        // Appending "]}" closes the contents array and the outer object that the builder left
        // open.
        backend = Backend.start(Store.load(new StringReader(seed + "]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        // Opened with the hint "rovers" and searched with the box empty, as in the hint test.
        InfoSearchActivity activity = open("rovers");
        Touch.tap(activity.findViewById(R.id.tv_search));
        settle();
        List<View> mores = new ArrayList<>();
        collect(activity.findViewById(R.id.general_rv), R.id.ll_more, mores);
        List<String> opened = new ArrayList<>();
        Intent goods = null;
        // started is used without a null check, so each more tap has to start exactly one activity
        // or the loop throws.
        for (View more : mores) {
            Touch.tap(more);
            settle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            opened.add(started.getComponent().getClassName());
            // goods keeps the member page's intent and stays unchanged for the other pages.
            goods = started.getComponent().getClassName().equals(SearchMoreMemberActivity.class.getName()) ? started : goods;
        }
        // sort(null) uses natural String order, so the check does not depend on the order of the
        // rows; exactly three more buttons are expected, their class names in alphabetical order.
        opened.sort(null);
        assertEquals(Arrays.asList(SearchMoreMemberActivity.class.getName(), SearchMorePPActivity.class.getName(), SearchMoreVideoActivity.class.getName()), opened);

        // The member page is built from the intent the real tap produced. With no one signed in,
        // tapping a package starts the page named by PageConfig.LOGIN_ACTIVITY.
        Activity member = Robolectric.buildActivity(SearchMoreMemberActivity.class, goods).setup().get();
        settle();
        Touch.tap(member.findViewById(R.id.member_item));
        assertEquals(com.mivaro.sports.modulepublic.config.PageConfig.LOGIN_ACTIVITY, shadowOf(member).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWordNoTitleHoldsShowsTheNoResultView() throws Exception {
        // No SEED title holds "zzz". The results list goes GONE, and the no-data string is looked
        // for across the whole decor view because it sits outside the list.
        InfoSearchActivity activity = open("");
        search(activity, "zzz");
        assertEquals(View.GONE, activity.findViewById(R.id.general_rv).getVisibility());
        assertTrue(texts(activity.getWindow().getDecorView(), 0).contains(activity.getString(R.string.result_no_data)));
    }

    @Before
    public void clearTheTapGuard() throws Exception {
        Touch.clearTapGuard();
    }

    /** Starts the stand-in on the seed, opens the page and searches the word as the keyboard's search key does. */
    private InfoSearchActivity searchOn(String seed, String word) throws Exception {
        // Works like open followed by search, but sends IME_ACTION_SEARCH through onEditorAction
        // instead of tapping the button. It puts the new backend in the field, so stop() still
        // stops it.
        backend.stop();
        backend = Backend.start(Store.load(new StringReader(seed)));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        InfoSearchActivity activity = open("");
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        return activity;
    }

    @Test
    public void aTeamFollowedFromTheResultsIsKeptForTheUserUntilUnfollowed() throws Exception {
        // fan7 is signed in before the page opens, and the finally block signs out so that later
        // tests start signed out.
        PPUserAccessManager.signIn(new PPUserAccessManager.User("fan7", "fan7", null), new PPUserAccessManager.Access("t", "p"));
        try {
            // matched by its city: a team's name is drawn with a colour whose text the code hides
            InfoSearchActivity activity = searchOn("{\"teams\": [{\"teamId\": \"301\", \"city\": \"Harbour\", \"setupTime\": \"1901\"}]}", "harbour");
            InfoFollowView follow = activity.findViewById(R.id.btn_team_attention);
            Touch.tap(follow);
            settle();
            assertTrue(follow.followed);
            // The follow is stored in the backend's attentions table under the key "fan7/8", with
            // labelId 301, the team's id.
            assertEquals("301", Store.text(backend.store().where("attentions", "key", "fan7/8").get(0), "labelId"));

            // A new page on the same backend shows the team as already followed, so that state
            // comes from the backend's data and not from the earlier view.
            activity = open("");
            search(activity, "harbour");
            follow = activity.findViewById(R.id.btn_team_attention);
            assertTrue(follow.followed);
            Touch.tap(follow);
            settle();
            // Unfollowing clears the button and removes the row from attentions.
            assertFalse(follow.followed);
            assertTrue(backend.store().where("attentions", "key", "fan7/8").isEmpty());
        } finally {
            PPUserAccessManager.signOut();
        }
    }

    @Test
    public void aVideoInTheResultsOpensItsVideoPage() throws Exception {
        // The videoIds (40, 50) differ from the contentIds (4, 5), so the "vid" extra shows which
        // field the tap passes.
        InfoSearchActivity activity = searchOn("{\"contents\": [{\"contentId\": \"4\", \"contentType\": 3, \"title\": \"Goal of the week\", \"videoId\": \"40\"},"
                + " {\"contentId\": \"5\", \"contentType\": 3, \"title\": \"Goals of the month\", \"videoId\": \"50\"}]}", "goal");
        List<View> titles = new ArrayList<>();
        collect(activity.findViewById(R.id.general_rv), R.id.tv_title, titles);
        // Only the week's title is tapped; the video page is read from the started intent straight
        // away, without settle.
        for (View title : titles) {
            if ("Goal of the week".equals(((TextView) title).getText().toString())) {
                Touch.tap(title);
            }
        }
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoVideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("40", opened.getStringExtra("vid"));
    }

    @Test
    public void aTeamOnTheMoreTeamsPageShowsItsThreeMostFollowedPlayers() throws Exception {
        // Four players with attention 5, 40, 12 and 30: the page shows the top three by attention,
        // Bell (40), Dunn (30) and Cole (12), and leaves out Ames (5).
        backend.stop();
        // matched by its city: the page draws team names with a colour whose text the code hides
        backend = Backend.start(Store.load(new StringReader("{\"teams\": [{\"teamId\": \"301\", \"city\": \"Harbour\", \"players\": ["
                + "{\"playerId\": 71, \"playerName\": \"Ames\", \"playerAttention\": 5}, {\"playerId\": 72, \"playerName\": \"Bell\", \"playerAttention\": 40},"
                + " {\"playerId\": 73, \"playerName\": \"Cole\", \"playerAttention\": 12}, {\"playerId\": 74, \"playerName\": \"Dunn\", \"playerAttention\": 30}]}]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMoreTeamAndPlayerActivity.class);
        intent.putExtra("kw", "harbour");
        Activity teams = Robolectric.buildActivity(SearchMoreTeamAndPlayerActivity.class, intent).setup().get();
        settle();
        assertEquals(Arrays.asList("Bell", "Dunn", "Cole"), texts(teams.findViewById(R.id.general_rv), R.id.tv_player_name_team));
    }

    @Test
    public void searchingAgainDrawsTheLiveRowsDateHeadersOnce() throws Exception {
        // Both "harbour" and "river" match match 9, so the three searches bind the live row three
        // times. The inner rv_live list must still hold one item decoration, not one per bind.
        InfoSearchActivity activity = searchOn("{\"matches\": [{\"matchId\": \"9\", \"homeTeamName\": \"Harbour City\", \"guestTeamName\": \"River Town\","
                + " \"startTime\": " + (System.currentTimeMillis() + 3600000) + "}]}", "harbour");
        search(activity, "river");
        search(activity, "harbour");
        RecyclerView lives = activity.findViewById(R.id.general_rv).findViewById(R.id.rv_live);
        assertEquals(1, lives.getItemDecorationCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void postsWithPicturesShownAfterPostsWithoutShowTheirPictures() throws Exception {
        backend.stop();
        // posts without titles or known authors: the page draws both with a highlight colour whose text the code hides
        StringBuilder posts = new StringBuilder("{\"posts\": [");
        // Builds posts p1 to p23 with the text "Rovers post n". Only those with i above 20, p21 to
        // p23, get the four picture URLs a to d, so the picture posts come after twenty plain
        // ones.
        for (int i = 1; i <= 23; i++) {
            posts.append(i > 1 ? "," : "").append("{\"id\": \"p").append(i).append("\", \"contentTxt\": \"Rovers post ").append(i).append("\"");
            if (i > 20) {
                posts.append(", \"contentPic\": [\"http://img/").append(i).append("a.jpg\", \"http://img/").append(i).append("b.jpg\",")
                        .append(" \"http://img/").append(i).append("c.jpg\", \"http://img/").append(i).append("d.jpg\"]");
            }
            posts.append("}");
        }
        // Appending "]}" closes the posts array and the outer object.
        backend = Backend.start(Store.load(new StringReader(posts.append("]}").toString())));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        // as the search results' club and post row's more button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.mivaro.infoa.ui.activity.MoreCirclepostActivity.class);
        intent.putExtra("kw", "rovers");
        Activity more = Robolectric.buildActivity(com.mivaro.infoa.ui.activity.MoreCirclepostActivity.class, intent).setup().get();
        settle();
        RecyclerView list = more.findViewById(R.id.general_rv);
        // Scrolling to the last item of the first page asks for the next page, which settle then
        // loads.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        // on down to the next page's posts, in the rows that the first page's posts leave
        for (int i = 0; i < 4; i++) {
            // Four scrolls of 300 px, each followed by idling the looper so the list lays out the
            // rows scrolled in.
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The regex matches only when the row's tv_topic_content texts are exactly one of
            // posts 21, 22 or 23, because a one-item List prints as "[Rovers post 21]".
            if (texts(row, R.id.tv_topic_content).toString().matches("\\[Rovers post 2[123]\\]")) {
                rows++;
                // isShown checks the view and every ancestor, so a picture view inside a hidden
                // container does not pass.
                assertTrue(texts(row, R.id.tv_topic_content).toString(), row.findViewById(R.id.item_pic2_iv).isShown());
            }
        }
        // At least one picture post must be on screen, so the check above cannot pass vacuously
        // with no row inspected.
        assertTrue(rows > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aClubJoinTheServerRefusesLeavesTheClubsButtonToTapAgain() throws Exception {
        try {
            Activity more = openClubsSignedIn();
            // the club closes after the page showed it: the stand-in refuses the join
            backend.store().remove("clubs", backend.store().first("clubs", "id", "c1"));
            InfoFollowView follow = more.findViewById(R.id.img_attention);
            Touch.tap(follow);
            settle();
            // After the refused join, the button is enabled again and not followed, and fan7 has
            // no clubMembers row.
            assertTrue(follow.isEnabled());
            assertFalse(follow.followed);
            assertTrue(backend.store().where("clubMembers", "user", "fan7").isEmpty());
        } finally {
            PPUserAccessManager.signOut();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aClubJoinAnsweredByAHotspotsSignInPageLeavesTheClubsButtonToTapAgain() throws Exception {
        // once the page is shown, a hotspot's sign-in page answers every request in the server's place
        HttpServer hotspot = Hotspot.start();
        try {
            Activity more = openClubsSignedIn();
            // The host is switched only after openClubsSignedIn, so the page loaded from the
            // backend and only the join goes to the hotspot server.
            System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + hotspot.getAddress().getPort());
            InfoFollowView follow = more.findViewById(R.id.img_attention);
            Touch.tap(follow);
            settle();
            assertTrue(follow.isEnabled());
            assertFalse(follow.followed);
        } finally {
            // stop(0) closes the hotspot server without waiting for open exchanges; sign-out runs
            // in the same finally block even when an assertion fails.
            hotspot.stop(0);
            PPUserAccessManager.signOut();
        }
    }

    /** The more clubs and posts page of "rovers", as the search results' club row's more button opens it, for a signed-in reader. */
    private Activity openClubsSignedIn() throws Exception {
        // Puts a new backend in the field, holding one club "c1", then signs fan7 in before the
        // page is built. The callers sign out in their finally blocks.
        backend.stop();
        backend = Backend.start(Store.load(new StringReader("{\"clubs\": [{\"id\": \"c1\", \"clubName\": \"Rovers fan club\"}]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        PPUserAccessManager.signIn(new PPUserAccessManager.User("fan7", "fan7", null), new PPUserAccessManager.Access("t", "p"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.mivaro.infoa.ui.activity.MoreCirclepostActivity.class);
        intent.putExtra("kw", "rovers");
        Activity more = Robolectric.buildActivity(com.mivaro.infoa.ui.activity.MoreCirclepostActivity.class, intent).setup().get();
        settle();
        return more;
    }
}
