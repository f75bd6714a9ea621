/*
 * Header for an image-text detail screen. After inflation it finds its child views, sets up the
 * embedded web view (high render priority, network images blocked, DOM storage on) and hides every
 * section. Callers then call bindData, which binds the ads and shows the labels, praise bar, up to
 * three recommendations and the subject link when they have content. The web view stays hidden
 * until showWebView is called; loadUrl only starts loading. Images can be unblocked later with
 * setBlockNetworkImage, and destroy tears the web view down. The stored context is cast to
 * Activity for ad orientation, so it must be an Activity.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.adapter.InfoLabelFlowAdapter;
import com.mivaro.infoa.info_detail.utils.CommentCountFormatter;
import com.mivaro.infoa.info_detail.entity.InfoDetailEntity;
import com.mivaro.infoa.info_detail.entity.InfoLabelEntity;
import com.mivaro.infoa.info_detail.entity.InfoRelativeEntity;
import com.mivaro.infoa.info_detail.entity.InfoUserRelatedEntity;
import com.mivaro.sports.modulepublic.web.BaseWebView;
import com.mivaro.statistics.tools.SNInstrumentation;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class InfoImageTextDetailHeadView extends LinearLayout {

    /**
     * 广告轮播图
     */
    private InfoDetailAdBannerView adBannerView;

    /**
     * 详情webView
     */
    private InfoDetailWebView webView;

    /**
     * 相关球队
     */
    private TagFlowLayout relativeTeamsLayout;

    /**
     * 点赞分享
     */
    private InfoPraiseAndShareView praiseAndShareView;

    /**
     * 相关推荐
     */
    private InfoViewRecommend recommendView;

    /**
     * 更多专题
     */
    private TextView moreSubjectText;

    /**
     * 图文广告
     */
    private InfoDetailAdTextImageView textImageAdView;
    /**
     * Rebuilt on each setLabels call that has a non-empty label list; otherwise the previous
     * adapter stays attached.
     */
    private InfoLabelFlowAdapter labelAdapter;
    /**
     * Cast to Activity in setAdBanner and setTextImageAd, so a non-Activity context throws
     * ClassCastException there.
     */
    private Context context;

    /**
     * Layout-inflation constructor; passes 0 as the default style.
     */
    public InfoImageTextDetailHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoImageTextDetailHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        // Child views exist only once inflation finishes, so lookups happen here. Every public
        // method below uses these fields and must not be called before inflation.
        super.onFinishInflate();
        adBannerView = (InfoDetailAdBannerView) findViewById(R.id.info_detail_ad_banner_view);
        webView = (InfoDetailWebView) findViewById(R.id.info_detail_webview);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images start blocked; setBlockNetworkImage(false) lifts the block once the
        // caller is ready.
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Not focusable, so the web view does not take focus from the surrounding layout.
        webView.setFocusable(false);
        relativeTeamsLayout = (TagFlowLayout) findViewById(R.id.relative_teams_layout);
        praiseAndShareView = (InfoPraiseAndShareView) findViewById(R.id.info_view_praise_share);
        recommendView = (InfoViewRecommend) findViewById(R.id.info_view_recommend);
        moreSubjectText = (TextView) findViewById(R.id.tv_more_subject);
        textImageAdView = (InfoDetailAdTextImageView) findViewById(R.id.info_detail_ad_text_image_view);


        // Every section starts GONE; the bind steps make a section visible only when it has data,
        // so an empty section stays hidden.
        adBannerView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        relativeTeamsLayout.setVisibility(View.GONE);
        praiseAndShareView.setVisibility(View.GONE);
        moreSubjectText.setVisibility(View.GONE);
        recommendView.setVisibility(View.GONE);
        textImageAdView.setVisibility(View.GONE);
    }

    /**
     * 设置webview的listener
     *
     * @param wvLoadListener webview回调监听
     */
    public void setWebViewLoadListener(BaseWebView.WebViewLoadListener wvLoadListener) {
        webView.setWvLoadListener(wvLoadListener);
    }

    /**
     * web加载url
     *
     * @param webUrl 网络链接
     */
    public void loadUrl(String webUrl) {
        // Loading does not change visibility; showWebView must be called separately to reveal the
        // page.
        webView.loadTrimmedUrl(webUrl);
    }

    /**
     * 显示html网页
     */
    public void showWebView() {
        webView.setVisibility(VISIBLE);
    }

    /***
     * 设置数据
     *
     * @param entity        资讯详情实体
     * @param recomendBeans 相关咨询
     */
    public void bindData(InfoDetailEntity entity, List<InfoRelativeEntity> recomendBeans, AdDetailResult headerBannerBean,
                         AdDetailResult holderBean) {
        // If the entity is null the whole bind is skipped, including the ad and recommendation
        // steps that do not read it.
        if (entity != null) {
            setAdBanner( headerBannerBean);
            setLabels(entity);
            setPraiseAndShare(entity.getLikeNum());
            setRecommendData(recomendBeans, holderBean);
            setMore(entity);
            setTextImageAd( holderBean);
        }
    }

    /**
     * 设置广告轮播条
     */
    private void setAdBanner(AdDetailResult headerBannerBean) {
        adBannerView.bindAd(headerBannerBean, ((Activity) context).getRequestedOrientation());
    }

    private void setLabels(InfoDetailEntity entity) {
        if (entity != null) {
            List<InfoLabelEntity> labelBeans = entity.getLabelBeanList();
            // An empty or missing label list leaves the team layout GONE.
            if (!CommentCountFormatter.isEmpty(labelBeans)) {
                relativeTeamsLayout.setVisibility(View.VISIBLE);
                labelAdapter = new InfoLabelFlowAdapter(labelBeans, context);
                relativeTeamsLayout.setAdapter(labelAdapter);
            }
        }
    }

    private void setPraiseAndShare(int likeNum) {
        praiseAndShareView.setPraiseNum(likeNum);
        // The praise bar is shown unconditionally, even when the like count is 0.
        praiseAndShareView.setVisibility(View.VISIBLE);
    }

    /**
     * 结果绑定
     *
     * @param userRelatedResult
     */
    public void setUserRelatedResult(InfoUserRelatedEntity userRelatedResult) {
        // userRelatedResult must be non-null; only its likeFlag is read.
        praiseAndShareView.setPraiseState(userRelatedResult.likeFlag, false);
    }

    public void updatePraiseCount(int count) {
        praiseAndShareView.setPraiseNum(count);
    }

    private void setRecommendData(List<InfoRelativeEntity> recomendBeans, AdDetailResult holderBean) {
        if (CommentCountFormatter.isNotEmpty(recomendBeans)) {
            ArrayList<InfoRelativeEntity> topThree = new ArrayList<>();
            // Copies at most the first three items. For example, 5 items yield indices 0 to 2, and
            // 2 items yield both.
            for (int i = 0; i < recomendBeans.size() && i != 3; i++) {
                topThree.add(recomendBeans.get(i));
            }
            recommendView.setVisibility(View.VISIBLE);
            // Type 1 is used for a single item and type 2 for two or three items.
            int type = topThree.size() == 1 ? 1 : 2;
            recommendView.setRecommendData(topThree,holderBean,type,"","","","","");
        }
    }

    private void setMore(final InfoDetailEntity entity) {
        // Shown only when the subject name has text, which fills the template "查看更多「%s」文章>". The
        // click listener captures this entity.
        if (entity != null && CommentCountFormatter.hasText(entity.getSubjectName())) {
            moreSubjectText.setVisibility(View.VISIBLE);
            String format = "查看更多「%s」文章>";
            String tips = String.format(format, entity.getSubjectName());
            moreSubjectText.setText(tips);
            moreSubjectText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubject(entity.getSubjectId(), entity.getSubjectType());
                }
            });
        }
    }

    private void openSubject(long subjectId, int subjectType) {
    }

    private void setTextImageAd(AdDetailResult holderBean) {
        textImageAdView.bindAd(holderBean, ((Activity) context).getRequestedOrientation());
    }

    /**
     * 点赞的回调
     *
     * @param listener
     */
    public void setPraiseAndShareListener(InfoPraiseAndShareView.OnPraiseAndShareListener listener) {
        praiseAndShareView.setPraiseAndShareListener(listener);
    }

    /**
     * 销毁webview
     */
    public void destroy() {
        // Teardown errors are caught and printed, so quitWebView below still runs. Loading
        // about:blank replaces the current page before memory is freed.
        try {
            if (webView != null) {
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadUrl("about:blank");
                webView.freeMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SNInstrumentation.quitWebView(webView);
    }

    /**
     * Lets the caller switch network image loading back on (false) or off (true) after setup.
     */
    public void setBlockNetworkImage(boolean blockNetworkImage) {
        webView.getSettings().setBlockNetworkImage(blockNetworkImage);
    }
}
