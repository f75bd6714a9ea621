/*
 * Item delegate that renders InfoProgramData as a text row. The row shows the content title, an
 * optional type label for types 1 and 2, and a blue bold style for the item now playing. Each bind
 * reports the content id and its 1-based position through MatchInfoHolder.
 */
package com.mivaro.infoa.info_detail.adapter.delegate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.InfoProgramData;
import com.mivaro.infoa.view.stat.MatchInfoHolder;

public class CurrentProgramDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<InfoProgramData> {

    private Context context;

    public CurrentProgramDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_view_current_program;
    }

    @Override
    public boolean isForViewType(InfoProgramData infoProgramData, int position) {
        // Accepts every item and position of its type.
        return true;
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, InfoProgramData item, int position) {

        // The row wraps its content in width and fills the parent in height, replacing its
        // inflated params.
        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.itemView.setLayoutParams(itemParams);

        // The label is hidden before the switch, so any type other than 1 or 2 leaves it hidden,
        // even on a recycled row.
        holder.setVisible(R.id.tv_type,false);

        holder.setText(R.id.tv_content, item.getContentTitle());

        switch (item.getType()) {
            case 1:
                holder.setText(R.id.tv_type, "正片");
                holder.setVisible(R.id.tv_type,true);
                break;
            case 2:
                holder.setText(R.id.tv_type, "花絮");
                holder.setVisible(R.id.tv_type,true);
                break;
        }

        // Both branches reset the colour and typeface, so recycling never carries the playing
        // style to another row.
        if (item.isPlaying()) {
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setTextColor(Color.parseColor("#009CFF"));
            tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            TextView tv_content = holder.getView(R.id.tv_content);
            tv_content.setTextColor(Color.parseColor("#404040"));
            tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Reports the content id with position + 1, e.g. row 0 reports 1.
        MatchInfoHolder.reportProgramItem(item.getContentId(), position + 1, context);
    }
}
