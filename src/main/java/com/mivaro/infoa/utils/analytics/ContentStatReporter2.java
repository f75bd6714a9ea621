/*
 * Builds the extra parameters for a click on a feed item and sends them through
 * StatisticsReporter.reportClick. The event id, page label and item label depend on the item's
 * channel type and on the integer type code. report first adds common keys (modid, isRm, amv,
 * eleid) that depend only on the channel type. A switch on type then adds type-specific keys and
 * fires at most one click event, after which the caller's map is cleared. Only the "首页列表频道" and
 * "主题" channel types lead to a report; any other non-empty channel type still fills and clears the
 * map but sends nothing.
 */
package com.mivaro.infoa.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoText;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelPosts;
import com.mivaro.infoa.entity.modebase.InfoItemModelShortVedioPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelVideoPost;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.common.CommonConstants;

import java.util.Map;

/**
 * Has no fields; everything report produces goes into the passed map and the single reportClick
 * call.
 */
public class ContentStatReporter2 {

    /**
     * type selects the content kind: 1 to 9, 16 or 48. Any other value adds only the common keys,
     * sends nothing and clears the map. map is written to and cleared, so it must be non-null and
     * mutable once the channel checks pass. When contentBase is null or the channel model fails
     * the check below, map is left untouched.
     */
    public static void report(InfoItemModelBaseContent contentBase, Context context, int type, Map<String, String> map) {
        if (contentBase != null) {
            InfoItemModelBase.ChannelModel channelModel = contentBase.getChannelModel();
            // Reporting needs a channel model with a non-null channel_id and a non-empty
            // onMdChannelType, so the channel_id != null checks inside the cases always pass on
            // this path.
            if (channelModel != null && channelModel.channel_id != null && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                // modid, isRm and amv are attached only for the "首页列表频道" channel type. An empty
                // modid or amv and an isRm of zero or below are left out rather than sent as
                // blanks.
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

                // eleid carries the item's position for every channel type except "直播报道", and only
                // when the position is positive, so position 0 is never sent.
                if (!"直播报道".equals(channelModel.onMdChannelType)) {
                    if (contentBase.getPosition() > 0) {
                        map.put("eleid", "" + contentBase.getPosition());
                    }
                }
                switch (type) {
                    case 1:
                        // newstype and newsid are added only when set, but the label below is
                        // built regardless. For example, source type 2 and id "abc" give "2_abc",
                        // while type 0 with a null id gives "0_null".
                        if (contentBase.getSourceContentType() > 0) {
                            map.put("newstype", "" + contentBase.getSourceContentType());
                        }
                        if (!TextUtils.isEmpty(contentBase.getContentId())) {
                            map.put("newsid", contentBase.getContentId());
                        }

                        // The home list type sends event 10000180 with page "资讯模块-频道页-" plus
                        // channel_id; the "主题" type sends 10000184 with
                        // CommonConstants.TOPIC_PAGE_PREFIX plus channel_id. Both use the same
                        // label.
                        if (channelModel.channel_id != null) {
                            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000180", "资讯模块-频道页-" + channelModel.channel_id, contentBase.getSourceContentType() + "_" + contentBase.getContentId(), map, context);
                            } else if ("主题".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000184", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentBase.getSourceContentType() + "_" + contentBase.getContentId(), map, context);
                            }
                        }
                        break;
                    case 2:
                        // Case 2 reports only for InfoItemModelMipVideoText; any other class sends
                        // nothing. isInfo chooses between the article-style keys and events
                        // (newstype/newsid, 10000180/10000184) and the video ones below.
                        if (contentBase instanceof InfoItemModelMipVideoText) {
                            InfoItemModelMipVideoText mipVideoText = (InfoItemModelMipVideoText) contentBase;
                            if (mipVideoText.isInfo()) {
                                if (contentBase.getSourceContentType() > 0) {
                                    map.put("newstype", "" + mipVideoText.getSourceContentType());
                                }
                                if (!TextUtils.isEmpty(contentBase.getContentId())) {
                                    map.put("newsid", mipVideoText.getContentId());
                                }

                                if (channelModel.channel_id != null) {
                                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                        StatisticsReporter.reportClick("10000180", "资讯模块-频道页-" + channelModel.channel_id, contentBase.getSourceContentType() + "_" + contentBase.getContentId(), map, context);
                                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                                        StatisticsReporter.reportClick("10000184", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentBase.getSourceContentType() + "_" + contentBase.getContentId(), map, context);
                                    }
                                }
                            } else {
                                // The video branch puts the content id under videoid and uses the
                                // bare content id as the label, with events 10000063 or 10000120.
                                if (channelModel.channel_id != null) {
                                    if (!TextUtils.isEmpty(mipVideoText.getContentId())) {
                                        map.put("videoid", mipVideoText.getContentId());
                                    }
                                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                        StatisticsReporter.reportClick("10000063", "资讯模块-频道页-" + channelModel.channel_id, mipVideoText.getContentId(), map, context);
                                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                                        StatisticsReporter.reportClick("10000120", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, mipVideoText.getContentId(), map, context);
                                    }
                                }
                            }
                        }
                        break;
                    case 3:
                        // Here newstype comes from the string getPpType instead of
                        // sourceContentType. The label becomes ppType_contentId, for example
                        // "p_7", under events 10000181 or 10000185.
                        if (contentBase instanceof InfoItemModelPPPicText) {
                            InfoItemModelPPPicText ppPicText = (InfoItemModelPPPicText) contentBase;
                            if (!TextUtils.isEmpty(ppPicText.getPpType())) {
                                map.put("newstype", ppPicText.getPpType());
                            }

                            if (!TextUtils.isEmpty(ppPicText.getContentId())) {
                                map.put("newsid", ppPicText.getContentId());
                            }

                            if (channelModel.channel_id != null) {
                                if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                    StatisticsReporter.reportClick("10000181", "资讯模块-频道页-" + channelModel.channel_id, ppPicText.getPpType() + "_" + ppPicText.getContentId(), map, context);
                                } else if ("主题".equals(channelModel.onMdChannelType)) {
                                    StatisticsReporter.reportClick("10000185", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, ppPicText.getPpType() + "_" + ppPicText.getContentId(), map, context);
                                }
                            }
                        }
                        break;
                    case 4:
                        if (contentBase instanceof InfoItemModelPosts) {
                            // postId stays empty unless the content id splits on commas into
                            // exactly two parts. For example, "12,345" yields "345", while "345"
                            // or "1,2,3" yields "". postid is put even when empty, and the same
                            // string is the reported label.
                            String postId = "";
                            InfoItemModelPosts posts = (InfoItemModelPosts) contentBase;
                            if (!TextUtils.isEmpty(posts.getContentId())) {
                                String[] sCopyArrays = posts.getContentId().split(",");
                                if (sCopyArrays.length == 2) {
                                    postId = sCopyArrays[1];
                                }
                            }

                            map.put("postid", postId);
                            if (channelModel.channel_id != null) {
                                if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                    StatisticsReporter.reportClick("10000064", "资讯模块-频道页-" + channelModel.channel_id, postId, map, context);
                                } else if ("主题".equals(channelModel.onMdChannelType)) {
                                    StatisticsReporter.reportClick("10000121", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, postId, map, context);
                                }
                            }
                        }
                        break;
                    case 5:
                        if (contentBase instanceof InfoItemModelDailyPicText) {
                            InfoItemModelDailyPicText dailyPicText = (InfoItemModelDailyPicText) contentBase;
                            // This case checks channel_id with isEmpty, so an empty channel id
                            // also stops the report. It also sends nothing when the content id is
                            // empty, so newsid is always non-empty here.
                            if (!TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(dailyPicText.getContentId())) {
                                if (contentBase.getSourceContentType() > 0) {
                                    map.put("newstype", "" + contentBase.getSourceContentType());
                                }
                                map.put("newsid", contentBase.getContentId());
                                if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                    StatisticsReporter.reportClick("10000180", "资讯模块-频道页-" + channelModel.channel_id, contentBase.getSourceContentType() + "_" + contentBase.getContentId(), map, context);
                                } else if ("主题".equals(channelModel.onMdChannelType)) {
                                    StatisticsReporter.reportClick("10000184", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentBase.getSourceContentType() + "_" + contentBase.getContentId(), map, context);
                                }
                            }
                        }
                        break;
                    case 6:
                        // There is no channel_id check inside this case; the guard at the top
                        // already ensures channel_id is non-null.
                        if (contentBase instanceof InfoItemModelShortVedioPicText) {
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
                    case 7:
                        // The content title is both the title key and the label. The key is
                        // skipped when the title is empty, but the click is still sent with that
                        // empty or null label.
                        if (contentBase instanceof InfoItemModelCommonPicText) {
                            InfoItemModelCommonPicText commonPicText = (InfoItemModelCommonPicText) contentBase;
                            if (channelModel.channel_id != null) {
                                if (!TextUtils.isEmpty(commonPicText.getContentTitle())) {
                                    map.put("title", commonPicText.getContentTitle());
                                }

                                if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                    StatisticsReporter.reportClick("10000068", "资讯模块-频道页-" + channelModel.channel_id, commonPicText.getContentTitle(), map, context);
                                } else if ("主题".equals(channelModel.onMdChannelType)) {
                                    StatisticsReporter.reportClick("10000126", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, commonPicText.getContentTitle(), map, context);
                                }
                            }
                        }
                        break;
                    case 8:
                        // This uses the same two-part comma split as case 4. The result goes under
                        // the same postid key and the same events 10000064 or 10000121.
                        if (contentBase instanceof InfoItemModelVideoPost) {
                            String programId = "";
                            InfoItemModelVideoPost programVideo = (InfoItemModelVideoPost) contentBase;
                            if (!TextUtils.isEmpty(programVideo.getContentId())) {
                                String[] pCopyArrays = programVideo.getContentId().split(",");
                                if (pCopyArrays.length == 2) {
                                    programId = pCopyArrays[1];
                                }
                            }

                            map.put("postid", programId);
                            if (channelModel.channel_id != null) {
                                if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                    StatisticsReporter.reportClick("10000064", "资讯模块-频道页-" + channelModel.channel_id, programId, map, context);
                                } else if ("主题".equals(channelModel.onMdChannelType)) {
                                    StatisticsReporter.reportClick("10000121", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, programId, map, context);
                                }
                            }
                        }
                        break;
                    case 9:
                        // The content id goes under subjectid and is also the label, with events
                        // 10000067 or 10000124.
                        if (contentBase instanceof InfoItemModelSpecialPicText) {
                            InfoItemModelSpecialPicText specialPicText = (InfoItemModelSpecialPicText) contentBase;
                            if (channelModel.channel_id != null) {
                                if (!TextUtils.isEmpty(specialPicText.getContentId())) {
                                    map.put("subjectid", specialPicText.getContentId());
                                }

                                if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                    StatisticsReporter.reportClick("10000067", "资讯模块-频道页-" + channelModel.channel_id, specialPicText.getContentId(), map, context);
                                } else if ("主题".equals(channelModel.onMdChannelType)) {
                                    StatisticsReporter.reportClick("10000124", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, specialPicText.getContentId(), map, context);
                                }
                            }
                        }
                        break;
                    // Cases 16 and 48 accept any content class, with no instanceof check. Case 16
                    // stores the id as programid (events 10000103/10000128); case 48 stores it as
                    // subjectid (events 10000110/10000135).
                    case 16:
                        if (channelModel.channel_id != null) {
                            if (!TextUtils.isEmpty(contentBase.getContentId())) {
                                map.put("programid", contentBase.getContentId());
                            }

                            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000103", "资讯模块-频道页-" + channelModel.channel_id, contentBase.getContentId(), map, context);
                            } else if ("主题".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000128", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentBase.getContentId(), map, context);
                            }
                        }
                        break;
                    case 48:
                        if (channelModel.channel_id != null) {
                            if (!TextUtils.isEmpty(contentBase.getContentId())) {
                                map.put("subjectid", contentBase.getContentId());
                            }

                            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000110", "资讯模块-频道页-" + channelModel.channel_id, contentBase.getContentId(), map, context);
                            } else if ("主题".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("10000135", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, contentBase.getContentId(), map, context);
                            }
                        }
                        break;
                }
                // The map is cleared after the switch on every path past the channel guard,
                // including unknown types and failed instanceof checks. The caller gets back an
                // empty map, and keys from this call do not carry into the next one.
                map.clear();
            }
        }
    }
}
