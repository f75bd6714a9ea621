/*
 * Names one table column and its SQLite type, TEXT or INTEGER. Both are fixed at construction and
 * have no getters.
 */
package com.mivaro.sports.modulepublic.db;

/**
 * 表的一列：列名与 SQLite 类型。
 */
public class Column {

    public enum DataType {
        TEXT, INTEGER
    }

    private final String name;
    private final DataType type;

    public Column(String name, DataType type) {
        this.name = name;
        this.type = type;
    }
}
