/*
 * Declares the ad and like-status requests. Each returns an Observable of raw IResult values that
 * the caller must type-check.
 */
package com.mivaro.infoa.info_detail.intellect.model;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.IntellectVideoModule;

import io.reactivex.Observable;

import java.util.List;

public interface IntellectDataSource {

    Observable<IResult> getQuickAds(String pageId, String moduleTypes, String channelId, String pageSize);
    Observable<IResult> getPraiseStatus(List<IntellectVideoModule> videos);
}
