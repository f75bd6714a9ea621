/*
 * Keeps search history in the search_history table: insertSearch writes a content string with its
 * search time, the queries return rows newest first, and the deletes remove one content value or
 * every row. querySearchHistory is the single read path. queryAllHistory and queryHistoryByContent
 * only choose its column argument, and cursorToSearch turns each row into a new SearchBean.
 */
package com.mivaro.infoa.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pp.sports.utils.LogUtils;
import com.mivaro.sports.modulepublic.bean.SearchBean;
import com.mivaro.sports.modulepublic.database.DatabaseManager;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 搜索历史操作类
 */
@SuppressWarnings("FieldCanBeLocal")
public class SearchHistoryDao {
    private static final String TAG = "SqlSearchHistoryHelper";

    public static void insertSearch(SearchBean historyBean) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            StringBuffer sb = new StringBuffer();

            // content is bound as an argument, but searchTime is written straight into the SQL
            // text, so a searchTime of 42 yields VALUES ( ?, 42). REPLACE INTO removes any
            // existing row that conflicts on a unique constraint before inserting.
            sb.append("REPLACE INTO ").append("search_history").append(" ( ")
                    .append("content").append(",")
                    .append("searchTime").append("")
                    .append(" ) VALUES ( ")
                    .append("?, ")
                    .append("").append(historyBean.searchTime).append("")
                    .append(") ");
            LogUtils.log(TAG, "Sql = " + sb.toString());
            // content passes through nullToEmpty, so a value that KeywordHighlighter.isEmpty
            // treats as empty is stored as an empty string. Failures are caught and dropped
            // without reaching logException.
            db.execSQL(sb.toString(), new Object[]{nullToEmpty(historyBean.content)});
        } catch (Exception e) {
        }
    }

    public static List<SearchBean> querySearchHistory(String column, String columnValue) {
        Cursor cursor = null;
        List<SearchBean> searchHistories = new ArrayList<>();
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            // With no column given, every row is read and columnValue is ignored; the value is
            // bound only in the content branch.
            if (KeywordHighlighter.isEmpty(column)) {
                cursor = db.rawQuery("select * from search_history order by searchTime desc", null);
            } else if (column.equals("content")) {
                cursor = db.rawQuery("select * from search_history where " + column + " = ? order by searchTime desc",
                        new String[]{String.valueOf(columnValue)});
            }
            // Rows arrive sorted by searchTime descending, so the list starts with the newest
            // search.
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    searchHistories.add(cursorToSearch(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
        }
        return searchHistories;
    }

    public synchronized static List<SearchBean> queryAllHistory() {
        return querySearchHistory("", "");
    }

    public synchronized static List<SearchBean> queryHistoryByContent(String content) {
        return querySearchHistory("content", content);
    }

    public synchronized static void deleteSearch(String content) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            StringBuffer sb = new StringBuffer();
            sb.append("DELETE FROM ").append("search_history")
                    .append(" WHERE ").append("content").append(" = ? ");
            // String.valueOf turns a null content into the text null, so that call deletes only
            // rows whose content is exactly that text.
            db.execSQL(sb.toString(), new Object[]{String.valueOf(content)});
        } catch (Exception e) {
            logException(e);
        }
    }

    public synchronized static void clearSearchHistory() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            StringBuffer sb = new StringBuffer();
            sb.append("DELETE FROM ").append("search_history");
            // Removes every history row in one statement; errors go to logException.
            db.execSQL(sb.toString());
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * searchTime is read as a long. If a read fails, the bean keeps only the fields set before the
     * failure.
     */
    private static SearchBean cursorToSearch(Cursor cursor) {
        SearchBean bean = new SearchBean();
        try {
            bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
            bean.setSearchTime(cursor.getLong(cursor.getColumnIndex("searchTime")));
        } catch (Exception e) {
            logException(e);
        }
        return bean;
    }

    public static void logException(final Exception e) {
        final ByteArrayOutputStream bous = new ByteArrayOutputStream();
        PrintStream pout = new PrintStream(bous);
        e.printStackTrace(pout);
        try {
            bous.close();
        } catch (IOException e1) {
            logException(e1);
        }
    }

    /**
     * val代表逻辑值，如果为true返回1，FALSE返回0
     *
     * @param val
     * @return 返回整数
     */
    private static int boolToInt(boolean val) {
        return val ? 1 : 0;
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Returns an empty string when KeywordHighlighter.isEmpty reports the value empty, otherwise
     * the value itself.
     */
    private static String nullToEmpty(final String t) {
        return KeywordHighlighter.isEmpty(t) ? "" : t;
    }

}
