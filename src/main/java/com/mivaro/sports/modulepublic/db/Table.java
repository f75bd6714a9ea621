package com.mivaro.sports.modulepublic.db;

import java.util.ArrayList;
import java.util.List;

/**
 * 表结构：表名与有序的列，可生成建表语句。
 */
public class Table {

    private final String name;
    private final List<Column> columns = new ArrayList<>();

    public Table(String name) {
        this.name = name;
    }

    public Table addColumn(String columnName, Column.DataType type) {
        columns.add(new Column(columnName, type));
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * 带自增 _id 主键的建表语句，列按添加顺序排列。
     */
    public String getCreateSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Column column : columns) {
            sb.append(", ").append(column.getName()).append(' ').append(column.getType().name());
        }
        return sb.append(')').toString();
    }
}
