// Stand-in for the sign-in module's database helper: the team_match and final_match tables that MatchProvider serves.
package com.zalnera.module.login.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "pp_sports.db";
    private static final int DB_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns as written by TeamMatchDao (id, tag, json, time); _id for cursor adapters.
        for (String table : new String[]{"team_match", "final_match"}) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, tag TEXT, json TEXT, time INTEGER)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
