package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Registered merchants: the merchant list with its filters, category lists and
 * counts, name suggestions, a company's page (profile with its images "merchantImages", products
 * "merchantProducts", the exhibitions it took part in, i.e. its "exhibitors" entries, also read as
 * its dynamics, and its contact cards "merchantCards"), and the user's own company: base info,
 * products, service cases ("providerCases"), phone cards and industries, and the known companies
 * the certification form can import. Only certified merchants (status 2) are listed; a merchant
 * counts as new when it registered within NEW_DAYS of the latest one.
 */
class MerchantApi {

    private static final int NEW_DAYS = 90;
    private static final String NO_COMPANY = "请先完成企业认证";

    private final ApiServer s;

    MerchantApi(ApiServer s) {
        this.s = s;
        s.session("merchant/page_lists.json", this::pageList);
        s.session("merchant/fuzzy_result.json", this::fuzzy);
        s.open("industry/getParent_industry.json", req -> Json.ok(categories(certified(), null)));
        s.session("merchant/company.json", this::company);
        s.session("merchant/product/cover.json", req -> Json.ok(covers(req.num("merchantId", 0))));
        s.session("merchant/product/details.json", this::product);
        s.session("merchant/card/details_list.json", req -> Json.ok(Json.array(s.db.where("merchantCards", "merchantId", req.num("merchantId", 0)))));
        s.session("exhibition/user_part_list.json", this::exhibitions);
        s.session("merchant/dynamic/page_list.json", this::dynamics);
        s.session("merchant/dynamic/details.json", this::dynamic);
        s.session("merchant/get_base_merchant.json", this::base);
        s.session("merchant/updated_phone_merchant.json", this::updateBase);
        s.session("merchant/product/user/list.json", this::myProducts);
        s.session("merchant/product/phone_insert_update.json", this::saveProduct);
        s.session("merchant/product/phone_delete.json", this::deleteProducts);
        s.session("service/provider/upload/product/list.json", this::myCases);
        s.session("service/provider/product/insert_update.json", this::saveCase);
        s.session("merchant/card/user_phone_list.json", this::myCards);
        s.session("merchant/card/user_phone_insert.json", this::addCards);
        s.session("merchant/card/user_phone_updated.json", this::updateCard);
        s.session("merchant/card/user_delete.json", this::deleteCard);
        s.session("merchant/get_all_merchant_fuzzy_result.json", this::companyNames);
        s.session("merchant/get_old_merchant.json", this::oldCompany);
        s.session("merchant/get_merchant_industry.json", this::myIndustries);
        s.session("merchant/update_merchant_industry.json", this::updateIndustries);
    }

