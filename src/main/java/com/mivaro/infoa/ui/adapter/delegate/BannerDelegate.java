/*
 * Binds a carousel row for feed items of type InfoItemModelBanner by pushing the item's banner
 * list into an MZBannerView, whose pages come from the inner BannerItemHolder. The bannerView
 * field is shared state: bindBanner sets it, each page holder draws into it, and setAutoPlay can
 * reach it only after a bind. Binding also reports the row's adapter position to the shared
 * InfoAutoPlayerManager. While pages scroll, it asks that manager whether banner video should
 * stop.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.BannerItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBanner;
import com.mivaro.infoa.entity.modebase.InfoItemModelBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.view.MZBannerItemView;
import com.mivaro.infoa.view.cardview.MZBannerView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 轮播图banner类型
 */

public class BannerDelegate implements ItemViewDelegate<InfoItemModelBase> {

    /**
     * Holds the banner view from the most recent bind and stays null until bindBanner runs.
     */
    private MZBannerView bannerView;

    /**
     * Fixed at construction, this flag decides in bindBanner between the bg_break_to_write
     * drawable and a transparent color.
     */
    private boolean transparentBackground;

    private boolean visible;

    public BannerDelegate(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.mz_banner_effect_layout;
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isBanner(item, position);
    }


    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindBanner(holder, infoItemModelBase, position);
    }

    /**
     * 是否是banner
     */
    public boolean isBanner(InfoItemModelBase item, int position) {
        return item instanceof InfoItemModelBanner;
    }

    /**
     * 绑定banner广告
     */
    public void bindBanner(ViewHolder holder, InfoItemModelBase item, int position) {
        // Recorded first, so the player manager knows which adapter row holds the banner.
        InfoAutoPlayerManager.getInstance().setBannerPosition(position);
        InfoItemModelBanner infoItemModelBanner = (InfoItemModelBanner) item;
        bannerView = holder.getView(R.id.item_head_banner);
        // 设置页面切换的监听
        bannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                InfoAutoPlayerManager.getInstance().checkShouldStopBannerVideo();
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        bannerView.setIndicatorVisible(true);
        bannerView.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);
        if (bannerView.viewPager != null) {
            bannerView.viewPager.setPageMargin(0);
        }
        // 非透明时使用背景图，否则透明背景色
        if (!transparentBackground) {
            // View.setBackground exists only from API 16, so older releases set the same drawable
            // through setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                holder.getConvertView().setBackgroundDrawable(ContextCompat.getDrawable(holder.getConvertView().getContext(), R.drawable.bg_break_to_write));
            } else {
                holder.getConvertView().setBackground(ContextCompat.getDrawable(holder.getConvertView().getContext(), R.drawable.bg_break_to_write));
            }
        } else {
            holder.getConvertView().setBackgroundColor(ContextCompat.getColor(holder.getConvertView().getContext(), R.color.transparent));
        }

        // The banner library calls this creator to make BannerItemHolder instances, which render
        // the items of this list.
        bannerView.setPages(infoItemModelBanner.getItemModelBanners(), new com.gong.mzbanner.MZHolderCreator() {
            @Override
            public com.gong.mzbanner.MZViewHolder createViewHolder() {
                return new BannerItemHolder();
            }
        });
        // start is called only while playState reads 0; any other value leaves the banner as it
        // is.
        if (bannerView.playState == 0) {
            bannerView.start();
        }

        if (infoItemModelBanner.getItemModelBanners() != null
                && !infoItemModelBanner.getItemModelBanners().isEmpty()) {
            InfoItemModelBannerItem itemModelBannerItem = infoItemModelBanner.getItemModelBanners()
                    .get(0);
            if (itemModelBannerItem instanceof BannerItemModelBase) {
                ((BannerItemModelBase) itemModelBannerItem).isVideo();
            }
        }
    }


    /**
     * Page holder for the carousel: createView makes the MZBannerItemView that onBind then fills,
     * so createView must run before onBind on the same holder.
     */
    class BannerItemHolder implements com.gong.mzbanner.MZViewHolder<InfoItemModelBannerItem> {

        private MZBannerItemView itemView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            itemView = new MZBannerItemView(context);
            return itemView;
        }

        @Override
        public void onBind(Context context, int position, InfoItemModelBannerItem data) {
            // Passes the outer bannerView so the page view can reach its parent carousel.
            itemView.addItemView(position, data, bannerView);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Forwards the setting to the bound banner; a call made before the first bind is dropped, not
     * stored.
     */
    public void setAutoPlay(boolean isAutoPlay) {
        if (bannerView != null){
            bannerView.setAutoPlay(isAutoPlay);
        }
    }
}
