package com.mivaro.infoa.request;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.param.ShareContentPathParam;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.utils.RxRequestHelper;

import io.reactivex.aa;
import io.reactivex.b.h;
import io.reactivex.w;
import io.reactivex.x;
import io.reactivex.y;

public class ShareContentPathRequest {

    /**
     * Emits the raw IResult with no check on its type or retCode; the caller decides what counts
     * as success.
     */
    public static w<IResult> fetchSharePath(final String contentId, final String contentType, final String matchId) {

        return w.a(new y<ShareContentPathParam>() {
            @Override
            public void subscribe(x<ShareContentPathParam> e) throws Exception {
                ShareContentPathParam param = new ShareContentPathParam();

                param.contentId = contentId;
                // matchId is set only when non-empty, otherwise the param keeps its default.
                if (!TextUtils.isEmpty(matchId)) {
                    param.matchId = matchId;
                }
                // The content type string is turned into a numeric index for the request.
                param.contentType = ContentConstants.toTypeIndex(contentType);

                e.onNext(param);
            }
        })
                .c(io.reactivex.e.a.a())
                .i(new h<ShareContentPathParam, aa<IResult>>() {
                    @Override
                    public aa<IResult> apply(ShareContentPathParam shareContentPathParam) throws Exception {
                        return RxRequestHelper.fetchResultAsync(shareContentPathParam,true);
                    }
                });
    }
}
