/*
 * Records which articles have been browsed as rows of the shared data_status table, tagged with
 * the type InfoBrowseRealmBean and stamped with the time of recording. recordBrowse inserts a row
 * and isBrowsed checks for one; both also put the key into InfoaApplication.browseCache, or into
 * InfoAppState.cacheMap when that is null. deleteExpiredBrowse drops rows older than seven days
 * using the stored time. All methods are static, use the database from DatabaseManager and catch
 * their own exceptions.
 */
package com.mivaro.infoa.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.sports.modulepublic.database.DatabaseManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * 数据库查询工具。数据表：data_status<br/>
 * dataType为InfoBrowseRealmBean的行表示文章浏览记录。
 */

public class InfoBrowseDao {

    private final static String TAG = "SqlInfoBrowseHelper";

    /**
     * 文章id入记录key值，记录类型为文章浏览，起始时间为当前时间，便于删除过期记录。
     *
     * @param keyItemString 键
     *
     */
    public static void recordBrowse(String keyItemString) {
        // Null or empty keys are ignored, so they never reach the table or the caches.
        if (TextUtils.isEmpty(keyItemString)) {
            return;
        }
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            long nowTime = System.currentTimeMillis();
            StringBuffer sqlBuffer = new StringBuffer();

            // A plain INSERT, so browsing the same key again adds another row; isBrowsed needs
            // only one.
            sqlBuffer.append("INSERT INTO ");
            sqlBuffer.append("data_status");
            sqlBuffer.append(" ( ");

            sqlBuffer.append("dataType").append(",");
            sqlBuffer.append("dataId").append(",");
            sqlBuffer.append("dataStatus").append(",");
            sqlBuffer.append("dataExt").append("");

            sqlBuffer.append(" ) VALUES ( ");

            sqlBuffer.append("'").append("InfoBrowseRealmBean").append("', ");
            sqlBuffer.append("'").append(keyItemString.replace("'", "''")).append("', ");
            // dataStatus is always 1; dataExt holds the current time in milliseconds, which
            // deleteExpiredBrowse compares against.
            sqlBuffer.append("").append(1).append(", ");
            sqlBuffer.append("").append(nowTime).append(" ");

            sqlBuffer.append(") ");

            LogUtils.log(TAG, "Sql = " + sqlBuffer.toString());
            db.execSQL(sqlBuffer.toString());

            // The key goes into the in-memory cache only after execSQL succeeded; a failed insert
            // jumps to the catch and skips caching.
            if(InfoaApplication.browseCache != null){
                InfoaApplication.browseCache.put(keyItemString, keyItemString);
            }else {
                InfoAppState.cacheMap.put(keyItemString,keyItemString);
            }

        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * 查询记录表，是否存在该key键，有则认为已浏览过。
     */
    public static boolean isBrowsed(String key) {
        Cursor cursor = null;
        boolean rst = false;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            String querySql = "Select * from data_status where dataType = 'InfoBrowseRealmBean' and dataId = ?";
            cursor = db.rawQuery(querySql, new String[] { String.valueOf(key) });
            // Any matching row means browsed; a hit also fills the cache, while a miss leaves it
            // unchanged.
            if (cursor != null && cursor.moveToFirst() && !cursor.isAfterLast()) {
                rst = true;
                if(InfoaApplication.browseCache != null){
                    InfoaApplication.browseCache.put(key, key);
                }else {
                    InfoAppState.cacheMap.put(key,key);
                }
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
        }
        return rst;
    }

    /**
     * 删除超过七日的记录
     */
    public static void deleteExpiredBrowse() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            StringBuffer sqlBuffer = new StringBuffer();
            sqlBuffer.append("DELETE FROM ").append("data_status");
            sqlBuffer.append(" WHERE ").append("dataExt").append(" <= ")
                    .append(System.currentTimeMillis() - 604800000L);
            // The type filter keeps other kinds of data_status rows from being deleted.
            sqlBuffer.append(" AND ").append("dataType").append(" = '")
                    .append("InfoBrowseRealmBean").append("' ");

            db.execSQL(sqlBuffer.toString());
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * 异常观测。
     */
    public static void logException(Exception e) {
        // The trace is printed into a local in-memory buffer; an IOException from close is passed
        // back into this method.
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bs);
        e.printStackTrace(ps);
        try {
            bs.close();
        } catch (IOException e1) {
            logException(e1);
        }
    }

    /**
     * 关闭游标。
     */
    public static void closeCursor(Cursor cursor) {
        // Accepts null, since isBrowsed calls it from finally even when no cursor was opened.
        if (cursor != null) {
            cursor.close();
        }
    }

}
