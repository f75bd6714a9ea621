/*
 * Stand-in for the app's content backend (its database): the store of the local backend stand-in.
 * Named tables of JSON rows (channels, contents, authors, comments, likes, collects, follows,
 * topics, columns, programmes, messages, keywords, ads), read from a seed file and changed by what
 * the app posts.
 */
package com.mivaro.infoa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private long lastId;

    /** The seed is one JSON object: each member an array of rows, the member's name the table's. */
    public static Store load(Reader seed) {
        Store store = new Store();
        for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(seed).getAsJsonObject().entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                store.table(table.getKey()).add(row.getAsJsonObject());
            }
        }
        return store;
    }

    private List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public synchronized List<JsonObject> all(String table) {
        return new ArrayList<>(table(table));
    }

    /** The rows whose field, read as text, equals value. */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(text(row, field))) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized JsonObject first(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized int count(String table, String field, String value) {
        return where(table, field, value).size();
    }

    /** The row kept with field and user both matching, or null. */
    public synchronized JsonObject mark(String table, String field, String value, String user) {
        for (JsonObject row : where(table, field, value)) {
            if (user.equals(text(row, "user"))) {
                return row;
            }
        }
        return null;
    }

    public synchronized void add(String table, JsonObject row) {
        table(table).add(row);
    }

    public synchronized boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /** A new id, unlike any the seed holds: the time in ms, or one above the last given. */
    public synchronized String newId() {
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        return String.valueOf(lastId);
    }

    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
