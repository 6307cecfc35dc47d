package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The merchant and provider upload consoles: my company's cover card,
 * its dynamics (its "exhibitors" entries: booth description and images, whose ids are their
 * positions from 1; a deleted dynamic is hidden from the dynamics, the entry stays in the
 * catalogue), its products ("merchantProducts") and contact cards ("merchantCards"), my uploaded
 * spells, my provider record ("providers"), the company behind an upload, the industries sorted
 * by initial with my own added to them, and the exhibitions my company shares. Files sent with a
 * form go to the object store under keys that carry their names. Only a user of the company may
 * change what is its.
 */
class MerchantUploadApi {

    static final String NO_COMPANY = "请先完成企业认证";
    /** The most products a company shows and the most images a product holds. */
    static final int PRODUCTS = 9;
    /** The most images a dynamic (a booth) holds. */
    static final int IMAGES = 6;

    private final ApiServer s;
    private final AtomicInteger uploads = new AtomicInteger();

    MerchantUploadApi(ApiServer s) {
        this.s = s;
        s.session("user/upload/merchant/cover.json", this::cover);
        s.session("merchant/dynamic/insert.json", this::insertDynamic);
        s.session("merchant/dynamic/update.json", this::updateDynamic);
        s.session("merchant/dynamic/delete.json", this::deleteDynamic);
        s.session("merchant/dynamic/delete_images.json", this::deleteDynamicImage);
        s.session("merchant/product/list_details.json", this::products);
        s.session("merchant/product/update.json", this::updateProduct);
        s.session("merchant/product/delete.json", this::deleteProduct);
        s.session("merchant/product/delete_images.json", this::deleteProductImage);
        s.session("merchant/card/update.json", this::updateCard);
        s.session("merchant/card/delete.json", this::deleteCard);
        s.session("user/upload/spell/details.json", this::mySpells);
        s.session("spell/list/details.json", this::spell);
        s.session("spell/list/delete.json", this::deleteSpell);
        s.session("user/upload/service/cover.json", this::providerCover);
        s.session("service/provider/upload/details.json", this::provider);
        s.session("user/authentication/details.json", this::company);
        s.open("industry/sort.json", req -> Json.ok(sorted()));
        s.session("user/update/industry.json", this::addIndustries);
        s.session("invite/get_merchant_part_list.json", this::sharedExhibitions);
    }

    /** The user's certified company (a merchants row), or null. */
    private JsonObject mine(Req req) {
        if (req.user.get("merchantStatus").getAsInt() != 2) {
            return null;
        }
        return s.db.find("merchants", "id", req.user.get("merchantId").getAsLong());
    }

    /** Whether the row belongs to the user's company. */
    private static boolean ours(Req req, JsonObject row) {
        long merchantId = req.user.get("merchantId").getAsLong();
        return row != null && merchantId != 0 && row.get("merchantId").getAsLong() == merchantId;
    }

    /** MerchantCover: my company's card at the head of the console. */
    private JsonObject cover(Req req) {
        JsonObject m = mine(req);
        if (m == null) {
            return Json.fail(403, NO_COMPANY);
        }
        JsonObject d = new JsonObject();
        d.add("merchantId", m.get("id"));
        d.add("merchantName", m.get("name"));
        d.add("coverImages", m.get("coverImages"));
        d.add("profile", m.get("profile"));
        d.add("update", m.get("created"));
        return Json.ok(d);
    }

    /**
     * Stores the files of the part on the object store and appends their keys to the images, as
     * text keys or as {id, url} entries with the next free ids.
     */
    private void store(Req req, String part, String folder, JsonArray images, boolean withIds, int nextId) {
        for (Req.Part p : req.files) {
            if (part.equals(p.name)) {
                String key = "zwmds/" + folder + "/" + uploads.incrementAndGet() + "-" + p.fileName;
                s.oss.put(key, p.bytes, "image/png");
                if (withIds) {
                    JsonObject image = new JsonObject();
                    image.addProperty("id", nextId++);
                    image.addProperty("url", key);
                    images.add(image);
                } else {
                    images.add(key);
                }
            }
        }
    }

