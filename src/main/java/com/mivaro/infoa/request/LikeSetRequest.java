package com.mivaro.infoa.request;

import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.LikeSetEntity;
import com.mivaro.infoa.entity.param.InfoLikeRelParam;
import com.mivaro.infoa.entity.result.InfoLikeRelResult;
import com.mivaro.infoa.utils.RxRequestHelper;

import io.reactivex.aa;
import io.reactivex.b.h;
import io.reactivex.w;

import java.util.ArrayList;
import java.util.List;

public class LikeSetRequest {

    /**
     * Empty ids give w.b(), which emits nothing, so subscribers get neither a list nor an error.
     */
    public static w<List<LikeSetEntity>> fetchLikeSets(String commentIds) {
        if (TextUtils.isEmpty(commentIds)) {
            return w.b();
        }
        return w.a(commentIds)
                .a(io.reactivex.e.a.a())
                .o(new h<String, InfoLikeRelParam>() {
                    @Override
                    public InfoLikeRelParam apply(String commentIds) throws Exception {
                        InfoLikeRelParam param = new InfoLikeRelParam();
                        param.commIds = commentIds;
                        // The tag names the comment like-relation endpoint that this param
                        // targets.
                        param.setTag("/client/comment/queryLikeRel.do");
                        return param;
                    }
                })
                .i(new h<InfoLikeRelParam, aa<IResult>>() {
                    @Override
                    public aa<IResult> apply(InfoLikeRelParam infoLikeRelParam) throws Exception {
                        return RxRequestHelper.fetchResult(infoLikeRelParam, false);
                    }
                })
                .o(new h<IResult, List<LikeSetEntity>>() {
                    @Override
                    public List<LikeSetEntity> apply(IResult result) throws Exception {
                        // A null data or likeSet, or any other result type, yields an empty list
                        // so callers never see null.
                        if (result instanceof InfoLikeRelResult) {
                            InfoLikeRelResult likeRelResult = (InfoLikeRelResult) result;
                            if (likeRelResult.data != null &&
                                    likeRelResult.data.likeSet != null) {
                                return likeRelResult.data.likeSet;
                            }
                        }
                        return new ArrayList<LikeSetEntity>();
                    }
                });
    }
}
