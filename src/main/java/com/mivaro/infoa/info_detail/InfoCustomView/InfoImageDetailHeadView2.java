/*
 * Second header of the photo-gallery detail page. It shows source text, label tags, like and
 * share, up to three recommendations, a link to more articles of the subject and a text-image ad.
 * onFinishInflate finds every child view and hides the optional sections, so the view must be
 * inflated from XML. setRelatedIds and setRecommendParams belong before setHeadDetail and
 * showRecommendList, because the label adapter and the recommendation list read the stored values
 * when those run. setHeadDetail fills labels, like count, the subject link and the source line
 * from one InfoDetailEntity.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.infoa.info_detail.adapter.InfoLabelFlowAdapter;
import com.mivaro.infoa.info_detail.entity.InfoDetailEntity;
import com.mivaro.infoa.info_detail.entity.InfoLabelEntity;
import com.mivaro.infoa.info_detail.entity.InfoRelativeEntity;
import com.mivaro.infoa.info_detail.entity.InfoUserRelatedEntity;
import com.mivaro.infoa.info_home.activity.InfoNewSubjectActivity;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.SpecialTopicActivity;
import com.mivaro.sports.modulepublic.analytics.Analytics;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集详情头布局，显示来源，球队信息，赞分享，推荐阅读，更多专题
 */
public class InfoImageDetailHeadView2 extends LinearLayout {

    private Context context;

    private TextView sourceView;

    private TagFlowLayout tagLayout;

    private InfoPraiseAndShareView praiseAndShareView;

    private InfoViewRecommend recommendView;

    private LinearLayout recommendLayout;

    private TextView moreSubjectView;

    private View dividerView;

    private InfoDetailAdTextImageView textImageAdView;

    private InfoLabelFlowAdapter labelAdapter;

    /**
     * Page id and type given by setRelatedIds. They are read by the label adapter, the
     * recommendation list and the subject-link click handler.
     */
    private String relatedId, relatedType;

    /**
     * Recommendation tracking values from setRecommendParams, passed unchanged to
     * setRecommendData.
     */
    private String recommendPosition, recommendModule, recommendExtra;

    public InfoImageDetailHeadView2(Context context) {
        this(context, null);
    }

