package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * A user's own business cards (table "cards"): the list, adding or changing one,
 * deleting some, and sending one to a merchant, which leaves a card message ("messages", kind
 * "card") for each user of that merchant.
 */
class CardApi {

    private static final String[] FIELDS = {"contacts", "post", "phone", "telephone", "qq", "mail", "merchantName",
            "address", "requirement"};

    private final ApiServer s;

    CardApi(ApiServer s) {
        this.s = s;
        s.session("user/card/list.json", this::list);
        s.session("user/card/send_card.json", this::send);
        s.session("user/card/insert_updated.json", this::save);
        s.session("user/card/delete.json", this::delete);
    }

    /** AddContactRequest: cardId 0 adds a card, another id changes that card of the user. */
    private JsonObject save(Req req) {
        JsonObject card = new JsonObject();
        if (req.num("cardId", 0) != 0) {
            card = s.db.find("cards", "id", req.num("cardId", 0));
            if (card == null || !card.get("userId").equals(req.user.get("userId"))) {
                return Json.fail(400, "名片不存在");
            }
        }
        for (String f : FIELDS) {
            card.addProperty(f, req.has(f) ? req.str(f) : "");
        }
        if (req.num("cardId", 0) == 0) {
            card.add("userId", req.user.get("userId"));
            s.db.insert("cards", "id", card);
            return Json.ok("添加成功", null);
        }
        return Json.ok("修改成功", null);
    }

    /** DeleteContactRequest {idList}: removes those of the user's cards. */
    private JsonObject delete(Req req) {
        Set<Long> ids = new HashSet<>();
        JsonElement list = req.params.get("idList");
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(id -> ids.add(id.getAsLong()));
        }
        JsonArray table = s.db.root.getAsJsonArray("cards");
        for (JsonObject c : s.db.rows("cards")) {
            if (c.get("userId").equals(req.user.get("userId")) && ids.contains(c.get("id").getAsLong())) {
                table.remove(c);
            }
        }
        return Json.ok("删除成功", null);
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
