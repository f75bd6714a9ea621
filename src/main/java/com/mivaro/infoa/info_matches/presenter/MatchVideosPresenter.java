/*
 * Builds a match page from two screens of data: a menu of matches and, for one selected match, its
 * score line plus its video list. onSearch zips the match-info request with the live section
 * request for the same id, and the two results become one MatchVideoBundle that the view gets as a
 * score line first, then videos. loadPage fetches the menu, shows it, joins its match ids into one
 * comma-separated string and requests section data for all of them. attachView must be called
 * before any other method, because every callback reads the view it stores.
 */
package com.mivaro.infoa.info_matches.presenter;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.InfoMatchesMenuBean;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.LiveSectionData;
import com.mivaro.infoa.entity.param.InfoMatchMenuParam;
import com.mivaro.infoa.entity.result.InfoMatchMenuResult;
import com.mivaro.infoa.info_detail.entity.InfoCurrentMatchData;
import com.mivaro.infoa.info_detail.entity.InfoMatchResult;
import com.mivaro.infoa.info_matches.contract.MatchesContract.MatchesPresenter;
import com.mivaro.infoa.info_matches.contract.MatchesContract.MatchesView;
import com.mivaro.infoa.info_matches.service.MatchInfoService;
import com.mivaro.infoa.info_matches.service.model.MatchVideoBundle;
import com.mivaro.infoa.request.LiveSectionRequest;
import com.mivaro.infoa.ui.base.view.PresenterView;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MatchVideosPresenter implements MatchesPresenter {

	private static final String TAG = MatchVideosPresenter.class.getSimpleName();
    private final MatchInfoService source;
    private final String contentType;
    private final int isRm;
    private final String amv;
    /**
     * Assigned only by attachView; each callback checks isViewAttached before touching it.
     */
    private MatchesView view;

    public MatchVideosPresenter(final MatchInfoService source, final String contentType,
                                final int isRm, final String amv) {
        this.source = source;
        this.contentType = contentType;
        this.isRm = isRm;
        this.amv = amv;
    }

    /**
     * Only switches the view to its loading state; no request is started here.
     */
    @Override
    public void onRetry() {
        if (view.isViewAttached()) {
            view.showLoading();
        }
    }

    /**
     * Only hides loading; no data is requested here.
     */
    @Override
    public void onStart() {
        if (view.isViewAttached()) {
            view.hideLoading();
        }
    }

    @Override
    public void attachView(PresenterView view) {
        this.view = (MatchesView) view;
        this.view.setPresenter(this);
    }

    @Override
    public void detachView() {
    }

    @Override
    public void onSearch(final String matchId) {
        // combine the match videos with the live section data of the same match
        Observable.zip(
                source.loadMatchInfo(matchId),
                LiveSectionRequest.fetchSectionData(matchId),
                new BiFunction<IResult, LiveSectionData.Data, MatchVideoBundle>() {
                    // Runs once both requests have emitted. If either one fails, zip errors and
                    // the error consumer shows the empty view.
                    @Override
                    public MatchVideoBundle apply(IResult resultLike, LiveSectionData.Data data) throws Exception {
                        MatchVideoBundle bundle = new MatchVideoBundle();
                        // Only the first live section entry is used for the score; with no entries
                        // the match is treated as unfinished with a blank score.
                        if (data != null && data.list != null && !data.list.isEmpty()) {
                            applyScore(bundle, data.list.get(0));
                        }else{
                        	bundle.finished = false;
							bundle.score = "";
						}
                        // The list must exist before addMatchVideos, which adds to it without
                        // checking for null.
                        bundle.videos = new ArrayList<>();
                        if (resultLike instanceof InfoMatchResult) {
                            bundle = addMatchVideos(bundle, (InfoMatchResult) resultLike);
						}else{
                        	// When the match result has an unexpected type, any score set by
                        	// applyScore is cleared, so the view gets a blank score line and no
                        	// videos.
                        	bundle.score = "";
						}
                        return bundle;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<MatchVideoBundle>() {
                    @Override
                    public void accept(MatchVideoBundle bundle) throws Exception {
                        // A null bundle is skipped here and again in the subscriber.
                        if(bundle == null){
                            return;
                        }
                        // the score line is shown before the videos
                        if (view.isViewAttached()) {
                            view.showError4(bundle.score);
                            // A finished match (status "1") enables load-more; any other status
                            // disables it.
                            view.setLoadMoreEnabled(bundle.finished);
                        }
                    }
                })
                .subscribe(new Consumer<MatchVideoBundle>() {
                    @Override
                    public void accept(MatchVideoBundle bundle) throws Exception {
                        if(bundle == null){
                            return;
                        }
                        if (view.isViewAttached()) {
                            view.showIntellectVideos(bundle.videos);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view.isViewAttached()) {
                            view.showEmptyView();
                        }
                    }
                });

    }

    @Override
    public void loadPage(final String tabs) {
        // Wraps the tabs string as the match id of a single menu parameter so the request can be
        // chained with flatMap.
        Observable.create(new ObservableOnSubscribe<InfoMatchMenuParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoMatchMenuParam> e) throws Exception {
                InfoMatchMenuParam param = new InfoMatchMenuParam();
                param.matchId = tabs;
                e.onNext(param);
            }
        })
                .flatMap(new Function<InfoMatchMenuParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(InfoMatchMenuParam param) throws Exception {
                        return RxRequestHelper.fetchResult(param, false);
                    }
                })
                .map(new Function<IResult, List<InfoMatchesMenuBean>>() {
                    @Override
                    public List<InfoMatchesMenuBean> apply(IResult resultLike) throws Exception {
                        List<InfoMatchesMenuBean> matches = new ArrayList<>();
						// Any other result type, or missing data or videos, yields an empty menu
						// list instead of an error.
						if(resultLike instanceof InfoMatchMenuResult &&
								((InfoMatchMenuResult)resultLike).getData() != null &&
								((InfoMatchMenuResult)resultLike).getData().getMatchVideos() != null){
							matches = ((InfoMatchMenuResult)resultLike).getData().getMatchVideos();
						}
                        return matches;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<InfoMatchesMenuBean>>() {
                    @Override
                    public void accept(List<InfoMatchesMenuBean> infoMatchesMenuBeen) throws Exception {
                        if (view.isViewAttached()) {
                            // The menu is shown even when empty, and refreshing is set true only
                            // when at least one menu entry exists.
                            view.showMenus(infoMatchesMenuBeen);
                            view.setRefreshing(infoMatchesMenuBeen.size() > 0);
                        }
                    }
                })
				.observeOn(Schedulers.computation())
				.map(new Function<List<InfoMatchesMenuBean>, String>() {
					@Override
					public String apply(List<InfoMatchesMenuBean> infoMatchesMenuBeanList) throws Exception {
						// comma separated match ids for the section request
						StringBuilder ids = new StringBuilder();
						// Null beans and empty ids are skipped, and every id gets a trailing
						// comma: ids "11" and "12" give "11,12,", while an empty menu gives "".
						if(!ListUtils.isEmpty(infoMatchesMenuBeanList)){
							for(InfoMatchesMenuBean bean : infoMatchesMenuBeanList){
								if(bean != null){
									if(!TextUtils.isEmpty(bean.getMatchId())){
										ids.append(bean.getMatchId() + ",");
									}
								}
							}
						}
						return ids.toString();
					}
				})
				.flatMap(new Function<String, ObservableSource<LiveSectionData.Data>>() {
					@Override
					public ObservableSource<LiveSectionData.Data> apply(String s) throws Exception {
						// One section request covers all menu matches at once through the joined
						// id string.
						return LiveSectionRequest.fetchSectionData(s);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<LiveSectionData.Data>() {
					@Override
					public void accept(LiveSectionData.Data data) throws Exception {
						if(view.isViewAttached()){
							// Passes the section list as received, with no null or empty check on
							// data.list.
							view.showSections(data.list);
						}
					}
				}, new Consumer<Throwable>() {
					// A failure anywhere in the menu or section chain is ignored, leaving whatever
					// the view already shows.
					@Override
					public void accept(Throwable throwable) throws Exception {
						//do nothing.
					}
				});
    }

    /**
     * Status "1" marks the match finished; status "1" or "2" builds a home-guest score with blank
     * sides shown as 0, e.g. home "2" and guest "" give "2-0". Any other status blanks the score.
     */
    private void applyScore(MatchVideoBundle bundle,LiveSectionData.Lists section){
        bundle.finished = TextUtils.equals("1",section.status);
        if(bundle.finished ||
				TextUtils.equals("2",section.status)
				){
            StringBuilder score = new StringBuilder();
            String homeTeamScore = section.homeTeamScore;
            String guestTeamScore = section.guestTeamScore;
            score.append(TextUtils.isEmpty(homeTeamScore) ? 0 : homeTeamScore).append("-").append(TextUtils.isEmpty(guestTeamScore) ? 0 : guestTeamScore);
            bundle.score = score.toString();
        }else{
        	bundle.score = "";
		}
    }

    /**
     * Each match with at least one vod entry wraps the current score in its team names and adds
     * one module per vod entry. Host "A", score "2-1", guest "B" gives "A 2-1 B"; a second such
     * match wraps that whole string again.
     */
    private MatchVideoBundle addMatchVideos(MatchVideoBundle bundle,InfoMatchResult videosResult) {
        if (videosResult != null
                && videosResult.getList() != null && !videosResult.getList().isEmpty()) {
            for (InfoMatchResult.Data matchData : videosResult.getList()) {
                if (matchData.getVod() != null && !matchData.getVod().isEmpty()) {
					StringBuilder score = new StringBuilder();
					// A null team name is appended as the text "null", since StringBuilder does
					// that for null values.
					score.append(matchData.getHostTeam()).append(" ").append(bundle.score).append(" ").append(matchData.getGuestTeam());
					bundle.score = score.toString();
                    for (InfoCurrentMatchData videoBean : matchData.getVod()) {
                        IntellectVideoModule video = new IntellectVideoModule();
                        // Fixed module code for match-video modules, distinct from the 5 used by
                        // the collection presenter.
                        video.setModuleName(4);
                        video.setMatchId(matchData.getSdspMatchId());
                        video.setCompetitionId(matchData.getCompetitionId());
                        video.setVideoId(videoBean.getId());
                        video.setTitle(videoBean.getTitle());
                        video.setEventTime(videoBean.getEventTime());
                        video.setEventType(videoBean.getEventType());
                        video.setProgramTypeId(videoBean.getProgramTypeId());
                        video.setImage(videoBean.getPicUrl());
                        video.setDuration(DurationUtils.formatDuration(videoBean.getDuration()));
                        // The play source carries the match id, e.g. id "123" gives
                        // "news_matchvideolist_123".
                        video.setPlaySource(String.format("news_matchvideolist_%s",
                                matchData.getSdspMatchId()));
                        video.setContentType(contentType);
                        video.setIsRm(isRm);
                        video.setAmv(amv);
                        bundle.videos.add(video);
                    }
                }
            }
        }

        // Returns the same bundle it was given, so the caller's reassignment does not change which
        // object is used.
        return bundle;
    }
}
