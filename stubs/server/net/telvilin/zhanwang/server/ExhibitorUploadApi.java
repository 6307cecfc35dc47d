package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The exhibitor upload consoles: my company's exhibitor
 * entries, an entry's booth images and nature, its products with their images, its contact
 * cards, and the booth-number lookup of the upload flow. Entries are rows of "exhibitors", their
 * products "exhibitorProducts" and cards "exhibitorCards"; images are keys whose ids are their
 * positions from 1 (as PersonalApi hands them out). Files sent with a form are stored on the
 * object store under keys that carry their names. Only a user of the entry's merchant may change
 * it.
 */
class ExhibitorUploadApi {

    static final String NOT_MINE = "无权修改该展商信息";
    /** The most images an entry or a product holds, and the product slots of an entry. */
    static final int IMAGES = 6;
    static final int PRODUCTS = 5;

    private final ApiServer s;
    private final AtomicInteger uploads = new AtomicInteger();

    ExhibitorUploadApi(ApiServer s) {
        this.s = s;
        s.session("user/upload/exhibitor/list.json", this::myEntries);
        s.session("exhibitor/search_merchant.json", this::searchBooth);
        s.session("exhibitor/images/details.json", this::images);
        s.session("exhibitor/update.json", this::updateImages);
        s.session("exhibitor/images/delete_images.json", this::deleteImage);
        s.session("exhibitor/product/list_details.json", this::products);
        s.session("exhibitor/product/update.json", this::updateProduct);
        s.session("exhibitor/product/delete_images.json", this::deleteProductImage);
        s.session("exhibitor/card/update.json", this::updateCard);
        s.session("exhibitor/card/batch_update.json", this::updateCards);
    }

    private String merchantName(JsonObject x) {
        return s.db.find("merchants", "id", x.get("merchantId")).get("name").getAsString();
    }

    private String exhibitionName(JsonObject x) {
        return s.db.find("exhibitions", "id", x.get("exhibitionId")).get("name").getAsString();
    }

