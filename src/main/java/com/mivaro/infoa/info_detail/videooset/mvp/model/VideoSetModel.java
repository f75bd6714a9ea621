/*
 * Declares the data source for the video-set screen. Each call returns an Observable of a generic
 * IResult, which callers cast to the concrete result type they expect.
 */
package com.mivaro.infoa.info_detail.videooset.mvp.model;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.param.ShareContentPathParam;
import com.mivaro.infoa.entity.param.VideoSetParam;

import io.reactivex.Observable;

import java.util.List;

public interface VideoSetModel {

    Observable<IResult> fetchVideoSet(VideoSetParam param);

    Observable<IResult> getVideoExtraInfo(List<IntellectVideoModule> moduleList);

    Observable<IResult> getShareContent(ShareContentPathParam param, boolean isPostYou);

    Observable<IResult> getPraiseStatus(List<IntellectVideoModule> modules);
}
