/*
 * Adapts the feed's row delegates to the RecyclerView adapter library's ItemViewDelegate
 * interface. convert forwards to bindItem and isForViewType forwards to isForStyle, so subclasses
 * override those two plus getItemViewLayoutId. The defaults return layout 0, match no item and
 * only refresh the stored context from the holder, so a subclass that overrides nothing matches no
 * item. loadData and releaseData are the abstract hooks each subclass must supply.
 */
package com.mivaro.infoa.info_home.info_item_view;

import android.content.Context;
import android.view.View;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public abstract class InfoItemBaseView extends View implements ItemViewDelegate<InfoItemAllBaseModel> {
    /**
     * Simple class name of the concrete subclass, used as the log tag by logItem.
     */
    protected String tag = getClass().getSimpleName();
    protected Context context;

    @Override
    public void convert(ViewHolder holder, InfoItemAllBaseModel item, int position) {
        bindItem(holder, item, position);
    }

    @Override
    public boolean isForViewType(InfoItemAllBaseModel item, int position) {
        return isForStyle(item, position);
    }

    public InfoItemBaseView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * item的resId
     *
     * @return
     */
    @Override
    public int getItemViewLayoutId() {
        return 0;
    }

    /**
     * item的style
     *
     * @return
     */
    public boolean isForStyle(InfoItemAllBaseModel itemType, int position) {
        return false;
    }

    /**
     * 绑定item
     *
     * @param holder
     * @param itemType
     * @param position
     */
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel itemType, int position) {
        // Subclasses that override bindItem without calling super keep the constructor's context
        // instead.
        context = holder.getConvertView().getContext();
    }

    /**
     * 判断是否无效
     */
    protected void setInvalidStyle(ViewHolder holder) {

    }

    /**
     * item的log命令
     */
    protected void logItem(InfoItemAllBaseModel itemType, int position) {
        // Only InfoItemCommonModel rows are logged; for example, position 3 logs index:3 plus that
        // row's content type and title.
        if (itemType instanceof InfoItemCommonModel) {
            InfoItemCommonModel commonModel = (InfoItemCommonModel) itemType;
            String msg = String.format("convert-item \n==> index:%d \n==> contenttype:%d \n==> contenttitle:%s",
                    position, commonModel.getContentType(), commonModel.getContentTitle());
            LogUtils.debug(tag, tag + "  " + msg);
        }
    }

    /**
     * 加载数据
     */
    protected abstract void loadData(InfoItemAllBaseModel infoItemTypeModel);

    /**
     * 释放资源
     */
    protected abstract void releaseData(InfoItemAllBaseModel infoItemTypeModel);
}
