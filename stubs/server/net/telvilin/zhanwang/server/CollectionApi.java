package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A user's collections: the yesno calls toggle an exhibition, an exhibitor
 * or a merchant in the "collections" table ({userId, kind, targetId}); the page_lists calls list
 * the user's collected ones of each kind, last collected first.
 */
class CollectionApi {

    private final ApiServer s;

    CollectionApi(ApiServer s) {
        this.s = s;
        s.session("user/collection/exhibition/yesno.json", req -> toggle(req, "exhibition", "exhibitionId"));
        s.session("user/collection/exhibitor/yesno.json", req -> toggle(req, "exhibitor", "exhibitorId"));
        s.session("user/collection/merchant/yesno.json", req -> toggle(req, "merchant", "merchantId"));
        s.session("user/collection/exhibition/page_lists.json", this::exhibitions);
        s.session("user/collection/exhibitor/page_lists.json", this::exhibitors);
        s.session("user/collection/merchant/page_lists.json", this::merchants);
    }

    /** The rows of the table that the user collected as that kind, last collected first. */
    private List<JsonObject> collected(Req req, String kind, String table, String idField) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.db.rows("collections")) {
            JsonObject row = s.db.find(table, idField, c.get("targetId"));
            if (c.get("userId").equals(req.user.get("userId")) && kind.equals(c.get("kind").getAsString()) && row != null) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    private JsonObject exhibitions(Req req) throws ParseException {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.page(collected(req, "exhibition", "exhibitions", "id"), req)) {
            out.add(ExhibitionApi.view(s, e.getAsJsonObject(), req.user));
        }
        return Json.ok(out);
    }

    /** Each exhibitor with its merchant's name, images, products and needs. */
    private JsonObject exhibitors(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.page(collected(req, "exhibitor", "exhibitors", "exhibitorId"), req)) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            JsonObject m = s.db.find("merchants", "id", x.get("merchantId"));
            for (String f : new String[]{"name", "enName", "coverImages", "product", "requirement", "vipVersion"}) {
                x.add(f, x.has(f) ? x.get(f) : m.get(f));
            }
            x.addProperty("collection", true);
            out.add(x);
        }
        return Json.ok(out);
    }

    private JsonObject merchants(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.page(collected(req, "merchant", "merchants", "id"), req)) {
            JsonObject m = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("merchantId", m.get("id"));
            for (String f : new String[]{"name", "enName", "coverImages", "product", "requirement", "vipVersion"}) {
                o.add(f, m.get(f));
            }
            o.addProperty("collection", true);
            out.add(o);
        }
        return Json.ok(out);
    }

    private JsonObject toggle(Req req, String kind, String param) {
        if (!req.has(param)) {
            return Json.fail(400, "参数错误");
        }
        long id = req.num(param, 0);
        JsonArray table = s.db.root.getAsJsonArray("collections");
        JsonElement row = find(req.user, kind, id);
        if (row != null) {
            table.remove(row);
            return Json.ok("取消收藏成功", null);
        }
        JsonObject c = new JsonObject();
        c.add("userId", req.user.get("userId"));
        c.addProperty("kind", kind);
        c.addProperty("targetId", id);
        table.add(c);
        return Json.ok("收藏成功", null);
    }

    /** Whether the user collected the exhibition, exhibitor or merchant with that id. */
    boolean has(JsonObject user, String kind, long id) {
        return find(user, kind, id) != null;
    }

    private JsonObject find(JsonObject user, String kind, long id) {
        for (JsonObject c : s.db.rows("collections")) {
            if (c.get("userId").equals(user.get("userId")) && kind.equals(c.get("kind").getAsString())
                    && c.get("targetId").getAsLong() == id) {
                return c;
            }
        }
        return null;
    }
}
