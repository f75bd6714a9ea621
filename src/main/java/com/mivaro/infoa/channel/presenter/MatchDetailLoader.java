/*
 * Builds the data for a match video detail screen by combining several requests into one model for
 * the view. loadMatchDetail zips nine request observables: video set, current-match playlist,
 * earlier results, hot programs, comments, ads, play statistics, user flags and quick info. Only
 * when every one of them has emitted does its combiner assemble an InfoMatchDetailData.
 * loadUpdateInfo runs a smaller four-way zip to refresh an InfoUpdataeMatchData for another
 * content item, and loadLiveSection fetches a live-section block on its own. Results are observed
 * on the Android main thread and handed to mView through showItem or showNotice.
 */
package com.mivaro.infoa.channel.presenter;

import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DateStyle;
import com.pp.sports.utils.NumberUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.channel.contract.ChannelSortContract;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.LiveSectionData;
import com.mivaro.infoa.entity.param.LiveSectionDataParam;
import com.mivaro.infoa.entity.result.VideoSetResult;
import com.mivaro.infoa.info_detail.entity.InfoCurrentMatchData;
import com.mivaro.infoa.info_detail.entity.InfoHotProgramParam;
import com.mivaro.infoa.info_detail.entity.InfoIntroductionData;
import com.mivaro.infoa.info_detail.entity.InfoMatchDetailData;
import com.mivaro.infoa.info_detail.entity.InfoMatchResult;
import com.mivaro.infoa.info_detail.entity.InfoQuickResult;
import com.mivaro.infoa.info_detail.entity.InfoUpdataeMatchData;
import com.mivaro.infoa.info_detail.entity.param.InfoMatchParam;
import com.mivaro.infoa.info_detail.entity.result.InfoHotProgramResult;
import com.mivaro.infoa.info_detail.entity.result.InfoUserRelatedResult;
import com.mivaro.infoa.info_detail.entity.result.VideoExtraInfoResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function9;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends CompetitionListPresenter, which supplies the members used here but not declared in this
 * class: the request builders loadVideoSet, fetchMatchResults, loadComments, loadAdDetails,
 * loadExtraInfo, buildUserRelatedRequest and loadQuickInfo, the helpers convertToCompetitions,
 * buildVideoModules and requestSingle, and mView.
 */
public class MatchDetailLoader extends CompetitionListPresenter {

    public MatchDetailLoader(ChannelSortContract.ChannelSortView view) {
        super(view);
    }


