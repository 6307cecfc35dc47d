package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * A user's own business cards (API.md 4.16, table "cards"): the list, and sending one to a merchant,
 * which leaves a card message ("messages", kind "card") for each user of that merchant.
 */
class CardApi {

    private final ApiServer s;

    CardApi(ApiServer s) {
        this.s = s;
        s.session("user/card/list.json", this::list);
        s.session("user/card/send_card.json", this::send);
    }

    private JsonObject list(Req req) {
        JsonArray cards = new JsonArray();
        for (JsonObject c : s.db.rows("cards")) {
            if (c.get("userId").equals(req.user.get("userId"))) {
                cards.add(c);
            }
        }
        JsonObject d = new JsonObject();
        d.add("cardList", cards);
        return Json.ok(d);
    }

    /** {cardId, merchantId}: the card must be the user's own and the merchant must exist. */
    private JsonObject send(Req req) {
        JsonObject card = s.db.find("cards", "id", req.num("cardId", 0));
        if (card == null || !card.get("userId").equals(req.user.get("userId"))) {
            return Json.fail(400, "名片不存在");
        }
        if (s.db.find("merchants", "id", req.num("merchantId", 0)) == null) {
            return Json.fail(400, "商家不存在");
        }
        for (JsonObject u : s.db.rows("users")) {
            if (u.get("merchantId").getAsLong() == req.num("merchantId", 0)) {
                JsonObject m = new JsonObject();
                m.add("userId", u.get("userId"));
                m.addProperty("kind", "card");
                m.addProperty("message", req.user.get("userName").getAsString() + "向您投递了名片");
                m.addProperty("readStatus", 0);
                m.add("headImage", req.user.get("headImages"));
                m.addProperty("userCard", Json.GSON.toJson(card));
                s.db.insert("messages", "id", m);
            }
        }
        return Json.ok("投递成功", null);
    }
}
