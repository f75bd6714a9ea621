/*
 * Binds feed rows that show three pictures, for five picture-set types, and reports each through
 * PicStatReporter. isForViewType stores the type code in the inherited position field for convert
 * to use, so it must run first for the same item. An InfoItemModelPics lands here only when
 * isBigImg is false. Browse state follows a cache-then-database lookup and is cached on the item,
 * using this file's own type prefixes.
 */
package com.mivaro.infoa.view.Widget;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelThreePics;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.utils.analytics.PicStatReporter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Map;

public class ThreeImagesItemDelegate extends BaseInfoItemView implements ItemViewDelegate<InfoItemModelBase> {
    private InfoItemCommonTopView commonTopView;
    private InfoItemThreeImagesMiddleView threeImagesMiddleView;
    private InfoItemCommonBottomView commonBottomView;
    /**
     * Image-count container, reassigned per bind; bindTitle leaves it hidden for every code.
     */
    private View countView;

    /**
     * Scratch result of the last browse lookup; it is copied onto the item right away.
     */
    private boolean browsed;
    private Map<String, String> extraMap = new ArrayMap<String, String>();


    @Override
    public void convert(ViewHolder holder, InfoItemModelBase bean, int pos) {
        bindData(holder,bean,pos);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase bean, int pos) {
        return matchViewType(bean, pos);
    }



    public ThreeImagesItemDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_three_images_view;
    }

    /**
     * The first branch takes an InfoItemModelPics only when isBigImg is false, giving 34. A big
     * one skips that branch and returns false unless a later type also matches it. The other types
     * map to 33, 35, 36 and 37, and on no match position is left unchanged.
     */
    public boolean matchViewType(InfoItemModelBase bean, int pos) {
        if (bean instanceof InfoItemModelPics && !((InfoItemModelPics) bean).isBigImg) {
            position = 34;
        } else if (bean instanceof InfoItemModelPPPics) {
            position = 33;
        } else if (bean instanceof InfoItemModelCommonPics) {
            position = 35;
        } else if (bean instanceof InfoItemModelThreePics) {
            position = 36;
        } else if (bean instanceof InfoItemModelDailyPics) {
            position = 37;
        } else {
            return false;
        }
        return true;
    }


    /**
     * Shows or hides the section name, captures this row's views including the count view, and
     * then binds through bindContent with the stored code.
     */
    public void bindData(ViewHolder holder, InfoItemModelBase item, int pos) {
        //版块名称显示
        if (TextUtils.isEmpty(item.tabName)) {
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name, item.tabName);
        }
        itemView = holder.getView(R.id.picture_text_hot_spot);
        countView = holder.getView(R.id.fl_three_images_count);
        commonTopView = holder.getView(R.id.info_item_common_top);
        threeImagesMiddleView = holder.getView(R.id.info_item_three_images_middle);
        commonBottomView = holder.getView(R.id.info_item_common_bottom);

        // 绑定contentModel
        bindContent((InfoItemModelBaseContent) item, position);
    }

    @Override
    protected void bindContent(InfoItemModelBaseContent bean, int position) {
        super.bindContent(bean, position);
        PicStatReporter.report(bean,context, position, extraMap);
    }

    @Override
    protected void bindTitle(InfoItemModelBaseContent bean, int position) {
        countView.setVisibility(View.GONE);
        commonTopView.setVisibility(View.GONE);
        switch (position) {
            case 34:
                countView.setVisibility(View.GONE);
                break;
            case 33:
                commonTopView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void bindMedia(InfoItemModelBaseContent item, int position) {
        // 分发绑定
        switch (position) {
            case 33:
                buildVideoModule(item, position);
                break;
        }
        bindThreeImagesMiddle(item, position);
        bindBottomView(item, position);

    }

    @Override
    protected void bindHeader(InfoItemModelBaseContent item) {
        if(!(context instanceof InfoSearchActivity)){
            // 记录已浏览的huocid
            String content_type = "";
            if(item instanceof InfoItemModelDailyPics){
                content_type = "8";
            }else if(item instanceof InfoItemModelPics){
                content_type = "2";
            }else{
                content_type = TextUtils.isEmpty(item.getPpType())?item.getContentType():item.getPpType();
            }
            InfoBrowseDao.recordBrowse(content_type + "-" + item.getContentId());

            item.setBrowsed(true);
        }

    }

    private void buildVideoModule(InfoItemModelBaseContent item, int position) {
        commonTopView.bind(item, position);
    }

    /**
     * Items not yet browsed and outside search are checked first in browseCache (or
     * InfoAppState.cacheMap when that is null), and then in InfoBrowseDao. The result is saved on
     * the item so later binds skip the lookup.
     */
    private void bindThreeImagesMiddle(InfoItemModelBaseContent item, int position) {
        // 判断是否已经读过
        if (!item.isBrowsed() && !(context instanceof InfoSearchActivity)) {
            String content_type = "";
            if(item instanceof InfoItemModelDailyPics){
                content_type = "8";
            }else if(item instanceof InfoItemModelPics){
                content_type = "2";
            }else{
                content_type = TextUtils.isEmpty(item.getPpType())?item.getContentType():item.getPpType();
            }


            String huocid = content_type + "-" + item.getContentId();
            if (!TextUtils.isEmpty(InfoaApplication.browseCache!=null?InfoaApplication.browseCache.get(huocid):(String) InfoAppState.cacheMap.get(huocid))) {
                browsed = true;
            } else {
                browsed = InfoBrowseDao.isBrowsed(huocid);
            }
            item.setBrowsed(browsed);
        }
        threeImagesMiddleView.bindData(item, position, item.isBrowsed());
    }

    private void bindBottomView(InfoItemModelBaseContent item, int position) {
        commonBottomView.bindContent(item, position);
    }
}
