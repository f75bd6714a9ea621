/*
 * Renders the video section of the search results as one row holding a horizontal list of up to
 * ten video cards, with a more button when there are over ten. convert stores the model and its
 * video list in fields, and the inner VideoAdapter reads those fields whenever it binds, so the
 * cards always reflect the most recently bound model. While the horizontal list is being dragged,
 * the scroll listener turns off the host activity's fling gesture and turns it back on when
 * scrolling stops. Card width depends on how many cards there are, so that one, two or slightly
 * more than two fit across the screen.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.BaseSearchResultModel;
import com.mivaro.infoa.entity.VideoBean;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.SearchMoreVideoActivity;
import com.mivaro.infoa.view.SpacingItemDecoration;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.base.BaseFlingActivity;
import com.mivaro.sports.modulepublic.stat.StatisticsHelper;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVideoDelegate implements ItemViewDelegate<BaseSearchResultModel> {

    private Context context;
    private RecyclerView recyclerView;
    private List<VideoBean> videoList;
    /**
     * Created once and reused, so that removing and re-adding it on rebind works on the same
     * instance.
     */
    private SpacingItemDecoration itemDecoration;
    private VideoAdapter videoAdapter;
    /**
     * Scratch map that is filled, sent and cleared for each card bind.
     */
    private Map<String, String> trackParams = new HashMap<>();
    /**
     * Kept for its kws, which the card binder uses to highlight matched words in titles.
     */
    private BaseSearchResultModel searchResult;

    public SearchVideoDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.itemview_video;
    }

    @Override
    public boolean isForViewType(BaseSearchResultModel item, int position) {
        return isVideoResult(item, position);
    }


    /**
     * Matches on type alone; the position is not used.
     */
    public boolean isVideoResult(BaseSearchResultModel mSearchResultModel, int position) {
        return mSearchResultModel instanceof SearchResult.RetMapBean.VideoResult;
    }

    @Override
    public void convert(ViewHolder holder, BaseSearchResultModel model, int position) {
        bindSearchVideo(holder, model, position);
    }

    /**
     * Overwrites searchResult, videoList and videoAdapter, so these fields always belong to the
     * last model bound.
     */
    public void bindSearchVideo(ViewHolder holder, final BaseSearchResultModel searchModel, int position) {
        searchResult = searchModel;
        holder.setText(R.id.tv_search_result_item_title, "查看更多精彩视频");
        // The first row of the results list has no top divider.
        if (position == 0) {
            holder.getView(R.id.v_top_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);
        }

        LinearLayout morell = (LinearLayout) holder.getView(R.id.ll_more);
        // Hidden by default and shown only when there are more than ten videos; this also resets
        // recycled rows.
        morell.setVisibility(View.GONE);
        morell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    Analytics.sendClickByUpi("10000121", "资讯模块-搜索结果列表页-更多按钮",context);
                    Intent intent = new Intent(context, SearchMoreVideoActivity.class);
                    // The more page receives both the raw keyword and the keyword set used for
                    // highlighting.
                    intent.putExtra("kw", searchModel.MyKeyWord);
                    intent.putExtra("kws", searchModel.kws);
                    context.startActivity(intent);
                }
            }
        });
        // The cast relies on isForViewType having accepted only VideoResult models.
        videoList = ((SearchResult.RetMapBean.VideoResult) searchModel).result;
        videoAdapter = new VideoAdapter();
        if (!ListUtils.isEmpty(videoList)) {
            if (videoList.size() > 10) {
                morell.setVisibility(View.VISIBLE);
            }
            recyclerView = (RecyclerView) holder.getView(R.id.recycler_view_horizontal);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);

            if (itemDecoration == null) {
                itemDecoration = new SpacingItemDecoration(DensityUtils.dip2px(16), DensityUtils.dip2px(6));
            }
            // Removing before adding keeps a recycled RecyclerView from stacking duplicate spacing
            // when it is rebound.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);

            recyclerView.setAdapter(videoAdapter);
            // State 1 (dragging) disables fling and state 0 (idle) enables it again; state 2
            // (settling) leaves it as it is.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //newState ---->1为开始滚动，2为惯性滚动，0为滚动停止
                    if (1 == newState) {
                        if (null != context && context instanceof BaseFlingActivity) {
                            ((BaseFlingActivity) context).setFlingEnabled(false);
                        }
                    } else if (0 == newState) {
                        if (null != context && context instanceof BaseFlingActivity) {
                            ((BaseFlingActivity) context).setFlingEnabled(true);
                        }
                    }
                }
            });

        }

    }


    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            bindVideoViewHolder(holder, position);
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createVideoViewHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // Caps the card count at ten; for example, 15 videos give 10 cards plus the visible
            // more button.
            if (videoList == null) {
                return 0;
            } else {
                if (videoList.size() > 10) {
                    return 10;
                }
                return videoList.size();
            }
        }

        public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
            View convertView = null;
            // A list of exactly one video uses the large card layout, and any other size uses the
            // standard one.
            if (videoList.size() == 1){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_view_video_big, parent, false);
            }else{
                convertView = LayoutInflater.from(context).inflate(R.layout.item_view_video, parent, false);
            }

            VideoViewHolder videoHolder = new VideoViewHolder(convertView);
            videoHolder.coverImage = (ImageView) convertView.findViewById(R.id.iv_video);
            videoHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            videoHolder.pushTimeView = (TextView) convertView.findViewById(R.id.tv_push_time);
            videoHolder.durationView = (TextView) convertView.findViewById(R.id.tv_video_time);
            return videoHolder;
        }


        /**
         * 数据绑定、view响应事件
         */
        public void bindVideoViewHolder(VideoViewHolder enterpriseHolder, final int position) {
            final VideoBean data = videoList.get(position);
            View convertView = enterpriseHolder.itemView;
            // Width uses the capped count. For example, on a 1080px screen at density 3, 28dp is
            // 84px, leaving 996: three or more cards are 474px each (996/2.1), so a third card
            // peeks in; two are 498px; one is 996px.
            int size = getItemCount();
            int itemWidth = 0;
            if (size > 2) {
                itemWidth = (int) ((ScreenUtils.getScreenWidth() - DensityUtils.dip2px(28)) / 2.1);
            } else if (size > 1) {
                itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(28)) / 2;
            } else {
                itemWidth = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(28);
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) enterpriseHolder.coverImage.getLayoutParams();
            params.width = itemWidth;
            enterpriseHolder.coverImage.setLayoutParams(params);
            if (data != null) {
                // The cover URL has a suffix stripped and is then normalised by ListUtils before
                // loading.
                String coverPic = ImageLoadHelper.stripCpSuffix(data.coverPic);
                ImageLoadHelper.loadImageWithListener(context, ListUtils.formatUrl(coverPic), "345w_1l", 1, 2,
                        R.drawable.placeholder_grey, R.drawable.placeholder_grey,
                        null, enterpriseHolder.coverImage, null);
                if (!TextUtils.isEmpty(data.title)) {
                    // Words from the search keyword set are coloured inside the title; an empty
                    // title leaves the view's text untouched.
                    enterpriseHolder.titleView.setText(KeywordHighlighter.highlight(data.title, searchResult.kws, Color.parseColor("#fd4440")));
                }
                // A createTime of zero or less skips the publish-time label.
                if (data.createTime > 0) {
                    enterpriseHolder.pushTimeView.setText(DurationUtils.formatTime(data.createTime));
                }
                if (!TextUtils.isEmpty(data.duration)) {
                    enterpriseHolder.durationView.setText(data.duration);
                }

                enterpriseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( !ClickUtils.isFastClick()){
                            // Analytics are sent first. Then vt 3 opens the single video detail,
                            // vt 22 opens a collection, and any other vt opens nothing.
                            if (position >= 0) {
                                Analytics.sendClickByVdid("10000160", "资讯模块-搜索结果列表页-精彩视频模块","精彩视频模块_"+videoList.get(position).channelId,context);
                                if(videoList.get(position).vt==3){
                                    InfoVideoDetailActivity.launchVideoDetail(context, videoList.get(position).channelId+"");
                                }else if(videoList.get(position).vt==22){
                                    InfoVideoDetailActivity.launchCollection(context, videoList.get(position).channelId+"");
                                }
                            }
                        }
                    }
                });


                // The event fires on every bind, including rebinds while scrolling; clearing the
                // map keeps each event to a single video id.
                trackParams.put("videoid", data.channelId + "");
                StatisticsHelper.trackEvent(context, "11000085", "资讯模块-搜索-搜索结果列表页", trackParams);
                trackParams.clear();
            }

        }


        class VideoViewHolder extends RecyclerView.ViewHolder {
            private ImageView coverImage;
            private TextView titleView;
            private TextView pushTimeView;
            private TextView durationView;


            public VideoViewHolder(View convertView) {
                super(convertView);
            }
        }
    }
}
