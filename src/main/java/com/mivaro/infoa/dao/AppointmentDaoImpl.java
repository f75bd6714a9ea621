/*
 * Implements AppointmentDao over the static AppointmentSqlHelper and turns its boolean results
 * into FailableCallback calls on the caller's thread, with onError getting a Throwable that has no
 * message.
 */
package com.mivaro.infoa.dao;

import android.content.Context;

import com.mivaro.infoa.callback.FailableCallback;

import java.util.Date;
import java.util.List;

import rx.Observable;

/**
 *直播预约提醒实现类
 */

public class AppointmentDaoImpl implements AppointmentDao {
    @Override
    public void addAppointment(Context context, String matchId, Date startTime, FailableCallback callback) {
        Appointment model = AppointmentFactory.create(matchId,startTime);
        boolean result = AppointmentSqlHelper.insertAppointment(model);
        if (result) {
            callback.onSuccess();
        }else{
            callback.onError(new Throwable());
        }
    }

    @Override
    public void deleteAppointment(Context context, String matchId, FailableCallback callback) {
       boolean result = AppointmentSqlHelper.deleteAppointment(matchId);
        if (result) {
            callback.onSuccess();
        }else{
            callback.onError(new Throwable());
        }
    }

    @Override
    public Appointment getAppointment(Context context, String matchId) {
        return AppointmentSqlHelper.queryAppointment(matchId);
    }

    @Override
    public Observable<List<Appointment>> getAllAppointments() {
        // Observable.just runs the query now, when this method is called, not at subscription, so
        // every subscriber sees the same list.
        return Observable.just(AppointmentSqlHelper.queryAllAppointments());
    }
}
