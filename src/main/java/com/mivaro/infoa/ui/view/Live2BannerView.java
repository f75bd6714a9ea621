/*
 * Binds one match banner item to a cover image, a name and a status label, and lets the banner ask
 * it for a playable video. setMatchData stores the item that both the click handler and getVideo
 * read later, so a null item makes taps do nothing and getVideo return null. The status comes from
 * InfoMatchPlayStatusUtil; only its live state shows the status block and yields a live stream.
 */
package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.modebase.InfoItemModelBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchBannerItem;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoMatchPlayStatusUtil;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.pp.sports.utils.ClickUtils;

/**
 * The banner page of a match without two teams (a race, a show): its cover, its name and its
 * state; a tap opens the programme, or else the match.
 */
public class Live2BannerView extends RelativeLayout implements CustomBanner.VideoItemProvider {

    private ImageView coverImage;
    private TextView matchDesView;
    private TextView statusView;
    private View statusContent;
    private InfoItemModelMatchBannerItem matchItem;

    public Live2BannerView(Context context) {
        this(context, null);
    }

    public Live2BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attach set, so the returned view is this layout itself and the click
        // listener covers the whole banner.
        View rootView = LayoutInflater.from(context).inflate(R.layout.info_view_live_banner2, this, true);
        coverImage = (ImageView) rootView.findViewById(R.id.iv_banner_cover);
        matchDesView = (TextView) rootView.findViewById(R.id.tv_live_match_des);
        statusView = (TextView) rootView.findViewById(R.id.tv_live_status);
        statusContent = rootView.findViewById(R.id.rl_live_status_content);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored before data is bound and when ClickUtils reports a fast repeat.
                if (matchItem == null || ClickUtils.isFastClick()) {
                    return;
                }
                // A programme show id with an action wins; otherwise the match id opens the match
                // detail page; with neither, the tap does nothing.
                if (!TextUtils.isEmpty(matchItem.getMatchitemShowId()) && matchItem.getAction() != null) {
                    SchemeRouter.route(matchItem.getAction().link, getContext(), "native", false);
                } else if (!TextUtils.isEmpty(matchItem.getMatchitemId())) {
                    SchemeRouter.route("pptvsports://page/live/matchdetail/?match_id=" + matchItem.getMatchitemId(), getContext(), "native", false);
                }
            }
        });
    }

    public void setMatchData(InfoItemModelMatchBannerItem matchItem, int position) {
        this.matchItem = matchItem;
        if (matchItem == null) {
            return;
        }
        // The image URL gets a size format appended, and a holder drawable is passed in.
        ImageLoadHelper.loadGifOrImage(getContext(), coverImage, ImageUrlUtils.appendFormat(matchItem.getAdvImgUrl(), "750w_1l"), R.drawable.img_banner_holder);
        matchDesView.setText(matchItem.getMatchitemShowName());
        // Hidden on each bind so a recycled banner does not keep the live block; only case 3 shows
        // it again.
        statusContent.setVisibility(GONE);
        switch (InfoMatchPlayStatusUtil.getPlayStatusSimple(matchItem)) {
            case 1:
                // Case 1 picks the collection label when isBestVedioFlag is set, else the finish
                // label. Any state other than 1, 2, 3 and 5 leaves the label text as it was.
                statusView.setText(matchItem.isBestVedioFlag() ? R.string.match_collection : R.string.play_status_finish);
                break;
            case 2:
                statusView.setText(R.string.match_collection);
                break;
            case 3:
                statusView.setText("直播中");
                statusContent.setVisibility(VISIBLE);
                break;
            case 5:
                statusView.setText(R.string.play_status_unstart);
                break;
            default:
                break;
        }
    }

    /** A live match gives its live stream to the banner's player; any other state has no video. */
    @Override
    public VideoModel getVideo() {
        if (matchItem == null || InfoMatchPlayStatusUtil.getPlayStatusSimple(matchItem) != 3) {
            return null;
        }
        // The section id is the programme show id and the video id is the item's cid.
        VideoModel video = new VideoModel();
        video.isLive = true;
        video.sectionId = matchItem.getMatchitemShowId();
        video.videoId = matchItem.getCid();
        return video;
    }

    @Override
    public InfoItemModelBannerItem getItem() {
        return matchItem;
    }
}
