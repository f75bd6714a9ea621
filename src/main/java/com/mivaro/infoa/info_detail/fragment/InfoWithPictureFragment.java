/*
 * Shows a picture-and-text detail page whose web content comes from a cached or bundled H5 bundle,
 * and adds a lottery guess entry on top of the base detail fragment. When the detail carries match
 * ids, a lottery request fills the guess title and ids, marks the entry ready and shows its icon.
 * The entry then expands as a sliding banner: on an icon tap, at once if the praise/share view was
 * laid out high on screen, or once scrolling brings that view above 30% of the screen height. Each
 * expansion slides the banner in, holds it 4 seconds, slides it out and fades the icon back in.
 * Related articles and an ad load together into the head view, and RxBus events drive video
 * playback and full-screen comments.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.pojos.result.IResult;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.ScreenUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.CommentsDetailFullScreenBean;
import com.mivaro.infoa.entity.result.AdDetailResult;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoPraiseAndShareView;
import com.mivaro.infoa.info_detail.entity.InfoNewUserRelativeEntity;
import com.mivaro.infoa.info_detail.entity.InfoUserAdEntity;
import com.mivaro.infoa.info_detail.entity.LotteryGuessModule;
import com.mivaro.infoa.info_detail.entity.param.LotteryGuessParam;
import com.mivaro.infoa.info_detail.entity.result.InfoBean;
import com.mivaro.infoa.request.InfoRecommendRequest;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.analytics.Analytics;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 有视频的图文展示等
 */


public class InfoWithPictureFragment extends InfoBaseDetailFragment {
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the fragment; it only delays the slide-out animation.
     */
    private Handler delayHandler = new Handler(){};
    /**
     * Created in onCreate and disposed in onDestroy; it holds the lottery request so its result is
     * no longer delivered after destruction.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Read once in initView and used by the scroll check in callWebInit.
     */
    int screenHeight =0;
    /**
     * 任意有触发展开竞彩的行为之后，等待竞彩的接口返回
     * 而此时用户可能已经下滑到了评论列表的位置
     */
    private boolean lotteryPendingShow;
    //竞彩入口是否已区域展开
    private boolean lotteryExpanded,lotteryGuessReady,hasFullScreenVideo;
    //底部担保竞彩模块
    private ImageView lotteryGuessIcon;
    /**
     * Banner that slides in from the right; tapping it opens the coin guess page for matchId.
     */
    private LinearLayout lotteryAnimationContainer;
    private TextView lotteryAnimationTitle;
    /**
     * Filled from the first lottery entry's question and sent as itemid and typeid in click
     * tracking; each stays null until a non-empty value arrives.
     */
    private String guessItemId,guessTypeId;
    private ObjectAnimator slideInAnimator, slideOutAnimator,fadeInAnimator;
    /**
     * Starts empty, so a banner tap before lottery data arrives only tracks the click and routes
     * nowhere.
     */
    private String matchId = "";
    /**
     * Measured banner width, used as the start of the slide-in and the end of the slide-out; zero
     * until the banner's first layout callback.
     */
    private int lotteryContainerWidth;
    /**
     * Set only when the lottery response yields a non-empty title; null before that.
     */
    private String lotteryGuessTitle = null;
    /**
     * One instance is attached to both the praise/share view and the banner; onLayoutChange tells
     * them apart by view id.
     */
    private LayoutChangeListener layoutChangeListener;
    /**
     * Distance from the screen bottom up to the praise/share view, written by both the layout
     * listener (from its bottom) and the scroll listener (from its visible top).
     */
    private int praiseShareOffset;
    private int praiseShareBottom;
    private InfoPraiseAndShareView praiseShareView;

