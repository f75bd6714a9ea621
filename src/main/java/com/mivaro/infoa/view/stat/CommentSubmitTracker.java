/*
 * Holds the details of one comment submission and, once the submit succeeds, shows a toast and
 * reports one statistics event. onSubmitResult picks the event code by whether the owner and user
 * ids match, then calls reportResult. reportResult chooses a label by type and sends the isRm and
 * amv values, either as one flat string through reportCommentStat or as a key map. The extraParams
 * map is a field shared across calls and is emptied at the end of each report.
 */
package com.mivaro.infoa.view.stat;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.sports.modulepublic.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CommentSubmitTracker {

    public String ownerId;
    public String userId;
    public String type;
    public String targetId;
    public Context context;
    public String rmFlag;
    public String amvValue;
    public int sourceCode;

    private String statCode;
    /**
     * Reused between reports; reportResult clears it after sending, so keys from one call do not
     * carry into the next.
     */
    private Map<String, String> extraParams = new HashMap<>();

    public CommentSubmitTracker(String ownerId, String userId, String type, String targetId, String rmFlag, String amvValue, int sourceCode, Context context) {
        this.ownerId = ownerId;
        this.userId = userId;
        this.type = type;
        this.targetId = targetId;
        this.context = context;
        this.rmFlag = rmFlag;
        this.amvValue = amvValue;
        this.sourceCode = sourceCode;
    }

    public void onSubmitResult() {
        // ownerId must be non-null here or equals throws. statCode has to be set before
        // reportResult, which reads it.
        if (ownerId.equals(userId)) {
            ToastUtils.showToast("回复成功");
            statCode = "10000008";
            reportResult();
        } else {
            ToastUtils.showToast("发表成功");
            statCode = "10000002";
            reportResult();
        }
    }

    private void reportResult() {

        if ("3".equals(type)) {
            reportCommentStat(StatKeys.vodDetailPrefix + targetId, context);
        } else if ("4".equals(type)) {
            reportCommentStat(StatKeys.vodPlayPagePrefix + targetId, context);
        } else if ("5".equals(type)) {
            // Type 5 uses the prefix alone, so targetId is not added to the label.
            reportCommentStat(StatKeys.collectionVideoListPrefix, context);
        } else if ("10".equals(type)) {
            reportCommentStat(StatKeys.shortVideoDetailPrefix + targetId, context);
        } else if ("1".equals(type)) {
            reportCommentStat(StatKeys.graphicDetailPrefix + targetId, context);
        } else if ("8".equals(type)) {
            reportCommentStat(StatKeys.dailyReportDetailPrefix + targetId, context);
        } else if ("2".equals(type)) {
            if (!TextUtils.isEmpty(rmFlag)) {
                extraParams.put("isRm", rmFlag);
            }
            if (!TextUtils.isEmpty(amvValue)) {
                extraParams.put("amv", amvValue);
            }
            StatisticsReporter.reportCustomEventWithParams(statCode, StatKeys.photoSetCommentListPrefix + targetId, extraParams, context);
        } else {
            if (!TextUtils.isEmpty(targetId)) {
                extraParams.put(StatKeys.videoIdKey, targetId);
            }
            if (!TextUtils.isEmpty(rmFlag)) {
                extraParams.put("isRm", rmFlag);
            }
            if (!TextUtils.isEmpty(amvValue)) {
                extraParams.put("amv", amvValue);
            }
            if ("19".equals(type)) {
                StatisticsReporter.reportCustomEventWithParams(statCode, StatKeys.matchVideoPagePrefix, extraParams, context);
            } else if ("16".equals(type)) {
                StatisticsReporter.reportCustomEventWithParams(statCode, StatKeys.selfProducedProgramDetailPrefix, extraParams, context);
            }
        }
        extraParams.clear();
    }

    private void reportCommentStat(String eventLabel, Context context) {
        if (!TextUtils.isEmpty(rmFlag)) {
            if (!TextUtils.isEmpty(amvValue)) {
                // Empty values still keep their key with nothing after the equals sign. For
                // example, rmFlag 1 with an empty amvValue gives isRm=1#@#amv=.
                StatisticsReporter.reportCustomEvent(statCode, eventLabel, "isRm=" + rmFlag + "#@#amv=" + amvValue, context);
            } else {
                StatisticsReporter.reportCustomEvent(statCode, eventLabel, "isRm=" + rmFlag + "#@#amv=", context);
            }
        } else {
            if (!TextUtils.isEmpty(amvValue)) {
                StatisticsReporter.reportCustomEvent(statCode, eventLabel, "isRm=#@#amv=" + amvValue, context);
            } else {
                StatisticsReporter.reportCustomEvent(statCode, eventLabel, "isRm=#@#amv=", context);
            }
        }
    }

}
