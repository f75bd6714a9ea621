/*
 * Binds InfoItemModelMipVideoS items to the info_item_mip_video_s row. The row has an optional tab
 * header and a MipVideoSItemWidget that gets the model with its player hidden, and every bind
 * sends an exposure report. The event id and page name depend on whether the channel type is "主题",
 * and other channel types add optional isRm, amv and modid parameters. One parameter map is shared
 * by all binds of this delegate and emptied after each report.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoS;
import com.mivaro.infoa.ui.view.widget.MipVideoSItemWidget;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Map;

/**
 * sdk比赛视频/秒拍样式(短视频、宫格)
 */

public class MipVideoSDelegate implements ItemViewDelegate<InfoItemModelBase> {
    /**
     * Reused across binds. Entries are added and then cleared within a single bind, so nothing
     * carries over from one item to the next.
     */
    private Map<String, String> eventParams = new ArrayMap<>();
    @Override
    public void convert(ViewHolder holder, InfoItemModelBase infoItemModelBase, int position) {
        bindMipVideoS(holder, infoItemModelBase, position);
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isMipVideoSModel(item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_mip_video_s;
    }

    public boolean isMipVideoSModel(InfoItemModelBase item, int position) {
        return item instanceof InfoItemModelMipVideoS;
    }

    public void bindMipVideoS(ViewHolder holder, InfoItemModelBase model, int position) {
        if (TextUtils.isEmpty(model.tabName)) {
            holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab_name, model.tabName);
        }
        final InfoItemModelMipVideoS infoItemModelMipVideoS = (InfoItemModelMipVideoS) model;
        final MipVideoSItemWidget mipVideoSItemWidget = holder.getView(R.id.item_mip_videos);
        // 以集合id作为view的tag
        holder.setTag(R.id.item_mip_videos, (Object) ((InfoItemModelMipVideoS) model).getCollectionId());
        // The hide-player flag is set before bindVideoModel, so the widget already has it when the
        // model arrives.
        mipVideoSItemWidget.setHidePlayer(true);
        //单独设置widget数据
        mipVideoSItemWidget.bindVideoModel(infoItemModelMipVideoS, true);
        // setVersion is called only for a non-empty version; otherwise the widget is not given a
        // version on this bind.
        if (!TextUtils.isEmpty(infoItemModelMipVideoS.getVersion())) {
            mipVideoSItemWidget.setVersion(infoItemModelMipVideoS.getVersion());
        }
        InfoItemModelBase.ChannelModel channelModel = infoItemModelMipVideoS.getChannelModel();
        // Without a non-empty channel id and channel type nothing is reported, and the map stays
        // untouched and empty.
        if (channelModel != null && !TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
            eventParams.put("collectid", infoItemModelMipVideoS.getCollectionId());
            // eleid is the model's own position value as text, for example 3 becomes "3"; the
            // adapter's position argument is not used.
            eventParams.put("eleid", (infoItemModelMipVideoS.getPosition()) + "");
            //U+上报
            if ("主题".equals(channelModel.onMdChannelType)) {
                // Items on "主题" channels report only collectid and eleid, under the theme page
                // prefix and event 10000127.
                StatisticsReporter.reportExposureWithParams("10000127", CommonConstants.THEME_PAGE_PREFIX + channelModel.channel_id, infoItemModelMipVideoS.getCollectionId(), eventParams, mipVideoSItemWidget.getContext());
            } else {
                // isRm is added only when positive, so 0 and negative values are left out; amv and
                // modid are added only when non-empty.
                if (infoItemModelMipVideoS.getIsRm() > 0) {
                    eventParams.put("isRm", "" + infoItemModelMipVideoS.getIsRm());
                }
                if (!TextUtils.isEmpty(infoItemModelMipVideoS.getAmv())) {
                    eventParams.put("amv", infoItemModelMipVideoS.getAmv());
                }
                if (!TextUtils.isEmpty(infoItemModelMipVideoS.modid)) {
                    eventParams.put("modid", infoItemModelMipVideoS.modid);
                }
                // Other channel types report event 10000014 on the channel page name built from
                // the channel id.
                StatisticsReporter.reportExposureWithParams("10000014", "资讯模块-频道页-" + channelModel.channel_id, infoItemModelMipVideoS.getCollectionId(), eventParams, mipVideoSItemWidget.getContext());
            }
            // Clearing after the report keeps, for example, an amv from one item out of the next
            // item's parameters.
            eventParams.clear();
        }
    }
}