    /**
     * Packs the arguments into the fragment's Bundle; contenttype is always "1" and isAd is stored
     * under locationCommentFlag.
     */
    public static InfoWithPictureFragment newInstance(String type, String matchId, String lastMatchId, String isAd) {
        InfoWithPictureFragment infoFragment = new InfoWithPictureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content_id", type);
        bundle.putString("contenttype", "1");
        bundle.putString("", matchId);
        bundle.putString("", lastMatchId);
        bundle.putString("locationCommentFlag", isAd);
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes the @Subscribe methods below receive RxBus events; it is undone in
        // onDestroy.
        RxBus.get().register(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if(disposables!=null){
            disposables.dispose();
            disposables.clear();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        layoutChangeListener = new LayoutChangeListener();
        screenHeight = ScreenUtils.getScreenHeight();
        lotteryAnimationContainer = (LinearLayout) view.findViewById(R.id.lottery_animation_container);
        lotteryAnimationTitle = (TextView) lotteryAnimationContainer.findViewById(R.id.lottery_animation_title);
        // Taps inside ClickUtils' fast-click window are ignored. The deep link is built only when
        // matchId is known, but the click is tracked either way with whichever of the three ids
        // are non-empty.
        lotteryAnimationContainer.setOnClickListener(view1 -> {
            if (!ClickUtils.isFastClick()) {
                if(!TextUtils.isEmpty(matchId)){
                    String jumpUrl = "pptvsports://page/live/coinguess/?match_id="+matchId;
                    SchemeRouter.route ( jumpUrl, getActivity(), "native", false );
                }
                Map<String,String> param = new HashMap<>();
                if(!TextUtils.isEmpty(matchId)){
                    param.put("matchid",matchId);
                }
                if(!TextUtils.isEmpty(guessItemId)){
                    param.put("itemid",guessItemId);
                }
                if(!TextUtils.isEmpty(guessTypeId)){
                    param.put("typeid",guessTypeId);
                }
                Analytics.trackClickEvent ( getActivity(),"",contentId+"", param );
            }
        });
        lotteryGuessIcon = (ImageView) view.findViewById(R.id.iv_lottery_guess);
        // Tapping the icon plays the banner expansion directly and sets lotteryExpanded, so the
        // scroll listener does not expand it again until onFragmentPause clears the flag.
        lotteryGuessIcon.setOnClickListener(view1 -> {
            if (!ClickUtils.isFastClick()) {
                loadCommentList();
                lotteryExpanded = true;
                Map<String,String> param = new HashMap<>();
                if(!TextUtils.isEmpty(matchId)){
                    param.put("matchid",matchId);
                }
                if(!TextUtils.isEmpty(guessItemId)){
                    param.put("itemid",guessItemId);
                }
                if(!TextUtils.isEmpty(guessTypeId)){
                    param.put("typeid",guessTypeId);
                }
                Analytics.trackClickEvent ( getActivity(),"",contentId+"", param );
            }
        });
        // The listener on the praise/share view decides, on each of its layouts, whether the
        // banner opens as soon as lottery data arrives or waits for scrolling.
        praiseShareView = (InfoPraiseAndShareView) imageTextHeadView.findViewById(R.id.info_view_praise_share);
        praiseShareView.addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Related articles and the ad are requested after the base class starts its own loading.
        loadExperiment();
    }

    @Override
    protected void showDetail(InfoBean data) {
        // The lottery request starts only when the content carries non-empty match ids, and it is
        // started before the base class renders the detail.
        if(data.getContentBean() != null && !TextUtils.isEmpty(data.getContentBean().getMatchIds())){
            //请求竞彩相关接口
            initVideoPlayer(data.getContentBean().getMatchIds());
        }
        super.showDetail(data);
    }

    private void loadExperiment(){
        //相关资讯接口和广告接口
        io.reactivex.Observable<InfoNewUserRelativeEntity> relativeInfoSend = InfoRecommendRequest.fetchRecommendations(contentId,contentType,strategyCode);
        io.reactivex.Observable<IResult> adSend = buildAdRequest();
        // zip emits once both requests have each produced a value, pairing them into one
        // InfoUserAdEntity; related items are set only if the list is non-empty and the ad only if
        // the result is an AdDetailResult.
        io.reactivex.Observable.zip(relativeInfoSend, adSend, (relEntity, adResult) -> {
            InfoUserAdEntity entity = new InfoUserAdEntity();
            if(!ListUtils.isEmpty(relEntity.getRelCollection())){//加载相关资讯
                entity.setRelCollection(relEntity.getRelCollection());
            }
            if(adResult instanceof AdDetailResult ){
                entity.setAdDetailImageText((AdDetailResult) adResult);
            }
            // The pairing runs off the main thread and the entity is applied to the head view on
            // the main thread; an error from either request goes to the empty handler, so neither
            // the list nor the ad is shown.
            return entity;}).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Consumer<InfoUserAdEntity>() {
                    @Override
                    public void accept(InfoUserAdEntity entity) throws Exception {
                        imageTextHeadView.showRecommendList(entity.getRelCollection(),entity.getAdDetailImageText());
                        imageTextHeadView.setTextImageAd(entity.getAdDetailImageText());
                    }
                }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Requests lottery guess data for the given match ids and, when a usable title comes back,
     * reveals the entry through loadH5Page.
     */
    private void initVideoPlayer(String matchIds){
        // Nothing is requested when AppConfig reports lottery disabled, so lotteryGuessReady stays
        // false and the scroll listener never expands the banner.
        if(!AppConfig.isLotteryDisabled()){
            disposables.add(io.reactivex.Observable.just(matchIds).map(new Function<String, LotteryGuessParam>() {
                @Override
                public LotteryGuessParam apply(String s) throws Exception {
                    LotteryGuessParam param = new LotteryGuessParam();
                    param.matchIds = s;
                    return param;
                }
            }).flatMap(new Function<LotteryGuessParam, ObservableSource<IResult>>() {
                @Override
                public ObservableSource<IResult> apply(LotteryGuessParam lotteryGuessParam) throws Exception {
                    return RxRequestHelper.fetchResult(lotteryGuessParam, false);
                }
            }).map(new Function<IResult, String>() {
                @Override
                public String apply(IResult iResult) throws Exception {
                    // The title stays empty unless the result is a LotteryGuessModule with retCode
                    // "0"; an empty title is dropped in the subscriber below.
                    String title = "";
                    if (iResult instanceof LotteryGuessModule) {
                        LotteryGuessModule data = (LotteryGuessModule) iResult;
                        if (data.retCode.equals("0")) {
                            LotteryGuessModule.Data infos = data.data;
                            title = applyLotteryData(infos);
                        }
                    }
                    return title;
                }
            }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // Only a non-empty title marks the entry ready; an error anywhere in the
                    // chain, including an exception thrown while mapping, ends in the empty error
                    // handler with no change to the view.
                    if(!TextUtils.isEmpty(s)){
                        lotteryGuessTitle = s;
                        loadH5Page();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }));
        }
    }

    private void loadH5Page() {
        // The title is set before the pending check so a banner opened here already shows it.
        // lotteryPendingShow is set when the praise/share view sat above the 30% line at layout,
        // and then the banner expands right away.
        lotteryGuessIcon.setVisibility(View.VISIBLE);
        lotteryGuessReady = true;
        lotteryAnimationTitle.setText(lotteryGuessTitle);
        if (lotteryPendingShow) {
            loadCommentList();
        }
        Analytics.trackExposure ( getActivity(),"",contentId+"" );
    }

    /**
     * 解析竞彩数据，记录比赛、竞猜项和竞猜类型，返回竞猜标题
     */
    private String applyLotteryData(LotteryGuessModule.Data infos) {
        // Only the first list entry is read, and each id is overwritten only by a non-empty value,
        // so earlier values survive a partial response. Example: a first entry with a question
        // titled "Win?" but no matchInfo returns "Win?" and leaves matchId unchanged.
        String titleString = "";
        if(infos!= null && infos.list != null && infos.list.size()>0){
            LotteryGuessModule.LotteryGuessInfo bean = infos.list.get(0);
            if(bean != null){
                if(bean.matchInfo!=null && !TextUtils.isEmpty(bean.matchInfo.matchId)){
                    matchId = bean.matchInfo.matchId;
                }
                if(bean.question!=null){
                    if(!TextUtils.isEmpty(bean.question.title)){
                        titleString =bean.question.title;
                    }
                    if(!TextUtils.isEmpty(bean.question.gid)){
                        guessItemId = bean.question.gid ;
                    }
                    if(!TextUtils.isEmpty(bean.question.guessType)){
                        guessTypeId = bean.question.guessType;
                    }
                }
            }
        }
        return titleString;
    }


    private void callWebInit(){
        // Checks on every scroll of the RecyclerView whether the praise/share view has risen far
        // enough to expand the banner.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(getActivity() == null) return;
                // Only a requested portrait or reverse-portrait orientation is checked, so
                // scrolling never expands the banner while the page is held in landscape.
                if(getActivity().getRequestedOrientation() ==  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                        getActivity().getRequestedOrientation() ==  ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT){
                    // The offset is measured from the view's visible top. Example: with
                    // screenHeight 2000 and top 1300 the offset is 700, above 600 (30%), so the
                    // banner expands once if data is ready, it has not expanded since the last
                    // pause and no full-screen video was flagged.
                    Rect itemRect = new Rect();
                    praiseShareView.getGlobalVisibleRect( itemRect );
                    int top = itemRect.top;
                    praiseShareOffset = screenHeight - top;
                    if(praiseShareOffset >0 && praiseShareOffset >(screenHeight*0.3)){
                        if(!lotteryExpanded && lotteryGuessReady && !hasFullScreenVideo ){
                            loadCommentList();
                            lotteryExpanded = true;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_info_with_picture;
    }

    private void requestRelatedInfo(){
        // The icon is hidden while the banner shows; each call rebuilds all three animators from
        // the current lotteryContainerWidth and restarts the slide-in.
        lotteryGuessIcon.setVisibility(View.GONE);
        lotteryAnimationContainer.setVisibility(View.VISIBLE);
        slideInAnimator = ObjectAnimator.ofFloat(
                lotteryAnimationContainer,
                "translationX",
                new float[]{lotteryContainerWidth, 0}
        );
        slideOutAnimator = ObjectAnimator.ofFloat(
                lotteryAnimationContainer,
                "translationX",
                new float[]{0, lotteryContainerWidth}
        );
        fadeInAnimator = new ObjectAnimator();
        fadeInAnimator = ObjectAnimator.ofFloat(lotteryGuessIcon,"alpha",new float[]{0,1});
        // When the slide-in ends, the slide-out is posted 4000 ms later and the banner's layout
        // listener is removed, so later layouts of the banner do not restart the sequence.
        slideInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideOutAnimator.start();
                    }
                },4000);
                if(layoutChangeListener!=null){
                    lotteryAnimationContainer.removeOnLayoutChangeListener(layoutChangeListener);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        slideOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Ends the cycle: the banner is hidden and the icon is shown and faded from alpha
                // 0 to 1.
                lotteryAnimationContainer.setVisibility(View.GONE);
                lotteryGuessIcon.setVisibility(View.VISIBLE);
                fadeInAnimator.start();
                //重置动画
                if(slideInAnimator!=null){
                    slideInAnimator.cancel();
                }
                if(slideOutAnimator!=null){
                    slideOutAnimator.cancel();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        fadeInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Slide-in and slide-out take 400 ms each and the fade 200 ms, so a full cycle lasts about
        // 5 seconds including the 4-second hold.
        slideInAnimator.setDuration(400);
        slideOutAnimator.setDuration(400);
        fadeInAnimator.setDuration(200);
        slideInAnimator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Running animations are stopped and the praise/share layout listener is detached together
        // with the view hierarchy.
        if(slideInAnimator!=null){
            slideInAnimator.cancel();
        }
        if(slideOutAnimator!=null){
            slideOutAnimator.cancel();
        }
        if(fadeInAnimator!=null){
            fadeInAnimator.cancel();
        }
        if(layoutChangeListener!=null){
            praiseShareView.removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * 播放竞彩入口的展开动画
     */
    private void loadCommentList() {
        // The listener is attached before the banner becomes visible, so the banner's layout
        // supplies its measured width and onLayoutChange reruns requestRelatedInfo with it; the
        // listener is removed again when the slide-in ends.
        lotteryAnimationContainer.addOnLayoutChangeListener(layoutChangeListener);
        requestRelatedInfo();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Clearing lotteryExpanded lets scrolling expand the banner again after the page returns.
        lotteryExpanded = false;
        if(slideInAnimator!=null){
            slideInAnimator.cancel();
        }
        if(slideOutAnimator!=null){
            slideOutAnimator.cancel();
        }
        if(fadeInAnimator!=null){
            fadeInAnimator.cancel();
        }
    }
    @Subscribe(
            tags = {
                    @Tag("tag_change_video_status")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void changeStatus(String fromTag) {
        // Forwards the string carried by tag_change_video_status to onShareDialogStateChanged on
        // the main thread.
        onShareDialogStateChanged(fromTag);
    }

    @Subscribe(
            tags = {
                    @Tag("tag_webview_play_video")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void playH5Video(String videoId) {
        playVideo(videoId);
    }

    @Subscribe(
            tags = {
                    @Tag("tag_other_activity_play_video")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onOtherActivityPlay(String fromTag) {
        // Closes the video only when the play request came from a sender other than
        // "InfoBaseDetailActivity".
        if(!"InfoBaseDetailActivity".equals(fromTag)) {
            closeVideo();
        }
    }

    @Subscribe(
            tags = {
                    @Tag("tag_webview_close_video")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void closeTopVideo(String id) {
        // The id is ignored; any close event closes the video.
        closeVideo();
    }

    /**
     * Having no tag, it receives events posted under RxBus's default tag whose type is
     * CommentsDetailFullScreenBean.
     */
    @Subscribe
    public void dealFullScreen(CommentsDetailFullScreenBean topMatchId) {
        handleFullScreenComment(topMatchId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The icon shows only in portrait and only once lottery data is ready; the banner's
        // visibility is not changed here.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if(isPortrait && lotteryGuessReady){
            lotteryGuessIcon.setVisibility(View.VISIBLE);
        }else{
            lotteryGuessIcon.setVisibility(View.GONE);
        }
    }

    private class LayoutChangeListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The banner branch stores the measured width and restarts the slide-in with it.
            if(v.getId() == R.id.lottery_animation_container){
                lotteryContainerWidth = right-left;
                requestRelatedInfo();
            }else if(v.getId() == R.id.info_view_praise_share ){
                // Offset is the gap from the view's bottom to the screen bottom. Example with
                // screen height 2000: bottom 2300 gives -300, below the screen, so scrolling is
                // watched; bottom 1000 gives 1000, above 600, so the banner is queued to open when
                // data arrives; bottom 1500 gives 500, so scrolling is watched.
                praiseShareBottom = praiseShareView.getBottom();
                praiseShareOffset = ScreenUtils.getScreenHeight() - praiseShareBottom;
                if(praiseShareOffset<0){
                    callWebInit();
                }else if( praiseShareOffset > ScreenUtils.getScreenHeight()*0.3){
                    lotteryPendingShow = true;
                }else{
                    callWebInit();
                }
            }
        }
    }

    @Override
    protected String getPageUrl() {
        if (getActivity() != null) {
            // Prefers the cached H5 bundle whose folder name includes the version saved under
            // info_h5_source_version; without an activity or without that file it falls back to
            // the copy in the app assets.
            String h5Version = SpUtils.getString("info_h5_source_version", "");
            File f = new File(getActivity().getCacheDir(), "/source/h5_source_" + h5Version + "/graphic/index.html");
            if (f.exists()) {
                return "file://" + f.getAbsolutePath();
            }
        }
        String url = "file:///android_asset/h5_source/graphic/index.html";
        return url;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Reports the page pause keyed by content id, shareId and TAG; onResume reports the
        // matching resume.
        StatisticsReporter.reportPagePause(contentId+"",shareId,TAG,getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsReporter.reportPageResume(contentId+"",shareId,TAG,getActivity());
    }

    @Override
    public void onChildViewClick(int id) {
        super.onChildViewClick(id);
        // Id 6 sets hasFullScreenVideo, which is never cleared in this class and so stops
        // scrolling from expanding the banner, and returns before any tracking here.
        if(id == 6){
            hasFullScreenVideo = true;
            return;
        }
        // Ids 1, 2 and 3 each send a tracking event when contentId is non-empty; other ids reach
        // only the base handler.
        if(id == 1 || id == 2){
            if(!TextUtils.isEmpty(contentId)){
                Analytics.trackEvent (getActivity(),"",contentId+"");
            }
        }else if(id == 3){
            if(!TextUtils.isEmpty(contentId)){
                Analytics.trackEvent (getActivity(),"",contentId+"");
            }
        }
    }
}