    private List<JsonObject> certified() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.db.rows("merchants")) {
            if (m.get("status").getAsInt() == 2) {
                out.add(m);
            }
        }
        return out;
    }

    /**
     * PageRequestBean: name (a part of it), country and city (names), baseIndustryId (the drawer's
     * industry) and industryId (a category: a level 2 or 3 id), isNewMerchant "1"; the all list
     * goes by id, the new one newest first. title is the count; industryVos the categories of the
     * list before the category is applied.
     */
    private JsonObject pageList(Req req) {
        boolean fresh = "1".equals(req.str("isNewMerchant"));
        String since = fresh ? newSince() : "";
        List<JsonObject> filtered = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : certified()) {
            if (contains(m.get("name").getAsString(), req.str("name")) && same(country(m), req.str("country"))
                    && same(m.get("city").getAsString(), req.str("city")) && inIndustry(m, req.str("baseIndustryId"))
                    && m.get("created").getAsString().compareTo(since) >= 0) {
                filtered.add(m);
                if (inIndustry(m, req.str("industryId"))) {
                    rows.add(m);
                }
            }
        }
        if (fresh) {
            rows.sort(Comparator.comparing((JsonObject m) -> m.get("created").getAsString()).reversed());
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.page(rows, req)) {
            JsonObject m = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("exhibitorId", 0);
            o.addProperty("exhibitionId", 0);
            o.add("merchantId", m.get("id"));
            o.add("imageUrl", m.get("coverImages"));
            for (String f : new String[]{"name", "product", "enName", "requirement"}) {
                o.add(f, m.get(f));
            }
            o.addProperty("vipVersion", m.get("vipVersion").getAsString());
            o.addProperty("collection", s.collections.has(req.user, "merchant", m.get("id").getAsLong()));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("industryVos", categories(filtered, req.str("baseIndustryId")));
        d.addProperty("title", String.valueOf(rows.size()));
        d.add("merchantList", list);
        return Json.ok(d);
    }

    /** The first day that counts as new: NEW_DAYS before the latest registration. */
    private String newSince() {
        String latest = "";
        for (JsonObject m : certified()) {
            latest = m.get("created").getAsString().compareTo(latest) > 0 ? m.get("created").getAsString() : latest;
        }
        return latest.isEmpty() ? "" : LocalDate.parse(latest).minusDays(NEW_DAYS).toString();
    }

    /** The country of the merchant's city (from the cities table), or "". */
    private String country(JsonObject merchant) {
        JsonObject city = s.db.find("cities", "name", merchant.get("city").getAsString());
        JsonObject country = city == null ? null : s.db.find("countries", "id", city.get("parentId"));
        return country == null ? "" : country.get("name").getAsString();
    }

    /**
     * The industries the merchants work in, as {id, name} in the industries' order: the level 2
     * ones, or with a level 2 parent the level 3 ones under it.
     */
    private JsonArray categories(List<JsonObject> merchants, String parentId) {
        boolean top = parentId == null || parentId.isEmpty();
        JsonArray out = new JsonArray();
        for (JsonObject i : s.db.rows("industries")) {
            if (i.get("level").getAsInt() != (top ? 2 : 3) || !top && !parentId.equals(i.get("parentId").getAsString())) {
                continue;
            }
            for (JsonObject m : merchants) {
                if (inIndustry(m, i.get("id").getAsString())) {
                    JsonObject o = new JsonObject();
                    o.add("id", i.get("id"));
                    o.add("name", i.get("name"));
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    /** Up to ten names of certified merchants whose name holds the text. */
    private JsonObject fuzzy(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject m : certified()) {
            if (out.size() < 10 && contains(m.get("name").getAsString(), req.str("name"))) {
                JsonObject o = new JsonObject();
                o.add("name", m.get("name"));
                out.add(o);
            }
        }
        return Json.ok(out);
    }

    /** form merchantId: the company profile with its images and industries. */
    private JsonObject company(Req req) {
        JsonObject m = s.db.find("merchants", "id", req.num("merchantId", 0));
        if (m == null) {
            return Json.fail(400, "商家不存在");
        }
        JsonObject vo = new JsonObject();
        vo.add("id", m.get("id"));
        vo.add("logo", m.get("coverImages"));
        for (String f : new String[]{"name", "address", "email", "telephone", "website", "product", "profile",
                "requirement", "vipVersion"}) {
            vo.add(f, m.get(f));
        }
        vo.addProperty("productUrl", Json.text(m, "productUrl"));
        vo.addProperty("collection", s.collections.has(req.user, "merchant", m.get("id").getAsLong()));
        JsonArray images = new JsonArray();
        for (JsonElement i : s.db.where("merchantImages", "merchantId", m.get("id").getAsLong())) {
            images.add(i.getAsJsonObject().get("url"));
        }
        JsonObject d = new JsonObject();
        d.add("zwMerchantVo", vo);
        d.add("images", images);
        d.add("industryList", m.get("industryVoList"));
        return Json.ok(d);
    }

    /**
     * A merchant's product covers {productId, name, url, status, introduce, updated}; the pages
     * show status 2 only.
     */
    private JsonArray covers(long merchantId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.db.where("merchantProducts", "merchantId", merchantId)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String f : new String[]{"productId", "name", "url", "status"}) {
                o.add(f, p.get(f));
            }
            o.add("introduce", p.get("imagesIntroduce"));
            o.addProperty("updated", Json.text(p, "updated"));
            out.add(o);
        }
        return out;
    }

    private JsonObject product(Req req) {
        JsonObject p = s.db.find("merchantProducts", "productId", req.num("productId", 0));
        if (p == null) {
            return Json.fail(400, "产品不存在");
        }
        JsonArray images = MerchantUploadApi.shown(p.getAsJsonArray("productImages"));
        JsonObject d = new JsonObject();
        d.add("name", p.get("name"));
        d.add("imagesIntroduce", p.get("imagesIntroduce"));
        d.addProperty("imagesCount", images.size());
        d.add("productImages", images);
        return Json.ok(d);
    }

    /** The merchant's entries in exhibitions, in exhibitor order. */
    private List<JsonObject> entries(long merchantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.where("exhibitors", "merchantId", merchantId)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * ?merchantId: the exhibitions the merchant took part in (id: the exhibition); without a
     * merchant, those of the user's company.
     */
    private JsonObject exhibitions(Req req) throws ParseException {
        JsonArray out = new JsonArray();
        long merchantId = req.num("merchantId", 0);
        for (JsonObject x : entries(merchantId != 0 ? merchantId : req.user.get("merchantId").getAsLong())) {
            JsonObject e = s.db.find("exhibitions", "id", x.get("exhibitionId"));
            JsonObject o = new JsonObject();
            o.add("id", e.get("id"));
            o.add("exhibitorId", x.get("exhibitorId"));
            o.add("merchantId", x.get("merchantId"));
            for (String f : new String[]{"name", "imageUrl", "hallName", "price"}) {
                o.add(f, e.get(f));
            }
            o.addProperty("startTime", Json.millis(e.get("startTime").getAsString()));
            o.addProperty("endTime", Json.millis(e.get("endTime").getAsString()));
            o.addProperty("collection", s.collections.has(req.user, "exhibitor", x.get("exhibitorId").getAsLong()));
            out.add(o);
        }
        return Json.ok(out);
    }

    /**
     * ?merchantId: the same entries as dynamics {result: [...]}, but for those the company deleted
     * as dynamics (hidden); purchased: the catalogue is bought.
     */
    private JsonObject dynamics(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : entries(req.num("merchantId", 0))) {
            if (x.has("hidden")) {
                continue;
            }
            JsonObject e = s.db.find("exhibitions", "id", x.get("exhibitionId"));
            JsonObject o = new JsonObject();
            for (String f : new String[]{"merchantId", "exhibitionId", "exhibitorId", "exposition"}) {
                o.add(f, x.get(f));
            }
            o.add("exhibitionName", e.get("name"));
            JsonObject image = new JsonObject();
            JsonArray images = x.getAsJsonArray("images");
            image.add("url", images.size() > 0 ? images.get(0) : e.get("imageUrl"));
            o.add("images", image);
            for (String f : new String[]{"price", "startTime", "endTime"}) {
                o.add(f, e.get(f));
            }
            o.addProperty("purchased", OrderApi.paid(s.db, req.user, OrderApi.CATALOGUE, x.get("exhibitionId").getAsLong()));
            rows.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("result", Json.page(rows, req));
        return Json.ok(d);
    }

    /**
     * ?id: one entry (by exhibitorId) with its exhibition, booth description and images (ids: their
     * positions from 1), and the most images it may hold.
     */
    private JsonObject dynamic(Req req) {
        JsonObject x = s.db.find("exhibitors", "exhibitorId", req.num("id", 0));
        if (x == null) {
            return Json.fail(400, "动态不存在");
        }
        JsonArray images = CatalogueApi.images(x.getAsJsonArray("images"));
        JsonObject d = new JsonObject();
        d.add("planExhibitionName", s.db.find("exhibitions", "id", x.get("exhibitionId")).get("name"));
        d.addProperty("imagesCount", MerchantUploadApi.IMAGES);
        d.add("describe", x.get("describe"));
        d.add("merchantName", s.db.find("merchants", "id", x.get("merchantId")).get("name"));
        d.add("imagesList", images);
        return Json.ok(d);
    }

    /** The user's company (a merchants row), or null when the user has none. */
    private JsonObject mine(Req req) {
        return s.db.find("merchants", "id", req.user.get("merchantId").getAsLong());
    }

    /** EditMerchantResult: the user's company as its edit form reads it. */
    private JsonObject base(Req req) {
        JsonObject m = mine(req);
        if (m == null) {
            return Json.fail(400, NO_COMPANY);
        }
        JsonObject d = new JsonObject();
        d.add("merchantId", m.get("id"));
        for (String f : new String[]{"name", "address", "email", "telephone", "website", "product", "profile",
                "requirement", "status"}) {
            d.add(f, m.get(f));
        }
        d.addProperty("speciality", Json.text(m, "speciality"));
        d.add("coverFile", m.get("coverImages"));
        JsonObject city = new JsonObject();
        city.add("areaName", m.get("city"));
        d.add("city", city);
        JsonArray images = new JsonArray();
        for (JsonElement e : s.db.where("merchantImages", "merchantId", m.get("id").getAsLong())) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.remove("merchantId");
            i.addProperty("type", 1);
            images.add(i);
        }
        d.add("profileList", images);
        return Json.ok(d);
    }

    /**
     * UpdateMerchantRequest for the user's company. profileList: {id, url ""} drops a saved image,
     * {id "", url} adds an uploaded one; saved images named with their url stay.
     */
    private JsonObject updateBase(Req req) {
        JsonObject m = mine(req);
        if (m == null || m.get("id").getAsLong() != req.num("merchantId", 0)) {
            return Json.fail(403, NO_COMPANY);
        }
        for (String f : new String[]{"address", "email", "telephone", "website", "product", "profile", "requirement",
                "speciality"}) {
            if (req.params.has(f)) {
                m.add(f, req.params.get(f));
            }
        }
        if (req.has("city")) {
            m.addProperty("city", req.str("city"));
        }
        if (req.has("coverFile")) {
            m.addProperty("coverImages", req.str("coverFile"));
        }
        JsonElement list = req.params.get("profileList");
        if (list != null && list.isJsonArray()) {
            JsonArray table = s.db.root.getAsJsonArray("merchantImages");
            for (JsonElement e : list.getAsJsonArray()) {
                String id = Json.text(e.getAsJsonObject(), "id");
                String url = Json.text(e.getAsJsonObject(), "url");
                if (!id.isEmpty() && url.isEmpty()) {
                    table.remove(s.db.find("merchantImages", "id", id));
                } else if (id.isEmpty() && !url.isEmpty()) {
                    JsonObject image = new JsonObject();
                    image.add("merchantId", m.get("id"));
                    image.addProperty("url", url);
                    s.db.insert("merchantImages", "id", image);
                }
            }
        }
        return Json.ok("保存成功", null);
    }

    /** The user's company's products with their images. */
    private JsonObject myProducts(Req req) {
        JsonObject m = mine(req);
        return m == null ? Json.fail(400, NO_COMPANY) : Json.ok(Json.array(s.db.where("merchantProducts", "merchantId", m.get("id").getAsLong())));
    }

    /**
     * MerchantProductRequest: productId 0 adds a product, another id changes one of the company's.
     * merchantImagesVos: {id 0, url} is a new image, {id, url ""} a dropped one; the first image
     * left is the cover.
     */
    private JsonObject saveProduct(Req req) {
        JsonObject m = mine(req);
        if (m == null) {
            return Json.fail(403, NO_COMPANY);
        }
        JsonObject p = s.db.find("merchantProducts", "productId", req.num("productId", 0));
        if (req.num("productId", 0) != 0 && (p == null || !p.get("merchantId").equals(m.get("id")))) {
            return Json.fail(400, "产品不存在");
        }
        if (p == null) {
            p = newProduct(s.db, m);
        }
        p.addProperty("name", req.str("imagesName"));
        p.addProperty("imagesIntroduce", req.str("imagesIntroduce"));
        JsonArray images = p.getAsJsonArray("productImages");
        JsonElement sent = req.params.get("merchantImagesVos");
        for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            long id = e.getAsJsonObject().get("id").getAsLong();
            String url = Json.text(e.getAsJsonObject(), "url");
            if (id == 0 && !url.isEmpty()) {
                JsonObject image = new JsonObject();
                image.addProperty("id", nextImageId(s.db, "merchantProducts"));
                image.addProperty("url", url);
                images.add(image);
            } else if (id != 0 && url.isEmpty()) {
                removeImage(images, String.valueOf(id));
            }
        }
        MerchantUploadApi.setCover(p);
        return Json.ok("保存成功", null);
    }

    /** DeleteProductRequest {idList, type}: "2" the company's products, "3" its service cases. */
    private JsonObject deleteProducts(Req req) {
        JsonObject m = mine(req);
        if (m == null) {
            return Json.fail(403, NO_COMPANY);
        }
        String table = "3".equals(req.str("type")) ? "providerCases" : "merchantProducts";
        List<String> ids = new ArrayList<>();
        JsonElement list = req.params.get("idList");
        for (JsonElement id : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
            ids.add(id.getAsString());
        }
        for (Iterator<JsonElement> it = s.db.root.getAsJsonArray(table).iterator(); it.hasNext(); ) {
            JsonObject p = it.next().getAsJsonObject();
            if (ids.contains(p.get("productId").getAsString()) && p.get("merchantId").equals(m.get("id"))) {
                it.remove();
            }
        }
        return Json.ok("删除成功", null);
    }

    /** The user's company's service cases (ProductListResult). */
    private JsonObject myCases(Req req) {
        JsonObject m = mine(req);
        return m == null ? Json.fail(400, NO_COMPANY) : Json.ok(Json.array(s.db.where("providerCases", "merchantId", m.get("id").getAsLong())));
    }

    /**
     * UploadProductRequest: a case with its title, introduction and images (serviceImagesVo of
     * {id, path, description}): id "" or "0" with a path is new, a saved id with path "" is
     * dropped, a saved id with a path keeps the image with its description.
     */
    private JsonObject saveCase(Req req) {
        JsonObject m = mine(req);
        if (m == null) {
            return Json.fail(403, NO_COMPANY);
        }
        JsonObject c = s.db.find("providerCases", "productId", req.num("productId", 0));
        if (req.num("productId", 0) != 0 && (c == null || !c.get("merchantId").equals(m.get("id")))) {
            return Json.fail(400, "案例不存在");
        }
        if (c == null) {
            c = new JsonObject();
            c.add("merchantId", m.get("id"));
            c.addProperty("status", "2");
            c.add("productImages", new JsonArray());
            s.db.insert("providerCases", "productId", c);
        }
        c.addProperty("name", req.str("imagesName"));
        c.addProperty("imagesIntroduce", req.str("imagesIntroduce"));
        JsonArray images = c.getAsJsonArray("productImages");
        JsonElement sent = req.params.get("serviceImagesVo");
        for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            JsonObject b = e.getAsJsonObject();
            String id = Json.text(b, "id");
            String path = Json.text(b, "path");
            if ((id.isEmpty() || id.equals("0")) && !path.isEmpty()) {
                JsonObject image = new JsonObject();
                image.addProperty("id", nextImageId(s.db, "providerCases"));
                image.addProperty("url", path);
                image.addProperty("description", Json.text(b, "description"));
                images.add(image);
            } else if (path.isEmpty()) {
                removeImage(images, id);
            } else {
                for (JsonElement i : images) {
                    if (i.getAsJsonObject().get("id").getAsString().equals(id)) {
                        i.getAsJsonObject().addProperty("description", Json.text(b, "description"));
                    }
                }
            }
        }
        return Json.ok("保存成功", null);
    }

    /** The phone cards of the user's company. */
    private JsonObject myCards(Req req) {
        JsonObject m = mine(req);
        return m == null ? Json.fail(400, NO_COMPANY) : Json.ok(Json.array(s.db.where("merchantCards", "merchantId", m.get("id").getAsLong())));
    }

    /** InsertCardRequest {idList}: the user's own cards ("cards") become the company's phone cards. */
    private JsonObject addCards(Req req) {
        JsonObject m = mine(req);
        if (m == null) {
            return Json.fail(403, NO_COMPANY);
        }
        JsonElement list = req.params.get("idList");
        for (JsonElement id : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
            JsonObject card = s.db.find("cards", "id", id.getAsString());
            if (card == null || !card.get("userId").equals(req.user.get("userId"))) {
                return Json.fail(400, "名片不存在");
            }
            JsonObject c = new JsonObject();
            c.add("merchantId", m.get("id"));
            for (String f : new String[]{"merchantName", "contacts", "post", "phone", "mail", "qq"}) {
                c.add(f, card.get(f));
            }
            s.db.insert("merchantCards", "id", c);
        }
        return Json.ok("添加成功", null);
    }

    /** UpdateCardRequest {id, contacts, post, phone, mail, merchantName} on one of the company's cards. */
    private JsonObject updateCard(Req req) {
        JsonObject c = ownCard(req, req.num("id", 0));
        if (c == null) {
            return Json.fail(400, "名片不存在");
        }
        for (String f : new String[]{"merchantName", "contacts", "post", "phone", "mail"}) {
            c.addProperty(f, Json.text(req.params, f));
        }
        return Json.ok("修改成功", null);
    }

    private JsonObject deleteCard(Req req) {
        JsonObject c = ownCard(req, req.num("cardId", 0));
        if (c == null) {
            return Json.fail(400, "名片不存在");
        }
        s.db.root.getAsJsonArray("merchantCards").remove(c);
        return Json.ok("删除成功", null);
    }

    private JsonObject ownCard(Req req, long id) {
        JsonObject c = s.db.find("merchantCards", "id", id);
        return c != null && c.get("merchantId").equals(req.user.get("merchantId")) ? c : null;
    }

    /** OldMerchantRequest {name, identityId}: names of known companies of that kind holding the text. */
    private JsonObject companyNames(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject m : s.db.rows("merchants")) {
            if (out.size() < 10 && m.get("identityId").getAsLong() == req.num("identityId", 0)
                    && contains(m.get("name").getAsString(), req.str("name"))) {
                out.add(m.get("name"));
            }
        }
        return Json.ok(out);
    }

    /** OldMerchantRequest {name, identityId}: a known company's record, for the certification form. */
    private JsonObject oldCompany(Req req) {
        for (JsonObject m : s.db.rows("merchants")) {
            if (m.get("name").getAsString().equals(req.str("name")) && m.get("identityId").getAsLong() == req.num("identityId", 0)) {
                JsonObject d = new JsonObject();
                d.addProperty("authenticationId", "");
                for (String f : new String[]{"identityId", "name", "address", "email", "telephone", "website", "product",
                        "profile", "requirement", "industryVoList"}) {
                    d.add(f, m.get(f));
                }
                d.addProperty("speciality", Json.text(m, "speciality"));
                d.add("coverFile", m.get("coverImages"));
                d.addProperty("licenseFile", "");
                JsonObject city = new JsonObject();
                city.add("areaName", m.get("city"));
                d.add("city", city);
                d.add("profileList", new JsonArray());
                return Json.ok(d);
            }
        }
        return Json.fail(400, "未找到该企业的数据");
    }

    /** The industries my company works in, the default one first. */
    private JsonObject myIndustries(Req req) {
        JsonObject m = mine(req);
        return m == null ? Json.fail(400, NO_COMPANY) : Json.ok(m.get("industryVoList"));
    }

    /** {industryList: level 3 ids, defaultIndustryId}: my company's industries, the default first. */
    private JsonObject updateIndustries(Req req) {
        JsonObject m = mine(req);
        if (m == null) {
            return Json.fail(403, NO_COMPANY);
        }
        List<String> ids = new ArrayList<>();
        JsonElement list = req.params.get("industryList");
        for (JsonElement id : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
            ids.add(id.getAsString());
        }
        if (ids.remove(req.str("defaultIndustryId"))) {
            ids.add(0, req.str("defaultIndustryId"));
        }
        JsonArray industries = new JsonArray();
        for (String id : ids) {
            JsonObject third = s.db.find("industries", "id", id);
            JsonObject second = third == null ? null : s.db.find("industries", "id", third.get("parentId"));
            if (second == null || third.get("level").getAsInt() != 3) {
                return Json.fail(400, "行业不存在");
            }
            JsonObject i = new JsonObject();
            i.add("secondIndustryId", second.get("id"));
            i.add("secondIndustryName", second.get("name"));
            i.add("thirdIndustryId", third.get("id"));
            i.add("thirdIndustryName", third.get("name"));
            industries.add(i);
        }
        m.add("industryVoList", industries);
        return Json.ok("保存成功", null);
    }

    /** The next free image id among the productImages of a table's rows. */
    /** A new shown product (status 2) of the company, with no images yet. */
    static JsonObject newProduct(Db db, JsonObject merchant) {
        JsonObject p = new JsonObject();
        p.add("merchantId", merchant.get("id"));
        p.addProperty("status", 2);
        p.add("productImages", new JsonArray());
        db.insert("merchantProducts", "productId", p);
        return p;
    }

    /** The next free image id among the images of that table's rows. */
    static int nextImageId(Db db, String table) {
        int next = 1;
        for (JsonObject p : db.rows(table)) {
            for (JsonElement i : p.getAsJsonArray("productImages")) {
                next = Math.max(next, i.getAsJsonObject().get("id").getAsInt() + 1);
            }
        }
        return next;
    }

    private static void removeImage(JsonArray images, String id) {
        for (JsonElement i : images) {
            if (i.getAsJsonObject().get("id").getAsString().equals(id)) {
                images.remove(i);
                return;
            }
        }
    }

    /** Whether the merchant works in the industry (a level 2 or 3 id); an empty id matches all. */
    private static boolean inIndustry(JsonObject merchant, String industryId) {
        if (industryId == null || industryId.isEmpty()) {
            return true;
        }
        for (JsonElement e : merchant.getAsJsonArray("industryVoList")) {
            JsonObject i = e.getAsJsonObject();
            if (industryId.equals(i.get("secondIndustryId").getAsString()) || industryId.equals(i.get("thirdIndustryId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A field as text; "" when absent or null. */
    private static boolean contains(String name, String key) {
        return key == null || name.contains(key.trim());
    }

    private static boolean same(String value, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }
}
