/*
 * Binds a fixed-position ad row, show style 8200, that shows one image and opens the ad's target
 * when tapped. Each bind loads the image with a fixed placeholder, installs a fresh click listener
 * and reports an exposure through ChannelTracker with flag false. An accepted tap first reports
 * with flag true and then jumps to the target through InfoItemJump.
 */
package com.mivaro.infoa.info_home.info_item_view.card;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemFixedPositionModel;
import com.mivaro.infoa.info_home.info_item_view.InfoItemBaseDelegate;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Map;

public class FixedAdItemView extends InfoItemBaseDelegate {


    /**
     * Sent along with every exposure and click report.
     */
    private Map<String, String> extraParams = new ArrayMap<>();

    public FixedAdItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_view_fixed_position_ad_new;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel item, int position) {
        // Selects this row only for show style 8200.
        return 8200 ==  item.getInfoItemShowStyle();
    }

    @Override
    protected void loadData(InfoItemAllBaseModel itemModel) {
    }

    @Override
    protected void releaseData(InfoItemAllBaseModel itemModel) {
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel itemModel, int pos) {
        super.bindItem(holder, itemModel, pos);
        logItem(itemModel, pos);
        ImageView imageView = (ImageView)holder.getView(R.id.ad_image);
        final InfoItemFixedPositionModel fixedModel = (InfoItemFixedPositionModel)itemModel;
        // The same placeholder drawable is used while loading and on error, and the image is
        // cached with the SOURCE disk strategy.
        ImageLoadHelper.loadImageWithListener(context, fixedModel.getAdvImgUrl(), "", 1, 2,
                R.drawable.img_fixed_holder, R.drawable.img_fixed_holder, DiskCacheStrategy.SOURCE, imageView, "");
        // Set on every bind, so a recycled image view opens the current row's ad.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, and the click is tracked before the jump happens.
                if (!ClickUtils.isFastClick()) {
                    if (fixedModel != null) {
                        ChannelTracker.trackFixedPositionClick(fixedModel, true, extraParams, context);
                        InfoItemJump.jumpFixedPosition(v.getContext(), fixedModel);
                    }
                }
            }
        });


        // The exposure is reported on every bind, including rebinds of a row already seen.
        ChannelTracker.trackFixedPositionClick(fixedModel, false, extraParams, context);
    }




}
