/*
 * Builds request parameters for a content detail screen (video details, video sets, comments,
 * related videos, user relation, collect, praise, follow, share and extra info) and turns the
 * server results into view data objects. Each build or load method creates its parameter object
 * inside Observable.create on the computation scheduler, then flatMaps it into requestSingle from
 * BaseAdPresenter. The public request methods subscribe to those streams, map each IResult to a
 * data entity on the computation scheduler, then switch to the main thread and pass it to
 * mView.showItem, but only while the view is non-null and active. Praise first fetches a
 * fingerprint token and tracks its arrival in the shared tokenReceived field. buildVideoModules
 * and buildPlaySource turn related-video results into list modules.
 */
package com.mivaro.infoa.channel.presenter;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.NumberUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.fpinterface.FpTokenCallback;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.presenter.BaseAdPresenter;
import com.mivaro.infoa.channel.contract.ChannelSortContract;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.param.AuthorAttentionParam;
import com.mivaro.infoa.entity.param.CollectInfoParam;
import com.mivaro.infoa.entity.param.InfoCommentListMoreByGetParam;
import com.mivaro.infoa.entity.param.PraiseInfoParam;
import com.mivaro.infoa.entity.param.ShareContentPathParam;
import com.mivaro.infoa.entity.param.VideoSetParam;
import com.mivaro.infoa.entity.result.AuthorAttentionResult;
import com.mivaro.infoa.entity.result.PraiseInfoResult;
import com.mivaro.infoa.entity.result.ShareContentPathResult;
import com.mivaro.infoa.info_detail.entity.InfoAttentionData;
import com.mivaro.infoa.info_detail.entity.InfoCollectData;
import com.mivaro.infoa.info_detail.entity.InfoPraiseData;
import com.mivaro.infoa.info_detail.entity.InfoQuickData;
import com.mivaro.infoa.info_detail.entity.InfoQuickResult;
import com.mivaro.infoa.info_detail.entity.InfoShareData;
import com.mivaro.infoa.info_detail.entity.InfoUserRelatedEntity;
import com.mivaro.infoa.info_detail.entity.InfoVideoRecData;
import com.mivaro.infoa.info_detail.entity.param.InfoQuickParam;
import com.mivaro.infoa.info_detail.entity.param.InfoUserRelatedParam;
import com.mivaro.infoa.info_detail.entity.param.InfoVideoDetailParam;
import com.mivaro.infoa.info_detail.entity.param.VideoExtraInfoParams;
import com.mivaro.infoa.info_detail.entity.result.CollectInfoResult;
import com.mivaro.infoa.info_detail.entity.result.InfoUserRelatedResult;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.mmds.Collector;
import com.mivaro.sports.modulepublic.utils.FpTokenProvider;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter whose view, mView, and request helper, requestSingle, come from BaseAdPresenter; every
 * subscriber here reports results only through mView.showItem.
 */
public class InfoDetailPresenter extends BaseAdPresenter {

    /**
     * Cleared at the start of every buildPraiseRequest call and set after a token arrives, so a
     * late onFail does not emit a second, empty token. Because it is an instance field,
     * overlapping praise requests share and reset the same flag.
     */
    private boolean tokenReceived;

    /**
     * The view is handed to the base class, which exposes it as mView to the subscribers below.
     */
    protected InfoDetailPresenter(ChannelSortContract.ChannelSortView view) {
        super(view);
    }

    @Override
    public void sync() {

    }

