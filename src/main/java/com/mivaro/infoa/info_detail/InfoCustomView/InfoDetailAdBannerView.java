/*
 * Banner that shows one detail-page ad image and stays hidden until bindAd finds an ad to show.
 * bindAd picks the ad entity and checks that images may be loaded and that the ad is for this
 * special position. It then shows the view, optionally sizes the image to the full screen width,
 * loads the first material image, sends the start monitor and makes the whole banner clickable.
 * The image height comes from bannerHeight, which setIvHeight can change before bindAd.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.infoa.utils.AdUtils;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;

/**
 * 内容页广告banner
 */
public class InfoDetailAdBannerView extends RelativeLayout {
    private Context context;
    /**
     * Read once when the view is built.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();
    private ImageView adBannerImage;
    /**
     * Keeps a 750:120 width-to-height ratio with integer division: a 1080-pixel screen gives 1080
     * * 120 / 750 = 172.
     */
    private int bannerHeight = screenWidth * 120 / 750;

    public InfoDetailAdBannerView(@NonNull Context context) {
        this(context, null);
    }

    public InfoDetailAdBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoDetailAdBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoDetailAdBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.info_view_detail_ad_banner, this, true);
        adBannerImage = (ImageView) view.findViewById(R.id.iv_ad_cover);
    }

    public int getIvHeight() {
        return bannerHeight;
    }

    public void setIvHeight(int height) {
        this.bannerHeight = height;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when the view is inflated from XML; such banners start hidden so an empty one
        // takes no space.
        setVisibility(GONE);
    }

    public void bindAd(AdDetailResult adDetailResult, int adBannerStyle) {
        final AdDetailEntity adDetailEntity = AdUtils.findAdStyle0(adDetailResult);
        // With no matching ad, or when either check below fails, the method returns before
        // setVisibility(VISIBLE), so the banner keeps its current visibility.
        if (adDetailEntity == null) return;
        if (PhotoPickerUtils.canLoadImage(getContext())) {
            boolean isSpecialPosAd = AdUtils.isSpecialPosAd(adDetailEntity, context, false);
            if (!isSpecialPosAd) return;
            setVisibility(VISIBLE);
            // Only style 1 resizes the image; other values keep the size from the layout.
            if (adBannerStyle == 1) {
                setAdBannerImageParams(adBannerImage);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The cast requires the context to be an Activity; isDestroyed needs API 17, so on
                // older versions no image is loaded.
                Activity activity = (Activity) context;
                if (!activity.isDestroyed()) {
                    // Uses the first material entry, so the material list must not be empty.
                    ImageLoader.with(context).load(ImageUrlUtils.defaultIfEmpty(adDetailEntity.material.get(0).img, "")).placeholder(R.drawable.banner_ad).into(adBannerImage);
                }
            }

            // The start monitor is sent whenever the banner is shown, even when no image was
            // loaded.
            AdUtils.sendStartMonitor(context, adDetailEntity);
            setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Rapid repeat taps are ignored through ClickUtils.isFastClick.
                    if (!ClickUtils.isFastClick()) {
                        AdUtils.handleAdClick(context, adDetailEntity);
                    }
                }
            });
        }
    }

    private void setAdBannerImageParams(ImageView adBannerImage) {
        // Changes the existing layout params in place, so the image must already carry
        // RelativeLayout params from the layout.
        RelativeLayout.LayoutParams params2 = (LayoutParams) adBannerImage.getLayoutParams();
        params2.width = screenWidth;
        params2.height = bannerHeight;
    }

}
