/*
 * Turns one feed item into a single exposure-statistics report by filling the caller's parameter
 * map and passing it to StatisticsReporter. The only entry point, reportItemEvent, first checks
 * that the item is an InfoItemCommonModel with a usable ChannelModel. It then adds channel-wide
 * keys and switches on the item's content type to add type-specific keys. Each case chooses an
 * event id, page name and label from the channel's onMdChannelType string before reporting. The
 * shared map is emptied at the end of every checked path, so callers must pass a mutable map and
 * cannot read its contents afterwards.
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
 * 文件描述：
 * 内容统计帮助类
 */

public class ContentStatHelper {

    /**
     * Sends at most one exposure event for itemModel, using params as a scratch map that it fills,
     * reports and then clears. Other model types, a null channel, a null channel_id or an empty
     * onMdChannelType make it return with params untouched and not cleared. Any keys the caller
     * put in params beforehand are sent along with the report. A content type with no case, or a
     * type string matching none of the three branches, sends nothing but still clears the map.
     */
    public static void reportItemEvent(InfoItemAllBaseModel itemModel, Context context, Map<String, String> params) {

        // The instanceof test also rejects a null itemModel, so no null check is needed before the
        // cast.
        if (itemModel instanceof InfoItemCommonModel) {

            InfoItemCommonModel infoItemCommonModel = (InfoItemCommonModel) itemModel;

            ChannelModel channelModel = infoItemCommonModel.getChannelModel();

            // This single guard is what lets later code read channel_id and onMdChannelType
            // without further null checks; an empty channel_id still passes here, and only content
            // type 8 rejects it.
            if (!(channelModel == null || channelModel.channel_id == null || TextUtils.isEmpty(channelModel.onMdChannelType))) {
                // Only the type string compared here gets the modid, isRm and amv keys. It is the
                // same string whose branches below also merge experiment parameters and build the
                // page name from a literal prefix plus channel_id.
                if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                    if (!TextUtils.isEmpty(infoItemCommonModel.modid)) {
                        params.put("modid", infoItemCommonModel.modid);
                    }
                    // isRm is sent only when positive, so a value of 0 or below leaves the key out
                    // rather than sending "0".
                    if (infoItemCommonModel.getIsRm() > 0) {
                        params.put("isRm", infoItemCommonModel.getIsRm() + "");
                    }
                    if (!TextUtils.isEmpty(infoItemCommonModel.getAmv())) {
                        params.put("amv", infoItemCommonModel.getAmv());
                    }
                }

                // Position goes into eleid for every type string except the one whose reports use
                // StatKeys.liveDetailPrefix. Those reports carry an empty label and no element
                // position.
                if (!"\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                    // A position of 0 or less is treated as unset and omitted. For example,
                    // position 3 adds eleid "3".
                    if (infoItemCommonModel.getPosition() > 0) {
                        params.put("eleid", infoItemCommonModel.getPosition() + "");
                    }
                }

                // Every case below follows the same shape: add type-specific keys, then report
                // under the three type strings. The experiment type uses the literal prefix plus
                // channel_id as the page, the topic type uses StatKeys.topicPagePrefix plus
                // channel_id, and the live type uses StatKeys.liveDetailPrefix with an empty
                // label.
                switch (infoItemCommonModel.getContentType()) {
                    // Cases 1 and 3 send the same keys and event ids; case 8 and case 10 reuse
                    // those ids too, but with different guards.
                    case 1:
                        // newstype is sent only for a positive source content type, but the label
                        // below always embeds it. For example, type 0 with id "abc" omits newstype
                        // yet reports the label "0_abc".
                        if (infoItemCommonModel.getSourceContentType() > 0) {
                            params.put("newstype", infoItemCommonModel.getSourceContentType() + "");
                        }
                        if (!TextUtils.isEmpty(infoItemCommonModel.getContentId())) {
                            params.put("newsid", infoItemCommonModel.getContentId());
                        }
                        // The outer guard has already rejected a null channel_id, so here the
                        // choice among the three type strings decides whether anything is
                        // reported.
                        if (channelModel.channel_id != null) {
                            if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                                // Experiment parameters must be merged into params before the
                                // report call, because the reporter receives this same map
                                // instance.
                                ChannelTracker.addExperimentParams(channelModel.experiment, params);
                                // The label joins source content type and content id with an
                                // underscore. Type 2 and id "abc" give "2_abc", and a null id
                                // becomes "2_null" through string concatenation.
                                StatisticsReporter.reportExposureWithParams("10000180",
                                        "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                        infoItemCommonModel.getSourceContentType() + "_" + infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                                // The topic branch adds no experiment parameters; the page name is
                                // StatKeys.topicPagePrefix followed by the channel id.
                                StatisticsReporter.reportExposureWithParams("10000184",
                                        StatKeys.topicPagePrefix + channelModel.channel_id,
                                        infoItemCommonModel.getSourceContentType() + "_" + infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                                // Reports for this type string ignore the item's id and channel
                                // and send only StatKeys.liveDetailPrefix and an empty label; the
                                // item-specific keys travel in params.
                                StatisticsReporter.reportExposureWithParams("21000111",
                                        StatKeys.liveDetailPrefix,
                                        "",
                                        params, context);
                            }
                        }
                        break;
                    // Same keys, event ids and labels as case 1.
                    case 3:
                        if (infoItemCommonModel.getSourceContentType() > 0) {
                            params.put("newstype", infoItemCommonModel.getSourceContentType() + "");
                        }
                        if (!TextUtils.isEmpty(infoItemCommonModel.getContentId())) {
                            params.put("newsid", infoItemCommonModel.getContentId());
                        }
                        if (channelModel.channel_id != null) {
                            if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                                ChannelTracker.addExperimentParams(channelModel.experiment, params);
                                StatisticsReporter.reportExposureWithParams("10000180",
                                        "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                        infoItemCommonModel.getSourceContentType() + "_" + infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("10000184",
                                        StatKeys.topicPagePrefix + channelModel.channel_id,
                                        infoItemCommonModel.getSourceContentType() + "_" + infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("21000111",
                                        StatKeys.liveDetailPrefix,
                                        "",
                                        params, context);
                            }
                        }
                        break;

                    // Video-style items put the content id under videoid, and the label is the
                    // bare content id rather than a type_id pair.
                    case 4:
                        if (channelModel.channel_id != null) {
                            if (!TextUtils.isEmpty(infoItemCommonModel.getContentId())) {
                                params.put("videoid", infoItemCommonModel.getContentId());
                            }
                            // Unlike cases 1 and 3, the id key is added only inside the channel_id
                            // check, so it sits after that guard rather than before it.
                            if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                                ChannelTracker.addExperimentParams(channelModel.experiment, params);
                                StatisticsReporter.reportExposureWithParams("10000063",
                                        "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                        infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("10000120",
                                        StatKeys.topicPagePrefix + channelModel.channel_id,
                                        infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("21000112",
                                        StatKeys.liveDetailPrefix,
                                        "",
                                        params, context);
                            }
                        }
                        break;

                    // Content ids go under subjectid here; the event ids differ from case 13,
                    // which sends the same key.
                    case 6:
                        if (channelModel.channel_id != null) {
                            if (!TextUtils.isEmpty(infoItemCommonModel.getContentId())) {
                                params.put("subjectid", infoItemCommonModel.getContentId());
                            }
                            if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                                ChannelTracker.addExperimentParams(channelModel.experiment, params);
                                StatisticsReporter.reportExposureWithParams("10000067",
                                        "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                        infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("10000124",
                                        StatKeys.topicPagePrefix + channelModel.channel_id,
                                        infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("21000115",
                                        StatKeys.liveDetailPrefix,
                                        "",
                                        params, context);
                            }
                        }
                        break;

                    // postid is always put, even when it stays empty, so the reporter receives the
                    // key for every item of this type.
                    case 7: {
                        // content id is "<x>,<postId>"; only the second part is reported
                        String post_id = "";
                        if (!TextUtils.isEmpty(infoItemCommonModel.getContentId())) {
                            // String.split drops trailing empty strings, so "a," yields one
                            // element and gives an empty postid.
                            String[] postIds = infoItemCommonModel.getContentId().split(",");
                            // Only exactly two parts are accepted. "12,345" gives "345", ",345"
                            // also gives "345", while "345" or "1,2,3" leave post_id empty.
                            if (postIds.length == 2) {
                                post_id = postIds[1];
                            }
                        }
                        params.put("postid", post_id);
                        if (channelModel.channel_id != null) {
                            if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                                ChannelTracker.addExperimentParams(channelModel.experiment, params);
                                // The label is the extracted post id, so an id that failed to
                                // split reports an empty label.
                                StatisticsReporter.reportExposureWithParams("10000064",
                                        "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                        post_id,
                                        params, context);
                            } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("10000121",
                                        StatKeys.topicPagePrefix + channelModel.channel_id,
                                        post_id,
                                        params, context);
                            } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("21000113",
                                        StatKeys.liveDetailPrefix,
                                        "",
                                        params, context);
                            }
                        }
                        break;
                    }

                    // This case has the strictest guard: an empty channel_id or an empty content
                    // id sends nothing and puts no keys. params is still cleared afterwards.
                    case 8:
                        if (!TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(infoItemCommonModel.getContentId())) {
                            if (infoItemCommonModel.getSourceContentType() > 0) {
                                params.put("newstype", infoItemCommonModel.getSourceContentType() + "");
                            }
                            // No emptiness check is needed here, because the enclosing condition
                            // already requires a non-empty content id.
                            params.put("newsid", infoItemCommonModel.getContentId());
                            if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                                ChannelTracker.addExperimentParams(channelModel.experiment, params);
                                StatisticsReporter.reportExposureWithParams("10000180",
                                        "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                        infoItemCommonModel.getSourceContentType() + "_" + infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("10000184",
                                        StatKeys.topicPagePrefix + channelModel.channel_id,
                                        infoItemCommonModel.getSourceContentType() + "_" + infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("21000111",
                                        StatKeys.liveDetailPrefix,
                                        "",
                                        params, context);
                            }
                        }
                        break;

                    // Case 9 builds both newstype and the label from getPpType instead of the
                    // source content type.
                    case 9:
                        // newstype is skipped only for exactly 0, so a negative ppType is still
                        // sent.
                        if (infoItemCommonModel.getPpType() != 0)
                            params.put("newstype", infoItemCommonModel.getPpType() + "");
                        // The content id is put unconditionally, and the empty-string
                        // concatenation turns a null id into the text "null" rather than a null
                        // map value.
                        params.put("newsid", infoItemCommonModel.getContentId() + "");
                        if (channelModel.channel_id != null) {
                            if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                                ChannelTracker.addExperimentParams(channelModel.experiment, params);
                                // The label here is ppType and content id joined by an underscore,
                                // for example ppType 5 and id "abc" give "5_abc".
                                StatisticsReporter.reportExposureWithParams("10000181",
                                        "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                        infoItemCommonModel.getPpType() + "_" + infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("10000185",
                                        StatKeys.topicPagePrefix + channelModel.channel_id,
                                        infoItemCommonModel.getPpType() + "_" + infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("21000114",
                                        StatKeys.liveDetailPrefix,
                                        "",
                                        params, context);
                            }
                        }
                        break;

                    // Case 10 reuses case 1's keys and event ids but has no channel_id check of
                    // its own, relying on the outer guard alone.
                    case 10:
                        if (infoItemCommonModel.getSourceContentType() > 0) {
                            params.put("newstype", infoItemCommonModel.getSourceContentType() + "");
                        }
                        if (!TextUtils.isEmpty(infoItemCommonModel.getContentId())) {
                            params.put("newsid", infoItemCommonModel.getContentId());
                        }
                        // These branches sit directly in the case, so a matching type string
                        // always reports once newstype and newsid have been considered.
                        if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                            ChannelTracker.addExperimentParams(channelModel.experiment, params);
                            StatisticsReporter.reportExposureWithParams("10000180",
                                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                    infoItemCommonModel.getSourceContentType() + "_" + infoItemCommonModel.getContentId(),
                                    params, context);
                        } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("10000184",
                                    StatKeys.topicPagePrefix + channelModel.channel_id,
                                    infoItemCommonModel.getSourceContentType() + "_" + infoItemCommonModel.getContentId(),
                                    params, context);
                        } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("21000111",
                                    StatKeys.liveDetailPrefix,
                                    "",
                                    params, context);
                        }
                        break;

                    // Items of this type are identified by title, not id: the title is sent under
                    // the title key and used as the label.
                    case 11:
                        if (channelModel.channel_id != null) {
                            // An empty or null title is left out of params, but the report below
                            // still passes getContentTitle() as the label whatever its value.
                            if (!TextUtils.isEmpty(infoItemCommonModel.getContentTitle())) {
                                params.put("title", infoItemCommonModel.getContentTitle());
                            }
                            if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                                ChannelTracker.addExperimentParams(channelModel.experiment, params);
                                StatisticsReporter.reportExposureWithParams("10000068",
                                        "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                        infoItemCommonModel.getContentTitle(),
                                        params, context);
                            } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("10000126",
                                        StatKeys.topicPagePrefix + channelModel.channel_id,
                                        infoItemCommonModel.getContentTitle(),
                                        params, context);
                            } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("21000120",
                                        StatKeys.liveDetailPrefix,
                                        "",
                                        params, context);
                            }
                        }
                        break;

                    // Same parsing, keys and event ids as case 7, so both content types report
                    // identically.
                    case 12: {
                        // content id is "<x>,<postId>"; only the second part is reported
                        String post_id = "";
                        if (!TextUtils.isEmpty(infoItemCommonModel.getContentId())) {
                            String[] postIds = infoItemCommonModel.getContentId().split(",");
                            if (postIds.length == 2) {
                                post_id = postIds[1];
                            }
                        }
                        params.put("postid", post_id);
                        if (channelModel.channel_id != null) {
                            if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                                ChannelTracker.addExperimentParams(channelModel.experiment, params);
                                StatisticsReporter.reportExposureWithParams("10000064",
                                        "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                        post_id,
                                        params, context);
                            } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("10000121",
                                        StatKeys.topicPagePrefix + channelModel.channel_id,
                                        post_id,
                                        params, context);
                            } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("21000113",
                                        StatKeys.liveDetailPrefix,
                                        "",
                                        params, context);
                            }
                        }
                        break;
                    }

                    // Like case 6, this sends subjectid with the bare content id as label, but
                    // under different event ids.
                    case 13:
                        if (channelModel.channel_id != null) {
                            if (!TextUtils.isEmpty(infoItemCommonModel.getContentId())) {
                                params.put("subjectid", infoItemCommonModel.getContentId());
                            }
                            if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                                ChannelTracker.addExperimentParams(channelModel.experiment, params);
                                StatisticsReporter.reportExposureWithParams("10000110",
                                        "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                                        infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("10000135",
                                        StatKeys.topicPagePrefix + channelModel.channel_id,
                                        infoItemCommonModel.getContentId(),
                                        params, context);
                            } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportExposureWithParams("21000119",
                                        StatKeys.liveDetailPrefix,
                                        "",
                                        params, context);
                            }
                        }
                        break;

                    // Unlisted content types send nothing, though the channel-level keys added
                    // above are still discarded by the clear below.
                    default:
                        break;
                }
                // Clearing empties the caller's map on every checked path, including unmatched
                // types, so the next call starts from an empty map; the caller's map must
                // therefore be mutable.
                params.clear();
            }
        }
    }
}