    /** {merchantId, exhibitionName, describe} + productFiles: a post on my entry at that exhibition. */
    private JsonObject insertDynamic(Req req) {
        if (req.num("merchantId", 0) != req.user.get("merchantId").getAsLong()) {
            return Json.fail(403, "无权发布该公司的动态");
        }
        String name = req.has("exhibitionName") ? req.str("exhibitionName").trim() : "";
        for (JsonObject x : s.db.rows("exhibitors")) {
            String exhibition = s.db.find("exhibitions", "id", x.get("exhibitionId")).get("name").getAsString();
            if (ours(req, x) && !name.isEmpty() && exhibition.contains(name)) {
                x.remove("hidden");
                x.addProperty("describe", req.has("describe") ? req.str("describe") : "");
                store(req, "productFiles", "exhibitor", x.getAsJsonArray("images"), false, 0);
                return Json.ok("发布成功", null);
            }
        }
        return Json.fail(400, "未找到该展会的参展信息");
    }

    /** {id: my entry, describe} + productFiles: the post's text and its new images. */
    private JsonObject updateDynamic(Req req) {
        JsonObject x = s.db.find("exhibitors", "exhibitorId", req.num("id", 0));
        if (!ours(req, x)) {
            return Json.fail(403, "无权修改该动态");
        }
        if (req.has("describe")) {
            x.addProperty("describe", req.str("describe"));
        }
        store(req, "productFiles", "exhibitor", x.getAsJsonArray("images"), false, 0);
        return Json.ok("修改成功", null);
    }

    private JsonObject deleteDynamic(Req req) {
        JsonObject x = s.db.find("exhibitors", "exhibitorId", req.num("id", 0));
        if (!ours(req, x)) {
            return Json.fail(403, "无权删除该动态");
        }
        x.addProperty("hidden", true);
        return Json.ok("删除成功", null);
    }

    /** {id, imagesId}: drops the image at that position (from 1) of my entry. */
    private JsonObject deleteDynamicImage(Req req) {
        JsonObject x = s.db.find("exhibitors", "exhibitorId", req.num("id", 0));
        if (!ours(req, x)) {
            return Json.fail(403, "无权删除该图片");
        }
        JsonArray images = x.getAsJsonArray("images");
        long position = req.num("imagesId", 0);
        if (position < 1 || position > images.size()) {
            return Json.fail(404, "图片不存在");
        }
        images.remove((int) position - 1);
        return Json.ok("删除成功", null);
    }

