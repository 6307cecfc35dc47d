package net.telvilin.zhanwang.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.start.Host;

/**
 * The tests' access to the server replacement's tables: each test starts from the seed, and what
 * only a payment could give (score, a paid order, a membership) is granted here, in test code alone.
 */
public final class Seed {

    private Seed() {
    }

    /** Puts every table back as the seed file holds it. */
    public static void reset() throws IOException {
        JsonObject root = Host.server().db.root;
        for (String table : root.deepCopy().keySet()) {
            root.remove(table);
        }
        for (Map.Entry<String, com.google.gson.JsonElement> e : new Db("stubs/server/seed.json").root.entrySet()) {
            root.add(e.getKey(), e.getValue());
        }
    }

    /** The rows of the table, in order. */
    public static List<JsonObject> rows(String table) throws IOException {
        return Host.server().db.rows(table);
    }

    /** Whether the user holds the exhibition, exhibitor or merchant in the server's collections. */
    public static boolean collected(int userId, String kind, long id) throws IOException {
        return Host.server().collections.has(row("users", "userId", userId), kind, id);
    }

    /** The first row of the table whose field equals the value; a test may change it. */
    public static JsonObject row(String table, String field, Object value) throws IOException {
        return Host.server().db.find(table, field, value);
    }
}
