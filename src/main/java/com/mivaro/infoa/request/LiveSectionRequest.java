package com.mivaro.infoa.request;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.callback.LiveSectionCallback;
import com.mivaro.infoa.entity.LiveSectionData;
import com.mivaro.infoa.entity.param.LiveSectionDataParam;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import io.reactivex.aa;
import io.reactivex.b.g;
import io.reactivex.b.h;
import io.reactivex.w;
import io.reactivex.x;
import io.reactivex.y;

/**
 * 直播间列表数据
 */
public class LiveSectionRequest {

    /**
     * An empty matchId returns an empty Data at once without a network call.
     */
    public static w<LiveSectionData.Data> fetchSectionData(final String matchId) {

        if (TextUtils.isEmpty(matchId)) {
            return w.a(new LiveSectionData.Data());
        }
        return w.a(new y<LiveSectionDataParam>() {
            @Override
            public void subscribe(x<LiveSectionDataParam> e) throws Exception {
                LiveSectionDataParam param = new LiveSectionDataParam();
                param.matchId = matchId;
                e.onNext(param);
            }
        }).c(io.reactivex.e.a.a())
                .i(new h<LiveSectionDataParam, aa<IResult>>() {
                    @Override
                    public aa<IResult> apply(LiveSectionDataParam param) throws Exception {
                        return RxRequestHelper.fetchResultAsync(param,false);
                    }
                })
                .o(new h<IResult, LiveSectionData.Data>() {
                    @Override
                    public LiveSectionData.Data apply(IResult iResult) throws Exception {
                        if (iResult instanceof LiveSectionData) {
                            LiveSectionData liveSectionData = (LiveSectionData) iResult;
                            // retCode is read without a null check, so a result lacking retCode
                            // throws here and goes to the error path.
                            if (liveSectionData.retCode.equals("0")) {
                                return liveSectionData.data;
                            }
                        }
                        return new LiveSectionData.Data();
                    }
                });

    }

    /**
     * Nothing happens for an empty matchId, and the callback is not called at all then.
     */
    public static void loadSectionData(String matchId, final LiveSectionCallback callback) {
        if (!TextUtils.isEmpty(matchId)) {

            fetchSectionData(matchId)
                    .a(io.reactivex.android.b.a.a())
                    .b(new g<LiveSectionData.Data>() {
                        @Override
                        public void accept(LiveSectionData.Data data) throws Exception {
                            if (callback != null) {
                                callback.onSectionLoaded(data);
                            }
                        }
                    }, new g<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (callback != null) {
                                callback.onEmpty();
                            }
                        }
                    });
        }
    }

    /**
     * Returns null, not an empty stream, for an empty matchId, so callers must check for null.
     */
    public static w<String> fetchSectionStatus(String matchId) {
        if (TextUtils.isEmpty(matchId)) {
            return null;
        }

        return fetchSectionData(matchId)
                .o(new h<LiveSectionData.Data, String>() {
                    @Override
                    public String apply(LiveSectionData.Data data) throws Exception {
                        // Status of the first section, or "" when there is no data or the list is
                        // empty.
                        return data != null && !ListUtils.isEmpty(data.list)
                                ? data.list.get(0).status
                                : "";
                    }
                });
    }

}