    public InfoImageDetailHeadView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoImageDetailHeadView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoImageDetailHeadView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        sourceView = (TextView) findViewById(R.id.info_source);
        tagLayout = (TagFlowLayout) findViewById(R.id.relative_teams_layout);
        praiseAndShareView = (InfoPraiseAndShareView) findViewById(R.id.info_view_praise_share);
        recommendView = (InfoViewRecommend) findViewById(R.id.info_view_recommend);
        recommendLayout = (LinearLayout) findViewById(R.id.recommend_layout);
        moreSubjectView = (TextView) findViewById(R.id.tv_more_subject);
        dividerView = (View) findViewById(R.id.more_recommend_divide_line);
        textImageAdView = (InfoDetailAdTextImageView) findViewById(R.id.info_detail_ad_text_image_view);
        // Optional sections start hidden and are shown only when their data arrives; sourceView
        // and recommendLayout keep the visibility set in XML.
        tagLayout.setVisibility(GONE);
        praiseAndShareView.setVisibility(GONE);
        moreSubjectView.setVisibility(GONE);
        dividerView.setVisibility(GONE);
        textImageAdView.setVisibility(GONE);
    }

    public void setHeadDetail(InfoDetailEntity result) {
        // A null entity leaves the whole header unchanged.
        if (result != null) {
            setLabels(result);
            setPraiseAndShare(result.getLikeNum());
            setMore(result);
            setSourceInfo(result);
        }
    }

    private void setSourceInfo(InfoDetailEntity result) {
        // A non-empty resource URL is formatted into the source string resource, while an empty
        // one hides the line.
        if (!TextUtils.isEmpty(result.getResourceUrl())) {
            sourceView.setText(getContext().getString(R.string.info_with_picture_source_from, result.getResourceUrl()));
            sourceView.setVisibility(VISIBLE);
        } else {
            sourceView.setVisibility(GONE);
        }
    }

    private void setLabels(InfoDetailEntity result) {
        if (result != null) {
            List<InfoLabelEntity> dataList = result.getLabelBeanList();
            // An empty label list leaves the tag layout as it was. A non-empty list builds a fresh
            // adapter on each call, using the relatedId and relatedType current at that moment.
            if (!InfoCommonUtil.isEmptyCollection(dataList)) {
                tagLayout.setVisibility(VISIBLE);
                labelAdapter = new InfoLabelFlowAdapter(dataList, context);
                labelAdapter.setPageInfo(relatedId, relatedType);
                tagLayout.setAdapter(labelAdapter);
            }
        }
    }

    public void setRelatedIds(String id, String type) {
        relatedType = type;
        relatedId = id;
        // The recommend view receives type before id, the reverse of this method's parameter
        // order.
        if (recommendView != null) {
            recommendView.setChannelInfo(type, id);
        }
    }

    private void setPraiseAndShare(int likeNum) {
        // The section is shown for any like count, including zero.
        praiseAndShareView.setPraiseNum(likeNum);
        praiseAndShareView.setVisibility(VISIBLE);
    }

    /**
     * 是否已经点过赞
     */
    public void setUserRelatedResult(InfoUserRelatedEntity result) {
        // The entity is read directly, so result must not be null.
        praiseAndShareView.setPraiseState(result.likeFlag, false);
    }

    public void updatePraiseState(int likeNum) {
        praiseAndShareView.togglePraise(likeNum);
    }

    public void showRecommendList(List<InfoRelativeEntity> sourceList, AdDetailResult adResult) {
        // A null or empty list leaves the recommendation section unchanged.
        if (InfoCommonUtil.isNotEmptyCollection(sourceList)) {
            List<InfoRelativeEntity> targetList = new ArrayList<>();
            // Copies at most the first three entries, so five sources give three.
            for (int i = 0; i < sourceList.size(); i++) {
                if (i == 3) {
                    break;
                }
                targetList.add(sourceList.get(i));
            }
            // nextShowCount is 1 when exactly one entry is kept and 2 otherwise, so two or three
            // entries both give 2.
            int nextShowCount = 2;
            if (targetList.size() == 1) {
                nextShowCount = 1;
            }
            recommendView.setRecommendData(targetList, adResult, nextShowCount, relatedId, relatedType, recommendModule, recommendPosition,
                    recommendExtra);
            recommendLayout.setVisibility(VISIBLE);
        }
    }

    private void setMore(final InfoDetailEntity detailResultInfo) {
        // The link appears only with a non-empty subject name and a subject type other than 4 or
        // 6. Otherwise the hidden state from onFinishInflate stays.
        if (detailResultInfo != null && InfoCommonUtil.isNotEmptyText(detailResultInfo.getSubjectName())
                && detailResultInfo.getSubjectType() != 4 && detailResultInfo.getSubjectType() != 6) {
            moreSubjectView.setVisibility(VISIBLE);
            dividerView.setVisibility(VISIBLE);
            // A subject name X produces the text 查看更多「X」文章>.
            String moreText = String.format("查看更多「%s」文章>", detailResultInfo.getSubjectName());
            moreSubjectView.setText(moreText);
            moreSubjectView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.isFastClick()) {
                        // 数据埋点
                        if (relatedId.equals("")) {
                            Analytics.onEvent(context, "", "" + relatedType);
                        }
                        // The subject opens only after the fast-click check, so a double tap
                        // starts a single activity.
                        openSubject(detailResultInfo.getSubjectId(), detailResultInfo.getSubjectType());
                    }
                }
            });
        }

    }

    private void openSubject(long subjectId, int subjectType) {
        // A non-positive type or id does nothing.
        if (subjectType <= 0 || subjectId <= 0) {
            return;
        }
        switch (subjectType) {
            // Types 1, 2 and 5 open InfoNewSubjectActivity with the id and type as strings, and
            // type 3 opens SpecialTopicActivity with the id as channel_id. Any other type,
            // including 4 and 6 which setMore already excludes, does nothing.
            case 1:
            case 2:
            case 5:
                InfoNewSubjectActivity.start(context, subjectId + "", subjectType + "", "");
                break;
            case 3:
                Intent intent = new Intent(context, SpecialTopicActivity.class);
                intent.putExtra("channel_id", subjectId + "");
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void setTextImageAd(AdDetailResult result) {
        // The cast requires an Activity context; the requested orientation is passed as the ad
        // view's type argument.
        textImageAdView.bindAd(result, ((Activity) context).getRequestedOrientation());
    }

    public void setPraiseAndShareListener(InfoPraiseAndShareView.OnPraiseAndShareListener listener) {
        praiseAndShareView.setPraiseAndShareListener(listener);
    }

    /**
     * The values are only stored and take effect at the next showRecommendList call.
     */
    public void setRecommendParams(String module, String position, String extra) {
        recommendPosition = position;
        recommendModule = module;
        recommendExtra = extra;
    }
}
