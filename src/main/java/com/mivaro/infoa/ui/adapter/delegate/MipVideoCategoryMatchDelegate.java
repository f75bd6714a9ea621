/*
 * Renders InfoItemModelMipVideoCategoryMatch items in the info_item_mip_video_category_match row.
 * The row has an optional tab-name header and a MipVideoCategoryMatchItemWidget under the
 * item_category id, which takes the model through setItemModelTeam. The adapter picks this
 * delegate by the item's class in isForViewType, inflates the layout, then calls convert.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoCategoryMatch;
import com.mivaro.infoa.ui.view.widget.MipVideoCategoryMatchItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 带分类联赛短视频关联
 */

public class MipVideoCategoryMatchDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindMipVideoCategoryMatch(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isMipVideoCategoryMatchModel(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_mip_video_category_match;
    }

    public boolean isMipVideoCategoryMatchModel(InfoItemModelBase item, int position) {
        // Only the runtime class decides the match; position is unused.
        return item instanceof InfoItemModelMipVideoCategoryMatch;
    }

    public void bindMipVideoCategoryMatch(ViewHolder holder, InfoItemModelBase model, int position) {
        // A null or empty tabName hides the header with GONE; any other value shows and fills it.
        // Both cases are set explicitly so that a reused row does not keep the previous item's
        // state.
        if (TextUtils.isEmpty(model.tabName)) {
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name, model.tabName);
        }
        InfoItemModelMipVideoCategoryMatch infoItemModelMipVideoCategoryMatch = (InfoItemModelMipVideoCategoryMatch) model;
        MipVideoCategoryMatchItemWidget mipVideoCategoryMatchItemWidget = holder.getView(R.id.item_category);
        // The widget receives the full model after the header step, and the cast is covered by the
        // class check in isMipVideoCategoryMatchModel.
        mipVideoCategoryMatchItemWidget.setItemModelTeam(infoItemModelMipVideoCategoryMatch);
    }
}
