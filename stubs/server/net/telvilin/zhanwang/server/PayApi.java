package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Membership, score (会展币) and the Alipay channel. The membership packages
 * ("members": the role each grants, the role it is bought from, level 1 VIP / 2 SVIP, the months a
 * count buys), their privileges ("permissions", one group per role), the member-centre cards
 * ("memberCards"), the score packages ("scorePackages") and each user's score records
 * ("scoreRecords") are tables; the membership a user holds is his memberName and invalidTime.
 * Orders: a new membership (type 2, via order/create.json), a renewal of the one held (3), an
 * upgrade of a VIP to the SVIP of its kind (4, priced at the difference for the years left), a
 * score top-up (5). None is paid here except by score (see {@link OrderApi#pay}); a completed
 * membership order sets the user's role, membership and expiry.
 */
class PayApi {

    static final int MEMBER = 2;
    static final int RENEW = 3;
    static final int UPGRADE = 4;
    static final int TOP_UP = 5;

    private final ApiServer s;

    PayApi(ApiServer s) {
        this.s = s;
        s.session("member/get_member.json", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : s.db.rows("members")) {
                list.add(pick(m, "id", "name", "description", "newPrice"));
            }
            return Json.ok(list);
        });
        s.session("member/details_list.json", this::memberCentre);
        s.session("identity/get_exclusive_permission.json", this::exclusivePermission);
        s.session("identity/get_permission.json", this::permission);
        s.session("order/getdifference.json", this::difference);
        s.session("order/create_renewal.json", this::renewal);
        s.session("pc/order/create_renewal.json", this::topUp);
        s.session("order/alipayApp.json", req -> OrderApi.pay(s, req, (order, due) -> {
            JsonObject d = new JsonObject();
            d.addProperty("orderString", alipayOrder(order, due));
            return d;
        }));
        s.session("apple_price_list.json", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : s.db.rows("scorePackages")) {
                if (p.get("type").getAsLong() == req.num("type", 1)) {
                    list.add(pick(p, "score", "price"));
                }
            }
            return Json.ok(list);
        });
        s.session("user/zwintegralrecord/selectbyuserid.json", this::records);
        s.session("pc/zwexchangelog/apply.json", this::exchange);
    }

    /** A new membership (type 2): for a user of the role the package is bought from who holds none yet. */
    static JsonObject memberOrder(ApiServer s, Req req, int type, long goodsId) {
        JsonObject member = s.db.find("members", "id", goodsId);
        int role = req.user.get("roleId").getAsInt();
        if (member == null) {
            return Json.fail(400, "会员套餐不存在");
        }
        if (role != member.get("baseRoleId").getAsInt()) {
            return Json.fail(400, role == 1 ? "请先进行企业认证" : kindOf(role) == kindOf(member.get("roleId").getAsInt())
                    ? "您已开通会员，请续费或升级" : "该会员不适用于您的身份");
        }
        if (!req.user.get("memberName").getAsString().isEmpty()) {
            return Json.fail(400, "您已开通会员，请续费或升级");
        }
        long count = Math.max(1, req.num("count", 1));
        return Json.ok("下单成功", OrderApi.insert(s, req.user, type, goodsId, count, member.get("newPrice").getAsDouble(),
                member.get("name").getAsString(), member.get("url").getAsString()));
    }

    /** memeberId, type 3 (renew the membership held, per period) or 4 (upgrade VIP to SVIP: the difference), count. */
    private JsonObject renewal(Req req) throws ParseException {
        JsonObject member = s.db.find("members", "id", req.num("memeberId", 0));
        int type = (int) req.num("type", 0);
        if (member == null || (type != RENEW && type != UPGRADE)) {
            return Json.fail(400, "会员套餐不存在");
        }
        if (type == RENEW) {
            if (!member.get("name").equals(req.user.get("memberName"))) {
                return Json.fail(400, "您还未开通该会员");
            }
            return Json.ok("下单成功", OrderApi.insert(s, req.user, type, member.get("id").getAsLong(), Math.max(1, req.num("count", 1)),
                    member.get("newPrice").getAsDouble(), member.get("name").getAsString(), member.get("url").getAsString()));
        }
        Long difference = difference(req.user, member);
        if (difference == null) {
            return Json.fail(400, "仅VIP会员可升级为SVIP会员");
        }
        return Json.ok("下单成功", OrderApi.insert(s, req.user, type, member.get("id").getAsLong(), 1, difference,
                member.get("name").getAsString(), member.get("url").getAsString()));
    }

    /** {"memberId": an SVIP package}: what a VIP of its kind pays to upgrade, as text. */
    private JsonObject difference(Req req) throws ParseException {
        JsonObject member = s.db.find("members", "id", req.num("memberId", 0));
        Long difference = member == null ? null : difference(req.user, member);
        if (difference == null) {
            return Json.fail(400, "仅VIP会员可升级为SVIP会员");
        }
        JsonObject o = Json.ok(null);
        o.addProperty("data", String.valueOf(difference));
        return o;
    }

    /**
     * The upgrade price of the user's VIP to this SVIP: the yearly price difference times the years
     * left of the membership (a started year counts whole, at least one); null when the package is
     * no SVIP or the user holds no VIP of its kind.
     */
    private Long difference(JsonObject user, JsonObject svip) throws ParseException {
        if (svip.get("level").getAsInt() != 2) {
            return null;
        }
        for (JsonObject vip : s.db.rows("members")) {
            if (vip.get("level").getAsInt() == 1 && vip.get("baseRoleId").equals(svip.get("baseRoleId"))
                    && vip.get("name").equals(user.get("memberName"))) {
                long days = (day(user.get("invalidTime").getAsString()).getTime() - day(null).getTime()) / 86400000L;
                long years = Math.max(1, (days + 364) / 365);
                return Math.round(svip.get("newPrice").getAsDouble() - vip.get("newPrice").getAsDouble()) * years;
            }
        }
        return null;
    }

    /** A completed order's effect: a membership sets the role it grants and runs count periods on. */
    static void complete(Db db, JsonObject user, JsonObject order) throws ParseException {
        int type = order.get("type").getAsInt();
        if (type != MEMBER && type != RENEW && type != UPGRADE) {
            return;
        }
        JsonObject member = db.find("members", "id", order.get("goodsId"));
        user.add("roleId", member.get("roleId"));
        user.add("memberName", member.get("name"));
        if (type != UPGRADE) {
            Calendar until = Calendar.getInstance();
            Date held = day(user.get("invalidTime").getAsString());
            until.setTime(held.after(day(null)) ? held : day(null));
            until.add(Calendar.MONTH, order.get("count").getAsInt() * member.get("months").getAsInt());
            user.addProperty("invalidTime", new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()));
        }
    }

    /** A top-up of score (memeberId 0, type 5, count = its price in yuan): the package of that price. */
    private JsonObject topUp(Req req) {
        if (req.num("type", 0) != TOP_UP) {
            return Json.fail(400, "不支持的订单类型");
        }
        for (JsonObject p : s.db.rows("scorePackages")) {
            if (p.get("type").getAsInt() == 1 && p.get("price").getAsDouble() == req.num("count", 0)) {
                JsonObject order = OrderApi.insert(s, req.user, TOP_UP, p.get("id").getAsLong(), 1,
                        p.get("price").getAsDouble(), p.get("score").getAsString() + "会展币", "");
                return Json.ok("下单成功", pick(order, "orderNum"));
            }
        }
        return Json.fail(400, "充值套餐不存在");
    }

    /** The user's score records, newest first, a page at a time (PageQuery pageNo, pageSize). */
    private JsonObject records(Req req) throws ParseException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : s.db.rows("scoreRecords")) {
            if (r.get("userId").equals(req.user.get("userId"))) {
                rows.add(0, r);
            }
        }
        JsonArray list = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (com.google.gson.JsonElement e : Json.page(rows, req)) {
            JsonObject r = pick(e.getAsJsonObject(), "describe", "integralCount", "remaining");
            r.addProperty("createtime", String.valueOf(format.parse(e.getAsJsonObject().get("created").getAsString()).getTime()));
            list.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Json.ok(d);
    }

    /**
     * Exchanging score for money (applyType 1 Alipay account, 2 bank card; ten 会展币 a yuan): more
     * than 200 and no more than held; the score leaves the balance and the application waits for
     * review (status 1).
     */
    private JsonObject exchange(Req req) {
        long count = req.num("count", 0);
        long type = req.num("applyType", 0);
        if (count <= 200) {
            return Json.fail(400, "兑换会展币须大于200");
        }
        if (count > req.user.get("score").getAsLong()) {
            return Json.fail(400, "会展币不足");
        }
        if (!req.has("accountHolder") || !req.has("cardNumber") || (type == 2 && !req.has("depositBank")) || (type != 1 && type != 2)) {
            return Json.fail(400, "请填写完整的收款信息");
        }
        JsonObject apply = pick(req.params, "applyType", "accountHolder", "cardNumber", "depositBank", "count");
        apply.add("userId", req.user.get("userId"));
        apply.addProperty("amount", count / 10.0);
        apply.addProperty("status", 1);
        apply.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        s.db.insert("exchanges", "id", apply);
        record(s.db, req.user, type == 1 ? "会展币兑换（支付宝）" : "会展币兑换（银行卡）", -count);
        return Json.ok("申请已提交，请等待审核", null);
    }

    /** Changes the user's score by the amount and notes it in the score records. */
    static void record(Db db, JsonObject user, String describe, long amount) {
        long remaining = user.get("score").getAsLong() + amount;
        user.addProperty("score", remaining);
        JsonObject r = new JsonObject();
        r.add("userId", user.get("userId"));
        r.addProperty("describe", describe);
        r.addProperty("integralCount", amount);
        r.addProperty("remaining", remaining);
        r.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        db.insert("scoreRecords", "id", r);
    }

    /** ?roleId: that role's privilege group {type, permission[]}. */
    private JsonObject exclusivePermission(Req req) {
        JsonObject group = s.db.find("permissions", "roleId", req.num("roleId", 0));
        return group == null ? Json.fail(400, "暂无权益") : Json.ok(pick(group, "type", "permission"));
    }

    /** ?roleId (2 exhibitor, 5 service provider): the privilege groups of the memberships bought from it. */
    private JsonObject permission(Req req) {
        JsonArray groups = new JsonArray();
        for (JsonObject m : s.db.rows("members")) {
            JsonObject group = s.db.find("permissions", "roleId", m.get("roleId"));
            if (m.get("baseRoleId").getAsLong() == req.num("roleId", 0) && group != null) {
                groups.add(pick(group, "type", "permission"));
            }
        }
        return Json.ok(groups);
    }

    /** The member centre: the cards on offer; the pay button shows when the user may buy one of them. */
    private JsonObject memberCentre(Req req) {
        JsonObject d = new JsonObject();
        boolean buyable = false;
        JsonArray cards = new JsonArray();
        for (JsonObject c : s.db.rows("memberCards")) {
            JsonObject member = s.db.find("members", "id", c.getAsJsonObject("base").getAsJsonArray("vipVoList")
                    .get(0).getAsJsonObject().get("id"));
            buyable |= member.get("baseRoleId").equals(req.user.get("roleId")) && req.user.get("memberName").getAsString().isEmpty();
            cards.add(c.deepCopy());
        }
        d.add("userName", req.user.get("userName"));
        d.addProperty("payButton", buyable);
        d.add("voList", cards);
        return Json.ok(d);
    }

    /** An app-payment order string in Alipay's form (signed with a local key; nothing confirms it). */
    private static String alipayOrder(JsonObject order, String due) throws Exception {
        JsonObject biz = new JsonObject();
        biz.add("out_trade_no", order.get("orderNum"));
        biz.addProperty("total_amount", due);
        biz.add("subject", order.get("name"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String content = "app_id=2021000000000000&biz_content=" + Json.GSON.toJson(biz) + "&charset=utf-8"
                + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "&version=1.0";
        StringBuilder encoded = new StringBuilder();
        for (String pair : content.split("&")) {
            int eq = pair.indexOf('=');
            encoded.append(pair, 0, eq + 1).append(URLEncoder.encode(pair.substring(eq + 1), "UTF-8")).append('&');
        }
        return encoded + "sign=" + URLEncoder.encode(OrderApi.sign(content), "UTF-8");
    }

    /** The kind of a role: 1 exhibitor (2-4), 2 service provider (5-7), 3 design company (8-10), 0 none. */
    private static int kindOf(int role) {
        return role < 2 ? 0 : (role + 1) / 3;
    }

    /** A "yyyy-MM-dd" day (today for null or "", so that an empty expiry has passed). */
    private static Date day(String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.parse(text == null || text.isEmpty() ? format.format(new Date()) : text);
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) {
                o.add(f, row.get(f));
            }
        }
        return o;
    }
}