    /** PageRequestBean: my company's entries, the latest first. */
    private JsonObject myEntries(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : s.db.rows("exhibitors")) {
            if (PersonalApi.mine(s.db, req, x.get("exhibitorId").getAsLong()) != null) {
                JsonObject o = new JsonObject();
                o.add("exhibitorId", x.get("exhibitorId"));
                o.addProperty("exhibitionName", exhibitionName(x));
                JsonArray images = x.getAsJsonArray("images");
                o.add("coverImages", images.size() > 0 ? images.get(0)
                        : s.db.find("merchants", "id", x.get("merchantId")).get("coverImages"));
                o.addProperty("created", x.has("created") ? x.get("created").getAsString() : "");
                o.add("exposition", x.get("exposition"));
                o.add("nature", x.get("nature"));
                rows.add(o);
            }
        }
        rows.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        JsonObject d = new JsonObject();
        d.add("result", Json.page(rows, req));
        return Json.ok(d);
    }

    /** {exhibitionId, exposition}: the exhibitor at exactly that booth of the exhibition. */
    private JsonObject searchBooth(Req req) {
        String booth = req.has("exposition") ? req.str("exposition").trim() : "";
        for (JsonObject x : s.db.rows("exhibitors")) {
            if (x.get("exhibitionId").getAsLong() == req.num("exhibitionId", 0)
                    && x.get("exposition").getAsString().equals(booth)) {
                JsonObject d = new JsonObject();
                d.add("exhibitorId", x.get("exhibitorId"));
                d.addProperty("merchantName", merchantName(x));
                d.addProperty("exhibitionName", exhibitionName(x));
                return Json.ok(d);
            }
        }
        return Json.fail(400, "未找到该展位号的展商");
    }

    /** ?exhibitorId: the entry's booth images, with the most it may hold. */
    private JsonObject images(Req req) {
        JsonObject x = s.db.find("exhibitors", "exhibitorId", req.num("exhibitorId", 0));
        if (x == null) {
            return Json.fail(400, "展商不存在");
        }
        JsonObject d = new JsonObject();
        d.add("exhibitorId", x.get("exhibitorId"));
        d.addProperty("merchantName", merchantName(x));
        d.addProperty("exhibitionName", exhibitionName(x));
        d.add("exposition", x.get("exposition"));
        d.add("nature", x.get("nature"));
        d.addProperty("imagesCount", IMAGES);
        d.add("exhibitorImages", CatalogueApi.images(x.getAsJsonArray("images")));
        return Json.ok(d);
    }

    /**
     * Stores the files of the part and appends their keys to the images; returns the new keys, as
     * the text "key1,key2" (StaticResult's data is a string).
     */
    private JsonPrimitive store(Req req, String part, String folder, JsonArray images) {
        List<String> added = new ArrayList<>();
        for (Req.Part p : req.files) {
            if (part.equals(p.name)) {
                String key = "zwmds/" + folder + "/" + uploads.incrementAndGet() + "-" + p.fileName;
                s.oss.put(key, p.bytes, "image/png");
                images.add(key);
                added.add(key);
            }
        }
        return new JsonPrimitive(String.join(",", added));
    }

    /** ?exhibitorId, nature (+exhibitorFiles): sets the nature and adds the images sent. */
    private JsonObject updateImages(Req req) {
        JsonObject x = PersonalApi.mine(s.db, req, req.num("exhibitorId", 0));
        if (x == null) {
            return Json.fail(403, NOT_MINE);
        }
        if (req.has("nature")) {
            x.addProperty("nature", req.str("nature"));
        }
        return Json.ok("上传成功", store(req, "exhibitorFiles", "exhibitor", x.getAsJsonArray("images")));
    }

    /** Drops the image at position imagesId (from 1); false when there is none. */
    private static boolean drop(JsonArray images, long imagesId) {
        if (imagesId < 1 || imagesId > images.size()) {
            return false;
        }
        images.remove((int) imagesId - 1);
        return true;
    }

    /** ?exhibitorId, imagesId: deletes one booth image of my entry. */
    private JsonObject deleteImage(Req req) {
        JsonObject x = PersonalApi.mine(s.db, req, req.num("exhibitorId", 0));
        if (x == null) {
            return Json.fail(403, NOT_MINE);
        }
        return drop(x.getAsJsonArray("images"), req.num("imagesId", 0))
                ? Json.ok("删除成功", null) : Json.fail(404, "图片不存在");
    }

    /** ?exhibitorId: the entry's products with their images, and its product slots. */
    private JsonObject products(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject p : s.db.rows("exhibitorProducts")) {
            if (p.get("exhibitorId").getAsLong() == req.num("exhibitorId", 0)) {
                JsonObject o = new JsonObject();
                o.add("productId", p.get("productId"));
                o.add("name", p.get("name"));
                o.add("imagesIntroduce", p.get("imagesIntroduce"));
                o.addProperty("imagesCount", IMAGES);
                o.add("productImages", CatalogueApi.images(p.getAsJsonArray("images")));
                list.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("productCount", PRODUCTS);
        d.add("productLists", list);
        return Json.ok(d);
    }

    /** The product with that id, when its entry is mine; else null. */
    private JsonObject myProduct(Req req, long productId) {
        JsonObject p = s.db.find("exhibitorProducts", "productId", productId);
        return p != null && PersonalApi.mine(s.db, req, p.get("exhibitorId").getAsLong()) != null ? p : null;
    }

    /**
     * ?exhibitorId, productId, imagesName, imagesIntroduce (+productFiles): changes that product
     * and adds the images sent, or without a productId adds a product to the entry.
     */
    private JsonObject updateProduct(Req req) {
        JsonObject p;
        if (req.has("productId")) {
            p = myProduct(req, req.num("productId", 0));
            if (p == null) {
                return Json.fail(403, NOT_MINE);
            }
        } else {
            JsonObject x = PersonalApi.mine(s.db, req, req.num("exhibitorId", 0));
            if (x == null) {
                return Json.fail(403, NOT_MINE);
            }
            p = new JsonObject();
            p.add("exhibitorId", x.get("exhibitorId"));
            p.addProperty("type", 1);
            p.addProperty("status", 2);
            p.add("images", new JsonArray());
            s.db.insert("exhibitorProducts", "productId", p);
        }
        p.addProperty("name", req.has("imagesName") ? req.str("imagesName") : "");
        p.addProperty("imagesIntroduce", req.has("imagesIntroduce") ? req.str("imagesIntroduce") : "");
        JsonPrimitive added = store(req, "productFiles", "product", p.getAsJsonArray("images"));
        JsonArray images = p.getAsJsonArray("images");
        p.addProperty("url", images.size() > 0 ? images.get(0).getAsString() : "");
        return Json.ok("上传成功", added);
    }

    /** ?productId, imagesId: deletes one image of my product. */
    private JsonObject deleteProductImage(Req req) {
        JsonObject p = myProduct(req, req.num("productId", 0));
        if (p == null) {
            return Json.fail(403, NOT_MINE);
        }
        JsonArray images = p.getAsJsonArray("images");
        if (!drop(images, req.num("imagesId", 0))) {
            return Json.fail(404, "图片不存在");
        }
        p.addProperty("url", images.size() > 0 ? images.get(0).getAsString() : "");
        return Json.ok("删除成功", null);
    }

    /**
     * Writes one card {cardId, exhibitorId, contacts, ...}: an empty cardId adds it to the entry.
     * The upload steps send the entry's id as exhibitorId (what the booth lookup stored, 0 when
     * none ran) and as exhibitionId (their data_id argument); the latter serves when the former is
     * 0.
     */
    private JsonObject saveCard(Req req, JsonObject c) {
        String cardId = Json.text(c, "cardId").trim();
        JsonObject card;
        if (!cardId.isEmpty()) {
            card = s.db.find("exhibitorCards", "id", cardId);
            if (card == null || PersonalApi.mine(s.db, req, card.get("exhibitorId").getAsLong()) == null) {
                return Json.fail(403, NOT_MINE);
            }
        } else {
            String exhibitorId = Json.text(c, "exhibitorId").trim();
            exhibitorId = exhibitorId.matches("[1-9]\\d*") ? exhibitorId : Json.text(c, "exhibitionId").trim();
            JsonObject x = exhibitorId.matches("\\d+") ? PersonalApi.mine(s.db, req, Long.parseLong(exhibitorId)) : null;
            if (x == null) {
                return Json.fail(403, NOT_MINE);
            }
            card = new JsonObject();
            card.add("exhibitorId", x.get("exhibitorId"));
            card.addProperty("status", 2);
            s.db.insert("exhibitorCards", "id", card);
        }
        for (String f : new String[]{"contacts", "post", "phone", "telephone", "mail", "qq"}) {
            card.addProperty(f, Json.text(c, f).trim());
        }
        return null;
    }

    /** CardUpdateRequest: changes one card of my entry. */
    private JsonObject updateCard(Req req) {
        JsonObject failed = saveCard(req, req.params);
        return failed != null ? failed : Json.ok("修改成功", null);
    }

    /** A JSON array of ContactRequest: each card with a cardId is changed, each without is added. */
    private JsonObject updateCards(Req req) {
        if (req.body == null || !req.body.isJsonArray()) {
            return Json.fail(400, "参数错误");
        }
        for (JsonElement c : req.body.getAsJsonArray()) {
            JsonObject failed = saveCard(req, c.getAsJsonObject());
            if (failed != null) {
                return failed;
            }
        }
        return Json.ok("上传成功", null);
    }
}
