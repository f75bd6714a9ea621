/*
 * Stores and reads channel rows of the video_channel SQLite table through one lazily created
 * singleton that gets its open helper from OpenHelperFactory. Writes build literal SQL text,
 * escape text values, store booleans as 0 or 1 and run inside a transaction. Reads run raw or
 * bound queries and map each row back to an InfoCustomBean through cursorToChannel. Most list
 * queries cover only categoryType 0, with separate queries for categoryType 1 and for the largest
 * position. The query and write methods catch their own exceptions, so callers get an empty list,
 * null, 0 or no change instead.
 */
package com.mivaro.infoa.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.database.OpenHelperFactory;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库查询工具：数据表：video_channel 视频推荐-频道表
 */

public class ChannelDao {

    private final static String TAG = "SqlChannelHelper";

    /**
     * Static but assigned only by the private constructor, so it is set once the singleton exists;
     * every database access goes through it via getWritableDb.
     */
    private static SQLiteOpenHelper dbHelper;

    private ChannelDao(){
        // Runs once, when InstanceHolder is first loaded, so InfoaApplication must already hold a
        // context by the first getInstance call.
        dbHelper = OpenHelperFactory.getHelper(InfoaApplication.getContext());
    }

    public static ChannelDao getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is not loaded until getInstance touches it, which gives lazy creation;
     * class initialisation by the JVM guarantees a single instance across threads.
     */
    private static class InstanceHolder {
        private static ChannelDao INSTANCE = new ChannelDao();
    }

    /**
     * Synchronized on the singleton, so helper access is serialised with the other synchronized
     * methods of this class.
     */
    private synchronized SQLiteDatabase getWritableDb() {
        return dbHelper.getWritableDatabase();
    }

    /**
     * 更新频道，支持新增或修改。
     */

    public void saveChannel(InfoCustomBean bean)
    {
        // Wraps the single bean in a one-element list so one-row saves follow the same
        // transactional path as batch saves.
        List<InfoCustomBean> beans = new ArrayList<InfoCustomBean>();
        beans.add(bean);

        saveChannels(beans);
    }

    // 若某频道是旧的，即已储存，则更新，否则新建。
    public synchronized void saveChannels(List<InfoCustomBean> channels)
    {
        // One transaction covers the whole list: if any statement throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every row of the batch. An empty list commits
        // nothing.
        SQLiteDatabase db = getWritableDb();
        try {
            db.beginTransaction();
            for (InfoCustomBean channel : channels) {
                StringBuffer sqlBuffer = new StringBuffer();

                // REPLACE makes SQLite delete any existing row that conflicts on a unique key of
                // the table and insert this one, which is how update-or-insert works here. Column
                // order below must match the value order in VALUES.
                sqlBuffer.append("REPLACE INTO ");
                sqlBuffer.append("video_channel");
                sqlBuffer.append(" ( ");

                sqlBuffer.append("channelId").append(",");
                sqlBuffer.append("channelLogo").append(",");
                sqlBuffer.append("channelName").append(",");
                sqlBuffer.append("channelType").append(",");
                sqlBuffer.append("jumpUrl").append(",");
                sqlBuffer.append("mark").append(",");
                sqlBuffer.append("advInfo").append(",");
                sqlBuffer.append("advPic").append(",");
                sqlBuffer.append("advJumpType").append(",");
                sqlBuffer.append("advJumpUrl").append(",");

                sqlBuffer.append("userName").append(",");
                sqlBuffer.append("position").append(",");

                sqlBuffer.append("canDelete").append(",");
                sqlBuffer.append("isAttention").append(",");
                sqlBuffer.append("isNew").append(",");
                sqlBuffer.append("subjectId").append(",");
                sqlBuffer.append("subjectType").append(",");
                sqlBuffer.append("topFlag").append(",");
                sqlBuffer.append("topFlagEdit").append(",");

                sqlBuffer.append("categoryType").append(",");
                sqlBuffer.append("matchId").append("");

                sqlBuffer.append(" ) VALUES ( ");

                // Numbers are appended bare and text goes between single quotes through
                // nullToEmpty, so a null or empty string is stored as '' and a name such as O'Neil
                // becomes 'O''Neil'.
                sqlBuffer.append("").append(channel.channelId).append(", ");
                sqlBuffer.append("'").append(nullToEmpty(channel.channelLogo)).append("', ");
                sqlBuffer.append("'").append(nullToEmpty(channel.channelName)).append("', ");
                sqlBuffer.append("").append(channel.channelType).append(", ");
                sqlBuffer.append("'").append(nullToEmpty(channel.jumpUrl)).append("', ");
                sqlBuffer.append("'").append(nullToEmpty(channel.mark)).append("', ");
                sqlBuffer.append("'").append(nullToEmpty(channel.advInfo)).append("', ");
                sqlBuffer.append("'").append(nullToEmpty(channel.advPic)).append("', ");
                sqlBuffer.append("").append(channel.advJumpType).append(", ");
                sqlBuffer.append("'").append(nullToEmpty(channel.advJumpUrl)).append("', ");

                sqlBuffer.append("'").append(nullToEmpty(channel.userName)).append("', ");
                sqlBuffer.append("").append(channel.position).append(", ");

                // Booleans become 1 or 0; cursorToChannel reads any value above 0 back as true.
                sqlBuffer.append("").append(boolToInt(channel.canDelete)).append(", ");
                sqlBuffer.append("").append(boolToInt(channel.isAttention)).append(", ");
                sqlBuffer.append("").append(boolToInt(channel.isNew)).append(", ");
                sqlBuffer.append("").append(channel.subjectId).append(", ");
                sqlBuffer.append("").append(channel.subjectType).append(", ");
                sqlBuffer.append("").append(channel.topFlag).append(", ");
                sqlBuffer.append("").append(channel.topFlagEdit).append(", ");

                // matchId is the last value, so it ends without a comma before the closing
                // parenthesis.
                sqlBuffer.append(channel.categoryType).append(", ");
                sqlBuffer.append("'").append(nullToEmpty(channel.matchId)).append("' ");
                sqlBuffer.append(") ");

                LogUtils.log(TAG, "Sql = " + sqlBuffer.toString());
                db.execSQL(sqlBuffer.toString());
            }
            // Reached only when every row executed without an exception; the commit itself happens
            // in endTransaction.
            db.setTransactionSuccessful();
        }
        catch (Exception e) {
            // The exception is swallowed, so a failed batch leaves the table as it was and the
            // caller sees no error.
            e.printStackTrace();
        }
        finally {
            db.endTransaction();
        }
    }

