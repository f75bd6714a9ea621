/*
 * Adapter for a list of mixed items whose rows are chosen by item view delegates: an ad image
 * delegate and an empty delegate are always registered, and the match, quick and intellect video
 * delegates are added only when the caller asks. The info, share and video click listeners are
 * held here and handed to each IntellectVideoView as its holder is created, so the listeners reach
 * the views without the delegates knowing them. Items can be inserted one at a time, or the whole
 * list can be replaced.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.view.View;

import com.mivaro.adapter.BaseRecyclerAdapter;
import com.mivaro.infoa.entity.QuickWatchEntity;
import com.mivaro.infoa.info_detail.intellect.contract.IntellectActions;
import com.mivaro.infoa.logic.adapter.itemdelegate.IntellectAdImageDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.IntellectVideoDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.MatchVideoDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.QuickVideoDelegate;
import com.mivaro.infoa.logic.adapter.itemdelegate.VideoEmptyDelegate;
import com.mivaro.infoa.view.IntellectVideoView;
import com.mivaro.infoa.view.IntellectView;
import com.mivaro.sports.modulepublic.listener.ShareClickListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class IntellectListAdapter extends BaseRecyclerAdapter {
    private ShareClickListener shareViewClickListener; // 点击事件的回调
    private IntellectView.IntellectInfoListener infoGatherUtils;
    private IntellectActions videoItemClickListener;

    public IntellectListAdapter(Context context, List items, IntellectView.IntellectInfoListener infoGatherUtils,
                                ShareClickListener shareViewClickListener) {
        super(context, items);
        addItemViewDelegate(new IntellectAdImageDelegate());//广告图标签
        addItemViewDelegate(new VideoEmptyDelegate());
        this.infoGatherUtils = infoGatherUtils;
        this.shareViewClickListener = shareViewClickListener;
    }

    public void addMatchVideoDelegate() {
        addItemViewDelegate(new MatchVideoDelegate());
    }

    public void addQuickVideoDelegate() {
        addItemViewDelegate(new QuickVideoDelegate());
    }

    public void addIntellectVideoDelegate() {
        addItemViewDelegate(new IntellectVideoDelegate());
    }

    /**
     * 手动插入元素
     *
     * @param object   对象
     * @param position 位置
     */
    public void insertItem(Serializable object, int position) {
        // Positions after the insert point shift by one, so the rows from position on are also
        // marked changed and rebind with their new positions.
        mDatas.add(position, object);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, getItemCount() - 1);
    }

    // 替换全部数据
    public void replaceItems(List<QuickWatchEntity> entityList) {
        // A null list leaves the current items in place; mDatas is changed here without any notify
        // call.
        if (null != entityList) {
            mDatas.clear();
            mDatas.addAll(entityList);
        }
    }
    /**
     * 设置adapter的视频整体点击事件，
     */
    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        // Only IntellectVideoView rows receive the listeners; other row views are left untouched.
        if (itemView instanceof IntellectVideoView) {
            ((IntellectVideoView) itemView).setInfoGatherUtils(infoGatherUtils);//视频上报统计功能
            ((IntellectVideoView) itemView).setShareViewClickListener(shareViewClickListener);
            ((IntellectVideoView) itemView).setOnVideoItemClickListener(videoItemClickListener);
        }
    }

    /**
     * The value is read in onViewHolderCreated, so only holders created after this call receive
     * it.
     */
    public void setVideoItemClickListener(IntellectActions videoItemClickListener) {
        this.videoItemClickListener = videoItemClickListener;
    }
}
