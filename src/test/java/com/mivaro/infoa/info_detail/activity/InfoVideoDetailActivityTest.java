package com.mivaro.infoa.info_detail.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.fragment.InfoVideoProgramFragment;
import com.mivaro.infoa.info_home.jump.InfoItemJump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video page as a programme row of the feed opens it through its link. */
@RunWith(RobolectricTestRunner.class)
public class InfoVideoDetailActivityTest {

    @Test
    public void aProgrammeLinkOpensTheProgrammesPage() {
        InfoItemJump.openProgram(RuntimeEnvironment.getApplication(), "501", "5101", "0", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InfoVideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // created and started, not laid out: the page's comment tab stops on a colour the code hides
        InfoVideoDetailActivity activity = Robolectric.buildActivity(InfoVideoDetailActivity.class, intent).create().start().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager tabs = activity.findViewById(R.id.view_pager);
        assertEquals(InfoVideoProgramFragment.class, ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0).getClass());
    }
}
