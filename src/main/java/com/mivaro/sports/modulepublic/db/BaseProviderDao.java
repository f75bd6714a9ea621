/*
 * Base for DAOs that write to a ContentProvider table. A subclass supplies the Uri, and bulkInsert
 * sends an array of rows there through the stored context's ContentResolver, returning the number
 * of rows inserted.
 */
package com.mivaro.sports.modulepublic.db;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * 通过 ContentResolver 访问某个 ContentProvider 表的 DAO 基类，子类给出表的 Uri。
 */
public abstract class BaseProviderDao {

    private final Context context;

    public BaseProviderDao(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    protected abstract Uri getUri();

    public Context getContext() {
        return context;
    }

    protected int bulkInsert(ContentValues[] values) {
        return context.getContentResolver().bulkInsert(getUri(), values);
    }
}