    /**
     * currentProgramId selects the video whose details, stats and comments are loaded, and is
     * matched against the playlist to pick the playing item. currentMatchId drives the playlist
     * request and is passed to convertToCompetitions and buildVideoModules. competitionId feeds
     * the results and hot-program requests, and programType is forwarded to the comment,
     * statistics, user-related and module builders. zip waits for one emission from each of the
     * nine sources, so a source that never emits holds back the whole screen, and an error in any
     * one goes to the error consumer.
     */
    public void loadMatchDetail(final String currentProgramId, final String currentMatchId, final String competitionId, final String programType) {
        Observable
                .zip(loadVideoSet(currentProgramId, true, "1"), loadCurrentMatches(currentMatchId), fetchMatchResults(competitionId, 1),
                        loadHotProgram(competitionId),
                        loadComments(currentProgramId, programType),loadAdDetails(),
                        loadExtraInfo(currentProgramId, programType),
                        buildUserRelatedRequest(currentProgramId, programType, "", 0),
                        loadQuickInfo(currentProgramId, false),
                        new Function9<IResult, List<InfoCurrentMatchData>,
                                List<InfoMatchResult.Data>, IResult, IResult, Pair<AdDetailEntity, AdDetailEntity>, IResult, IResult, IResult,InfoMatchDetailData>() {
                            // Arguments arrive in the same order as the nine sources passed to
                            // zip, so reordering the sources means reordering these parameters and
                            // their types.
                            @Override
                            public InfoMatchDetailData apply(IResult videoSetResult,
                                                             List<InfoCurrentMatchData> currentMatchDataList,
                                                             List<InfoMatchResult.Data> beforeMatchDataList,
                                                             IResult infoHotProgramResult,
                                                             IResult infoCommentListResult,
                                                             Pair<AdDetailEntity, AdDetailEntity> pair,
                                                             IResult infoVideoNumResult, IResult infoUserRelatedResult,
                                                             IResult infoQuickResult) {
                                //视频详情
                                InfoMatchDetailData infoMatchDetailData = null;
                                // Everything else is attached only when the video set came back as
                                // a VideoSetResult with no error; otherwise the combiner returns
                                // null and none of the other eight results are used.
                                if (videoSetResult instanceof VideoSetResult) {
                                    VideoSetResult videoSet = ((VideoSetResult) videoSetResult);
                                    if (videoSet.error == null){
                                        infoMatchDetailData = new InfoMatchDetailData();
                                        InfoIntroductionData infoIntroductionData = new InfoIntroductionData();
                                        infoIntroductionData.setTitle(videoSet.title);
                                        infoMatchDetailData.setContentCover(videoSet.sloturl);//视频封面
                                        infoIntroductionData.setIntroduction(videoSet.description);//简介
                                        if (videoSet.v != null) {
                                            if (!ListUtils.isEmpty(videoSet.v.playlink2)) {
                                                if (videoSet.v.playlink2.get(0) != null) {
                                                    // The update time is the first playlink2 entry's
                                                    // createTime, parsed with the YYYY_MM_DD_HH_MM_SS
                                                    // style, converted to milliseconds, formatted by
                                                    // DurationUtils.formatTime and suffixed with 发布. It
                                                    // is skipped when v, the list or its first entry is
                                                    // missing.
                                                    infoIntroductionData.setUpdateTime(DurationUtils.formatTime(DateFormatUtil.parseDate(videoSet.v.playlink2.get(0).createTime, DateStyle.YYYY_MM_DD_HH_MM_SS).getTime()) + "发布");
                                                }
                                            }
                                        }

                                            //播放数
                                        if (infoVideoNumResult instanceof VideoExtraInfoResult
                                                && ((VideoExtraInfoResult) infoVideoNumResult).getData() != null
                                                && !ListUtils.isEmpty(((VideoExtraInfoResult) infoVideoNumResult).getData().getExtraInfo())) {
                                            // Only the first extra-info entry is read: its play
                                            // count goes on the introduction and its like count
                                            // becomes the praise number, both parsed from strings
                                            // with NumberUtils.parseInt.
                                            VideoExtraInfoResult.VideoExtraInfo extraInfo = ((VideoExtraInfoResult) infoVideoNumResult).getData().getExtraInfo().get(0);
                                            infoIntroductionData.setPlayCount(NumberUtils.parseInt(extraInfo.getPlayNum()));//视频播放数
                                            infoMatchDetailData.setPraiseNum(NumberUtils.parseInt(extraInfo.getLikeNum()));//视频点赞数
                                        }
                                            //视频评论数由评论接口返回；
                                        if (infoCommentListResult instanceof InfoCommentListResult
                                                && ((InfoCommentListResult) infoCommentListResult).data != null) {
                                            // The comment count comes from allCommentTotal of the
                                            // comment list response, not from the video set.
                                            infoMatchDetailData.setCommentNum(NumberUtils.parseInt(((InfoCommentListResult) infoCommentListResult).data.allCommentTotal));
                                        }
                                        if (pair != null && pair.first != null) {
                                            // Only the first ad of the pair is used on this
                                            // screen; pair.second is not read here.
                                            infoMatchDetailData.setAdDetailEntity(pair.first);//广告数据；

                                        }
                                        if(infoUserRelatedResult instanceof InfoUserRelatedResult
                                                && ((InfoUserRelatedResult) infoUserRelatedResult).data != null){
                                            // Like and collection flags are copied only when the
                                            // user-related response has the expected type and
                                            // non-null data; otherwise the model keeps its
                                            // defaults.
                                            infoMatchDetailData.setLikeFlag(((InfoUserRelatedResult) infoUserRelatedResult).data.likeFlag);
                                            infoMatchDetailData.setCollectionFlag(((InfoUserRelatedResult) infoUserRelatedResult).data.collectionFlag);
                                        }
                                        //视频简介数据
                                        infoMatchDetailData.setInfoIntroductionData(infoIntroductionData);
                                        // Scans the playlist in order. Only the item at index 0
                                        // can set the open flag, when its program type id is "4".
                                        // The first item whose id equals currentProgramId is
                                        // marked playing, its index is stored, and the loop stops
                                        // there; for example, ids [a, b, c] with currentProgramId
                                        // b give playIndex 1. If no id matches, no item is marked
                                        // and playIndex is not set, but the list is still
                                        // attached.
                                        if (!ListUtils.isEmpty(currentMatchDataList)) {//视频轮播；
                                            for(int i = 0; i < currentMatchDataList.size();i++){
                                                InfoCurrentMatchData vod = currentMatchDataList.get(i);
                                                if (null != vod) {
                                                    if (i == 0 && TextUtils.equals("4", vod.getProgramTypeId())) {
                                                        infoMatchDetailData.setOpen(true);
                                                    }
                                                    if (TextUtils.equals(currentProgramId,vod.getId())) {
                                                        vod.setPlaying(true);
                                                        infoMatchDetailData.setPlayIndex(i);
                                                        break;
                                                    }
                                                }
                                            }
                                            infoMatchDetailData.setCurrentMatchDataList(currentMatchDataList);
                                        }
                                        if (!ListUtils.isEmpty(beforeMatchDataList)) {
                                            // firstSize records the raw count of earlier results
                                            // before convertToCompetitions reshapes them using
                                            // currentMatchId.
                                            infoMatchDetailData.setFirstSize(beforeMatchDataList.size());
                                            infoMatchDetailData.setBeforeMatchDataList(convertToCompetitions(beforeMatchDataList, currentMatchId));
                                        }
                                        if (infoHotProgramResult instanceof InfoHotProgramResult && ((InfoHotProgramResult) infoHotProgramResult).getData() != null) {
                                            // The competition short name and the recommended
                                            // program list both come from the hot-program
                                            // response's data.
                                            infoMatchDetailData.setCompetitionShortName(((InfoHotProgramResult) infoHotProgramResult).getData().getCompetitionShortName());
                                            infoMatchDetailData.setHotProgramList(((InfoHotProgramResult) infoHotProgramResult).getData().getRecProgramList());
                                        }
                                        if (infoQuickResult instanceof InfoQuickResult && ((InfoQuickResult) infoQuickResult).getData() != null){
                                            // The quick-info content is turned into video modules
                                            // by buildVideoModules, using programType and
                                            // currentMatchId.
                                            infoMatchDetailData.setIntellectVideoModules(buildVideoModules(((InfoQuickResult) infoQuickResult).getData().getContent(), programType, currentMatchId));
                                        }


                                    }

                                }
                                return infoMatchDetailData;

                            }
                        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InfoMatchDetailData>() {
                    @Override
                    public void accept(InfoMatchDetailData infoMatchDetailData) throws Exception {
                        // Both the result and any failure are shown only while mView.isEmpty2()
                        // returns true; otherwise they are dropped. A null model shows the same
                        // failure notice as an error.
                        if (mView.isEmpty2()) {
                            if (infoMatchDetailData != null ) {
                                mView.showItem(infoMatchDetailData);
                            } else {
                                mView.showNotice("加载内容失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView.isEmpty2()) {
                            mView.showNotice("加载内容失败");
                        }
                    }
                });
    }





    /**
     * Requests the match playlist. The string id is parsed to an int matchId and sent together
     * with the PPI from the current user access. The map step never yields null: it returns the
     * vod list of the first list entry, or a new empty list when the result has another type, has
     * no list entries, or its first entry has no vod items.
     */
    private Observable<List<InfoCurrentMatchData>> loadCurrentMatches(final String videoId) {
        return Observable.create(new ObservableOnSubscribe<InfoMatchParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoMatchParam> e) throws Exception {
                InfoMatchParam param = new InfoMatchParam();
                param.matchId = NumberUtils.parseInt(videoId);
                param.ppi = PPUserAccessManager.getAccess().getPPI();
                e.onNext(param);
            }
        }).subscribeOn(Schedulers.computation())
                .flatMap(new Function<InfoMatchParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(InfoMatchParam infoMatchParam) throws Exception {
                        return requestSingle(infoMatchParam);
                    }
                }).map(new Function<IResult, List<InfoCurrentMatchData>>() {
                    @Override
                    public List<InfoCurrentMatchData> apply(IResult result) throws Exception {
                        if (result instanceof InfoMatchResult) {
                            InfoMatchResult infoMatchResult = (InfoMatchResult) result;
                            List<InfoCurrentMatchData> videoList = null;
                            if (infoMatchResult != null && !ListUtils.isEmpty(infoMatchResult.getList())) {
                                if(!ListUtils.isEmpty(infoMatchResult.getList().get(0).getVod())) {
                                    videoList = infoMatchResult.getList().get(0).getVod();
                                    return videoList;
                                }
                            }
                        }
                        return new ArrayList<>();
                    }
                });
    }


