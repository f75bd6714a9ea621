/*
 * Loads the data for a video detail screen and hands it to the view. Each public load method
 * starts several requests together with Observable.zip and merges their results on a computation
 * thread into one InfoMipDetailData, holding video info, counts, an ad, user flags and a list of
 * recommended or related videos. It then passes that object to mView on the main thread, or shows
 * a notice when the main result is missing or a request fails. Private helpers turn video-set
 * entries, collection entries and detail beans into the view models. The page field is shared
 * between buildShareRequest and loadMoreVideos and decides which page of the video set the next
 * request asks for.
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
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.result.VideoSetResult;
import com.mivaro.infoa.info_detail.entity.InfoIntroductionData;
import com.mivaro.infoa.info_detail.entity.InfoMipDetailData;
import com.mivaro.infoa.info_detail.entity.InfoQuickResult;
import com.mivaro.infoa.info_detail.entity.InfoVideoContentBean;
import com.mivaro.infoa.info_detail.entity.InfoVideoDetailData;
import com.mivaro.infoa.info_detail.entity.InfoVideoRecData;
import com.mivaro.infoa.info_detail.entity.InfoVideoRelCollection;
import com.mivaro.infoa.info_detail.entity.result.InfoUserRelatedResult;
import com.mivaro.infoa.info_detail.entity.result.InfoVideoDetailResult;
import com.mivaro.infoa.info_detail.entity.result.VideoExtraInfoResult;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function6;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述:视频详情
 */
public class VideoDetailPresenter extends InfoDetailPresenter {
    /**
     * Page number sent to loadVideoSet as a string. buildShareRequest resets it to 1 and moves it
     * to 2 on success, and loadMoreVideos lifts it to at least 2 and adds one after each delivered
     * page. loadVideoDetailBasic and loadVideoDetailWithSet read it too, sending whatever value it
     * holds when they are called. Example: on a fresh presenter, loadMoreVideos asks for page 2,
     * then page 3 on the next call.
     */
    private int page = 1;

    public VideoDetailPresenter(ChannelSortContract.ChannelSortView view) {
        super(view);
    }

    /**
     * Does nothing here; loading starts from the public load methods below.
     */
    @Override
    public void sync() {

    }

