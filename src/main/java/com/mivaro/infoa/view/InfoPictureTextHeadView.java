/*
 * Builds the header of an article detail screen: it inflates a layout holding a title, author
 * follow row, WebView body, source line, team label tags, praise/share bar, related items, hot
 * comments and two ad slots, then fills them from a QryInfoResult. The info type code passed to
 * setInfoData decides which parts are shown. The host must call setPraiseClickListener and
 * setPageFinishListener before clicks or loadContent, because the callbacks call those listeners
 * directly. While attached, the view is registered on RxBus and updates team follow flags from
 * follow-refresh events. Share clicks start ShareContentTask runs built from the fields stored by
 * setShareInfo and the infoType saved by setInfoData.
 */
package com.mivaro.infoa.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.LabelBean;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.entity.FollowData;
import com.mivaro.infoa.R;
import com.mivaro.infoa.base.BaseInfoRemarkActivity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.listener.PraiseClickListener;
import com.mivaro.infoa.logic.adapter.CommentAdapter;
import com.mivaro.infoa.logic.adapter.TeamLabelAdapter;
import com.mivaro.infoa.utils.AdUtils;
import com.mivaro.network.NetworkUtils;
import com.mivaro.sports.modulepublic.task.ShareContentTask;
import com.pp.sports.utils.DensityUtils;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.PerfLogger;
import com.mivaro.sports.modulepublic.web.BaseWebView;
import com.mivaro.sports.modulepublic.widget.ItemLabelView;
import com.mivaro.statistics.tools.SNInstrumentation;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class InfoPictureTextHeadView extends LinearLayout implements InfoOldPraiseAndShareView.PraiseAndShareListener, UserInfoAndAttentionView.AttentionListener {

    private static final String TAG = InfoPictureTextHeadView.class.getSimpleName();
    private View rootView;
    private BriefIntroduction briefIntroduction;
    private LinearLayout outerLayout;
    private TextView titleView;
    private UserInfoAndAttentionView attentionView;
    private WebviewForInformation webView;
    private TextView sourceView;
    private TagFlowLayout teamsLayout;
    private TeamLabelAdapter teamsAdapter;
    private InfoOldPraiseAndShareView praiseShareView;
    private RelatedInfosView relatedInfosView;
    private PictureTextShareListener praiseClickListener;
    private CommentHotView commentHotView;
    private CommentFatherView commentFatherView;
    private BaseInfoRemarkActivity.StateListener pageFinishListener;
    private LinearLayout adLayout;
    private Context context;
    private HorizontalScrollViewForVideSet videoList;
    private TextView videoDescribe;
    private FrameLayout adFragment;
    private ImageView adImageView;
    private ProgressBar progressBar;
    private int shareMode;
    private String infoType;
    public String infoId;
    public String shareUrl;
    public String shareTitle;
    public int contentType;
    /**
     * Set only by hideContent; once true, setInfoData no longer fills the title, labels or related
     * items.
     */
    private boolean contentHidden = false;
    private String pendingText = "";
    private String pendingTitle = "";
    private String pendingSource = "";
    /**
     * Aspect ratio used by adjustAdListImage: for a 1080 px screen the height is (1080 / 195) *
     * 100 ≈ 553.8, which is truncated to 553.
     */
    private double ratioWidth = 195;
    private double ratioHeight = 100;
    /**
     * Arguments passed to the page's setFollowRel function by syncFollowState.
     */
    private final String unfollowValue = "0";
    private final String followValue = "1";
    /**
     * These public flags are not assigned in this class; syncFollowState reads all three.
     */
    public boolean webLoaded = false;
    public boolean pageReady = false;
    public boolean followed = false;

    /**
     * The host receives these callbacks. onAttentionClick forwards to onPraise, onPraiseClick
     * forwards to onCommentClick, and onShareClick forwards to onShareChannel.
     */
    public interface PictureTextShareListener {

        void onPraise();

        void onShareChannel(int shareChannel);

        void onCommentClick();
    }

    public CommentFatherView getCommentFatherView() {
        return commentFatherView;
    }

    public InfoPictureTextHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InfoPictureTextHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * inflate is called with attachToRoot true, so rootView is this view itself. Registering this
     * view on the attention and praise/share children routes their clicks to onAttentionClick,
     * onPraiseClick and onShareClick.
     */
    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.info_picture_text_headview, this, true);
        briefIntroduction = (BriefIntroduction) rootView.findViewById(R.id.brief_introduction);
        outerLayout = (LinearLayout) rootView.findViewById(R.id.outer_layout);
        titleView = (TextView) rootView.findViewById(R.id.info_title);
        videoList = (HorizontalScrollViewForVideSet) rootView.findViewById(R.id.horizontal_video_list);
        attentionView = (UserInfoAndAttentionView) rootView.findViewById(R.id.userInfo_attention_view);
        attentionView.setAttentionListener(this);
        videoDescribe = (TextView) rootView.findViewById(R.id.video_describe);
        webView = (WebviewForInformation) rootView.findViewById(R.id.info_detail_webview);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked until the onPageFinished callback installed by loadContent
        // lifts the block.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setFocusable(false);
        sourceView = (TextView) rootView.findViewById(R.id.info_source);
        teamsLayout = (TagFlowLayout) rootView.findViewById(R.id.relative_teams_layout);
        praiseShareView = (InfoOldPraiseAndShareView) rootView.findViewById(R.id.praise_and_share_view);
        praiseShareView.setPraiseAndShareListener(this);
        relatedInfosView = (RelatedInfosView) rootView.findViewById(R.id.related_info_view);
        adLayout = (LinearLayout) rootView.findViewById(R.id.ll_ad);
        commentHotView = (CommentHotView) rootView.findViewById(R.id.comment_hot_view);
        commentFatherView = (CommentFatherView) rootView.findViewById(R.id.comment_father_view);
        adFragment = (FrameLayout) rootView.findViewById(R.id.ad_fragment);
        adImageView = (ImageView) rootView.findViewById(R.id.ad_img);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A registration exception is only logged, so attaching still completes.
        try {
            RxBus.get().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread for follow-refresh events. It finds the first label whose type and
     * id both match, changes its flag and redraws only if the flag differs, and stops at that
     * match. Before setInfoData has built an adapter, it returns without doing anything.
     */
    @Subscribe(
            tags = @Tag("com.zalnera.androidphone.sport.TAG_REFRESH_FOLLOW"),
            thread = EventThread.MAIN_THREAD)
    public void refreshFollowStatus(FollowData followData) {
        if (followData == null || teamsAdapter == null) {
            return;
        }
        for (LabelBean labelBean : teamsAdapter.getDataList()) {
            if (labelBean.labelType == followData.getFollowType() && labelBean.labelId.equals(followData.getFollowId())) {
                if (labelBean.flag != followData.getFollowFlag()) {
                    labelBean.flag = followData.getFollowFlag();
                    teamsLayout.onChanged();
                }
                break;
            }
        }
    }

    public InfoOldPraiseAndShareView getPrasieAndShareView() {
        return praiseShareView;
    }

    public void setAadData(AdDetailResult adDetailResult) {
        if (adDetailResult != null) {
            relatedInfosView.setmAdImageText(adDetailResult);
        }
    }

    /**
     * infoType must be non-null whenever contentBean is present and content is not hidden, because
     * infoType.equals is called on it. The result is passed to the hot comments view even when it
     * is null.
     */
    public void setInfoData(QryInfoResult result, String infoType) {
        commentHotView.setInfoResult(result);
        this.infoType = infoType;
        if (result != null && result.data != null) {
            if (result.data.contentBean != null && !contentHidden) {
                titleView.setText(result.data.contentBean.title);
                titleView.setVisibility(View.VISIBLE);
                // For example, type "3" passes this test and shows the attention row, then the
                // next block hides the WebView and shows content as plain description text. Type
                // "1" also shows the row here, but the next block hides it again.
                if (!"4".equals(infoType) &&
                        !"5".equals(infoType) &&
                        !"9".equals(infoType) &&
                        !"7".equals(infoType)) {
                    attentionView.setData(result);
                    attentionView.setVisibility(VISIBLE);
                }
                // Types 1, 2 and 8 hide the title, description and attention row. Types 3, 4, 5,
                // 10 and 7 hide the WebView instead. Any other type keeps the settings made above.
                if (infoType.equals("1") || infoType.equals("2") || infoType.equals("8")) {
                    videoDescribe.setVisibility(View.GONE);
                    attentionView.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                } else if (infoType.equals("3") || infoType.equals("4")
                        || infoType.equals("5") || infoType.equals("10") || infoType.equals("7")) {
                    webView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(result.data.contentBean.content)) {
                        videoDescribe.setVisibility(View.VISIBLE);
                        videoDescribe.setText(result.data.contentBean.content);
                    } else {
                        videoDescribe.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(result.data.contentBean.resourceUrl)) {
                    sourceView.setText("转载自：“" + result.data.contentBean.resourceUrl + "”");
                    sourceView.setVisibility(View.VISIBLE);
                } else {
                    sourceView.setVisibility(View.GONE);
                }
                praiseShareView.setData(result.data.contentBean.likeNum);
                praiseShareView.setShareLayoutVisbility(View.VISIBLE);
                if (result.data.contentBean.labelBeanList != null) {
                    // Each call replaces the adapter, so refreshFollowStatus and
                    // setTeamAttentionStatus work on the latest label list.
                    teamsAdapter = new TeamLabelAdapter(result.data.contentBean.labelBeanList, context);
                    teamsLayout.setAdapter(teamsAdapter);
                    if (result.data.contentBean.labelBeanList.size() > 0) {
                        teamsLayout.setVisibility(View.VISIBLE);
                    } else {
                        teamsLayout.setVisibility(View.GONE);
                    }
                } else {
                    teamsLayout.setVisibility(View.GONE);
                }
            }
            // This block is not tied to the contentBean check, so contentBean may be passed as
            // null here.
            if (result.data.relCollection != null && !contentHidden) {
                relatedInfosView.showInfos(result.data.contentBean, result.data.relCollection, infoType);
                relatedInfosView.setVisibility(VISIBLE);
            }
            // The praise bar is shown whenever data exists, even after hideContent has hidden it.
            praiseShareView.setVisibility(VISIBLE);
        }
    }

    public void setAuthorId(String authorId) {
        commentHotView.setAuthorId(authorId);
    }

    public void setCommentData(InfoCommentListResult infoCommentListResult, OnClickListener onClickListener, PraiseClickListener praiseClickListener, boolean commentSortTag) {
        commentHotView.setCommentList(infoCommentListResult, onClickListener, praiseClickListener, commentSortTag);
        // The comments section is shown for every type except "1", including when infoType is
        // still null.
        if(!"1".equals(infoType)) {
            commentHotView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnReplyClickListener(CommentAdapter.AdapterCommentListener adapterCommentListener) {
        commentHotView.setOnReplyClickListener(adapterCommentListener);
    }

    public WebviewForInformation getWebView() {
        return webView;
    }

    public void setAttentionBtnStatus(boolean followed) {
        attentionView.setAttentionBtnStatus(followed);
    }

    public void setPraiseState(int likeNum, boolean isLike) {
        praiseShareView.setPraiseState(likeNum, isLike);
    }

    public void setPraiseNum(int likeNum) {
        praiseShareView.setPraiseNum(likeNum);
    }

    /**
     * teamsAdapter must already be set by setInfoData. Every label whose id matches an incoming
     * one takes that flag: for example, an incoming {id "12", flag 1} sets flag 1 on each label
     * with id "12". The same list is then wrapped in a new adapter to redraw the tags.
     */
    public void setTeamAttentionStatus(List<LabelBean> teamList) {
        List<LabelBean> beans = teamsAdapter.getDataList();
        for(int i= 0; i< teamList.size(); i++) {
            String labId = teamList.get(i).labelId;
            int flag = teamList.get(i).flag;
            for(int j = 0; j < beans.size(); j++){
                if(beans.get(j).labelId.equals(labId)) {
                    beans.get(j).flag = flag;
                }
            }
        }
        teamsAdapter = new TeamLabelAdapter(beans, context);
        teamsLayout.setAdapter(teamsAdapter);
    }

    public void applyAdImageText(AdDetailResult result) {
        if (result != null) {
            relatedInfosView.setmAdImageText(result);
        }
    }

    // Passes the current follow state to the page's script once both flags are set
    public void syncFollowState() {
        if(webLoaded && pageReady) {
            String followScript = followed ? "javascript:setFollowRel('" + followValue + "')" : "javascript:setFollowRel('" + unfollowValue + "')";
            SNInstrumentation.loadUrl(webView, followScript);
        }
    }
    public void setPraiseClickListener(PictureTextShareListener praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }

    /**
     * A null or empty url does nothing. One trailing '?' is removed, so "a.html?" loads as
     * "a.html". The load listener is installed before loading so the finish callback for this url
     * is caught.
     */
    public void loadContent(String url) {
        if (!TextUtils.isEmpty(url)) {
            StringBuffer mUrl = new StringBuffer();
            mUrl.append(url);
            if (url.endsWith("?") )
                mUrl.deleteCharAt(mUrl.length() - 1);
            webView.setWvLoadListener(new BaseWebView.WebViewLoadListener() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    PerfLogger.debug(TAG,"onPageFinished url= " + url);
                    // about:blank is what releaseWebView loads, so that load is not reported to
                    // pageFinishListener. Image blocking is still lifted for every finished page.
                    if (webView != null && !"about:blank".equals(url)) {
                        // The outer layout and comments become visible only if the WebView still
                        // reports loading at this point, and the listener receives that same flag.
                        if (webView.isLoading()) {
                            outerLayout.setVisibility(View.VISIBLE);
                            commentHotView.setVisibility(View.VISIBLE);
                        }
                        pageFinishListener.onStateChanged(webView.isLoading());
                    }
                    webView.getSettings().setBlockNetworkImage(false);

                }
                @Override
                public void onPageError() {
                    // pageFinishListener must be set before loading, or this call and
                    // onPageFinished will throw.
                    pageFinishListener.onReset();
                }
            });
            SNInstrumentation.loadUrl(webView, mUrl.toString());
        }
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * The slot is cleared and hidden first, so any check that fails below leaves it empty and
     * hidden. It returns early when offline or when AdUtils.canShowAd rejects the style-1 ad. Only
     * the first material item is shown.
     */
    public void showAdList(AdDetailResult adDetailResult, int type) {
        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout.setVisibility(View.GONE);
            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }
            final AdDetailEntity adEntity = AdUtils.findAdStyle1(adDetailResult);
            if (!AdUtils.canShowAd(adEntity, context, true)) {
                return;
            }
            AdDetailEntity.MaterialBean adInfoEntity = adEntity.material.get(0);
            adLayout.setVisibility(View.VISIBLE);
            // This inflates with a null parent. The label's existing layout params are then edited
            // in place, with the width set to wrap content.
            View adView = LayoutInflater.from(context).inflate(R.layout.info_detail_ad_item, null);
            ItemLabelView itemLabelView = (ItemLabelView) adView.findViewById(R.id.item_right_label_tv);
            RelativeLayout.LayoutParams itemLabelParams = (RelativeLayout.LayoutParams) itemLabelView.getLayoutParams();
            itemLabelParams.width = LayoutParams.WRAP_CONTENT;
            itemLabelView.setText("广告");
            itemLabelView.setTextColor(Color.parseColor("#909090"));
            TextView tvTitle = (TextView) adView.findViewById(R.id.item_title_top_tv);

            // The ad text arrives URL-encoded. If decoding fails, the whole ad slot is hidden.
            try {
                String title = URLDecoder.decode(adInfoEntity.text, "UTF-8");
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
                adLayout.setVisibility(View.GONE);
                return;
            }

            ImageView ivPlayer = (ImageView) adView.findViewById(R.id.item_pic_iv);
            // Only type 1 resizes the picture to full screen width at the 195:100 ratio.
            if(type == 1) {
                adjustAdListImage(ivPlayer);
            }

            // The context is cast to Activity, so this view must be created with one. isDestroyed
            // needs API 17, so on older versions the image is not loaded at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !((Activity) context).isDestroyed()) {
                ImageLoadHelper.loadGifOrImage(context, ivPlayer, ImageUrlUtils.appendFormat(adInfoEntity.img, "750w_1l"), R.drawable.bg_rotation_channel_item);
            }

            // Exposure is reported before the click handler is set and before the view is added to
            // the slot.
            AdUtils.sendStartMonitor(context, adEntity);

            adView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdUtils.handleAdClick(context, adEntity);
                }
            });
            adLayout.addView(adView);
        }
    }

    /**
     * Exposure is reported and the click handler is set even when isSpecialPosAd fails and the
     * banner stays hidden.
     */
    public void showAdFragment(AdDetailResult adDetailResult, int type) {
        // This returns only when no style-0 ad is found or the network is down. Visibility depends
        // on AdUtils.isSpecialPosAd.
        final AdDetailEntity adEntity = AdUtils.findAdStyle0(adDetailResult);
        if (adEntity == null || !NetworkUtils.isNetworkAvailable(getContext())) {
            return;
        }
        if(AdUtils.isSpecialPosAd(adEntity, context, false)) {
            adFragment.setVisibility(View.VISIBLE);
            if(type == 1) {
                adjustAdFragmentImage(adImageView);
            }
            // Glide falls back to the banner_ad drawable if the image fails to load. The same
            // Activity cast and API 17 condition as in showAdList apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !((Activity) context).isDestroyed()) {
                com.bumptech.glide.Glide.with(context).load(ImageUrlUtils.appendFormat(adEntity.material.get(0).img, "750w_1l"))
                    .error(R.drawable.banner_ad).dontAnimate().into(adImageView);
            }
        }
        AdUtils.sendStartMonitor(context, adEntity);

        adFragment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdUtils.handleAdClick(context, adEntity);
            }
        });
    }
    private void adjustAdListImage(ImageView adImageView) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adImageView.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth();
        // The width is divided as a double before the ratio is applied, so no integer truncation
        // happens until the final cast.
        layoutParams.height = (int) ((layoutParams.width / ratioWidth) * ratioHeight);
    }
    private void adjustAdFragmentImage(ImageView adImageView) {
        FrameLayout.LayoutParams adParams = (FrameLayout.LayoutParams) adImageView.getLayoutParams();
        adParams.width = DensityUtils.getScreenWidth();
        // Integer arithmetic: a 1080 px width gives 1080 * 120 / 750 = 172.8, which truncates to
        // 172.
        adParams.height = adParams.width * 120 / 750;
    }
    /**
     * This shows the title even when contentHidden is set.
     */
    public void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    @Override
    public void onAttentionClick() {
        praiseClickListener.onPraise();
    }

    @Override
    public void onPraiseClick() {
        praiseClickListener.onCommentClick();
    }

    public void setShareInfo(String title, int contentType, String infoId, String shareUrl) {
        this.shareUrl = shareUrl;
        this.infoId = infoId;
        this.contentType = contentType;
        this.shareTitle = title;
    }

    /**
     * The listener is told about the channel first. The share task then runs only for types 1, 4,
     * 5, 7 and 10, on the platform of the channel. Type 5 shares by title, while types 4 and 7
     * share by url with shareMode.
     */
    @Override
    public void onShareClick(int shareChannel) {
        praiseClickListener.onShareChannel(shareChannel);
        switch (shareChannel) {
            case 1: //wx circle
                if ("5".equals(infoType) || "4".equals(infoType)||"7".equals(infoType)) {
                    if("5".equals(infoType))
                        new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, infoType, shareTitle, getContext(), contentType, infoId, "", "detail_mid", 0).execute();
                    else
                        new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, infoType, "", getContext(), contentType, infoId, shareUrl, "detail_mid",shareMode).execute();
                }
                else if("1".equals(infoType) || "10".equals(infoType)){
                    new ShareContentTask(SHARE_MEDIA.WEIXIN_CIRCLE, infoType, shareTitle, getContext(), contentType, infoId, "", "detail_mid", 0).execute();
                }
                break;
            case 2: //wxchat
                if ("5".equals(infoType) || "4".equals(infoType)||"7".equals(infoType)) {
                    if("5".equals(infoType))
                        new ShareContentTask(SHARE_MEDIA.WEIXIN, infoType, shareTitle, getContext(), contentType, infoId, "", "detail_mid", 0).execute();
                    else
                        new ShareContentTask(SHARE_MEDIA.WEIXIN, infoType, "", getContext(), contentType, infoId, shareUrl, "detail_mid",shareMode).execute();
                }
                else if("1".equals(infoType) || "10".equals(infoType)){
                    new ShareContentTask(SHARE_MEDIA.WEIXIN, infoType, shareTitle, getContext(), contentType, infoId, "", "detail_mid", 0).execute();
                }
                break;
            case 3: //sina
                // Only types 5 and 4 enter here. Type 4 passes the inner test and shares by url
                // with mode 0, while type 5 takes the else branch and shares by title with
                // shareMode.
                if ("5".equals(infoType) || "4".equals(infoType)) {
                    if(!"5".equals(infoType) && !"7".equals(infoType)) {
                        new ShareContentTask(SHARE_MEDIA.SINA, infoType, "", getContext(), contentType, infoId, shareUrl, "detail_mid", 0).execute();
                    } else
                        new ShareContentTask(SHARE_MEDIA.SINA, infoType, shareTitle, getContext(), contentType, infoId, "", "detail_mid", shareMode).execute();
                } else if("1".equals(infoType) || "10".equals(infoType)){
                    new ShareContentTask(SHARE_MEDIA.SINA, infoType, shareTitle, getContext(), contentType, infoId, "", "detail_mid", 0).execute();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Everything except the hot comments view is hidden, and the hot comments view is forced
     * visible. The flag also stops later setInfoData calls from refilling the title, labels and
     * related items.
     */
    public void hideContent() {
        contentHidden = true;
        outerLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        videoList.setVisibility(View.GONE);
        attentionView.setVisibility(View.GONE);
        sourceView.setVisibility(View.GONE);
        teamsLayout.setVisibility(View.GONE);
        praiseShareView.setVisibility(View.GONE);
        relatedInfosView.setVisibility(View.GONE);
        adLayout.setVisibility(View.GONE);
        commentHotView.setVisibility(View.VISIBLE);
        commentFatherView.setVisibility(View.GONE);
    }

    public void setInfoResult(QryInfoResult dataBean) {
        commentHotView.setInfoResult(dataBean);
    }

    public void setPageFinishListener(BaseInfoRemarkActivity.StateListener pageFinishListener) {
        this.pageFinishListener = pageFinishListener;
    }
    /**
     * Any exception from the cleanup steps is logged. SNInstrumentation.quitWebView still runs
     * afterwards. Loading about:blank triggers onPageFinished, which skips the state callback for
     * that url.
     */
    public void releaseWebView() {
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
}
