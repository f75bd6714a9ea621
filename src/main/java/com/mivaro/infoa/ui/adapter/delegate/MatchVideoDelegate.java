/*
 * Binds InfoItemMatchVideo items to the info_item_match_video_set row by passing the model to the
 * InfoMatchVideoItemWidget under the item_team id. The adapter selects this delegate through
 * isForViewType, which tests the item's class.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemMatchVideo;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.ui.view.widget.InfoMatchVideoItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 比赛视频合辑
 */

public class MatchVideoDelegate implements ItemViewDelegate<InfoItemModelBase> {

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindMatchVideo(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isMatchVideoModel(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_match_video_set;
    }

    public boolean isMatchVideoModel(InfoItemModelBase item, int position) {
        // Matching uses only the runtime class; position is ignored, and null is rejected.
        return item instanceof InfoItemMatchVideo;
    }

    public void bindMatchVideo(ViewHolder holder, InfoItemModelBase model, int position) {
        InfoMatchVideoItemWidget infoItemTeam = holder.getView(R.id.item_team);
        // The cast depends on convert being reached only for items accepted by isMatchVideoModel.
        infoItemTeam.setItemModel((InfoItemMatchVideo) model);
    }
}
