/*
 * Runs appointments and follows through one shared instance. Appointments are added or removed by
 * the DAO from DaoFactory, and only a success posts a ReceiveData under TAG_DO_ORDER. Follows and
 * unfollows go out as one BatchTeamPlayerFollowParam through DataLoader; a reply with retCode "0"
 * updates LabelDao and posts a ReceiveAttentionData under the done tag, while any other reply or a
 * request error posts it under the failed tag. Followed teams and players are read back from
 * LabelDao by label type.
 */
package com.mivaro.assembly.logic;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.android.volley.task.ICallBackData;
import com.hwangjr.rxbus.RxBus;
import com.mivaro.assembly.entity.AssemblyLabelBean;
import com.mivaro.assembly.entity.ReceiveAttentionData;
import com.mivaro.assembly.entity.ReceiveData;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.callback.FailableCallback;
import com.mivaro.infoa.dao.Appointment;
import com.mivaro.infoa.dao.DaoFactory;
import com.mivaro.infoa.dao.LabelDao;
import com.mivaro.infoa.entity.param.BatchTeamPlayerFollowParam;
import com.mivaro.sports.modulepublic.request.DataLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Appointments to programmes (kept on the device) and follows of teams and players (sent to the
 * server, then kept on the device). Each outcome is posted on RxBus under the tag its pages
 * subscribe to.
 */
public class GeneralInterfaceManager {

    /**
     * RxBus tags; subscribers must use these exact strings to receive the ReceiveData or
     * ReceiveAttentionData posted below.
     */
    public static final String TAG_DO_ORDER = "type_assembly_do_order";
    public static final String TAG_DO_ATTENTION = "type_assembly_do_attention";
    public static final String TAG_DO_ATTENTION_FAILED = "type_assembly_do_attention_failed";
    /**
     * A sync posts success and failure under this one tag, so its subscriber tells them apart by
     * the retCode in the data, which is null after a request error.
     */
    public static final String TAG_SYNC_ATTENTION = "type_assembly_sync_attention";
    /** Flag of a follow or an appointment; 2 undoes it. */
    public static final int FLAG_DO = 1;
    public static final int FLAG_UNDO = 2;

    private static final String LABEL_TYPE_TEAM = "0";
    private static final String LABEL_TYPE_PLAYER = "1";
    /**
     * Created when the class loads; the manager keeps no instance state, so one shared object
     * serves every caller.
     */
    private static final GeneralInterfaceManager INSTANCE = new GeneralInterfaceManager();

    public static GeneralInterfaceManager getInstance() {
        return INSTANCE;
    }

    /** The appointment kept for the programme, or null when there is none. */
    public Appointment queryOrder(String programId) {
        return DaoFactory.getInstance().createDao().getAppointment(InfoaApplication.getContext(), programId);
    }

    /** Makes (flag 1) or cancels (flag 2) the appointment to a programme. */
    public void doOrder(final String programId, final String matchId, String title, int flag, Date startTime, Activity activity) {
        // Only success posts on RxBus; after a DAO failure no event is sent.
        FailableCallback callback = new FailableCallback() {
            @Override
            public void onSuccess() {
                RxBus.get().post(TAG_DO_ORDER, new ReceiveData(programId, matchId));
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        // Any flag other than FLAG_DO, not only FLAG_UNDO, deletes the appointment; startTime is
        // used only when adding.
        if (flag == FLAG_DO) {
            DaoFactory.getInstance().createDao().addAppointment(activity, programId, startTime, callback);
        } else {
            DaoFactory.getInstance().createDao().deleteAppointment(activity, programId, callback);
        }
    }

    /** Follows (flag 1) or unfollows (flag 2) the labels; the tapped view comes back in the outcome. */
    public void doAttention(List<AssemblyLabelBean> labels, String hashCode, int flag, Activity activity, View view) {
        sendAttention(labels, hashCode, flag, activity, view, TAG_DO_ATTENTION, TAG_DO_ATTENTION_FAILED);
    }

    /** Sends follows chosen before signing in. */
    public void syncAttentionOld(List<AssemblyLabelBean> labels, String hashCode, int flag) {
        // A sync has no context or tapped view, so both are null here and null again in the posted
        // data.
        sendAttention(labels, hashCode, flag, null, null, TAG_SYNC_ATTENTION, TAG_SYNC_ATTENTION);
    }

    public List<AssemblyLabelBean> qryAttentionTeamList() {
        return LabelDao.queryLabels(LABEL_TYPE_TEAM);
    }

    public List<AssemblyLabelBean> qryAttentionPlayerList() {
        return LabelDao.queryLabels(LABEL_TYPE_PLAYER);
    }

    private void sendAttention(final List<AssemblyLabelBean> labels, final String hashCode, final int flag,
                               final Context context, final View view, final String doneTag, final String failedTag) {
        BatchTeamPlayerFollowParam param = new BatchTeamPlayerFollowParam();
        param.labelBeanList = labels;
        // The server expects 1 to follow and 0 to unfollow, so FLAG_UNDO (2), like any flag but 1,
        // is sent as 0.
        param.type = flag == FLAG_DO ? 1 : 0;
        new DataLoader(new ICallBackData() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void resolveResultData(IResult result) {
                // A result that is not a BaseResult yields a null retCode and is handled as a
                // failure.
                String retCode = result instanceof BaseResult ? ((BaseResult) result).retCode : null;
                if ("0".equals(retCode)) {
                    // The device copy changes only after the server accepts; unfollow deletes by
                    // labelId alone.
                    if (flag == FLAG_DO) {
                        LabelDao.insertLabels(labels);
                    } else {
                        List<String> ids = new ArrayList<>();
                        for (AssemblyLabelBean label : labels) {
                            ids.add(label.getLabelId());
                        }
                        LabelDao.deleteLabels(ids);
                    }
                    RxBus.get().post(doneTag, new ReceiveAttentionData(labels, hashCode, flag, view, retCode));
                } else {
                    RxBus.get().post(failedTag, new ReceiveAttentionData(labels, hashCode, flag, view, retCode));
                }
            }

            @Override
            public void onRequestError(VolleyError error) {
                // A request error leaves LabelDao untouched and posts to the failed tag with a
                // null retCode.
                RxBus.get().post(failedTag, new ReceiveAttentionData(labels, hashCode, flag, view, null));
            }
        }).execute(param);
    }
}
