/*
 * Loads one page of a competition's matches and hands them to the view as a single schedule item.
 * fetchMatchResults builds the request parameters on a computation thread, sends them through
 * requestSingle from the parent presenter, and reduces the response to a list of match data.
 * loadCompetitions turns that list into display entries with convertToCompetitions and delivers
 * the result on the main thread. The view is updated only while it is still attached and isEmpty2
 * returns true.
 */
package com.mivaro.infoa.channel.presenter;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.NumberUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.channel.contract.ChannelSortContract;
import com.mivaro.infoa.info_detail.entity.InfoCompetitionData;
import com.mivaro.infoa.info_detail.entity.InfoMatchResult;
import com.mivaro.infoa.info_detail.entity.InfoMoreCompetitionData;
import com.mivaro.infoa.info_detail.entity.param.InfoCompetitionParam;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多赛程
 */

public class CompetitionListPresenter extends InfoDetailPresenter {

    public CompetitionListPresenter(ChannelSortContract.ChannelSortView viewable) {
        super(viewable);
    }

    /**
     * Chains the fetch, the conversion and the delivery into one subscription, passing an empty id
     * so the conversion has nothing from this caller to match as current.
     */
    public void loadCompetitions(final String competitionId, final int page) {
        fetchMatchResults(competitionId, page)
                .map(new Function<List<InfoMatchResult.Data>, InfoMoreCompetitionData>() {
                    @Override
                    public InfoMoreCompetitionData apply(List<InfoMatchResult.Data> datas) throws Exception {
                        InfoMoreCompetitionData moreCompetitionData = new InfoMoreCompetitionData();
                        if (!ListUtils.isEmpty(datas)) {
                            // Size is the raw match count taken before the conversion drops
                            // matches without vod, so three matches with one lacking vod give size
                            // 3 but only two list entries.
                            moreCompetitionData.setSize(datas.size());
                            moreCompetitionData.setCompetitionList(convertToCompetitions(datas, ""));
                        } else {
                            moreCompetitionData = null;
                        }
                        return moreCompetitionData;
                    }
                })
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InfoMoreCompetitionData>() {
            @Override
            public void accept(InfoMoreCompetitionData data) throws Exception {
                // Both the success and failure paths check the same view conditions, so a detached
                // view receives nothing.
                if (mView != null && mView.isEmpty2()) {
                    mView.showItem(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mView != null && mView.isEmpty2()) {
                    // Failures show a notice with empty text instead of an item.
                    mView.showNotice("");
                }
            }
        });
    }


    /**
     * Builds the request from the arguments when subscribed and clamps the page to at least 1, so
     * page 0 or -2 becomes page 1.
     */
    protected Observable<List<InfoMatchResult.Data>> fetchMatchResults(final String competitionId, final int page) {
        return Observable.create(new ObservableOnSubscribe<InfoCompetitionParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoCompetitionParam> e) throws Exception {
                InfoCompetitionParam param = new InfoCompetitionParam();
                param.competitionId = NumberUtils.toInt(competitionId);
                param.pageNum = page;
                if (param.pageNum < 1) {
                    param.pageNum = 1;
                }
                param.ppi = PPUserAccessManager.getAccess().getPPI();
                // Only one parameter object is emitted, so the flatMap below issues exactly one
                // request.
                e.onNext(param);
            }
        }).subscribeOn(Schedulers.computation()).flatMap(new Function<InfoCompetitionParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(InfoCompetitionParam param) throws Exception {
                return requestSingle(param);
            }
        }).map(new Function<IResult, List<InfoMatchResult.Data>>() {
            @Override
            public List<InfoMatchResult.Data> apply(IResult iResult) throws Exception {
                InfoMatchResult data = null;
                // A null response, a response of another type or a list that is empty all become a
                // new empty list, so later stages get a list rather than an error from this step.
                if (iResult != null && iResult instanceof InfoMatchResult) {
                    data = (InfoMatchResult) iResult;
                }
                if (data == null || ListUtils.isEmpty(data.getList())) {
                    return new ArrayList<>();
                }
                return data.getList();
            }
        });
    }

    /**
     * Keeps only matches that have vod entries, flags the one whose sdspMatchId equals id as
     * current, and takes the id and picture from the first vod entry.
     */
    protected List<InfoCompetitionData> convertToCompetitions(List<InfoMatchResult.Data> list, String id) {
        List<InfoCompetitionData> competitions = new ArrayList<>();
        for (InfoMatchResult.Data data : list) {
            if (ListUtils.isEmpty(data.getVod())) {
                continue;
            }
            InfoCompetitionData competition = new InfoCompetitionData();
            if (data.getSdspMatchId().equals(id)) {
                competition.setCurr(true);
            }
            competition.setHostTeam(data.getHostTeam());
            competition.setGuestTeam(data.getGuestTeam());

            // An empty score is shown as "VS"; otherwise the full-width colon becomes a hyphen, so
            // "2：1" shows as "2-1".
            if (TextUtils.isEmpty(data.getScore())) {
                competition.setScore("VS");
            } else {
                competition.setScore(data.getScore().replace("：", "-"));
            }
            competition.setSdspMatchId(data.getSdspMatchId());
            competition.setCompetitionId(data.getCompetitionId());
            competition.setId(data.getVod().get(0).getId());
            competition.setPicUrl(data.getVod().get(0).getPicUrl());
            competitions.add(competition);
        }
        return competitions;
    }



}
