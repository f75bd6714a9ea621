/*
 * Passes every ad, like status, share content and extra info request straight to the
 * RemoteDataSource given at construction and returns its observable unchanged. The presenter can
 * then depend on this one object for all three repository interfaces.
 */
package com.mivaro.infoa.info_detail.intellect.model;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.param.ShareContentPathParam;
import com.mivaro.infoa.info_detail.share.model.RemoteDataSource;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DataRepository implements VideoExtraRepository, ShareRepository, IntellectDataSource {

    private RemoteDataSource dataSource;

    /**
     * dataSource must be non-null, because each method dereferences it.
     */
    public DataRepository(RemoteDataSource dataSource) {
        this.dataSource = dataSource;
    }

    private final List<IntellectVideoModule> videos = new ArrayList<>();

    @Override
    public Observable<IResult> getQuickAds(String pageId, String moduleTypes, String channelId, String pageSize) {
        return dataSource.getQuickAds(pageId, moduleTypes, channelId, pageSize);
    }


    /**
     * The batching and the logged-out placeholder results come from
     * RemoteDataSource.getPraiseStatus.
     */
    @Override
    public Observable<IResult> getPraiseStatus(List<IntellectVideoModule> videos) {
        return dataSource.getPraiseStatus(videos);
    }

    @Override
    public Observable<IResult> getShareContent(ShareContentPathParam param, boolean isTest) {

        return dataSource.getShareContent(param, isTest);
    }

    @Override
    public Observable<IResult> getVideoExtraInfo(List<IntellectVideoModule> videos) {
        return dataSource.getVideoExtraInfo(videos);
    }
}
