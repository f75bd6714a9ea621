/*
 * Robolectric tests, run under a plain Application, of three shared widgets. NoDataView shows its
 * retry button only for a network error; the load-more footer made by FooterView lets a tap reach
 * its load listener only after a failure; and SharePopupWindow passes taps on its rows to a
 * ShareListener and a collect result to its change listener. Each test builds the widget on the
 * application context and drives it through its public calls and performClick.
 */
package com.mivaro.sports.modulepublic.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.request.BaseResult;
import com.chanven.lib.cptr.loadmore.ILoadViewMoreFactory;
import com.mivaro.sports.modulepublic.widget.popwindow.SharePopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The empty page, the load-more footer and the share sheet, as the list and detail pages use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emptyPageOffersRetryOnlyForFailuresAndReportsTheTap() {
        NoDataView view = new NoDataView(context);
        // A one-element array, because the anonymous listener may only capture effectively final
        // locals yet must count taps.
        final int[] taps = new int[1];
        view.getRefrushBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taps[0]++;
            }
        });
        view.setNoDataType(NoDataView.NoDataType.TYPE_NO_DATA);
        assertEquals(View.GONE, view.getRefrushBtn().getVisibility());
        view.setNoDataType(NoDataView.NoDataType.TYPE_NET_ERROR);
        assertEquals(View.VISIBLE, view.getRefrushBtn().getVisibility());
        assertEquals("网络不给力，请检查网络后重试", view.getNoDataTv().getText().toString());
        view.getRefrushBtn().performClick();
        assertEquals(1, taps[0]);
    }

    @Test
    public void footerShowsLoadingNoMoreAndRetriesAfterAFailure() {
        final FrameLayout list = new FrameLayout(context);
        FooterView footer = new FooterView();
        // The no-more text is taken from this callback.
        footer.setCallback(new FooterView.NoMoreTextProvider() {
            @Override
            public String getNoMoreText() {
                return "到底了";
            }
        });
        final int[] loads = new int[1];
        // init creates the footer view through the adder below, so the view and its text and
        // spinner exist only after init.
        ILoadViewMoreFactory.ILoadMoreView state = footer.madeLoadMoreView();
        state.init(new ILoadViewMoreFactory.FootViewAdder() {
            @Override
            public View addFootView(int layoutId) {
                // Inflated with attachToRoot false so the call returns the footer view itself
                // rather than the list; it is then added by hand and returned to the footer.
                View view = LayoutInflater.from(context).inflate(layoutId, list, false);
                list.addView(view);
                return view;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loads[0]++;
            }
        });
        // The only child of list is the footer view that init just added.
        View root = list.getChildAt(0);
        TextView text = (TextView) root.findViewById(com.mivaro.sports.modulepublic.R.id.widgets_footer_text);
        View spinner = root.findViewById(com.mivaro.sports.modulepublic.R.id.widgets_footer_progress);

        state.showLoading();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // While loading, a tap on the footer must not ask for another load.
        root.performClick();
        assertEquals(0, loads[0]);

        state.showNomore();
        assertEquals("到底了", text.getText().toString());
        assertEquals(View.GONE, spinner.getVisibility());

        // Only after a failure does a tap reach the load listener, and only once.
        state.showFail(new Exception());
        root.performClick();
        assertEquals(1, loads[0]);
    }

    @Test
    public void shareSheetReportsTheChosenItemAndTheCollectOutcome() {
        SharePopupWindow window = new SharePopupWindow(context);
        final List<String> events = new ArrayList<>();
        window.setShareListener(new SharePopupWindow.ShareListener() {
            public void onWeixinListener() { events.add("weixin"); }
            public void onWeixinFriendListener() { events.add("circle"); }
            public void onSinaListener() { events.add("sina"); }
            public void onCollectionListener() { events.add("collect"); }
            public void onAccuseListener() { events.add("accuse"); }
            public void onComplainListener() { events.add("complain"); }
        });
        window.setOnCollectChangeListener(new SharePopupWindow.OnCollectChangeListener() {
            @Override
            public void onCollectChange(boolean collected) {
                events.add("collected=" + collected);
            }
        });
        // Turning collect on shows the action row; the content view holds the share row at index 0
        // and the action row at index 1.
        window.setShowCollect(true);
        ViewGroup root = (ViewGroup) window.getContentView();
        LinearLayout shareRow = (LinearLayout) root.getChildAt(0);
        LinearLayout actionRow = (LinearLayout) root.getChildAt(1);
        assertEquals(View.VISIBLE, actionRow.getVisibility());

        // Index 1 of the share row reports circle and index 0 of the action row reports collect.
        shareRow.getChildAt(1).performClick();
        actionRow.getChildAt(0).performClick();
        BaseResult ok = new BaseResult();
        ok.retCode = "0";
        // retCode 0 counts as collected and reports collected=true; retCode 1 adds no event, as
        // the expected list shows.
        window.resolveResultData(ok);
        BaseResult failed = new BaseResult();
        failed.retCode = "1";
        window.resolveResultData(failed);

        assertEquals("[circle, collect, collected=true]", events.toString());
        window.setShowCollect(false);
        assertFalse(actionRow.getVisibility() == View.VISIBLE);
        // Turning collect off hides the action row and leaves the share row at three items.
        assertTrue(shareRow.getChildCount() == 3);
    }
}
