/*
 * Plain mutable bean for one live appointment, holding a live id and a start time;
 * AppointmentSqlHelper fills it from, and writes it to, the live_appointment table.
 */
package com.mivaro.infoa.dao;

import java.util.Date;

/**
 * 表示一个预约bean对象
 */

public class Appointment {
    private String liveId;
    private Date startTime;

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }


}
