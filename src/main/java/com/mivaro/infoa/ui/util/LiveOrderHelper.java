/*
 * Books and cancels programme appointments through the dao the factory creates, keyed by programme
 * id. Only the start time goes with it, and the callback is handed straight to the store.
 */
package com.mivaro.infoa.ui.util;

import android.content.Context;

import com.mivaro.infoa.callback.FailableCallback;
import com.mivaro.infoa.dao.DaoFactory;

import java.util.Date;

/**
 * Appointments to live programmes from the search results, kept by the appointment store.
 */
public class LiveOrderHelper {

    public static void addOrder(Context context, String programId, String matchId, String pageName, Date startTime, OrderCallback callback) {
        DaoFactory.getInstance().createDao().addAppointment(context, programId, startTime, callback);
    }

    public static void cancelOrder(Context context, String programId, OrderCallback callback) {
        DaoFactory.getInstance().createDao().deleteAppointment(context, programId, callback);
    }

    /**
     * Adds no methods, so it can be passed where the store expects a FailableCallback.
     */
    public interface OrderCallback extends FailableCallback {
    }
}
