/*
 * Shows an ad picture row for GmadModel items. The image size is computed once in the constructor
 * and applied on every bind, and the image loads with a placeholder. When the item's channel model
 * has type "主题", a bind sends an exposure event and every accepted click sends a click event, both
 * keyed by the theme page prefix plus the channel id. A click opens the ad's jump URL only for
 * jump types 7 and 10.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.GmadModel;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 广告图片
 */

public class GmadPictureDelegate implements ItemViewDelegate<InfoItemModelBase> {

    /**
     * Context used to load images and to send analytics events for every row this delegate binds.
     */
    private Context context;
    /**
     * Ad image width in pixels: the screen width minus 40, shared by all rows.
     */
    private int itemWidth;
    private int itemHeight;

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindGmadPicture(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isGmadModel(item, position);
    }

    public GmadPictureDelegate(Context context) {
        this.context = context;
        itemWidth = ScreenUtils.getScreenWidth() - 40;
        // The height keeps a width-to-height ratio of 7.89, truncated to int. On a 1080 px screen
        // the width is 1040 and the height 131.
        itemHeight = (int) (itemWidth / 7.89);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_gmad_picture;
    }

    public boolean isGmadModel(InfoItemModelBase item, int position) {
        return item instanceof GmadModel;
    }

    public void bindGmadPicture(ViewHolder holder, InfoItemModelBase model, int position) {

        // The same tag string is set on the row in LastReadDelegate, so code that reads view tags
        // treats both rows alike.
        holder.getConvertView().setTag("No_Item_Decoration");
        // The grey background is applied in code on each bind, so the row has it whatever the
        // layout declares.
        holder.itemView.setBackgroundColor(Color.parseColor("#e0e0e0"));
        final GmadModel gmad = (GmadModel) model;

        ImageView gmadImageview = holder.getView(R.id.item_gmad_iv);
        //设置图片宽高
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        // These fresh RelativeLayout params replace the ones from the layout, so any XML margins
        // or rules on the image are dropped. The cast type assumes the image sits in a
        // RelativeLayout.
        gmadImageview.setLayoutParams(linearParams);

        String imgUrl = gmad.getAdvPic();
        // The placeholder shows until the image at imgUrl has loaded.
        ImageLoadHelper.loadImageWithPlaceholder(context, imgUrl, R.drawable.img_fixed_holder, gmadImageview);

        //发送主题广告曝光
        if (gmad.getChannelModel() != null && "主题".equals(gmad.getChannelModel().onMdChannelType)) {
            // Exposure is sent on every bind, so an ad scrolled off and back on screen is reported
            // again.
            Analytics.sendExposureByVdid("10000123", CommonConstants.THEME_PAGE_PREFIX + gmad.getChannelModel().channel_id, gmad.getTitle(), context);
        }
        gmadImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtils flags as too fast after the previous one is dropped
                // entirely, including the click report.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // These defaults mean that, with no jump data read, neither routing branch below
                // runs.
                int advJumpType = 0;
                String advJumpUrl = "";
                if (gmad != null) {
                    advJumpType = gmad.getAdvJumpType();
                    advJumpUrl = gmad.getAdvJumpUrl();
                }
                // Type 7 routes the URL as an inner link and type 10 as a native page. Any other
                // type, or an empty URL, routes nowhere but still reaches the click report below.
                if (advJumpType == 7) {
                    if (!TextUtils.isEmpty(advJumpUrl)) {
                        SchemeRouter.route(advJumpUrl, v.getContext(), "innerlink", false);
                    }
                } else if (advJumpType == 10) {
                    if (!TextUtils.isEmpty(advJumpUrl)) {
                        SchemeRouter.route(advJumpUrl, v.getContext(), "native", false);
                    }
                }
                //主题广告点击上报
                if (gmad != null && gmad.getChannelModel() != null && "主题".equals(gmad.getChannelModel().onMdChannelType)) {
                    // The click event is sent even when no route was taken, as long as the tap was
                    // not dropped as a fast click.
                    Analytics.sendClickByVdid("10000185", CommonConstants.THEME_PAGE_PREFIX + gmad.getChannelModel().channel_id, gmad.getTitle(), context);
                }

            }
        });
    }

}
