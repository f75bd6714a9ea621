/*
 * Builds and reports a share statistics event with code 10000003 for one piece of content shared
 * to a social channel. The constructors turn empty inputs into empty strings and chain down to the
 * twelve-argument one. setContentId may then override which id is reported. share picks the
 * channel label from the share media, assembles a #@#-separated info string and hands it to
 * reportShareEvent, which picks the page label by content type; types without a fixed label fall
 * through to a parameter map held in a field and cleared after each send.
 */
package com.mivaro.infoa.view.stat;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class ShareTracker {

    private SHARE_MEDIA shareMedia;

    public String contentType;
    public String contentCode;
    public Context context;
    public String isRmValue;
    public String amvValue;
    public String videoId;
    public String shareLocation;
    public String channelId;

    /**
     * False means share() reports contentCode as the content id. setContentId with true makes it
     * use the stored contentId instead and also switches the type 4 label to contentCode.
     */
    private boolean useContentId = false;
    private String contentId;
    private Map<String, String> params = new HashMap<>();
    /**
     * Filled by share() just before reportShareEvent, which copies it into the map under
     * share_channel.
     */
    private String shareChannel = "";
    private String modId;

    public ShareTracker(SHARE_MEDIA shareMedia, String contentType, String contentCode, Context context, int isRmFlag, String amvValue, String videoId, String shareLocation, String channelId, String modId, String modId2, String extra) {
        super();
        this.shareMedia = shareMedia;
        this.contentType = contentType;
        this.contentCode = TextUtils.isEmpty(contentCode) ? "" : contentCode;
        this.context = context;
        // Zero means no flag and becomes an empty string. Any other value is kept as its decimal
        // text, so 1 becomes "1".
        this.isRmValue = isRmFlag == 0 ? "" : isRmFlag + "";
        this.amvValue = TextUtils.isEmpty(amvValue) ? "" : amvValue;
        this.videoId = videoId;
        if (TextUtils.isEmpty(videoId)) {
            this.videoId = "";
        }
        this.shareLocation = shareLocation;
        this.channelId = channelId;
        if(TextUtils.isEmpty(channelId)){
            this.channelId = "";
        }
        // The stored modId comes from the modId2 argument and is blank for type 5. A caller's
        // modId reaches it through the chained constructors: the nine-argument form passes it as
        // the last argument of the ten-argument form, which passes an empty string and then that
        // value as modId and modId2.
        this.modId = "5".equals(contentType) ? "" : modId2;
        this.useContentId = false;
    }

    public ShareTracker(SHARE_MEDIA shareMedia, String contentType, String contentCode, Context context, int isRmFlag, String amvValue, String videoId, String shareLocation, String modId) {
        this(shareMedia, contentType, contentCode, context, isRmFlag, amvValue, videoId, shareLocation, "", modId);
    }

    public ShareTracker(SHARE_MEDIA shareMedia, String contentType, String contentCode, Context context, int isRmFlag, String amvValue, String videoId, String shareLocation, String channelId, String modId) {
        this(shareMedia, contentType, contentCode, context, isRmFlag, amvValue, videoId, shareLocation, channelId, "", modId);
    }

    public ShareTracker(SHARE_MEDIA shareMedia, String contentType, String contentCode, Context context, int isRmFlag, String amvValue, String videoId, String shareLocation, String channelId, String modId, String modId2) {
        this(shareMedia, contentType, contentCode, context, isRmFlag, amvValue, videoId, shareLocation, channelId, modId, modId2, "");
    }

    /**
     * Call before share(). With flag false, share() replaces the given id with contentCode when it
     * runs.
     */
    public void setContentId(String contentId, boolean flag) {
        this.contentId = contentId;
        this.useContentId = flag;
    }

    public void share() {
        String modIdContent = "";
        if (!TextUtils.isEmpty(modId)) {
            modIdContent = "#@#modid=" + modId;
        }
        // Without setContentId(…, true) the reported id is contentCode. A null or empty result is
        // written as an empty string.
        if (!useContentId) {
            contentId = contentCode;
        }
        if (TextUtils.isEmpty(contentId)) {
            contentId = "";
        }
        // Only SINA, WEIXIN_CIRCLE and WEIXIN are reported; any other media sends nothing. The
        // info string joins key=value pairs with #@#, e.g.
        // share_channel=weixin#@#contentID=42#@#videoID=#@#shareLocation=top#@#isRm=1#@#amv=. The
        // modid pair is added only when modId is not empty, and a null shareLocation appears as
        // the text null.
        if (SHARE_MEDIA.SINA.equals(shareMedia)) {
            shareChannel = StatKeys.weiboLabel;
            reportShareEvent("share_channel=" + StatKeys.weiboLabel + "#@#contentID="
                    + contentId + "#@#videoID=" + videoId + "#@#shareLocation=" + shareLocation
                    + "#@#isRm=" + isRmValue + "#@#amv=" + amvValue + modIdContent);
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(shareMedia)) {
            shareChannel = StatKeys.pengyouquanLabel;
            reportShareEvent("share_channel=" + StatKeys.pengyouquanLabel + "#@#contentID="
                    + contentId + "#@#videoID=" + videoId + "#@#shareLocation=" + shareLocation
                    + "#@#isRm=" + isRmValue + "#@#amv=" + amvValue + modIdContent);
        } else if (SHARE_MEDIA.WEIXIN.equals(shareMedia)) {
            shareChannel = StatKeys.weixinLabel;
            reportShareEvent("share_channel=" + StatKeys.weixinLabel + "#@#contentID="
                    + contentId + "#@#videoID=" + videoId + "#@#shareLocation=" + shareLocation
                    + "#@#isRm=" + isRmValue + "#@#amv=" + amvValue + modIdContent);
        }
    }

    private void reportShareEvent(String shareInfo) {
        if ("1".equals(contentType)) {
            StatisticsReporter.reportCustomEvent("10000003",
                    StatKeys.graphicDetailPrefix + contentCode,
                    shareInfo, context);
        } else if ("2".equals(contentType)) {
            StatisticsReporter
                    .reportCustomEvent("10000003",
                            "资讯模块-资讯详情页-图集详情页-" + contentCode,
                            shareInfo, context);
        } else if ("3".equals(contentType)) {
            StatisticsReporter.reportCustomEvent("10000003",
                    StatKeys.vodDetailPrefix + contentCode,
                    shareInfo, context);
        } else if ("4".equals(contentType)) {
            // For type 4 the label ends in contentCode when setContentId turned on useContentId,
            // and in videoId otherwise.
            StatisticsReporter.reportCustomEvent("10000003",
                    StatKeys.vodPlayPagePrefix
                            + (useContentId ? contentCode : videoId),
                    shareInfo, context);
        } else if ("5".equals(contentType)) {
            StatisticsReporter.reportCustomEvent("10000003",
                    StatKeys.collectionVideoListPrefix, shareInfo, context);
        } else if ("10".equals(contentType)) {
            StatisticsReporter.reportCustomEvent("10000003",
                    StatKeys.shortVideoDetailPrefix
                            + contentCode,
                    shareInfo, context);
        } else if ("8".equals(contentType)) {
            StatisticsReporter.reportCustomEvent("10000003",
                    StatKeys.dailyReportDetailPrefix + contentCode,
                    shareInfo, context);
        } else if ("100".equals(contentType)) {
            // this type is not reported
        } else if ("105".equals(contentType)) {
            StatisticsReporter.reportCustomEvent("10000003",
                    StatKeys.channelPagePrefix + channelId, shareInfo, context);
        } else if ("102".equals(contentType)) {
            StatisticsReporter.reportCustomEvent("10000003",
                    StatKeys.worldCupVideoListPage, shareInfo, context);
        } else if ("16".equals(contentType)) {
            StatisticsReporter.reportCustomEvent("10000003",
                    StatKeys.selfProducedProgramDetailPrefix, shareInfo, context);
        } else if ("19".equals(contentType)) {
            StatisticsReporter.reportCustomEvent("10000003",
                    StatKeys.matchVideoPagePrefix, shareInfo, context);
        } else {
            // Types without a fixed label send a key map instead. Only 101, 21 and 103 actually
            // send; any other type builds the map and drops it.
            params.put("share_channel", shareChannel);
            if (!TextUtils.isEmpty(contentCode)) {
                // Keyed contentID. It is added when contentCode is non-empty, with the value that
                // share() resolved into contentId.
                params.put(StatKeys.contentIdAltKey, contentId);
            }
            if (!TextUtils.isEmpty(videoId)) {
                params.put(StatKeys.videoIdKey, videoId);
            }
            if(!TextUtils.isEmpty(shareLocation)){
                params.put("shareLocation", shareLocation);
            }
            // Type 21 leaves out isRm and amv.
            if (!"21".equals(contentType)) {
                if (!TextUtils.isEmpty(isRmValue)) {
                    params.put("isRm", isRmValue);
                }
                if (!TextUtils.isEmpty(amvValue)) {
                    params.put("amv", amvValue);
                }
            }
            if ("101".equals(contentType)) {
                StatisticsReporter.reportCustomEventWithParams("10000003",
                        "资讯模块-短视频-列表页", params, context);
            } else if ("21".equals(contentType)) {
                StatisticsReporter.reportCustomEventWithParams("10000003",
                        StatKeys.highlightVideoListPage, params, context);
            } else if ("103".equals(contentType)) {
                // The match id is read from the static MatchInfoHolder.matchId at send time and
                // added only when non-empty.
                if (!TextUtils.isEmpty(MatchInfoHolder.matchId)) {
                    params.put(StatKeys.matchIdKey, MatchInfoHolder.matchId);
                }
                StatisticsReporter
                        .reportCustomEventWithParams("10000003",
                                StatKeys.matchVideoListPrefix, params, context);
            }
            // The map is a field, so it is cleared after each send to keep one share's keys out of
            // the next.
            params.clear();
        }
    }

}
