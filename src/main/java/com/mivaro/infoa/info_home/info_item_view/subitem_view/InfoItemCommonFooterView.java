/*
 * Fills the footer line of a feed item from its model: an ad marker, the author name, a coloured
 * label, and a play or comment count. The views are looked up once the layout is inflated, so
 * setItemModel must only be called after that. Author and count start hidden on every call, and
 * each branch reveals only what its model supports.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemAdModel;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.sports.modulepublic.utils.ListUtils;

public class InfoItemCommonFooterView extends LinearLayoutCompat {
    private TextView authorNameView;
    private TextView countView;
    private TextView labelView;

    public InfoItemCommonFooterView(Context context) {
        super(context);
    }

    public InfoItemCommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoItemCommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The ids must exist in the inflated layout, or these fields stay null and setItemModel
        // fails on them.
        authorNameView = (TextView) findViewById(R.id.tv_info_label1);
        countView = (TextView) findViewById(R.id.tv_info_label3);
        labelView = (TextView) findViewById(R.id.tv_item_left_label);
    }

    /**
     * 使用Model 刷新界面
     */
    public void setItemModel(InfoItemAllBaseModel baseModel) {
        // Both views are hidden up front so an ad, or any model that is neither type, leaves no
        // author or count from a recycled item. The label is not reset here, so for an unknown
        // type it keeps its previous state.
        authorNameView.setVisibility(GONE);
        countView.setVisibility(GONE);

        if (baseModel instanceof InfoItemAdModel) {
            //广告
            countView.setText("");
            // Ads always show the fixed grey label text and never an author or a count.
            labelView.setVisibility(VISIBLE);
            labelView.setText("广告");
            labelView.setTextColor(Color.parseColor("#909090"));
        } else if (baseModel instanceof InfoItemCommonModel) {
            //正常资讯
            InfoItemCommonModel itemModel = (InfoItemCommonModel) baseModel;
            //作者名
            if (itemModel.getContentType() == 9) {
                // Content type 9 never shows an author, whatever its author type.
                authorNameView.setVisibility(GONE);
                authorNameView.setText("");
            } else {
                // Outside type 9, the author appears only for author type 2 with a non-empty name;
                // every other case clears and hides it.
                if (2 == itemModel.getNewsAuthorType()) {
                    String authorName = itemModel.getNewsAuthorName();
                    if (!TextUtils.isEmpty(authorName)) {
                        authorNameView.setVisibility(VISIBLE);
                        authorNameView.setText(authorName);
                    } else {
                        authorNameView.setVisibility(GONE);
                        authorNameView.setText("");
                    }
                } else {
                    authorNameView.setVisibility(GONE);
                    authorNameView.setText("");
                }
            }

            //label
            String labelContent = itemModel.getShowLabel();
            // Both the text and the colour must be present. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            if (!TextUtils.isEmpty(labelContent) && !TextUtils.isEmpty(itemModel
                    .getShowLabelColour())) {
                labelView.setText(labelContent);
                labelView.setTextColor(Color.parseColor(itemModel.getShowLabelColour()));
                labelView.setVisibility(VISIBLE);
            } else {
                labelView.setVisibility(GONE);
            }

            //评论数量, 视频播放量
            if (isVideoContentType(itemModel.getContentType()) && itemModel.getPlayCount() > 0) {
                // Reached only for content types 3 and 4 with a play count above zero. A video
                // with no plays falls through to the comment count, and zero comments hides the
                // view.
                String playCountTemp = ListUtils.formatCount(itemModel.getPlayCount());
                countView.setText(playCountTemp + "次播放");
                countView.setVisibility(VISIBLE);
            } else if (itemModel.getCommentNum() > 0) {
                countView.setText(String.format(getContext().getString(R.string.str_info_comments),
                        InfoCommonUtil.formatCountShort(itemModel.getCommentNum())));
                countView.setVisibility(VISIBLE);
            } else {
                countView.setText("");
                countView.setVisibility(GONE);
            }
        }
    }

    /**
     * 判断是否是视频ContentType
     */
    private boolean isVideoContentType(int contentType) {
        // Types 3 and 4 count as video; every other value, including 9, does not.
        if (contentType == 3 || contentType == 4) {
            return true;
        }

        return false;
    }
}
