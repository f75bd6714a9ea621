/*
 * Persists label beans in two tables with the same four columns, label_info_detail and
 * label_info_detail_hot_list, and reads them back. Inserts go through the list methods, which run
 * one REPLACE statement per label inside a transaction; the single-label variants wrap the bean in
 * a one-element list. Queries filter by labelType, or read the whole detail table, and turn each
 * row into a new bean with cursorToLabel. Deletes remove detail rows by id or empty a table. Only
 * the delete methods are synchronized on the class lock, so they are ordered against each other
 * but not against inserts or queries.
 */
package com.mivaro.infoa.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.assembly.entity.AssemblyLabelBean;
import com.mivaro.sports.modulepublic.database.DatabaseManager;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SqlLabelHelper
 */
public class LabelDao {
    private static final String TAG = "SqlLabelHelper";

    /**
     * Inserts or replaces every label in a single transaction. If any write throws, the
     * transaction is never marked successful, so endTransaction rolls back the whole batch and the
     * exception reaches the caller. A null list fails the same way, and an empty list commits an
     * empty transaction.
     */
    public static void insertLabels(List<AssemblyLabelBean> labelInfos) {
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        db.beginTransaction();
        try {
            for (AssemblyLabelBean label : labelInfos) {
                StringBuffer sb = new StringBuffer();
                // REPLACE INTO inserts the row, first removing any existing row that conflicts
                // with it on a unique constraint. Every value goes through String.valueOf, so a
                // null name or logo is stored as the text null and the numeric labelType is stored
                // as text.
                sb.append("REPLACE INTO ").append("label_info_detail").append(" ( ")
                        .append("labelId").append(",")
                        .append("labelName").append(",")
                        .append("labelLogo").append(",")
                        .append("labelType").append("")
                        .append(" ) VALUES ( ")
                        .append("?, ")
                        .append("?, ")
                        .append("?, ")
                        .append("?")
                        .append(") ");
                LogUtils.log(TAG, "Sql = " + sb.toString());
                db.execSQL(sb.toString(), new Object[]{String.valueOf(label.getLabelId()),
                        String.valueOf(label.getLabelName()), String.valueOf(label.getLabelLogo()),
                        String.valueOf(label.getLabelType())});
            }
            // Success is marked only after the loop ends, so the batch is committed all or
            // nothing.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static void insertLabel(AssemblyLabelBean labelInfo) {
        List<AssemblyLabelBean> labelInfos = new ArrayList<>();
        labelInfos.add(labelInfo);
        insertLabels(labelInfos);
    }

    public static void insertHotLabel(AssemblyLabelBean label) {
        List<AssemblyLabelBean> labels = new ArrayList<>();
        labels.add(label);
        insertHotLabels(labels);
    }

    /**
     * Same as insertLabels, with the same all-or-nothing transaction, but it writes to the
     * hot-list table.
     */
    public static void insertHotLabels(List<AssemblyLabelBean> labelInfos) {
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        db.beginTransaction();
        try {
            for (AssemblyLabelBean label : labelInfos) {
                StringBuffer sb = new StringBuffer();
                sb.append("REPLACE INTO ").append("label_info_detail_hot_list").append(" ( ")
                        .append("labelId").append(",")
                        .append("labelName").append(",")
                        .append("labelLogo").append(",")
                        .append("labelType").append("")
                        .append(" ) VALUES ( ")
                        .append("?, ")
                        .append("?, ")
                        .append("?, ")
                        .append("?")
                        .append(") ");
                LogUtils.log(TAG, "Sql = " + sb.toString());
                db.execSQL(sb.toString(), new Object[]{String.valueOf(label.getLabelId()),
                        String.valueOf(label.getLabelName()), String.valueOf(label.getLabelLogo()),
                        String.valueOf(label.getLabelType())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * A labelType that KeywordHighlighter.isEmpty rejects returns a new empty list without
     * touching the database. Query errors are caught, and any rows mapped before the failure are
     * still returned.
     */
    public static List<AssemblyLabelBean> queryLabels(String labelType) {
        Cursor cursor = null;
        List<AssemblyLabelBean> labelInfos = new ArrayList<>();
        if (KeywordHighlighter.isEmpty(labelType))
            return labelInfos;

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            cursor = db.query("label_info_detail", null, "labelType=? ", new String[]{labelType}, null, null, null);
            // moveToFirst is false for an empty result, which leaves the list empty. Otherwise
            // each row is mapped in cursor order until isAfterLast.
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    labelInfos.add(cursorToLabel(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            // Closing the cursor in finally releases it on both the normal and the failure path.
            closeCursor(cursor);
        }
        return labelInfos;
    }

    /**
     * Same filter, mapping and error handling as queryLabels, read from the hot-list table.
     */
    public static List<AssemblyLabelBean> queryHotLabels(String labelType) {
        Cursor cursor = null;
        List<AssemblyLabelBean> labelInfos = new ArrayList<>();
        if (KeywordHighlighter.isEmpty(labelType))
            return labelInfos;

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            cursor = db.query("label_info_detail_hot_list", null, "labelType=? ", new String[]{labelType}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    labelInfos.add(cursorToLabel(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
        }
        return labelInfos;
    }


    /**
     * Reads every row of label_info_detail with no filter, in whatever order the query returns
     * them.
     */
    public static List<AssemblyLabelBean> queryAllLabels() {
        List<AssemblyLabelBean> labelInfos = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            cursor = db.query("label_info_detail", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    labelInfos.add(cursorToLabel(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            logException(e);
        } finally {
            closeCursor(cursor);
        }
        return labelInfos;
    }

    /**
     * Builds one placeholder per id, so for three ids the statement ends in IN (?,?,?) and each id
     * is bound as text; the comma is left out after the last index. A null list throws inside the
     * try and is caught.
     */
    public static synchronized void deleteLabels(List<String> labelIds) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            StringBuffer sb = new StringBuffer();
            sb.append("DELETE FROM ").append("label_info_detail")
                    .append(" WHERE ").append("labelId").append(" IN (");
            Object[] args = new Object[labelIds.size()];
            for (int i = 0; i < labelIds.size(); i++) {
                sb.append("?")
                        .append(i == labelIds.size() - 1 ? "" : ",")
                ;
                args[i] = String.valueOf(labelIds.get(i));
            }
            sb.append(") ");
            db.execSQL(sb.toString(), args);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Empties label_info_detail. Failures are caught and passed to logException.
     */
    public static synchronized void deleteAllLabels() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            db.execSQL("delete from label_info_detail");
        } catch (Exception e) {
            logException(e);
        }
    }
    /**
     * Empties the hot-list table and handles errors the same way as deleteAllLabels.
     */
    public static synchronized void deleteAllHotLabels() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
            db.execSQL("delete from label_info_detail_hot_list");
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Delegates with a one-element list. Calling the synchronized deleteLabels while already
     * holding the class lock is allowed because Java monitors are reentrant.
     */
    public static synchronized void deleteLabel(String labelId) {
        List<String> ids = new ArrayList<>();
        ids.add(labelId);
        deleteLabels(ids);
    }

    /**
     * Maps the current row to a new bean. If a column is missing or a read fails, the exception is
     * caught and the bean is returned with only the fields set before the failure. labelType is
     * read as text and converted with NumberUtils.parseInt.
     */
    private static AssemblyLabelBean cursorToLabel(Cursor cursor) {
        AssemblyLabelBean label = new AssemblyLabelBean();
        try {
            label.setLabelId(cursor.getString(cursor.getColumnIndex("labelId")));
            label.setLabelName(cursor.getString(cursor.getColumnIndex("labelName")));
            label.setLabelLogo(cursor.getString(cursor.getColumnIndex("labelLogo")));
            label.setLabelType(NumberUtils.parseInt(cursor.getString(cursor.getColumnIndex("labelType"))));
        } catch (Exception e) {
            logException(e);
        }
        return label;
    }

    /**
     * 将异常堆栈写入内存流
     *
     * @param e 异常对象
     */
    public static void logException(final Exception e) {
        // As in the other DAOs, the trace only goes into a local buffer that is then closed.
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
