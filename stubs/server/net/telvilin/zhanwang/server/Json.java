package net.telvilin.zhanwang.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/** Shared helpers: the envelope, paging and dates. */
final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return ok("成功", data);
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** The field's value as text: "" when it is absent or null. */
    static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject fail(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    /**
     * One page of rows: pageNo (from 1) and pageSize come from the request's top level or its
     * nested pageQuery; pageSize defaults to 10. A page shorter than pageSize is the last one.
     */
    static JsonArray page(List<JsonObject> rows, Req req) {
        long pageNo = req.num("pageNo", 0);
        long pageSize = req.num("pageSize", 0);
        JsonElement query = req.params.get("pageQuery");
        if (query != null && query.isJsonObject()) {
            JsonObject q = query.getAsJsonObject();
            pageNo = pageNo == 0 && q.has("pageNo") ? q.get("pageNo").getAsLong() : pageNo;
            pageSize = pageSize == 0 && q.has("pageSize") ? q.get("pageSize").getAsLong() : pageSize;
        }
        pageSize = pageSize > 0 ? pageSize : 10;
        JsonArray page = new JsonArray();
        long from = (Math.max(pageNo, 1) - 1) * pageSize;
        for (long i = from; i < rows.size() && i < from + pageSize; i++) {
            page.add(rows.get((int) i));
        }
        return page;
    }

    /** A seed date "yyyy-MM-dd" as the millisecond timestamp text the app formats; "" stays "". */
    static String millis(String date) throws ParseException {
        if (date == null || date.isEmpty()) {
            return date;
        }
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime());
    }
}
