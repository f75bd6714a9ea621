/*
 * Opens the daily page the way the launcher does, with a content id that exists in a local backend
 * seeded with one daily. It then drives the page's web view by hand, because Robolectric's WebView
 * runs no pages and no script. The test first checks that the content reached the page through an
 * injected javascript: URL. It then reports the draw as finished through the page's "render"
 * interface and checks the final layout. The backend's address is published through the
 * HostOverride system property before the activity exists.
 */
package com.mivaro.infoa.info_detail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.sports.modulepublic.net.HostOverride;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.StringReader;
import java.time.Duration;

/** The daily page as the related news of a page opens it: its content given to the page, the loading skeleton gone. */
@RunWith(RobolectricTestRunner.class)
public class InfoOfDailyActivityTest {

    private Backend backend;
    private ActivityController<InfoOfDailyActivity> page;

    @After
    public void stop() {
        // The page is torn down before the backend stops.
        page.pause().stop().destroy(); // closed, its page no longer takes the app's events (RxBus)
        backend.stop();
    }

    /**
     * Each of the 10 rounds sleeps 50 ms of real time, letting work on other threads such as a
     * request to the local backend finish. It then runs 100 ms of main-looper time, which is where
     * results posted back to the main thread are handled. In total that is about 0.5 s of real
     * time and 1 s of looper time.
     */
    private static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View screen = activity.getWindow().getDecorView();
        // Measures and lays out the whole window as a 1080×1920 screen, so that views have real
        // sizes and visibility before the assertions read them.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    /** The test plays the web engine and the page's script, as InfoWithPictureActivityTest does. */
    @Test
    public void showsTheDailyItIsOpenedWith() throws Exception {
        backend = Backend.start(Store.load(new StringReader("{\"contents\": [{\"contentId\": \"2001\", \"contentType\": 8,"
                + " \"title\": \"Monday's daily\", \"content\": \"<p>Three derbies tonight.</p>\"}]}")));
        // Set before the activity is built, so the address is already in place for any request the
        // page makes during setup.
        System.setProperty(HostOverride.PROPERTY, backend.url());
        // "2001" matches the contentId seeded just above; any other id would find nothing in the
        // store.
        Intent intent = ActivityLauncher.getInfoOfDailyIntent(RuntimeEnvironment.getApplication()).putExtra("content_id", "2001");
        // setup() takes the activity through create, start and resume, so the page is already
        // running when it returns.
        page = Robolectric.buildActivity(InfoOfDailyActivity.class, intent).setup();
        Activity activity = page.get();
        settle(activity);
        WebView web = activity.findViewById(R.id.info_detail_webview);
        // Stands in for the web engine: page started, page finished, then 100% progress. These are
        // the callbacks that lead the page to hand its content to the script.
        shadowOf(web).getWebViewClient().onPageStarted(web, web.getUrl(), null);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        String injected = shadowOf(web).getLastLoadedUrl();
        // The injected URL itself is the failure message, so a failing run shows what was actually
        // loaded.
        assertTrue(injected, injected.startsWith("javascript:initWithEnv(") && injected.contains("Three derbies tonight."));
        Object render = shadowOf(web).getJavascriptInterface("render");
        // Reached by reflection because the test cannot name the interface's class; setAccessible
        // lets the call through even when that class is not public.
        java.lang.reflect.Method loadOver = render.getClass().getMethod("loadOver", String.class);
        loadOver.setAccessible(true);
        loadOver.invoke(render, web.getUrl());
        // Settles a second time so the page can react to loadOver before the layout is checked.
        settle(activity);

        // Zero children means that whatever the page put into outer_layout while loading has been
        // removed.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.outer_layout)).getChildCount());
        assertTrue(web.isShown());
    }
}
