package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A user's collections (API.md 4.3, 4.6, 4.8): the yesno calls toggle an exhibition, an exhibitor
 * or a merchant in the "collections" table ({userId, kind, targetId}).
 */
class CollectionApi {

    private final ApiServer s;

    CollectionApi(ApiServer s) {
        this.s = s;
        s.session("user/collection/exhibition/yesno.json", req -> toggle(req, "exhibition", "exhibitionId"));
        s.session("user/collection/exhibitor/yesno.json", req -> toggle(req, "exhibitor", "exhibitorId"));
        s.session("user/collection/merchant/yesno.json", req -> toggle(req, "merchant", "merchantId"));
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
