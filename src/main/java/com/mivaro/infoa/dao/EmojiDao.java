/*
 * Keeps a usage count per emoji name in table_emoji and reads the records back, most used first.
 * saveEmoji looks up the stored count with queryEmojiByName, writes it back one higher with a
 * REPLACE statement in a transaction, and saveEmojis writes counts exactly as given. Every method
 * is static and uses the shared database from DatabaseManager. Read errors are caught and end in
 * an empty list or null.
 */
package com.mivaro.infoa.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pp.sports.utils.LogUtils;
import com.mivaro.sports.modulepublic.database.DatabaseManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库查询工具：数据表：table_emoji 表情表
 */

public class EmojiDao {

    private final static String TAG = "SqlEmojiHelper";

    public static void saveEmoji(EmojiCustomBean emoji)
    {
        List<EmojiCustomBean> emojis = new ArrayList<EmojiCustomBean>();
        emojis.add(emoji);
        // Must run before saveEmojis, because REPLACE overwrites the row and the old count would
        // be lost. For example, a stored count of 4 is saved as 5, and a name not yet stored gets
        // 1.
        EmojiCustomBean beforeUpdateBean = queryEmojiByName(emoji.emojiName);

        //更新使用次数
        if (beforeUpdateBean == null){
            emoji.emojiCount = 1;
        }else {
            emoji.emojiCount = beforeUpdateBean.emojiCount + 1;
        }
        // The count was set on the same object held in the list, so the list written carries the
        // new value.
        saveEmojis(emojis);
    }

    /**
     * Not synchronized, unlike the queries; it relies on the database's own locking. If any
     * statement fails, endTransaction rolls back the whole list and the exception is swallowed.
     */
    public static void saveEmojis(List<EmojiCustomBean> emojis)
    {
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        try {
            db.beginTransaction();
            for (EmojiCustomBean emoji : emojis) {
                StringBuffer sqlBuffer = new StringBuffer();

                sqlBuffer.append("REPLACE INTO ");
                sqlBuffer.append("table_emoji");
                sqlBuffer.append(" ( ");

                sqlBuffer.append("emojiName").append(",");
                sqlBuffer.append("emojiCount").append("");

                sqlBuffer.append(" ) VALUES ( ");

                // Single quotes in the name are doubled to stay inside the SQL literal, so a name
                // such as a'b is stored as 'a''b'.
                sqlBuffer.append("'").append(String.valueOf(emoji.emojiName).replace("'", "''")).append("', ");
                sqlBuffer.append(emoji.emojiCount).append(" ");

                sqlBuffer.append(") ");

                LogUtils.log(TAG, "Sql = " + sqlBuffer.toString());
                db.execSQL(sqlBuffer.toString());
            }
            db.setTransactionSuccessful();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            db.endTransaction();
        }
    }

    /**
     * 读取所有表情记录
     *
     * @return 表情列表。
     */

    public synchronized static List<EmojiCustomBean> queryAllEmojis()
    {
        Cursor cursor = null;
        List<EmojiCustomBean> emojis = new ArrayList<EmojiCustomBean>();
        try {

            SQLiteDatabase db;
            db = DatabaseManager.getInstance().getDatabase();
            // Most used emojis come first; ties follow whatever order SQLite returns.
            String queryStr = "select * from table_emoji order by emojiCount desc";
            cursor = db.rawQuery(queryStr, null);

            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    emojis.add(cursorToEmoji(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
        }

        return emojis;
    }

    /**
     * 按名称读取表情记录
     *
     * @return 表情，不存在时为null。
     */

    public synchronized static EmojiCustomBean queryEmojiByName(String emojiName)
    {
        Cursor cursor = null;
        List<EmojiCustomBean> emojis = new ArrayList<EmojiCustomBean>();
        try {
            SQLiteDatabase db;
            db = DatabaseManager.getInstance().getDatabase();
            String queryStr = "select * from table_emoji where emojiName = ?";
            // The name is bound as a parameter, so no escaping is needed on this path.
            cursor = db.rawQuery(queryStr, new String[] { String.valueOf(emojiName) });

            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    emojis.add(cursorToEmoji(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
        }
        // Only the first matching row is returned; null means no stored row or a failed query.
        return !(emojis == null || emojis.isEmpty()) ? emojis.get(0) : null;
    }


    private static EmojiCustomBean cursorToEmoji(Cursor cursor) {
        EmojiCustomBean emoji = new EmojiCustomBean();
        try {
            // Columns are looked up by name; an exception leaves the remaining field at its
            // default and the bean is still returned.
            emoji.emojiName = cursor.getString(cursor.getColumnIndex("emojiName"));
            emoji.emojiCount = cursor.getInt(cursor.getColumnIndex("emojiCount"));
        } catch (Exception e) {
            logException(e);
        }
        return emoji;
    }

    /**
     * Prints the stack trace into a local in-memory buffer; an IOException from close is fed back
     * into this method.
     */
    public static void logException(Exception e) {
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bs);
        e.printStackTrace(ps);
        try {
            bs.close();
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
