/*
 * Builds a click-statistics parameter map for a feed card and sends at most one click report
 * through StatisticsReporter. The event id and label depend on the card's content type and on its
 * channel's onMdChannelType. trackItem first checks the model and its channel, then fills the
 * caller's statusMap with shared keys, then adds content-specific keys inside a switch, reports,
 * and finally clears the map. The map belongs to the caller, so anything it put there beforehand
 * is sent with the report and is gone afterwards. Three channel-type strings drive the branches:
 * one adds modid, isRm and amv; one drops the position and reports with StatKeys.liveReportLabel
 * and an empty value; and one reports under a label starting with StatKeys.topicPagePrefix.
 */
package com.mivaro.infoa.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.infoa.view.stat.StatisticsReporter;

import java.util.Map;

/**
 * 资讯流卡片打点
 */

public class InfoItemTracker {
    /**
     * statusMap is caller-owned and mutable, and it must be non-null whenever the card passes the
     * channel checks, because it is written and then cleared. Context is only handed on to
     * StatisticsReporter.reportClick. Nothing is returned; the effect is the report plus an
     * emptied map.
     */
    public static void trackItem(InfoItemAllBaseModel itemModel, Context context, Map<String, String> statusMap) {
        // Cards of any other model type are ignored entirely: no report is sent and the map is
        // left untouched.
        if (itemModel instanceof InfoItemCommonModel) {
            InfoItemCommonModel model = (InfoItemCommonModel) itemModel;
            ChannelModel channelModel = model.getChannelModel();
            // All three conditions must hold before anything is written, since channel_id is later
            // concatenated into labels. A missing channel, a null channel_id or an empty
            // onMdChannelType means no report and no clear, so the caller's map keeps whatever it
            // held.
            if (channelModel != null && channelModel.channel_id != null && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                // 首页列表频道附加参数
                if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                    // These keys are added only for the extra-parameter channel type and before
                    // the switch, so they go out with the report for every content type. Each is
                    // skipped when empty.
                    if (!TextUtils.isEmpty(model.modid)) {
                        statusMap.put("modid", model.modid);
                    }
                    // isRm is stored as decimal text, so 1 becomes "1"; zero and negative values
                    // leave the key out.
                    if (model.getIsRm() > 0) {
                        statusMap.put("isRm", model.getIsRm() + "");
                    }
                    if (!TextUtils.isEmpty(model.getAmv())) {
                        statusMap.put("amv", model.getAmv());
                    }
                }

                // 直播报道不统计位置
                if (!"\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                    // Every channel type except the no-position one records the card position as
                    // eleid, including types that later send no report. This happens only when the
                    // position is positive: position 3 gives eleid "3", while 0 adds nothing.
                    if (model.getPosition() > 0) {
                        statusMap.put("eleid", model.getPosition() + "");
                    }
                }

                // Content types 1, 2, 3, 8 and 10 share one pattern: newstype, newsid and a label
                // of sourceContentType_contentId. Types 4, 9 and 11 use their own keys and labels.
                // Any other value reaches no case, so no report is sent, though the map is still
                // cleared below. Within a case at most one reportClick runs, because the three
                // channel-type tests are exclusive equality checks; their differing order across
                // cases does not change the result.
                switch (model.getContentType()) {
                    case 1:
                        // newstype is added only for a positive sourceContentType, yet the report
                        // value below always includes it. For example, sourceContentType 5 with
                        // contentId "a1" gives newstype "5", newsid "a1" and value "5_a1". With
                        // sourceContentType 0 there is no newstype key, but the value is "0_a1".
                        if (model.getSourceContentType() > 0) {
                            statusMap.put("newstype", model.getSourceContentType() + "");
                        }
                        if (!TextUtils.isEmpty(model.getContentId())) {
                            statusMap.put("newsid", model.getContentId());
                        }
                        // Statistics
                        if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                            // The topic type reports under StatKeys.topicPagePrefix followed by
                            // channel_id; a channel_id of 7 appends "7" to that prefix.
                            StatisticsReporter.reportClick("10000184",
                                    StatKeys.topicPagePrefix + channelModel.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), statusMap, context);
                        } else if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                            // The extra-parameter type builds its label from a fixed prefix string
                            // followed by channel_id. Its statusMap already carries modid, isRm
                            // and amv from above.
                            StatisticsReporter.reportClick("10000180",
                                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), statusMap, context);
                        } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                            // The no-position type sends StatKeys.liveReportLabel with an empty
                            // value instead of the id pair, and its map has no eleid. Channel
                            // types matching none of the three strings send nothing.
                            StatisticsReporter.reportClick("21000111",
                                    StatKeys.liveReportLabel,
                                    "", statusMap, context);
                        }
                        break;
                    // Uses the same keys, value format and event ids as case 1; only the order of
                    // the channel-type checks differs, which has no effect.
                    case 2:
                        if (model.getSourceContentType() > 0) {
                            statusMap.put("newstype", model.getSourceContentType() + "");
                        }
                        if (!TextUtils.isEmpty(model.getContentId())) {
                            statusMap.put("newsid", model.getContentId());
                        }
                        // Statistics
                        if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000180",
                                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), statusMap, context);
                        } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000184",
                                    StatKeys.topicPagePrefix + channelModel.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), statusMap, context);
                        } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("21000111",
                                    StatKeys.liveReportLabel,
                                    "", statusMap, context);
                        }
                        break;
                    // Same as case 1, except that the channel id is read again through
                    // getChannelModel() rather than through the local channelModel.
                    case 3:
                        if (model.getSourceContentType() > 0) {
                            statusMap.put("newstype", model.getSourceContentType() + "");
                        }
                        if (!TextUtils.isEmpty(model.getContentId())) {
                            statusMap.put("newsid", model.getContentId());
                        }
                        // Statistics
                        if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000180",
                                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + model.getChannelModel().channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), statusMap, context);
                        } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000184",
                                    StatKeys.topicPagePrefix + model.getChannelModel().channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), statusMap, context);
                        } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("21000111",
                                    StatKeys.liveReportLabel,
                                    "", statusMap, context);
                        }
                        break;
                    // 视频
                    case 4:
                        // Video cards store the content id as videoid rather than newsid and add
                        // no newstype. They use the bare content id as the report value, and each
                        // channel type here has its own event id, distinct from the news cases.
                        if (!TextUtils.isEmpty(model.getContentId())) {
                            statusMap.put("videoid", model.getContentId());
                        }
                        // Statistics
                        if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000063",
                                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + model.getChannelModel().channel_id,
                                    model.getContentId(), statusMap, context);
                        } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000120",
                                    StatKeys.topicPagePrefix + model.getChannelModel().channel_id,
                                    model.getContentId(), statusMap, context);
                        } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("21000112",
                                    StatKeys.liveReportLabel,
                                    "", statusMap, context);
                        }
                        break;
                    // Uses the same keys, value format and event ids as case 1.
                    case 8:
                        if (model.getSourceContentType() > 0) {
                            statusMap.put("newstype", model.getSourceContentType() + "");
                        }
                        if (!TextUtils.isEmpty(model.getContentId())) {
                            statusMap.put("newsid", model.getContentId());
                        }
                        // Statistics
                        if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000180",
                                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), statusMap, context);
                        } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000184",
                                    StatKeys.topicPagePrefix + channelModel.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), statusMap, context);
                        } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("21000111",
                                    StatKeys.liveReportLabel,
                                    "", statusMap, context);
                        }
                        break;
                    case 9:
                        // Case 9 takes newstype and the value prefix from getPpType() instead of
                        // sourceContentType, and keeps any non-zero value, negatives included. For
                        // example, ppType -2 with contentId "x" gives newstype "-2" and value
                        // "-2_x". Its event ids differ from the cases that use sourceContentType.
                        if (model.getPpType() != 0) {
                            statusMap.put("newstype", model.getPpType() + "");
                        }
                        if (!TextUtils.isEmpty(model.getContentId())) {
                            statusMap.put("newsid", model.getContentId());
                        }
                        // Statistics
                        if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000185",
                                    StatKeys.topicPagePrefix + channelModel.channel_id,
                                    model.getPpType() + "_" + model.getContentId(), statusMap, context);
                        } else if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000181",
                                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                    model.getPpType() + "_" + model.getContentId(), statusMap, context);
                        } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("21000114",
                                    StatKeys.liveReportLabel,
                                    "", statusMap, context);
                        }
                        break;
                    // Uses the same keys, value format and event ids as case 1.
                    case 10:
                        if (model.getSourceContentType() > 0) {
                            statusMap.put("newstype", model.getSourceContentType() + "");
                        }
                        if (!TextUtils.isEmpty(model.getContentId())) {
                            statusMap.put("newsid", model.getContentId());
                        }
                        // Statistics
                        if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000180",
                                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), statusMap, context);
                        } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000184",
                                    StatKeys.topicPagePrefix + channelModel.channel_id,
                                    model.getSourceContentType() + "_" + model.getContentId(), statusMap, context);
                        } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("21000111",
                                    StatKeys.liveReportLabel,
                                    "", statusMap, context);
                        }
                        break;
                    case 11:
                        // Case 11 identifies the card by its title, stored under the title key and
                        // also used as the report value. When the title is empty the key is left
                        // out, but getContentTitle() is still passed to reportClick as returned.
                        if (!TextUtils.isEmpty(model.getContentTitle())) {
                            statusMap.put("title", model.getContentTitle());
                        }
                        // Statistics
                        if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000068",
                                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                    model.getContentTitle(), statusMap, context);
                        } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000126",
                                    StatKeys.topicPagePrefix + channelModel.channel_id,
                                    model.getContentTitle(), statusMap, context);
                        } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("21000120",
                                    StatKeys.liveReportLabel,
                                    "", statusMap, context);
                        }
                        break;
                }

                // Clearing empties the caller's map, including entries it supplied before the
                // call, so reusing the map for another card starts from empty. It runs whenever
                // the channel checks passed, even when no content type or channel type matched and
                // nothing was reported.
                statusMap.clear();
            }
        }
    }
}
