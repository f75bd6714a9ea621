/*
 * Turns a live-report response into display models in response order. Each entry of content type
 * 23 becomes a column header through LiveReportEntityConverter.convertLiveReportEntity, which also
 * files that column's items into the pool lists; any other entry becomes a plain feed item. Every
 * produced model gets the channel attached and is appended to allList, while entries that convert
 * to null are dropped.
 */
package com.mivaro.infoa.info_live_report;

import com.mivaro.infoa.info_home.info_item_model.InfoTransUtils;
import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_live_report.info_net_relative.entity.InfoLiveReportDataEntity;
import com.mivaro.infoa.info_live_report.info_net_relative.entity.InfoLiveReportEntity;
import com.mivaro.infoa.info_utils.InfoCommonUtil;

import java.util.List;

public class LiveReportDataConverter extends InfoTransUtils {
    /**
     * Nothing happens if the entity or any of the three lists is null, or if the content list is
     * empty. The method only appends, so callers clear the lists first, as parseLiveReportData
     * does.
     */
    public static void fillLiveReportList(InfoLiveReportDataEntity dataEntity, List<InfoItemAllBaseModel> allList, List<List<InfoItemAllBaseModel>> collectListInfo, List<List<InfoItemAllBaseModel>> noCollectListInfo, ChannelModel channel) {
        if (dataEntity != null && allList != null && collectListInfo != null && noCollectListInfo != null) {
            List<InfoLiveReportEntity> itemBeanList = dataEntity.getContentList();
            if (!InfoCommonUtil.isEmptyCollection(itemBeanList)) {
                // sNowTimestamp is a static field from the InfoTransUtils hierarchy, so this
                // response time stays shared by later conversions.
                sNowTimestamp = dataEntity.getNowTimestamp();
                InfoLiveReportEntity entity;
                InfoItemCommonModel model;
                for (int i = 0; i < itemBeanList.size(); i++) {
                    entity = itemBeanList.get(i);
                    switch (entity.getContentType()) {
                        case 23:
                            model = LiveReportEntityConverter.convertLiveReportEntity(entity, collectListInfo, noCollectListInfo, channel);
                            if (model != null) {
                                InfoTransUtils.addChannelMode(model, channel);
                                allList.add(model);
                            }
                            break;
                        default:
                            // Plain entries use the same convertCommonItem call with true that
                            // column items get in LiveReportEntityConverter.
                            model = LiveReportEntityConverter.convertCommonItem(entity, true);
                            if (model != null) {
                                InfoTransUtils.addChannelMode(model, channel);
                                allList.add(model);
                            }
                            break;
                    }
                }
            }
        }

    }
}
