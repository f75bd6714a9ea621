/*
 * Builds an Appointment bean from a live id and a start time, with no checks.
 */
package com.mivaro.infoa.dao;

import java.util.Date;

public class AppointmentFactory {

    public static Appointment create(String liveId,Date startTime){
        Appointment model = new Appointment();
        model.setLiveId(liveId);
        model.setStartTime(startTime);
        return model;
    }
}
