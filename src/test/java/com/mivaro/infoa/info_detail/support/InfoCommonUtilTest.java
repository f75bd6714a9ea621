package com.mivaro.infoa.info_detail.support;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The round team logos of the world cup match card (WorldCupMatchItemWidget.loadLogo). */
@RunWith(RobolectricTestRunner.class)
public class InfoCommonUtilTest {

    @Test
    public void aWideLogoLargerThanTheCircleBecomesACircleOfTheGivenWidth() {
        // the card asks for 75dp * 3 / density, 225 at density 1, for a logo as the server gives it
        Bitmap logo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Bitmap circle = InfoCommonUtil.toCircleBitmap(logo, 225);
        assertEquals(225, circle.getWidth());
        assertEquals(225, circle.getHeight());
    }
}
