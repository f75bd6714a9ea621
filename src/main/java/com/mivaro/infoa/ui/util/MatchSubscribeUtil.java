/*
 * Books and cancels match appointments through the dao the factory creates, keyed by match id with
 * the start time. It adapts the caller's Callback to the store's FailableCallback.
 */
package com.mivaro.infoa.ui.util;

import android.content.Context;

import com.mivaro.infoa.callback.FailableCallback;
import com.mivaro.infoa.dao.DaoFactory;

import java.util.Date;

/**
 * Subscriptions to matches (an appointment at the start time), kept by the appointment store.
 */
public class MatchSubscribeUtil {

    public static void subscribe(Context context, String matchId, String programId, String title, Date startTime, Callback callback) {
        DaoFactory.getInstance().createDao().addAppointment(context, matchId, startTime, wrap(callback));
    }

    public static void cancelSubscribe(Context context, String matchId, Callback callback) {
        // Deletes by match id, so it must get the same id the subscribe call booked.
        DaoFactory.getInstance().createDao().deleteAppointment(context, matchId, wrap(callback));
    }

    /**
     * A new adapter is made per call; the store's onError reaches the caller as onFailure with the
     * same throwable.
     */
    private static FailableCallback wrap(final Callback callback) {
        return new FailableCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(e);
            }
        };
    }

    public interface Callback {
        void onSuccess();

        void onFailure(Throwable error);
    }
}
