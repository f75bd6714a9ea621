package com.mivaro.infoa.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoCategoryMatch;
import com.mivaro.infoa.ui.view.widget.MipVideoCategoryMatchItemWidget;
import com.zhy.a.a.a.a;
import com.zhy.a.a.a.c;

/**
 * 带分类联赛短视频关联
 */

public class MipVideoCategoryMatchDelegate implements a<InfoItemModelBase> {

    @Override
    public void convert(c holder, InfoItemModelBase infoItemModelBase, int position) {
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
        return item instanceof InfoItemModelMipVideoCategoryMatch;
    }

    public void bindMipVideoCategoryMatch(c holder, InfoItemModelBase model, int position) {
        // Hides the tab label for an empty or null name, so recycled rows do not keep a stale
        // title.
        if (TextUtils.isEmpty(model.tabName)) {
            holder.a(R.id.tv_tab_name).setVisibility(View.GONE);
        } else {
            holder.a(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.a(R.id.tv_tab_name, model.tabName);
        }
        InfoItemModelMipVideoCategoryMatch infoItemModelMipVideoCategoryMatch = (InfoItemModelMipVideoCategoryMatch) model;
        MipVideoCategoryMatchItemWidget mipVideoCategoryMatchItemWidget = holder.a(R.id.item_category);
        // The widget takes this model through setItemModelTeam rather than setItemModel.
        mipVideoCategoryMatchItemWidget.setItemModelTeam(infoItemModelMipVideoCategoryMatch);
    }
}