    /**
     * Refreshes header data when another content item is selected, and returns before any request
     * when contentId is empty. contentId identifies the video, and currentProgramId goes as the
     * second argument to the comment, statistics and user-related builders, where loadMatchDetail
     * passes programType. Unlike loadMatchDetail, a model is always built even without a video
     * set; each field is filled only from a result whose type and data check out. Errors are
     * ignored.
     */
    public void loadUpdateInfo(final String contentId, final String currentProgramId) {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }

        Observable.zip(loadVideoSet(contentId, false, "1"), loadComments(contentId, currentProgramId), loadExtraInfo(contentId, currentProgramId), buildUserRelatedRequest(contentId, currentProgramId, "", 0),
                new Function4<IResult, IResult, IResult, IResult, InfoUpdataeMatchData>() {
                    @Override
                    public InfoUpdataeMatchData apply(IResult videoSetResult, IResult infoCommentListResult, IResult infoVideoNumResult, IResult infoUserRelatedResult) {
                        InfoUpdataeMatchData infoUpdataeMatchData = new InfoUpdataeMatchData();
                        if (videoSetResult instanceof VideoSetResult) {
                            VideoSetResult videoSet= (VideoSetResult)videoSetResult;
                            infoUpdataeMatchData.setIntroContent(videoSet.description);
                            infoUpdataeMatchData.setVideoTitle(videoSet.title);
                            infoUpdataeMatchData.setCover(videoSet.sloturl);
                            if (videoSet.v != null) {
                                if (!ListUtils.isEmpty(videoSet.v.playlink2)) {
                                    if (videoSet.v.playlink2.get(0) != null) {
                                        // Same time formatting as loadMatchDetail: the first
                                        // playlink2 createTime is parsed, formatted by
                                        // DurationUtils.formatTime and suffixed with 发布.
                                        infoUpdataeMatchData.setCreateTime(DurationUtils.formatTime(DateFormatUtil.parseDate(videoSet.v.playlink2.get(0).createTime, DateStyle.YYYY_MM_DD_HH_MM_SS).getTime()) + "发布");
                                    }
                                }
                            }
                        }
                        if (infoUserRelatedResult instanceof InfoUserRelatedResult
                                && ((InfoUserRelatedResult) infoUserRelatedResult).data != null) {
                            infoUpdataeMatchData.setLikeFlag(((InfoUserRelatedResult) infoUserRelatedResult).data.likeFlag);
                            infoUpdataeMatchData.setCollectionFlag(((InfoUserRelatedResult) infoUserRelatedResult).data.collectionFlag);
                        }
                        if (infoCommentListResult instanceof InfoCommentListResult
                                && ((InfoCommentListResult) infoCommentListResult).data != null) {
                            infoUpdataeMatchData.setCommentNum(NumberUtils.parseInt(((InfoCommentListResult) infoCommentListResult).data.allCommentTotal));
                        }

                        if (infoVideoNumResult instanceof VideoExtraInfoResult
                                && ((VideoExtraInfoResult) infoVideoNumResult).getData() != null
                                && !ListUtils.isEmpty(((VideoExtraInfoResult) infoVideoNumResult).getData().getExtraInfo())) {
                            VideoExtraInfoResult.VideoExtraInfo extraInfo = ((VideoExtraInfoResult) infoVideoNumResult).getData().getExtraInfo().get(0);
                            infoUpdataeMatchData.setPlayNum(NumberUtils.parseInt(extraInfo.getPlayNum()));
                            infoUpdataeMatchData.setPraiseNum(NumberUtils.parseInt(extraInfo.getLikeNum()));
                        }

                        return infoUpdataeMatchData;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InfoUpdataeMatchData>() {
            @Override
            public void accept(InfoUpdataeMatchData infoUpdataeMatchData) throws Exception {
                // Delivered only while mView.isEmpty2() returns true.
                if(mView.isEmpty2()){
                    mView.showItem(infoUpdataeMatchData);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Wraps competitionId in an InfoHotProgramParam on the computation scheduler and passes it to
     * requestSingle. The raw IResult is returned so the zip combiner can check its type.
     */
    private Observable<IResult> loadHotProgram(final String competitionId){
        return Observable.create(new ObservableOnSubscribe<InfoHotProgramParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoHotProgramParam> e) throws Exception {
                InfoHotProgramParam infoHotProgramParam = new InfoHotProgramParam();
                infoHotProgramParam.competitionId = competitionId;
                e.onNext(infoHotProgramParam);
            }
        }).subscribeOn(Schedulers.computation()).flatMap(new Function<InfoHotProgramParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(InfoHotProgramParam param) throws Exception {
                return requestSingle(param);
            }
        });
    }


    /**
     * Requests live-section data for matchId. When matchId is empty, the param's matchId is left
     * at its default. Only a LiveSectionData whose retCode is "0" yields its data. The view is
     * called only when mView and the data are non-null, and errors are ignored.
     */
    public void loadLiveSection(final String matchId) {
        Observable.create(new ObservableOnSubscribe<LiveSectionDataParam>() {
            @Override
            public void subscribe(ObservableEmitter<LiveSectionDataParam> e) throws Exception {
                LiveSectionDataParam param = new LiveSectionDataParam();
                if (!TextUtils.isEmpty(matchId)) {
                    param.matchId = matchId;
                }
                e.onNext(param);
            }
        })
                .subscribeOn(Schedulers.computation())
                .flatMap(new Function<LiveSectionDataParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(LiveSectionDataParam liveSectionDataParam) throws Exception {
                        return requestSingle(liveSectionDataParam);
                    }
                })
                .map(new Function<IResult, LiveSectionData.Data>() {
                    @Override
                    public LiveSectionData.Data apply(IResult iResult) throws Exception {
                        if (iResult instanceof LiveSectionData) {
                            LiveSectionData liveSectionData = ((LiveSectionData) iResult);
                            if (liveSectionData.retCode.equals("0")) {
                                return liveSectionData.data;
                            }

                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveSectionData.Data>() {
                    @Override
                    public void accept(LiveSectionData.Data data) throws Exception {
                        if (mView != null && data != null) {
                            mView.showItem(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

}