    /**
     * 查询数据库，可指定查询条件
     *
     * @return 频道列表
     */

    public List<InfoCustomBean> queryChannels(String whereParam, String params) {
        Cursor cursor = null;
        // Returned even on failure, so callers always get a list, possibly empty.
        List<InfoCustomBean> channels = new ArrayList<InfoCustomBean>();
        SQLiteDatabase db = null;
        String queryStr;
        try {
            db = getWritableDb();
            // The transaction is never marked successful, so endTransaction rolls it back; nothing
            // here writes, so the results are unaffected.
            db.beginTransaction();

            // A null or empty whereParam selects every categoryType 0 row. The three keywords
            // choose fixed filters that ignore params, and "canDelete" also requires isAttention.
            if (KeywordHighlighter.isEmpty(whereParam)) {
                queryStr = "select * from video_channel where categoryType = 0";
                cursor = db.rawQuery(queryStr, null);
            } else if (whereParam.equals("isAttention")) {
                queryStr = "select * from video_channel where isAttention > 0 and categoryType = 0";
                cursor = db.rawQuery(queryStr, null);
            } else if (whereParam.equals("isNew")) {
                queryStr = "select * from video_channel where isNew > 0 and categoryType = 0";
                cursor = db.rawQuery(queryStr, null);
            } else if (whereParam.equals("canDelete")) {
                queryStr = "select * from video_channel where canDelete > 0 and isAttention > 0 and categoryType = 0";
                cursor = db.rawQuery(queryStr, null);
            } else {
                // Any other whereParam is used as a column name with params bound as its value.
                // For example ("channelId", "5") builds "channelId=? " with "5" bound. Unlike the
                // fixed filters, this branch does not limit categoryType.
                cursor = db.query("video_channel", null, whereParam + "=? ",
                        new String[] { params }, null, null, null);
            }

            // moveToFirst returns false for an empty result, which leaves the list empty;
            // otherwise each row is mapped in cursor order.
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    channels.add(cursorToChannel(cursor));
                    cursor.moveToNext();
                }
            }
        }
        catch (Exception e) {
            logException(e);
        }
        finally {
            closeCursor(cursor);
            // db stays null only if getWritableDb failed, in which case no transaction was begun
            // and none must be ended.
            if (null != db) {
                db.endTransaction();
            }
        }

        return channels;
    }


    /**
     * 查询频道类型为1的频道
     *
     * @return 频道对象，没有时为null。
     */

    public InfoCustomBean queryChannelTypeOne() {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        InfoCustomBean bean = null;
        try {
            db = getWritableDb();
            db.beginTransaction();
            // Only the first matching row is read; if several channelType 1 rows exist, which one
            // comes back depends on the row order SQLite returns.
            String queryStr = "select * from video_channel where channelType = 1 and categoryType = 0";
            cursor = db.rawQuery(queryStr, null);
            // Returning inside try still runs finally, so the cursor is closed and the transaction
            // ended on this path too.
            if (cursor == null || !cursor.moveToFirst()) {
                return bean;
            }
            bean = cursorToChannel(cursor);

        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
            if (null != db) {
                db.endTransaction();
            }
        }
        return bean;
    }

    public synchronized List<InfoCustomBean> queryAllChannels()
    {
        // An empty whereParam takes the first branch of queryChannels, giving every categoryType 0
        // row; the unused params is empty.
        return queryChannels("", "");
    }

    /**
     * 查询数据库，分类1数据
     *
     * @return 分类1的频道列表
     */
    public synchronized List<InfoCustomBean> queryCategoryOneChannels() {
        Cursor cursor = null;
        List<InfoCustomBean> channels = new ArrayList<InfoCustomBean>();
        try {
            SQLiteDatabase db = getWritableDb();
            // Runs without a transaction, unlike queryChannels; no categoryType 1 rows means an
            // empty list.
            String queryStr = "select * from video_channel where categoryType = 1";
            cursor = db.rawQuery(queryStr, null);

            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    channels.add(cursorToChannel(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
        }
        return channels;
    }

    /**
     * 查询分类1数据，但不读取结果
     *
     * @return 总是空列表
     */
    public synchronized List<InfoCustomBean> loadCategoryOneChannels() {
        Cursor cursor = null;
        List<InfoCustomBean> channels = new ArrayList<InfoCustomBean>();
        try {
            SQLiteDatabase db = getWritableDb();
            String queryStr = "select * from video_channel where categoryType = 1";
            // The cursor is opened and closed without being read, so the result never reaches the
            // returned list.
            cursor = db.rawQuery(queryStr, null);
        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
        }
        return channels;
    }

    public synchronized List<InfoCustomBean> queryAttentionChannels()
    {
        // Maps to the branch that needs isAttention > 0 and categoryType 0.
        return queryChannels("isAttention", "");
    }

    public synchronized List<InfoCustomBean> queryDeletableChannels()
    {
        // Maps to the branch that needs canDelete and isAttention both above 0, within
        // categoryType 0.
        return queryChannels("canDelete", "");
    }


    public synchronized List<InfoCustomBean> queryNewChannels()
    {
        // Maps to the branch that needs isNew > 0 and categoryType 0.
        return queryChannels("isNew", "");
    }

    /**
     * 删除userName不等于两个给定值的频道条目
     *
     * @param userName
     *            用户名1
     * @param userId
     *            用户名2
     */

    public synchronized void deleteChannelsExceptUsers(String userName, String userId) {
        try {
            SQLiteDatabase db = getWritableDb();
            StringBuffer sqlBuffer = new StringBuffer();

            sqlBuffer.append("DELETE FROM ").append("video_channel");
            // Both values are bound through ? placeholders, so a row is kept when userName equals
            // either of them. A NULL userName makes both comparisons unknown in SQL, so such rows
            // are kept too.
            sqlBuffer.append(" WHERE ").append("userName").append(" != ")
                    .append("?").append(" AND ").append("userName")
                    .append(" != ").append("?");

            db.execSQL(sqlBuffer.toString(), new Object[] { userName, userId });
        }
        catch (Exception e) {
            logException(e);
        }
    }

    /**
     * 删除特定频道条目
     *
     */

    public synchronized void deleteChannelById(int channelId)
    {
        try {
            SQLiteDatabase db = getWritableDb();
            StringBuffer sqlBuffer = new StringBuffer();
            sqlBuffer.append("DELETE FROM ").append("video_channel");
            // channelId is an int, so it is appended as a number. A missing id deletes nothing and
            // raises no error.
            sqlBuffer.append(" WHERE ").append("channelId").append(" = ")
                    .append(channelId).append(" ");

            db.execSQL(sqlBuffer.toString());
        }
        catch (Exception e) {
            logException(e);
        }
    }

    /**
     * 删除所有可删除的频道条目
     */

    public synchronized void deleteDeletableChannels()
    {
        try {
            SQLiteDatabase db = getWritableDb();
            StringBuffer sqlBuffer = new StringBuffer();
            sqlBuffer.append("DELETE FROM ").append("video_channel");
            // Matches exactly 1, the value boolToInt writes for true; the queries above test > 0
            // instead.
            sqlBuffer.append(" WHERE ").append("canDelete").append(" = 1");

            db.execSQL(sqlBuffer.toString());
        }
        catch (Exception e) {
            logException(e);
        }
    }

    /**
     * 删除所有可删除且已关注的频道条目
     */

    public synchronized void deleteDeletableAttentionChannels()
    {
        try {
            SQLiteDatabase db = getWritableDb();
            StringBuffer sqlBuffer = new StringBuffer();
            sqlBuffer.append("DELETE FROM ").append("video_channel");
            // Both flags must equal 1, the stored form of true.
            sqlBuffer.append(" WHERE ").append("canDelete").append(" = 1 and ")
                    .append("isAttention").append(" = 1");

            db.execSQL(sqlBuffer.toString());
        }
        catch (Exception e) {
            logException(e);
        }
    }


    /**
     * 查询数据库，得已关注频道中位置号码最大值。
     *
     */
    public synchronized int getMaxAttentionPosition() {
        Cursor cursor = null;
        int maxPosition = 0;
        try {
            SQLiteDatabase db = getWritableDb();
            // max() over the filtered rows always yields one row aliased maxPosition, so the loop
            // reads at most once. The result covers every category, since categoryType is not
            // filtered.
            String queryStr = "select max("
                    + "position"
                    + ") as maxPosition from video_channel where isAttention > 0";
            cursor = db.rawQuery(queryStr, null);

            // 0 stays the result when the cursor is missing, empty or an exception occurs before
            // the read.
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    maxPosition = cursor.getInt(cursor.getColumnIndex("maxPosition"));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
        }
        return maxPosition;
    }

    /**
     * 查询数据库，得分类0中位置号码最大值。
     *
     */
    public synchronized int getMaxDefaultPosition() {
        Cursor cursor = null;
        int maxPosition = 0;
        try {
            SQLiteDatabase db = getWritableDb();
            String queryStr = "select max("
                    + "position"
                    + ") as maxPosition from video_channel where categoryType = 0";
            cursor = db.rawQuery(queryStr, null);

            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    maxPosition = cursor.getInt(cursor.getColumnIndex("maxPosition"));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
        }
        return maxPosition;
    }

    private InfoCustomBean cursorToChannel(Cursor cursor)
    {
        InfoCustomBean channel = new InfoCustomBean();
        try {
            // Each column is looked up by name, so the mapping does not depend on the column order
            // of select *.
            channel.channelId = cursor.getInt(cursor.getColumnIndex("channelId"));
            channel.channelLogo = cursor.getString(cursor.getColumnIndex("channelLogo"));
            channel.channelName = cursor.getString(cursor.getColumnIndex("channelName"));
            channel.channelType = cursor.getInt(cursor.getColumnIndex("channelType"));

            channel.jumpUrl = cursor.getString(cursor.getColumnIndex("jumpUrl"));
            channel.mark = cursor.getString(cursor.getColumnIndex("mark"));
            channel.advInfo = cursor.getString(cursor.getColumnIndex("advInfo"));
            channel.advPic = cursor.getString(cursor.getColumnIndex("advPic"));
            channel.advJumpType = cursor.getInt(cursor.getColumnIndex("advJumpType"));
            channel.advJumpUrl = cursor.getString(cursor.getColumnIndex("advJumpUrl"));

            channel.userName = cursor.getString(cursor.getColumnIndex("userName"));
            channel.position = cursor.getInt(cursor.getColumnIndex("position"));

            // Any stored value above 0 counts as true, matching the 1/0 written by boolToInt.
            channel.canDelete = cursor.getInt(cursor.getColumnIndex("canDelete")) > 0;
            channel.isAttention = cursor.getInt(cursor.getColumnIndex("isAttention")) > 0;
            channel.isNew = cursor.getInt(cursor.getColumnIndex("isNew")) > 0;
            channel.subjectId = cursor.getInt(cursor.getColumnIndex("subjectId"));
            channel.subjectType = cursor.getInt(cursor.getColumnIndex("subjectType"));
            channel.topFlag = cursor.getInt(cursor.getColumnIndex("topFlag"));
            channel.topFlagEdit = cursor.getInt(cursor.getColumnIndex("topFlagEdit"));

            channel.categoryType = cursor.getInt(cursor.getColumnIndex("categoryType"));
            channel.matchId = cursor.getString(cursor.getColumnIndex("matchId"));

        } catch (Exception e) {
            // An exception partway leaves later fields at their defaults, and the partly filled
            // bean is still returned and added to the result list.
            logException(e);
        }
        return channel;
    }

    public void logException(Exception e) {
        // The stack trace is printed into a local in-memory buffer instead of standard error; an
        // IOException from close is passed back into this same method.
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
     * Accepts null, since the callers' finally blocks run even when the cursor was never opened.
     */
    public void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    // 空值转为空串，并转义单引号以便放入SQL字符串字面量
    private String nullToEmpty(String s) {
        // Doubling each single quote keeps the value inside the quoted SQL literal; an empty input
        // and null both give "".
        return KeywordHighlighter.isEmpty(s) ? "" : s.replace("'", "''");
    }

    private int boolToInt(boolean b) {
        return b ? 1 : 0;
    }
}