    /** MerchantProductList: the company's product slots and its products with their images. */
    private JsonObject products(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject p : s.db.rows("merchantProducts")) {
            if (p.get("merchantId").getAsLong() == req.num("merchantId", 0)) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"productId", "name", "imagesIntroduce"}) {
                    o.add(f, p.get(f));
                }
                o.addProperty("imagesCount", PRODUCTS);
                o.add("productImages", shown(p.getAsJsonArray("productImages")));
                list.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("productCount", PRODUCTS);
        d.add("productLists", list);
        return Json.ok(d);
    }

    /** {id, url} images as the consoles show them: type 1, already on the server. */
    static JsonArray shown(JsonArray images) {
        JsonArray out = new JsonArray();
        for (JsonElement e : images) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.addProperty("type", 1);
            out.add(i);
        }
        return out;
    }

    /**
     * {merchantId, productId, imagesName, imagesIntroduce} + productFiles: a product of my company
     * (a new one without productId) with its new images; the first image is its cover.
     */
    private JsonObject updateProduct(Req req) {
        JsonObject m = mine(req);
        if (m == null || m.get("id").getAsLong() != req.num("merchantId", 0)) {
            return Json.fail(403, NO_COMPANY);
        }
        JsonObject p = s.db.find("merchantProducts", "productId", req.num("productId", 0));
        if (req.num("productId", 0) != 0 && !ours(req, p)) {
            return Json.fail(400, "产品不存在");
        }
        if (p == null) {
            p = MerchantApi.newProduct(s.db, m);
        }
        if (req.has("imagesName")) {
            p.addProperty("name", req.str("imagesName"));
        }
        if (req.has("imagesIntroduce")) {
            p.addProperty("imagesIntroduce", req.str("imagesIntroduce"));
        }
        store(req, "productFiles", "mproduct", p.getAsJsonArray("productImages"), true,
                MerchantApi.nextImageId(s.db, "merchantProducts"));
        setCover(p);
        p.addProperty("updated", LocalDate.now().toString());
        return Json.ok("上传成功", null);
    }

    /** The product's cover is its first image, or "" with none. */
    static void setCover(JsonObject product) {
        JsonArray images = product.getAsJsonArray("productImages");
        product.add("url", images.size() > 0 ? images.get(0).getAsJsonObject().get("url") : new JsonPrimitive(""));
    }

    private JsonObject deleteProduct(Req req) {
        JsonObject p = s.db.find("merchantProducts", "productId", req.num("productId", 0));
        if (!ours(req, p)) {
            return Json.fail(403, "无权删除该产品");
        }
        s.db.root.getAsJsonArray("merchantProducts").remove(p);
        return Json.ok("删除成功", null);
    }

    private JsonObject deleteProductImage(Req req) {
        JsonObject p = s.db.find("merchantProducts", "productId", req.num("productId", 0));
        if (!ours(req, p)) {
            return Json.fail(403, "无权删除该图片");
        }
        JsonArray images = p.getAsJsonArray("productImages");
        for (JsonElement i : images) {
            if (i.getAsJsonObject().get("id").getAsLong() == req.num("imagesId", 0)) {
                images.remove(i);
                setCover(p);
                return Json.ok("删除成功", null);
            }
        }
        return Json.fail(404, "图片不存在");
    }

    /** MerchantCardUpdateRequest: one of my company's cards, or a new one without cardId. */
    private JsonObject updateCard(Req req) {
        JsonObject m = mine(req);
        JsonObject c = s.db.find("merchantCards", "id", req.num("cardId", 0));
        if (m == null || req.num("cardId", 0) != 0 && !ours(req, c)) {
            return Json.fail(403, "无权修改该名片");
        }
        if (c == null) {
            c = new JsonObject();
            c.add("merchantId", m.get("id"));
            c.add("merchantName", m.get("name"));
            s.db.insert("merchantCards", "id", c);
        }
        for (String f : new String[]{"contacts", "post", "phone", "telephone", "mail", "qq"}) {
            c.addProperty(f, req.has(f) ? req.str(f) : "");
        }
        return Json.ok("修改成功", null);
    }

    private JsonObject deleteCard(Req req) {
        JsonObject c = s.db.find("merchantCards", "id", req.num("cardId", 0));
        if (!ours(req, c)) {
            return Json.fail(403, "无权删除该名片");
        }
        s.db.root.getAsJsonArray("merchantCards").remove(c);
        return Json.ok("删除成功", null);
    }

    /**
     * The type of a spell as the upload screens number them (1 booth building, 2 venue visit, 3
     * insurance, 4 truck) from the list's types (1 wood, 2 truss, 3 aluminium profile: booth
     * building; 4 venue visit, 5 insurance, 6 truck).
     */
    static int uploadType(int listType) {
        return listType <= 3 ? 1 : listType - 2;
    }

    /** The list's type for an upload type; a booth building spell keeps its kind of booth. */
    static int listType(int uploadType, int current) {
        return uploadType == 1 ? (current <= 3 ? current : 1) : uploadType + 2;
    }

    /** My spells, newest first, as {result: [...]} with the numeric spellId. */
    private JsonObject mySpells(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject spell : s.db.rows("spells")) {
            if (spell.get("userId").equals(req.user.get("userId"))) {
                JsonObject o = spell.deepCopy();
                o.add("spellId", spell.get("id"));
                o.addProperty("type", String.valueOf(uploadType(spell.get("type").getAsInt())));
                rows.add(o);
            }
        }
        rows.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        JsonArray result = new JsonArray();
        rows.forEach(result::add);
        JsonObject d = new JsonObject();
        d.add("result", result);
        return Json.ok(d);
    }

    /** ?spellId: one spell, its type as the upload screens number them. */
    private JsonObject spell(Req req) {
        JsonObject spell = s.db.find("spells", "id", req.num("spellId", 0));
        if (spell == null) {
            return Json.fail(404, "拼单不存在");
        }
        JsonObject d = spell.deepCopy();
        d.addProperty("type", String.valueOf(uploadType(spell.get("type").getAsInt())));
        return Json.ok(d);
    }

    private JsonObject deleteSpell(Req req) {
        JsonObject spell = s.db.find("spells", "id", req.num("spellId", 0));
        if (spell == null || !spell.get("userId").equals(req.user.get("userId"))) {
            return Json.fail(404, "拼单不存在");
        }
        s.db.root.getAsJsonArray("spells").remove(spell);
        return Json.ok("删除成功", null);
    }

    /** My company's provider record, or null. */
    private JsonObject myProvider(Req req) {
        JsonObject m = mine(req);
        return m == null ? null : s.db.find("providers", "merchantId", m.get("id"));
    }

    /** UploadService: the card of my provider record. */
    private JsonObject providerCover(Req req) {
        JsonObject p = myProvider(req);
        if (p == null) {
            return Json.fail(404, "暂无服务商信息");
        }
        JsonObject m = s.db.find("merchants", "id", p.get("merchantId"));
        JsonObject d = new JsonObject();
        for (String f : new String[]{"serviceId", "merchantId", "type", "speciality", "business"}) {
            d.add(f, p.get(f));
        }
        d.add("merchantName", m.get("name"));
        d.add("coverImages", m.get("coverImages"));
        d.add("created", m.get("created"));
        return Json.ok(d);
    }

    /** ?serviceId of my provider record: its texts and images. */
    private JsonObject provider(Req req) {
        JsonObject p = myProvider(req);
        if (p == null || p.get("serviceId").getAsLong() != req.num("serviceId", 0)) {
            return Json.fail(403, "无权查看该服务商信息");
        }
        JsonObject d = new JsonObject();
        for (String f : new String[]{"merchantId", "type", "headLine", "business", "speciality"}) {
            d.add(f, p.get(f));
        }
        d.add("merchantName", s.db.find("merchants", "id", p.get("merchantId")).get("name"));
        d.add("imagesList", shown(p.getAsJsonArray("images")));
        return Json.ok(d);
    }

    /** AuthenticationDetail: the certified company behind my uploads. */
    private JsonObject company(Req req) {
        JsonObject m = mine(req);
        if (m == null) {
            return Json.fail(403, NO_COMPANY);
        }
        JsonObject d = new JsonObject();
        d.add("merchantId", m.get("id"));
        d.add("merchantName", m.get("name"));
        return Json.ok(d);
    }

    /** IndustrySort: the industries of level 2 under the initials of their names, A to Z. */
    private JsonObject sorted() {
        JsonObject d = new JsonObject();
        for (char c = 'A'; c <= 'Z'; c++) {
            d.add(String.valueOf(c), new JsonArray());
        }
        for (JsonObject i : s.db.rows("industries")) {
            if (i.get("level").getAsInt() == 2) {
                JsonObject o = new JsonObject();
                o.add("id", i.get("id"));
                o.add("name", i.get("name"));
                d.getAsJsonArray(i.get("pinyin").getAsString()).add(o);
            }
        }
        return d;
    }

    /** A JSON array of industry ids (level 2): added to my industries. */
    private JsonObject addIndustries(Req req) {
        if (req.body == null || !req.body.isJsonArray()) {
            return Json.fail(400, "请选择行业");
        }
        JsonArray mine = req.user.getAsJsonArray("industryList");
        for (JsonElement id : req.body.getAsJsonArray()) {
            JsonObject i = s.db.find("industries", "id", id.getAsString());
            if (i == null || i.get("level").getAsInt() != 2) {
                return Json.fail(400, "行业不存在");
            }
            boolean had = false;
            for (JsonElement e : mine) {
                had |= e.getAsJsonObject().get("id").getAsString().equals(id.getAsString());
            }
            if (!had) {
                JsonObject o = new JsonObject();
                o.add("id", i.get("id"));
                o.add("name", i.get("name"));
                mine.add(o);
            }
        }
        return Json.ok("添加成功", null);
    }

    /**
     * The exhibitions my company exhibits at, with the share codes bound to each (shareBindings)
     * and the users bound through them (merchantUsers).
     */
    private JsonObject sharedExhibitions(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : s.db.rows("exhibitors")) {
            if (!ours(req, x)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("exhibitionId", x.get("exhibitionId"));
            o.add("exhibitionName", s.db.find("exhibitions", "id", x.get("exhibitionId")).get("name"));
            int bound = 0;
            for (JsonObject b : s.db.rows("merchantUsers")) {
                if (b.get("merchantId").equals(x.get("merchantId")) && b.get("exhibitionId").equals(x.get("exhibitionId"))) {
                    bound++;
                }
            }
            long total = 0;
            for (JsonObject b : s.db.rows("shareBindings")) {
                if (b.get("userId").equals(req.user.get("userId")) && b.get("exhibitionId").equals(x.get("exhibitionId"))) {
                    total = b.get("total").getAsLong();
                }
            }
            o.addProperty("bindSize", bound);
            o.addProperty("total", total);
            rows.add(o);
        }
        return Json.ok(Json.page(rows, req));
    }
}
