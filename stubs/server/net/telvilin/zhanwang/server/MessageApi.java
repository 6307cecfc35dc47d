package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Messages and notifications: the user's audit, system and card messages ("messages",
 * kind audit/system/card), the inquiries sent to the user's company ("deliveries") and the notices
 * of exhibitor updates ("exhibitorNotices"). Lists are newest first; the unread count of the
 * messages is AccountApi's.
 */
class MessageApi {

    private final ApiServer s;

    MessageApi(ApiServer s) {
        this.s = s;
        s.session("user/message/get_audit_message.json", req -> messages(req, "audit", "auditList"));
        s.session("user/message/get_system_message.json", req -> messages(req, "system", "systemList"));
        s.session("user/message/get_card_message.json", req -> messages(req, "card", "cardList"));
        s.session("user/message/update_message_status.json", req -> markRead(req, "messages"));
        s.session("user/message/delete_message.json", req -> delete(req, "messages", own(req, "messages")));
        s.session("user/delivery.json", this::deliver);
        s.session("user/delivery_list.json", this::deliveries);
        s.session("user/delete_delivery", req -> delete(req, "deliveries", ownDeliveries(req)));
        s.session("user/get_exhibitor_receive_list.json", this::notices);
        s.session("user/update_exhibitor_message_status.json", req -> markRead(req, "exhibitorNotices"));
    }

    private JsonObject messages(Req req, String kind, String listName) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : own(req, "messages")) {
            if (kind.equals(m.get("kind").getAsString())) {
                rows.add(m);
            }
        }
        JsonObject data = new JsonObject();
        data.add(listName, Json.page(rows, req));
        return Json.ok(data);
    }

    /** Sets readStatus 1 on the user's rows named in idList. */
    private JsonObject markRead(Req req, String table) {
        Set<Long> ids = ids(req);
        for (JsonObject row : own(req, table)) {
            if (ids.contains(row.get("id").getAsLong())) {
                row.addProperty("readStatus", 1);
            }
        }
        return Json.ok("修改成功", null);
    }

    /** Removes the rows named in idList, among those the user may delete. */
    private JsonObject delete(Req req, String table, List<JsonObject> mine) {
        Set<Long> ids = ids(req);
        JsonArray all = s.db.root.getAsJsonArray(table);
        for (JsonObject row : mine) {
            if (ids.contains(row.get("id").getAsLong())) {
                all.remove(row);
            }
        }
        return Json.ok("删除成功", null);
    }

    /** An inquiry from the user to a merchant: it lands in the delivery list of that merchant's users. */
    private JsonObject deliver(Req req) {
        if (!req.has("merchantId") || s.db.find("merchants", "id", req.num("merchantId", 0)) == null) {
            return Json.fail(400, "商家不存在");
        }
        if (!req.has("name") || !req.has("phone") || !req.has("demand")) {
            return Json.fail(400, "请填写完整信息");
        }
        JsonObject d = new JsonObject();
        d.addProperty("merchantId", req.num("merchantId", 0));
        d.add("userId", req.user.get("userId"));
        for (String f : new String[]{"name", "phone", "company", "demand"}) {
            d.addProperty(f, req.has(f) ? req.str(f) : "");
        }
        d.add("email", req.user.get("merchantEmail"));
        d.addProperty("wechart", "");
        d.addProperty("address", "");
        d.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        s.db.insert("deliveries", "id", d);
        return Json.ok("投递成功", null);
    }

    /** The inquiries sent to the user's company, with the sender's name and head image. */
    private JsonObject deliveries(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.page(ownDeliveries(req), req)) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            JsonObject sender = s.db.find("users", "userId", d.get("userId"));
            d.addProperty("userName", sender == null ? "" : sender.get("userName").getAsString());
            d.addProperty("coverImage", sender == null ? "" : sender.get("headImages").getAsString());
            out.add(d);
        }
        return Json.ok(out);
    }

    /** The user's exhibitor-update notices, with the exhibition and the exhibitor's company. */
    private JsonObject notices(Req req) throws ParseException {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.page(own(req, "exhibitorNotices"), req)) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            JsonObject exhibition = s.db.find("exhibitions", "id", n.get("exhibitionId"));
            JsonObject merchant = s.db.find("merchants", "id", n.get("merchantId"));
            n.add("exhibitionName", exhibition.get("name"));
            n.add("price", exhibition.get("price"));
            n.add("merchantName", merchant.get("name"));
            n.add("coverImage", merchant.get("coverImages"));
            n.addProperty("created", Json.millis(n.get("created").getAsString()));
            out.add(n);
        }
        JsonObject data = new JsonObject();
        data.add("resultList", out);
        return Json.ok(data);
    }

    /** The table's rows of the logged-in user, newest first. */
    private List<JsonObject> own(Req req, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : s.db.rows(table)) {
            if (row.get("userId").equals(req.user.get("userId"))) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    /** The inquiries to the user's company (none without a company), newest first. */
    private List<JsonObject> ownDeliveries(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        long merchantId = req.user.get("merchantId").getAsLong();
        for (JsonObject d : s.db.rows("deliveries")) {
            if (merchantId != 0 && d.get("merchantId").getAsLong() == merchantId) {
                rows.add(d);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    private static Set<Long> ids(Req req) {
        Set<Long> ids = new HashSet<>();
        JsonElement list = req.params.get("idList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) {
                ids.add(id.getAsLong());
            }
        }
        return ids;
    }
}
