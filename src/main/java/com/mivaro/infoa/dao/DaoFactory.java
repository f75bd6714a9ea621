/*
 * Lazily created singleton that hands out AppointmentDao objects; createDao builds a new
 * AppointmentDaoImpl on every call.
 */
package com.mivaro.infoa.dao;

public class DaoFactory {
    private DaoFactory() {
    }

    public static DaoFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final DaoFactory INSTANCE = new DaoFactory();
    }

    public AppointmentDao createDao() {
        return new AppointmentDaoImpl();
    }
}
