/*
 * Builds an exposure-statistics parameter map for one feed item and sends it through
 * StatisticsReporter, choosing the event id, page label and item label from the item's content
 * type and its channel's onMdChannelType. Only InfoItemCommonModel items whose ChannelModel has a
 * non-null channel_id and a non-empty onMdChannelType are reported. Common fields are added first.
 * The content-type switch then adds type-specific fields and makes at most one report call, and
 * finally the shared map is cleared.
 */
package com.mivaro.infoa.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.infoa.view.stat.StatisticsReporter;

import java.util.Map;

public class ItemStatReporter {

    /**
     * The caller's map serves as both input and scratch space: entries the caller put in are sent
     * along with the ones added here. After a qualifying item is handled, the map is emptied so
     * one map can be reused per item. An item that fails the type or channel checks leaves the map
     * as it was.
     */
    public static void reportItem(InfoItemAllBaseModel infoItemAllBaseModel, Context context, Map<String, String> map) {

        if (infoItemAllBaseModel instanceof InfoItemCommonModel) {
            InfoItemCommonModel model = (InfoItemCommonModel) infoItemAllBaseModel;
            ChannelModel cm = model.getChannelModel();
            // channel_id is checked because it is joined into the page label of the first channel
            // type and of the topic branch. An empty onMdChannelType could match none of the
            // branches below.
            if (cm != null && cm.channel_id != null && !TextUtils.isEmpty(cm.onMdChannelType)) {
                // Only the first channel type, which is compared again in every case below, gets
                // modid, isRm and amv. An isRm of zero or below and empty strings are left out
                // rather than sent as blanks.
                if ("首页列表频道".equals(cm.onMdChannelType)) {
                    if (!TextUtils.isEmpty(model.modid)) {
                        map.put("modid", model.modid);
                    }
                    if (model.getIsRm() > 0) {
                        map.put("isRm", model.getIsRm() + "");
                    }
                    if (!TextUtils.isEmpty(model.getAmv())) {
                        map.put("amv", model.getAmv());
                    }
                }
                // Every channel type except the live-report one records the item's position as
                // eleid, and only when it is positive, so position 0 is never sent.
                if (!"直播报道".equals(cm.onMdChannelType)) {
                    if (model.getPosition() > 0) {
                        map.put("eleid", model.getPosition() + "");
                    }
                }
                // Content types 1, 2 and 8 are handled the same way. Type 9 takes its newstype and
                // label prefix from getPpType and uses its own event ids. Type 11 sends the title
                // instead. Any other type adds nothing more and makes no report, though the map is
                // still cleared.
                switch (model.getContentType()) {
                    case 1:
                        // newstype is omitted when the source type is 0 or below, but the label
                        // below still starts with that number: for source type 0 and content id
                        // "abc", the label is "0_abc".
                        if (model.getSourceContentType() > 0) {
                            map.put("newstype", model.getSourceContentType() + "");
                        }
                        if (!TextUtils.isEmpty(model.getContentId())) {
                            map.put("newsid", model.getContentId());
                        }
                        if ("首页列表频道".equals(cm.onMdChannelType)) {
                            // Experiment parameters are merged in only for the first channel type,
                            // just before its report, so they go out with it and are then removed
                            // by the clear below.
                            ChannelTracker.addExperimentParams(cm.experiment,map);
                            StatisticsReporter.reportExposureWithParams("10000180", "资讯模块-频道页-" + cm.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), map, context);
                        } else if ("主题".equals(cm.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("10000184", StatKeys.topicPagePrefix + cm.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), map, context);
                        } else if ("直播报道".equals(cm.onMdChannelType)) {
                            // The live-report branch sends an empty label and a fixed page name
                            // without the channel id, so its items differ only by the map's
                            // entries.
                            StatisticsReporter.reportExposureWithParams("21000111", StatKeys.liveDetailPrefix, "", map, context);
                        }
                        break;
                    case 2:
                        if (model.getSourceContentType() > 0) {
                            map.put("newstype", model.getSourceContentType() + "");
                        }
                        if (!TextUtils.isEmpty(model.getContentId())) {
                            map.put("newsid", model.getContentId());
                        }
                        if ("首页列表频道".equals(cm.onMdChannelType)) {
                            ChannelTracker.addExperimentParams(cm.experiment,map);
                            StatisticsReporter.reportExposureWithParams("10000180", "资讯模块-频道页-" + cm.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), map, context);
                        } else if ("主题".equals(cm.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("10000184", StatKeys.topicPagePrefix + cm.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), map, context);
                        } else if ("直播报道".equals(cm.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("21000111", StatKeys.liveDetailPrefix, "", map, context);
                        }
                        break;
                    case 8:
                        if (model.getSourceContentType() > 0) {
                            map.put("newstype", model.getSourceContentType() + "");
                        }
                        if (!TextUtils.isEmpty(model.getContentId())) {
                            map.put("newsid", model.getContentId());
                        }
                        if ("首页列表频道".equals(cm.onMdChannelType)) {
                            ChannelTracker.addExperimentParams(cm.experiment,map);
                            StatisticsReporter.reportExposureWithParams("10000180", "资讯模块-频道页-" + cm.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), map, context);
                        } else if ("主题".equals(cm.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("10000184", StatKeys.topicPagePrefix + cm.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), map, context);
                        } else if ("直播报道".equals(cm.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("21000111", StatKeys.liveDetailPrefix, "", map, context);
                        }
                        break;
                    case 9:
                        // Unlike the other cases, this test is for non-zero rather than positive,
                        // so a negative pp type is also sent.
                        if (model.getPpType() != 0) {
                            map.put("newstype", model.getPpType() + "");
                        }
                        if (!TextUtils.isEmpty(model.getContentId())) {
                            map.put("newsid", model.getContentId());
                        }
                        if ("首页列表频道".equals(cm.onMdChannelType)) {
                            ChannelTracker.addExperimentParams(cm.experiment,map);
                            StatisticsReporter.reportExposureWithParams("10000181", "资讯模块-频道页-" + cm.channel_id,
                                    model.getPpType() + "_" + model.getContentId(), map, context);
                        } else if ("主题".equals(cm.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("10000185", StatKeys.topicPagePrefix + cm.channel_id,
                                    model.getPpType() + "_" + model.getContentId(), map, context);
                        } else if ("直播报道".equals(cm.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("21000114", StatKeys.liveDetailPrefix, "", map, context);
                        }

                        break;
                    case 11:
                        // The title serves as both a map entry and the report label; an empty
                        // title is left out of the map but is still passed as the label.
                        if (!TextUtils.isEmpty(model.getContentTitle())) {
                            map.put("title", model.getContentTitle());
                        }
                        if ("首页列表频道".equals(cm.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("10000068", "资讯模块-频道页-" + cm.channel_id,
                                    model.getContentTitle(), map, context);
                        } else if ("主题".equals(cm.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("10000126", StatKeys.topicPagePrefix + cm.channel_id,
                                    model.getContentTitle(), map, context);
                        } else if ("直播报道".equals(cm.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("21000120", StatKeys.liveDetailPrefix, "", map, context);
                        }

                        break;
                    default:
                        break;
                }

                // Clearing happens after the switch for every qualifying item, whether or not a
                // report was sent.
                map.clear();
            }
        }
    }
}
