package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Orders and their payment: order/create.json adds an unpaid order (payStatus 1) for
 * a catalogue (type 1) or a membership (type 2, priced by {@link PayApi}); order/page_list.json
 * lists the user's orders of one pay status, newest first, and order/batchremove.json deletes those
 * of them named; order/wxPayApp.json pays an order fully with score (会展币, ten to one unit of
 * price) when the request offers and the user holds that much, else answers a WeChat prepay for
 * what the score leaves, which nothing here confirms.
 */
class OrderApi {

    /** Order type 1: a catalogue (goodsId = exhibitionId). */
    static final int CATALOGUE = 1;

    private final ApiServer s;

    OrderApi(ApiServer s) {
        this.s = s;
        s.session("order/create.json", this::create);
        s.session("order/wxPayApp.json", this::wxPay);
        s.session("order/page_list.json", this::list);
        s.session("order/batchremove.json", this::remove);
    }

    /** form payStatus (1 unpaid, 2 paid), pageNo, pageSize: {result: [order]}. */
    private JsonObject list(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.db.rows("orders")) {
            if (o.get("userId").equals(req.user.get("userId")) && o.get("payStatus").getAsLong() == req.num("payStatus", 0)) {
                rows.add(o);
            }
        }
        Collections.reverse(rows);
        JsonObject d = new JsonObject();
        d.add("result", Json.page(rows, req));
        return Json.ok(d);
    }

    /** DeleteOrderRequest {idList}: deletes just those of the user's orders. */
    private JsonObject remove(Req req) {
        Set<Long> ids = new HashSet<>();
        JsonElement list = req.params.get("idList");
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(id -> ids.add(id.getAsLong()));
        }
        if (ids.isEmpty()) {
            return Json.fail(400, "请选择要删除的订单");
        }
        JsonArray table = s.db.root.getAsJsonArray("orders");
        for (JsonObject o : s.db.rows("orders")) {
            if (o.get("userId").equals(req.user.get("userId")) && ids.contains(o.get("id").getAsLong())) {
                table.remove(o);
            }
        }
        return Json.ok("删除成功", null);
    }

    /** Whether the user holds a paid order of that type for that goods. */
    static boolean paid(Db db, JsonObject user, int type, long goodsId) {
        for (JsonObject o : db.rows("orders")) {
            if (o.get("userId").equals(user.get("userId")) && o.get("type").getAsInt() == type
                    && o.get("goodsId").getAsLong() == goodsId && o.get("payStatus").getAsInt() == 2) {
                return true;
            }
        }
        return false;
    }

    /** goodsId (or id), type, count; the goods of type 1 is an exhibition's catalogue, of type 2 a membership. */
    private JsonObject create(Req req) {
        long goodsId = req.num("goodsId", req.num("id", 0));
        int type = (int) req.num("type", 0);
        if (type == PayApi.MEMBER) {
            return PayApi.memberOrder(s, req, type, goodsId);
        }
        if (type != CATALOGUE) {
            return Json.fail(400, "不支持的订单类型");
        }
        JsonObject exhibition = s.db.find("exhibitions", "id", goodsId);
        if (exhibition == null) {
            return Json.fail(400, "商品不存在");
        }
        if (paid(s.db, req.user, type, goodsId)) {
            return Json.fail(400, "您已购买该展会会刊");
        }
        return Json.ok("下单成功", insert(s, req.user, type, goodsId, req.num("count", 1), exhibition.get("price").getAsDouble(),
                exhibition.get("name").getAsString(), exhibition.get("imageUrl").getAsString()));
    }

    /** Adds an unpaid order of the user and returns it with its order number. */
    static JsonObject insert(ApiServer s, JsonObject user, int type, long goodsId, long count, double price, String name, String url) {
        JsonObject order = new JsonObject();
        order.add("userId", user.get("userId"));
        order.addProperty("type", type);
        order.addProperty("goodsId", goodsId);
        order.addProperty("count", count);
        order.addProperty("price", price);
        order.addProperty("name", name);
        order.addProperty("url", url);
        order.addProperty("payStatus", 1);
        order.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        int id = s.db.insert("orders", "id", order);
        order.addProperty("orderNum", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        return order;
    }

    /** {"orderNum":n,"score":s}: payType 1 = paid with score, 2 = a WeChat prepay (unpaid). */
    private JsonObject wxPay(Req req) throws Exception {
        return pay(s, req, (order, due) -> {
            String nonce = Long.toHexString(s.random.nextLong());
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            JsonObject d = new JsonObject();
            d.addProperty("appid", "wx0000000000000000");
            d.addProperty("partnerid", "1900000000");
            d.addProperty("prepayid", "wx" + order.get("orderNum").getAsString());
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("noncestr", nonce);
            d.addProperty("timestamp", timestamp);
            d.addProperty("sign", sign(d.get("prepayid").getAsString() + due + nonce + timestamp));
            return d;
        });
    }

    /** What a payment channel answers for the amount due (yuan) on an order it must collect. */
    interface Prepay {
        JsonObject data(JsonObject order, String due) throws Exception;
    }

    /**
     * Pays an order of the user ({"orderNum":n,"score":s}, s in 会展币): a score that covers the whole
     * order (price × count × 10) and that the user holds completes it here, payType 1; otherwise the
     * channel's prepay data is answered for what the score leaves, payType 2, and the order stays
     * unpaid. A partial deduction goes in steps of 100 会展币 (10 yuan); a score the user does not
     * hold deducts nothing; a top-up (type 5) takes no score.
     */
    static JsonObject pay(ApiServer s, Req req, Prepay channel) throws Exception {
        JsonObject order = s.db.find("orders", "orderNum", req.str("orderNum"));
        if (order == null || !order.get("userId").equals(req.user.get("userId"))) {
            return Json.fail(400, "订单不存在");
        }
        if (order.get("payStatus").getAsInt() == 2) {
            return Json.fail(400, "订单已支付");
        }
        long total = Math.round(order.get("price").getAsDouble() * order.get("count").getAsLong() * 100);
        long needed = total / 10;
        long offered = req.num("score", 0);
        long held = req.user.get("score").getAsLong();
        if (offered > 0 && order.get("type").getAsInt() == PayApi.TOP_UP) {
            return Json.fail(400, "充值订单不能使用会展币抵扣");
        }
        long score = offered <= held ? Math.min(Math.max(offered, 0), needed) : 0;
        if (score < needed && score % 100 != 0) {
            return Json.fail(400, "会展币按100个（10元）一档抵扣");
        }
        JsonObject d;
        if (score > 0 && score == needed) {
            PayApi.record(s.db, req.user, "支付订单：" + order.get("name").getAsString(), -score);
            order.addProperty("payStatus", 2);
            order.addProperty("payType", 1);
            PayApi.complete(s.db, req.user, order);
            d = new JsonObject();
            d.addProperty("payType", 1);
            return Json.ok("支付成功", d);
        }
        order.addProperty("score", score);
        order.addProperty("payPrice", (total - score * 10) / 100.0);
        d = channel.data(order, String.format("%.2f", (total - score * 10) / 100.0));
        d.addProperty("payType", 2);
        return Json.ok(d);
    }

    static String sign(String text) throws NoSuchAlgorithmException {
        return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
    }
}
