/*
 * Binds every IntellectVideoModule into the pure video list layout through
 * IntellectQuickVideoView. Each bind stores the row's adapter position on the module, gives the
 * module to the view and passes the stored position to handleVisiblePosition.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.view.IntellectQuickVideoView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;

public class QuickVideoDelegate implements ItemViewDelegate<Serializable> {
    @Override
    public void convert(ViewHolder holder, Serializable item, int position) {
        bindQuickVideo(holder, item, position);
    }

    @Override
    public boolean isForViewType(Serializable item, int position) {
        return isVideoModule(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.quick_video_recycler_item;
    }

    public boolean isVideoModule(Serializable bean, int position) {
        // Same test as the mixed-feed and match video delegates, so the adapter that registers
        // this one decides which layout a module gets.
        return bean instanceof IntellectVideoModule;
    }

    /**绑定纯视频列表*/
    public void bindQuickVideo(ViewHolder holder, Serializable bean, int position) {
        IntellectQuickVideoView view = (IntellectQuickVideoView) holder.itemView;
        ((IntellectVideoModule)bean).setPosInAdapter(position);
        view.setModule((IntellectVideoModule) bean);
        view.handleVisiblePosition(((IntellectVideoModule)bean).getPosInAdapter());
    }

}
