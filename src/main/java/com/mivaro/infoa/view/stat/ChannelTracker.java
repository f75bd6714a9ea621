/*
 * Turns feed-item clicks and exposures into statistics calls. The event code and page name come
 * from the item's concrete model type, its ChannelModel.onMdChannelType and a click-or-exposure
 * flag. Each public tracker is static: it checks the model and channel, clears the caller's params
 * map, fills it with ids read from the model, then hands it to StatisticsReporter, Analytics,
 * StatisticsHelper or AdMonitor. Several trackers first call reportChannelVisit, which reads and
 * writes the shared MainInfoActivity.refreshedChannels map so that a channel's entry event goes
 * out once per stored true flag. Home-list channels build their page name from the channel-page
 * prefix plus channel_id, while topic channels use StatKeys.topicPagePrefix; unmatched types send
 * nothing in the branches that compare the type.
 */
package com.mivaro.infoa.view.stat;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemBannerSubBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemAdModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemBannerSubModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemCompetitionReport;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemFixedPositionModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemFloorModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemModelRecommendAuthor;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemPolymerizeChildModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemPolymerizeModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemProgramPreview;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.utils.AdMonitor;
import com.mivaro.sports.modulepublic.stat.StatisticsHelper;
import com.mivaro.strategy.entity.ABStrategyResult;

import java.util.Map;

/**
 * 公用日志上报
 */

public class ChannelTracker {
    /**
     * 单个item上报，需要去重
     */
    public static void reportChannelVisit(InfoItemAllBaseModel infoBaseModel, Context context) {
        // A null model or a null channel returns quietly, so callers may pass any list item
        // without checking it first.
        if (infoBaseModel == null) {
            return;
        }
        ChannelModel channelModel = infoBaseModel.getChannelModel();
        if (channelModel == null) {
            return;
        }
        // Only the home-list channel type takes part in this one-shot entry report; topic and
        // other types return without touching the shared map.
        if (TextUtils.equals("首页列表频道", channelModel.onMdChannelType)) {
            // refreshedChannels is a static map held by MainInfoActivity and keyed by channel_id.
            // A missing key yields null, which the next check treats like false, so a channel is
            // reported only after something has stored true for it.
            Boolean isReport = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
            if (isReport != null && isReport) {
                // Writing false before sending is what dedupes. With the flag true, the first call
                // sends and flips it to false. A second call for any item of the same channel then
                // sends nothing until the flag is set true again.
                MainInfoActivity.refreshedChannels.put(channelModel.channel_id, false);
                // The element argument is null, while modid and position come from this item, so
                // the entry event records whichever item reached this line first after the flag
                // was set.
                Analytics.sendClickWithElement("10000349", "资讯模块-频道页-" + channelModel.channel_id,
                        null, infoBaseModel.modid, infoBaseModel.getPosition(), context);
            }
        }
    }

    public static void addExperimentParams(ABStrategyResult.Experiment experiment, Map<String, String> params) {
        // 实验参数暂不上报
    }

    /**
     * 流量实验
     */
    public static void reportExperimentEvent(String pageId, ABStrategyResult.Experiment experiment, Map<String, String> params, Context context) {
        addExperimentParams(experiment, params);
        // pageId builds the page name and is also passed as the value argument. params is
        // forwarded as given and is not cleared here, so whatever the caller put in it is sent.
        StatisticsReporter.reportClick("10000059", "资讯模块-频道页-" + pageId, pageId, params, context);
    }

