/*
 * Renders the banner-carousel row of the info feed for items whose show style is 8448. Each bind
 * points the bannerView field at this row's InfoMZBannerView, registers the row position with the
 * InfoAutoPlayerManager singleton and hands the banner the model. bindBanner then configures the
 * indicator, margin, background and pages, and starts auto-play. Pages are built by
 * BannerViewCreator, which wraps each InfoItemBannerSubBaseModel in an InfoMZBannerItemView bound
 * back to the same banner. setFragmentSelected forwards the host's selection state to whichever
 * banner was bound most recently.
 */
package com.mivaro.infoa.info_home.info_item_view;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gong.mzbanner.MZHolderCreator;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemBannerSubBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemBannerModel;
import com.mivaro.infoa.info_home.info_item_view.subbanner_view.InfoMZBannerItemView;
import com.mivaro.infoa.info_home.info_item_view.subbanner_view.InfoMZBannerView;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class InfoBannerItemDelegate extends InfoItemBaseDelegate {

    private InfoMZBannerView bannerView;

    /**
     * When true the row gets a transparent background colour; otherwise it uses the
     * bg_break_to_write drawable.
     */
    private boolean transparentBackground;

    public InfoBannerItemDelegate(Context context, boolean transparentBackground) {
        super(context);
        this.transparentBackground = transparentBackground;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_mz_banner_effect_layout;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel itemType, int position) {
        return 8448 == itemType.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel bannerModel, int position) {
        // Marker string on the row root; InfoRecommendMatchDelegate sets this same value in its
        // image-skin case.
        holder.getConvertView().setTag("No_Item_Bottom_Decoration");
        // Tells the player manager which adapter position holds the banner.
        InfoAutoPlayerManager.getInstance().setBannerPosition(position);
        InfoItemBannerModel mBannerModel = (InfoItemBannerModel) bannerModel;
        bannerView = holder.getView(R.id.item_head_banner);
        bannerView.setBannerData(bannerModel);
        bindBanner(mBannerModel, holder);
    }

    @Override
    protected void loadData(InfoItemAllBaseModel model) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel model) {

    }

    /**
     * 绑定item中的轮播图
     *
     * @param itemBannerModel
     * @param holder
     */
    private void bindBanner(InfoItemBannerModel itemBannerModel, ViewHolder holder) {
        addPageListener();
        bannerView.setIndicatorVisible(true);

        //设置指示器居右
        bannerView.setIndicatorAlign(InfoMZBannerView.IndicatorAlign.RIGHT);

        //设置Item的margin值
        if (bannerView.viewPager != null) {
            // A zero margin makes the pages sit edge to edge.
            bannerView.viewPager.setPageMargin(0);
        }

        //设置背景
        if (!transparentBackground) {
            // setBackground exists only from API 16 (Jelly Bean), so older devices use the
            // deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                holder.getConvertView().setBackgroundDrawable(ContextCompat.getDrawable(holder.getConvertView().getContext(), R.drawable.bg_break_to_write));
            } else {
                holder.getConvertView().setBackground(ContextCompat.getDrawable(holder.getConvertView().getContext(), R.drawable.bg_break_to_write));
            }
        } else {
            holder.getConvertView().setBackgroundColor(ContextCompat.getColor(holder.getConvertView().getContext(), R.color.transparent));
        }

        //设置data和Creator
        bannerView.setPages(itemBannerModel.getBannerList(), new MZHolderCreator() {
            @Override
            public com.gong.mzbanner.MZViewHolder createViewHolder() {
                // A new BannerViewCreator for each page keeps each page's itemView field separate.
                return new BannerViewCreator();
            }
        });

        // 启动轮播
        if (bannerView.playState == 0) {
            // Auto-play starts only when playState is 0; a banner in any other state is left as it
            // is on rebind.
            bannerView.start();
        }
    }

    /**
     * The listener calls checkShouldStopBannerVideo on every scroll frame, so the player manager
     * is consulted while a page is dragged or animating.
     */
    private void addPageListener() {
        bannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                InfoAutoPlayerManager.getInstance().checkShouldStopBannerVideo();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Acts on the banner from the latest bindItem call and does nothing before the first bind.
     */
    public void setFragmentSelected(boolean isSelected) {
        if (bannerView != null) {
            bannerView.onFragmentSelected(isSelected);
        }
    }

    /**
     * createView must run before onBind on the same instance, because onBind uses the itemView
     * stored there.
     */
    class BannerViewCreator implements com.gong.mzbanner.MZViewHolder<InfoItemBannerSubBaseModel> {

        private InfoMZBannerItemView itemView;

        @Override
        public View createView(Context context) {
            itemView = new InfoMZBannerItemView(context);
            return itemView;
        }

        @Override
        public void onBind(Context context, int position, InfoItemBannerSubBaseModel itemModel) {
            itemView.bindItem(position, itemModel, bannerView);
        }
    }
}
