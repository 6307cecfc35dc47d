package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The in-memory tables: each top-level array of the seed file is a table of JSON rows; other
 * top-level values (e.g. "oss") are settings.
 */
class Db {

    final JsonObject root;

    Db(String seedFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8);
        root = new JsonParser().parse(text).getAsJsonObject();
    }

    /** The rows of a table (created empty when the seed has none). */
    List<JsonObject> rows(String table) {
        if (!root.has(table)) {
            root.add(table, new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** The first row whose field equals the value (compared as text), or null. */
    JsonObject find(String table, String field, Object value) {
        for (JsonObject row : rows(table)) {
            if (row.has(field) && row.get(field).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** Every row whose field equals the value (compared as text), in table order. */
    List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (row.has(field) && row.get(field).getAsString().equals(String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds a row with the next free numeric id in idField and returns that id. */
    int insert(String table, String idField, JsonObject row) {
        int id = 1;
        for (JsonObject r : rows(table)) {
            id = Math.max(id, r.get(idField).getAsInt() + 1);
        }
        row.addProperty(idField, id);
        root.getAsJsonArray(table).add(row);
        return id;
    }
}
