/*
 * Supplies keyword tags to a flow layout. Each keyword gets a freshly inflated label view with a
 * 5dp right margin that spaces neighbouring tags, and a hot icon that is shown only on the first
 * tag.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pp.sports.utils.DensityUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.KeywordsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FlowKeywordAdapter extends TagAdapter<KeywordsBean> {
    private Context mContext;


    public FlowKeywordAdapter(Context ctx, List<KeywordsBean> listDatas) {
        super(listDatas);
        mContext = ctx;
    }

    @Override
    public View getView(FlowLayout parent, int position, KeywordsBean keyWord) {
        // Inflated with no parent, so no layout params come from the XML root; the margin params
        // set below are what give the tag its spacing.
        View convertView = LayoutInflater
                .from(mContext)
                .inflate(R.layout.info_search_hot_key_word, null);
        TextView label = (TextView) convertView.findViewById(R.id.tv_key_word);
        ImageView hotPic = (ImageView) convertView.findViewById(R.id.tv_hot_pic);

        label.setText(keyWord.getKeyword());
        // Only position 0 shows the hot icon; every other tag hides it with GONE, so the icon
        // takes no space there.
        if (position == 0) {
            hotPic.setVisibility(View.VISIBLE);
        } else {
            hotPic.setVisibility(View.GONE);
        }
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        // Only the right margin is nonzero, so each tag is separated from the next by 5dp and the
        // first tag sits flush at the left edge.
        params.setMargins(DensityUtils.dip2px(0.0F), DensityUtils.dip2px(0.0F), DensityUtils.dip2px(5.0F), DensityUtils.dip2px(0.0F));
        convertView.setLayoutParams(params);
        return convertView;
    }
}
