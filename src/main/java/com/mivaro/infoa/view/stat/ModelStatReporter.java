/*
 * Reports clicks and exposures of items in information channels, picking an event id and page name
 * from the item's channel type, its floor type (5, 19 or 21) and whether the call is for a mark.
 * Both methods reuse the caller's map: it is cleared first, filled with item fields and then
 * passed to StatisticsReporter, so the caller must pass a non-null map and will find the last
 * event's values in it afterwards. Nothing is sent when the item or its channel model is null or
 * the channel type is empty. Only the click path also records a channel visit through
 * ChannelTracker.
 */
package com.mivaro.infoa.view.stat;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.sports.modulepublic.common.CommonConstants;

import java.util.Map;

/**
 * @Desc 资讯相关频道统计上报
 */
public class ModelStatReporter {
    /**
     * Floor types other than 5, 19 and 21 still record the channel visit but send no click event.
     * The relId built for non-mark home-list and theme clicks joins content id and video id with
     * an underscore; for example, content "123" and video "v9" give 123_v9.
     */
    public static void reportChannelClick(InfoItemCommonModel cm, int floorType, boolean isMark, String videoId,String recommendUuid, Map<String,String> extraDataMap, Context context) {
        if (cm != null) {
            extraDataMap.clear();
            ChannelModel model = cm.getChannelModel();
            if (model != null && !TextUtils.isEmpty(model.onMdChannelType)) {
                // Runs before any floor or mark check, so the visit is recorded even when no click
                // event follows.
                ChannelTracker.reportChannelVisit(cm, context);

                if (!TextUtils.isEmpty(videoId)) {
                    extraDataMap.put("videoid", videoId);
                }

                // isRm, amv and modid are added only for home-list channels when the call is not
                // for a mark; isRm is skipped when zero or negative, so an isRm of 0 never
                // appears.
                if ("首页列表频道".equals(model.onMdChannelType) && !isMark) {
                    if (cm.getIsRm() > 0) {
                        extraDataMap.put("isRm", "" + cm.getIsRm());
                    }

                    if (!TextUtils.isEmpty(cm.getAmv())) {
                        extraDataMap.put("amv", cm.getAmv());
                    }

                    if (!TextUtils.isEmpty(cm.modid)) {
                        extraDataMap.put("modid", cm.modid);
                    }
                }

                // Mark events never carry eleid; a position of 0 or less is left out, and position
                // 4 is sent as "4".
                if (!isMark && cm.getPosition() > 0) {
                    extraDataMap.put("eleid", "" + cm.getPosition());
                }

                // Floor 5 adds the content id as collectid and picks one event per channel type:
                // live report, home list or theme; any other channel type sends nothing.
                if (floorType == 5) {
                    if (!TextUtils.isEmpty(cm.getContentId())) {
                        extraDataMap.put("collectid", cm.getContentId());
                    }

                    if ("直播报道".equals(model.onMdChannelType)) {
                        StatisticsReporter.reportClick(isMark ? "21000105" : "21000104", StatKeys.liveDetailPrefix + model.channel_id,"", extraDataMap, context);
                    } else if ("首页列表频道".equals(model.onMdChannelType)) {
                        String relId = "";
                        String eventId;
                        if (isMark) {
                            eventId = "11000088";
                        } else {
                            eventId = "10000014";
                            relId = cm.getContentId() + "_" + videoId;
                        }
                        StatisticsReporter.reportClick(eventId, "资讯模块-频道页-" + model.channel_id,relId,  extraDataMap, context);
                    } else if ("主题".equals(model.onMdChannelType)) {
                        String relId = "";
                        String eventId;
                        if (isMark) {
                            eventId = "11000095";
                        } else {
                            eventId = "10000189";
                            relId = cm.getContentId() + "_" + videoId;
                        }
                        StatisticsReporter.reportClick(eventId, CommonConstants.themePagePrefix + model.channel_id,relId, extraDataMap, context);
                    }
                } else if (floorType == 19) {
                    if (!TextUtils.isEmpty(cm.getMatchId())) {
                        extraDataMap.put("matchid", cm.getMatchId());
                    }

                    if ("直播报道".equals(model.onMdChannelType)) {
                        StatisticsReporter.reportClick(isMark ? "21000098" : "21000097", StatKeys.liveDetailPrefix + model.channel_id,"", extraDataMap, context);
                    } else if ("首页列表频道".equals(model.onMdChannelType)) {
                        if (isMark) {
                            StatisticsReporter.reportClick("11000089", "资讯模块-频道页-" + model.channel_id,"", extraDataMap, context);
                        } else {
                            // The map is rebuilt with only videoid and matchid, because isRm, amv,
                            // modid and position are passed to sendEventWithParams as separate
                            // arguments rather than as map entries.
                            extraDataMap.clear();
                            if (!TextUtils.isEmpty(videoId)) {
                                extraDataMap.put("videoid", videoId);
                            }

                            if (!TextUtils.isEmpty(cm.getMatchId())) {
                                extraDataMap.put("matchid", cm.getMatchId());
                            }

                            ArrayMap payload = new ArrayMap();
                            StatisticsReporter.sendEventWithParams("11000002", "资讯模块-频道页-" + model.channel_id,extraDataMap,cm.getIsRm(),cm.getAmv(), cm.modid,cm.position, payload,context);
                        }
                    }
                } else if (floorType == 21) {
                    if ("首页列表频道".equals(model.onMdChannelType)) {
                        if (isMark) {
                            StatisticsReporter.reportClick("11000090", "资讯模块-频道页-" + model.channel_id,"", extraDataMap, context);
                        } else {
                            // Same rebuild as for floor 19, except that the matchid key carries
                            // recommendUuid, and isRm and amv are passed as 0 and an empty string.
                            extraDataMap.clear();
                            if (!TextUtils.isEmpty(videoId)) {
                                extraDataMap.put("videoid", videoId);
                            }

                            if (!TextUtils.isEmpty(recommendUuid)) {
                                extraDataMap.put("matchid", recommendUuid);
                            }

                            ArrayMap payload = new ArrayMap();
                            StatisticsReporter.sendEventWithParams("11000070", "资讯模块-频道页-" + model.channel_id,extraDataMap, 0, "", cm.modid,cm.position, payload, context);
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors reportChannelClick without the channel visit or video id; the map rules for isRm,
     * amv, modid and eleid are the same.
     */
    public static void reportChannelExposure(InfoItemCommonModel cm, int floorType, boolean isMark, Map<String,String> extraDataMap, Context context) {
        if (cm != null) {
            extraDataMap.clear();
            ChannelModel model = cm.getChannelModel();
            if (model != null && !TextUtils.isEmpty(model.onMdChannelType)) {
                if ("首页列表频道".equals(model.onMdChannelType) && !isMark) {
                    if (cm.getIsRm() > 0) {
                        extraDataMap.put("isRm", "" + cm.getIsRm());
                    }

                    if (!TextUtils.isEmpty(cm.getAmv())) {
                        extraDataMap.put("amv", cm.getAmv());
                    }

                    if (!TextUtils.isEmpty(cm.modid)) {
                        extraDataMap.put("modid", cm.modid);
                    }
                }

                if (!isMark && cm.getPosition() > 0) {
                    extraDataMap.put("eleid", "" + cm.getPosition());
                }

                if (floorType == 5) {
                    if (!TextUtils.isEmpty(cm.getContentId())) {
                        extraDataMap.put("collectid", cm.getContentId());
                    }

                    if ("直播报道".equals(model.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams(isMark ? "21000117" : "21000116", StatKeys.liveDetailPrefix + model.channel_id, "", extraDataMap, context);
                    } else if ("首页列表频道".equals(model.onMdChannelType)) {
                        String eventId;
                        String relId = "";
                        if (isMark) {
                            eventId = "11000100";
                        } else {
                            // For non-mark home-list exposures relId is the content id alone,
                            // unlike the click's content_video pair, and stays empty when the
                            // content id is empty.
                            eventId = "10000014";
                            if (!TextUtils.isEmpty(cm.getContentId())) {
                                relId = cm.getContentId();
                            }
                        }
                        StatisticsReporter.reportExposureWithParams(eventId, "资讯模块-频道页-" + model.channel_id, relId,extraDataMap, context);
                    } else if ("主题".equals(model.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams(isMark ? "11000106" : "10000127", CommonConstants.themePagePrefix + model.channel_id,"", extraDataMap, context);
                    }
                } else if (floorType == 19) {
                    if (!TextUtils.isEmpty(cm.getMatchId())) {
                        extraDataMap.put("matchid", cm.getMatchId());
                    }

                    if ("直播报道".equals(model.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams(isMark ? "21000110" : "21000109", StatKeys.liveDetailPrefix + model.channel_id, "", extraDataMap, context);
                    } else if ("首页列表频道".equals(model.onMdChannelType)) {
                        if (isMark) {
                            StatisticsReporter.reportExposureWithParams("11000101", "资讯模块-频道页-" + model.channel_id,"", extraDataMap, context);
                        } else {
                            // Rebuilt with only matchid; the item fields go as arguments to
                            // sendEventDirectWithParams, not to the sendEventWithParams used by
                            // the matching click.
                            extraDataMap.clear();
                            if (!TextUtils.isEmpty(cm.getMatchId())) {
                                extraDataMap.put("matchid", cm.getMatchId());
                            }

                            ArrayMap payload = new ArrayMap();
                            StatisticsReporter.sendEventDirectWithParams("11000049", "资讯模块-频道页-" + model.channel_id, extraDataMap, cm.getIsRm(), cm.getAmv(), cm.modid,cm.position, payload, context);
                        }


                    }
                } else if (floorType == 21) {
                    // Floor 21 exposures keep the map as built above, so non-mark home-list items
                    // still carry isRm, amv, modid and eleid, unlike the rebuilt floor 21 click.
                    if ("首页列表频道".equals(model.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams(isMark ? "11000102" : "11000081", "资讯模块-频道页-" + model.channel_id,"", extraDataMap, context);
                    }
                }
            }
        }
    }


}
