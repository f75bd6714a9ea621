/*
 * Turns a click on a feed item into one statistics click report. Only an InfoItemCommonModel whose
 * channel model has both a channel id and a channel type is handled; any other input returns
 * without touching the map. The method fills the caller's paramsMap with item fields, picks one
 * StatisticsReporter.reportClick call from the item's content type and its channel type, and then
 * empties the map. Which of the three escaped channel-type constants matches decides the second
 * argument of the report, and whether ChannelTracker is also called.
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

/**
 * Holds no state; its single static method works only on its arguments, so calls from different
 * screens do not affect each other.
 */
public class ItemReporter {
    /**
     * Fills the statistics parameters for a clicked item, reports the click for the
     * item's channel type and clears the map afterwards.
     */
    public static void reportItemClick(InfoItemAllBaseModel itemModel, Context context, Map<String, String> paramsMap) {
        // Any other model type falls through with no report, and paramsMap is left exactly as the
        // caller passed it.
        if (itemModel instanceof InfoItemCommonModel) {
            InfoItemCommonModel item = (InfoItemCommonModel) itemModel;
            ChannelModel channelModel = item.getChannelModel();
            // A null channel model, an empty channel id or an empty channel type returns here,
            // which also skips the clear at the end, so whatever the caller already put in
            // paramsMap stays there.
            if (null == channelModel
                    || TextUtils.isEmpty(channelModel.channel_id)
                    || TextUtils.isEmpty(channelModel.onMdChannelType)) return;

            // Only for this first channel type is a channel visit reported and modid, isRm and amv
            // added; isRm is added only when positive, so 0 leaves the key out and 2 is stored as
            // "2".
            if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                ChannelTracker.reportChannelVisit(itemModel, context);
                if (!TextUtils.isEmpty(item.modid)) paramsMap.put("modid", item.modid);
                if (item.getIsRm() > 0) paramsMap.put("isRm", "" + item.getIsRm());
                if (!TextUtils.isEmpty(item.getAmv())) paramsMap.put("amv", item.getAmv());
            }

            // Position is stored as text, so position 5 becomes "5"; a position of 0 or less adds
            // no eleid, and the channel type excluded here never gets one.
            if (!"\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType) && item.getPosition() > 0) paramsMap.put("eleid", "" + item.getPosition());

            // Each case adds its identifier keys, then reports only if the channel type equals one
            // of the three constants; a channel type matching none of them reports nothing, but
            // the map is still cleared below.
            switch (item.getContentType()) {
                // The third report argument joins the source content type and the content id with
                // an underscore, so type 3 and id "abc" give "3_abc"; a null id gives "3_null" by
                // string concatenation.
                case 1:
                    if (!TextUtils.isEmpty(item.getContentId())) paramsMap.put("newsid", item.getContentId());
                    if (item.getSourceContentType() > 0) paramsMap.put("newstype", "" + item.getSourceContentType());
                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        // Runs before reportClick and receives the same map, so anything it adds
                        // goes into this report; the topic and third channel-type branches do not
                        // call it.
                        ChannelTracker.addExperimentParams(channelModel.experiment, paramsMap);
                        // The second argument joins an escaped prefix with the channel id, while
                        // the topic branch below uses StatKeys.topicPagePrefix instead.
                        StatisticsReporter.reportClick("10000342", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, item.getSourceContentType()+"_"+item.getContentId(), paramsMap, context);
                    } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000345", StatKeys.topicPagePrefix + channelModel.channel_id, item.getSourceContentType()+"_"+item.getContentId(), paramsMap, context);
                    } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                        // This branch drops both the channel id and the content id: it passes the
                        // fixed StatKeys.liveDetailPrefix and an empty third argument.
                        StatisticsReporter.reportClick("21000099", StatKeys.liveDetailPrefix, "", paramsMap, context);
                    }
                    break;
                // Produces the same keys and the same report calls as case 1.
                case 2:
                    if (!TextUtils.isEmpty(item.getContentId())) paramsMap.put("newsid", item.getContentId());
                    if (item.getSourceContentType() > 0) paramsMap.put("newstype", "" + item.getSourceContentType());
                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        ChannelTracker.addExperimentParams(channelModel.experiment, paramsMap);
                        StatisticsReporter.reportClick("10000342", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, item.getSourceContentType()+"_"+item.getContentId(), paramsMap, context);
                    } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000345", StatKeys.topicPagePrefix + channelModel.channel_id, item.getSourceContentType()+"_"+item.getContentId(), paramsMap, context);
                    } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("21000099", StatKeys.liveDetailPrefix, "", paramsMap, context);
                    }
                    break;
                // Matches cases 1 and 2 in effect; the channel-type checks are in a different
                // order, but they compare one value against distinct constants, so at most one
                // branch runs either way.
                case 3:
                    if (!TextUtils.isEmpty(item.getContentId())) paramsMap.put("newsid", item.getContentId());
                    if (item.getSourceContentType() > 0) paramsMap.put("newstype", "" + item.getSourceContentType());
                    if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000345", StatKeys.topicPagePrefix + channelModel.channel_id, item.getSourceContentType() + "_" + item.getContentId(), paramsMap, context);
                    } else if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        ChannelTracker.addExperimentParams(channelModel.experiment, paramsMap);
                        StatisticsReporter.reportClick("10000342", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + item.getChannelModel().channel_id, item.getSourceContentType() + "_" + item.getContentId(), paramsMap, context);
                    } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("21000099", StatKeys.liveDetailPrefix, "", paramsMap, context);
                    }
                    break;
                // The content id goes under "videoid" and is passed on its own, with no
                // source-type prefix, unlike the news-style cases.
                case 4:
                    if (!TextUtils.isEmpty(item.getContentId())) paramsMap.put("videoid", item.getContentId());
                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        ChannelTracker.addExperimentParams(channelModel.experiment, paramsMap);
                        StatisticsReporter.reportClick("10000063", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + item.getChannelModel().channel_id, item.getContentId(), paramsMap, context);
                    } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000182", StatKeys.topicPagePrefix + channelModel.channel_id, item.getContentId(), paramsMap, context);
                    } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("21000100", StatKeys.liveDetailPrefix, "", paramsMap, context);
                    }
                    break;
                // Stores the content id under "subjectid" and passes the bare id as the third
                // argument.
                case 6:
                    if (!TextUtils.isEmpty(item.getContentId())) paramsMap.put("subjectid", item.getContentId());
                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        ChannelTracker.addExperimentParams(channelModel.experiment, paramsMap);
                        StatisticsReporter.reportClick("10000067", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, item.getContentId(), paramsMap, context);
                    } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000186", StatKeys.topicPagePrefix + channelModel.channel_id, item.getContentId(), paramsMap, context);
                    } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("21000103", StatKeys.liveDetailPrefix, "", paramsMap, context);
                    }
                    break;
                // Both content types share one branch that reports a post id taken from the
                // content id instead of the whole id.
                case 7:
                case 12:
                    // content id is "<prefix>,<postId>"
                    String[] contentIdStrings = item.getContentId() != null ? item.getContentId().split(",") : null;
                    String replyContentId = "";
                    if (contentIdStrings != null && contentIdStrings.length == 2) {
                        replyContentId = contentIdStrings[1];
                    }
                    paramsMap.put("postid", replyContentId);

                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        ChannelTracker.addExperimentParams(channelModel.experiment, paramsMap);
                        // The reported third argument is the extracted post id, so an unparsable
                        // content id is reported as "".
                        StatisticsReporter.reportClick("10000064", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + item.getChannelModel().channel_id, replyContentId, paramsMap, context);
                    } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000183", StatKeys.topicPagePrefix + channelModel.channel_id, replyContentId, paramsMap, context);
                    } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("21000101", StatKeys.liveDetailPrefix, "", paramsMap, context);
                    }
                    break;
                // Uses the pp type where other cases use the source content type, and tests it for
                // non-zero, so a negative pp type is still added; pp type 2 with id "x" reports
                // "2_x".
                case 9:
                    if (!TextUtils.isEmpty(item.getContentId())) paramsMap.put("newsid", item.getContentId());
                    if (item.getPpType() != 0) paramsMap.put("newstype", ""+item.getPpType());
                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        ChannelTracker.addExperimentParams(channelModel.experiment, paramsMap);
                        StatisticsReporter.reportClick("10000343", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, item.getPpType() + "_" + item.getContentId(), paramsMap, context);
                    } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000346", StatKeys.topicPagePrefix + channelModel.channel_id, item.getPpType() + "_" + item.getContentId(), paramsMap, context);
                    } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("21000102", StatKeys.liveDetailPrefix, "", paramsMap, context);
                    }
                    break;
                // Both content types add the same keys and make the same calls as case 1.
                case 8:
                case 10:
                    if (!TextUtils.isEmpty(item.getContentId())) paramsMap.put("newsid", item.getContentId());
                    if (item.getSourceContentType() > 0) paramsMap.put("newstype", "" + item.getSourceContentType());
                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        ChannelTracker.addExperimentParams(channelModel.experiment, paramsMap);
                        StatisticsReporter.reportClick("10000342", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, item.getSourceContentType() + "_" + item.getContentId(), paramsMap, context);
                    } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000345", StatKeys.topicPagePrefix + channelModel.channel_id, item.getSourceContentType()+"_"+item.getContentId(), paramsMap, context);
                    } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("21000099", StatKeys.liveDetailPrefix, "", paramsMap, context);
                    }
                    break;
                // The content id is stored under "programid" and passed unprefixed.
                case 16:
                    if (!TextUtils.isEmpty(item.getContentId())) paramsMap.put("programid", item.getContentId());
                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        ChannelTracker.addExperimentParams(channelModel.experiment, paramsMap);
                        StatisticsReporter.reportClick("10000145", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, item.getContentId(), paramsMap, context);
                    } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000190", StatKeys.topicPagePrefix + channelModel.channel_id, item.getContentId(), paramsMap, context);
                    } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("21000106", StatKeys.liveDetailPrefix, "", paramsMap, context);
                    }
                    break;
                // The title, not the content id, is both the added parameter and the third
                // argument; an empty title adds no key but is still passed to reportClick as it
                // stands.
                case 11:
                    if (!TextUtils.isEmpty(item.getContentTitle())) paramsMap.put("title", item.getContentTitle());
                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        ChannelTracker.addExperimentParams(channelModel.experiment, paramsMap);
                        StatisticsReporter.reportClick("10000068", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-"+channelModel.channel_id, item.getContentTitle(), paramsMap, context);
                    } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000188", StatKeys.topicPagePrefix + channelModel.channel_id, item.getContentTitle(), paramsMap, context);
                    } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("21000108", StatKeys.liveDetailPrefix, "", paramsMap, context);
                    }
                    break;
                // Adds the same "subjectid" key as case 6 but makes different reportClick calls.
                case 13:
                    if (!TextUtils.isEmpty(item.getContentId())) paramsMap.put("subjectid", item.getContentId());
                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        ChannelTracker.addExperimentParams(channelModel.experiment, paramsMap);
                        StatisticsReporter.reportClick("10000152", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, item.getContentId(), paramsMap, context);
                    } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000197", StatKeys.topicPagePrefix + channelModel.channel_id, item.getContentId(), paramsMap, context);
                    } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("21000107", StatKeys.liveDetailPrefix, "", paramsMap, context);
                    }
                    break;
                // Unlisted content types send no click report, yet any modid, isRm, amv or eleid
                // added above stays in the map until the clear below.
                default:
                    break;
            }
            // Reached for every item that passed the channel checks, whether or not a report was
            // sent, so each later click starts from an empty map; keys the caller added before the
            // call are removed as well.
            paramsMap.clear();
        }
    }
}
