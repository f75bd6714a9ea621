/*
 * Sizes a filler row from the dimensions held by its VideoEmptyModule. Its height is totalHeight
 * minus the previous video's height when scaled to screen width, capped at 56% of screen height,
 * minus a further 134 dp. When the previous width or height is zero the row is left as it was.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.widget.FrameLayout;

import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.VideoEmptyModule;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;

public class VideoEmptyDelegate implements ItemViewDelegate<Serializable> {
    @Override
    public void convert(ViewHolder holder, Serializable item, int position) {
        bindEmptyView(holder, item, position);
    }

    @Override
    public boolean isForViewType(Serializable item, int position) {
        return isEmptyModule(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_intellect_empty;
    }

    public boolean isEmptyModule(Serializable bean, int position) {
        return bean instanceof VideoEmptyModule;
    }

    public void bindEmptyView(ViewHolder holder, Serializable bean, int position) {
        int totalHeight = ((VideoEmptyModule) bean).getTotalHeight();
        int lastHeight = ((VideoEmptyModule) bean).getLastHeight();
        int lastWidth = ((VideoEmptyModule) bean).getLastWidth();
        // Returning here also avoids dividing by a zero lastWidth below.
        if(lastHeight == 0 || lastWidth == 0) {
            return;
        }
        int maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.56);
        // For a 1080x1920 screen and a previous video of 1280x720, the height is 1080*720/1280 =
        // 607. The cap is 1920*0.56 = 1075, so 607 stands; a portrait 1080x1920 video would give
        // 1920 and be capped at 1075.
        int curHeight = (int) (ScreenUtils.getScreenWidth() * (float)lastHeight / (float)lastWidth);
        if(curHeight > maxHeight) {
            curHeight = maxHeight;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.getView(R.id.intellect_empty_view).getLayoutParams();
        // The layout params are changed in place on the view's existing object.
        layoutParams.height = totalHeight - curHeight - DensityUtils.dip2px(134);
    }
}
