/*
 * Stores objects as JSON text in the json_cache table and reads them back. saveJson serialises an
 * object with JsonUtils and inserts it under a type key and a params string, deleteJson removes
 * rows matching both, and loadJson finds rows by the simple name of the requested class and
 * deserialises the first one. Each method catches its own database and parsing failures and passes
 * them to logException, so only a null class in loadJson throws to the caller.
 */
package com.mivaro.infoa.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pp.sports.utils.LogUtils;
import com.mivaro.sports.modulepublic.database.DatabaseManager;
import com.mivaro.sports.modulepublic.utils.JsonUtils;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * json_cache表的读写
 */
public class JsonCacheDao {

    /**
     * 将对象转为json串后存入json_cache表
     */
    public static void saveJson(Object dataToJsonStr, String jType, String params) {
        // A null object, or a type key that KeywordHighlighter.isEmpty rejects, makes the call do
        // nothing, so no row is written without a key to find it by.
        if (dataToJsonStr == null || KeywordHighlighter.isEmpty(jType))
            return;
        try {
            //将传入的对象转为json串
            String json = JsonUtils.toJson(dataToJsonStr);
            //获取db
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            //插入语句
            String sql = "insert into " + "json_cache"
                    + " ( " + "jType"
                    + ", " + "json"
                    + ", " + "params" + " )"
                    + " values ( ?, ?, ? )";
            // The three values are bound as arguments. A params that KeywordHighlighter.isEmpty
            // treats as empty is stored as an empty string, so deleteJson must be given an empty
            // params to match that row.
            LogUtils.log("Sqlite", sql);
            //执行
            db.execSQL(sql, new Object[]{jType, String.valueOf(json),
                    KeywordHighlighter.isEmpty(params) ? "" : params});
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * @param jType jsonStr对应的class文件名
     */
    public static void deleteJson(String jType, String params) {
        if (KeywordHighlighter.isEmpty(jType))
            return;

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();

            // Both jType and params must match. A null params cannot be bound, and the exception
            // this raises is caught below, so nothing is deleted.
            db.delete("json_cache", "jType" + "=? and " + "params" + "=? ", new String[]{jType, params});
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * 通过传入的泛型类型找到对应的json串，并且返回其对应的对象
     * 该方法包含了一个data的获取，直接返回需要的对象
     *
     * @param params 未参与查询
     * @param tClass JsonObject对应的泛型类
     * @return 取出的JsonObject串对应的Model类<p>
     */
    public static <T> T loadJson(String params, Class<T> tClass) {
        Cursor cursor = null;
        T tObject = null;

        // Rows are matched on the class's simple name, so loading class a.b.Foo finds only rows
        // saved with jType Foo; params takes no part in the query.
        String jTypeSql = "jType" + " = '" + tClass.getSimpleName() + "'";

        String sql = "Select * from " + "json_cache"
                + " where " + jTypeSql;
        try {
            cursor = DatabaseManager.getInstance().getDatabase().rawQuery(sql, null);

            if (cursor != null && cursor.moveToFirst()) {
                //如果数据不存在于数据库时，避免空指针异常处理
                String json = "";
                // The body runs at most once, so only the first row the query yields is read;
                // after moveToFirst succeeds the initial empty string is always replaced.
                for (int i = 0; i == 0 && cursor.isAfterLast() == false; i++) {
                    json = cursor.getString(cursor.getColumnIndex("json"));
                }
                tObject = JsonUtils.fromJson(json, tClass);
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
        }
        // Null when no row matches or when reading or parsing fails.
        return tObject;
    }

    /**
     * 将各字段组装为ContentValues
     */
    private static ContentValues toContentValues(String jtype, String json, String params) {
        ContentValues cv = new ContentValues();
        try {
            cv.put("jType", jtype);
            cv.put("json", json);
            cv.put("params", params);
        } catch (Exception e) {
        }
        return cv;
    }

    /**
     * 将异常堆栈写入内存流
     *
     * @param e 异常对象
     */
    public static void logException(final Exception e) {
        // The stack trace is printed into a local in-memory buffer that is then closed; the text
        // is not passed on, so the method only absorbs the exception.
        final ByteArrayOutputStream bous = new ByteArrayOutputStream();
        PrintStream pout = new PrintStream(bous);
        e.printStackTrace(pout);
        try {
            bous.close();
        } catch (IOException e1) {
            logException(e1);
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
