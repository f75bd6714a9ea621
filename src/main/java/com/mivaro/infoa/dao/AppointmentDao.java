package com.mivaro.infoa.dao;

import android.content.Context;

import com.mivaro.infoa.callback.FailableCallback;

import java.util.Date;
import java.util.List;

import rx.Observable;

/**
 * 直播预约提醒接口
 */

public interface AppointmentDao {

    /**
     * 添加直播预约
     */
    void addAppointment(Context context, String matchId, Date startTime, FailableCallback callback);

    /**
     * 删除直播预约
     */
    void deleteAppointment(Context context, String matchId, FailableCallback callback);

    /**
     * 查询直播预约
     */
    Appointment getAppointment(Context context, String matchId);


    /**
     * 获取所有的赛事预约
     */
    Observable<List<Appointment>> getAllAppointments();
}
