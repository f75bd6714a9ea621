package com.mivaro.infoa.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.RelativeInfoEntity;
import com.mivaro.infoa.entity.VideoSetEntity;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.infoa.entity.result.ProgramDetailResult;
import com.mivaro.infoa.entity.result.VideoRelativeResult;
import com.mivaro.infoa.entity.result.VideoSetResult;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The header of the video detail pages and of the comment page: the picture-text header with the
 * video set, the programme terms, the related videos, the hot comments, and on the comment page
 * the commented comment alone.
 */
public class InfoImageTextHeadView extends InfoPictureTextHeadView {

    private CommentHotView hotView;
    private CommentFatherView fatherView;
    private RelatedInfosView relatedView;
    private HorizontalScrollViewForVideSet videoSetView;
    private TextView videoDescribeView;
    private BriefIntroduction introductionView;
    private String clickEventId;
    private String clickPagePrefix;
    private String clickContentId;
    private String sourceTag;
    private String videoId;

    public InfoImageTextHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hotView = (CommentHotView) findViewById(R.id.comment_hot_view);
        fatherView = (CommentFatherView) findViewById(R.id.comment_father_view);
        relatedView = (RelatedInfosView) findViewById(R.id.related_info_view);
        videoSetView = (HorizontalScrollViewForVideSet) findViewById(R.id.horizontal_video_list);
        videoDescribeView = (TextView) findViewById(R.id.video_describe);
        introductionView = (BriefIntroduction) findViewById(R.id.brief_introduction);
    }

    /**
     * The comment page shows only the comment that is replied to.
     */
    public void showCommentOnly() {
        // hideContent comes from InfoPictureTextHeadView.
        hideContent();
        hotView.setVisibility(GONE);
        fatherView.setVisibility(VISIBLE);
    }

    /**
     * mode 0 has replies listed below, mode 1 has none.
     */
    public void setCommentData(CommentEntity comment, String floor, boolean liked, int mode) {
        fatherView.setVisibility(VISIBLE);
        fatherView.setComment(comment, floor, liked, mode);
    }

    /**
     * The header's follow, praise and share taps, as the video pages name them.
     */
    public void setPraiseClickListener(final HeadActionListener listener) {
        // The header's callbacks are mapped to the video page's actions, not by name. Its praise
        // tap reports author attention, and its comment tap reports content praise.
        super.setPraiseClickListener(new PictureTextShareListener() {
            @Override
            public void onPraise() {
                listener.onAuthorAttention();
            }

            @Override
            public void onShareChannel(int shareChannel) {
                listener.onShareChannelClick(shareChannel);
            }

            @Override
            public void onCommentClick() {
                listener.onContentPraise();
            }
        });
    }

    /**
     * The click event sent when a share channel is tapped: its id, and the page, which is the
     * prefix followed by the content id.
     */
    public void setParams(String eventId, String pagePrefix, String contentId) {
        this.clickEventId = eventId;
        this.clickPagePrefix = pagePrefix;
        this.clickContentId = contentId;
    }

    /**
     * Same as setParams.
     */
    public void setStatisticsParams(String eventId, String pagePrefix, String contentId) {
        setParams(eventId, pagePrefix, contentId);
    }

    @Override
    public void onShareClick(int shareChannel) {
        super.onShareClick(shareChannel);
        // Nothing is sent until setParams gives an event id. The parent's share handling always
        // runs first. The page is a plain concatenation: prefix "video_" and id "42" give
        // "video_42".
        if (clickEventId != null) {
            Analytics.sendClickByVdid(clickEventId, clickPagePrefix + clickContentId, String.valueOf(shareChannel), getContext());
        }
    }

    /**
     * What the share buttons share: the content (or video set) id and its share type.
     */
    public void setShareParams(String contentId, int shareType, String sourceTag, String videoId) {
        // infoId and contentType are inherited fields used by the share buttons. sourceTag and
        // videoId are only stored here.
        this.infoId = contentId;
        this.contentType = shareType;
        this.sourceTag = sourceTag;
        this.videoId = videoId;
    }

    public void setCollectionInfo(String collectionId, int shareType, String sourceTag, String videoId) {
        // Same as setShareParams, with the video set id as the content id.
        setShareParams(collectionId, shareType, sourceTag, videoId);
    }

    /**
     * The ad of the page as a list item and as a banner; the images get the portrait size when the
     * page is held upright (orientation 1).
     */
    public void setAdData(AdDetailResult result, int orientation) {
        // The same ad result and orientation feed both the list item and the banner.
        showAdList(result, orientation);
        showAdFragment(result, orientation);
    }

    public void setCommentList(InfoCommentListResult result, OnClickListener allCommentsListener, com.mivaro.infoa.listener.PraiseClickListener praiseListener) {
        setCommentData(result, allCommentsListener, praiseListener, false);
    }

    /**
     * The like states of the hot comments, by comment id.
     */
    public void setCommentMap(Map<String, Boolean> likeMap, com.mivaro.infoa.listener.PraiseClickListener praiseListener) {
        // A null map changes nothing. Ids not in the map keep their state, and a null value counts
        // as not liked.
        if (likeMap == null) {
            return;
        }
        for (Map.Entry<String, Boolean> entry : likeMap.entrySet()) {
            hotView.setLiked(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
        }
    }

    /**
     * The videos of the set, the playing one selected and scrolled into view.
     */
    public void setVideoSet(String title, List<VideoSetEntity> videos, String videoId, String contentType, boolean portrait) {
        // A null or empty list hides the row and leaves the title view untouched.
        if (videos == null || videos.isEmpty()) {
            videoSetView.setVisibility(GONE);
            return;
        }
        int index = 0;
        // The last match wins, so with vids a, b, a and videoId a the index is 2. With no match,
        // the first video is selected.
        for (int i = 0; i < videos.size(); i++) {
            if (TextUtils.equals(videos.get(i).vid, videoId)) {
                index = i;
            }
        }
        videoSetView.setVisibility(VISIBLE);
        // Selected without play, so the listener is not called. The row scrolls only when portrait
        // is set.
        videoSetView.selectPosition(videos, index, false, portrait);
        // An empty title leaves the describe view as it was; it is not hidden.
        if (videoDescribeView != null && !TextUtils.isEmpty(title)) {
            videoDescribeView.setVisibility(VISIBLE);
            videoDescribeView.setText(title);
        }
    }

    public void setProgramTerms(String introduction, List<ProgramDetailResult.term> terms, int programId) {
        introductionView.setVisibility(VISIBLE);
        introductionView.bindIntroduction(introduction, terms);
    }

    /**
     * The related videos of a video, shown and handed back as related infos.
     */
    public List<RelativeInfoEntity> setRelativeInfos(List<VideoRelativeResult.ItemsBean> items, String contentType, RelatedInfosView.RelatedInfoClickListener listener) {
        // A null list gives an empty list, which is still shown and returned.
        List<RelativeInfoEntity> infos = new ArrayList<>();
        if (items != null) {
            for (VideoRelativeResult.ItemsBean item : items) {
                RelativeInfoEntity info = new RelativeInfoEntity();
                info.newsId = String.valueOf(item.id);
                info.title = item.title;
                // Related videos are marked with newsType 3; setVideoSetRelatives marks sets with
                // 5.
                info.newsType = 3;
                // Without extraData the cover stays unset.
                if (item.extraData != null) {
                    info.cover = item.extraData.videoPic;
                }
                infos.add(info);
            }
        }
        setRelativeInfoList(infos, contentType, listener);
        return infos;
    }

    public void setRelativeInfoList(List<RelativeInfoEntity> infos, String contentType, RelatedInfosView.RelatedInfoClickListener listener) {
        // Shown even when the list is empty.
        relatedView.setVisibility(VISIBLE);
        relatedView.setOnClickRelativeListener(listener);
        relatedView.showVideoInfos(infos, contentType);
    }

    /**
     * The other video sets, shown as related infos.
     */
    public void setVideoSetRelatives(List<VideoSetResult.VBean.VideoListBean.Playlink2Bean> sets, String contentType, RelatedInfosView.RelatedInfoClickListener listener) {
        List<RelativeInfoEntity> infos = new ArrayList<>();
        if (sets != null) {
            for (VideoSetResult.VBean.VideoListBean.Playlink2Bean set : sets) {
                RelativeInfoEntity info = new RelativeInfoEntity();
                info.newsId = set._attributes.id;
                info.title = set._attributes.title;
                info.cover = set._attributes.sloturl;
                info.newsType = 5;
                infos.add(info);
            }
        }
        setRelativeInfoList(infos, contentType, listener);
    }

    /**
     * Praise and attention on the comment page, the comment header's own praise.
     */
    public interface PraiseClickListener extends PictureTextShareListener {
    }

    /**
     * The follow, praise and share taps of the header on the video pages.
     */
    public interface HeadActionListener {
        void onContentPraise();

        void onAuthorAttention();

        void onShareChannelClick(int position);
    }
}
