/*
 * Item delegate that renders InfoCurrentMatchData as a video card. The card shows a title, a cover
 * image, a type label chosen from programTypeId or eventType, a formatted duration and a title
 * style that marks the item now playing. Every bind also reports the item id and its 1-based
 * position through MatchInfoHolder. The adapter this delegate is registered with inflates
 * getItemViewLayoutId and passes the holder to convert.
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
import com.mivaro.infoa.info_detail.entity.InfoCurrentMatchData;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.sports.modulepublic.utils.DurationUtils;

public class CurrentMatchDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<InfoCurrentMatchData> {

    private Context context;

    public CurrentMatchDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_view_current_match;
    }

    /**
     * Returns true for every item and position, so this delegate accepts any InfoCurrentMatchData
     * it is offered.
     */
    @Override
    public boolean isForViewType(InfoCurrentMatchData infoCurrentProgramData, int position) {
        return true;
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, InfoCurrentMatchData item, int position) {

        // Each row is forced to wrap its content in width and fill the parent in height, replacing
        // the params it was inflated with.
        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.itemView.setLayoutParams(itemParams);

        String title = item.getTitle();

        // A null or empty title is shown as an empty string.
        if (TextUtils.isEmpty(title)){
            title = "";
        }

        holder.setText(R.id.tv_title, title);

        // A non-empty picture URL is passed through stripCpSuffix before loading. An empty one
        // sets the placeholder directly, so a recycled row never keeps the previous item's cover.
        if (!TextUtils.isEmpty(item.getPicUrl())) {
            String strippedUrl = ImageLoadHelper.stripCpSuffix(item.getPicUrl());
            ImageLoader.with(context).loadType(1).placeholder(R.drawable.placeholder_grey).load(strippedUrl).into(holder.getView(R.id.iv_cover));
        } else {
            holder.setImageResource(R.id.iv_cover, R.drawable.placeholder_grey);
        }

        // The type label is hidden first and shown again only when a label is found below, which
        // clears a label left over from a recycled row.
        holder.setVisible(R.id.tv_type,false);
        holder.setVisible(R.id.tv_play_time_bg,true);

        String type = "";
        // Label priority is programTypeId "4", then "1", then a non-empty eventType, then the
        // remaining programTypeId codes. For example, programTypeId "5" with eventType "X" shows
        // "X", because eventType is checked before the switch. An unlisted code with no eventType
        // leaves the label hidden.
        if (!TextUtils.isEmpty(item.getProgramTypeId())&&TextUtils.equals("4", item.getProgramTypeId())){
            type = "集锦";
        }else if (!TextUtils.isEmpty(item.getProgramTypeId())&&TextUtils.equals("1", item.getProgramTypeId())){
            type = "全场";
        }else if (!TextUtils.isEmpty(item.getEventType())){
            type = item.getEventType();
        }else if (!TextUtils.isEmpty(item.getProgramTypeId())){
            switch (item.getProgramTypeId()){
                case "5":
                    type = "新闻";
                    break;
                case "3":
                    type = "专题";
                    break;
                case "1053":
                    type = "花絮";
                    break;
                case "13039":
                    type = "自制节目";
                    break;
                case "14045":
                    type = "赛事事件";
                    break;
                case "9474":
                    type = "格斗单场";
                    break;
            }
        }

        if (!TextUtils.isEmpty(type)){
            holder.setText(R.id.tv_type, type);
            holder.setVisible(R.id.tv_type,true);
        }

        // Both branches set the colour and typeface, so a recycled row that was playing returns to
        // the normal style.
        if (item.isPlaying()) {
            TextView tv_title = holder.getView(R.id.tv_title);
            tv_title.setTextColor(Color.parseColor("#009CFF"));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            TextView tv_title = holder.getView(R.id.tv_title);
            tv_title.setTextColor(Color.parseColor("#202020"));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.setVisible(R.id.iv_play_icon,true);
        // The duration text comes from DurationUtils applied to the item's duration.
        holder.setText(R.id.tv_time_video, DurationUtils.formatDuration(item.getDuration()));

        // The reported position is 1-based: the first row reports 1.
        MatchInfoHolder.reportCurrentMatchItem(item.getId(), position + 1, context);
    }
}
