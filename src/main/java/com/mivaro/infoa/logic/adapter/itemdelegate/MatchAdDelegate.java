/*
 * Binds AdDetailEntity items as full-width banner images in a match list. The constructor builds
 * one layout-params object from the screen width, and every row reuses it. Each bind loads the
 * first material image when image loading is allowed, throttles exposure reports and sets a click
 * handler that passes the ad to AdUtils.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.utils.AdUtils;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 赛事广告 item
 */
public class MatchAdDelegate implements ItemViewDelegate {

    public static final String MATCH_AD_TAG = "TAG_MATCH_AD";

    public static final int SPACING_X = 10;
    public static final int SPACING_Y = 10;
    public static final int SPACING_TOP = 8;
    public static final int SPACING_BOTTOM = 8;

    /**
     * Time in milliseconds of the last exposure report; shared by all rows this delegate instance
     * binds.
     */
    private long lastClickTime;
    private final LinearLayout.LayoutParams itemLayoutParams;
    public MatchAdDelegate () {
        // Height keeps a 90:710 ratio to the width left after subtracting 10*2*5 = 100 raw pixels.
        // For a 1080 px wide screen, (1080-100)*90/710 = 124.2, truncated to 124.
        int itemHeight = (int) ((((ScreenUtils.getScreenWidth() - SPACING_X * 2 * 5 )*90.0f)/710.0f));
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        // Only the top margin is set, converted from dp.
        itemLayoutParams.setMargins(0, DensityUtils.dip2px(SPACING_TOP), 0, 0);
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_match_ad;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof AdDetailEntity;
    }

    @Override
    public void convert(final ViewHolder holder, Object s, int position) {
        final AdDetailEntity ad = (AdDetailEntity) s;
        final ImageView imageView = (ImageView) holder.getConvertView();
        imageView.setBackgroundColor(Color.parseColor(""));

        imageView.setLayoutParams(itemLayoutParams);
        if (PhotoPickerUtils.canLoadImage(imageView.getContext())){
            // The image URL comes from the first material entry, with defaultIfEmpty substituting
            // when its img is empty.
            ImageLoadHelper.loadImageCropped(imageView.getContext(), ImageUrlUtils.defaultIfEmpty(ad.material.get(0).img, ""), false, imageView);
        }

        // The throttle is per delegate, not per ad: if ads bind at 1000 ms and 1300 ms, only the
        // first is reported.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            //曝光上报
            AdUtils.sendStartMonitor(imageView.getContext(), ad);
            lastClickTime = System.currentTimeMillis();
        }

        //点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                AdUtils.handleAdClick(imageView.getContext(), ad);
            }
        });
    }


}
