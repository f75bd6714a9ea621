/*
 * Builds the header model for a content-type-23 column entry and files that column's items into
 * one of two caller-owned pools. The item entities are converted one by one with the channel
 * attached, and the resulting list is appended to collectList for column type 1 or noCollectList
 * for type 2. The header stores that list's index, which the fragment's takeColumnItems uses to
 * find the pool, and gets show style 8201, which the fragment scans for.
 */
package com.mivaro.infoa.info_live_report;

import com.mivaro.infoa.info_home.info_item_model.InfoConvertModelUtils;
import com.mivaro.infoa.info_home.info_item_model.InfoTransUtils;
import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.ContentListEntity;
import com.mivaro.infoa.info_live_report.info_net_relative.entity.InfoLiveReportEntity;
import com.mivaro.infoa.info_live_report.info_net_relative.model.InfoLiveReportModel;
import com.mivaro.infoa.info_utils.InfoCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveReportEntityConverter extends InfoConvertModelUtils {
    /**
     * Returns null for a null entity, a content type other than 23, or an empty column content
     * list, so such columns are never shown. Example: with two type-1 pools already present, a
     * third type-1 column gets columIndex 2. Another column type, or null pool lists, still yields
     * a header, but neither index is assigned here.
     */
    public static InfoItemCommonModel convertLiveReportEntity(InfoLiveReportEntity reportEntity
            , List<List<InfoItemAllBaseModel>> collectList, List<List<InfoItemAllBaseModel>> noCollectList, ChannelModel channel) {
        if (reportEntity != null) {
            switch (reportEntity.getContentType()) {
                case 23:
                    InfoLiveReportModel model = new InfoLiveReportModel();
                    model.setNowTimestamp(reportEntity.getNowTimestamp());
                    model.setColumnType(reportEntity.getColumnType());
                    model.setContentType(reportEntity.getContentType());
                    List<ContentListEntity> entityList = reportEntity.getColumnContentList();
                    if (!InfoCommonUtil.isEmptyCollection(entityList)) {
                        List<InfoItemAllBaseModel> itemList = new ArrayList<>();
                        InfoItemCommonModel commonModel;
                        for (int i = 0; i < entityList.size(); i++) {
                            // Items that convert to null are skipped, so a pool can be shorter
                            // than the entity list and even empty.
                            commonModel = InfoConvertModelUtils.convertCommonItem(entityList.get(i), true);
                            if (commonModel != null) {
                                InfoTransUtils.addChannelMode(commonModel, channel);
                                itemList.add(commonModel);
                            }
                        }
                        if (collectList != null && noCollectList != null) {
                            switch (reportEntity.getColumnType()) {
                                case 1:
                                    collectList.add(itemList);
                                    model.columIndex = collectList.size() - 1;
                                    break;
                                case 2:
                                    noCollectList.add(itemList);
                                    model.noColumIndex = noCollectList.size() - 1;
                                    break;
                            }
                        }
                        convert0(reportEntity, model);
                        // Set after convert0, so the header ends up with style 8201 whatever
                        // convert0 assigns.
                        model.setInfoItemShowStyle(8201);
                        return model;
                    }
                    break;
            }
        }
        return null;
    }
}
