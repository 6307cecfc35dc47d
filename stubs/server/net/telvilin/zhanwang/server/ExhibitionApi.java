package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/** Exhibitions: the catalogue editions. */
class ExhibitionApi {

    private final ApiServer s;

    ExhibitionApi(ApiServer s) {
        this.s = s;
        s.session("exhibition/page_lists.json", this::pageList);
    }

    /** The catalogue list, filtered by country, city, industryId, yearTime, monthTime and name. */
    private JsonObject pageList(Req req) throws ParseException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : s.db.rows("exhibitions")) {
            if (filtered(req, e)) {
                rows.add(e);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.page(rows, req)) {
            out.add(view(s, e.getAsJsonObject(), req.user));
        }
        return Json.ok(out);
    }

    /** Whether the exhibition passes the request's filters (each absent one passes). */
    static boolean filtered(Req req, JsonObject e) {
        String start = e.get("startTime").getAsString();
        return matches(req, "country", e) && matches(req, "city", e)
                && (!req.has("name") || e.get("name").getAsString().contains(req.str("name")))
                && (!req.has("yearTime") || start.startsWith(req.str("yearTime").replaceAll("\\D", "")))
                && (!req.has("monthTime") || Integer.parseInt(start.substring(5, 7)) == req.num("monthTime", 0))
                && (!req.has("industryId") || hasIndustry(e, req.num("industryId", 0)));
    }

    /** An exhibitions row as the app reads it: timestamps, and whether the user collected it. */
    static JsonObject view(ApiServer s, JsonObject row, JsonObject user) throws ParseException {
        JsonObject o = row.deepCopy();
        for (String f : new String[]{"startTime", "endTime", "newStartTime", "newEndTime"}) {
            o.addProperty(f, Json.millis(row.get(f).getAsString()));
        }
        o.addProperty("collection", s.collections.has(user, "exhibition", row.get("id").getAsLong()));
        return o;
    }

    private static boolean matches(Req req, String field, JsonObject row) {
        return !req.has(field) || req.str(field).equals(row.get(field).getAsString());
    }

    private static boolean hasIndustry(JsonObject row, long industryId) {
        for (JsonElement id : row.getAsJsonArray("industryIds")) {
            if (id.getAsLong() == industryId) {
                return true;
            }
        }
        return false;
    }
}
