/*
 * Binds feed rows that show a small picture beside text, for eleven model types, and reports each
 * bound item through ContentStatReporter2. isForViewType stores a type code in the inherited
 * position field, and convert binds using that code, so the classification must come first for the
 * same item. Browse state is resolved from the in-memory caches or InfoBrowseDao and cached on the
 * item, and the header step records the item as browsed.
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
import com.mivaro.infoa.entity.modebase.InfoItemModelColumnPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoText;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelPosts;
import com.mivaro.infoa.entity.modebase.InfoItemModelProgramPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelShortVedioPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelVideoPost;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.utils.analytics.ContentStatReporter2;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Map;

public class SmallImageItemDelegate extends BaseInfoItemView implements ItemViewDelegate<InfoItemModelBase> {
    private InfoItemCommonTopView commonTopView;
    private InfoItemSmallImageMiddleView smallImageMiddleView;
    /**
     * Adapter position from the most recent bindData call.
     */
    int position2;
    /**
     * Scratch result of the last browse lookup; it is copied onto the item right away.
     */
    boolean browsed = false;
    private Map<String, String> extraMap = new ArrayMap<String, String>();


    @Override
    public void convert(ViewHolder holder, InfoItemModelBase bean, int pos) {
        bindData(holder,bean,pos);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase bean, int pos) {
        return matchViewType(bean, pos);
    }


    public SmallImageItemDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_small_image_view;
    }

    /**
     * Maps the bean's runtime type to a code in the inherited position field; the first matching
     * branch wins. Example: InfoItemModelProgramPicText gives 16 and InfoItemModelColumnPicText
     * gives 48. A bean matching no branch returns false and leaves position unchanged.
     */
    public boolean matchViewType(InfoItemModelBase bean, int pos) {
        if (bean instanceof InfoItemModelPicText) {
            position = 1;
        } else if (bean instanceof InfoItemModelMipVideoText) {
            position = 2;
        } else if (bean instanceof InfoItemModelPPPicText) {
            position = 3;
        } else if (bean instanceof InfoItemModelPosts) {
            position = 4;
        } else if (bean instanceof InfoItemModelDailyPicText) {
            position = 5;
        } else if (bean instanceof InfoItemModelShortVedioPicText) {
            position = 6;
        } else if (bean instanceof InfoItemModelCommonPicText) {
            position = 7;
        } else if (bean instanceof InfoItemModelVideoPost) {
            position = 8;
        } else if (bean instanceof InfoItemModelSpecialPicText) {
            position = 9;
        } else if (bean instanceof InfoItemModelProgramPicText) {
            position = 16;
        } else if (bean instanceof InfoItemModelColumnPicText) {
            position = 48;
        } else {
            return false;
        }
        return true;
    }


    /**
     * Shows or hides the section name, captures this row's views and then binds through
     * bindContent with the stored code. This layout has no bottom view to bind.
     */
    public void bindData(ViewHolder holder, InfoItemModelBase item, int pos) {
        //版块名称显示
        if (TextUtils.isEmpty(item.tabName)) {
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name, item.tabName);
        }
        this.position2 = pos;
        itemView = holder.getView(R.id.picture_text_hot_spot);
        commonTopView = holder.getView(R.id.info_item_common_top);
        smallImageMiddleView = holder.getView(R.id.info_item_image_text_middle);

        // 绑定contentModel
        bindContent((InfoItemModelBaseContent) item, position);
    }


    @Override
    protected void bindContent(InfoItemModelBaseContent bean, int position) {
        super.bindContent(bean, position);
        ContentStatReporter2.report(bean,context, position, extraMap);
    }

    @Override
    protected void bindTitle(InfoItemModelBaseContent bean, int position) {
        commonTopView.setVisibility(View.GONE);
        switch (position) {
            case 3:
                commonTopView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void bindMedia(InfoItemModelBaseContent item, int position) {
        // 分发绑定
        switch (position) {
            case 3:
                buildVideoModule(item, position);
                break;
        }
        bindSmallImageMiddle(item, position);
    }

    @Override
    protected void bindHeader(InfoItemModelBaseContent item) {
        if(!(context instanceof InfoSearchActivity)){
            // 记录已浏览的huocid
            String content_type = "";

            if(item instanceof InfoItemModelDailyPicText){
                content_type = "8";
            }else if(item instanceof InfoItemModelPosts){
                content_type = "7";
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
     * For items not yet browsed and outside search, a non-empty entry in browseCache (or in
     * InfoAppState.cacheMap when browseCache is null) marks the item browsed. Otherwise
     * InfoBrowseDao is queried. The flag is stored on the item before the middle view renders it.
     */
    private void bindSmallImageMiddle(InfoItemModelBaseContent item, int position) {
        // 判断是否已经读过
        if (!item.isBrowsed() && !(context instanceof InfoSearchActivity)) {
            String content_type = "";

            if(item instanceof InfoItemModelDailyPicText){
                content_type = "8";
            }else if(item instanceof InfoItemModelPosts){
                content_type = "7";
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
        smallImageMiddleView.bind(item, position, item.isBrowsed());
    }
}
