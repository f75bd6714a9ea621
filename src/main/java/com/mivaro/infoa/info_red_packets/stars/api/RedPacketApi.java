package com.mivaro.infoa.info_red_packets.stars.api;

import com.android.volley.pojos.result.IResult;
import com.mivaro.fpinterface.FpTokenCallback;
import com.mivaro.infoa.entity.param.InfoAwardReportParam;
import com.mivaro.infoa.entity.param.InfoGetAwardDetailParam;
import com.mivaro.infoa.entity.result.InfoRedPacketsDetailResult;
import com.mivaro.infoa.entity.result.InfoRedPacketsReportResult;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.sports.modulepublic.utils.FpTokenProvider;

import io.reactivex.aa;
import io.reactivex.b.h;
import io.reactivex.w;
import io.reactivex.x;
import io.reactivex.y;

public class RedPacketApi {

    public static w<InfoRedPacketsDetailResult> getRedPacketDetail(final String activeId) {
        return w.a(new y<InfoGetAwardDetailParam>() {
            @Override
            public void subscribe(x<InfoGetAwardDetailParam> emitter) throws Exception {
                emitter.onNext(new InfoGetAwardDetailParam(activeId));
            }
        }).i(new h<InfoGetAwardDetailParam, aa<IResult>>() {
            @Override
            public aa<IResult> apply(InfoGetAwardDetailParam param) throws Exception {
                return RxRequestHelper.fetchResult(param, true);
            }
        }).o(new h<IResult, InfoRedPacketsDetailResult>() {
            @Override
            public InfoRedPacketsDetailResult apply(IResult result) throws Exception {
                InfoRedPacketsDetailResult detailResult;
                if (result instanceof InfoRedPacketsDetailResult) {
                    if (((InfoRedPacketsDetailResult) result).data == null) {
                        ((InfoRedPacketsDetailResult) result).data = new InfoRedPacketsDetailResult.Data();
                    }
                    detailResult = (InfoRedPacketsDetailResult) result;
                } else {
                    detailResult = new InfoRedPacketsDetailResult();
                    detailResult.data = new InfoRedPacketsDetailResult.Data();
                    detailResult.setShowException(true);
                }

                return detailResult;
            }
        });
    }

    public static w<InfoRedPacketsReportResult> reportRedPacket(final String activeId,
            final String detect) {
        return w.a(new y<InfoAwardReportParam>() {
            @Override
            public void subscribe(final x<InfoAwardReportParam> emitter) throws Exception {
                final InfoAwardReportParam param = new InfoAwardReportParam(activeId);
                if (FpTokenProvider.fpTokenService != null) {
                    FpTokenProvider.fpTokenService.getToken(new FpTokenCallback() {
                        @Override
                        public void onSuccess(String fpToken) {
                            param.dfpToken = fpToken;
                            param.detect = detect;
                            emitter.onNext(param);
                        }

                        @Override
                        public void onFail(String s) {
                            // 反欺诈失败时直接发请求
                            param.detect = detect;
                            emitter.onNext(param);
                        }
                    });
                } else {
                    emitter.onNext(param);
                }
            }
        }).c(io.reactivex.e.a.a()).i(new h<InfoAwardReportParam, aa<IResult>>() {
            @Override
            public aa<IResult> apply(InfoAwardReportParam param) throws Exception {
                return RxRequestHelper.fetchResult(param, true);
            }
        }).o(new h<IResult, InfoRedPacketsReportResult>() {
            @Override
            public InfoRedPacketsReportResult apply(IResult result) throws Exception {
                InfoRedPacketsReportResult reportResult;
                if (result instanceof InfoRedPacketsReportResult) {
                    if (((InfoRedPacketsReportResult) result).data == null) {
                        ((InfoRedPacketsReportResult) result).data = new InfoRedPacketsReportResult.Data();
                    }
                    reportResult = (InfoRedPacketsReportResult) result;
                } else {
                    reportResult = new InfoRedPacketsReportResult();
                    reportResult.data = new InfoRedPacketsReportResult.Data();
                    reportResult.retCode = "-1";
                }

                return reportResult;
            }
        });
    }
}
