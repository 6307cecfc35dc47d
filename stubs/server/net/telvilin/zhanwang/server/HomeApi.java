package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home tab: banners ("banners"), hot exhibitions, recommended merchants,
 * invitations ("invites") and the binding of a scanning user to an exhibitor ("merchantUsers").
 * Planned exhibitions and halls are in PlanApi and HallApi, the merchant search in MerchantApi.
 */
class HomeApi {

    private final ApiServer s;

    HomeApi(ApiServer s) {
        this.s = s;
        new HallApi(s, new PlanApi(s));
        s.session("exhibition_hot_list.json", this::hotList);
        s.session("merchant_hot_list.json", this::merchantHotList);
        s.session("invite/invite_list.json", this::inviteList);
        s.session("user/insert/recommend.json", this::acceptInvite);
        s.session("share/bind_merchant_user.json", this::bindMerchantUser);
    }

    /** The banner images and the four exhibitions with the most exhibitors. */
    private JsonObject hotList(Req req) throws ParseException {
        JsonArray banners = new JsonArray();
        for (JsonObject b : s.db.rows("banners")) {
            banners.add(b.get("image"));
        }
        List<JsonObject> rows = s.db.rows("exhibitions");
        rows.sort(Comparator.comparingInt((JsonObject e) -> e.get("merchantCount").getAsInt()).reversed());
        JsonArray hot = new JsonArray();
        for (JsonObject e : rows.subList(0, Math.min(4, rows.size()))) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "name", "imageUrl", "price", "city", "merchantCount"}) {
                o.add(f, e.get(f));
            }
            o.addProperty("startTime", Json.millis(e.get("startTime").getAsString()));
            o.addProperty("endTime", Json.millis(e.get("endTime").getAsString()));
            o.addProperty("collection", s.collections.has(req.user, "exhibition", e.get("id").getAsLong()));
            hot.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("string", banners);
        d.add("exhibitionVoList", hot);
        return Json.ok(d);
    }

    /**
     * Certified merchants, recommended ones first; the first recommended one is pinned apart as
     * recommendMerchant (its id set), the others come paged with id 0 and their merchantId.
     */
    private JsonObject merchantHotList(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject pinned = null;
        for (JsonObject m : s.db.rows("merchants")) {
            if (m.get("status").getAsInt() != 2) {
                continue;
            }
            if (pinned == null && m.get("recommend").getAsBoolean()) {
                pinned = m;
            } else {
                rows.add(m);
            }
        }
        rows.sort(Comparator.comparing((JsonObject m) -> !m.get("recommend").getAsBoolean()));
        JsonArray list = new JsonArray();
        for (JsonElement m : Json.page(rows, req)) {
            list.add(homeMerchant(m.getAsJsonObject(), req, 0));
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.add("recommendMerchant", pinned == null ? JsonNull.INSTANCE : homeMerchant(pinned, req, pinned.get("id").getAsInt()));
        return Json.ok(d);
    }

    private JsonObject homeMerchant(JsonObject m, Req req, int id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("merchantId", m.get("id"));
        for (String f : new String[]{"identityId", "name", "coverImages", "product", "requirement"}) {
            o.add(f, m.get(f));
        }
        o.add("imageUrl", m.get("coverImages"));
        o.addProperty("collection", s.collections.has(req.user, "merchant", m.get("id").getAsLong()));
        return o;
    }

    /** The user's inviter (parentInfo, null when none) and a page of the users the user invited. */
    private JsonObject inviteList(Req req) throws ParseException {
        JsonObject parent = null;
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject i : s.db.rows("invites")) {
            if (i.get("userId").equals(req.user.get("userId"))) {
                JsonObject p = s.db.find("users", "userId", i.get("parentId"));
                parent = new JsonObject();
                parent.add("name", p.get("userName"));
                parent.add("phone", p.get("phone"));
                parent.add("headImage", p.get("headImages"));
            } else if (i.get("parentId").equals(req.user.get("userId"))) {
                children.add(i);
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : Json.page(children, req)) {
            JsonObject i = e.getAsJsonObject();
            JsonObject u = s.db.find("users", "userId", i.get("userId"));
            JsonObject o = new JsonObject();
            o.add("userName", u.get("userName"));
            o.add("phone", u.get("phone"));
            o.add("headImage", u.get("headImages"));
            o.addProperty("recommendTime", Long.parseLong(Json.millis(i.get("recommendTime").getAsString())));
            result.add(o);
        }
        JsonObject childList = new JsonObject();
        childList.add("result", result);
        JsonObject d = new JsonObject();
        d.add("parentInfo", parent == null ? JsonNull.INSTANCE : parent);
        d.add("childList", childList);
        return Json.ok(d);
    }

    /** Makes the user with the phone in "recommend" the inviter of the user; one inviter each. */
    private JsonObject acceptInvite(Req req) {
        JsonObject parent = s.db.find("users", "phone", req.str("recommend"));
        if (parent == null) {
            return Json.fail(400, "邀请人不存在");
        }
        if (parent.get("userId").equals(req.user.get("userId"))) {
            return Json.fail(400, "不能接受自己的邀请");
        }
        if (s.db.find("invites", "userId", req.user.get("userId")) != null) {
            return Json.fail(400, "您已经接受过邀请");
        }
        JsonObject i = new JsonObject();
        i.add("userId", req.user.get("userId"));
        i.add("parentId", parent.get("userId"));
        i.addProperty("recommendTime", LocalDate.now().toString());
        s.db.root.getAsJsonArray("invites").add(i);
        return Json.ok("接受邀请成功", null);
    }

    /** Lets the exhibitor (merchant, exhibition) see the scanning user; kept once. */
    private JsonObject bindMerchantUser(Req req) {
        long merchantId = req.num("merchantId", 0);
        if (s.db.find("merchants", "id", merchantId) == null) {
            return Json.fail(404, "展商不存在");
        }
        for (JsonObject b : s.db.rows("merchantUsers")) {
            if (b.get("userId").equals(req.user.get("userId")) && b.get("merchantId").getAsLong() == merchantId
                    && b.get("exhibitionId").getAsLong() == req.num("exhibitionId", 0)) {
                return Json.ok("已绑定", null);
            }
        }
        JsonObject b = new JsonObject();
        b.add("userId", req.user.get("userId"));
        b.addProperty("exhibitionId", req.num("exhibitionId", 0));
        b.addProperty("merchantId", merchantId);
        s.db.root.getAsJsonArray("merchantUsers").add(b);
        return Json.ok("绑定成功", null);
    }
}
