/*
 * Loads the extra data for a list of videos and hands the result to the view. An optional quick-ad
 * request runs first. Like status and extra counts are then fetched in batches and zipped
 * pairwise, and each pair is written into the same video objects before showVideos. Each callback
 * that touches the view checks isViewAttached first. The repository observables are built lazily
 * with Observable.create, so nothing is requested until combineResults or loadAds subscribes.
 */
package com.mivaro.infoa.info_detail.intellect.presenter;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.IntellectAdModule;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.result.QuickAdResult;
import com.mivaro.infoa.info_detail.intellect.contract.IntellectDetailContract;
import com.mivaro.infoa.info_detail.intellect.model.DataRepository;
import com.mivaro.infoa.info_detail.entity.result.QryBatchPraiseStatusResult;
import com.mivaro.infoa.info_detail.entity.result.VideoExtraInfoResult;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.ui.base.view.PresenterView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class IntellectDetailPresenter implements IntellectDetailContract.Presenter {

    private static final String TAG = IntellectDetailPresenter.class.getSimpleName();

    private IntellectDetailContract.View2 view;
    private DataRepository repository;

    public IntellectDetailPresenter(IntellectDetailContract.View2 view,
                                    DataRepository repository) {
        this.view = view;
        this.repository = repository;
    }


    @Override
    public void loadVideoDetail(String pageId, String moduleTypes, String channelId, String pageSize, final List<IntellectVideoModule> videos) {

        // Without a network the view gets the error text and no request is made.
        if (!checkNetwork()) {
            return;
        }

        // An empty pageId skips the ads and goes straight to like status and extra info.
        if (TextUtils.isEmpty(pageId)) {
            Observable<IResult> praiseResult = repository.getPraiseStatus(videos);
            Observable<IResult> extraResult = repository.getVideoExtraInfo(videos);
            combineResults(videos, praiseResult, extraResult);
        } else {
            // These three observables only describe the requests. loadAds subscribes to adResult
            // and builds fresh like and extra observables once the ads finish.
            final Observable<IResult> adResult = repository.getQuickAds(pageId, moduleTypes, channelId, pageSize);
            final Observable<IResult> praiseInfo = repository.getPraiseStatus(videos);
            final Observable<IResult> videoExtraInfo = repository.getVideoExtraInfo(videos);
            loadAds(videos, adResult, praiseInfo, videoExtraInfo);
        }
    }

    private void combineResults(final List<IntellectVideoModule> videos, Observable<IResult> praiseResult,
                                Observable<IResult> videoExtraInfo) {
        // zip pairs the n-th extra-info emission with the n-th like-status emission and stops at
        // the shorter stream. With 45 videos, each source sends batches of 20, 20 and 5, so the
        // view gets showVideos three times.
        Observable.zip(videoExtraInfo, praiseResult, new BiFunction<IResult, IResult, List<IntellectVideoModule>>() {
            @Override
            public List<IntellectVideoModule> apply(IResult iResult, IResult iResult2) throws Exception {
                List<IntellectVideoModule> data;
                // Each argument is checked against both result types, so the order of the two
                // sources does not matter. Other types, such as the placeholders sent when logged
                // out, leave the videos unchanged.
                if (iResult instanceof QryBatchPraiseStatusResult) {
                    data = applyPraiseStatus(videos, (QryBatchPraiseStatusResult) iResult);
                } else if (iResult instanceof VideoExtraInfoResult) {
                    data = applyVideoExtra(videos, (VideoExtraInfoResult) iResult);
                } else {
                    data = videos;
                }

                if (iResult2 instanceof QryBatchPraiseStatusResult) {
                    // Both apply methods edit the videos list in place and return it, so data
                    // always ends up being the same list.
                    data = applyPraiseStatus(videos, (QryBatchPraiseStatusResult) iResult2);
                } else if (iResult2 instanceof VideoExtraInfoResult) {
                    data = applyVideoExtra(videos, (VideoExtraInfoResult) iResult2);
                }
                return data;
            }
        }).subscribe(new Consumer<List<IntellectVideoModule>>() {
            @Override
            public void accept(List<IntellectVideoModule> intellectVideos) throws Exception {
                // Every pair shows the same list again, now holding all the batches applied so
                // far.
                if (view.isViewAttached()) {
                    view.showVideos(intellectVideos);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On error the list is shown as it stands, with whatever batches were already
                // written into it.
                if (view.isViewAttached()) {
                    view.showVideos(videos);
                }
            }
        });
    }

    private void loadAds(final List<IntellectVideoModule> videos,
                         Observable<IResult> adResult,
                         final Observable<IResult> praiseInfo,
                         final Observable<IResult> videoExtraInfo) {
        // Turns the ad result into ad modules, with the author name cleared and collection style
        // on; any other result type gives an empty list.
        adResult.map(new Function<IResult, List<IntellectAdModule>>() {
            @Override
            public List<IntellectAdModule> apply(IResult iResult) throws Exception {
                List<IntellectAdModule> data = new ArrayList<>();
                if (iResult instanceof QuickAdResult) {
                    QuickAdResult result = (QuickAdResult) iResult;
                    data = IntellectAdModule.constructList(result.data);
                    if (data != null && !data.isEmpty()) {
                        for (IntellectAdModule adModule : data) {
                            adModule.setAuthorName("");
                            adModule.setCollectionStyle(true);
                        }
                    }
                }
                return data;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IntellectAdModule>>() {
                    @Override
                    public void accept(List<IntellectAdModule> videoAdModules) throws Exception {
                        if (view.isViewAttached()) {
                            view.showAds(videoAdModules);
                            combineResults(videos, repository.getPraiseStatus(videos), repository.getVideoExtraInfo(videos));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed ad request does not stop the video data from loading.
                        combineResults(videos, repository.getPraiseStatus(videos), repository.getVideoExtraInfo(videos));
                    }
                });
    }

    /**
     * For each video, the first extra-info entry whose content id matches the id chosen by
     * selectByType supplies the like, play and comment counts. Unmatched videos, and any null or
     * empty result, are left as they are.
     */
    private List<IntellectVideoModule> applyVideoExtra(List<IntellectVideoModule> videos,
                                                       VideoExtraInfoResult result) {
        if (result.getData() != null && result.getData().getExtraInfo() != null
                && !result.getData().getExtraInfo().isEmpty()) {
            List<VideoExtraInfoResult.VideoExtraInfo> list = result.getData().getExtraInfo();
            for (IntellectVideoModule video : videos) {
                for (VideoExtraInfoResult.VideoExtraInfo info : list) {
                    if (TextUtils.equals(info.getContentId(),
                            InfoCommonUtil.selectByType(video.getContentType(),
                                    video.getContentId(), video.getVideoId()))) {
                        video.setLikeNum(info.getLikeNum());
                        // The play count comes from the server only when the local one is empty or
                        // "0". A local "5" stays, and a local "" with server "12" becomes "12".
                        if (TextUtils.isEmpty(video.getPlayNum()) || TextUtils.equals(video.getPlayNum(), "0")) {
                            video.setPlayNums(info.getPlayNum());
                        }
                        // A play count that is still "0" at this point is cleared to an empty
                        // string, for example local "0" with server "0".
                        if (TextUtils.equals(video.getPlayNum(), "0")) {
                            video.setPlayNums("");
                        }
                        video.setCommentNum(info.getCommentNum());
                        break;
                    }
                }
            }
        }
        return videos;
    }

    /**
     * Marks each video praised when its matching entry has isLike 1, and unpraised for any other
     * value. Videos with no entry keep their old flag.
     */
    private List<IntellectVideoModule> applyPraiseStatus(List<IntellectVideoModule> videos,
                                                         QryBatchPraiseStatusResult result) {
        if (result.getData() != null && result.getData().getContentList() != null
                && !result.getData().getContentList().isEmpty()) {
            List<QryBatchPraiseStatusResult.Data.BatchPraiseResult> contentList = result.getData().getContentList();
            for (IntellectVideoModule video : videos) {
                for (QryBatchPraiseStatusResult.Data.BatchPraiseResult bpr : contentList) {
                    if (TextUtils.equals(bpr.getContentId(), InfoCommonUtil.selectByType(video.getContentType(),
                            video.getContentId(), video.getVideoId()))) {
                        video.setPraised(bpr.getIsLike() == 1);
                        break;
                    }
                }
            }
        }
        return videos;
    }

    /**
     * Reads the error text from the view's context, so the view must be able to supply one.
     */
    private boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showError(view.getContext().getString(R.string.circle_network_error));
            return false;
        }
        return true;
    }

    /**
     * The view comes from the constructor and attach and detach do nothing here, so the callbacks
     * rely on isViewAttached instead.
     */
    @Override
    public void attachView(PresenterView loadMoreView) {

    }

    @Override
    public void detachView() {

    }
}
