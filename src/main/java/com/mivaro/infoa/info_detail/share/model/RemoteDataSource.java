/*
 * Builds the network requests behind the video detail list and returns them as RxJava 2
 * observables of raw results. Most methods first build parameter objects inside Observable.create
 * on the computation scheduler, then flatMap each one through RxRequestHelper.fetchResult. Like
 * status and extra info split the videos into batches of up to 20 ids, with one request per batch,
 * while the ad request is a single call. When the user is not logged in, like status sends no
 * request and emits placeholder results instead.
 */
package com.mivaro.infoa.info_detail.share.model;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.param.QuickAdParam;
import com.mivaro.infoa.entity.param.ShareContentPathParam;
import com.mivaro.infoa.info_detail.intellect.model.IntellectDataSource;
import com.mivaro.infoa.info_detail.intellect.model.ShareRepository;
import com.mivaro.infoa.info_detail.intellect.model.VideoExtraRepository;
import com.mivaro.infoa.info_detail.entity.param.QryBatchPraiseStatusParams;
import com.mivaro.infoa.info_detail.entity.param.VideoExtraInfoIn;
import com.mivaro.infoa.info_detail.entity.param.VideoExtraInfoParams;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.sports.modulepublic.config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RemoteDataSource implements VideoExtraRepository, ShareRepository,
        IntellectDataSource {


    @Override
    public Observable<IResult> getQuickAds(final String pageId, final String moduleTypes, final String channelId, final String pageSize) {
        return Observable.create(new ObservableOnSubscribe<QuickAdParam>() {
            @Override
            public void subscribe(ObservableEmitter<QuickAdParam> e) throws Exception {
                // An empty channelId falls back to AppConfig.channelId, and then to an empty
                // string. pageSize goes both to the constructor and to count.
                QuickAdParam param = new QuickAdParam(TextUtils.isEmpty(channelId) ?
                        TextUtils.isEmpty(AppConfig.channelId) ? "" : AppConfig.channelId :
                        channelId, pageSize);
                param.pos = pageId;
                param.imgflag = moduleTypes;
                param.dpid = DeviceUtils.getDeviceImei(InfoaApplication.getContext());
                param.count = pageSize;
                e.onNext(param);
            }
        }).subscribeOn(Schedulers.computation()).flatMap(new Function<QuickAdParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(QuickAdParam quickAdParam) throws Exception {
                return RxRequestHelper.fetchResult(quickAdParam, false);
            }
        });
    }

    @Override
    public Observable<IResult> getPraiseStatus(final List<IntellectVideoModule> videos) {
        Observable<IResult> result;
        // The placeholders give the presenter's zip values to pair with the extra-info batches.
        // Neither apply method recognises BaseResult, so praise flags stay as they are.
        if (!PPUserAccessManager.isLogin()) {
            // not logged in: emit one empty result per batch
            result = Observable.create(new ObservableOnSubscribe<IResult>() {
                @Override
                public void subscribe(ObservableEmitter<IResult> e) throws Exception {
                    int total = 20;
                    // Ceiling of size / 20 over all videos: 45 videos give (44 / 20) + 1 = 3
                    // results, and 20 give 1. The logged-in branch counts only videos that have a
                    // video id.
                    int praiseCount = (videos.size() - 1) / total + 1;
                    for (int index = 0; index < praiseCount; index++) {
                        e.onNext(new BaseResult());
                    }
                }
            });
        } else {
            result = Observable.create(new ObservableOnSubscribe<QryBatchPraiseStatusParams>() {
                @Override
                public void subscribe(ObservableEmitter<QryBatchPraiseStatusParams> e) throws Exception {
                    int total = 20;
                    int praiseCount = 0;
                    List<VideoExtraInfoIn> contentList = new ArrayList<>();
                    for (IntellectVideoModule video : videos) {
                        // Videos without a video id are left out of every batch.
                        if (!TextUtils.isEmpty(video.getVideoId())) {
                            String id = InfoCommonUtil.selectByType(video.getContentType(), video.getContentId(), video.getVideoId());
                            // Each entry pairs the id chosen by content type with the source group
                            // of that type.
                            contentList.add(new VideoExtraInfoIn(id, ContentConstants.toSourceGroup(video.getContentType())));
                            // At 20 entries the batch is sent and the list cleared, so 45 videos
                            // give batches of 20, 20 and 5.
                            if (++praiseCount >= total) {
                                emitPraiseBatch(e, contentList);
                                contentList.clear();
                                praiseCount = 0;
                            }
                        }
                    }
                    // The remainder is sent even when it is empty, unlike emitExtraInfo, which
                    // drops an empty buffer.
                    emitPraiseBatch(e, contentList);
                }
            }).subscribeOn(Schedulers.computation())
                    .flatMap(new Function<QryBatchPraiseStatusParams, ObservableSource<IResult>>() {
                        @Override
                        public ObservableSource<IResult> apply(QryBatchPraiseStatusParams qryBatchPraiseStatusParams) throws Exception {
                            return RxRequestHelper.fetchResult(qryBatchPraiseStatusParams, false);
                        }
                    });
        }
        return result;
    }

    @Override
    public Observable<IResult> getShareContent(ShareContentPathParam param, boolean isTest) {
        // Share content is fetched directly, with no parameter-building step.
        return RxRequestHelper.fetchResult(param, isTest);
    }

    @Override
    public Observable<IResult> getVideoExtraInfo(final List<IntellectVideoModule> videos) {
        return Observable.create(new ObservableOnSubscribe<VideoExtraInfoParams>() {
            @Override
            public void subscribe(ObservableEmitter<VideoExtraInfoParams> e) throws Exception {
                // Uses the same batching as the logged-in like status: up to 20 ids per request.
                int total = 20;
                int praiseCount = 0;

                StringBuilder buffer = new StringBuilder();
                for (IntellectVideoModule video : videos) {
                    if (!TextUtils.isEmpty(video.getVideoId())) {
                        String id = InfoCommonUtil.selectByType(video.getContentType(), video.getContentId(), video.getVideoId());
                        // Each entry is written as id_group followed by a comma. Two videos give
                        // id1_group1,id2_group2 once emitExtraInfo trims the trailing comma.
                        buffer.append(id).append("_")
                                .append(ContentConstants.toSourceGroup(video.getContentType())).append(",");
                        if (++praiseCount >= total) {
                            emitExtraInfo(e, buffer);
                            // emitExtraInfo already empties the buffer, so only the counter is
                            // reset here.
                            praiseCount = 0;
                        }
                    }
                }
                // Flushes the last partial batch. With no video ids at all nothing is emitted, so
                // the presenter's zip emits nothing.
                emitExtraInfo(e, buffer);
            }
        }).subscribeOn(Schedulers.computation()).flatMap(new Function<VideoExtraInfoParams, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(VideoExtraInfoParams videoExtraInfoParams) throws Exception {
                return RxRequestHelper.fetchResult(videoExtraInfoParams, false);
            }
        });
    }

    /**
     * Wraps the current list in one request parameter and emits it.
     */
    private void emitPraiseBatch(ObservableEmitter<QryBatchPraiseStatusParams> e, List<VideoExtraInfoIn> contentList) {
        QryBatchPraiseStatusParams qryPraise = new QryBatchPraiseStatusParams();
        qryPraise.setContentList(contentList);
        e.onNext(qryPraise);
    }


    private void emitExtraInfo(ObservableEmitter<VideoExtraInfoParams> e, StringBuilder buffer) {
        // The trailing comma is cut before the string is read, and the buffer is emptied only
        // after toString. The emitted parameter therefore keeps its ids, while the next batch
        // starts blank.
        if (buffer.length() > 0) {
            if (buffer.toString().endsWith(",")) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            VideoExtraInfoParams extraInfoParams = new VideoExtraInfoParams();
            extraInfoParams.setContentList(buffer.toString());
            e.onNext(extraInfoParams);
            buffer.delete(0, buffer.length());
        }
    }
}
