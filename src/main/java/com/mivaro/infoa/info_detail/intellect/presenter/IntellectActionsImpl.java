/*
 * Carries out the video item actions. Liking runs an RxJava 1 chain that gets a device token,
 * builds and sends a like request, and reports statistics on the result. Opening detail, comments
 * or recommendations, and sharing, start activities or share trackers and send click statistics.
 * Page id, channel id and a context are shared state set by setup, and every statistic call reads
 * them, so setup should run before any action. The context passed to each action starts
 * activities, while the stored context goes to the statistics helpers.
 */
package com.mivaro.infoa.info_detail.intellect.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.fpinterface.FpTokenCallback;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.entity.IntellectSupport;
import com.mivaro.infoa.entity.param.PraiseInfoParam;
import com.mivaro.infoa.entity.result.PraiseInfoResult;
import com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity;
import com.mivaro.infoa.info_detail.intellect.contract.IntellectActions;
import com.mivaro.infoa.info_detail.share.model.ShareRequest;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.view.stat.ItemStatSender;
import com.mivaro.infoa.view.stat.MatchInfoHolder;
import com.mivaro.infoa.view.stat.ShareTracker;
import com.mivaro.mmds.Collector;
import com.mivaro.sports.modulepublic.utils.FpTokenProvider;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class IntellectActionsImpl implements IntellectActions {

    /**
     * One request helper is reused for every like call.
     */
    private ShareRequest shareRequest = new ShareRequest();
    private Map<String, String> extraMap = new ArrayMap<>();
    /**
     * Holds the tracker of the latest share; each share replaces it.
     */
    private ShareTracker shareHelper;
    /**
     * Replaced on every like result for an item that reports praised.
     */
    private ItemStatSender recommendDialog;
    /**
     * Set when a token arrives, so that a later failure callback does not emit a second, empty
     * token. It is reset at the start of each praise call and shared across calls.
     */
    private boolean tokenReceived = false;

    /**
     * pageId, channelId and context stay null until setup runs.
     */
    private String pageId;
    private String channelId;
    private Context context;

    @Override
    public void praise(final Context context, final IntellectSupport support) {
        tokenReceived = false;
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Without a token service the chain goes on at once with an empty token.
                if (FpTokenProvider.fpService != null) {
                    FpTokenProvider.fpService.getToken(new FpTokenCallback() {
                        @Override
                        public void onSuccess(String token) {
                            subscriber.onNext(token);
                            tokenReceived = true;
                        }

                        @Override
                        public void onFail(String s) {
                            // Only a failure before any token emits the empty token, so the like
                            // is still sent without one.
                            if (!tokenReceived) {
                                subscriber.onNext("");
                            }
                        }
                    });
                } else {
                    subscriber.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io())
                .map(new Func1<String, PraiseInfoParam>() {
                    @Override
                    public PraiseInfoParam call(String deviceToken) {
                        PraiseInfoParam praiseInfoParam = new PraiseInfoParam();
                        praiseInfoParam.srcStr = ListUtils.getSrcStr(InfoaApplication.getInstance(), Collector.SCENE.OTHER);
                        if (!TextUtils.isEmpty(deviceToken)) {
                            praiseInfoParam.deviceToken = deviceToken;
                        }
                        // The content id is picked from the content id or the video id according
                        // to the content type, via selectByType.
                        praiseInfoParam.contentId = InfoCommonUtil.selectByType(support.getContentType(), support.getContentId(), support.getVideoId());
                        praiseInfoParam.contentType = ContentConstants.toSourceGroup(support.getContentType());
                        // type is 1 when the item already reports praised and 2 otherwise.
                        praiseInfoParam.type = support.isPraised() ? 1 : 2;
                        return praiseInfoParam;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<PraiseInfoParam, Observable<IResult>>() {
                    @Override
                    public Observable<IResult> call(PraiseInfoParam params) {
                        // The request goes out through ShareRequest, which asks RxRequests for the
                        // data.
                        return shareRequest.request(params);
                    }
                })
                .subscribe(new Action1<IResult>() {
                    @Override
                    public void call(IResult iResult) {
                        // For praised items a statistic is sent on any result, before the return
                        // code is checked. fText is isRm as text, or empty when isRm is 0.
                        if (support.isPraised()) {
                            String fText = MatchInfoHolder.isRm != 0 ? MatchInfoHolder.isRm + "" : "";
                            recommendDialog = new ItemStatSender(channelId, pageId, fText, MatchInfoHolder.amv,
                                    "rec", IntellectActionsImpl.this.context);
                            recommendDialog.setIds(support.getContentId(), support.getVideoId());
                            recommendDialog.send();
                        }
                        // The task report runs only for a PraiseInfoResult with retCode "0", from
                        // an item whose module name is 2, and it uses lvt "4".
                        if (iResult instanceof PraiseInfoResult) {
                            String retCode = ((PraiseInfoResult) iResult).retCode;
                            if (TextUtils.equals("0", retCode)) {
                                if (support.getModuleName() == 2) {
                                    collectEvent(context, support.getContentType(),
                                            support.getContentId(), support.getVideoId(), "4");
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Token or request errors end the chain with no feedback and no statistic.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Stores the page, channel and context that every statistic and tracker call uses; call it
     * before any action.
     */
    public void setup(String channelId, String pageId, Context context) {
        this.pageId = pageId;
        this.channelId = channelId;
        this.context = context;
    }

    @Override
    public void openDetail(Context context, IntellectSupport support) {
        // The caller's context starts the activity. The click statistic then uses the stored
        // context and the item's remote isRm and amv values.
        Intent intent = buildDetailIntent(context, support);
        context.startActivity(intent);
        MatchInfoHolder.statClick(pageId, channelId, support.getVideoId(), support.getPosition(), this.context,
                support.getIsRmFromRemote(), support.getAmvFromRemote());
    }

    @Override
    public void openDetailWithComment(Context context, IntellectSupport support) {
        Intent intent = buildDetailIntent(context, support);
        // Builds the same intent as openDetail plus locationCommentFlag "1", and sends a
        // comment-click statistic instead of a plain click.
        intent.putExtra("locationCommentFlag", "1");
        context.startActivity(intent);
        MatchInfoHolder.statCommentClick(pageId, channelId, support.getVideoId(), this.context, support.getPosition(),
                support.getIsRmFromRemote(), support.getAmvFromRemote());
    }

    @Override
    public void share(Context context, String shareChannel, String contentId, String videoId,
                      int position, String title, String contentImgUrl,
                      SHARE_MEDIA media) {
        // A null media, or any platform other than SINA, WEIXIN and WEIXIN_CIRCLE, does nothing.
        // The three cases differ only in the media passed to ShareTracker.
        if (media != null) {
            switch (media) {
                case SINA:
                    // 分享到sina
                    shareHelper = new ShareTracker(SHARE_MEDIA.SINA, channelId, pageId,
                            this.context,
                            MatchInfoHolder.isRm, MatchInfoHolder.amv, videoId, contentImgUrl,
                            "", "",
                            "rec");
                    // The content id is set on the tracker before share() runs.
                    shareHelper.setContentId(contentId, true);
                    shareHelper.share();
                    break;
                case WEIXIN:
                    shareHelper = new ShareTracker(SHARE_MEDIA.WEIXIN, channelId, pageId,
                            this.context,
                            MatchInfoHolder.isRm, MatchInfoHolder.amv, videoId, contentImgUrl,
                            "", "",
                            "rec");
                    shareHelper.setContentId(contentId, true);
                    shareHelper.share();
                    break;
                case WEIXIN_CIRCLE:
                    shareHelper = new ShareTracker(SHARE_MEDIA.WEIXIN_CIRCLE, channelId, pageId,
                            this.context,
                            MatchInfoHolder.isRm, MatchInfoHolder.amv, videoId, contentImgUrl,
                            "", "", "rec");
                    shareHelper.setContentId(contentId, true);
                    shareHelper.share();
                    break;

            }

        }
    }


    @Override
    public void openRecommend(Context context, IntellectSupport support) {
        // Only sends the recommend statistic; nothing is opened here.
        MatchInfoHolder.statRecommend(pageId, channelId, support.getVideoId(),
                support.getPosition(), this.context, support.getIsRmFromRemote(), support.getAmvFromRemote());
    }

    @Override
    public void recordPlay(IntellectSupport support) {
        // Sends the play statistic with extraMap and the stored context.
        MatchInfoHolder.statPlay(pageId, channelId, support.getVideoId(),
                support.getPosition(), extraMap, context, support.getIsRmFromRemote(), support.getAmvFromRemote());
    }

    /**
     * Collects the ids the detail activity reads from its extras: vid, contenttype, content_id,
     * collectionId, programId (the show id), match_id and competition_id.
     */
    private Intent buildDetailIntent(Context context, IntellectSupport support) {
        Intent intent = new Intent(context, InfoVideoDetailActivity.class);
        intent.putExtra("vid", support.getVideoId());
        // Content types 103 and 21 are passed as 19, and every other type goes through unchanged,
        // so a 21 item opens as a 19.
        if (TextUtils.equals(support.getContentType(), "103") || TextUtils.equals(support.getContentType(), "21")) {
            intent.putExtra("contenttype", "19");
        } else {
            intent.putExtra("contenttype", support.getContentType());
        }
        intent.putExtra("content_id", support.getContentId());
        intent.putExtra("collectionId", support.getCollectionId());
        intent.putExtra("programId", support.getShowId());
        intent.putExtra("match_id", support.getMatchId());
        intent.putExtra("competition_id", support.getCompetitionId());
        return intent;
    }

    /**
     * Reports a task only for a logged-in user and otherwise does nothing. The id sent is chosen
     * by content type, as in praise.
     */
    public void collectEvent(final Context context, final String contentType, final String fId, final String videoId, final String lvt) {
        if (PPUserAccessManager.isLogin()) {
            String contentId = InfoCommonUtil.selectByType(contentType, fId, videoId);
            ToastUtils.reportTask(context, contentId, lvt, ScreenUtils.getScreenWidth());
        }
    }
}
