/*
 * Maps IntellectVideoModule objects to and from rows of the short_video table. insertVideos builds
 * one REPLACE statement per module, with every value inlined as a literal, and runs the whole list
 * in a single transaction; insertVideo wraps one module into that path. queryVideos either reads
 * every row or filters by categoryId, and it turns each row back into a module through
 * cursorToModule. The query and delete methods are static synchronized, so they serialize on the
 * class object, but the two insert methods are not synchronized. Most failures are caught inside
 * the methods and are not rethrown to callers.
 */
package com.mivaro.infoa.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.sports.modulepublic.database.DatabaseManager;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the short_video table through the shared DatabaseManager database, building
 * statements in code.
 */
public class ShortVideoDao {

    /**
     * Tag passed to LogUtils.debug when insertVideos logs each statement.
     */
    private static final String  TAG         = "SqlShortVideoHelper";

    /**
     * Wraps the module in a one-element list so that it shares the transaction, escaping and error
     * handling of insertVideos.
     */
    public static void insertVideo(IntellectVideoModule videoModule) {
        List<IntellectVideoModule> list = new ArrayList<IntellectVideoModule>();
        list.add(videoModule);
        insertVideos(list);
    }

    /**
     * Uses SQLite's REPLACE, which first deletes any row that conflicts on a unique or primary key
     * of the table, so saving a module a second time overwrites its row instead of failing. An
     * empty list commits an empty transaction. A null list or a null element throws inside the
     * try, and that rolls back every statement of the call.
     */
    public static void insertVideos(List<IntellectVideoModule> videoList) {

        // getDatabase and beginTransaction sit outside the try, so an exception from either
        // reaches the caller directly.
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        db.beginTransaction();
        try {
            for (IntellectVideoModule newsModule : videoList) {
                StringBuffer sql = new StringBuffer();
                // Columns and values pair up by position, 29 of each, so a new column needs its
                // value inserted at the same index. Text values are quoted and escaped through
                // nullToEmpty, while width, height, isRm and durationInSecond go in unquoted.
                // Flags are written as 1/0. coverImg takes getModuleImage, ext1 takes the tags
                // string, and ext2 always receives ''.
                sql.append("REPLACE INTO ").append("short_video")
                        .append(" ( ")
                        .append("videoId")
                        .append(", ").append("categoryId")
                        .append(",").append("author")
                        .append(",").append("authorId")
                        .append(",").append("authorImage")
                        .append(",").append("commentNum")
                        .append(",").append("relatedId")
                        .append(",").append("sourceId")
                        .append(",").append("title")
                        .append(",").append("clubId")
                        .append(",").append("coverImg")
                        .append(",").append("playNums")
                        .append(",").append("duration")
                        .append(",").append("videoWidth")
                        .append(", ").append("videoHeight")
                        .append(", ").append("shareUrl")
                        .append(",").append("shareIcon")
                        .append(",").append("shareTitle")
                        .append(",").append("shareContent")
                        .append(",").append("isPraised")
                        .append(", ").append("likeNum")
                        .append(", ").append("amv")
                        .append(", ").append("isRm")
                        .append(", ").append("showId")
                        .append(", ").append("showName")
                        .append(", ").append("durationInSecond")
                        .append(", ").append("isReccmmended")
                        .append(", ").append("ext1")
                        .append(",").append("ext2")
                        .append("").append(" ) VALUES ( ")
                        .append("'").append(nullToEmpty(newsModule.getVideoId())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getCategoryId())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getAuthor())).append("', ")
                        .append("'").append(nullToEmpty(newsModule.getAuthorId())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getAuthorImage())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getCommentNum())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getRelatedId())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getSourceId())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getTitle())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getClubId())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getModuleImage())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getPlayNums())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getDuration())).append("', ")
                        .append("").append(newsModule.getWidth()).append(", ")
                        .append("").append(newsModule.getHeight()).append(", ")
                        .append("'").append(nullToEmpty(newsModule.getShareUrl())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getShareIcon())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getShareTitle())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getShareContent())) .append("', ")
                        .append("").append(boolToInt(newsModule.isPraised())).append(", ")
                        .append("'").append(nullToEmpty(newsModule.getLikeNum())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getAmv())) .append("', ")
                        .append("").append(newsModule.getIsRm()).append(", ")
                        .append("'").append(nullToEmpty(newsModule.getShowId())) .append("', ")
                        .append("'").append(nullToEmpty(newsModule.getShowName())) .append("', ")
                        .append("").append(newsModule.getDurationInSecond()).append(", ")
                        .append("").append(boolToInt(newsModule.isReccmmended())).append(", ")
                        .append("'").append(nullToEmpty(newsModule.getTags())) .append("', ")
                        .append("'' ")
                        .append(") ");
                // The logged text contains every field value of the module, because the values are
                // inlined rather than bound.
                LogUtils.debug(TAG, "Sql = " + sql.toString());
                // An exception from any statement jumps to the catch, skipping
                // setTransactionSuccessful. The caller receives no signal that the batch was
                // dropped.
                db.execSQL(sql.toString());

            }
            // Reached only after every statement has succeeded. endTransaction in the finally then
            // commits, and without this mark it discards the batch.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // the whole batch is rolled back
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Only two keys are honoured: an empty key selects all rows, and "categoryId" filters with val
     * bound as a parameter. The key text itself is concatenated into the SQL. Any other key opens
     * no cursor and returns an empty list. A fresh list is returned in every case, including no
     * matches and failed queries.
     */
    public static List<IntellectVideoModule> queryVideos(String key, String val) {
        Cursor cursor = null;
        List<IntellectVideoModule> result = new ArrayList<IntellectVideoModule>();
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            if (KeywordHighlighter.isEmpty(key)) {
                cursor = db.rawQuery("select * from short_video", null );
            } else if (key.equals("categoryId")) {
                // String.valueOf turns a null val into the text "null", so a null id matches only
                // rows whose categoryId is that literal text.
                cursor = db.rawQuery("select * from short_video where " + key + " = ?", new String[]{String.valueOf(val)});
            }
            // moveToFirst returns false on an empty result, which skips the loop. Otherwise each
            // row is mapped and the cursor advances until it passes the last row.
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // cursorToModule swallows its own errors, so a bad row yields a partly filled
                    // module rather than ending the loop.
                    IntellectVideoModule module = cursorToModule(cursor);
                    result.add(module);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            // The finally releases the cursor whether the loop finished, threw, or never opened
            // one, because closeCursor accepts null.
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * The empty key selects the unfiltered branch of queryVideos, and the val argument is then
     * ignored.
     */
    public static synchronized List<IntellectVideoModule> queryAllVideos() {
        return queryVideos("", "");
    }

    /**
     * Filters on categoryId. Like the other synchronized methods it locks the class object, so it
     * cannot overlap them, but it can still run alongside insertVideos.
     */
    public static synchronized List<IntellectVideoModule> queryVideosByCategory(String id) {
        return queryVideos("categoryId", id);
    }

    /**
     * Deletes every row whose categoryId equals id, bound as a parameter. A null id becomes the
     * text "null". Failures go to logException and the caller is not told.
     */
    public static synchronized void deleteByCategory(String id) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            StringBuffer sql = new StringBuffer();
            sql.append("DELETE FROM ").append("short_video").append(" WHERE ")
                    .append("categoryId").append(" = ? ");
            db.execSQL(sql.toString(), new Object[]{String.valueOf(id)});
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * No WHERE clause is built, so every row of short_video is removed. Errors go only to
     * logException.
     */
    public static synchronized void deleteAllVideos() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            StringBuffer sql = new StringBuffer();
            sql.append("DELETE FROM ").append("short_video");
            db.execSQL(sql.toString());
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Reads each field by column name, so the column order of the table does not matter. If a
     * getter throws partway through, the error is handed to logException and the module is
     * returned with only the fields set before that point.
     */
    private static IntellectVideoModule cursorToModule(Cursor cursor) {

        IntellectVideoModule module = new IntellectVideoModule();
        try {
            module.setCategoryId(cursor.getString(cursor.getColumnIndex("categoryId")));
            module.setVideoId(cursor.getString(cursor.getColumnIndex("videoId")));
            module.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
            module.setAuthorId(cursor.getString(cursor.getColumnIndex("authorId")));
            module.setAuthorImage(cursor.getString(cursor.getColumnIndex("authorImage")));
            module.setCommentNum(cursor.getString(cursor.getColumnIndex("commentNum")));
            module.setRelatedId(cursor.getString(cursor.getColumnIndex("relatedId")));
            module.setSourceId(cursor.getString(cursor.getColumnIndex("sourceId")));
            module.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            module.setClubId(cursor.getString(cursor.getColumnIndex("clubId")));
            module.setImage(cursor.getString(cursor.getColumnIndex("coverImg")));
            module.setPlayNums(cursor.getString(cursor.getColumnIndex("playNums")));
            module.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            module.setWidth(cursor.getInt(cursor.getColumnIndex("videoWidth")));
            module.setHeight(cursor.getInt(cursor.getColumnIndex("videoHeight")));
            module.setShareUrl(cursor.getString(cursor.getColumnIndex("shareUrl")));
            module.setShareIcon(cursor.getString(cursor.getColumnIndex("shareIcon")));
            module.setShareTitle(cursor.getString(cursor.getColumnIndex("shareTitle")));
            module.setShareContent(cursor.getString(cursor.getColumnIndex("shareContent")));
            // insertVideos stored flags as 1/0, so any positive value reads back as true.
            module.setPraised(cursor.getInt(cursor.getColumnIndex("isPraised")) > 0);
            module.setLikeNum(cursor.getString(cursor.getColumnIndex("likeNum")));
            module.setAmv(cursor.getString(cursor.getColumnIndex("amv")));
            module.setIsRm(cursor.getInt(cursor.getColumnIndex("isRm")));
            module.setShowId(cursor.getString(cursor.getColumnIndex("showId")));
            module.setShowName(cursor.getString(cursor.getColumnIndex("showName")));
            module.setDurationInSecond(cursor.getLong(cursor.getColumnIndex("durationInSecond")));
            module.setReccmmended(cursor.getInt(cursor.getColumnIndex("isReccmmended")) > 0);
            // ext1 holds the string written from getTags and is split on commas. For example,
            // "goal,highlight" becomes two tags. An empty value leaves the tag array unset. ext2
            // is never read.
            String tagsStr = cursor.getString(cursor.getColumnIndex("ext1"));
            if (!TextUtils.isEmpty(tagsStr)) {
                module.setTag(tagsStr.split(","));
            }


        } catch (Exception e) {
            logException(e);
        }

        return module;
    }

    /**
     * A value that KeywordHighlighter.isEmpty reports as empty is written as ''. Otherwise single
     * quotes are doubled: a title O'Neil is written as 'O''Neil', and SQLite stores it as O'Neil.
     */
    private static String nullToEmpty(String s) {
        // quotes are doubled so the value stays inside its SQL string literal
        return KeywordHighlighter.isEmpty(s) ? "" : s.replace("'", "''");
    }

    /**
     * Fills the unquoted integer slots for isPraised and isReccmmended, and cursorToModule
     * reverses it with > 0.
     */
    private static int boolToInt(boolean b) {
        return b ? 1 : 0;
    }

    /**
     * Prints the stack trace through a PrintStream into an in-memory buffer, then closes the
     * buffer. An IOException from close is passed back into this method.
     */
    public static void logException(Exception e) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(baos));
        try {
            baos.close();
        } catch (IOException e1) {
            logException(e1);
        }
    }

    /**
     * Accepts null so that callers can call it from finally even when no cursor was opened, as
     * queryVideos does for an unrecognised key.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
