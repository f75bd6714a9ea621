/*
 * Creates the single SQLiteOpenHelper for info.db on the first request and returns the same one
 * afterwards. onCreate runs every CREATE TABLE statement in TABLES, and onUpgrade reruns them.
 * Each statement uses IF NOT EXISTS, so an upgrade adds tables that are missing and leaves
 * existing tables, with their columns, as they are.
 */
package com.mivaro.sports.modulepublic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 资讯模块本地库 info.db 的唯一 SQLiteOpenHelper，建立各 DAO 读写的表。
 */
public class OpenHelperFactory {

    private static final String DB_NAME = "info.db";
    /**
     * Raising DB_VERSION makes SQLiteOpenHelper call onUpgrade on existing databases. That call
     * only creates missing tables, so a column added to an existing table's statement does not
     * reach a database that already has that table.
     */
    private static final int DB_VERSION = 1;

    /**
     * The video_channel columns mirror InfoCustomBean's fields. search_history is keyed by
     * content, so each search term has one row.
     */
    private static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS video_channel (channelId INTEGER PRIMARY KEY, channelLogo TEXT,"
                    + " channelName TEXT, channelType INTEGER, jumpUrl TEXT, mark TEXT, advInfo TEXT, advPic TEXT,"
                    + " advJumpType INTEGER, advJumpUrl TEXT, userName TEXT, position INTEGER, canDelete INTEGER,"
                    + " isAttention INTEGER, isNew INTEGER, subjectId INTEGER, subjectType INTEGER, topFlag INTEGER,"
                    + " topFlagEdit INTEGER, categoryType INTEGER, matchId TEXT)",
            "CREATE TABLE IF NOT EXISTS search_history (content TEXT PRIMARY KEY, searchTime INTEGER)",
            "CREATE TABLE IF NOT EXISTS json_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, jType TEXT, json TEXT, params TEXT)",
            "CREATE TABLE IF NOT EXISTS data_status (_id INTEGER PRIMARY KEY AUTOINCREMENT, dataType TEXT, dataId TEXT,"
                    + " dataStatus INTEGER, dataExt INTEGER)",
            "CREATE TABLE IF NOT EXISTS label_info_detail (labelId TEXT PRIMARY KEY, labelName TEXT, labelLogo TEXT, labelType TEXT)",
            "CREATE TABLE IF NOT EXISTS label_info_detail_hot_list (labelId TEXT PRIMARY KEY, labelName TEXT, labelLogo TEXT, labelType TEXT)",
            "CREATE TABLE IF NOT EXISTS table_emoji (emojiName TEXT PRIMARY KEY, emojiCount INTEGER)",
            "CREATE TABLE IF NOT EXISTS live_appointment (liveId TEXT PRIMARY KEY, startTime INTEGER)",
            "CREATE TABLE IF NOT EXISTS short_video (videoId TEXT PRIMARY KEY, categoryId TEXT, author TEXT, authorId TEXT,"
                    + " authorImage TEXT, commentNum TEXT, relatedId TEXT, sourceId TEXT, title TEXT, clubId TEXT, coverImg TEXT,"
                    + " playNums TEXT, duration TEXT, videoWidth INTEGER, videoHeight INTEGER, shareUrl TEXT, shareIcon TEXT,"
                    + " shareTitle TEXT, shareContent TEXT, isPraised INTEGER, likeNum TEXT, amv TEXT, isRm INTEGER, showId TEXT,"
                    + " showName TEXT, durationInSecond INTEGER, isReccmmended INTEGER, ext1 TEXT, ext2 TEXT)"
    };

    /**
     * Shared by all callers; the synchronized getHelper guards its creation so only one helper is
     * ever built.
     */
    private static SQLiteOpenHelper helper;

    public static synchronized SQLiteOpenHelper getHelper(Context context) {
        if (helper == null) {
            // The helper lives for the whole process, so it keeps the application context rather
            // than the caller's page context.
            helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String sql : TABLES) {
                        db.execSQL(sql);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    onCreate(db);
                }
            };
        }
        return helper;
    }
}
