/*
 * Binds recommended-match cards in the info feed into a NewRecommendMatchItemWidget. For each bind
 * it sets the row background and picks between a bottom image and a plain spacer, based on world
 * cup mode, the global world cup switch and whether a startup image directory exists. The most
 * recently bound model and widget are kept, so refreshMatchItem can later bind that same card
 * again and load its follow state.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatch;
import com.mivaro.infoa.ui.view.widget.NewRecommendMatchItemWidget;
import com.mivaro.sports.modulepublic.config.GlobalConfig;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class RecommendMatchDelegate implements ItemViewDelegate<InfoItemModelBase> {
    /**
     * Hold only the most recently bound card; with several match rows, refreshMatchItem reaches
     * just the last one bound.
     */
    private InfoItemModelRecommendMatch recommendMatch;
    private NewRecommendMatchItemWidget recommendItemView;
    /**
     * True binds through bindData, false through bindDataForced.
     */
    private boolean showTopDivider;
    boolean worldCupMode;

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase data, int position) {
        bindMatchView(holder, data, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase data, int position) {
        return isMatchItem(data, position);
    }

    public RecommendMatchDelegate(boolean showTopDivider, boolean worldCupMode) {
        this.showTopDivider = showTopDivider;
        this.worldCupMode = worldCupMode;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_recommend_match_new;
    }

    public boolean isMatchItem(InfoItemModelBase item, int position) {
        return item instanceof InfoItemModelRecommendMatch;
    }

    public void bindMatchView(ViewHolder holder, InfoItemModelBase data, int position) {
        // 不走分割线绘制
        holder.getConvertView().setTag("No_Item_Decoration");
        recommendMatch = (InfoItemModelRecommendMatch) data;
        recommendItemView = holder.getView(R.id.item_team);
        // White is set on every bind so that a reused row that was made transparent goes back to
        // white unless the world cup branch below applies again.
        holder.getConvertView().setBackgroundColor(ContextCompat.getColor(holder.getConvertView().getContext(), R.color.white));
        // The bottom image and a transparent background appear only when the delegate is in world
        // cup mode, GlobalConfig.worldCupEnabled is true and StartupConfig.hasImageDir returns
        // true. Every other case hides the bottom image and shows the spacer instead.
        if (worldCupMode && GlobalConfig.worldCupEnabled) {
            if (StartupConfig.hasImageDir()) {
                holder.getView(R.id.iv_bottom_wc).setVisibility(View.VISIBLE);
                holder.getView(R.id.horizontal_space_view).setVisibility(View.GONE);
                // 设置为透明
                holder.getConvertView().setBackgroundColor(ContextCompat.getColor(holder.getConvertView().getContext(), R.color.transparent));
            } else {
                holder.getView(R.id.iv_bottom_wc).setVisibility(View.GONE);
                holder.getView(R.id.horizontal_space_view).setVisibility(View.VISIBLE);
            }
        } else {
            holder.getView(R.id.iv_bottom_wc).setVisibility(View.GONE);
            holder.getView(R.id.horizontal_space_view).setVisibility(View.VISIBLE);
        }

        if (showTopDivider) {
            recommendItemView.bindData(recommendMatch, worldCupMode);
        } else {
            recommendItemView.bindDataForced(recommendMatch, worldCupMode);
        }
    }

    /**
     * Does nothing before the first bind. After that it binds the last recorded match again
     * through bindDataAndLoadFollow.
     */
    public void refreshMatchItem() {
        if (recommendItemView != null) {
            recommendItemView.bindDataAndLoadFollow(recommendMatch);
        }
    }
}
