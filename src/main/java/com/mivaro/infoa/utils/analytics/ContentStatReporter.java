/*
 * Sends one click report for a feed content item, choosing the event id, page name and item label
 * from the card type and the item's channel type. reportEvent first drops items that have no
 * channel model, channel id or channel type. It then writes shared fields (modid, isRm, amv,
 * eleid) into the caller's StatXMap. A switch on the card type adds type-specific keys and calls
 * StatisticsReporter.reportClick, building the page name from either an escaped prefix plus the
 * channel id or CommonConstants.THEME_PAGE_PREFIX plus the channel id. For the first channel type,
 * when the context is a MainInfoActivity, it also reads and resets a per-channel flag in
 * MainInfoActivity.refreshedChannels to send an extra Analytics event, and every call that passes
 * the early checks ends by clearing StatXMap.
 */
package com.mivaro.infoa.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoText;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelPosts;
import com.mivaro.infoa.entity.modebase.InfoItemModelVideoPost;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.common.CommonConstants;

import java.util.Map;

/**
 * 文件描述：资讯公共日志上报类
 */
public class ContentStatReporter {

    /**
     * The type argument picks the switch branch and content supplies the ids, title and position.
     * StatXMap is a scratch map owned by the caller: it is filled here, passed to the reporter and
     * emptied before return. It must be non-null whenever content passes the channel checks,
     * because put and clear are called on it directly.
     */
    public static void reportEvent(int type, InfoItemModelBaseContent content,
                                   Context context, Map<String, String> StatXMap) {
        // A null item returns before the map is touched, so whatever the caller already put in
        // StatXMap stays there.
        if (content == null) {
            return;
        }
        InfoItemModelBase.ChannelModel channelModel = content.getChannelModel();
        // Both fields must be non-empty because every page name appends channel_id and every
        // branch compares onMdChannelType. This return also skips the final clear, so StatXMap is
        // left as the caller passed it.
        if (channelModel == null || TextUtils.isEmpty(channelModel.channel_id)
                || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }
        // Only the first channel-type literal gets the extra module event and the modid, isRm and
        // amv keys. Items whose reports use THEME_PAGE_PREFIX never carry these three keys.
        if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
            if (context instanceof MainInfoActivity) {
                // the module event is sent only once per channel while the flag is still set
                Boolean modValue = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
                // The map returns null for a channel id that was never put in, and the null check
                // keeps the unboxing of modValue from throwing. The flag is written back as false
                // before the event is sent, so later items of the same channel skip this block
                // until something sets it to true again.
                if (modValue != null && modValue) {
                    MainInfoActivity.refreshedChannels.put(channelModel.channel_id, false);
                    Analytics.sendClickWithElement("10000349",
                            "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, null,
                            content.modid, content
                                    .getPosition(), context);
                }
            }
            if (!TextUtils.isEmpty(content.modid)) {
                StatXMap.put("modid", content.modid);
            }
            // Zero and negative values are left out. A positive value is turned into text by
            // string concatenation, e.g. 2 becomes "2".
            if (content.getIsRm() > 0) {
                StatXMap.put("isRm", content.getIsRm() + "");
            }
            if (!TextUtils.isEmpty(content.getAmv())) {
                StatXMap.put("amv", content.getAmv());
            }
        }
        // eleid is added for every channel type except the literal compared here, and only for
        // positions above zero. Position 3 gives "3", and position 0 adds no key at all.
        if (!"\u76f4\u64ad\u62a5\u9053".equals
                (channelModel.onMdChannelType) && content
                .getPosition() > 0) {
            StatXMap.put("eleid", content.getPosition() + "");
        }
        // Each branch sends at most one report, and only for the first channel type or the type
        // paired with THEME_PAGE_PREFIX. For any other channel type the keys are filled and then
        // cleared without a send. Types without a case fall to default and send nothing.
        switch (type) {
            case 1:
            case 5:
            case 6:
            case 17:
            case 19:
            case 22:
            case 23:
            case 34:
            case 36:
            case 37:
                // These card types share a news-style report. Its label is the source content
                // type, an underscore and the content id, e.g. type 2 and id "abc" give "2_abc".
                if (!TextUtils.isEmpty(content.getContentId())) {
                    StatXMap.put("newsid", content.getContentId());
                }
                // newstype is added only when positive, but the label below uses the value anyway,
                // so type 0 with id "abc" still reports "0_abc" with no newstype key.
                if (content.getSourceContentType() > 0) {
                    StatXMap.put("newstype", content.getSourceContentType() + "");
                }
                if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("10000342",
                            "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, content
                            .getSourceContentType() + "_" + content.getContentId(), StatXMap, context);
                } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("10000345", CommonConstants
                            .THEME_PAGE_PREFIX + channelModel.channel_id, content
                            .getSourceContentType() + "_" + content
                            .getContentId(), StatXMap, context);
                }
                break;
            // Type 3 acts only when the item really is an InfoItemModelPPPicText; any other class
            // arriving with type 3 sends nothing. Here newstype is the ppType string, not the
            // numeric source type.
            case 3:
                if (content instanceof InfoItemModelPPPicText) {
                    if (!TextUtils.isEmpty(content.getContentId())) {
                        StatXMap.put("newsid", content.getContentId());
                    }
                    if (!TextUtils.isEmpty(content.getPpType())) {
                        StatXMap.put("newstype", content.getPpType());
                    }
                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000343",
                                "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, content
                                .getPpType() + "_" + content.getContentId(), StatXMap, context);
                    } else if ("\u4e3b\u9898".equals
                            (channelModel.onMdChannelType)) {
                        // Only type 3 adds this extra condition: its theme report is sent only
                        // when channel_type is exactly "11". Types 33 and 18 send the same event
                        // id without it.
                        if ("11".equals
                                (channelModel.channel_type)) {
                            StatisticsReporter.reportClick("10000346", CommonConstants
                                    .THEME_PAGE_PREFIX + channelModel.channel_id, content
                                    .getPpType() + "_" + content.getContentId(), StatXMap, context);
                        }
                    }
                }
                break;
            // Type 33 repeats the type 3 logic for InfoItemModelPPPics items, using the same two
            // event ids and no channel_type check.
            case 33:
                if (content instanceof InfoItemModelPPPics) {
                    if (!TextUtils.isEmpty(content.getContentId())) {
                        StatXMap.put("newsid", content.getContentId());
                    }
                    if (!TextUtils.isEmpty(content.getPpType())) {
                        StatXMap.put("newstype", content.getPpType());
                    }
                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000343",
                                "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, content
                                .getPpType() + "_" + content.getContentId(), StatXMap, context);
                    } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000346", CommonConstants
                                .THEME_PAGE_PREFIX + channelModel.channel_id, content
                                .getPpType() + "_" + content.getContentId(), StatXMap, context);
                    }
                }
                break;
            // Type 2 splits on isInfo. Info items send the same news-style report as the grouped
            // case, with a "sourceType_id" label. Other items put the id under videoid and use the
            // bare content id as the label, with separate event ids.
            case 2:
                if (content instanceof InfoItemModelMipVideoText) {
                    InfoItemModelMipVideoText videoText = (InfoItemModelMipVideoText) content;

                    if (videoText.isInfo()) {
                        if (!TextUtils.isEmpty(content.getContentId())) {
                            StatXMap.put("newsid", content.getContentId());
                        }
                        if (content.getSourceContentType() > 0) {
                            StatXMap.put("newstype", content.getSourceContentType() + "");
                        }
                        // The theme check comes first here and second in the other branches. The
                        // two comparisons cannot both match one string, so the order does not
                        // change which report is sent.
                        if ("\u4e3b\u9898".equals
                                (channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000345", CommonConstants
                                    .THEME_PAGE_PREFIX + channelModel.channel_id, content
                                    .getSourceContentType() + "_" + content
                                    .getContentId(), StatXMap, context);
                        } else if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals
                                (channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000342",
                                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-"
                                    + videoText.getChannelModel().channel_id, content
                                    .getSourceContentType() + "_" + content.getContentId(), StatXMap, context);
                        }
                    } else {
                        if (!TextUtils.isEmpty(content.getContentId())) {
                            StatXMap.put("videoid", content.getContentId());
                        }
                        if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000063",
                                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-"
                                    + videoText.getChannelModel().channel_id, content
                                    .getContentId(), StatXMap, context);
                        } else if ("\u4e3b\u9898".equals
                                (channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000182", CommonConstants
                                    .THEME_PAGE_PREFIX + channelModel.channel_id, content.getContentId(), StatXMap, context);
                        }
                    }
                }
                break;
            // The content id of a post is split on commas, and the second part becomes postid and
            // the label. "12,345" gives "345", while "345" or "1,2,3" give an empty string.
            // String.split drops trailing empty parts, so "12," yields one part and also gives an
            // empty string. postid is always put, even when empty.
            case 4:
                if (content instanceof InfoItemModelPosts) {
                    InfoItemModelPosts posts = (InfoItemModelPosts) content;
                    String origin = "";
                    if (!TextUtils.isEmpty(posts.getContentId())) {
                        String[] temp = posts.getContentId().split(",");
                        if (temp.length == 2) {
                            origin = temp[1];
                        }
                    }
                    StatXMap.put("postid", origin);
                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000064",
                                "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-"
                                + posts.getChannelModel().channel_id, origin, StatXMap, context);
                    } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000183", CommonConstants
                                .THEME_PAGE_PREFIX + channelModel.channel_id, origin, StatXMap, context);
                    }
                }
                break;
            // Type 8 applies the same comma parsing to InfoItemModelVideoPost items and sends the
            // same event ids as type 4, so the two types cannot be told apart by event id.
            case 8:
                if (content instanceof InfoItemModelVideoPost) {
                    InfoItemModelVideoPost videoPost = (InfoItemModelVideoPost) content;
                    String origin = "";
                    if (!TextUtils.isEmpty(videoPost.getContentId())) {
                        String[] temp = videoPost.getContentId().split(",");
                        if (temp.length == 2) {
                            origin = temp[1];
                        }
                    }
                    StatXMap.put("postid", origin);
                    if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000064",
                                "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-"
                                + videoPost.getChannelModel().channel_id, origin, StatXMap, context);
                    } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000183", CommonConstants
                                .THEME_PAGE_PREFIX + channelModel.channel_id, origin, StatXMap, context);
                    }
                }
                break;
            // The content id goes in as subjectid and is also sent as the label. An empty id
            // leaves out the key but is still passed to reportClick.
            case 9:
                if (!TextUtils.isEmpty(content.getContentId())) {
                    StatXMap.put("subjectid", content.getContentId());
                }
                if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("10000067",
                            "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                            content.getContentId(), StatXMap, context);
                } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("10000186", CommonConstants
                            .THEME_PAGE_PREFIX + channelModel.channel_id, content.getContentId(), StatXMap, context);
                }
                break;
            // Type 48 has the same shape as type 9: subjectid key and content id label, but with
            // its own pair of event ids.
            case 48:
                if (!TextUtils.isEmpty(content.getContentId())) {
                    StatXMap.put("subjectid", content.getContentId());
                }
                if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("10000152",
                            "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                            content.getContentId(), StatXMap, context);
                } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("10000197", CommonConstants
                            .THEME_PAGE_PREFIX + channelModel.channel_id, content.getContentId(), StatXMap, context);
                }
                break;
            // These types report the title instead of an id, both as the title key and as the
            // label. A missing title is left out of the map but still passed as the label.
            case 7:
            case 20:
            case 35:
                if (!TextUtils.isEmpty(content.getContentTitle())) {
                    StatXMap.put("title", content.getContentTitle());
                }
                if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("10000068",
                            "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                            content.getContentTitle(), StatXMap, context);
                } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("10000188", CommonConstants
                            .THEME_PAGE_PREFIX + channelModel.channel_id, content.getContentTitle(), StatXMap, context);
                }
                break;
            // Type 16 stores the content id as programid and sends it as the label.
            case 16:
                if (!TextUtils.isEmpty(content.getContentId())) {
                    StatXMap.put("programid", content.getContentId());
                }
                if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("10000145",
                            "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id,
                            content.getContentId(), StatXMap, context);
                } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("10000190", CommonConstants
                            .THEME_PAGE_PREFIX + channelModel.channel_id, content.getContentId(), StatXMap, context);
                }
                break;
            // Type 21 mirrors type 2 for InfoItemModelMipVideoWide items, using isInfo to choose
            // between the news-style and video-style reports with the same event ids.
            case 21:
                if (content instanceof InfoItemModelMipVideoWide) {
                    InfoItemModelMipVideoWide videoWide = (InfoItemModelMipVideoWide) content;
                    if (videoWide.isInfo()) {
                        if (!TextUtils.isEmpty(content.getContentId())) {
                            StatXMap.put("newsid", content.getContentId());
                        }
                        if (content.getSourceContentType() > 0) {
                            StatXMap.put("newstype", content.getSourceContentType() + "");
                        }
                        if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000342",
                                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, content
                                    .getSourceContentType() + "_" + content.getContentId(), StatXMap, context);
                        } else if ("\u4e3b\u9898".equals
                                (channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000345", CommonConstants
                                    .THEME_PAGE_PREFIX + channelModel.channel_id, content
                                    .getSourceContentType() + "_" + content.getContentId(), StatXMap, context);
                        }
                    } else {
                        if (!TextUtils.isEmpty(content.getContentId())) {
                            StatXMap.put("videoid", content.getContentId());
                        }
                        if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000063",
                                    "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, content
                                    .getContentId(), StatXMap, context);
                        } else if ("\u4e3b\u9898".equals
                                (channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("10000182", CommonConstants
                                    .THEME_PAGE_PREFIX + channelModel.channel_id, content
                                    .getContentId(), StatXMap, context);
                        }
                    }
                }
                break;
            // Unlike types 3 and 33, type 18 has no instanceof check, so any content class with
            // this type sends the ppType-based report.
            case 18:
                if (!TextUtils.isEmpty(content.getContentId())) {
                    StatXMap.put("newsid", content.getContentId());
                }
                if (!TextUtils.isEmpty(content.getPpType())) {
                    StatXMap.put("newstype", content.getPpType());
                }
                if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("10000343",
                            "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, content.getPpType()
                            + "_" + content.getContentId(), StatXMap, context);
                } else if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("10000346", CommonConstants
                            .THEME_PAGE_PREFIX + channelModel.channel_id, content.getPpType()
                            + "_" + content.getContentId(), StatXMap, context);
                }
                break;
            // Unlisted types still reach the clear below, so any shared keys already written are
            // dropped without being sent.
            default:
                break;
        }
        // Clearing here lets the caller reuse one map across calls without keys from this item,
        // such as eleid or newsid, leaking into the next report. It runs only on paths that passed
        // the early channel checks.
        StatXMap.clear();
    }
}
