/*
 * Hosts one banner slide: bindItem picks a child view class from the item's banner type, binds it
 * with the position and adds it as a child. getContentView hands back the first child.
 */
package com.mivaro.infoa.info_home.info_item_view.subbanner_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.infoa.info_home.info_item_model.base.InfoItemBannerSubBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemBannerSubModel;

public class InfoMZBannerItemView extends LinearLayout {

    /**
     * Kept for creating the child banner views in bindItem.
     */
    private final Context context;

    public InfoMZBannerItemView(Context context) {
        this(context, null);
    }

    public InfoMZBannerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoMZBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 绑定
     *
     * @param position 第几个item
     * @param item     item
     */
    public void bindItem(int position, InfoItemBannerSubBaseModel item, InfoMZBannerView mzBannerView) {
        // A null item or an unlisted type adds nothing, and getContentView then returns null. Each
        // call adds a child without removing earlier ones, so getContentView keeps returning the
        // first one added.
        if (item != null) {
            switch (item.getBannerItemType()) {
                // Only the ad view receives the parent banner view. The two live types cast the
                // item to InfoItemBannerSubModel, and each child is tagged with its position.
                case 12289:
                    InfoAdBannerView adBanner = new InfoAdBannerView(context);
                    adBanner.setTag(position);
                    adBanner.bindModel(item, position, mzBannerView);
                    addView(adBanner);
                    break;
                case 12290:
                    InfoCommonBannerView commonBanner = new InfoCommonBannerView(context);
                    commonBanner.setTag(position);
                    commonBanner.bindModel(item, position);
                    addView(commonBanner);
                    break;
                case 12291:
                    InfoLiveBannerView liveBanner = new InfoLiveBannerView(context);
                    liveBanner.setTag(position);
                    liveBanner.bind((InfoItemBannerSubModel) item, position);
                    addView(liveBanner);
                    break;

                case 12292:
                    InfoLive2BannerView live2Banner = new InfoLive2BannerView(context);
                    live2Banner.setTag(position);
                    live2Banner.bind((InfoItemBannerSubModel) item, position);
                    addView(live2Banner);
                    break;
                default:
                    break;
            }
        }
    }


    public View getContentView() {
        return getChildAt(0);
    }
}
