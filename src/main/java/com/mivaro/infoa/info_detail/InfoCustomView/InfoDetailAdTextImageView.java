/*
 * Shows one text-and-image ad. The layout is inflated into this view at construction. Later,
 * bindAd fills the title and cover from the first material of the ad that AdUtils.findAdStyle1
 * picks from the result. bindAd returns early, leaving visibility unchanged, when
 * PhotoPickerUtils.canLoadImage or AdUtils.canShowAd reject the ad, while a title that fails to
 * URL-decode hides the whole view. On success the view is shown, the impression is reported
 * through AdUtils.sendStartMonitor, and clicks that pass ClickUtils.isFastClick go to
 * AdUtils.handleAdClick.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.utils.AdUtils;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class InfoDetailAdTextImageView extends RelativeLayout {

    private Context context;
    private View rootView;
    private TextView titleView;
    private ImageView coverView;

    private double adWidth = 195F;
    private double adHeight = 100F;

    public InfoDetailAdTextImageView(Context context) {
        this(context, null);
    }

    public InfoDetailAdTextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoDetailAdTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoDetailAdTextImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // Inflating with attachToRoot true returns this RelativeLayout itself, so rootView is this
        // view and the click listener set in bindAd covers the whole ad.
        rootView = LayoutInflater.from(context).inflate(R.layout.info_view_detail_ad_text_image,this,true);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        coverView = (ImageView)rootView.findViewById(R.id.iv_cover);
    }

    public void bindAd(AdDetailResult result,int type){
        if (!PhotoPickerUtils.canLoadImage(context)) {
            return;
        }
        final AdDetailEntity entity = AdUtils.findAdStyle1(result);
        if (!AdUtils.canShowAd(entity,context,true)){
            return;
        }
        // Only the first material entry is displayed, even when the entity holds more.
        final AdDetailEntity.MaterialBean bean = entity.material.get(0);
        try {
            // The ad text arrives URL-encoded, so "a%20b" becomes "a b". A malformed escape throws
            // IllegalArgumentException, which the catch below handles by hiding the whole view.
            String title = URLDecoder.decode(bean.text, "UTF-8");
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            InfoDetailAdTextImageView.this.setVisibility(GONE);
            return;
        }
        // isDestroyed exists only from API 17, so below that level the cover image is never
        // loaded. The cast requires the view to have been created with an Activity context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !((Activity)context).isDestroyed()) {
            ImageLoadHelper.loadImage(context,coverView, ImageUrlUtils.defaultIfEmpty(bean.img, ""),R.drawable.bg_rotation_channel_item,R.drawable.bg_rotation_channel_item);
        }
        InfoDetailAdTextImageView.this.setVisibility(VISIBLE);
        // The impression is reported only after the view is made visible, so an ad that returned
        // early above is never counted.
        AdUtils.sendStartMonitor(context, entity);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so that one tap handles the ad click once.
                if (!ClickUtils.isFastClick()){
                    AdUtils.handleAdClick(context, entity);
                }
            }
        });

    }
}
