/*
 * Binds a search-result row that holds up to two videos side by side, for lists of SearchTypeBean.
 * convert resets both covers to a grey placeholder, then fills each slot's cover,
 * keyword-highlighted title, publish time and duration. It hides the second slot when that video
 * is absent. It also wires click listeners that log an analytics click and then open a video
 * detail or collection screen, depending on the video's vt.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.entity.TwoVideoBean;
import com.mivaro.infoa.entity.VideoBean;
import com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TwoVideoDelegate implements ItemViewDelegate<SearchTypeBean> {
    /**
     * Used for image loading, colour lookup, analytics and launching activities.
     */
    private Context context;
    /**
     * The vt value that opens a collection on click; firstVideoType (3) opens a single video's
     * detail instead.
     */
    private int secondVideoType=22;
    private int firstVideoType=3;

    @Override
    public void convert(ViewHolder holder, SearchTypeBean searchTypeBean, int position) {
        bindTwoVideos(holder, searchTypeBean, position);
    }

    @Override
    public boolean isForViewType(SearchTypeBean item, int position) {
        return isTwoVideoBean(item, position);
    }

    public TwoVideoDelegate (Context context) {
        this.context = context;
    }

    public int getItemViewLayoutId() {
        return R.layout.search_item_video_list;
    }

    public boolean isTwoVideoBean(SearchTypeBean searchTypeBean, int position) {
        return searchTypeBean instanceof TwoVideoBean;
    }


    public void bindTwoVideos(ViewHolder holder, SearchTypeBean turnsModel, int position) {
        TwoVideoBean model = (TwoVideoBean) turnsModel;
        // Either slot may be null. Both cover ImageViews are reset to the grey placeholder right
        // after this, so a recycled row does not show an earlier video's image when coverPic is
        // empty.
        final VideoBean video1 = model.v1;
        final VideoBean video2 = model.v2;
        ((ImageView) holder.getView(R.id.iv_video1)).setImageResource(R.drawable.placeholder_grey);
        ((ImageView) holder.getView(R.id.iv_video2)).setImageResource(R.drawable.placeholder_grey);

        if (video1 != null) {
             if (!TextUtils.isEmpty(video1.coverPic)) {
                // The cover URL is coverPic with its cp suffix stripped by ImageLoadHelper, then
                // formatted by ListUtils. It is loaded into iv_video1 with the grey placeholder
                // passed for both drawable arguments.
                String cps = ImageLoadHelper.stripCpSuffix(video1.coverPic);
                String coverUrl = ListUtils.formatUrl(cps);

                ImageLoadHelper.loadImageWithListener(context,
                        coverUrl, "345w_1l", 1, 2, R.drawable.placeholder_grey, R.drawable.placeholder_grey, null
                        , (ImageView) holder.getView(R.id.iv_video1), null);
                 // This check is nested inside the cover check. The first video's time therefore
                 // shows only when the video has both a cover and a positive createTime.
                 if (video1.createTime>0){
                     holder.setText(R.id.tv_video_time1, DurationUtils.formatTime(video1.createTime));
                     holder.setVisible(R.id.tv_video_time1, true);
                 }
            }
            TextView textView = (TextView) holder.getView(R.id.tv_title1);
            if (!TextUtils.isEmpty(video1.title)) {
                // KeywordHighlighter colours the search keywords from model.kws in the title using
                // color_FD4440.
                textView.setText(KeywordHighlighter.highlight(video1.title, model.kws,
                        context.getResources().getColor(R.color.color_FD4440)));
            }
            // Duration is a preformatted string and is shown as-is.
            if (!TextUtils.isEmpty(video1.duration)) {
                holder.setText(R.id.tv_video1_duration,   video1.duration );
            }

        }
        if (video2!=null){
            holder.getView(R.id.ll_video2).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(video2.coverPic)) {
                String cps = ImageLoadHelper.stripCpSuffix(video2.coverPic);
                String coverUrl2 = ListUtils.formatUrl(cps);

                ImageLoadHelper.loadImageWithListener(context,
                        coverUrl2, "345w_1l", 1, 2, R.drawable.placeholder_grey, R.drawable.placeholder_grey, null
                        , (ImageView) holder.getView(R.id.iv_video2), null);
            }
            TextView textView2 = (TextView) holder.getView(R.id.tv_title2);
            if (!TextUtils.isEmpty(video2.title)) {
                textView2.setText(KeywordHighlighter.highlight(video2.title, model.kws,
                        context.getResources().getColor(R.color.color_FD4440)));
            }
            // Unlike the first video, this time label does not depend on a cover being present.
            if (video2.createTime>0){
                holder.setText(R.id.tv_video_time2, DurationUtils.formatTime(video2.createTime));
                holder.setVisible(R.id.tv_video_time2, true);
            }
            if (!TextUtils.isEmpty(video2.duration)) {
                holder.setText(R.id.tv_video2_duration,   video2.duration );
            }


        }else{
            // INVISIBLE rather than GONE keeps the empty slot's space in the row.
            holder.getView(R.id.ll_video2).setVisibility(View.INVISIBLE);
        }

        // The listeners capture the final video references and replace any listeners from the
        // previous bind. A click on an absent video does nothing.
        holder.setOnClickListener(R.id.ll_video1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (video1 != null) {

                    Analytics.sendClickByVdid("10000172", "资讯模块-搜索结果列表页-更多精彩视频页", "精彩视频模块_"+video1.channelId, context);

                    // Example: vt 3 with channelId 881 calls launchVideoDetail(context, "881"). vt
                    // 22 calls launchCollection instead. Any other vt only sends the analytics
                    // click.
                    if (video1.vt == firstVideoType) {
                        InfoVideoDetailActivity.launchVideoDetail(context, video1.channelId +"");
                    }
                    else if (video1.vt == secondVideoType) {
                        InfoVideoDetailActivity.launchCollection(context, video1.channelId +"");
                    }
                }
            }
        });
        holder.setOnClickListener(R.id.ll_video2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (video2 != null) {

                    // Same analytics event as the first slot, tagged with this video's channelId.
                    Analytics.sendClickByVdid("10000172", "资讯模块-搜索结果列表页-更多精彩视频页", "精彩视频模块_"+video2.channelId, context);

                    if (video2.vt == firstVideoType) {
                        InfoVideoDetailActivity.launchVideoDetail(context, video2.channelId +"");
                    }
                    else if (video2.vt == secondVideoType) {
                        InfoVideoDetailActivity.launchCollection(context, video2.channelId +"");
                    }
                }
            }
        });
    }

}
