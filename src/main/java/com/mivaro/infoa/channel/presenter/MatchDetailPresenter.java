/*
 * Loads a match page. Game info and ad details are fetched together and merged into an
 * InfoTheGameMipData, with one ad spliced into the news list, and a separate call loads the live
 * section for the match. fetchGameInfo stores the match id of the game info it receives in the
 * matchId field, and loadLiveSection reads that field. So a live-section request is sent only
 * after a game info carrying matchInfo has passed through fetchGameInfo. loadLiveSection and
 * loadMatchPage add their subscriptions to mDisposables and observe results on the Android main
 * thread.
 */
package com.mivaro.infoa.channel.presenter;

import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.presenter.BaseAdPresenter;
import com.mivaro.infoa.channel.contract.ChannelSortContract;
import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.InfoTheGameEntity;
import com.mivaro.infoa.entity.LiveSectionData;
import com.mivaro.infoa.entity.param.InfoTheGameParam;
import com.mivaro.infoa.entity.param.LiveSectionDataParam;
import com.mivaro.infoa.info_detail.entity.InfoTheGameMipData;
import com.mivaro.infoa.info_detail.entity.NewsList;
import com.mivaro.infoa.utils.RxRequestHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailPresenter extends BaseAdPresenter {
    /**
     * Set in fetchGameInfo as the decimal string of data.matchInfo.matchId, so 123 becomes "123";
     * it stays null until then and is read by loadLiveSection.
     */
    private String matchId;


    public MatchDetailPresenter(ChannelSortContract.ChannelSortView view) {
        super(view);
    }

    @Override
    public void sync() {
    }


    /**
     * Emits one param holding matchId and appVersion, then completes, subscribing on the io
     * scheduler, and fetches it through RxRequestHelper.fetchResult with false as the second
     * argument. Real data is passed on only when the result is an InfoTheGameEntity with retCode
     * "0" and non-null data. Any other result falls back to the data field of a newly constructed
     * InfoTheGameEntity.
     */
    public Observable<InfoTheGameEntity.Data> fetchGameInfo(final int matchId, final String appVersion) {
        return Observable.create(new ObservableOnSubscribe<InfoTheGameParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoTheGameParam> e) throws Exception {
                InfoTheGameParam infoTheGameParam = new InfoTheGameParam();
                infoTheGameParam.matchId = matchId;
                infoTheGameParam.appversion = appVersion;
                e.onNext(infoTheGameParam);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<InfoTheGameParam, ObservableSource<IResult>>() {

            @Override
            public ObservableSource<IResult> apply(InfoTheGameParam param) throws Exception {
                return RxRequestHelper.fetchResult(param, false);
            }
        }).map(new Function<IResult, InfoTheGameEntity.Data>() {
            @Override
            public InfoTheGameEntity.Data apply(IResult result) throws Exception {
                InfoTheGameEntity.Data data;
                InfoTheGameEntity infoTheGameEntity;
                if (result instanceof InfoTheGameEntity) {
                    infoTheGameEntity = ((InfoTheGameEntity) result);
                    if (!TextUtils.isEmpty(infoTheGameEntity.retCode) && TextUtils.equals(infoTheGameEntity.retCode, "0") && infoTheGameEntity.data != null) {
                        data = infoTheGameEntity.data;
                    } else {
                        data = new InfoTheGameEntity().data;
                    }
                } else {
                    data =  new InfoTheGameEntity().data;
                }
                return data;
            }
        }).doOnNext(new Consumer<InfoTheGameEntity.Data>() {
            @Override
            public void accept(InfoTheGameEntity.Data data) throws Exception {
                if (data != null) {
                    if (data.matchInfo != null) {
                        MatchDetailPresenter.this.matchId = "" + data.matchInfo.matchId;
                    }
                }
            }
        });
    }


    /**
     * Uses the stored matchId. A null id becomes an empty string, which the filter drops, so
     * nothing is requested before fetchGameInfo has stored an id. A response whose retCode is not
     * "0" falls back to the data of a fresh LiveSectionData. The view is called only when that
     * data and mView are non-null.
     */
    public void loadLiveSection() {
        mDisposables.add(Observable.just(matchId == null ? "" : matchId)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        return !TextUtils.isEmpty(s);
                    }
                })
                .map(new Function<String, LiveSectionDataParam>() {
                    @Override
                    public LiveSectionDataParam apply(String s) throws Exception {
                        LiveSectionDataParam param = new LiveSectionDataParam();
                        param.matchId = s;
                        return param;
                    }
                })
                .subscribeOn(Schedulers.io())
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
                            if (TextUtils.equals(liveSectionData.retCode, "0")) {

                                return liveSectionData.data;
                            }

                        }
                        return new LiveSectionData().data;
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
                        // Nothing is shown when the live section cannot be loaded.
                    }
                }));
    }


    /**
     * zip pairs the game-info emission with the ad pair. pair.first becomes the image ad, and
     * pair.second is both kept as the text-and-image ad and inserted into the news list as an
     * entry with newsType 10000.
     */
    public void loadMatchPage(int matchId, String appVersion) {
        mDisposables.add(Observable
                .zip(fetchGameInfo(matchId, appVersion), loadAdDetails(), new BiFunction<InfoTheGameEntity.Data, Pair<AdDetailEntity, AdDetailEntity>, InfoTheGameMipData>() {//广告回调 ；
                    @Override
                    public InfoTheGameMipData apply(InfoTheGameEntity.Data data, Pair<AdDetailEntity, AdDetailEntity> pair) throws Exception {
                        InfoTheGameMipData infoTheGameMipData = new InfoTheGameMipData();
                        if (pair.first != null) {//图文广告
                            infoTheGameMipData.mAdDetailEntityImage = pair.first;
                        }
                        List<NewsList> mNewsList = new ArrayList<>();//新闻数据处理 ；
                        if (data.newsList != null) {
                            mNewsList.addAll(data.newsList);
                        }
                        if (pair.second != null) {//文字大图文广告
                            NewsList news = new NewsList();
                            AdDetailEntity adDetailEntity = pair.second;
                            // The cover is the first comma-separated part of the first material's
                            // img, so "a.jpg,b.jpg" gives "a.jpg". An empty img leaves the cover
                            // unset, while the title is still copied from the material text.
                            if (!TextUtils.isEmpty(adDetailEntity.material.get(0).img)) {
                                if (adDetailEntity.material.get(0).img.contains(",")) {
                                    news.cover = adDetailEntity.material.get(0).img.split(",")[0];
                                } else {
                                    news.cover = adDetailEntity.material.get(0).img;
                                }
                            }
                            news.newsTitle = adDetailEntity.material.get(0).text;
                            news.newsType = 10000;
                            // With more than two news items the ad goes to index 2, so with five
                            // items it becomes the third. With one or two items it is appended,
                            // and with no news it is not added at all.
                            if (mNewsList.size() > 2) {
                                mNewsList.add(2, news);
                            } else if (mNewsList.size() > 0 && mNewsList.size() <= 2) {
                                mNewsList.add(news);
                            }
                        }
                        infoTheGameMipData.mNewsList = mNewsList;
                        infoTheGameMipData.mData = data;
                        infoTheGameMipData.mAdDetailEntityTextAndImage = pair.second;//文字广告；
                        return infoTheGameMipData;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InfoTheGameMipData>() {
                    @Override
                    public void accept(InfoTheGameMipData infoTheGameMipData) throws Exception {
                        if (mView != null) {
                            InfoTheGameEntity.Data data = infoTheGameMipData.mData;
                            // The page is shown only when the game info carries matchInfo;
                            // otherwise the failure notice is shown.
                            if (data.matchInfo != null) {
                                mView.showItem(infoTheGameMipData);
                            } else {
                                mView.showNotice("加载内容失败");
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors show the failure notice only when mView exists and isEmpty2()
                        // returns true.
                        if (mView != null && mView.isEmpty2()) {
                            mView.showNotice("加载内容失败");
                        }
                    }
                }));
    }

}
