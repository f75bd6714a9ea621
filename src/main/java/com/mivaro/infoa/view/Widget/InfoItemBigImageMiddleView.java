/*
 * Binds one feed item into a title, a wide cover and a play mark. onFinishInflate looks up the
 * three child views once and bindContent fills them on each bind, so bindContent must come after
 * inflation.
 */
package com.mivaro.infoa.view.Widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.info_utils.ImageLoadHelper;

/**
 * The middle of a big-picture feed card: the title over the wide cover, with the play mark on
 * videos (content types 3 and 4); the title turns grey once the item was read.
 */
public class InfoItemBigImageMiddleView extends LinearLayout {

    private TextView titleView;
    private ImageView coverView;
    private ImageView playImageView;

    public InfoItemBigImageMiddleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(VERTICAL);
        titleView = (TextView) findViewById(R.id.tv_info_title);
        coverView = (ImageView) findViewById(R.id.iv_info_cover);
        playImageView = (ImageView) findViewById(R.id.image_play);
    }

    public void bindContent(InfoItemModelBaseContent item, int position, boolean browsed) {
        titleView.setText(item.getContentTitle());
        // Browsed items use common_99 and the rest common_20; setting the colour on every bind
        // keeps a rebound view from showing the previous item's colour.
        titleView.setTextColor(ContextCompat.getColor(getContext(), browsed ? R.color.common_99 : R.color.common_20));
        ImageLoadHelper.loadImage(getContext(), coverView, item.getContentCover(), R.drawable.placeholder_grey, R.drawable.placeholder_grey);
        // Content types are compared as strings, so only "3" and "4" show the play mark, and a
        // null type gives false.
        boolean video = "3".equals(item.getContentType()) || "4".equals(item.getContentType());
        playImageView.setVisibility(video ? VISIBLE : GONE);
    }
}
