/*
 * One page of a banner carousel for ordinary entries. bindModel casts the model to
 * InfoItemBannerSubModel, loads the cover and title, and decides from the jump type and news type
 * whether to show a play icon. The single cover click listener is created in initViews and reads
 * the current bannerModel and position, so rebinding a reused view retargets clicks without adding
 * listeners. A click sends a statistic chosen by channel type and then opens the banner's target
 * through InfoItemJump.
 */
package com.mivaro.infoa.info_home.info_item_view.subbanner_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemBannerSubBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemBannerSubModel;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;

public class InfoCommonBannerView extends RelativeLayout {
    private Context context;
    private InfoItemBannerSubModel bannerModel;
    private ImageView coverView;
    private TextView titleView;
    private ImageView playIconView;
    private boolean hasVideo;
    private int position;
    public InfoCommonBannerView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public InfoCommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }


    public void bindModel(InfoItemBannerSubBaseModel model, int position) {

        // The model must be an InfoItemBannerSubModel, because any other subtype fails this cast.
        bannerModel = (InfoItemBannerSubModel) model;

        // The image URL gets the same "750w_1l" format that the ad banner uses.
        ImageLoadHelper.loadGifOrImage(context, coverView, ImageUrlUtils.appendFormat(bannerModel.getAdvImgUrl(), "750w_1l"), R.drawable.img_banner_holder);
        titleView.setText(bannerModel.getAdvTitle());
        // Jump types 5, 9 and 1 show the play icon. Type 2 is decided below by news type. For
        // example, type 2 with news type 3 shows the icon, type 2 with news type 4 hides it, and
        // type 7 hides it.
        if (bannerModel.getAdvJumpType() == 5 || bannerModel.getAdvJumpType() == 9 || bannerModel.getAdvJumpType() == 1) {
            playIconView.setVisibility(VISIBLE);
        } else {
            playIconView.setVisibility(GONE);
        }
        if (bannerModel.getAdvJumpType() == 2) {
            if (bannerModel.getNewsType() == 3 || bannerModel.getNewsType() == 10) {
                playIconView.setVisibility(VISIBLE);
            } else {
                playIconView.setVisibility(GONE);
            }
        }
        // Stored for the click handler, which reports it counting from 1.
        this.position = position;
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.info_view_common_banner, this, true);
        coverView = (ImageView) view.findViewById(R.id.iv_banner_cover);
        titleView = (TextView) view.findViewById(R.id.tv_banner_title);
        playIconView = (ImageView) view.findViewById(R.id.iv_play_icon);

        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (null != bannerModel) {
                    // Statistics count positions from 1, so position 0 is reported as 1.
                    int channel_position = position + 1;
                    ChannelModel channelModel = bannerModel.getChannelModel();
                    // A statistic is sent only when the channel type is non-empty and equals one
                    // of two fixed strings. Each string has its own event id and page name, and
                    // any other type sends nothing.
                    if (null != channelModel && InfoCommonUtil.isNotEmptyText(channelModel.onMdChannelType)) {
                        if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                            Analytics.sendClickWithElement("10000174", StatKeys.topicPagePrefix + channelModel.channel_id,
                                    bannerModel.getAdvTitle(), "", channel_position, context);
                        } else if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                            Analytics.sendClickWithElement("10000003", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                    bannerModel.getAdvTitle(), "", channel_position, context);
                        }
                    }
                }
                // The jump runs after the statistic step, whether or not a statistic was sent.
                InfoItemJump.jumpBanner(context, bannerModel);
            }
        });
    }
}