    /**
     * Loads a shared video as the first page: the video's own set, the recommendation set under
     * quickSourceId, comments, extra counts, ads, and the user's like, collection and follow
     * flags. zip waits for all six sources, so the screen appears only once every request has
     * answered, and an error from any one of them leads to the failure notice instead.
     */
    public void buildShareRequest(String videoId, String sourceId, String quickSourceId) {
        // Resets paging so both set requests ask for page 1, and so a later loadMoreVideos
        // continues from the page after it.
        page = 1;
        // The order of the sources fixes the combiner's argument order: own set, recommendation
        // set, comments, extra info, ads pair, user flags.
        Observable.zip(loadVideoSet(videoId, true, page + ""),
                loadVideoSet(quickSourceId, false, page + ""),
                loadComments(videoId, sourceId),
                loadExtraInfo(videoId, sourceId),
                loadAdDetails(),
                buildUserRelatedRequest(videoId, sourceId, "", 0),
                new Function6<IResult, IResult, IResult, IResult, Pair<AdDetailEntity, AdDetailEntity>, IResult, InfoMipDetailData>() {

                    @Override
                    public InfoMipDetailData apply(IResult iResult, IResult iResult2, IResult iResult3, IResult iResult4, Pair<AdDetailEntity, AdDetailEntity> listEntityListPair, IResult iResult5) throws Exception {
                        // Stays null unless the main video set came back with no error; the
                        // subscriber shows a null result as the removed notice rather than as a
                        // screen.
                        InfoMipDetailData entity = null;
                        if (iResult instanceof VideoSetResult && ((VideoSetResult) iResult).error == null) {
                            VideoSetResult result = (VideoSetResult) iResult;
                            // Arguments are passed in the order the helper expects: extra info
                            // second and comments last, which is the reverse of their order in the
                            // zip.
                            entity = buildDetailFromResults(result, iResult4, listEntityListPair, iResult3);

                            // User flags are applied only when that request returned data. The
                            // follow state is true only when authorFlag equals 1, so 0 or any
                            // other value shows as not followed.
                            if (iResult5 instanceof InfoUserRelatedResult && ((InfoUserRelatedResult) iResult5).data != null) {
                                entity.setLikeFlag(((InfoUserRelatedResult) iResult5).data.likeFlag);
                                entity.setCollectionFlag(((InfoUserRelatedResult) iResult5).data.collectionFlag);
                                entity.getInfoIntroductionData().setAttention(((InfoUserRelatedResult) iResult5).data.authorFlag == 1);
                            }

                            // The publish time comes from the first entry of the video's own set,
                            // because buildDetailFromResults sets none. The formatted time gets a
                            // fixed suffix appended.
                            if (result.v != null && !ListUtils.isEmpty(result.v.playlink2) && result.v.playlink2.get(0) != null) {
                                Date date = DateFormatUtil.parse(result.v.playlink2.get(0).createTime, DateStyle.YYYY_MM_DD_HH_MM_SS);
                                entity.getInfoIntroductionData().setUpdateTime(DurationUtils.formatTime(date.getTime()) + "发布");
                            }

                            //填充推荐视频信息
                            if (iResult2 instanceof VideoSetResult) {
                                VideoSetResult result1 = (VideoSetResult) iResult2;
                                if (result1.v != null && !ListUtils.isEmpty(result1.v.playlink2)) {
                                    List<IntellectVideoModule> models = new ArrayList<>();
                                    // A list of 12 or more entries marks the result as able to
                                    // load more. With 11 or fewer entries the flag is not set
                                    // here.
                                    if (result1.v.playlink2.size() >= 12) {
                                        entity.setCanLoadMore(true);
                                    }
                                    for (VideoSetResult.VideoListBean.Playlink2Bean itemEntity : result1.v.playlink2) {
                                        // Skips the video being shown so it does not also appear
                                        // in its own recommendation list. Null entries are also
                                        // skipped so they never reach toIntellectModule.
                                        if (itemEntity == null || TextUtils.equals(videoId, itemEntity.id)) {
                                            continue;
                                        }
                                        // Arguments follow toIntellectModule's slots:
                                        // quickSourceId is the fallback video id for entries
                                        // without one, sourceId fills the playModel slot, and
                                        // videoId is the id handed to buildPlaySource.
                                        models.add(toIntellectModule(itemEntity, quickSourceId, sourceId, videoId));
                                    }

                                    // Set even when every entry was skipped, so the view gets an
                                    // empty list rather than none.
                                    entity.setIntellectVideoModules(models);
                                }
                            }


                        }

                        return entity;
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InfoMipDetailData>() {
            @Override
            public void accept(InfoMipDetailData entity) throws Exception {
                // Results are pushed only when mView.isEmpty2() returns true. Otherwise the result
                // is dropped and page keeps its value.
                if (mView.isEmpty2()) {
                    if (entity != null) {
                        // Advancing here makes the next loadMoreVideos ask for page 2, after the
                        // first page that both set requests just fetched.
                        page++;
                        mView.showItem(entity);
                    } else {
                        mView.showNotice("已下架");
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failing source ends the whole zip here, so one failed side request, such as
                // ads or comments, also hides the main content behind the failure notice.
                if (mView.isEmpty2()) {
                    mView.showNotice("加载内容失败");
                }
            }
        });
    }

    //获取视频基本信息
    public void loadVideoDetailBasic(String videoId, String sourceId) {
        // Works like buildShareRequest, but recommendations come from loadQuickInfo on the same
        // videoId. page is neither reset nor advanced, so the video set is asked for whatever page
        // the field holds at call time.
        Observable.zip(loadVideoSet(videoId, true, page + ""),
                loadQuickInfo(videoId, false),
                loadComments(videoId, sourceId),
                loadExtraInfo(videoId, sourceId),
                loadAdDetails(),
                buildUserRelatedRequest(videoId, sourceId, "", 0),
                new Function6<IResult, IResult, IResult, IResult, Pair<AdDetailEntity, AdDetailEntity>, IResult, InfoMipDetailData>() {

                    @Override
                    public InfoMipDetailData apply(IResult iResult, IResult iResult2, IResult iResult3, IResult iResult4, Pair<AdDetailEntity, AdDetailEntity> listEntityListPair, IResult iResult5) throws Exception {
                        InfoMipDetailData entity = null;
                        if (iResult instanceof VideoSetResult && ((VideoSetResult) iResult).error == null) {
                            VideoSetResult result = (VideoSetResult) iResult;
                            entity = buildDetailFromResults(result, iResult4, listEntityListPair, iResult3);
                            if (iResult5 instanceof InfoUserRelatedResult && ((InfoUserRelatedResult) iResult5).data != null) {
                                entity.setLikeFlag(((InfoUserRelatedResult) iResult5).data.likeFlag);
                                entity.setCollectionFlag(((InfoUserRelatedResult) iResult5).data.collectionFlag);
                                entity.getInfoIntroductionData().setAttention(((InfoUserRelatedResult) iResult5).data.authorFlag == 1);
                            }
                            if (result.v != null && !ListUtils.isEmpty(result.v.playlink2) && result.v.playlink2.get(0) != null) {
                                Date date = DateFormatUtil.parse(result.v.playlink2.get(0).createTime, DateStyle.YYYY_MM_DD_HH_MM_SS);
                                entity.getInfoIntroductionData().setUpdateTime(DurationUtils.formatTime(date.getTime()) + "发布");
                            }

                            //填充推荐视频信息
                            if (iResult2 instanceof InfoQuickResult && ((InfoQuickResult) iResult2).getData() != null) {
                                // Any non-null quick data enables loading more, whatever its size,
                                // unlike the 12-entry check used for video sets.
                                entity.setCanLoadMore(true);
                                entity.setIntellectVideoModules(buildVideoModules(((InfoQuickResult) iResult2).getData().getContent(), sourceId, videoId));
                            }
                        }

                        return entity;
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InfoMipDetailData>() {
            @Override
            public void accept(InfoMipDetailData entity) throws Exception {
                if (mView.isEmpty2()) {
                    if (entity != null) {
                        // Unlike buildShareRequest, a successful result here leaves page
                        // unchanged.
                        mView.showItem(entity);
                    } else {
                        mView.showNotice("已下架");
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
     * 老模式
     *
     * @param videoId
     * @param sourceId
     */
    public void loadVideoDetailWithSet(String videoId, String showId, String sourceId) {
        // Loads the detail record, the set under showId, comments and ads. The entity is built
        // from the detail bean, so its publish time, author fields and counts come from that bean,
        // while the comment request supplies only the comment count.
        Observable.zip(loadVideoDetail(videoId, sourceId),
                loadVideoSet(showId, false, page + ""),
                loadComments(videoId, sourceId),
                loadAdDetails(),
                new Function4<IResult, IResult, IResult, Pair<AdDetailEntity, AdDetailEntity>, InfoMipDetailData>() {
                    @Override
                    public InfoMipDetailData apply(IResult iResult, IResult iResult2, IResult iResult3, Pair<AdDetailEntity, AdDetailEntity> listEntityListPair) throws Exception {
                        InfoMipDetailData entity = null;
                        // A missing data object or content bean leaves entity null, which the
                        // subscriber shows as the removed notice.
                        if (iResult instanceof InfoVideoDetailResult && ((InfoVideoDetailResult) iResult).getData() != null
                                && ((InfoVideoDetailResult) iResult).getData().getContentBean() != null) {
                            InfoVideoContentBean bean = ((InfoVideoDetailResult) iResult).getData().getContentBean();
                            entity = buildDetailData(bean, listEntityListPair);
                            if (iResult3 instanceof InfoCommentListResult) {
                                if (((InfoCommentListResult) iResult3).data != null) {
                                    // The count is replaced only when the comment list has data;
                                    // otherwise it keeps the value InfoMipDetailData starts with.
                                    entity.setCommentNum(NumberUtils.toInt(((InfoCommentListResult) iResult3).data.allCommentTotal));
                                }
                            }

                            //填充推荐视频信息
                            if (iResult2 instanceof VideoSetResult) {
                                VideoSetResult result = (VideoSetResult) iResult2;
                                if (result.v != null && !ListUtils.isEmpty(result.v.playlink2)) {
                                    List<IntellectVideoModule> models = new ArrayList<>();
                                    // Applies the same 12-entry rule as the other video-set lists.
                                    if (result.v.playlink2.size() >= 12) {
                                        entity.setCanLoadMore(true);
                                    }
                                    for (VideoSetResult.VideoListBean.Playlink2Bean itemEntity : result.v.playlink2) {
                                        // Excludes the current video by the id returned from the
                                        // detail response, not the id that was passed in. The
                                        // check is skipped when that id is empty, so no item is
                                        // filtered by id. Null entries are always skipped.
                                        if (itemEntity == null || (!TextUtils.isEmpty(entity.getVideoId()) &&
                                                TextUtils.equals(entity.getVideoId(), itemEntity.id))) {
                                            continue;
                                        }
                                        // showId is the fallback id for entries without their own,
                                        // sourceId fills the playModel slot, and the passed
                                        // videoId goes to buildPlaySource.
                                        models.add(toIntellectModule(itemEntity, showId, sourceId, videoId));
                                    }
                                    entity.setIntellectVideoModules(models);
                                }
                            }
                        }

                        return entity;
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InfoMipDetailData>() {
            @Override
            public void accept(InfoMipDetailData entity) throws Exception {
                if (mView.isEmpty2()) {
                    if (entity != null) {
                        mView.showItem(entity);
                    } else {
                        mView.showNotice("已下架");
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
     * 新模式
     *
     * @param queryId
     * @param videoId
     * @param sourceId
     */
    public void loadVideoDetailWithQuick(String queryId, String videoId, String sourceId) {
        // Loads the detail record, the quick list for queryId, comments and ads. When queryId is
        // empty, the quick request is still made with it.
        Observable.zip(loadVideoDetail(videoId, sourceId),
                loadQuickInfo(queryId, false),
                loadComments(videoId, sourceId),
                loadAdDetails(),
                new Function4<IResult, IResult, IResult, Pair<AdDetailEntity, AdDetailEntity>, InfoMipDetailData>() {
                    @Override
                    public InfoMipDetailData apply(IResult iResult, IResult iResult2, IResult iResult3, Pair<AdDetailEntity, AdDetailEntity> listEntityListPair) throws Exception {
                        InfoMipDetailData entity = null;
                        if (iResult instanceof InfoVideoDetailResult && ((InfoVideoDetailResult) iResult).getData() != null
                                && ((InfoVideoDetailResult) iResult).getData().getContentBean() != null) {
                            InfoVideoContentBean bean = ((InfoVideoDetailResult) iResult).getData().getContentBean();
                            // With no queryId, and only when the detail bean carries a video id, a
                            // separate recommendation request is started for that id. It runs from
                            // inside the combiner on the computation thread, and nothing it
                            // returns is used here.
                            if (TextUtils.isEmpty(queryId)) {
                                if (!TextUtils.isEmpty(bean.getVideoId())) {
                                    requestVideoRec(bean.getVideoId(), false, sourceId, videoId);
                                }
                            }
                            entity = buildDetailData(bean, listEntityListPair);
                            if (iResult3 instanceof InfoCommentListResult) {
                                if (((InfoCommentListResult) iResult3).data != null) {
                                    entity.setCommentNum(NumberUtils.toInt(((InfoCommentListResult) iResult3).data.allCommentTotal));
                                }
                            }

                            //填充推荐视频信息
                            if (iResult2 instanceof InfoQuickResult && ((InfoQuickResult) iResult2).getData() != null) {
                                // Any non-null quick data enables loading more.
                                entity.setCanLoadMore(true);
                                entity.setIntellectVideoModules(buildVideoModules(((InfoQuickResult) iResult2).getData().getContent(), sourceId, videoId));
                            }
                        }

                        return entity;
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InfoMipDetailData>() {
            @Override
            public void accept(InfoMipDetailData entity) throws Exception {
                if (mView.isEmpty2()) {
                    if (entity != null) {
                        mView.showItem(entity);
                    } else {
                        mView.showNotice("已下架");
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
     * 合集模式
     *
     * @param videoId
     * @param sourceId
     */
    public void loadVideoDetailWithCollection(String videoId, String sourceId) {
        // Loads only the detail record, comments and ads. The related list comes from the detail
        // record's own collection, not from a separate request.
        Observable.zip(loadVideoDetail(videoId, sourceId),
                loadComments(videoId, sourceId),
                loadAdDetails(),
                new Function3<IResult, IResult, Pair<AdDetailEntity, AdDetailEntity>, InfoMipDetailData>() {
                    @Override
                    public InfoMipDetailData apply(IResult iResult, IResult iResult3, Pair<AdDetailEntity, AdDetailEntity> listEntityListPair) throws Exception {
                        InfoMipDetailData entity = null;
                        if (iResult instanceof InfoVideoDetailResult && ((InfoVideoDetailResult) iResult).getData() != null
                                && ((InfoVideoDetailResult) iResult).getData().getContentBean() != null) {
                            InfoVideoDetailData data = ((InfoVideoDetailResult) iResult).getData();
                            InfoVideoContentBean bean = data.getContentBean();
                            entity = buildDetailData(bean, listEntityListPair);
                            if (iResult3 instanceof InfoCommentListResult) {
                                if (((InfoCommentListResult) iResult3).data != null) {
                                    entity.setCommentNum(NumberUtils.toInt(((InfoCommentListResult) iResult3).data.allCommentTotal));
                                }
                            }

                            // An empty or missing collection leaves the list unset. A non-empty
                            // one turns loading more off, since the list is the whole collection
                            // carried by the detail record.
                            if (!ListUtils.isEmpty(data.getRelCollection())) {
                                entity.setCanLoadMore(false);
                                // toCollectionModules takes videoId before sourceId and passes
                                // them to buildPlaySource as sourceId, then videoId.
                                entity.setIntellectVideoModules(toCollectionModules(data.getRelCollection(), videoId, sourceId));
                            }
                        }

                        return entity;
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InfoMipDetailData>() {
            @Override
            public void accept(InfoMipDetailData entity) throws Exception {
                if (mView.isEmpty2()) {
                    if (entity != null) {
                        mView.showItem(entity);
                    } else {
                        mView.showNotice("已下架");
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
     * 加载更多
     *
     * @param queryId
     * @param sourceId
     * @param playModel    播放模式，"3" 为合集
     * @param realSourceId 合集情况下使用
     */
    public void loadMoreVideos(String queryId, String sourceId, String playModel, String realSourceId) {
        // Keeps page at 2 or more so this method never requests the first page. For example, page
        // 1 becomes 2 while page 5 stays 5.
        if (page < 2) {
            page = 2;
        }
        // Requests the set under sourceId, using the same true flag that buildShareRequest uses
        // for the main video's set.
        loadVideoSet(sourceId, true, page + "").subscribeOn(Schedulers.computation()).map(
                new Function<IResult, InfoVideoRecData>() {
                    @Override
                    public InfoVideoRecData apply(IResult iResult) throws Exception {
                        InfoVideoRecData data = new InfoVideoRecData();
                        // Every path marks the result as a load-more result, including the empty
                        // path and the failure path below.
                        data.setLoadMore(true);
                        if (iResult instanceof VideoSetResult && ((VideoSetResult) iResult).v != null && !ListUtils.isEmpty(((VideoSetResult) iResult).v.playlink2)) {
                            List<IntellectVideoModule> models = new ArrayList<>();
                            if (((VideoSetResult) iResult).v.playlink2.size() >= 12) {
                                data.setCanLoadMore(true);
                            }
                            for (VideoSetResult.VideoListBean.Playlink2Bean itemEntity : ((VideoSetResult) iResult).v.playlink2) {
                                // Entries matching queryId are skipped only when queryId is
                                // non-empty, so an empty queryId filters nothing by id. Null
                                // entries are always skipped.
                                if (itemEntity == null || (!TextUtils.isEmpty(queryId) &&
                                        TextUtils.equals(queryId, itemEntity.id))) {
                                    continue;
                                }
                                // For playModel "3" the id handed to buildPlaySource is
                                // realSourceId instead of queryId; the javadoc calls this the
                                // collection case.
                                String realVideoId = queryId;
                                if (TextUtils.equals(playModel, "3")) {
                                    realVideoId = realSourceId;
                                }
                                // sourceId is the fallback video id for entries without one, and
                                // playModel and realVideoId go to buildPlaySource.
                                models.add(toIntellectModule(itemEntity, sourceId, playModel, realVideoId));
                            }
                            data.setIntellectVideoModules(models);
                        } else {
                            // An empty or unusable response still yields an empty list, with
                            // canLoadMore left unset.
                            data.setIntellectVideoModules(new ArrayList<IntellectVideoModule>());
                        }


                        return data;
                    }
                }
        ).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InfoVideoRecData>() {
            @Override
            public void accept(InfoVideoRecData data) throws Exception {
                if (mView.isEmpty2()) {
                    // page advances only after a page is actually delivered, so a dropped or
                    // failed page is requested again on the next call.
                    page++;
                    mView.showItem(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mView.isEmpty2()) {
                    // A failure is shown as an empty load-more page rather than as a notice, and
                    // page does not advance.
                    InfoVideoRecData data = new InfoVideoRecData();
                    data.setLoadMore(true);
                    data.setIntellectVideoModules(new ArrayList<IntellectVideoModule>());
                    if (mView.isEmpty2()) {
                        mView.showItem(data);
                    }
                }
            }
        });
    }

    /**
     * Maps one video-set entry to a list item. The duration is parsed from durationSecond and kept
     * both as seconds and as formatted text; a value of 95 is stored as 95 alongside the text
     * DurationUtils makes from it. itemEntity must be non-null; each of the three callers skips
     * null entries before calling.
     */
    private IntellectVideoModule toIntellectModule(VideoSetResult.VideoListBean.Playlink2Bean itemEntity, String sourceId, String playModel, String realVideoId) {
        IntellectVideoModule model = new IntellectVideoModule();
        model.setTitle(itemEntity.title);
        model.setImage(itemEntity.sloturl);
        long duration = NumberUtils.parseLong(itemEntity.durationSecond);
        model.setDuration(DurationUtils.formatDuration(duration));
        model.setDurationInSecond(duration);
        model.setMatchId(itemEntity.matchId);
        model.setCompetitionId(itemEntity.competitionId);
        // Entries without an id fall back to the sourceId argument, which callers fill with
        // quickSourceId, showId or sourceId.
        if (!TextUtils.isEmpty(itemEntity.id)) {
            model.setVideoId(itemEntity.id);
        } else {
            model.setVideoId(sourceId);
        }
        // Items built here and in toCollectionModules all get module name 1.
        model.setModuleName(1);
        model.setPlaySource(buildPlaySource(playModel, realVideoId));
        return model;
    }

    /**
     * Maps each related collection entry to a list item. Unlike video-set items, these keep the
     * content type, content id, program id and play count. All items share one play source built
     * from sourceId and videoId.
     */
    private List<IntellectVideoModule> toCollectionModules(List<InfoVideoRelCollection> relCollection, String videoId, String sourceId) {
        List<IntellectVideoModule> models = new ArrayList<>();
        for (InfoVideoRelCollection collection : relCollection) {
            IntellectVideoModule module = new IntellectVideoModule();
            module.setTitle(collection.getTitle());
            module.setImage(collection.getCover());
            long duration = NumberUtils.parseLong(collection.getVedioDuration());
            module.setDuration(DurationUtils.formatDuration(duration));
            module.setDurationInSecond(duration);
            int playNum = collection.getPlayNum();
            // A play count of zero or below becomes an empty string. For example, 0 shows nothing
            // while 37 shows as "37".
            if (playNum > 0) {
                module.setPlayNums(playNum + "");
            } else {
                module.setPlayNums("");
            }
            module.setVideoId(collection.getVedioId());
            module.setContentType(collection.getNewsType());
            module.setContentId(collection.getNewsId());
            module.setMatchId(collection.getMatchId());
            module.setShowId(collection.getProgramId());
            module.setCompetitionId(collection.getCompetitionId());
            module.setModuleName(1);
            module.setPlaySource(buildPlaySource(sourceId, videoId));
            models.add(module);
        }

        return models;
    }


    /**
     * Builds the detail entity from the content bean used by the set, quick and collection loads.
     * Text counts are converted with NumberUtils.toInt. The publish time is the bean's createTime
     * parsed in year-month-day-hour-minute-second style, formatted by DurationUtils and followed
     * by a fixed suffix.
     */
    private InfoMipDetailData buildDetailData(InfoVideoContentBean bean, Pair<AdDetailEntity, AdDetailEntity> listEntityListPair) {
        InfoMipDetailData entity = new InfoMipDetailData();
        InfoIntroductionData introductionData = new InfoIntroductionData();
        entity.setVideoId(bean.getVideoId());
        introductionData.setTitle(bean.getTitle());
        entity.setCover(bean.getCover());
        Date date = DateFormatUtil.parse(bean.getCreateTime(), DateStyle.YYYY_MM_DD_HH_MM_SS);
        introductionData.setUpdateTime(DurationUtils.formatTime(date.getTime()) + "发布");
        introductionData.setAuthorId(bean.getAuthorId());
        introductionData.setAuthorType(NumberUtils.toInt(bean.getAuthorType()));
        introductionData.setAuthentInfo(bean.getAuthentInfo());
        introductionData.setNickName(bean.getNickName());
        introductionData.setHeadPic(bean.getHeadPic());
        introductionData.setvFlag(bean.getvFlag());
        introductionData.setIntroduction(bean.getContent());
        introductionData.setLabelEntities(bean.getLabelBeanList());
        introductionData.setPlayCount(NumberUtils.toInt(bean.getPlayNum()));
        entity.setPraiseNum(NumberUtils.toInt(bean.getLikeNum()));
        // Only the first ad of the pair is used; both builders ignore the second.
        if (listEntityListPair != null) {
            //设置广告
            if (listEntityListPair.first != null) {
                entity.setAdDetailEntity(listEntityListPair.first);
            }
        }
        entity.setInfoIntroductionData(introductionData);
        return entity;
    }

    /**
     * Builds the detail entity for the video-set based loads. Each result is checked with
     * instanceof, so a result of another type leaves its fields unset. Publish time and user flags
     * are not set here; the callers add them afterwards.
     */
    private InfoMipDetailData buildDetailFromResults(IResult iResult, IResult iResult3, Pair<AdDetailEntity, AdDetailEntity> listEntityListPair, IResult iResult4) {
        InfoMipDetailData entity = new InfoMipDetailData();
        InfoIntroductionData introductionData = new InfoIntroductionData();
        if (iResult instanceof VideoSetResult) {
            VideoSetResult result = (VideoSetResult) iResult;
            introductionData.setTitle(result.title);
            entity.setCover(result.sloturl);
            introductionData.setIntroduction(result.description);
        }

        if (iResult3 instanceof VideoExtraInfoResult) {
            VideoExtraInfoResult result1 = (VideoExtraInfoResult) iResult3;
            if (result1.getData() != null && !ListUtils.isEmpty(result1.getData().getExtraInfo())) {
                // Only the first extra-info entry supplies the play and like counts; any further
                // entries are ignored.
                VideoExtraInfoResult.VideoExtraInfo info = (VideoExtraInfoResult.VideoExtraInfo) result1.getData().getExtraInfo().get(0);
                introductionData.setPlayCount(NumberUtils.toInt(info.getPlayNum()));
                entity.setPraiseNum(NumberUtils.toInt(info.getLikeNum()));
            }
        }

        if (iResult4 instanceof InfoCommentListResult) {
            if (((InfoCommentListResult) iResult4).data != null) {
                entity.setCommentNum(NumberUtils.toInt(((InfoCommentListResult) iResult4).data.allCommentTotal));
            }
        }

        if (listEntityListPair != null) {
            //设置广告
            if (listEntityListPair.first != null) {
                entity.setAdDetailEntity(listEntityListPair.first);
            }
        }
        entity.setInfoIntroductionData(introductionData);
        return entity;
    }
}
