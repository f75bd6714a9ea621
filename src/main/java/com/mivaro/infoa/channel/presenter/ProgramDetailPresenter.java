/*
 * Loads the data for a program's episode page and pushes it to the view. Each public method zips
 * several remote requests with RxJava, runs the combiner on the computation scheduler and delivers
 * the built object on the Android main thread. loadVideoProgram and buildShareRequest build a full
 * InfoVideoProgramData for the page, loadTermContent rebuilds the content list for another term,
 * and loadInteractionInfo fetches comment, like, collection and publish-time figures as a partial
 * InfoUpdateProgramData. The private fetch helpers wrap a parameter object in an Observable and
 * hand it to the inherited requestSingle. Results reach the view only while mView.isEmpty2()
 * returns true.
 */
package com.mivaro.infoa.channel.presenter;

import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DateStyle;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.channel.contract.ChannelSortContract;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.param.InfoProgramParam;
import com.mivaro.infoa.entity.param.InfoProgramTermParam;
import com.mivaro.infoa.entity.param.InfoTermParam;
import com.mivaro.infoa.entity.result.InfoProgramResult;
import com.mivaro.infoa.entity.result.InfoTermContentResult;
import com.mivaro.infoa.entity.result.VideoSetResult;
import com.mivaro.infoa.info_detail.entity.InfoIntroductionData;
import com.mivaro.infoa.info_detail.entity.InfoProgramData;
import com.mivaro.infoa.info_detail.entity.InfoQuickResult;
import com.mivaro.infoa.info_detail.entity.InfoTermData;
import com.mivaro.infoa.info_detail.entity.InfoUpdateProgramData;
import com.mivaro.infoa.info_detail.entity.InfoVideoProgramData;
import com.mivaro.infoa.info_detail.entity.result.InfoUserRelatedResult;
import com.mivaro.infoa.info_detail.entity.result.VideoExtraInfoResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.util.Date;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 栏目节目内容页
 */
public class ProgramDetailPresenter extends InfoDetailPresenter {

    /**
     * Hands the view to InfoDetailPresenter, which supplies the mView field that every subscriber
     * in this class calls.
     */
    public ProgramDetailPresenter(ChannelSortContract.ChannelSortView view) {
        super(view);
    }

