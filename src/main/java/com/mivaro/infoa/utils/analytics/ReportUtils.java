/*
 * Turns a click on an info-list item into a StatisticsReporter click event. reportClick first
 * fills the caller's params map with channel-level fields. Then, for each item type number, it
 * checks the model's concrete class, adds item-level fields and picks an event id and page name
 * from the channel's onMdChannelType. Only the "首页列表频道" and "主题" channel types lead to a report;
 * for any other type the fields are collected and then discarded, because the map is cleared at
 * the end.
 */
package com.mivaro.infoa.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelShortVedioPicWide;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.common.CommonConstants;

import java.util.Map;

public class ReportUtils {

    /**
     * params must be non-null and mutable, since it is written to and then cleared whenever
     * contentModel and its channel data are present; a null contentModel leaves params untouched.
     */
    public static void reportClick(InfoItemModelBaseContent contentModel, Context context, int type, Map<String, String> params) {
        if (null != contentModel) {
            InfoItemModelBase.ChannelModel channelModel = contentModel.getChannelModel();
            // A missing channel model, channel_id or channel type returns before the switch, so on
            // this path params is not cleared and keeps whatever the caller put in it.
            if (null == channelModel || null == channelModel.channel_id || TextUtils.isEmpty(channelModel.onMdChannelType)) {
                return;
            } else {
                // modid, isRm and amv are added only for the "首页列表频道" channel type, each only when
                // present, and isRm only when it is positive.
                if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                    if (!TextUtils.isEmpty(contentModel.modid)) {
                        params.put("modid", contentModel.modid);
                    }
                    if (contentModel.getIsRm() > 0) {
                        params.put("isRm", contentModel.getIsRm() + "");
                    }
                    if (!TextUtils.isEmpty(contentModel.getAmv())) {
                        params.put("amv", contentModel.getAmv());
                    }
                }

                // eleid carries the item position for every channel type except "直播报道", and only
                // when the position is above zero, so a position of 0 adds nothing.
                if (!"直播报道".equals(channelModel.onMdChannelType)) {
                    if (contentModel.getPosition() > 0) {
                        params.put("eleid", contentModel.getPosition() + "");
                    }
                }
            }
            // Each case reports only when contentModel has the class that case expects; with any
            // other class no event is sent, and the fields gathered so far are cleared below.
            switch (type) {
                case 17:
                    // Case 17 puts newstype and newsid into the map before its class check, so
                    // they are added even when the model is not InfoItemModelPicWide, though they
                    // are cleared unreported in that case.
                    if (contentModel.getSourceContentType() > 0) {
                        params.put("newstype", contentModel.getSourceContentType() + "");
                    }

                    if (!TextUtils.isEmpty(contentModel.getContentId())) {
                        params.put("newsid", contentModel.getContentId());
                    }

                    if (contentModel instanceof InfoItemModelPicWide) {
                        if ("主题".equals(channelModel.onMdChannelType)) {
                            // The label joins the source content type and the content id with an
                            // underscore: type 3 and id "abc" give "3_abc".
                            StatisticsReporter.reportClick("10000184", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentModel.getSourceContentType() + "_" + contentModel.getContentId(), params, context);
                        } else if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000180", "资讯模块-频道页-" + channelModel.channel_id, contentModel.getSourceContentType() + "_" + contentModel.getContentId(), params, context);
                        }
                    }
                    break;
                case 18:
                    if (contentModel instanceof InfoItemModelPPPicWide) {
                        if (!TextUtils.isEmpty(contentModel.getPpType())) {
                            // This case takes newstype from getPpType instead of the source
                            // content type, and its label joins the pp type and the content id.
                            params.put("newstype", contentModel.getPpType());
                        }

                        if (!TextUtils.isEmpty(contentModel.getContentId())) {
                            params.put("newsid", contentModel.getContentId());
                        }

                        if ("主题".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000185", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentModel.getPpType() + "_" + contentModel.getContentId(), params, context);
                        } else if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000181", "资讯模块-频道页-" + channelModel.channel_id, contentModel.getPpType() + "_" + contentModel.getContentId(), params, context);
                        }
                    }
                    break;
                case 20:
                    if (contentModel instanceof InfoItemModelCommonPicWide) {
                        if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                            // title is added only on the "首页列表频道" path; the "主题" event gets the
                            // title as its label but no title parameter.
                            if (!TextUtils.isEmpty(contentModel.getContentTitle())) {
                                params.put("title", contentModel.getContentTitle());
                            }
                            StatisticsReporter.reportClick("10000068", "资讯模块-频道页-" + channelModel.channel_id, contentModel.getContentTitle(), params, context);
                        } else if ("主题".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000126", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentModel.getContentTitle(), params, context);
                        }
                    }
                    break;
                case 23:
                    // Cases 23, 19 and 22 follow the same steps as case 17, but add newstype and
                    // newsid only after their class check passes.
                    if (contentModel instanceof InfoItemModelPics) {
                        if (contentModel.getSourceContentType() > 0) {
                            params.put("newstype", contentModel.getSourceContentType() + "");
                        }

                        if (!TextUtils.isEmpty(contentModel.getContentId())) {
                            params.put("newsid", contentModel.getContentId());
                        }
                        if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000180", "资讯模块-频道页-" + channelModel.channel_id, contentModel.getSourceContentType() + "_" + contentModel.getContentId(), params, context);
                        } else if ("主题".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000184", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentModel.getSourceContentType() + "_" + contentModel.getContentId(), params, context);
                        }
                    }
                    break;
                case 19:
                    if (contentModel instanceof InfoItemModelDailyPicWide) {
                        if (contentModel.getSourceContentType() > 0) {
                            params.put("newstype", contentModel.getSourceContentType() + "");
                        }

                        if (!TextUtils.isEmpty(contentModel.getContentId())) {
                            params.put("newsid", contentModel.getContentId());
                        }

                        if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000180", "资讯模块-频道页-" + channelModel.channel_id, contentModel.getSourceContentType() + "_" + contentModel.getContentId(), params, context);
                        } else if ("主题".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000184", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentModel.getSourceContentType() + "_" + contentModel.getContentId(), params, context);
                        }
                    }
                    break;
                case 22:
                    if (contentModel instanceof InfoItemModelShortVedioPicWide) {
                        if (contentModel.getSourceContentType() > 0) {
                            params.put("newstype", contentModel.getSourceContentType() + "");
                        }

                        if (!TextUtils.isEmpty(contentModel.getContentId())) {
                            params.put("newsid", contentModel.getContentId());
                        }

                        if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000180", "资讯模块-频道页-" + channelModel.channel_id, contentModel.getSourceContentType() + "_" + contentModel.getContentId(), params, context);
                        } else if ("主题".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000184", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentModel.getSourceContentType() + "_" + contentModel.getContentId(), params, context);
                        }
                    }
                    break;
                case 21:
                    // Case 21 splits on isInfo: info items are reported like case 17, while the
                    // others send videoid, use the bare content id as the label and have their own
                    // event ids.
                    if (contentModel instanceof InfoItemModelMipVideoWide) {
                        InfoItemModelMipVideoWide mipVideoWide = (InfoItemModelMipVideoWide) contentModel;

                        if (mipVideoWide.isInfo()) {
                            if (contentModel.getSourceContentType() > 0) {
                                params.put("newstype", mipVideoWide.getSourceContentType() + "");
                            }

                            if (!TextUtils.isEmpty(contentModel.getContentId())) {
                                params.put("newsid", mipVideoWide.getContentId());
                            }

                            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                // getChannelModel is called on the same object that supplied
                                // channelModel above, because mipVideoWide is contentModel after
                                // the cast.
                                StatisticsReporter.reportClick("10000180", "资讯模块-频道页-" + mipVideoWide.getChannelModel().channel_id, mipVideoWide.getSourceContentType() + "_" + mipVideoWide.getContentId(), params, context);
                            } else if ("主题".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000184", CommonConstants.TOPIC_PAGE_PREFIX + mipVideoWide.getChannelModel().channel_id, mipVideoWide.getSourceContentType() + "_" + mipVideoWide.getContentId(), params, context);
                            }
                        } else {
                            if (!TextUtils.isEmpty(contentModel.getContentId())) {
                                params.put("videoid", mipVideoWide.getContentId());
                            }

                            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000063", "资讯模块-频道页-" + mipVideoWide.getChannelModel().channel_id, mipVideoWide.getContentId(), params, context);
                            } else if ("主题".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000120", CommonConstants.TOPIC_PAGE_PREFIX + mipVideoWide.getChannelModel().channel_id, mipVideoWide.getContentId(), params, context);
                            }
                        }

                    }
                    break;
                default:
                    break;
            }
            // Clearing the map here lets the caller reuse one map across calls, but the collected
            // fields cannot be read afterwards.
            params.clear();
        }
    }
}
