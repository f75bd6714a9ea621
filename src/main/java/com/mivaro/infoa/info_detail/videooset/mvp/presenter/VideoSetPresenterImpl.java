/*
 * Drives the video-set screen in two passes. loadVideoSet builds a request from the ids and the
 * signed-in user, fetches the set, shows its title and turns each play link into an
 * IntellectVideoModule. It then shows that list, or an error if it is empty. loadExtraInfo fetches
 * praise status and extra counts for those modules together, writes them into the same module
 * objects and asks the view to update. Both loads add their subscription to one
 * CompositeDisposable that detachView disposes, and each callback checks isViewAttached before
 * touching the view.
 */
package com.mivaro.infoa.info_detail.videooset.mvp.presenter;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.NumberUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.param.VideoSetParam;
import com.mivaro.infoa.entity.result.VideoSetResult;
import com.mivaro.infoa.entity.result.VideoSetResult.VideoListBean.Playlink2Bean;
import com.mivaro.infoa.info_detail.entity.result.QryBatchPraiseStatusResult;
import com.mivaro.infoa.info_detail.entity.result.VideoExtraInfoResult;
import com.mivaro.infoa.info_detail.videooset.mvp.contract.VideoSetContract;
import com.mivaro.infoa.info_detail.videooset.mvp.model.VideoSetModel;
import com.mivaro.infoa.info_detail.videooset.mvp.model.entity.VideoInfoIds;
import com.mivaro.infoa.ui.base.view.PresenterView;
import com.mivaro.sports.modulepublic.utils.DurationUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VideoSetPresenterImpl implements VideoSetContract.VideoSetPresenter {
    private static final String TAG = VideoSetPresenterImpl.class.getSimpleName();

    /**
     * Shared empty list, returned when the response has no play links or the view has detached.
     * The next stage then builds no modules, so an attached view gets showError3.
     */
    private static List<Playlink2Bean> EMPTY_PLAYLINKS = new ArrayList<>();

    private VideoSetContract.VideoSetView view;
    private VideoSetModel model;
    /**
     * Disposed in detachView. A disposed CompositeDisposable disposes anything added to it later
     * at once, so loads started after detachView deliver nothing.
     */
    private CompositeDisposable disposables;

    public VideoSetPresenterImpl(VideoSetContract.VideoSetView view, VideoSetModel model) {
        this.view = view;
        this.model = model;
        this.disposables = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void attachView(PresenterView presenterView) {

    }

    @Override
    public void detachView() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void loadVideoSet(final VideoInfoIds ids, final String sParam, final String cParam) {
        // ids and its video id must not be null, because RxJava 2's just throws on a null item
        // inside this call, before any request.
        final Disposable disposable = Observable.just(ids.getVideoId())
                .observeOn(Schedulers.io())
                .map(new Function<String, VideoSetParam>() {
                    @Override
                    public VideoSetParam apply(String vid) throws Exception {
                        // Runs on the io scheduler set just above. Token, username and ppi are
                        // read from the login state at the moment of the request.
                        VideoSetParam param = new VideoSetParam();
                        param.vid = ids.getVideoId();
                        param.token = PPUserAccessManager.getAccess().getToken();
                        param.username = PPUserAccessManager.getUser().getName();
                        param.ppi = PPUserAccessManager.getAccess().getPPI();
                        param.s = sParam;
                        param.c = cParam;
                        param.appver = AppUtils.getVersionName();
                        param.setTag(TAG);
                        return param;
                    }
                })
                .flatMap(new Function<VideoSetParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(VideoSetParam videoOsetParam) throws Exception {
                        return model.fetchVideoSet(videoOsetParam);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<IResult, List<Playlink2Bean>>() {
                    @Override
                    public List<Playlink2Bean> apply(IResult iResult) throws Exception {
                        List<Playlink2Bean> watchList = null;
                        // A result of another type throws ClassCastException here, which goes to
                        // the error consumer and shows that exception's message.
                        VideoSetResult result = (VideoSetResult) iResult;
                        // Play links are used only if result, v and playlink2 are all non-null and
                        // the list is non-empty.
                        if (result != null && result.v != null && result.v.playlink2 != null && !result.v.playlink2.isEmpty()) {
                            // showTitle runs on the main thread here.
                            if (view.isViewAttached()) {
                                view.showTitle(result.title);
                                watchList = result.v.playlink2;
                            } else {
                                // A view detached by now gets no title, and the empty list flows
                                // on, so no modules are built.
                                watchList = EMPTY_PLAYLINKS;
                            }

                        } else {
                            watchList = EMPTY_PLAYLINKS;
                        }
                        return watchList;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<List<Playlink2Bean>, List<IntellectVideoModule>>() {
                    @Override
                    public List<IntellectVideoModule> apply(List<Playlink2Bean> playlink2Beans) throws Exception {
                        List<IntellectVideoModule> modules = new ArrayList<>();
                        if (playlink2Beans != null) {
                            for (Playlink2Bean playlink2Bean : playlink2Beans) {
                                IntellectVideoModule module = new IntellectVideoModule();
                                module.setTitle(playlink2Bean.title);
                                module.setImage(playlink2Bean.sloturl);

                                // The parsed seconds are kept twice, once formatted for display
                                // and once as the raw number.
                                long duration = NumberUtils.parseLong(playlink2Bean.durationSecond);
                                module.setDuration(DurationUtils.formatDuration(duration));
                                module.setDurationInSecond(duration);
                                module.setModuleName(2);

                                // A play link with an empty id falls back to the set's video id,
                                // while the collection id is always the set's video id. For
                                // example, an empty link id in a set with video id v1 gives video
                                // id v1 and collection id v1.
                                if (!TextUtils.isEmpty(playlink2Bean.id)) {
                                    module.setVideoId(playlink2Bean.id);
                                } else {
                                    module.setVideoId(ids.getVideoId());
                                }
                                module.setCollectionId(ids.getVideoId());
                                // Content id and show id come from the set, not the link, so every
                                // module shares them. For content types 3 and 10, all these
                                // modules therefore match the same extra-info and praise entries.
                                module.setContentId(ids.getContentId());
                                module.setMatchId(playlink2Bean.matchId);
                                module.setCompetitionId(playlink2Bean.competitionId);
                                module.setShowId(ids.getShowId());
                                modules.add(module);
                            }
                        }
                        return modules;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IntellectVideoModule>>() {
                    @Override
                    public void accept(List<IntellectVideoModule> intellectVideoModules) throws Exception {
                        // Checked again on the main thread because the view can detach while the
                        // io stages run. An empty module list shows the error with an empty
                        // message.
                        if (view.isViewAttached()) {
                            if (intellectVideoModules != null && !intellectVideoModules.isEmpty()) {
                                view.showModules(intellectVideoModules);
                            } else {
                                view.showError3("");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Receives any failure in the chain, whether from the request, the cast or
                        // the mapping. getMessage may be null and is passed on as is.
                        if (view.isViewAttached()) {
                            view.showError3(throwable.getMessage());
                        }
                    }
                });

        disposables.add(disposable);
    }

    @Override
    public void loadExtraInfo(final List<IntellectVideoModule> modules, final VideoInfoIds ids) {
        // For a null or empty list, neither request is made and the view is not updated.
        if (modules == null || modules.isEmpty()) {
            return;
        }

        // zip pairs the first item of each request and calls the function once both have emitted.
        // If either request fails, the error consumer runs instead. subscribeOn makes the
        // subscription to both requests happen on an io thread.
        Disposable disposable = Observable.zip(model.getPraiseStatus(modules), model.getVideoExtraInfo(modules), new BiFunction<IResult, IResult, List<IntellectVideoModule>>() {
            @Override
            public List<IntellectVideoModule> apply(IResult result1, IResult result2) {
                // Both helpers change the module objects in place, so the returned list is the
                // caller's own list, now filled in.
                applyPraiseStatus(modules, result1, ids.getContentType());
                applyExtraInfo(modules, result2, ids.getContentType());
                return modules;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IntellectVideoModule>>() {
                    @Override
                    public void accept(List<IntellectVideoModule> modules) {
                        if (view.isViewAttached()) {
                            view.updateModules(modules);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view.isViewAttached()) {
                            // On failure the view still gets the same list. Its modules are
                            // changed only if the zip function had already run.
                            view.updateModules(modules);
                        }
                    }
                });

        disposables.add(disposable);
    }

    // Content types "3" and "10" are matched by content id, all others by video id.
    private String resolveContentKey(String style, IntellectVideoModule info) {
        // For example, with style "10", a module whose content id is c7 and video id is v3 gets
        // key c7. With style "1" it gets key v3.
        if (TextUtils.equals(style, "3") || TextUtils.equals(style, "10")) {
            return info.getContentId();
        }

        return info.getVideoId();
    }

    /**
     * Copies like, play and comment counts from the first extra-info entry whose content id equals
     * the module's key. Modules with no match are left unchanged.
     */
    private List<IntellectVideoModule> applyExtraInfo(final List<IntellectVideoModule> modules, IResult iResult, String contentType) {
        if (iResult != null && iResult instanceof VideoExtraInfoResult) {
            VideoExtraInfoResult extraInfoResult = (VideoExtraInfoResult) iResult;
            if (extraInfoResult.getData() != null && extraInfoResult.getData().getExtraInfo() != null && !extraInfoResult.getData().getExtraInfo().isEmpty()) {
                List<VideoExtraInfoResult.VideoExtraInfo> extraInfoList = extraInfoResult.getData().getExtraInfo();
                for (IntellectVideoModule module : modules) {
                    for (VideoExtraInfoResult.VideoExtraInfo extraInfo : extraInfoList) {
                        if (TextUtils.equals(extraInfo.getContentId(), resolveContentKey(contentType, module))) {
                            module.setLikeNum(extraInfo.getLikeNum());
                            // setPlayNums gets the server value only when getPlayNum is empty or
                            // "0". If getPlayNum then reads "0", setPlayNums("") is called.
                            if (TextUtils.isEmpty(module.getPlayNum()) ||
                                    TextUtils.equals(module.getPlayNum(), "0")) {
                                module.setPlayNums(extraInfo.getPlayNum());
                            }
                            if (TextUtils.equals(module.getPlayNum(), "0")) {
                                module.setPlayNums("");
                            }
                            module.setCommentNum(extraInfo.getCommentNum());
                            break;
                        }
                    }
                }
            }
        }

        return modules;
    }

    /**
     * A VideoExtraInfoResult is handed on to applyExtraInfo. A QryBatchPraiseStatusResult sets the
     * praised flag from the first status with a matching key. Null or any other type leaves the
     * modules untouched.
     */
    private List<IntellectVideoModule> applyPraiseStatus(List<IntellectVideoModule> modules, IResult iResult1, String contentType) {
        if (iResult1 != null) {
            if (iResult1 instanceof VideoExtraInfoResult) {
                modules = applyExtraInfo(modules, iResult1, contentType);
            } else if (iResult1 instanceof QryBatchPraiseStatusResult) {
                QryBatchPraiseStatusResult praiseStatusResult = (QryBatchPraiseStatusResult) iResult1;
                if (praiseStatusResult.getData() != null &&
                        praiseStatusResult.getData().getContentList() != null &&
                        !praiseStatusResult.getData().getContentList().isEmpty()) {
                    List<QryBatchPraiseStatusResult.Data.BatchPraiseResult> statusResultList = praiseStatusResult.getData().getContentList();
                    for (IntellectVideoModule module : modules) {
                        for (QryBatchPraiseStatusResult.Data.BatchPraiseResult status : statusResultList) {
                            if (TextUtils.equals(status.getContentId(), resolveContentKey(contentType, module))) {
                                // Only an isLike of 1 counts as praised, and any other value sets
                                // praised to false. Modules with no matching status keep their
                                // previous flag.
                                module.setPraised(status.getIsLike() == 1);
                                break;
                            }
                        }
                    }
                }
            }
        }

        return modules;
    }
}
