/*
 * Shows one fixed-position ad image, opens its action link on tap and sends exposure and click
 * statistics. setData loads the image and reports an exposure at once. Taps are ignored until
 * setData has supplied data. Both report methods choose an event code from the ad's jump type
 * (1–9) and whether its channel is a theme channel, add an id taken from the jump URL to the
 * shared statParams map, and clear the map afterwards.
 */
package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelAd;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.util.Map;

public class AdFixedPositionView extends RelativeLayout {

    private Context context;
    private ImageView adImage;
    /**
     * Null until setData gets a non-null ad; the click handler checks it before routing.
     */
    private InfoItemModelAd adData;
    /**
     * A single map reused by both report methods; each fills it and then clears it so keys from
     * one report are not sent with the next.
     */
    private Map<String, String> statParams = new ArrayMap<>();

    public AdFixedPositionView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public AdFixedPositionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * A null argument is ignored and leaves the previous ad in place; each non-null call loads the
     * image and reports an exposure again.
     */
    public void setData(InfoItemModelAd adData) {
        if (adData != null) {
            this.adData = adData;
            String advImgUrl = this.adData.getAdvImgUrl();
            // Loads the image with the "750w_1l" format, uses Glide's SOURCE disk-cache strategy
            // and passes the same holder drawable for both drawable arguments.
            ImageLoadHelper.loadImageWithListener(context, advImgUrl, "750w_1l", 1, 2,
                    R.drawable.img_fixed_holder, R.drawable.img_fixed_holder, DiskCacheStrategy.SOURCE, adImage, "");
            reportExposure();
        }
    }

