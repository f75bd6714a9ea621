/*
 * Header for an aggregated feed block: a title, an optional standalone ad image and a bottom
 * divider, all inflated into this layout at construction. bindModel stores the model and sets the
 * divider and the ad image by content type. Both click listeners read that stored model, so taps
 * before the first bind do nothing. Tapping the block opens the aggregated page and records a
 * tracking event, while tapping the ad image opens its link according to the jump type.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemPolymerizeModel;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.widget.RoundImageView;

import java.util.Map;

public class InfoPolymSubCommonTopView extends RelativeLayout {

    public TextView titleView;
    public View gmAdContainer;
    public RoundImageView gmAdImage;
    private View bottomDivider;

    private InfoItemPolymerizeModel model;
    private Map<String, String> extraParams = new ArrayMap<>();
    private Context context;

    public InfoPolymSubCommonTopView(Context context) {
        this(context, null);
    }

    public InfoPolymSubCommonTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoPolymSubCommonTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this view itself, so the block listener below
        // covers the whole header.
        View view = LayoutInflater.from(context).inflate(R.layout.info_item_polymerize_common_top_view,
                this, true);
        gmAdContainer = view.findViewById(R.id.rl_gmad_alone);
        gmAdImage = (RoundImageView) view.findViewById(R.id.img_gm_ad);
        titleView = (TextView) view.findViewById(R.id.title1);
        bottomDivider = findViewById(R.id.divider_bottom);

        setOnClickListener(view);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    private void setOnClickListener(View container) {
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are filtered out, and nothing happens until bindModel has set
                // a model.
                if (!ClickUtils.isFastClick() && model != null) {
                    InfoItemJump.jumpPolymerize(v.getContext(), model);
                    ChannelTracker.trackPolymerizeItem(model, true, null, extraParams, context);
                }
            }
        });
        gmAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick() && model != null) {
                    int jumpType = model.getGmAdvJumpType();
                    String jumpUrl = model.getGmAdvJumpUrl();
                    if (!InfoCommonUtil.isEmptyText(jumpUrl)) {
                        // Jump type 7 opens an inner link and 10 a native link; any other type, or
                        // an empty URL, ignores the tap.
                        switch (jumpType) {
                            case 7:
                                InfoItemJump.openInnerLink(v.getContext(), jumpUrl);
                                break;
                            case 10:
                                InfoItemJump.openNativeLink(v.getContext(), jumpUrl);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });

    }

    public void bindModel(InfoItemPolymerizeModel item) {
        if (item == null) {
            return;
        }
        model = item;
        // The ad container is hidden up front and shown only for content type 6 with a non-empty
        // ad image URL.
        gmAdContainer.setVisibility(GONE);
        switch (model.getContentType()) {
            case 6:
                bottomDivider.setVisibility(GONE);

                if (!TextUtils.isEmpty(model.getGmAdvUrl())) {
                    gmAdContainer.setVisibility(VISIBLE);
                    ImageLoadHelper.loadImageWithFallback(context, model.getGmAdvUrl(), gmAdImage,
                            R.drawable.placeholder_grey);
                }

                break;
            case 13:
                bottomDivider.setVisibility(GONE);
                break;
            case 16:
                // Only content type 16 shows the bottom divider; 6, 13 and every other type hide
                // it.
                bottomDivider.setVisibility(VISIBLE);
                break;
            default:
                bottomDivider.setVisibility(GONE);
                break;
        }

        String title = model.getContentTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            // The title is cleared when empty so a reused view does not keep the previous one.
            titleView.setText("");
        }

    }

}