    /**
     * Both string arguments are converted with NumberUtils before sending, unlike the other
     * requests, which pass contentType through ContentConstants. Nothing is built until the
     * returned Observable is subscribed, and then the work runs on the computation scheduler.
     */
    protected Observable<IResult> loadVideoDetail(final String contentId, final String contentType) {
        return Observable.create(new ObservableOnSubscribe<InfoVideoDetailParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoVideoDetailParam> e) throws Exception {
                InfoVideoDetailParam param = new InfoVideoDetailParam();
                param.contentId = NumberUtils.parseLong(contentId);
                param.contentType = NumberUtils.toInt(contentType);
                // Only onNext is called, never onComplete. Callers get the response from
                // requestSingle's inner stream, not from completion of this source.
                e.onNext(param);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new io.reactivex.functions.Function<InfoVideoDetailParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(InfoVideoDetailParam request) throws Exception {
                return requestSingle(request);
            }
        });
    }

    /**
     * The token, user name and PPI are read from PPUserAccessManager when the stream is
     * subscribed, not when this method is called. A login change in between is therefore reflected
     * in the request.
     */
    protected Observable<IResult> loadVideoSet(final String videoId, final boolean needMd5, final String picUrls) {
        return Observable.create(new ObservableOnSubscribe<VideoSetParam>() {
            @Override
            public void subscribe(ObservableEmitter<VideoSetParam> e) throws Exception {
                VideoSetParam param = new VideoSetParam();
                param.vid = videoId;
                param.appver = AppUtils.getVersionName();
                param.s = picUrls;
                param.c = "12";
                param.token = PPUserAccessManager.getAccess().getToken();
                param.username = PPUserAccessManager.getUser().getName();
                param.ppi = PPUserAccessManager.getAccess().getPPI();
                e.onNext(param);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new io.reactivex.functions.Function<VideoSetParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(VideoSetParam request) throws Exception {
                return requestSingle(request);
            }
        });
    }

    /**
     * Always asks for the first page with ten items. The raw contentType is mapped to its source
     * group before sending.
     */
    protected Observable<IResult> loadComments(final String contentId, final String contentType) {
        return Observable.create(new ObservableOnSubscribe<InfoCommentListMoreByGetParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoCommentListMoreByGetParam> e) throws Exception {
                InfoCommentListMoreByGetParam infoCommentListMoreByGetParam = new InfoCommentListMoreByGetParam();
                infoCommentListMoreByGetParam.contentId = contentId;
                infoCommentListMoreByGetParam.contentType = ContentConstants.toSourceGroup(contentType);
                infoCommentListMoreByGetParam.pageNo = String.valueOf(1);
                infoCommentListMoreByGetParam.pageSize = String.valueOf(10);
                e.onNext(infoCommentListMoreByGetParam);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new io.reactivex.functions.Function<InfoCommentListMoreByGetParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(InfoCommentListMoreByGetParam request) throws Exception {
                return requestSingle(request);
            }
        });
    }

    /**
     * Loads related videos through loadQuickInfo and converts them into IntellectVideoModule
     * entries, whose play source is built from this method's contentType and contentId. The
     * loadMore argument here is only copied into the result; loadQuickInfo is always called with
     * true.
     */
    public void requestVideoRec(final String videoId, final boolean loadMore, final String contentType, final String contentId) {
        Observable<IResult> request = loadQuickInfo(videoId, true);
        request.observeOn(io.reactivex.schedulers.Schedulers.computation()).map(new io.reactivex.functions.Function<IResult, InfoVideoRecData>() {
            @Override
            public InfoVideoRecData apply(IResult iResult) throws Exception {
                InfoVideoRecData result = new InfoVideoRecData();
                // The placeholder BaseResult emitted for an empty videoId fails this check, so the
                // returned object then has neither loadMore nor a module list set by this code.
                if (iResult instanceof InfoQuickResult) {
                    InfoQuickResult infoQuickResult = (InfoQuickResult) iResult;
                    result.setLoadMore(loadMore);
                    // canLoadMore is set only when data is present. Data with an empty content
                    // list still gives canLoadMore true and an empty module list, because
                    // buildVideoModules returns an empty list for empty input.
                    if (infoQuickResult != null && (infoQuickResult.getData() != null)) {
                        result.setIntellectVideoModules(buildVideoModules(infoQuickResult.getData().getContent(), contentType, contentId));
                        result.setCanLoadMore(true);
                    }else {
                        result.setIntellectVideoModules(new ArrayList<IntellectVideoModule>());
                    }
                }
                return result;
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<InfoVideoRecData>() {
            @Override
            public void accept(InfoVideoRecData infoVideoRecData) throws Exception {
                // The response arrives asynchronously, so the view may have gone away; the guard
                // drops the result in that case.
                if (mView != null && mView.isActive()) {
                    mView.showItem(infoVideoRecData);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure becomes an empty result carrying the same loadMore flag, so the view
                // receives showItem on errors as well as on success.
                if (mView != null && mView.isActive()) {
                    InfoVideoRecData result = new InfoVideoRecData();
                    result.setLoadMore(loadMore);
                    result.setIntellectVideoModules(new ArrayList<IntellectVideoModule>());
                    mView.showItem(result);
                }
            }
        });
    }

    /**
     * Looks up the logged-in user's relation to the content and author, and hands the
     * InfoUserRelatedEntity to the view.
     */
    public void requestUserRelated(String contentId, String contentType, String authorId, int authorType) {
        Observable<IResult> request = buildUserRelatedRequest(contentId, contentType, authorId, authorType);
        request.observeOn(io.reactivex.schedulers.Schedulers.computation()).map(new io.reactivex.functions.Function<IResult, InfoUserRelatedEntity>() {
            @Override
            public InfoUserRelatedEntity apply(IResult iResult) throws Exception {
                // If the response is not an InfoUserRelatedResult with data, this map returns
                // null. RxJava 2 then signals a NullPointerException to the error consumer below,
                // which does nothing, so the view receives no update.
                InfoUserRelatedEntity result = null;
                if (iResult instanceof InfoUserRelatedResult && ((InfoUserRelatedResult) iResult).data != null) {
                    result = ((InfoUserRelatedResult) iResult).data;
                }
                return result;
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<InfoUserRelatedEntity>() {
            @Override
            public void accept(InfoUserRelatedEntity entity) throws Exception {
                if (mView != null && mView.isActive()) {
                    mView.showItem(entity);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * The parameter fields are filled only when the user is logged in. Otherwise they stay unset,
     * and the flatMap stage sees an empty contentId and skips the network call. A logged-in user
     * with an empty contentId takes the same path.
     */
    protected Observable<IResult> buildUserRelatedRequest(final String contentId, final String contentType, final String authorId, final int authorType) {
        return Observable.create(new ObservableOnSubscribe<InfoUserRelatedParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoUserRelatedParam> e) throws Exception {
                InfoUserRelatedParam param = new InfoUserRelatedParam();
                if (PPUserAccessManager.isLogin()) {
                    param.authorId = authorId;
                    param.authorType = authorType;
                    param.contentId = contentId;
                    // contentType is mapped to its source group string first and then parsed to an
                    // int.
                    param.contentType = NumberUtils.toInt(ContentConstants.toSourceGroup(contentType));
                }
                e.onNext(param);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new io.reactivex.functions.Function<InfoUserRelatedParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(InfoUserRelatedParam param) throws Exception {
                // Not logged in: emit an empty result instead of requesting
                if (TextUtils.isEmpty(param.contentId)) {
                    return Observable.create(new ObservableOnSubscribe<IResult>() {
                        @Override
                        public void subscribe(ObservableEmitter<IResult> e) throws Exception {
                            // BaseResult is not an InfoUserRelatedResult, so requestUserRelated's
                            // map treats this placeholder as "no data".
                            e.onNext(new BaseResult());
                        }
                    });
                }
                return requestSingle(param);
            }
        });
    }

    /**
     * Sends the logged-in user name, the device IMEI and the video id. An empty videoId skips the
     * request and emits a placeholder BaseResult instead.
     */
    protected Observable<IResult> loadQuickInfo(final String videoId, final boolean loadMore) {
        return Observable.create(new ObservableOnSubscribe<InfoQuickParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoQuickParam> e) throws Exception {
                InfoQuickParam param = new InfoQuickParam();
                param.logonAccId = PPUserAccessManager.getUser().getName();
                // The device id is read through the application context at subscription time, on
                // the computation thread.
                param.pptvVisitId = DeviceUtils.getDeviceImei(InfoaApplication.getContext());
                param.videoId = videoId;
                e.onNext(param);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new io.reactivex.functions.Function<InfoQuickParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(InfoQuickParam param) throws Exception {
                // The placeholder keeps the stream emitting without a request, and
                // requestVideoRec's map ignores it because it is not an InfoQuickResult.
                if (TextUtils.isEmpty(param.videoId)) {
                    return Observable.create(new ObservableOnSubscribe<IResult>() {
                        @Override
                        public void subscribe(ObservableEmitter<IResult> e) throws Exception {
                            e.onNext(new BaseResult());
                        }
                    });
                }
                return requestSingle(param);
            }
        });
    }

    /**
     * The flag on the resulting InfoCollectData echoes the requested type and is not read from the
     * server response. Any other response type makes the map return null, which RxJava 2 routes to
     * the empty error consumer, so the view is not told.
     */
    public void requestCollect(String contentId, String contentType, final int type) {
        Observable<IResult> request = buildCollectRequest(contentId, contentType, type);
        request.observeOn(io.reactivex.schedulers.Schedulers.computation()).map(new io.reactivex.functions.Function<IResult, InfoCollectData>() {
            @Override
            public InfoCollectData apply(IResult iResult) {
                InfoCollectData result = null;
                if (iResult instanceof CollectInfoResult) {
                    result = new InfoCollectData();
                    result.setFlag(type);
                }
                return result;
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<InfoCollectData>() {
            @Override
            public void accept(InfoCollectData input) throws Exception {
                if (mView != null && mView.isActive()) {
                    mView.showItem(input);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * type is sent as a string (for example 1 becomes "1") and also stored through setTag on the
     * parameter.
     */
    private Observable<IResult> buildCollectRequest(final String contentId, final String contentType, final int type) {
        return Observable.create(new ObservableOnSubscribe<CollectInfoParam>() {
            @Override
            public void subscribe(ObservableEmitter<CollectInfoParam> e) throws Exception {
                CollectInfoParam param = new CollectInfoParam();
                param.contentId = contentId;
                param.contentType = ContentConstants.toSourceGroup(contentType);
                param.type = "" + type;
                param.setTag(type);
                e.onNext(param);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new io.reactivex.functions.Function<CollectInfoParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(CollectInfoParam request) throws Exception {
                return requestSingle(request);
            }
        });
    }

    /**
     * Works like requestCollect: the praise request goes through buildPraiseRequest, and the view
     * receives an InfoPraiseData whose flag echoes the requested type when the response is a
     * PraiseInfoResult.
     */
    public void requestPraise(String contentId, String contentType, final int type) {
        Observable<IResult> request = buildPraiseRequest(contentId, contentType, type);
        request.observeOn(io.reactivex.schedulers.Schedulers.computation()).map(new io.reactivex.functions.Function<IResult, InfoPraiseData>() {
            @Override
            public InfoPraiseData apply(IResult iResult) {
                InfoPraiseData result = null;
                if (iResult instanceof PraiseInfoResult) {
                    result = new InfoPraiseData();
                    result.setFlag(type);
                }
                return result;
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<InfoPraiseData>() {
            @Override
            public void accept(InfoPraiseData input) throws Exception {
                if (mView != null && mView.isActive()) {
                    mView.showItem(input);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Follows or unfollows an author. On an AuthorAttentionResult the view receives
     * InfoAttentionData carrying the same boolean that was requested.
     */
    public void requestAttention(String authorId, final boolean flag) {
        Observable<IResult> request = buildAttentionRequest(authorId, flag);
        request.observeOn(io.reactivex.schedulers.Schedulers.computation()).map(new io.reactivex.functions.Function<IResult, InfoAttentionData>() {
            @Override
            public InfoAttentionData apply(IResult iResult) {
                InfoAttentionData result = null;
                if (iResult instanceof AuthorAttentionResult) {
                    result = new InfoAttentionData();
                    result.setFlag(flag);

                }
                return result;
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<InfoAttentionData>() {
            @Override
            public void accept(InfoAttentionData input) throws Exception {
                if (mView != null && mView.isActive()) {
                    mView.showItem(input);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * authorId and flag are sent unchanged, with no content type mapping.
     */
    private Observable<IResult> buildAttentionRequest(final String authorId, final boolean flag) {
        return Observable.create(new ObservableOnSubscribe<AuthorAttentionParam>() {
            @Override
            public void subscribe(ObservableEmitter<AuthorAttentionParam> e) throws Exception {
                AuthorAttentionParam param = new AuthorAttentionParam();
                param.authorId = authorId;
                param.flag = flag;
                e.onNext(param);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new io.reactivex.functions.Function<AuthorAttentionParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(AuthorAttentionParam request) throws Exception {
                return requestSingle(request);
            }
        });
    }

    // Obtains the device fingerprint token first; an empty token is used when it is unavailable
    private Observable<IResult> buildPraiseRequest(final String contentId, final String contentType, final int type) {
        // Reset here, before the stream exists, so the flag reflects only the token callback of
        // this request.
        tokenReceived = false;
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // tokenService is a static field that may be null; then an empty token is emitted
                // at once and the praise proceeds without one.
                if (FpTokenProvider.tokenService != null) {
                    FpTokenProvider.tokenService.getToken(new FpTokenCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // Emits the token before recording it, so a later onFail sees
                            // tokenReceived true and emits nothing more.
                            e.onNext(result);
                            tokenReceived = true;
                        }

                        @Override
                        public void onFail(String s) {
                            // Example: success followed by failure emits exactly one value, the
                            // real token; failure alone emits "" so the praise still goes out.
                            if (!tokenReceived) {
                                e.onNext("");
                            }
                        }
                    });
                } else {
                    e.onNext("");
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(new io.reactivex.functions.Function<String, PraiseInfoParam>() {
            @Override
            public PraiseInfoParam apply(String deviceToken) throws Exception {
                PraiseInfoParam param = new PraiseInfoParam();
                // srcStr is derived from the application instance with the OTHER collector scene.
                param.srcStr = ListUtils.getSrcStr(InfoaApplication.getInstance(), Collector.SCENE.OTHER);
                // An empty token leaves deviceToken unset rather than sending an empty string.
                if (!TextUtils.isEmpty(deviceToken)) {
                    param.deviceToken = deviceToken;
                }
                param.contentId = contentId;
                param.contentType = ContentConstants.toSourceGroup(contentType);
                param.type = type;
                param.setTag(type);
                return param;
            }
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).flatMap(new io.reactivex.functions.Function<PraiseInfoParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(PraiseInfoParam request) throws Exception {
                return requestSingle(request);
            }
        });
    }

    private void fetchDeviceToken(final ObservableEmitter<String> tempEmitter, final String contentId) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                FpTokenProvider.tokenService.getToken(new FpTokenCallback() {
                    @Override
                    public void onSuccess(String result) {
                        e.onNext(result);
                    }

                    @Override
                    public void onFail(String s) {
                        e.onError(new Throwable());
                    }
                });
            }
        }).doOnNext(new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String input) throws Exception {
            }
        });
    }

    /**
     * The content list is contentId, an underscore and the source group of contentType. For
     * example, id "123" and source group g give "123_g".
     */
    protected Observable<IResult> loadExtraInfo(final String contentId, final String contentType) {
        return Observable.create(new ObservableOnSubscribe<VideoExtraInfoParams>() {
            @Override
            public void subscribe(ObservableEmitter<VideoExtraInfoParams> e) throws Exception {
                VideoExtraInfoParams params = new VideoExtraInfoParams();
                params.setContentList(contentId + "_" + ContentConstants.toSourceGroup(contentType));
                e.onNext(params);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new io.reactivex.functions.Function<VideoExtraInfoParams, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(VideoExtraInfoParams param) throws Exception {
                return requestSingle(param);
            }
        });
    }

    /**
     * Fetches share links and details for a piece of content. The view is updated only when the
     * response yields a non-empty contentPath; a missing or unexpected response produces an empty
     * InfoShareData that is filtered out.
     */
    public void requestShare(String contentId, String matchId, String contentType) {
        Observable<IResult> request = buildShareRequest(contentId, matchId, contentType);
        request.observeOn(io.reactivex.schedulers.Schedulers.computation()).map(new io.reactivex.functions.Function<IResult, InfoShareData>() {
            @Override
            public InfoShareData apply(IResult input) throws Exception {
                InfoShareData shareData = new InfoShareData();
                if (input instanceof ShareContentPathResult && ((ShareContentPathResult) input).data != null) {
                    shareData.contentPath = ((ShareContentPathResult) input).data.contentPath;
                    shareData.cover = ((ShareContentPathResult) input).data.cover;
                    shareData.title = ((ShareContentPathResult) input).data.title;
                    shareData.wechatPath = ((ShareContentPathResult) input).data.wechatPath;
                }
                return shareData;
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<InfoShareData>() {
            @Override
            public void accept(InfoShareData input) throws Exception {
                if (mView != null && mView.isActive()) {
                    if (!TextUtils.isEmpty(input.contentPath)) {
                        mView.showItem(input);
                    }
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    private Observable<IResult> buildShareRequest(final String contentId, final String matchId, final String contentType) {
        return Observable.create(new ObservableOnSubscribe<ShareContentPathParam>() {
            @Override
            public void subscribe(ObservableEmitter<ShareContentPathParam> e) throws Exception {
                ShareContentPathParam param = new ShareContentPathParam();
                // This request uses ContentConstants.toTypeIndex, while the other requests in this
                // class use toSourceGroup.
                param.contentType = ContentConstants.toTypeIndex(contentType);
                param.contentId = contentId;
                // matchId is sent only when it is non-empty and contentType is "19", the same code
                // that buildPlaySource maps to the news_comm_matchvideo_ prefix.
                if (!TextUtils.isEmpty(matchId) && "19".equals(contentType)) {
                    param.matchId = matchId;
                }
                e.onNext(param);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new io.reactivex.functions.Function<ShareContentPathParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(ShareContentPathParam param) throws Exception {
                return requestSingle(param);
            }
        });
    }


    /**
     * Returns a new list, empty when ListUtils.isEmpty reports the input empty. Every module gets
     * content type "4", module name 1 and the same play source, because type and id do not change
     * per item.
     */
    protected List<IntellectVideoModule> buildVideoModules(List<InfoQuickData> result, String type, String id) {
        List<IntellectVideoModule> modules = new ArrayList<>();
        if (!ListUtils.isEmpty(result)) {
            IntellectVideoModule item;
            for (InfoQuickData d : result) {
                item = new IntellectVideoModule();
                item.setTitle(d.getTitle());
                item.setImage(d.getCoverImg());
                // "4" is also the code that buildPlaySource maps to the news_comm_video_ prefix.
                item.setContentType("4");
                item.setDuration(d.getDuration());
                item.setVideoId(d.getVideoId());
                item.setModuleName(1);
                item.setPlaySource(buildPlaySource(type, id));
                item.setAmvFromRemote(d.getAmv());
                item.setIsArmFromRemote(d.getIsRm());
                modules.add(item);
            }
        }
        return modules;
    }

    /**
     * Maps a content type code to a play source label that ends with the id. Example: type "16"
     * with id "88" gives "news_comm_program_88". Unknown types give "". A null id is formatted as
     * the text "null".
     */
    protected String buildPlaySource(String type, String id) {
        String result = "";
        // Replacing a null type with "" matters because switching on a null String throws
        // NullPointerException; "" then falls through to the empty result.
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        switch (type) {
            case "4":
                result = String.format("news_comm_video_%s", id);
                break;
            case "16":
                result = String.format("news_comm_program_%s", id);
                break;
            case "3":
                result = String.format("news_comm_videoarticle_%s", id);
                break;
            case "10":
                result = String.format("news_comm_pgc_%s", id);
                break;
            case "19":
                result = String.format("news_comm_matchvideo_%s", id);
                break;
        }
        return result;
    }
}
