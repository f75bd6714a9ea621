/*
 * Builds the adapter for a list of InfoItemModelBase items by registering a BannerDelegate and
 * then a ProgramVideoDelegate on InfoBaseAdapter, and lets callers switch the banner delegate's
 * auto play through setDelegateEnabled.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;

import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.logic.adapter.itemdelegate.ProgramVideoDelegate;
import com.mivaro.infoa.ui.adapter.delegate.BannerDelegate;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class InfoListAdapter extends InfoBaseAdapter<InfoItemModelBase> {
    /**
     * Kept as a field, unlike the video delegate, so setDelegateEnabled can reach it after
     * construction.
     */
    private BannerDelegate listDelegate = new BannerDelegate(true);

    public InfoListAdapter(Context context) {
        this(context, new ArrayList<InfoItemModelBase>());
    }

    public InfoListAdapter(Context context, List<InfoItemModelBase> datas) {
        super(context, datas);
        addItemViewDelegate(listDelegate);
        //添加视频类型
        addItemViewDelegate(new ProgramVideoDelegate(context));
    }

    /**
     * 设置控制器是否自动滑动
     */
    public void setDelegateEnabled(boolean enabled) {
        if (listDelegate != null) {
            listDelegate.setAutoPlay(enabled);
        }
    }
}
