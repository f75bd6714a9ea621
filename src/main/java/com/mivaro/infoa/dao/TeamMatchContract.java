/*
 * Names the team_match table and its columns, and builds a Table schema with text id, tag and json
 * columns and an integer time column. Everything is static, and no instances exist.
 */
package com.mivaro.infoa.dao;

import android.provider.BaseColumns;

import com.mivaro.sports.modulepublic.db.Column;
import com.mivaro.sports.modulepublic.db.Table;

public final class TeamMatchContract implements BaseColumns {

    private TeamMatchContract() {
    }

    // To prevent someone from accidentally instantiating the contract class,
    // make the constructor private.

    public static final String TABLE_NAME = "team_match";

    /**
     * A plain "id" column, separate from the "_id" name inherited from BaseColumns.
     */
    public static final String COLUMN_ID = "id";

    /** 标记 */
    public static final String COLUMN_TAG = "tag";

    /** JSON串 */
    public static final String COLUMN_JSON = "json";

    public static final String COLUMN_TIME = "time";

    public static final Table TEAM_MATCH_TABLE = new Table(TABLE_NAME)
            .addColumn(COLUMN_ID, Column.DataType.TEXT)
            .addColumn(COLUMN_TAG, Column.DataType.TEXT)
            .addColumn(COLUMN_JSON, Column.DataType.TEXT)
            .addColumn(COLUMN_TIME, Column.DataType.INTEGER);

}
