/*
 * Declares the request for extra info (like, play and comment counts) for a list of videos.
 */
package com.mivaro.infoa.info_detail.intellect.model;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.IntellectVideoModule;

import io.reactivex.Observable;

import java.util.List;

public interface VideoExtraRepository {
    Observable<IResult> getVideoExtraInfo(List<IntellectVideoModule> videos);
}
