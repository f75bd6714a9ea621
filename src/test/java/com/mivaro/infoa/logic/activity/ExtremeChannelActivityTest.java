package com.mivaro.infoa.logic.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.backend.Backend;
import com.mivaro.infoa.backend.Store;
import com.mivaro.sports.modulepublic.net.HostOverride;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The authors' channel: the columns on the left, the authors of the chosen column on the right. */
@RunWith(RobolectricTestRunner.class)
public class ExtremeChannelActivityTest {

    private Backend backend;

    @After
    public void stop() {
        backend.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static List<String> shown(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return texts(screen, new ArrayList<String>());
    }

    private static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void eachColumnListsItsOwnAuthors() throws Exception {
        backend = Backend.start(Store.load(new StringReader("{\"columns\": [{\"displayTypeId\": 1, \"systematicName\": \"Reporters\"}, {\"displayTypeId\": 2, \"systematicName\": \"Columnists\"}],"
                + " \"authors\": [{\"authorId\": \"a1\", \"nickName\": \"Pitch Desk\", \"displayTypeId\": 1, \"introductionRemark\": \"Match reports from the ground.\"},"
                + " {\"authorId\": \"a2\", \"nickName\": \"Lena Park\", \"displayTypeId\": 2, \"introductionRemark\": \"Writes about young players.\"}]}")));
        System.setProperty(HostOverride.PROPERTY, backend.url());
        Activity activity = Robolectric.buildActivity(ExtremeChannelActivity.class, new Intent()).setup().get();
        settle();
        List<String> first = shown(activity);
        assertTrue(first.toString(), first.contains("Reporters") && first.contains("Columnists") && first.contains("Pitch Desk") && !first.contains("Lena Park"));

        ((RecyclerView) activity.findViewById(R.id.recycler_left_menu)).getChildAt(1).findViewById(R.id.ll_menu).performClick();
        settle();
        List<String> second = shown(activity);
        assertTrue(second.toString(), second.contains("Lena Park") && second.contains("Writes about young players.") && !second.contains("Pitch Desk"));
    }
}
