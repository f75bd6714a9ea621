/*
 * Contract for loading one match's information as an Observable of a generic result.
 */
package com.mivaro.infoa.info_matches.service;

import com.android.volley.pojos.result.IResult;

import io.reactivex.Observable;

public interface MatchInfoService {

    Observable<IResult> loadMatchInfo(String matchId);
}
