/*
 * Binds the recommended-matches row (show style 8450): a horizontal RecyclerView of match cards
 * that scrolls to the card flagged as middle. bindItem sets decoration tags and the bottom image
 * according to the skin, then builds a new InfoMatchRecommendAdapter with the skin colours and
 * shares it with the InfoItemRecommandSubView. bindMatches then fills the adapter and calls
 * scrollToMiddle. Half a second later a SubMatchExposureTracker is created, once per delegate,
 * over the list. The delegate keeps the latest bound row's views and model in fields, which the
 * delayed runnables read when they run.
 */
package com.mivaro.infoa.info_home.info_item_view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemRecommendMatchModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemRecommendSubMatchModel;
import com.mivaro.infoa.info_home.info_item_view.adapter.InfoMatchRecommendAdapter;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.InfoItemRecommandSubView;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.info_utils.SubMatchExposureTracker;
import com.mivaro.sports.modulepublic.bean.StartupResult;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InfoRecommendMatchDelegate extends InfoItemBaseDelegate {

    private RecyclerView recyclerView;
    private List<InfoItemRecommendSubMatchModel> recommendMatches;
    private InfoMatchRecommendAdapter adapter;
    /**
     * Index of the first sub-match whose isMiddle is true, or 0 when none is.
     */
    private int middlePosition;
    private View itemView;
    /**
     * Cleared by the first bindMatches call.
     */
    private boolean firstScroll = true;
    /**
     * Read once in the constructor and passed to every adapter this delegate builds.
     */
    private final int screenWidth;
    private boolean isHomeTab;
    private InfoItemRecommendMatchModel matchModel;
    /**
     * Created by the first delayed run after a non-empty bind, then kept for the delegate's
     * lifetime.
     */
    private SubMatchExposureTracker helper;
    private String bgColor;
    private String bigTextColor;
    private String smallTextColor;

    public InfoRecommendMatchDelegate(Context context, boolean isHomeTab) {
        super(context);
        this.isHomeTab = isHomeTab;
        screenWidth = ScreenUtils.getScreenWidth();
        initColors();
    }

    /**
     * Colours are overwritten only when both uiSkin and its recommendedMatchColor exist; otherwise
     * the earlier values, or null, stay.
     */
    private void initColors() {
        if (StartupConfig.uiSkin != null) {
            StartupResult.RecommendedMatchColor matchColor = StartupConfig.uiSkin.recommendedMatchColor;
            if (matchColor != null) {
                this.bgColor = matchColor.background;
                this.bigTextColor = matchColor.bigText;
                this.smallTextColor = matchColor.smallText;
            }
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_recommend_match_view;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel itemType, int position) {
        return 8450 == itemType.getInfoItemShowStyle();

    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel itemType, int position) {
        if (itemType != null) {
            InfoItemRecommandSubView subView = (InfoItemRecommandSubView) holder.getView(R.id.info_item_recommand_sub_view);
            holder.getConvertView().setTag("Item_Bottom_Thick_Decoration");
            // Skin colours are re-read on each home-tab bind so that a skin loaded after
            // construction is picked up.
            if (isHomeTab && AppConfig.recommendEnabled) {
                initColors();
                // With an image skin the row drops its bottom decoration tag, shows iv_bottom_wc
                // and gets a transparent background.
                if (StartupConfig.hasImageDir()) {
                    holder.getConvertView().setTag("No_Item_Bottom_Decoration");
                    holder.getView(R.id.iv_bottom_wc).setVisibility(View.VISIBLE);
                    holder.getConvertView().setBackgroundColor(ContextCompat.getColor(holder.getConvertView().getContext(), R.color.transparent));
                } else {
                    holder.getView(R.id.iv_bottom_wc).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.iv_bottom_wc).setVisibility(View.GONE);
            }
            itemView = holder.getConvertView();
            // The RecyclerView is taken from this holder on each bind and gets a layout manager
            // once per view. Every bind creates a new adapter.
            recyclerView = holder.getView(R.id.rv_recommend_match_horizontal);
            if (recyclerView.getLayoutManager() == null) {
                LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
            }
            adapter = new InfoMatchRecommendAdapter(itemView.getContext(), screenWidth,recyclerView,isHomeTab,bgColor,bigTextColor,smallTextColor);
            recyclerView.setAdapter(adapter);
            subView.setAdapter(adapter);
            matchModel = (InfoItemRecommendMatchModel) itemType;
            recommendMatches = matchModel.getRecomendMatchList();
            // An empty or null list hides the horizontal list, and no scroll or tracker is set up.
            if (InfoCommonUtil.isEmptyCollection(recommendMatches)) {
                recyclerView.setVisibility(View.GONE);
            } else {
                bindMatches(recommendMatches, firstScroll);
                Handler handler = new Handler();
                // Runs on the binding thread's looper 500 ms later, reading the recyclerView,
                // itemView, list and model fields as they are at that moment.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (helper == null) {
                            helper = new SubMatchExposureTracker(recyclerView, itemView.getContext(), recommendMatches, matchModel);
                        }
                    }
                }, 500);
            }
        }
    }

    @Override
    protected void loadData(InfoItemAllBaseModel model) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel model) {

    }

    private void bindMatches(List<InfoItemRecommendSubMatchModel> subMatches, boolean needFirstScroll) {
        middlePosition = 0;
        recommendMatches = subMatches;
        if (needFirstScroll && firstScroll) {
            firstScroll = false;
        }
        matchModel.setRecomendMatchList(subMatches);
        adapter.setMatchModel(matchModel);
        adapter.setMatches(subMatches);
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        // Stops at the first middle match; for example, flags false, true, true give
        // middlePosition 1.
        for (int i = 0; i < subMatches.size(); i++) {
            if (subMatches.get(i).isMiddle()) {
                middlePosition = i;
                break;
            }
        }
        scrollToMiddle(middlePosition);
    }

    // 滚动到居中的比赛，视图尚未创建时先定位，稍后重试
    private void scrollToMiddle(final int position) {
        // Out-of-range positions, including any position on an empty adapter, do nothing.
        if (position < 0 || position > adapter.getItemCount() - 1) {
            return;
        }

        // The first and last cards only need smoothScrollToPosition; for example, with 5 cards,
        // positions 0 and 4 take this path and 1 to 3 are measured below.
        if (position == 0 || position == adapter.getItemCount() - 1) {
            recyclerView.smoothScrollToPosition(position);
            return;
        }

        recyclerView.scrollBy(1, 0);
        // Null when the card at this position is not laid out yet.
        View middleView = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(position);
        if (middleView != null) {
            Rect rect = new Rect();
            Point globalPoint = new Point();
            middleView.getGlobalVisibleRect(rect, globalPoint);
            // The card's global left x; scrolling by it moves the card toward screen x 0, so a
            // card at x 240 shifts 240 px to the left.
            int offsetX = globalPoint.x;
            if (offsetX > 0) {
                recyclerView.smoothScrollBy(offsetX, 0);
            } else {
                recyclerView.smoothScrollBy(-(0 - globalPoint.x), 0);
            }
        } else {
            // When the card is not laid out yet, the list jumps there, then retries the measuring
            // every 300 ms until the view is found.
            recyclerView.scrollToPosition(position);
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToMiddle(position);
                }
            }, 300);
        }
    }
}
