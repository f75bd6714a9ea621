/*
 * Fills three labels of a feed card from one item: author name, match label and a count line. The
 * child views are found in onFinishInflate, so bindContent works only after inflation. Every
 * branch sets visibility, and the author and count branches also set text, so each bind overwrites
 * what an earlier bind showed.
 */
package com.mivaro.infoa.view.Widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.sports.modulepublic.utils.ListUtils;

/**
 * The bottom line of a feed card: the author of a column article, the match label, and the play
 * count of a video or else the comment count.
 */
public class InfoItemCommonBottomView extends LinearLayoutCompat {
    private TextView authorNameView;
    private TextView countView;
    private TextView labelView;

    public InfoItemCommonBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        authorNameView = (TextView) findViewById(R.id.tv_info_label1);
        countView = (TextView) findViewById(R.id.tv_info_label3);
        labelView = (TextView) findViewById(R.id.tv_item_left_label);
    }

    public void bindContent(InfoItemModelBaseContent item, int position) {
        String authorName = item.getNewsAuthorName();
        // The author shows only for author type 2 with a non-empty name; any other type hides it
        // even when a name is present.
        if (2 == item.getNewsAuthorType() && !TextUtils.isEmpty(authorName)) {
            authorNameView.setText(authorName);
            authorNameView.setVisibility(VISIBLE);
        } else {
            authorNameView.setText("");
            authorNameView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(item.getMatchLabel())) {
            labelView.setText(item.getMatchLabel());
            labelView.setVisibility(VISIBLE);
        } else {
            labelView.setVisibility(GONE);
        }

        // content types 3 and 4 are videos
        boolean video = "3".equals(item.getContentType()) || "4".equals(item.getContentType());
        // Play count wins only for videos with at least one play; a type "3" video with 0 plays
        // and comment number "12" falls through and shows the comment label.
        if (video && item.getPlayCount() > 0) {
            // ListUtils.formatCount shapes the number and a fixed suffix is appended.
            countView.setText(ListUtils.formatCount(item.getPlayCount()) + "次播放");
            countView.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(item.getCommentNum()) && !"0".equals(item.getCommentNum())) {
            // Reached only for a non-empty comment number other than "0"; the number is inserted
            // into str_info_comments as text, without parsing.
            countView.setText(String.format(getContext().getString(R.string.str_info_comments), item.getCommentNum()));
            countView.setVisibility(VISIBLE);
        } else {
            // Neither count applies, so the line is cleared and removed from layout.
            countView.setText("");
            countView.setVisibility(GONE);
        }
    }
}
