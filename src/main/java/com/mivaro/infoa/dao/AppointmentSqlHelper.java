/*
 * Static helpers that read and write the live_appointment table through the database from
 * DatabaseManager. Each row holds a liveId and a startTime stored as epoch milliseconds, which the
 * query methods turn back into Date objects. Insert and delete turn errors into a false result,
 * and the queries return null or an empty list when nothing is read; logException and closeCursor
 * handle failures and cleanup.
 */
package com.mivaro.infoa.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pp.sports.utils.LogUtils;
import com.mivaro.sports.modulepublic.database.DatabaseManager;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppointmentSqlHelper {
    private static final String TAG = "SqlAppointmentHelper";

    /**
     * 插表
     */
    public static boolean insertAppointment(Appointment appoint) {
        boolean result = false;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            StringBuffer sBuffer = new StringBuffer();
            // The finished SQL is REPLACE INTO live_appointment ( liveId,startTime ) VALUES ( ?, ?
            // ); with REPLACE, SQLite overwrites a row that clashes on a unique constraint instead
            // of failing.
            sBuffer.append("REPLACE INTO ");
            sBuffer.append("live_appointment");
            sBuffer.append(" ( ");
            // 以下写Column键名
            sBuffer.append("liveId").append(",");
            sBuffer.append("startTime").append("");
            // 右括号
            sBuffer.append(" ) VALUES ( ");
            // 以下写Column键值占位符
            sBuffer.append("?, ");
            sBuffer.append("?").append(" ");
            // 右括号
            sBuffer.append(") ");
            LogUtils.log(TAG, "Sql = " + sBuffer.toString());
            // startTime is bound as getTime() milliseconds; a null appointment or a null start
            // time throws, the exception is caught, and the method returns false.
            db.execSQL(sBuffer.toString(), new Object[]{appoint.getLiveId(), appoint.getStartTime().getTime()});
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 删除一条记录
     */
    public static boolean deleteAppointment(String liveId) {
        boolean result = false;
        // An id that the helper reports as empty returns false before any database call.
        if (KeywordHighlighter.isEmpty(liveId)) {
            return result;
        }
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            db.delete("live_appointment", "liveId=? ", new String[]{liveId});
            // True means the delete statement ran, even if no row matched, because the
            // affected-row count is not checked.
            result = true;
        } catch (Exception e) {
            logException(e);
        }
        return result;
    }

    /**
     * 查询一条记录
     */
    public static Appointment queryAppointment(String liveId) {
        Appointment model = null;
        String query = "Select * from live_appointment where liveId = ?";
        // String.valueOf turns a null id into the text "null", so a null id matches only a row
        // stored with that literal id.
        Cursor cursor = DatabaseManager.getInstance().getDatabase().rawQuery(query, new String[]{String.valueOf(liveId)});
        try {
            // Only the first matching row is read; with no match the method returns null.
            if ((cursor != null) && (cursor.moveToFirst()) && (!cursor.isAfterLast())) {
                model = new Appointment();
                int index = cursor.getColumnIndex("liveId");
                model.setLiveId(cursor.getString(index));
                long startTimeLong = cursor.getLong(cursor.getColumnIndex("startTime"));
                model.setStartTime(new Date(startTimeLong));
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
        }
        return model;
    }

    public static List<Appointment> queryAllAppointments() {
        Cursor cursor = null;
        List<Appointment> modelList = new ArrayList<>();
        try {
            // Rows come back with the earliest start first; the list is empty, never null, when
            // the table has no rows or reading fails.
            String query = "Select * from live_appointment order by startTime asc ";
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Appointment model = new Appointment();
                    int index = cursor.getColumnIndex("liveId");
                    model.setLiveId(cursor.getString(index));
                    long startTimeLong = cursor.getLong(cursor.getColumnIndex("startTime"));
                    model.setStartTime(new Date(startTimeLong));
                    modelList.add(model);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
        }
        return modelList;
    }

    /**
     * Writes the exception's stack trace into an in-memory ByteArrayOutputStream, then closes that
     * stream.
     */
    public static void logException(Exception exception) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        exception.printStackTrace(new PrintStream(byteStream));
        try {
            byteStream.close();
        } catch (IOException e) {
            logException(e);
        }
    }

    /**
     * Null-safe close, called from finally blocks so the cursor is released after reading, whether
     * or not reading failed.
     */
    public static void closeCursor(Cursor mCursor) {
        if (null != mCursor) {
            mCursor.close();
        }
    }
}
