/*
 * Item delegate that renders InfoTermData as a card. The title is built from the series name and
 * the term number, the cover image is loaded from the content cover, and the current term is
 * styled blue and bold. Each bind reports the term number as a string, together with the 1-based
 * position, through MatchInfoHolder.
 */
package com.mivaro.infoa.info_detail.adapter.delegate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.InfoTermData;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.MatchInfoHolder;

public class TermDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<InfoTermData> {

    private Context context;

    public TermDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_view_term;
    }

    @Override
    public boolean isForViewType(InfoTermData infoTermData, int position) {
        // Accepts every item and position of its type.
        return true;
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, InfoTermData item, int position) {

        // The row wraps its content in width and fills the parent in height.
        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.itemView.setLayoutParams(itemParams);

        // The same view, iv_title, receives both the title text and the current-term style below.
        TextView tv_title = holder.getView(R.id.iv_title);

        String name  = item.getName();
        // Only null is replaced by an empty string, so the title then starts with the space before
        // the term text.
        if (name == null) {
            name = "";
        }

        // Wraps the term number in fixed text: name "X" and term 12 give "X 第12期".
        holder.setText(R.id.iv_title, name + " 第" + item.getTerm() + "期");

        // A non-empty cover URL is stripped with stripCpSuffix and loaded. An empty one shows the
        // placeholder, so a recycled row does not keep an old cover.
        if (!TextUtils.isEmpty(item.getContentCover())) {
            String strippedUrl = ImageLoadHelper.stripCpSuffix(item.getContentCover());
            ImageLoader.with(context).loadType(1).placeholder(R.drawable.placeholder_grey).load(strippedUrl).into(holder.getView(R.id.iv_cover));
        } else {
            holder.setImageResource(R.id.iv_cover, R.drawable.placeholder_grey);
        }
        // Both branches set colour and typeface, so the current-term style is cleared when a row
        // is reused.
        if (item.isCurr()) {
            tv_title.setTextColor(Color.parseColor("#009CFF"));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_title.setTextColor(Color.parseColor("#202020"));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Reports the term as a string, e.g. 12 becomes "12", with position + 1.
        MatchInfoHolder.reportTermItem("" + item.getTerm(), position + 1, context);
    }
}
