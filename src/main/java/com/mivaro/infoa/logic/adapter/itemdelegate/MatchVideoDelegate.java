/*
 * Binds every IntellectVideoModule into the short-video list layout through
 * IntellectMatchVideoView. Each bind stores the row's adapter position on the module, gives the
 * module to the view, and passes the stored position to handleVisiblePosition.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.view.IntellectMatchVideoView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;

public class MatchVideoDelegate implements ItemViewDelegate<Serializable> {
    @Override
    public void convert(ViewHolder holder, Serializable item, int position) {
        bindMatchVideo(holder, item, position);
    }

    @Override
    public boolean isForViewType(Serializable item, int position) {
        return isVideoModule(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.match_video_recycler_item;
    }

    public boolean isVideoModule(Serializable bean, int position) {
        // Same test as the mixed-feed and quick video delegates; the adapter that registers this
        // one decides the layout.
        return bean instanceof IntellectVideoModule;
    }

    /**绑定短视频列表*/
    public void bindMatchVideo(ViewHolder holder, Serializable bean, int position) {
        IntellectMatchVideoView view = (IntellectMatchVideoView) holder.itemView;
        ((IntellectVideoModule)bean).setPosInAdapter(position);
        view.setModule((IntellectVideoModule) bean);
        view.handleVisiblePosition(((IntellectVideoModule)bean).getPosInAdapter());
    }
}
