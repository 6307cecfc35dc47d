package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The personal centre: the catalogues the user bought (a paid order of type
 * 1), the exhibitions the user's company exhibits at, and the company's own exhibitor pages there:
 * images, nature and requirement, products ("exhibitorProducts"), contact cards ("exhibitorCards"),
 * and the users who viewed the page ("exhibitorViews"), who can be sent an update notice
 * ("exhibitorNotices"). Only a user of the exhibitor's merchant may change its page.
 */
class PersonalApi {

    private static final String NOT_MINE = "无权操作该展商";

    private final ApiServer s;

    PersonalApi(ApiServer s) {
        this.s = s;
        s.session("user/proceedings/page_lists.json", this::proceedings);
        s.session("exhibitor/insert_update.json", this::updateExhibitor);
        s.session("exhibitor/product/inset_update.json", this::saveProduct);
        s.session("exhibitor/product/deletes.json", this::deleteProduct);
        s.session("exhibitor/card/batch_updates.json", this::saveCard);
        s.session("exhibitor/card/delete.json", this::deleteCard);
        s.session("user/get_exhibitor_view_list.json", this::viewers);
        s.session("exhibitor/send_message_to_view_user.json", this::remindViewers);
    }

    /** PageRequestBean: the bought catalogues, with the catalogue list's filters. */
    private JsonObject proceedings(Req req) throws ParseException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : s.db.rows("exhibitions")) {
            if (OrderApi.paid(s.db, req.user, OrderApi.CATALOGUE, e.get("id").getAsLong()) && ExhibitionApi.filtered(req, e)) {
                rows.add(e);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.page(rows, req)) {
            out.add(ExhibitionApi.view(s, e.getAsJsonObject(), req.user));
        }
        return Json.ok(out);
    }

    /** The exhibitor with that id, when it belongs to the user's company; else null. */
    static JsonObject mine(Db db, Req req, long exhibitorId) {
        JsonObject x = db.find("exhibitors", "exhibitorId", exhibitorId);
        long merchantId = req.user.get("merchantId").getAsLong();
        return x != null && merchantId != 0 && x.get("merchantId").getAsLong() == merchantId ? x : null;
    }

    /**
     * Applies an image list sent as [{id, url}] to the image keys, whose ids are their positions
     * from 1 (as the detail calls hand them out): an id with an empty url drops that image, an
     * empty id adds the url, an id with a url keeps it.
     */
    private static JsonArray images(JsonArray keys, JsonElement changes) {
        Set<Integer> dropped = new HashSet<>();
        JsonArray added = new JsonArray();
        if (changes != null && changes.isJsonArray()) {
            for (JsonElement c : changes.getAsJsonArray()) {
                String id = Json.text(c.getAsJsonObject(), "id");
                String url = Json.text(c.getAsJsonObject(), "url");
                if (!id.isEmpty() && url.isEmpty()) {
                    dropped.add(Integer.parseInt(id));
                } else if (id.isEmpty() && !url.isEmpty()) {
                    added.add(url);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < keys.size(); i++) {
            if (!dropped.contains(i + 1)) {
                out.add(keys.get(i));
            }
        }
        out.addAll(added);
        return out;
    }

    /** ReleaseRequest: the exhibitor's images, nature (1 standard, 2 special) and requirement. */
    private JsonObject updateExhibitor(Req req) {
        JsonObject x = mine(s.db, req, req.num("exhibitorId", 0));
        if (x == null) {
            return Json.fail(403, NOT_MINE);
        }
        x.add("images", images(x.getAsJsonArray("images"), req.params.get("exhibitorImages")));
        if (req.has("nature")) {
            x.addProperty("nature", req.str("nature"));
        }
        if (req.str("requirement") != null) {
            x.addProperty("requirement", req.str("requirement"));
        }
        return Json.ok("保存成功", null);
    }

    /** ProductRequest: an empty productId adds a product to the exhibitor, else changes that one. */
    private JsonObject saveProduct(Req req) {
        JsonObject product = new JsonObject();
        if (req.has("productId")) {
            product = s.db.find("exhibitorProducts", "productId", req.num("productId", 0));
            if (product == null) {
                return Json.fail(400, "产品不存在");
            }
        }
        JsonObject x = mine(s.db, req, product.has("exhibitorId") ? product.get("exhibitorId").getAsLong() : req.num("exhibitorId", 0));
        if (x == null) {
            return Json.fail(403, NOT_MINE);
        }
        JsonArray keys = images(product.has("images") ? product.getAsJsonArray("images") : new JsonArray(),
                req.params.get("productImages"));
        product.addProperty("name", req.str("imagesName"));
        product.addProperty("imagesIntroduce", req.str("imagesIntroduce"));
        product.add("images", keys);
        product.addProperty("url", keys.size() > 0 ? keys.get(0).getAsString() : "");
        if (!req.has("productId")) {
            product.add("exhibitorId", x.get("exhibitorId"));
            product.addProperty("type", 1);
            product.addProperty("status", 2);
            s.db.insert("exhibitorProducts", "productId", product);
            return Json.ok("添加成功", null);
        }
        return Json.ok("修改成功", null);
    }

    /** ?productId: deletes one product of the user's exhibitor. */
    private JsonObject deleteProduct(Req req) {
        JsonObject product = s.db.find("exhibitorProducts", "productId", req.num("productId", 0));
        if (product == null) {
            return Json.fail(400, "产品不存在");
        }
        if (mine(s.db, req, product.get("exhibitorId").getAsLong()) == null) {
            return Json.fail(403, NOT_MINE);
        }
        s.db.root.getAsJsonArray("exhibitorProducts").remove(product);
        return Json.ok("删除成功", null);
    }

    /** BatchRequest: exhibitionId names the exhibitor; an empty cardId adds a card, else changes it. */
    private JsonObject saveCard(Req req) {
        JsonObject card = new JsonObject();
        if (req.has("cardId")) {
            card = s.db.find("exhibitorCards", "id", req.num("cardId", 0));
            if (card == null) {
                return Json.fail(400, "联系人不存在");
            }
        }
        JsonObject x = mine(s.db, req, card.has("exhibitorId") ? card.get("exhibitorId").getAsLong() : req.num("exhibitionId", 0));
        if (x == null) {
            return Json.fail(403, NOT_MINE);
        }
        for (String f : new String[]{"contacts", "post", "phone", "telephone", "mail", "qq"}) {
            card.addProperty(f, req.has(f) ? req.str(f) : "");
        }
        if (!req.has("cardId")) {
            card.add("exhibitorId", x.get("exhibitorId"));
            card.addProperty("status", 2);
            s.db.insert("exhibitorCards", "id", card);
            return Json.ok("添加成功", null);
        }
        return Json.ok("修改成功", null);
    }

    /** form cardId: deletes one contact card of the user's exhibitor. */
    private JsonObject deleteCard(Req req) {
        JsonObject card = s.db.find("exhibitorCards", "id", req.num("cardId", 0));
        if (card == null) {
            return Json.fail(400, "联系人不存在");
        }
        if (mine(s.db, req, card.get("exhibitorId").getAsLong()) == null) {
            return Json.fail(403, NOT_MINE);
        }
        s.db.root.getAsJsonArray("exhibitorCards").remove(card);
        return Json.ok("删除成功", null);
    }

    /** The user's company's exhibitor at the exhibition (the viewer calls name it by exhibition). */
    private JsonObject exhibitorAt(Req req, long exhibitionId) {
        for (JsonObject x : s.db.rows("exhibitors")) {
            if (x.get("exhibitionId").getAsLong() == exhibitionId && mine(s.db, req, x.get("exhibitorId").getAsLong()) != null) {
                return x;
            }
        }
        return null;
    }

    /** The views of the exhibitor's page, last viewed first. */
    private List<JsonObject> views(JsonObject x) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : s.db.rows("exhibitorViews")) {
            if (v.get("exhibitorId").equals(x.get("exhibitorId"))) {
                rows.add(v);
            }
        }
        rows.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        return rows;
    }

    /** ShareListRequest {exhibitorId (the exhibition), pageNo, pageSize}: who viewed my page there. */
    private JsonObject viewers(Req req) throws ParseException {
        JsonObject x = exhibitorAt(req, req.num("exhibitorId", 0));
        if (x == null) {
            return Json.fail(400, "您未参加该展会");
        }
        JsonArray users = new JsonArray();
        for (JsonElement e : Json.page(views(x), req)) {
            JsonObject v = e.getAsJsonObject();
            JsonObject u = s.db.find("users", "userId", v.get("userId"));
            JsonObject o = new JsonObject();
            o.add("userId", u.get("userId"));
            o.add("username", u.get("userName"));
            o.add("headImage", u.get("headImages"));
            o.add("userPhone", u.get("phone"));
            o.addProperty("created", Json.millis(v.get("created").getAsString()));
            o.addProperty("viewNumber", v.get("viewNumber").getAsString());
            users.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("exhibitionId", x.get("exhibitionId"));
        d.add("exhibitionName", s.db.find("exhibitions", "id", x.get("exhibitionId")).get("name"));
        d.add("userList", users);
        return Json.ok(d);
    }

    /** SendMsgRequest {exhibitorId (the exhibition)}: an update notice to each viewer of my page. */
    private JsonObject remindViewers(Req req) {
        JsonObject x = exhibitorAt(req, req.num("exhibitorId", 0));
        if (x == null) {
            return Json.fail(400, "您未参加该展会");
        }
        for (JsonObject v : views(x)) {
            JsonObject n = new JsonObject();
            n.add("userId", v.get("userId"));
            for (String f : new String[]{"exhibitionId", "exhibitorId", "merchantId", "exposition"}) {
                n.add(f, x.get(f));
            }
            n.addProperty("created", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            n.addProperty("readStatus", 0);
            s.db.insert("exhibitorNotices", "id", n);
        }
        return Json.ok("发送成功", null);
    }
}
