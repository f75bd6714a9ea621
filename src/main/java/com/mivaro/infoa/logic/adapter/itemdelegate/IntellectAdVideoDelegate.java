/*
 * Renders ad modules whose ad type is 100 in the video ad layout. Convert casts the recycled row's
 * root view to the video ad view and passes it the module, with no exposure or click reporting of
 * its own, unlike the image ad delegate.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.IntellectAdModule;
import com.mivaro.infoa.view.IntellectAdVideoView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;

public class IntellectAdVideoDelegate implements ItemViewDelegate<Serializable> {
    @Override
    public void convert(ViewHolder holder, Serializable item, int position) {
        bindVideoAd(holder, item, position);
    }

    @Override
    public boolean isForViewType(Serializable item, int position) {
        return isVideoAdModule(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_intellect_ad_video;
    }

    public boolean isVideoAdModule(Serializable bean, int position) {
        // Uses the same module class as the image ad delegate; type 100 here and type 101 there
        // decide which layout an ad gets.
        return bean instanceof IntellectAdModule && ((IntellectAdModule)bean).getAdType() == 100;
    }

    public void bindVideoAd(ViewHolder holder, Serializable bean, int position) {
        IntellectAdVideoView view = (IntellectAdVideoView) holder.itemView;
        view.setModule((IntellectAdModule) bean);
    }
}
