/*
 * Binds every IntellectVideoModule into the mixed-feed video layout. On each bind it stores the
 * row's adapter position on the module and gives the module to the view. It then passes that
 * stored position to the view's handleVisiblePosition.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.view.IntellectVideoView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;

public class IntellectVideoDelegate implements ItemViewDelegate<Serializable> {
    @Override
    public void convert(ViewHolder holder, Serializable item, int position) {
        bindVideo(holder, item, position);
    }

    @Override
    public boolean isForViewType(Serializable item, int position) {
        return isVideoModule(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_intellect_video;
    }

    public boolean isVideoModule(Serializable bean, int position) {
        // The match and quick video delegates use this same test, so which layout a module gets
        // depends on which of them the adapter registers.
        return bean instanceof IntellectVideoModule;
    }

    /**绑定混排视频*/
    public void bindVideo(ViewHolder holder, Serializable bean, int position) {
        IntellectVideoView view = (IntellectVideoView) holder.itemView;
        ((IntellectVideoModule)bean).setPosInAdapter(position);
        view.setModule((IntellectVideoModule) bean);
        view.handleVisiblePosition(((IntellectVideoModule)bean).getPosInAdapter());
    }

}
