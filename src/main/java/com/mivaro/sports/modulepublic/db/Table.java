/*
 * Describes a table as a name plus its columns, kept in the order they were added.
 */
package com.mivaro.sports.modulepublic.db;

import java.util.ArrayList;
import java.util.List;

/**
 * 表结构：表名与有序的列。
 */
public class Table {

    private final String name;
    private final List<Column> columns = new ArrayList<>();

    public Table(String name) {
        this.name = name;
    }

    /**
     * Returns this so calls can be chained; a repeated column name is added again rather than
     * rejected.
     */
    public Table addColumn(String columnName, Column.DataType type) {
        columns.add(new Column(columnName, type));
        return this;
    }
}
