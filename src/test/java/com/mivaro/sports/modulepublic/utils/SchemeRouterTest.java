/*
 * Robolectric tests of SchemeRouter: parse turns a link and a link type into an Intent naming a
 * page, or null, and route starts that Intent on the context given and reports whether it did. The
 * page comes from the path after scheme and host, the extras from the query, and for web links the
 * type chooses the in-app web view or the browser.
 */
package com.mivaro.sports.modulepublic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the router reads a link: the page from the path, the extras from the query, web links by target. */
@RunWith(RobolectricTestRunner.class)
public class SchemeRouterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appLinkNamesThePageAndCarriesItsParameters() {
        // Query values arrive as string extras under their own names.
        Intent intent = SchemeRouter.parse(app, "pptvsports://page/news/detail/?content_id=42&version=3", "native");
        assertEquals("com.mivaro.infoa.info_detail.activity.InfoWithPictureActivity", intent.getComponent().getClassName());
        assertEquals("42", intent.getStringExtra("content_id"));
        assertEquals("3", intent.getStringExtra("version"));

        // The same path with contenttype 3 and a vid leads to the video page instead of the
        // picture page.
        Intent video = SchemeRouter.parse(app, "pptvsports://page/news/detail/?content_id=42&contenttype=3&vid=8", "native");
        assertEquals("com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity", video.getComponent().getClassName());

        Intent theme = SchemeRouter.parse(app, "pptvsports://page/news/theme/?theme_id=11&themetype=4&match_title=t", "native");
        assertEquals("com.mivaro.infoa.logic.activity.ColumnActivity", theme.getComponent().getClassName());
        // Theme links rename their parameters: theme_id becomes id and themetype becomes type.
        assertEquals("11", theme.getStringExtra("id"));
        assertEquals("4", theme.getStringExtra("type"));

        // A second scheme is accepted for the matches path as well.
        Intent matches = SchemeRouter.parse(app, "exampleapp://page/news/matchvideolist/?match_id=7&competition_id=9", "native");
        assertEquals("com.mivaro.infoa.info_matches.view.activity.InfoMatchesActivity", matches.getComponent().getClassName());
        assertEquals("9", matches.getStringExtra("competition_id"));
    }

    @Test
    public void linksOfOtherModulesAndBrokenLinksNameNoPage() {
        // Paths of the live and fanclub modules name no page, so parse gives null and route gives
        // false; text that is not a link and the empty string give null too.
        assertNull(SchemeRouter.parse(app, "pptvsports://page/live/detail/?section_id=1", "native"));
        assertNull(SchemeRouter.parse(app, "no link at all", "native"));
        assertNull(SchemeRouter.parse(app, "", "native"));
        assertFalse(SchemeRouter.route("pptvsports://page/fanclub/?id=1", app, "native", false));
    }

    @Test
    public void webLinksOpenInTheAppOrInTheBrowser() {
        Intent inner = SchemeRouter.parse(app, "https://m.sportsapp.example/a.html", "innerlink");
        assertEquals("com.mivaro.view.webview.UniformWebViewActivity", inner.getComponent().getClassName());
        assertEquals("https://m.sportsapp.example/a.html", inner.getStringExtra("webview_url"));

        Intent outer = SchemeRouter.parse(app, "https://m.sportsapp.example/a.html", "outlink");
        // The outlink type yields a plain ACTION_VIEW intent rather than the web view activity.
        assertEquals(Intent.ACTION_VIEW, outer.getAction());
    }

    @Test
    public void routeStartsThePageOfTheManifest() {
        assertTrue(SchemeRouter.route("pptvsports://page/news/comment/?commentid=5&showbacknews=1", app, "native", false));
        // route starts the activity on the application it was given, so that application's shadow
        // records the intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.mivaro.infoa.info_comment_detail.view.InfoCommentsRespDetailActivity", started.getComponent().getClassName());
        assertEquals("5", started.getStringExtra("commentid"));
    }
}
