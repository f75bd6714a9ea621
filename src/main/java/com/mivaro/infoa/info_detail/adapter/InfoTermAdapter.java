/*
 * Binds one term row: the title is the program name followed by the term number, and the cover
 * loads only when a URL is present. The current term is drawn bold in the highlight color. Each
 * bind reports an exposure with the term number as text and the row's 1-based position.
 */
package com.mivaro.infoa.info_detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.InfoTermData;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InfoTermAdapter extends com.mivaro.adapter.BaseCommonAdapter<InfoTermData> {

    /**
     * No context field is kept here; binding uses the base class's mContext.
     */
    public InfoTermAdapter(Context context, int layoutId, List<InfoTermData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, InfoTermData item, int position) {
        bindTerm(viewHolder, item, position);

    }

    protected void bindTerm(ViewHolder holder, InfoTermData data, int position) {

        TextView tvTitle = holder.getView(R.id.tv_title);
        String name ;
        name = data.getName();
        // A null name becomes empty. Name Foo with term 3 gives Foo 第3期, and a null name gives 第3期
        // with a leading space.
        if (null == name) {
            name = "";
        }

        String title = name + " 第"+data.getTerm()+"期";
        holder.setText(R.id.tv_title, title);
        if (!TextUtils.isEmpty(data.getContentCover())) {
            ImageLoader.with(mContext)
                    .loadType(1)
                    .placeholder(R.drawable.placeholder_grey)
                    .load(data.getContentCover())
                    .into(holder.getView(R.id.iv_cover));
        }

        // Both branches set color and typeface so a recycled row loses any earlier highlight.
        if (data.isCurr()) {
            tvTitle.setTextColor(Color.parseColor("#009CFF"));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvTitle.setTextColor(Color.parseColor("#202020"));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        MatchInfoHolder.trackTermExposure(""+data.getTerm(), position + 1, mContext);

    }
}