    /**
     * Inflates the layout into this view and attaches the one click listener, which reads adData
     * only when a tap happens.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.info_item_view_fixed_position_ad, AdFixedPositionView.this, true);
        adImage = (ImageView) view.findViewById(R.id.ad_image);
        adImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick() || adData == null) return;
                SchemeRouter.route(adData.getAction().link, v.getContext(), adData.getAction().target, false);
                // The click is reported only after the link has been routed.
                reportClick();
            }
        });
    }

    /**
     * Reports an exposure. The event code comes from the jump type in pairs: theme channels use
     * one code and other channels another, for example type 2 gives 10000153 on a theme channel
     * and 10000143 otherwise.
     */
    private void reportExposure() {
        InfoItemModelBase.ChannelModel channelModel = adData.getChannelModel();
        // Without a channel model, channel id or channel type nothing is reported and statParams
        // is left untouched.
        if (channelModel == null || TextUtils.isEmpty(channelModel.channel_id) || TextUtils.isEmpty(channelModel.onMdChannelType))
            return;
        String channel_id = channelModel.channel_id;
        boolean isTheme = false;
        // A channel counts as a theme channel only when its type equals "主题" exactly; that choice
        // sets both the page name and the event code.
        if ("主题".equals(channelModel.onMdChannelType)) {
            isTheme = true;
        } else {
            isTheme = false;
        }

        // The element position is sent only when it is positive: position 3 adds eleid "3", and 0
        // or below adds nothing.
        if (adData.getPosition() > 0) {
            statParams.put("eleid", "" + adData.getPosition());
        }
        // Any jump type outside 1–9 matches no case, so nothing is reported, although the clear
        // below still runs.
        switch (adData.getAdvJumpType()) {
            case 1:
                statParams.put("programid", adData.getAdvJumpUrl());
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportExposureWithParams("10000158", CommonConstants.THEME_PAGE_PREFIX + channel_id, adData
                            .getAdvJumpUrl(), statParams, context);
                } else {
                    // The page name for other channels is this prefix plus the channel id, so
                    // channel "12" gives "资讯模块-频道页-12".
                    StatisticsReporter.reportExposureWithParams("10000148", "资讯模块-频道页-" + channel_id, adData
                            .getAdvJumpUrl(), statParams, context);
                }
                break;
            case 2: //文章
                statParams.put("newsid", adData.getAdvJumpUrl());
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportExposureWithParams("10000153", CommonConstants.THEME_PAGE_PREFIX + channel_id, adData
                            .getAdvJumpUrl(), statParams, context);
                } else {
                    StatisticsReporter.reportExposureWithParams("10000143", "资讯模块-频道页-" + channel_id, adData
                            .getAdvJumpUrl(), statParams, context);
                }
                break;
            case 3: //帖子
                // The post id is the second part of a two-part jump URL: "7,99" gives "99". Any
                // other shape, or a null URL, gives "".
                String postid = "";
                if (adData.getAdvJumpUrl() != null) {
                    String[] split = adData.getAdvJumpUrl().split(",");
                    if (split.length == 2) {
                        postid = split[1];
                    }
                }
                statParams.put("postid", postid);
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportExposureWithParams("10000155", CommonConstants.THEME_PAGE_PREFIX + channel_id, postid, statParams, context);
                } else {
                    StatisticsReporter.reportExposureWithParams("10000145", "资讯模块-频道页-" + channel_id, postid, statParams, context);
                }
                break;
            case 4: //俱乐部
                // The club id is the first part of a two-part jump URL ("7,99" gives "7"); any
                // other split keeps the whole URL, and a null URL gives "".
                String clubid = "";
                if (adData.getAdvJumpUrl() != null) {
                    String[] split = adData.getAdvJumpUrl().split(",");
                    if (split.length == 2) {
                        clubid = split[0];
                    } else {
                        clubid = adData.getAdvJumpUrl();
                    }
                }
                statParams.put("clubid", clubid);
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportExposureWithParams("10000154", CommonConstants.THEME_PAGE_PREFIX + channel_id, clubid, statParams, context);
                } else {
                    StatisticsReporter.reportExposureWithParams("10000144", "资讯模块-频道页-" + channel_id, clubid, statParams, context);
                }
                break;
            case 5://视频
                statParams.put("videoid", adData.getAdvJumpUrl());
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportExposureWithParams("10000156", CommonConstants.THEME_PAGE_PREFIX + channel_id, adData.getAdvJumpUrl(), statParams,
                            context);
                } else {
                    StatisticsReporter.reportExposureWithParams("10000146", "资讯模块-频道页-" + channel_id, adData.getAdvJumpUrl(), statParams,
                            context);
                }
                break;
            case 6: //专题
                statParams.put("subjectid", adData.getAdvJumpUrl());
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportExposureWithParams("10000159", CommonConstants.THEME_PAGE_PREFIX + channel_id, adData.getAdvJumpUrl(), statParams,
                            context);
                } else {
                    StatisticsReporter.reportExposureWithParams("10000149", "资讯模块-频道页-" + channel_id, adData.getAdvJumpUrl(), statParams,
                            context);
                }
                break;
            // Types 7 and 8 add no id parameter and pass an empty object id.
            case 7:
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportExposureWithParams("10000160", CommonConstants.THEME_PAGE_PREFIX + channel_id, "", statParams, context);
                } else {
                    StatisticsReporter.reportExposureWithParams("10000150", "资讯模块-频道页-" + channel_id, "", statParams, context);
                }
                break;
            case 8:
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportExposureWithParams("10000161", CommonConstants.THEME_PAGE_PREFIX + channel_id, "", statParams, context);
                } else {
                    StatisticsReporter.reportExposureWithParams("10000151", "资讯模块-频道页-" + channel_id, "", statParams, context);
                }
                break;
            case 9: // 合辑视频
                statParams.put("collectid", adData.getAdvJumpUrl());
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportExposureWithParams("10000157", CommonConstants.THEME_PAGE_PREFIX + channel_id, adData.getAdvJumpUrl(), statParams,
                            context);
                } else {
                    StatisticsReporter.reportExposureWithParams("10000147", "资讯模块-频道页-" + channel_id, adData.getAdvJumpUrl(), statParams,
                            context);
                }
                break;
        }
        // Clearing the shared map here keeps the keys from this report out of the next one.
        statParams.clear();
    }

    /**
     * Mirrors reportExposure with the click event codes, for example type 2 gives 10000241 on a
     * theme channel and 10000232 otherwise. For non-theme channels it can also send one extra
     * event first.
     */
    private void reportClick() {
        InfoItemModelBase.ChannelModel channelModel = adData.getChannelModel();
        if (channelModel == null || TextUtils.isEmpty(channelModel.channel_id) || TextUtils.isEmpty(channelModel.onMdChannelType))
            return;
        String channel_id = channelModel.channel_id;
        boolean isTheme = false;
        if ("主题".equals(channelModel.onMdChannelType)) {
            isTheme = true;
        } else {
            isTheme = false;
            Boolean aBoolean;
            // The extra event is considered only when the view lives in a MainInfoActivity.
            if (context instanceof MainInfoActivity) {
                // It fires only while refreshedChannels maps this channel to true; setting the
                // entry to false means later clicks skip it until something sets it back to true.
                if ((aBoolean = MainInfoActivity.refreshedChannels.get(channelModel.channel_id)) != null && aBoolean) {
                    MainInfoActivity.refreshedChannels.put(channelModel.channel_id, false);
                    Analytics.sendClickWithElement("10000349", "资讯模块-频道页-" + channelModel.channel_id, null, adData.modid, adData.getPosition(), context);
                }
            }
        }

        if (adData.getPosition() > 0) {
            statParams.put("eleid", "" + adData.getPosition());
        }

        // The jump-type branches match reportExposure: they add the same id keys and use the same
        // URL parsing, but call reportClick.
        switch (adData.getAdvJumpType()) {
            case 1:
                statParams.put("programid", adData.getAdvJumpUrl());
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportClick("10000246", CommonConstants.THEME_PAGE_PREFIX + channel_id, adData.getAdvJumpUrl(),
                            statParams, context);
                } else {
                    StatisticsReporter.reportClick("10000237", "资讯模块-频道页-" + channel_id, adData.getAdvJumpUrl(), statParams, context);
                }
                break;
            case 2:
                statParams.put("newsid", adData.getAdvJumpUrl());
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportClick("10000241", CommonConstants.THEME_PAGE_PREFIX + channel_id, adData.getAdvJumpUrl(),
                            statParams, context);
                } else {
                    StatisticsReporter.reportClick("10000232", "资讯模块-频道页-" + channel_id, adData.getAdvJumpUrl(), statParams, context);
                }
                break;
            case 3:
                // The same parsing as in reportExposure: only a two-part URL yields a post id,
                // taken from its second part.
                String postid = "";
                if (adData.getAdvJumpUrl() != null) {
                    String[] split = adData.getAdvJumpUrl().split(",");
                    if (split.length == 2) {
                        postid = split[1];
                    }
                }
                statParams.put("postid", postid);
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportClick("10000243", CommonConstants.THEME_PAGE_PREFIX + channel_id, postid, statParams, context);
                } else {
                    StatisticsReporter.reportClick("10000234", "资讯模块-频道页-" + channel_id, postid, statParams, context);
                }
                break;
            case 4:
                // The same rule as in reportExposure: a two-part URL gives its first part, and any
                // other non-null URL is used whole.
                String clubid = "";
                if (adData.getAdvJumpUrl() != null) {
                    String[] split = adData.getAdvJumpUrl().split(",");
                    if (split.length == 2) {
                        clubid = split[0];
                    } else {
                        clubid = adData.getAdvJumpUrl();
                    }
                }
                statParams.put("clubid", clubid);
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportClick("10000242", CommonConstants.THEME_PAGE_PREFIX + channel_id, clubid, statParams, context);
                } else {
                    StatisticsReporter.reportClick("10000233", "资讯模块-频道页-" + channel_id, clubid, statParams, context);
                }
                break;
            case 5://视频
                statParams.put("videoid", adData.getAdvJumpUrl());
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportClick("10000244", CommonConstants.THEME_PAGE_PREFIX + channel_id, adData.getAdvJumpUrl(), statParams,
                            context);
                } else {
                    StatisticsReporter.reportClick("10000235", "资讯模块-频道页-" + channel_id, adData.getAdvJumpUrl(), statParams,
                            context);
                }
                break;
            case 6: //专题
                statParams.put("subjectid", adData.getAdvJumpUrl());
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportClick("10000247", CommonConstants.THEME_PAGE_PREFIX + channel_id, adData.getAdvJumpUrl(), statParams,
                            context);
                } else {
                    StatisticsReporter.reportClick("10000238", "资讯模块-频道页-" + channel_id, adData.getAdvJumpUrl(), statParams,
                            context);
                }
                break;
            case 7:
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportClick("10000248", CommonConstants.THEME_PAGE_PREFIX + channel_id, "", statParams, context);
                } else {
                    StatisticsReporter.reportClick("10000239", "资讯模块-频道页-" + channel_id, "", statParams, context);
                }
                break;
            case 8:
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportClick("10000249", CommonConstants.THEME_PAGE_PREFIX + channel_id, "", statParams, context);
                } else {
                    StatisticsReporter.reportClick("10000240", "资讯模块-频道页-" + channel_id, "", statParams, context);
                }
                break;
            case 9: // 合辑视频
                statParams.put("collectid", adData.getAdvJumpUrl());
                if (isTheme) {
                    //主题
                    StatisticsReporter.reportClick("10000245", CommonConstants.THEME_PAGE_PREFIX + channel_id, adData.getAdvJumpUrl(), statParams,
                            context);
                } else {
                    StatisticsReporter.reportClick("10000236", "资讯模块-频道页-" + channel_id, adData.getAdvJumpUrl(), statParams,
                            context);
                }
                break;
        }
        // The shared map is cleared after every report, including for unmatched jump types.
        statParams.clear();
    }
}
