/*
 * Turns a selected match id into a list of video modules for a matches view. onMatchSelected asks
 * the injected CollectionExpressService for the collection-express result, converts each
 * collection entry with toVideoModules on the stream's worker thread, and hands the list to the
 * view on the Android main thread. attachView must run before onMatchSelected, since both
 * callbacks read the view field it sets. The constructor's contentType, isRm and amv values are
 * copied onto every module built.
 */
package com.mivaro.infoa.info_matches.presenter;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.result.InfoCollectionExpressResult;
import com.mivaro.infoa.info_matches.contract.MatchesContract.MatchesListener;
import com.mivaro.infoa.info_matches.contract.MatchesContract.MatchesView;
import com.mivaro.infoa.info_matches.service.CollectionExpressService;
import com.mivaro.infoa.ui.base.view.PresenterView;
import com.mivaro.sports.modulepublic.utils.DurationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CollectionExpressPresenter implements MatchesListener {

    /**
     * Supplies the network result; the presenter only consumes its Observable and adds the
     * main-thread hop itself.
     */
    private final CollectionExpressService source;
    private final String contentType;
    private final int isRm;
    private final String amv;
    /**
     * Set only by attachView; null until then, so any load started earlier would fail when a
     * callback reads it.
     */
    private MatchesView view;

    public CollectionExpressPresenter(final CollectionExpressService source,
                                      final String contentType, final int isRm, final String amv) {
        this.source = source;
        this.contentType = contentType;
        this.isRm = isRm;
        this.amv = amv;
    }

    @Override
    public void attachView(PresenterView view) {
        // The cast means attachView accepts only a MatchesView; registering this presenter on it
        // links the view and presenter both ways.
        this.view = (MatchesView) view;
        this.view.setPresenter(this);
    }

    @Override
    public void detachView() {
    }

    @Override
    public void onMatchSelected(final String matchId) {
        // The match id is passed as the subject id of the collection-express request, and each
        // call starts a new independent subscription.
        source.loadCollectionExpress(matchId)
                .map(new Function<IResult, List<IntellectVideoModule>>() {
                    @Override
                    public List<IntellectVideoModule> apply(IResult resultLike) throws Exception {
                        List<IntellectVideoModule> data = new ArrayList<>();
                        // A result of any other type leaves the list empty, so the view still
                        // receives showIntellectVideos with zero items rather than the empty view.
                        if (resultLike instanceof InfoCollectionExpressResult) {
                            toVideoModules(data, (InfoCollectionExpressResult) resultLike);
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IntellectVideoModule>>() {
                    @Override
                    public void accept(List<IntellectVideoModule> videoModules) throws Exception {
                        // Results that arrive after the view reports detached are dropped.
                        if (view.isViewAttached()) {
                            view.showIntellectVideos(videoModules);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the request or mapping replaces the list with the empty
                        // view.
                        if (view.isViewAttached()) {
                            view.showEmptyView();
                        }
                    }
                });
    }

    /**
     * Appends one module per collection entry in source order; a null result, data or collection
     * adds nothing and leaves the list untouched.
     */
    private void toVideoModules(final List<IntellectVideoModule> videos,
                                final InfoCollectionExpressResult result) {
        if (result != null && result.getData() != null
                && result.getData().getCollectionExpress() != null) {
            for (InfoCollectionExpressResult.CollectionExpressBean videoBean
                    : result.getData().getCollectionExpress()) {
                IntellectVideoModule video = new IntellectVideoModule();
                // Fixed module code for modules built here; the match-video presenter uses 4 for
                // its own modules.
                video.setModuleName(5);
                video.setVideoId(videoBean.getId());
                video.setMatchId(videoBean.getRelateMatchId());
                video.setCompetitionId(videoBean.getCompetitionId());
                video.setTitle(videoBean.getMainVideoTitle());
                // The main video title is stored twice, as the generic title and as the main
                // title.
                video.setMainVideoTitle(videoBean.getMainVideoTitle());
                video.setSubVideoTitle(videoBean.getVideoSubtitle());
                video.setVideoLabel(videoBean.getVideoLabel());
                video.setImage(videoBean.getPicUrl());
                // The raw duration is formatted to display text here, so the view receives it
                // ready to show.
                video.setDuration(DurationUtils.formatDuration(videoBean.getDuration()));
                // The same play source label is used for every collection video, with no match id
                // appended.
                video.setPlaySource("news_collectlist");
                video.setContentType(contentType);
                video.setIsRm(isRm);
                video.setAmv(amv);
                videos.add(video);
            }
        }
    }
}
