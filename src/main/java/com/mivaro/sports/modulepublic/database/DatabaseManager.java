/*
 * Hands out the writable database of the shared info.db helper. Each getDatabase call goes through
 * OpenHelperFactory.getHelper with the application context.
 */
package com.mivaro.sports.modulepublic.database;

import android.database.sqlite.SQLiteDatabase;

import com.mivaro.infoa.InfoaApplication;

/**
 * 各 DAO 共用的数据库入口，打开 OpenHelperFactory 的 info.db。
 */
public class DatabaseManager {

    private static final DatabaseManager INSTANCE = new DatabaseManager();

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public SQLiteDatabase getDatabase() {
        // getWritableDatabase may create the database on first use, which runs OnCreate and does
        // disk work.
        return OpenHelperFactory.getHelper(InfoaApplication.getContext()).getWritableDatabase();
    }
}
