/*
 * Reports clicks on picture-style feed items, type codes 33 to 37, through
 * StatisticsReporter.reportClick. It first adds the channel-dependent keys modid, isRm, amv and
 * eleid. A switch on type then checks the item's class, adds newstype/newsid or title, and sends
 * at most one event, for the "首页列表频道" or "主题" channel type only. The caller's map is cleared
 * afterwards.
 */
package com.mivaro.infoa.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelThreePics;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.common.CommonConstants;

import java.util.Map;

/**
 * Has no fields; report writes only into the passed map and the reportClick call.
 */
public class PicStatReporter {

    /**
     * Type codes other than 33 to 37 add only the common keys, send nothing and clear the map. map
     * must be non-null and mutable once the channel guard passes. A null contentBase or a failing
     * channel model leaves it untouched.
     */
    public static void report(InfoItemModelBaseContent contentBase, Context context, int type, Map<String, String> map) {
        if (contentBase != null) {
            InfoItemModelBase.ChannelModel channelModel = contentBase.getChannelModel();
            // Requires a non-null channel_id and a non-empty onMdChannelType. Because of this, the
            // cases below skip their own channel_id checks.
            if (channelModel != null && channelModel.channel_id != null && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                // modid, isRm and amv are sent only for the home list channel type, and only when
                // non-empty or positive.
                if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                    if (!TextUtils.isEmpty(contentBase.modid)) {
                        map.put("modid", contentBase.modid);
                    }

                    if (contentBase.getIsRm() > 0) {
                        map.put("isRm", "" + contentBase.getIsRm());
                    }

                    if (!TextUtils.isEmpty(contentBase.getAmv())) {
                        map.put("amv", contentBase.getAmv());
                    }
                }

                // eleid is skipped for "直播报道" and for positions of zero or below.
                if (!"直播报道".equals(channelModel.onMdChannelType)) {
                    if (contentBase.getPosition() > 0) {
                        map.put("eleid", "" + contentBase.getPosition());
                    }
                }
                switch (type) {
                    case 33:
                        // Case 33 calls getPpType on the base type after confirming
                        // InfoItemModelPPPics. The label is ppType_contentId under events 10000181
                        // or 10000185; a null ppType and id "9" give "null_9".
                        if (contentBase instanceof InfoItemModelPPPics) {
                            if (!TextUtils.isEmpty(contentBase.getPpType())) {
                                map.put("newstype", "" + contentBase.getPpType());
                            }
                            if (!TextUtils.isEmpty(contentBase.getContentId())) {
                                map.put("newsid", contentBase.getContentId());
                            }

                            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000181", "资讯模块-频道页-" + channelModel.channel_id, contentBase.getPpType() + "_" + contentBase.getContentId(), map, context);
                            } else if ("主题".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000185", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentBase.getPpType() + "_" + contentBase.getContentId(), map, context);
                            }
                        }
                        break;
                    case 34:
                        // Cases 34, 36 and 37 add the same keys and send the same events, 10000180
                        // or 10000184, with label sourceContentType_contentId. They differ only in
                        // the class they require.
                        if (contentBase instanceof InfoItemModelPics) {
                            if (contentBase.getSourceContentType() > 0) {
                                map.put("newstype", "" + contentBase.getSourceContentType());
                            }
                            if (!TextUtils.isEmpty(contentBase.getContentId())) {
                                map.put("newsid", contentBase.getContentId());
                            }

                            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000180", "资讯模块-频道页-" + channelModel.channel_id, contentBase.getSourceContentType() + "_" + contentBase.getContentId(), map, context);
                            } else if ("主题".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000184", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentBase.getSourceContentType() + "_" + contentBase.getContentId(), map, context);
                            }
                        }
                        break;
                    case 35:
                        // The title is both the key value and the label. An empty title skips the
                        // key but still sends event 10000068 or 10000126.
                        if (contentBase instanceof InfoItemModelCommonPics) {
                            if (!TextUtils.isEmpty(contentBase.getContentTitle())) {
                                map.put("title", contentBase.getContentTitle());
                            }

                            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000068", "资讯模块-频道页-" + channelModel.channel_id, contentBase.getContentTitle(), map, context);
                            } else if ("主题".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000126", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentBase.getContentTitle(), map, context);
                            }
                        }
                        break;
                    case 36:
                        if (contentBase instanceof InfoItemModelThreePics) {
                            if (contentBase.getSourceContentType() > 0) {
                                map.put("newstype", "" + contentBase.getSourceContentType());
                            }
                            if (!TextUtils.isEmpty(contentBase.getContentId())) {
                                map.put("newsid", contentBase.getContentId());
                            }

                            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000180", "资讯模块-频道页-" + channelModel.channel_id, contentBase.getSourceContentType() + "_" + contentBase.getContentId(), map, context);
                            } else if ("主题".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000184", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentBase.getSourceContentType() + "_" + contentBase.getContentId(), map, context);
                            }
                        }
                        break;
                    case 37:
                        if (contentBase instanceof InfoItemModelDailyPics) {
                            if (contentBase.getSourceContentType() > 0) {
                                map.put("newstype", "" + contentBase.getSourceContentType());
                            }
                            if (!TextUtils.isEmpty(contentBase.getContentId())) {
                                map.put("newsid", contentBase.getContentId());
                            }

                            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000180", "资讯模块-频道页-" + channelModel.channel_id, contentBase.getSourceContentType() + "_" + contentBase.getContentId(), map, context);
                            } else if ("主题".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000184", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentBase.getSourceContentType() + "_" + contentBase.getContentId(), map, context);
                            }
                        }
                        break;
                }
                // The map is cleared on every path past the guard, including unmatched types and
                // classes, so it starts empty for the next report.
                map.clear();
            }
        }
    }
}
