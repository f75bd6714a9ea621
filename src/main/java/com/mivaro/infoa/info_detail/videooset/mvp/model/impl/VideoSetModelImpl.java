/*
 * Implements the video-set model, and the two repository interfaces it also declares, by
 * forwarding each call. The set request goes through RxRequestHelper.fetchResult, and the other
 * three calls go to one RemoteDataSource made in the constructor.
 */
package com.mivaro.infoa.info_detail.videooset.mvp.model.impl;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.param.ShareContentPathParam;
import com.mivaro.infoa.entity.param.VideoSetParam;
import com.mivaro.infoa.info_detail.intellect.model.VideoExtraRepository;
import com.mivaro.infoa.info_detail.intellect.model.ShareRepository;
import com.mivaro.infoa.info_detail.share.model.RemoteDataSource;
import com.mivaro.infoa.info_detail.videooset.mvp.model.VideoSetModel;
import com.mivaro.infoa.utils.RxRequestHelper;

import io.reactivex.Observable;

import java.util.List;

public class VideoSetModelImpl implements VideoExtraRepository, ShareRepository, VideoSetModel {

    /**
     * Made once per instance and shared by the extra-info, share and praise calls; fetchVideoSet
     * does not use it.
     */
    private RemoteDataSource fetcher;

    public VideoSetModelImpl() {
        fetcher = new RemoteDataSource();
    }


    @Override
    public Observable<IResult> fetchVideoSet(VideoSetParam param) {
        return RxRequestHelper.fetchResult(param, false);
    }

    @Override
    public Observable<IResult> getVideoExtraInfo(List<IntellectVideoModule> moduleList) {
        // The presenter calls this and getPraiseStatus with the same module list and zips their
        // two results.
        return fetcher.getVideoExtraInfo(moduleList);
    }

    @Override
    public Observable<IResult> getShareContent(ShareContentPathParam param, boolean isPostYou) {
        return fetcher.getShareContent(param, isPostYou);
    }

    @Override
    public Observable<IResult> getPraiseStatus(List<IntellectVideoModule> modules) {
        return fetcher.getPraiseStatus(modules);
    }
}
