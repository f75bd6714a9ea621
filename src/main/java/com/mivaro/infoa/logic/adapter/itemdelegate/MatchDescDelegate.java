/*
 * Shows a match description string as a title, a collapsed content text and an expand control. All
 * three are shown when the item's text is non-empty and hidden otherwise. Tapping the expand
 * control lifts the line limit, lays the row out again and hides the control.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 赛事描述 item delegate
 */

public class MatchDescDelegate implements ItemViewDelegate {

    public static final String TAG = "com.pp.match.MatchDescDelegate";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_match_desc;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Any String item matches, including an empty one, which is then bound as an all-hidden
        // row.
        return item instanceof String;
    }

    @Override
    public void convert(final ViewHolder holder, Object s, int position) {

        final View convertView = holder.getConvertView();
        View titleView = convertView.findViewById(R.id.match_desc_title);
        final TextView contentView = (TextView) convertView.findViewById(R.id.match_desc_content);
        final View expandView = convertView.findViewById(R.id.match_desc_expand);

        int visible = View.GONE;
        // isForViewType admits only String instances, so s is non-null here and the concatenation
        // is just its text.
        if( !TextUtils.isEmpty(s+"") ){
            visible = View.VISIBLE;
        }
        titleView.setVisibility(visible);
        contentView.setVisibility(visible);
        expandView.setVisibility(visible);
        convertView.setTag("com.pp.match.MatchDescDelegate");

        if( visible == View.VISIBLE ){
            convertView.setBackgroundColor(Color.parseColor(""));

            contentView.setText(s+"");

            expandView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Integer.MAX_VALUE removes the line cap set by the layout, and requestLayout
                    // lets the row grow to fit the full text.
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    convertView.requestLayout();
                    expandView.setVisibility(View.GONE);
                }
            });
        }

    }
}
