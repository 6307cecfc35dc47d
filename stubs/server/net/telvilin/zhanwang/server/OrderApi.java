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
 * Orders and their payment (API.md 4.14): order/create.json adds an unpaid order (payStatus 1);
 * order/page_list.json lists the user's orders of one pay status, newest first, and
 * order/batchremove.json deletes those of them named; order/wxPayApp.json pays it fully with score (会展币, ten to one unit of price) when the request
 * offers and the user holds that much, else answers a WeChat prepay that nothing here confirms.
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

    /** goodsId (or id), type, count; the goods of type 1 is an exhibition's catalogue. */
    private JsonObject create(Req req) {
        long goodsId = req.num("goodsId", req.num("id", 0));
        int type = (int) req.num("type", 0);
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
        JsonObject order = new JsonObject();
        order.add("userId", req.user.get("userId"));
        order.addProperty("type", type);
        order.addProperty("goodsId", goodsId);
        order.addProperty("count", req.num("count", 1));
        order.add("price", exhibition.get("price"));
        order.add("name", exhibition.get("name"));
        order.add("url", exhibition.get("imageUrl"));
        order.addProperty("payStatus", 1);
        order.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        int id = s.db.insert("orders", "id", order);
        order.addProperty("orderNum", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        return Json.ok("下单成功", order);
    }

    /** {"orderNum":n,"score":s}: payType 1 = paid with score, 2 = a WeChat prepay (unpaid). */
    private JsonObject wxPay(Req req) throws NoSuchAlgorithmException {
        JsonObject order = s.db.find("orders", "orderNum", req.str("orderNum"));
        if (order == null || !order.get("userId").equals(req.user.get("userId"))) {
            return Json.fail(400, "订单不存在");
        }
        if (order.get("payStatus").getAsInt() == 2) {
            return Json.fail(400, "订单已支付");
        }
        long needed = Math.round(order.get("price").getAsDouble() * 10);
        long held = req.user.get("score").getAsLong();
        JsonObject d = new JsonObject();
        if (req.num("score", 0) >= needed && held >= needed) {
            req.user.addProperty("score", held - needed);
            order.addProperty("payStatus", 2);
            order.addProperty("payType", 1);
            d.addProperty("payType", 1);
            return Json.ok("支付成功", d);
        }
        String nonce = Long.toHexString(s.random.nextLong());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        d.addProperty("appid", "wx0000000000000000");
        d.addProperty("partnerid", "1900000000");
        d.addProperty("prepayid", "wx" + order.get("orderNum").getAsString());
        d.addProperty("package", "Sign=WXPay");
        d.addProperty("noncestr", nonce);
        d.addProperty("timestamp", timestamp);
        d.addProperty("sign", String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((d.get("prepayid").getAsString() + nonce + timestamp).getBytes(StandardCharsets.UTF_8)))));
        d.addProperty("payType", 2);
        return Json.ok(d);
    }
}
