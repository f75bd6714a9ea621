/*
 * Exposes two SQLite tables, team_match and final_match, through a content provider whose URI
 * paths are also the table names. Each operation maps the URI through the shared UriMatcher to a
 * table name and runs against the database from the lazily created shared DbHelper. Insert, delete
 * and update hold the static lock for their whole span, run inside a transaction and then notify
 * observers of the URI. Query takes no lock; it attaches the request URI to the cursor so those
 * notifications reach anyone observing it.
 */
package com.mivaro.infoa.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnera.module.login.LoginModule;
import com.zalnera.module.login.db.DbHelper;

public class MatchProvider extends ContentProvider {

    public static final String FINAL_MATCH_PATH = "final_match";
    public static final String TEAM_MATCH_PATH = "team_match";
    public static final String AUTHORITY = "com.pp.sports.match.provider";
    /**
     * Shared monitor for getDbHelper and for the three write methods, so lazy helper creation and
     * the write transactions run one thread at a time; it is public and not final, so outside code
     * can also take it.
     */
    public static Object lock = new Object();
    public static final Uri TEAM_MATCH_URI = Uri.parse("content://" + AUTHORITY + "/" + TEAM_MATCH_PATH);
    public static final Uri FINAL_MATCH_URI = Uri.parse("content://" + AUTHORITY + "/" + FINAL_MATCH_PATH);
    public static final int TEAM_MATCH_CODE = 1;
    public static final int FINAL_MATCH_CODE = 2;
    public static final String TEAM_MATCH_TYPE = "vnd.android.cursor.dir/vnd.com.pp.sports." + TEAM_MATCH_PATH;
    public static final String FINAL_MATCH_TYPE = "vnd.android.cursor.dir/vnd.com.pp.sports." + FINAL_MATCH_PATH;

    private static DbHelper dbHelper = null;
    /**
     * Only the exact paths registered below match; any other URI gives NO_MATCH (-1), which
     * getType and getTableName turn into null.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, TEAM_MATCH_PATH, TEAM_MATCH_CODE);
        uriMatcher.addURI(AUTHORITY, FINAL_MATCH_PATH, FINAL_MATCH_CODE);
    }

    /**
     * Creates the helper on first call from LoginModule's context, not the provider's own context;
     * the null check and assignment run under lock so two threads cannot each create one.
     */
    public static DbHelper getDbHelper() {

        synchronized (lock) {
            if (dbHelper == null) {
                dbHelper = new DbHelper(LoginModule.getContext());
            }
            return dbHelper;
        }
    }


    @Override
    public boolean onCreate() {
        // Does no setup here; the database helper is created on first use through getDbHelper.
        return true;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        String type = null;
        switch (uriMatcher.match(uri)) {
            case TEAM_MATCH_CODE:
                type = TEAM_MATCH_TYPE;
                break;
            case FINAL_MATCH_CODE:
                type = FINAL_MATCH_TYPE;
                break;
        }
        return type;
    }

    public String getTableName(Uri uri) {
        String tableName = null;
        switch (uriMatcher.match(uri)) {
            case TEAM_MATCH_CODE:
                tableName = TEAM_MATCH_PATH;
                break;
            case FINAL_MATCH_CODE:
                tableName = FINAL_MATCH_PATH;
                break;
        }
        return tableName;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(getTableName(uri));
        // Group-by and having are passed as null; projection, selection, arguments and sort order
        // come straight from the caller.
        Cursor cursor = builder.query(getDbHelper().getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the request URI lets observers of it be told when insert, delete or update
        // later call notifyChange on that same URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        synchronized (lock) {
            String path = getTableName(uri);

            SQLiteDatabase wdb = getDbHelper().getWritableDatabase();
            wdb.beginTransaction();
            // Stays 0 if insert throws IllegalStateException, which leads to the SQLException
            // below; SQLiteDatabase.insert returns -1 on failure, which also fails the rowId > 0
            // test.
            long rowId = 0;
            try {
                rowId = wdb.insert(path, null, values);
                // Reached only after insert returns, so endTransaction in finally commits on
                // success and rolls back when the exception skips this line.
                wdb.setTransactionSuccessful();

            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            } finally {
                wdb.endTransaction();
            }
            if (rowId > 0) {
                Uri mUri = ContentUris.withAppendedId(uri, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return mUri;
            }
            throw new SQLException("Failed to insert row into " + uri);
        }
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        synchronized (lock) {
            SQLiteDatabase wdb = getDbHelper().getWritableDatabase();
            String tablename = getTableName(uri);
            wdb.beginTransaction();
            // Stays 0 if delete throws IllegalStateException; observers are still notified below
            // either way.
            int count = 0;
            try {
                count = wdb.delete(tablename, selection, selectionArgs);
                wdb.setTransactionSuccessful();

            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            } finally {
                wdb.endTransaction();
            }
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        }
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        synchronized (lock) {
            SQLiteDatabase wdb = getDbHelper().getWritableDatabase();
            String tablename = getTableName(uri);
            wdb.beginTransaction();
            // Stays 0 if update throws IllegalStateException; the transaction then rolls back, yet
            // observers are still notified below.
            int count = 0;
            try {
                count = wdb.update(tablename, values, selection, selectionArgs);
                wdb.setTransactionSuccessful();
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            } finally {
                wdb.endTransaction();
            }
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        }
    }
}