    /**
     * 加载视频数据
     */
    public void loadVideoProgram(String programId, int term, String contentId) {
        // zip waits until the program-term request and the ad request have each emitted, then runs
        // the combiner once with both values; an error in either source goes straight to the error
        // consumer below.
        Observable.zip(fetchProgramTerm(term, programId), loadAdDetails(), new io.reactivex.functions.BiFunction<IResult, Pair<AdDetailEntity, AdDetailEntity>, InfoVideoProgramData>() {
            @Override
            public InfoVideoProgramData apply(IResult result, Pair<AdDetailEntity, AdDetailEntity> pair) throws Exception {
                // Stays null unless the result is an InfoProgramResult with non-null data, and the
                // subscriber treats a null as a program that has been taken down.
                InfoVideoProgramData programData = null;
                if (result instanceof InfoProgramResult
                        && null != ((InfoProgramResult) result).data) {
                    InfoProgramResult info = (InfoProgramResult) result;
                    // Title, cover and term are copied as they are; the term is kept here so the
                    // term list can be compared against it further down.
                    programData = new InfoVideoProgramData();
                    programData.setContentTitle(info.data.contentTitle);
                    programData.setContentCover(info.data.contentCover);
                    programData.setTerm(info.data.term);
                    InfoIntroductionData introductionData = new InfoIntroductionData();
                    // Only the first element of the ad pair is used on this page, and it is set
                    // only when present, so an ad-less response leaves the entity unset.
                    if (pair != null && pair.first != null) {
                        programData.setAdDetailEntity(pair.first);
                    }
                    // With an empty content list nothing is marked as playing, no interaction or
                    // recommendation requests start and the content list is not set on the result.
                    if (!ListUtils.isEmpty(info.data.programContentList)) {
                        // The first item of the list is always treated as the one to play, so the
                        // play index is fixed at 0.
                        InfoProgramData programContent = info.data.programContentList.get(0);
                        programContent.setPlaying(true);
                        programData.setPlayIndex(0);
                        introductionData.setPlayCount(programContent.getPlayNum());
                        // These two calls start their own requests as a side effect of the
                        // combiner. The page's contentId is passed in the channelId position of
                        // loadInteractionInfo.
                        loadInteractionInfo(programContent.getContentId(), contentId);
                        requestVideoRec(programContent.getContentId(), false, contentId, programId);
                        programData.setProgramContentList(info.data.programContentList);
                    }
                    programData.setTermList(info.data.termList);
                    // Marks every term entry whose number equals the current term, so duplicate
                    // entries for the same term would all be flagged as current.
                    for (InfoTermData termData : info.data.termList) {
                        if (programData.getTerm() == termData.getTerm()) {
                            termData.setCurr(true);
                        }
                    }
                    programData.setCompere(info.data.compere);
                    programData.setGuest(info.data.guest);
                    programData.setFutureTerm(info.data.futureTerm);
                    // Builds a label such as "Morning Show 第12期" from the program name and term
                    // number, for name "Morning Show" and term 12.
                    introductionData.setTitle(info.data.name + " 第" + info.data.term + "期");
                    // updateTime arrives as text, is parsed to a long with NumberUtils.parseLong,
                    // formatted by DurationUtils and suffixed with "发布".
                    introductionData.setUpdateTime(DurationUtils.formatTime(NumberUtils.parseLong(info.data.updateTime)) + "发布");
                    introductionData.setIntroduction(info.data.introduction);
                    programData.setInfoIntroductionData(introductionData);
                }
                return programData;
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<InfoVideoProgramData>() {
                    @Override
                    public void accept(InfoVideoProgramData data) throws Exception {
                        onVideoLoaded(data);
                    }

                    // Shows the data only while mView.isEmpty2() returns true; a null result shows
                    // the "已下架" notice instead of an item.
                    public void onVideoLoaded(InfoVideoProgramData data) {
                        if (mView.isEmpty2()) {
                            if (null != data) {
                                mView.showItem(data);
                            } else {
                                //栏目下架
                                mView.showNotice("已下架");
                            }
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable _throwable) throws Exception {
                        onError(_throwable);
                    }

                    // On failure the "加载内容失败" notice is shown under the same isEmpty2 condition as
                    // the success path, so the two outcomes are gated the same way.
                    public void onError(Throwable _throwable) throws Exception {
                        if (mView.isEmpty2()) {
                            mView.showNotice("加载内容失败");
                        }
                    }
                });
    }

    /**
     * 加载节目详情及评论、点赞、收藏等数据
     */
    public void buildShareRequest(String contentId, String videoId, String channelId) {
        // Seven requests are zipped: program, quick info, comments, extra info, ads, user-related
        // flags and video set. The combiner runs once each has emitted one value, and any single
        // failure sends the whole load to the error consumer.
        Observable.zip(fetchProgram(contentId, videoId), loadQuickInfo(contentId, false),
                loadComments(contentId, channelId), loadExtraInfo(contentId, channelId), loadAdDetails(),
                buildUserRelatedRequest(contentId, channelId, "", 0),
                loadVideoSet(contentId, false, "1"),
                new io.reactivex.functions.Function7<IResult, IResult, IResult, IResult, Pair<AdDetailEntity, AdDetailEntity>, IResult, IResult, InfoVideoProgramData>() {
                    @Override
                    public InfoVideoProgramData apply(IResult iResult, IResult iResult2, IResult iResult3, IResult iResult4, Pair<AdDetailEntity, AdDetailEntity> pair, IResult iResult5, IResult iResult6) {
                        InfoVideoProgramData videoProgramData = null;
                        // Only the program result decides whether anything is built; the other six
                        // results are each checked by type and merely fill optional fields when
                        // they match.
                        if (iResult instanceof InfoProgramResult && null != ((InfoProgramResult) iResult).data) {
                            InfoProgramResult programData = (InfoProgramResult) iResult;
                            videoProgramData = new InfoVideoProgramData();
                            videoProgramData.setContentTitle(programData.data.contentTitle);
                            videoProgramData.setContentCover(programData.data.contentCover);
                            videoProgramData.setTerm(programData.data.term);
                            // Finds the item whose id matches the requested contentId, marks it
                            // playing and records its position; the id is concatenated with "" so
                            // a null id becomes "null" before the comparison.
                            for (InfoProgramData program : programData.data.programContentList) {
                                //设置当前播放的视频
                                if (TextUtils.equals(program.getContentId() + "", contentId)) {
                                    program.setPlaying(true);
                                    // indexOf returns the position of the matched item, for
                                    // example 2 when it is the third entry; if no item matches,
                                    // the play index is not set.
                                    videoProgramData.setPlayIndex(programData.data.programContentList.indexOf(program));
                                    break;
                                }
                            }
                            for (InfoTermData termData : programData.data.termList) {
                                if (videoProgramData.getTerm() == termData.getTerm()) {
                                    termData.setCurr(true);
                                }
                            }
                            // As in loadVideoProgram, only the first ad of the pair is attached,
                            // and only when it is non-null.
                            if (pair != null && pair.first != null) {
                                videoProgramData.setAdDetailEntity(pair.first);
                            }
                            videoProgramData.setProgramContentList(programData.data.programContentList);
                            videoProgramData.setTermList(programData.data.termList);
                            // The comment count is set only when the comment result, its data and
                            // allCommentTotal are all non-null, and NumberUtils.toInt turns the
                            // total into an int.
                            if (iResult3 instanceof InfoCommentListResult && null != ((InfoCommentListResult) iResult3).data && null != ((InfoCommentListResult) iResult3).data.allCommentTotal) {
                                videoProgramData.setCommentNum(NumberUtils.toInt(((InfoCommentListResult) iResult3).data.allCommentTotal));
                            }
                            videoProgramData.setCompere(programData.data.compere);
                            videoProgramData.setGuest(programData.data.guest);
                            videoProgramData.setFutureTerm(programData.data.futureTerm);

                            InfoIntroductionData introductionData = new InfoIntroductionData();
                            introductionData.setTitle(programData.data.name + " 第" + programData.data.term + "期");

                            // The publish time comes from the createTime of the first playlink2
                            // entry of the video set, parsed in the YYYY_MM_DD_HH_MM_SS style,
                            // rather than from the program's updateTime used in loadVideoProgram.
                            if (iResult6 instanceof VideoSetResult) {
                                VideoSetResult videoSetResult = ((VideoSetResult) iResult6);
                                if (videoSetResult.v != null && !ListUtils.isEmpty(videoSetResult.v.playlink2) && videoSetResult.v.playlink2.get(0) != null) {
                                    Date date = DateFormatUtil.parseDate(videoSetResult.v.playlink2.get(0).createTime, DateStyle.YYYY_MM_DD_HH_MM_SS);
                                    introductionData.setUpdateTime(DurationUtils.formatTime(date.getTime()) + "发布");
                                }
                            }
                            // The play count is taken from the first item whose id equals
                            // contentId; this comparison uses the raw id without the ""
                            // concatenation used above.
                            for (InfoProgramData program : programData.data.programContentList) {
                                if (TextUtils.equals(program.getContentId(), contentId)) {
                                    introductionData.setPlayCount(program.getPlayNum());
                                    break;
                                }
                            }
                            introductionData.setIntroduction(programData.data.introduction);
                            videoProgramData.setInfoIntroductionData(introductionData);

                            // Like and collection flags are copied only when the user-related
                            // result has non-null data; otherwise they keep their defaults.
                            if (iResult5 instanceof InfoUserRelatedResult) {
                                InfoUserRelatedResult userRelatedResult = ((InfoUserRelatedResult) iResult5);
                                if (null != userRelatedResult.data) {
                                    videoProgramData.setLikeFlag(userRelatedResult.data.likeFlag);
                                    videoProgramData.setCollectionFlag(userRelatedResult.data.collectionFlag);
                                }
                            }

                            // The praise number comes from likeNum of the first extra-info entry,
                            // and only when that list is non-empty and its first entry is
                            // non-null.
                            if (iResult4 instanceof VideoExtraInfoResult) {
                                VideoExtraInfoResult result = (VideoExtraInfoResult) iResult4;
                                if (null != result.getData() && !ListUtils.isEmpty(result.getData().getExtraInfo()) && result.getData().getExtraInfo().get(0) != null) {
                                    videoProgramData.setPraiseNum(NumberUtils.toInt(result.getData().getExtraInfo().get(0).getLikeNum()));
                                }
                            }

                            // The quick-info content is turned into video modules by the inherited
                            // buildVideoModules, together with the channel and video ids.
                            if (iResult2 instanceof InfoQuickResult && null != ((InfoQuickResult) iResult2).getData()) {
                                InfoQuickResult quickInfoResult = (InfoQuickResult) iResult2;
                                videoProgramData.setIntellectVideoModules(buildVideoModules(quickInfoResult.getData().getContent(), channelId, videoId));
                            }
                        }
                        return videoProgramData;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<InfoVideoProgramData>() {
                    @Override
                    public void accept(InfoVideoProgramData data) throws Exception {
                        onVideoLoaded(data);
                    }

                    // Same display rule as in loadVideoProgram: show the item while isEmpty2
                    // returns true, else show the "已下架" notice when the data is null.
                    public void onVideoLoaded(InfoVideoProgramData data) throws Exception {
                        if (mView.isEmpty2()) {
                            if (null != data) {
                                mView.showItem(data);
                            } else {
                                //栏目下架
                                mView.showNotice("已下架");
                            }
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable _throwable) throws Exception {
                        onError(_throwable);
                    }

                    // Uses the same failure notice and isEmpty2 condition as loadVideoProgram.
                    public void onError(Throwable _throwable) throws Exception {
                        if (mView.isEmpty2()) {
                            mView.showNotice("加载内容失败");
                        }
                    }
                });
    }

    /**
     * 加载期数播放数据
     */
    public void loadTermContent(int term, String programId, String videoId) {
        // Only the single term request is made here; interaction data for the term's first item is
        // requested separately from inside the mapping.
        fetchTerm(term, programId)
                .map(new io.reactivex.functions.Function<IResult, InfoUpdateProgramData>() {
                    @Override
                    public InfoUpdateProgramData apply(IResult result) throws Exception {
                        return buildUpdateProgram(result);
                    }

                    // Builds the update only from an InfoTermContentResult with non-null data; any
                    // other result yields null.
                    private InfoUpdateProgramData buildUpdateProgram(IResult result) {
                        InfoUpdateProgramData updateProgramData = null;
                        if (result instanceof InfoTermContentResult
                                && null != ((InfoTermContentResult) result).data) {
                            InfoTermContentResult info = (InfoTermContentResult) result;
                            updateProgramData = new InfoUpdateProgramData();
                            // The term is taken from the method argument, not from the response.
                            updateProgramData.setTerm(term);
                            // Stays "" when the content list is empty, which makes
                            // loadInteractionInfo return at its empty-id check, so no interaction
                            // requests are made for that term.
                            String contentId = "";
                            if (!ListUtils.isEmpty(info.data.programContentList)) {
                                // As on first load, the first item of the new term is marked
                                // playing, and its cover and title become the page's.
                                InfoProgramData programContent = info.data.programContentList.get(0);
                                programContent.setPlaying(true);
                                contentId = programContent.getContentId();
                                updateProgramData.setPlayIndex(0);
                                updateProgramData.setContentCover(programContent.getContentCover());
                                updateProgramData.setContentTitle(programContent.getContentTitle());
                            }
                            updateProgramData.setCompere(info.data.compere);
                            updateProgramData.setGuest(info.data.guest);
                            // videoId is passed in the channelId position of loadInteractionInfo,
                            // and the interaction figures arrive later as their own update.
                            loadInteractionInfo(contentId, videoId);
                            updateProgramData.setProgramContentList(info.data.programContentList);
                        }
                        return updateProgramData;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<InfoUpdateProgramData>() {
                    @Override
                    public void accept(InfoUpdateProgramData data) throws Exception {
                        onUpdateLoaded(data);
                    }

                    // Shows the update while isEmpty2 returns true, with no separate handling for
                    // a null result.
                    public void onUpdateLoaded(InfoUpdateProgramData data) {
                        if (mView.isEmpty2()) {
                            mView.showItem(data);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable _throwable) throws Exception {
                        onError(_throwable);
                    }

                    // Errors are swallowed, so a failed term switch leaves the current content on
                    // screen.
                    public void onError(Throwable _throwable) throws Exception {
                        //do nothing
                    }
                });
    }

    /**
     * 加载互动数据
     */
    public void loadInteractionInfo(String contentId, String channelId) {
        //安全检测判空
        if (TextUtils.isEmpty(contentId)) {
            // An empty or null id returns before any request is made, which covers the "" set by
            // loadTermContent when a term has no content.
            return;
        }
        // Four requests are zipped: comments, extra info, user flags and video set. The combiner
        // always returns a new object, filling only the fields whose result has the expected type.
        Observable.zip(loadComments(contentId, channelId),
                loadExtraInfo(contentId, channelId),
                buildUserRelatedRequest(contentId, channelId, "", 0),
                loadVideoSet(contentId, false, "1"),
                new io.reactivex.functions.Function4<IResult, IResult, IResult, IResult, InfoUpdateProgramData>() {
                    @Override
                    public InfoUpdateProgramData apply(IResult iResult, IResult iResult2, IResult iResult3, IResult iResult4) {
                        // A new update is created even when every result is unusable, so the view
                        // can receive an object with only default values.
                        InfoUpdateProgramData updateProgramData = new InfoUpdateProgramData();
                        if (iResult3 instanceof InfoUserRelatedResult && null != ((InfoUserRelatedResult) iResult3).data) {
                            updateProgramData.setLikeFlag(((InfoUserRelatedResult) iResult3).data.likeFlag);
                            updateProgramData.setCollectionFlag(((InfoUserRelatedResult) iResult3).data.collectionFlag);
                        }
                        if (iResult2 instanceof VideoExtraInfoResult) {
                            VideoExtraInfoResult result = (VideoExtraInfoResult) iResult2;
                            if (result.getData() != null && !ListUtils.isEmpty(result.getData().getExtraInfo())) {
                                // The praise number comes from the first extra-info entry once the
                                // list is non-empty.
                                updateProgramData.setPraiseNum(NumberUtils.toInt(result.getData().getExtraInfo().get(0).getLikeNum()));
                            }
                        }
                        if (iResult4 instanceof VideoSetResult) {
                            VideoSetResult videoSetResult = ((VideoSetResult) iResult4);
                            if (videoSetResult.v != null && !ListUtils.isEmpty(videoSetResult.v.playlink2) && videoSetResult.v.playlink2.get(0) != null) {
                                // The publish time is derived the same way as in
                                // buildShareRequest, from the first playlink2 createTime, and
                                // stored as createTime with the "发布" suffix.
                                Date date = DateFormatUtil.parseDate(videoSetResult.v.playlink2.get(0).createTime, DateStyle.YYYY_MM_DD_HH_MM_SS);
                                updateProgramData.setCreateTime(DurationUtils.formatTime(date.getTime()) + "发布");
                            }
                        }
                        if (iResult instanceof InfoCommentListResult && null != ((InfoCommentListResult) iResult).data) {
                            // The comment total is converted with NumberUtils.toInt once the
                            // comment data is non-null.
                            updateProgramData.setCommentNum(NumberUtils.toInt(((InfoCommentListResult) iResult).data.allCommentTotal));
                        }
                        return updateProgramData;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<InfoUpdateProgramData>() {
                    @Override
                    public void accept(InfoUpdateProgramData data) throws Exception {
                        onUpdateLoaded(data);
                    }

                    // The partial update is shown only while isEmpty2 returns true.
                    public void onUpdateLoaded(InfoUpdateProgramData data) {
                        if (mView.isEmpty2()) {
                            mView.showItem(data);
                        }

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable _throwable) throws Exception {
                        onError(_throwable);
                    }

                    // Failures are ignored, so missing interaction figures simply leave the
                    // earlier values in place.
                    public void onError(Throwable _throwable) throws Exception {
                        //do nothing
                    }
                });
    }

    /**
     * 查询栏目数据
     *
     * @param term      节目期数
     * @param programId 节目ID
     */
    private Observable<IResult> fetchProgramTerm(final int term, final String programId) {
        // Emits one parameter object carrying programId and term, built on the computation
        // scheduler; flatMap then turns it into the inherited requestSingle request, whose result
        // is the IResult seen by the zip combiners.
        return Observable.create((ObservableOnSubscribe<InfoProgramTermParam>) (emitter) -> {
                    InfoProgramTermParam param = new InfoProgramTermParam();
                    param.programId = programId;
                    param.term = term;
                    emitter.onNext(param);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMap(new io.reactivex.functions.Function<InfoProgramTermParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(InfoProgramTermParam param) throws Exception {
                        return queryProgramTerm(param);
                    }

                    private ObservableSource<IResult> queryProgramTerm(InfoProgramTermParam param) throws Exception {
                        return ProgramDetailPresenter.this.requestSingle(param);
                    }
                });
    }

    /**
     * request栏目数据
     */
    private Observable<IResult> fetchProgram(final String channelId, final String programId) {
        // Same pattern as fetchProgramTerm, building an InfoProgramParam instead.
        return Observable.create((ObservableOnSubscribe<InfoProgramParam>) (emitter) -> {
                    InfoProgramParam param = new InfoProgramParam();
                    // The first argument is stored as videoId and the second as programId;
                    // buildShareRequest passes its contentId and videoId in that order.
                    param.videoId = channelId;
                    param.programId = programId;
                    emitter.onNext(param);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMap(new io.reactivex.functions.Function<InfoProgramParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(InfoProgramParam param) throws Exception {
                        return queryProgram(param);
                    }

                    private ObservableSource<IResult> queryProgram(InfoProgramParam param) throws Exception {
                        return ProgramDetailPresenter.this.requestSingle(param);
                    }
                });
    }

    /**
     * 加载視頻期数数据
     *
     * @param term      节目期数
     * @param programId 节目ID
     */
    private Observable<IResult> fetchTerm(final int term, final String programId) {
        // Same pattern again, building an InfoTermParam with term and programId for
        // loadTermContent.
        return Observable.create((ObservableOnSubscribe<InfoTermParam>) (emitter) -> {
                    InfoTermParam param = new InfoTermParam();
                    param.term = term;
                    param.programId = programId;
                    emitter.onNext(param);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMap(new io.reactivex.functions.Function<InfoTermParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(InfoTermParam param) throws Exception {
                        return queryTerm(param);
                    }

                    private ObservableSource<IResult> queryTerm(InfoTermParam param) throws Exception {
                        return ProgramDetailPresenter.this.requestSingle(param);
                    }
                });
    }
}