    public static void setTouchTracking(RecyclerView view, String channelId, Context context) {
        // A null view is skipped without error and gets no listener.
        if (view != null) {
            // A View holds one OnTouchListener, so this replaces any touch listener already set on
            // the RecyclerView.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // getAction is compared with ACTION_UP directly. Every final finger lift,
                    // whether it ends a tap or a scroll, sends the event again; nothing here
                    // dedupes it.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            Analytics.sendClickByUpi("10000348", "资讯模块-频道页-" + channelId, context);
                            break;
                        default:
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the RecyclerView's own
                    // onTouchEvent still runs and scrolling keeps working.
                    return false;
                }
            });
        }
    }


    /**
     * 广告
     */
    public static void trackAdItem(InfoItemAllBaseModel infoBaseModel, boolean isClick, Map<String, String> params, Context context) {

        // Only ad items are tracked here. Any other model, or null, returns before the caller's
        // params map is touched.
        if (!(infoBaseModel instanceof InfoItemAdModel)) {
            return;
        }
        InfoItemAdModel adModel = (InfoItemAdModel) infoBaseModel;

        // The channel type must be non-empty as well as the channel non-null, because the branches
        // below choose their event by comparing it.
        ChannelModel channelModel = infoBaseModel.getChannelModel();
        //通用判空
        if (channelModel == null || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }

        // The params map belongs to the caller and is reused across calls. Clearing it drops
        // whatever an earlier tracker left, and it means params must not be null once the checks
        // above have passed.
        params.clear();

        if (!TextUtils.isEmpty(adModel.getContentTitle())) {
            params.put("title", adModel.getContentTitle());
        }

        // A position of zero or below is left out rather than sent as eleid "0"; position 5 gives
        // eleid "5".
        if (infoBaseModel.getPosition() > 0) {
            params.put("eleid", "" + infoBaseModel.getPosition());
        }

        if (!TextUtils.isEmpty(infoBaseModel.modid)) {
            params.put("modid", infoBaseModel.modid);
        }

        // Home-list and topic channels use different codes and page names. Any other non-empty
        // channel type fills params but sends nothing.
        if ("首页列表频道".equals(channelModel.onMdChannelType)) {
            addExperimentParams(channelModel.experiment, params);
            if (isClick) {
                StatisticsReporter.reportClick("10000066", "资讯模块-频道页-" + channelModel.channel_id,
                        adModel.getContentTitle(), params, context);
                // Here the channel entry is reported after the ad click has been sent. The other
                // trackers in this class call reportChannelVisit before their own event.
                reportChannelVisit(infoBaseModel, context);
            } else {
                // Home-list exposure uses the same code as the click and differs only in which
                // reporter method receives it.
                StatisticsReporter.reportExposureWithParams("10000066", "资讯模块-频道页-" + channelModel.channel_id,
                        adModel.getContentTitle(), params, context);
            }
        } else if ("主题".equals(channelModel.onMdChannelType)) {
            if (isClick) {
                // Topic clicks and exposures use separate codes, and the page name is
                // StatKeys.topicPagePrefix followed by channel_id.
                StatisticsReporter.reportClick("10000185", StatKeys.topicPagePrefix + channelModel.channel_id,
                        adModel.getContentTitle(), params, context);
            } else {
                StatisticsReporter.reportExposureWithParams("10000123", StatKeys.topicPagePrefix + channelModel.channel_id,
                        adModel.getContentTitle(), params, context);
            }
        }
    }

    /**
     * 节目预告
     */
    public static void trackProgramPreview(InfoItemAllBaseModel baseModel, boolean isClick, boolean isLive, Map<String, String> params, long programId, Context context) {
        // Any item type is accepted. Preview-specific fields are read only after the instanceof
        // check further down.
        if (baseModel == null) {
            return;
        }
        ChannelModel channelModel = baseModel.getChannelModel();
        if (channelModel == null || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }
        // Cleared before the live report, so nothing the caller left in the map reaches either
        // event below.
        params.clear();
        // isLive alone, not isClick, triggers the channel entry report, so a live exposure can
        // also use up the channel's one-shot flag.
        if (isLive) {
            reportChannelVisit(baseModel, context);
        }
        if (isClick) {
            // A click sends an empty params map and an empty value argument. A click on a topic or
            // any other channel type sends nothing.
            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                StatisticsReporter.reportClick("11000072", "资讯模块-频道页-" + channelModel.channel_id,
                        "", params, context);
            }
        } else {
            // For models that are not previews, the modid and eleid keys are skipped, but the
            // exposure below still runs.
            if (baseModel instanceof InfoItemProgramPreview) {
                InfoItemProgramPreview programPreview = (InfoItemProgramPreview) baseModel;
                if (!TextUtils.isEmpty(programPreview.modid)) {
                    params.put("modid", programPreview.modid);
                }
                if (programPreview.getPosition() > 0) {
                    params.put("eleid", "" + programPreview.getPosition());
                }
            }
            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                if (isLive) {
                    // Clearing again discards the modid and eleid just added, so the live exposure
                    // carries at most programid. A programId of 9021 gives programid "9021", while
                    // 0 or below leaves the map empty.
                    params.clear();
                    if (programId > 0) {
                        params.put("programid", "" + programId);
                    }
                    // A fresh raw ArrayMap goes into the extra-map slot instead of params, keeping
                    // the two sets of keys apart. The 0 and "" before modid fill the slots where
                    // trackRecommendAuthor passes isRm and amv.
                    Map paramsss = new ArrayMap();
                    addExperimentParams(channelModel.experiment, paramsss);
                    StatisticsReporter.sendEventWithParams("11000071", "资讯模块-频道页-" + channelModel.channel_id, params, 0, "",
                            baseModel.modid, baseModel.position, paramsss, context);
                } else {
                    // A non-live exposure still carries the modid and eleid gathered above.
                    addExperimentParams(channelModel.experiment, params);
                    StatisticsReporter.reportExposureWithParams("11000082", "资讯模块-频道页-" + channelModel.channel_id,
                            "", params, context);
                }
            }
        }
    }

    /**
     * 位置锁定
     */
    public static void trackFixedPositionClick(InfoItemAllBaseModel baseModel, boolean isClick, Map<String, String> params, Context context) {
        // Only fixed-position items pass; this instanceof check guards the cast on the next line.
        if (!(baseModel instanceof InfoItemFixedPositionModel)) {
            return;
        }
        InfoItemFixedPositionModel fixedPositionModel = (InfoItemFixedPositionModel) baseModel;
        ChannelModel channelModel = fixedPositionModel.getChannelModel();
        if (channelModel == null || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }

        // Cleared before anything is added, so only eleid and the single key the jump type chooses
        // reach the event.
        params.clear();

        // The entry report runs before the switch. A click therefore reports the channel entry
        // even when the jump type matches no case and no item event follows.
        if (isClick) {
            reportChannelVisit(baseModel, context);
        }

        if (baseModel.getPosition() > 0) {
            params.put("eleid", "" + baseModel.getPosition());
        }

        // The jump type picks both the key that carries getAdvJumpUrl and the event code. Each
        // case then splits on click versus exposure and on home-list versus topic channel, giving
        // four codes per case. Values outside 1 to 9 send nothing, though eleid has already been
        // written into the caller's map.
        switch (fixedPositionModel.getAdvJumpType()) {
            case 1:
                // The whole jump URL string is sent as programid and is also used as the value
                // argument.
                params.put("programid", fixedPositionModel.getAdvJumpUrl());
                if (isClick) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000237", "资讯模块-频道页-" + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000246", StatKeys.topicPagePrefix + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    }
                } else {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000148", "资讯模块-频道页-" + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000158", StatKeys.topicPagePrefix + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    }
                }
                break;
            case 2:
                params.put("newsid", fixedPositionModel.getAdvJumpUrl());
                if (isClick) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000232", "资讯模块-频道页-" + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000241", StatKeys.topicPagePrefix + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    }
                } else {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000143", "资讯模块-频道页-" + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000153", StatKeys.topicPagePrefix + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    }
                }
                break;
            case 3:
                // Starts as an empty string, so postid is always put, even when the URL is null or
                // not in the two-part form.
                String postId = "";
                if (fixedPositionModel.getAdvJumpUrl() != null) {
                    String[] strlist = fixedPositionModel.getAdvJumpUrl().split(",");
                    // Only exactly two comma-separated parts yield an id. "a,124" gives postId
                    // "124", while "124" or "a,b,c" leave it empty.
                    if (strlist.length == 2) {
                        // 北京,124
                        postId = strlist[1];
                    }
                }
                // postId, not the raw URL, is used both as the postid value and as the value
                // argument below.
                params.put("postid", postId);
                if (isClick) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000234", "资讯模块-频道页-" + channelModel.channel_id,
                                postId, params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000243", StatKeys.topicPagePrefix + channelModel.channel_id,
                                postId, params, context);
                    }
                } else {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000145", "资讯模块-频道页-" + channelModel.channel_id,
                                postId, params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000155", StatKeys.topicPagePrefix + channelModel.channel_id,
                                postId, params, context);
                    }
                }
                break;
            case 4:
                // Unlike type 3, this keeps the second split's first part and otherwise takes the
                // raw value whole. "a,124" gives circleId "a", "124" gives "124", and null gives
                // "".
                String circleId = "";
                if (fixedPositionModel.getAdvJumpUrl() != null) {
                    String[] strlist = fixedPositionModel.getAdvJumpUrl().split(",");
                    if (strlist.length == 2) {
                        // 北京,124
                        circleId = strlist[0];
                    } else {
                        circleId = fixedPositionModel.getAdvJumpUrl();
                    }
                }
                // circleId is sent under the clubid key and also as the value argument.
                params.put("clubid", circleId);
                if (isClick) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000233", "资讯模块-频道页-" + channelModel.channel_id,
                                circleId, params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000242", StatKeys.topicPagePrefix + channelModel.channel_id,
                                circleId, params, context);
                    }
                } else {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000144", "资讯模块-频道页-" + channelModel.channel_id,
                                circleId, params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000154", StatKeys.topicPagePrefix + channelModel.channel_id,
                                circleId, params, context);
                    }
                }
                break;
            case 5:
                // Types 5, 6 and 9 follow the pattern of types 1 and 2. They send the raw jump URL
                // under videoid, subjectid and collectid respectively.
                params.put("videoid", fixedPositionModel.getAdvJumpUrl());
                if (isClick) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000235", "资讯模块-频道页-" + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000244", StatKeys.topicPagePrefix + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    }
                } else {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000146", "资讯模块-频道页-" + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000156", StatKeys.topicPagePrefix + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    }
                }
                break;
            case 6:
                params.put("subjectid", fixedPositionModel.getAdvJumpUrl());
                if (isClick) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000238", "资讯模块-频道页-" + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000247", StatKeys.topicPagePrefix + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    }
                } else {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000149", "资讯模块-频道页-" + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000159", StatKeys.topicPagePrefix + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    }
                }
                break;
            // Types 7 and 8 add no id key and pass an empty value argument, so their events carry
            // only eleid, and only when the position is positive.
            case 7:
                if (isClick) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000239", "资讯模块-频道页-" + channelModel.channel_id,
                                "", params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000248", StatKeys.topicPagePrefix + channelModel.channel_id,
                                "", params, context);
                    }
                } else {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000150", "资讯模块-频道页-" + channelModel.channel_id,
                                "", params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000160", StatKeys.topicPagePrefix + channelModel.channel_id,
                                "", params, context);
                    }
                }
                break;
            case 8:
                if (isClick) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000240", "资讯模块-频道页-" + channelModel.channel_id,
                                "", params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000249", StatKeys.topicPagePrefix + channelModel.channel_id,
                                "", params, context);
                    }
                } else {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000151", "资讯模块-频道页-" + channelModel.channel_id,
                                "", params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000161", StatKeys.topicPagePrefix + channelModel.channel_id,
                                "", params, context);
                    }
                }
                break;
            case 9:
                params.put("collectid", fixedPositionModel.getAdvJumpUrl());
                if (isClick) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000236", "资讯模块-频道页-" + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("10000245", StatKeys.topicPagePrefix + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    }
                } else {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000147", "资讯模块-频道页-" + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("10000157", StatKeys.topicPagePrefix + channelModel.channel_id,
                                fixedPositionModel.getAdvJumpUrl(), params, context);
                    }
                }
                break;
            // Unknown jump types end without any statistics call.
            default:
                break;
        }
    }

    /**
     * 推荐作者上报
     *
     * @param infoBaseModel
     * @param totalType
     * @param id
     * @param params
     * @param context
     */
    public static void trackRecommendAuthor(InfoItemAllBaseModel infoBaseModel, int totalType, String id,
                                            Map<String, String> params, Context context) {
        // Items that are not recommend-author models, including null, return before params is
        // cleared.
        if (!(infoBaseModel instanceof InfoItemModelRecommendAuthor)) {
            return;
        }

        InfoItemModelRecommendAuthor baseModel = (InfoItemModelRecommendAuthor) infoBaseModel;

        ChannelModel channelModel = infoBaseModel.getChannelModel();
        //通用判空
        if (channelModel == null || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }

        // The caller's map is reset, then type and authorid are added only when non-empty. An
        // empty id therefore produces an event with no authorid key.
        params.clear();

        if (!TextUtils.isEmpty(baseModel.getCzType())) {
            params.put("type", baseModel.getCzType());
        }
        if (!TextUtils.isEmpty(id)) {
            params.put("authorid", id);
        }

        // totalType selects the event family. Values other than 1 to 4 send nothing, after params
        // has already been rewritten.
        switch (totalType) {
            case 1:
                // Of the four types, only 1 and 3 touch the shared refreshedChannels flag; types 2
                // and 4 leave it alone.
                reportChannelVisit(infoBaseModel, context);//先上报入口事件
                if ("主题".equals(channelModel.onMdChannelType)) {
                    // Topic channels send modid and position alongside params, but not isRm or
                    // amv.
                    StatisticsReporter.sendEventWithModId("11000040", StatKeys.topicPagePrefix + channelModel.channel_id,
                            params, baseModel.modid, baseModel.getPosition(), context);
                } else if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                    // The home-list path passes the author's isRm and amv plus a separate fresh
                    // map. This is the same argument layout trackCommonItem uses for its click
                    // event.
                    Map paramsss = new ArrayMap();
                    addExperimentParams(channelModel.experiment, paramsss);
                    StatisticsReporter.sendEventWithParams("11000003", "资讯模块-频道页-" + channelModel.channel_id, params,
                            baseModel.getIsRm(), baseModel.getAmv(), baseModel.modid, baseModel.getPosition(), paramsss, context);
                }
                break;
            case 2:
                if ("主题".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.sendEventWithModId("11000042", StatKeys.topicPagePrefix + channelModel.channel_id,
                            params, baseModel.modid, baseModel.getPosition(), context);
                } else if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                    // On the home list, type 2 uses sendEventWithJson with isRm, amv, modid and
                    // position, but no second map.
                    StatisticsReporter.sendEventWithJson("11000004", "资讯模块-频道页-" + channelModel.channel_id, params,
                            baseModel.getIsRm(), baseModel.getAmv(), baseModel.modid, baseModel.getPosition(), context);
                }
                break;
            case 3:
                reportChannelVisit(infoBaseModel, context);
                if ("主题".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.sendEventWithModId("10000362", StatKeys.topicPagePrefix + channelModel.channel_id,
                            params, baseModel.modid, baseModel.getPosition(), context);
                } else if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.sendEventWithJson("10000359", "资讯模块-频道页-" + channelModel.channel_id, params,
                            baseModel.getIsRm(), baseModel.getAmv(), baseModel.modid, baseModel.getPosition(), context);
                }
                break;
            case 4:
                if ("主题".equals(channelModel.onMdChannelType)) {
                    // On a topic channel, type 4 goes straight to StatisticsHelper with only
                    // params, so modid and position are not sent.
                    StatisticsHelper.sendEventWithParams(context, "11000055", StatKeys.topicPagePrefix + channelModel.channel_id, params);
                } else if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                    Map paramsss = new ArrayMap();
                    addExperimentParams(channelModel.experiment, paramsss);
                    // On the home list, type 4 fills the isRm, amv, modid and position slots with
                    // 0, "", "" and 0 instead of the item's values.
                    StatisticsReporter.sendEventDirectWithParams("11000048", "资讯模块-频道页-" + channelModel.channel_id, params,
                            0, "", "", 0, paramsss, context);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 资讯聚合上报
     */
    public static void trackPolymerizeItem(InfoItemAllBaseModel baseModel, boolean isClick,
                                           InfoItemPolymerizeChildModel childModel, Map<String, String> params, Context context) {
        // Only polymerized items are handled. childModel is optional, and further down it decides
        // between the whole-item code and the per-child code.
        if (!(baseModel instanceof InfoItemPolymerizeModel)) {
            return;
        }
        InfoItemPolymerizeModel model = (InfoItemPolymerizeModel) baseModel;
        ChannelModel channelModel = baseModel.getChannelModel();
        //通用判空
        if (channelModel == null || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }

        // On a click the channel entry is reported before any content-type check, so clicking an
        // unhandled content type still uses up the channel flag.
        params.clear();
        if (isClick) {
            reportChannelVisit(baseModel, context);
        }

        if (model.getPosition() > 0) {
            params.put("eleid", "" + model.getPosition());
        }
        // Only content type 16 produces an event. Every other type ends here after eleid was
        // written.
        switch (model.getContentType()) {
            case 16:
                // programid comes from the parent item and videoid from the child; each is added
                // only when non-empty.
                if (!TextUtils.isEmpty(model.getContentId())) {
                    params.put("programid", model.getContentId());
                }
                if (childModel != null && !TextUtils.isEmpty(childModel.getVedioId())) {
                    params.put("videoid", childModel.getVedioId());
                }
                if (isClick) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        // modid is added only for home-list channels. Topic events carry
                        // programid, videoid and eleid alone.
                        if (!TextUtils.isEmpty(model.modid)) {
                            params.put("modid", model.modid);
                        }
                        if (childModel != null) {//contentid为programId+"_"+videoId
                            // With content id "88" and child video id "5", the value argument
                            // becomes "88_5".
                            StatisticsReporter.reportClick("10000229", "资讯模块-频道页-" + channelModel.channel_id,
                                    model.getContentId() + "_" + childModel.getVedioId(), params, context);
                        } else {
                            // isRm and amv are attached only when no child is given. An isRm of
                            // zero or below is omitted, while 2 is sent as "2".
                            if (model.getIsRm() > 0) {
                                params.put("isRm", "" + model.getIsRm());
                            }
                            if (!TextUtils.isEmpty(model.getAmv())) {
                                params.put("amv", model.getAmv());
                            }
                            addExperimentParams(channelModel.experiment, params);
                            StatisticsReporter.reportClick("10000145", "资讯模块-频道页-" + channelModel.channel_id,
                                    model.getContentId(), params, context);
                        }
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        // Topic clicks switch codes on whether a child was given, but add no
                        // modid, isRm or amv.
                        if (childModel != null) {
                            StatisticsReporter.reportClick("10000230", StatKeys.topicPagePrefix + channelModel.channel_id,
                                    model.getContentId() + "_" + childModel.getVedioId(), params, context);
                        }else{
                            StatisticsReporter.reportClick("10000190", StatKeys.topicPagePrefix + channelModel.channel_id,
                                    model.getContentId(), params, context);
                        }
                    }
                } else {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        if (!TextUtils.isEmpty(model.modid)) {
                            params.put("modid", model.modid);
                        }
                        // Exposure mirrors the click branch with its own codes, again joining the
                        // content id and the child video id with an underscore.
                        if (childModel != null) {
                            StatisticsReporter.reportExposureWithParams("10000141", "资讯模块-频道页-" + channelModel.channel_id,
                                    model.getContentId() + "_" + childModel.getVedioId(), params, context);
                        } else {
                            if (model.getIsRm() > 0) {
                                params.put("isRm", "" + model.getIsRm());
                            }
                            if (!TextUtils.isEmpty(model.getAmv())) {
                                params.put("amv", model.getAmv());
                            }
                            addExperimentParams(channelModel.experiment, params);
                            StatisticsReporter.reportExposureWithParams("10000103", "资讯模块-频道页-" + channelModel.channel_id,
                                    model.getContentId(), params, context);
                        }
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        if (childModel != null) {
                            StatisticsReporter.reportExposureWithParams("10000142", StatKeys.topicPagePrefix + channelModel.channel_id,
                                    model.getContentId() + "_" + childModel.getVedioId(), params, context);
                        }else{
                            StatisticsReporter.reportExposureWithParams("10000128", StatKeys.topicPagePrefix + channelModel.channel_id,
                                    model.getContentId(), params, context);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    private static String putContentParam(InfoItemPolymerizeChildModel childModel, Map<String, String> params,
                                          String cId) {
        String contentId = childModel.getContentId();
        if (childModel.getContentType() > 0) {//合拼内容区分
            if (childModel.getContentType() == 11) {
                contentId = childModel.getContentTitle();
            } else if (childModel.getContentType() == 7) {
                String[] s = contentId.split(",");
                if (s.length == 2) {
                    contentId = s[1];
                    cId = contentId;
                }
            }
            params.put(StatKeys.getKeyByTypeCode(childModel.getContentType()), contentId);
        }
        return cId;
    }

    /**
     * 上报频道页事件
     *
     * @param event
     * @param itemModel
     */
    public static void reportItemEvent(String event, InfoItemAllBaseModel itemModel, Context context) {
        // A null item or null channel returns quietly.
        if (itemModel == null) {
            return;
        }
        ChannelModel channelModel = itemModel.getChannelModel();
        if (channelModel == null) {
            return;
        }
        // Only home-list channels send. The event code comes from the caller rather than being
        // chosen here.
        if (TextUtils.equals("首页列表频道", channelModel.onMdChannelType)) {
            Analytics.sendClickByUpi(event, "资讯模块-频道页-" + channelModel.channel_id, context);
        }
    }

    /**
     * 通用item上报
     *
     * @param itemModel
     * @param infoItemModel
     * @param isClick       点击还是曝光
     * @param params
     * @param context
     */
    public static void trackCommonItem(InfoItemAllBaseModel itemModel, InfoItemCommonModel infoItemModel, boolean isClick,
                                       Map<String, String> params, Context context) {
        // A null item returns before params is touched.
        if (itemModel == null) {
            return;
        }


        ChannelModel channelModel = itemModel.getChannelModel();
        // The channel must exist and have a non-empty type before the caller's map is cleared.
        if (channelModel == null || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }

        // params is cleared and a separate fresh map is built for the extra slot before the click
        // and exposure split.
        params.clear();
        Map paramss = new ArrayMap();
        addExperimentParams(channelModel.experiment, paramss);
        if (isClick) {
            // On a click the channel entry goes first. The item event below is sent only for
            // home-list channels.
            reportChannelVisit(itemModel, context);
            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                // With a common model, programid is added when non-empty and the event carries
                // modid and position. Without one, a bare event goes to StatisticsHelper with no
                // params.
                if (infoItemModel != null) {
                    if (!TextUtils.isEmpty(infoItemModel.getProgramId())) {
                        params.put("programid", infoItemModel.getProgramId());
                    }
                    StatisticsReporter.sendEventWithParams("11000071", "资讯模块-频道页-" + channelModel.channel_id,
                            params, 0, "", itemModel.modid, itemModel.position, paramss, context);
                } else {
                    StatisticsHelper.sendEvent(context, "11000072", "资讯模块-频道页-" + channelModel.channel_id);
                }
            }
        } else {
            // The exposure branch does not compare onMdChannelType. Any non-empty type, topic
            // included, is sent under the home-list page name with an empty params map.
            StatisticsReporter.sendEventDirectWithParams("11000082", "资讯模块-频道页-" + channelModel.channel_id,
                    params, 0, "", itemModel.modid, itemModel.position, paramss, context);
        }
    }


    public static void trackCompetitionReport(InfoItemAllBaseModel itemModel, boolean isClick,
                                              Map<String, String> params, MatchVideoListBean bean, int type, Context context) {
        // Only competition-report items pass; the instanceof check guards the cast below.
        if (!(itemModel instanceof InfoItemCompetitionReport)) {
            return;
        }
        InfoItemCompetitionReport competitionReport = (InfoItemCompetitionReport) itemModel;

        ChannelModel channelModel = itemModel.getChannelModel();
        if (channelModel == null || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }


        // Cleared first; then the channel entry is reported on a click, and matchid is taken from
        // the report's content id when non-empty.
        params.clear();
        if (isClick) {
            reportChannelVisit(itemModel, context);
        }

        if (!TextUtils.isEmpty(competitionReport.getContentId())) {
            params.put("matchid", competitionReport.getContentId());
        }

        // For type 3 the modid, amv and isRm extras are skipped, and so is eleid below, so type-3
        // events carry at most matchid.
        if ("首页列表频道".equals(channelModel.onMdChannelType) && type != 3) {
            if (!TextUtils.isEmpty(competitionReport.modid)) {
                params.put("modid", competitionReport.modid);
            }
            if (!TextUtils.isEmpty(competitionReport.getAmv())) {
                params.put("amv", competitionReport.getAmv());
            }
            if (competitionReport.getIsRm() > 0) {
                params.put("isRm", "" + competitionReport.getIsRm());
            }
        }
        // eleid is withheld for type 3 and for the 直播报道 channel type. A position of zero or below
        // is never sent.
        if (competitionReport.getPosition() > 0 && !"直播报道".equals(channelModel.onMdChannelType) && type != 3) {
            params.put("eleid", "" + competitionReport.getPosition());
        }

        // type picks one of three event families, each split by click versus exposure and by
        // channel type. Other values send nothing after params has been filled.
        switch (type) {
            case 1:
                if (isClick) {
                    // bean is read only on a type-1 click, so it must be non-null there; the other
                    // paths never touch it. A bean id of "77" adds videoid "77".
                    if (!TextUtils.isEmpty(bean.getId())) {
                        params.put("videoid", bean.getId());
                    }
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        addExperimentParams(channelModel.experiment, params);
                        StatisticsReporter.reportClick("11000091", "资讯模块-频道页-" + channelModel.channel_id,
                                "", params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("11000097", StatKeys.topicPagePrefix + channelModel.channel_id,
                                "", params, context);
                    }
                } else {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        addExperimentParams(channelModel.experiment, params);
                        StatisticsReporter.reportExposureWithParams("11000103", "资讯模块-频道页-" + channelModel.channel_id,
                                "", params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("11000108", StatKeys.topicPagePrefix + channelModel.channel_id,
                                "", params, context);
                    }
                }
                break;


            case 2:
                if (isClick) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        addExperimentParams(channelModel.experiment, params);
                        StatisticsReporter.reportClick("11000092", "资讯模块-频道页-" + channelModel.channel_id,
                                "", params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("11000098", StatKeys.topicPagePrefix + channelModel.channel_id,
                                "", params, context);
                    }
                } else {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        addExperimentParams(channelModel.experiment, params);
                        StatisticsReporter.reportExposureWithParams("11000104", "资讯模块-频道页-" + channelModel.channel_id,
                                "", params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("11000109", StatKeys.topicPagePrefix + channelModel.channel_id,
                                "", params, context);
                    }
                }
                break;

            case 3:
                // Type 3 sends params holding only matchid, because the extras and eleid were
                // skipped above.
                if (isClick) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("11000093", "资讯模块-频道页-" + channelModel.channel_id,
                                "", params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("11000099", StatKeys.topicPagePrefix + channelModel.channel_id,
                                "", params, context);
                    }
                } else {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("11000105", "资讯模块-频道页-" + channelModel.channel_id,
                                "", params, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportExposureWithParams("11000110", StatKeys.topicPagePrefix + channelModel.channel_id,
                                "", params, context);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 楼层模块上报
     *
     * @param floorIndex
     * @param bean
     * @param isClick
     * @param context
     */
    public static void trackFloorItem(int floorIndex, InfoItemFloorModel.FloorData bean, boolean isClick,
                                      ChannelModel channelModel, Context context) {
        // Unlike the other trackers, this one takes the ChannelModel directly and uses no params
        // map. A null bean or channel, or an empty channel type, sends nothing.
        if (bean == null || channelModel == null || TextUtils.isEmpty(channelModel.onMdChannelType)) {
            return;
        }

        if (isClick) {
            if ("主题".equals(channelModel.onMdChannelType)) {
                // The value argument joins the floor index and the floor name, so index 2 with
                // name "NBA" gives "2_NBA".
                Analytics.sendClickByVdid("10000176", (StatKeys.topicPagePrefix + channelModel.channel_id), floorIndex + "_" + bean.getName(), context);
            } else if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                Analytics.sendClickByVdid("10000143", "资讯模块-频道页-" + channelModel.channel_id, floorIndex + "_" + bean.getName(), context);
            }
        } else {
            // Exposures mirror clicks with separate codes for topic and home-list channels.
            if ("主题".equals(channelModel.onMdChannelType)) {
                Analytics.sendExposureByVdid("10000114", StatKeys.topicPagePrefix + channelModel.channel_id, floorIndex + "_" + bean.getName(), context);
            } else if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                Analytics.sendExposureByVdid("10000101", "资讯模块-频道页-" + channelModel.channel_id, floorIndex + "_" + bean.getName(), context);
            }
        }

    }

    /**
     * banner上报
     *
     * @param subLeader
     * @param position
     * @param params
     * @param context
     */
    public static void trackBannerItem(InfoItemBannerSubBaseModel subLeader, int position,
                                       Map<String, String> params, Context context) {
        // A null banner model returns before params is touched.
        if (subLeader == null) {
            return;
        }

        ChannelModel channelModel = subLeader.getChannelModel();
        // Only null is rejected here. An empty channel type still reaches the switch, where the ad
        // case ignores the channel and the other cases match no branch.
        if (channelModel == null) {
            return;
        }

        // Cleared up front, though only the case shared by 12291 and 12292 writes into it.
        params.clear();
        // The banner item type chooses the path. Both the case value and the instanceof check must
        // match, or nothing is sent.
        switch (subLeader.getBannerItemType()) {
            case 12289:
                if (subLeader instanceof InfoItemAdModel) {
                    InfoItemAdModel adModel = (InfoItemAdModel) subLeader;
                    // Ad banners go to AdMonitor.expose with the ad's start and monitor values,
                    // whatever the channel type and with no page name.
                    AdMonitor.expose(context, adModel.getStart(), adModel.getsDKmonitor());
                }
                break;
            case 12290:
                if (subLeader instanceof InfoItemBannerSubModel) {
                    InfoItemBannerSubModel model = (InfoItemBannerSubModel) subLeader;
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        // position comes from the caller rather than the model, and the slot
                        // before it is passed as "".
                        Analytics.sendExposureWithElement("10000003", "资讯模块-频道页-" + channelModel.channel_id,
                                model.getAdvTitle(), "", position, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        Analytics.sendExposureWithElement("10000112", StatKeys.topicPagePrefix + channelModel.channel_id,
                                model.getAdvTitle(), "", position, context);
                    }
                }
                break;
            case 12291:
            // These two case values share one path. matchid and programid come from the banner
            // model when non-empty, and only home-list channels send them.
            case 12292:
                if (subLeader instanceof InfoItemBannerSubModel) {
                    InfoItemBannerSubModel model = (InfoItemBannerSubModel) subLeader;
                    if (!TextUtils.isEmpty(model.getMatchitemId())) {
                        params.put("matchid", model.getMatchitemId());
                    }
                    if (!TextUtils.isEmpty(model.getMatchitemShowId())) {
                        params.put("programid", model.getMatchitemShowId());
                    }
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsHelper.sendEventWithParams(context, "11000047", "资讯模块-频道页-" + channelModel.channel_id, params);
                    }
                }
                break;
            default:
                break;
        }
    }

}
