package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The service shop: the service categories, the service providers (companies
 * in "merchants" with identityId 3, their shop records in "providers", their cases in
 * "providerCases"), the shop's adverts, and the gates in front of "publish my service" and
 * "publish a spell", which let a user with a certified company (merchantStatus 2) through.
 */
class ShopApi {

    private final ApiServer s;

    ShopApi(ApiServer s) {
        this.s = s;
        s.open("service/provider/advert.json", this::adverts);
        s.open("industry/get_service_child_industry.json", this::childIndustries);
        s.open("service/provider/get_index.json", this::index);
        s.open("service/provider/get_service_provider_list.json", this::providerList);
        s.open("service/provider/get_service_provider_detail.json", this::detail);
        s.session("sys/access/service_upload.page", this::serviceUpload);
        s.session("user/authentication/check.json", this::check);
        s.session("service/provider/update.json", this::update);
        s.session("service/provider/delete_images.json", this::deleteImage);
    }

    /** The advert images of the given type. */
    private JsonObject adverts(Req req) {
        JsonArray urls = new JsonArray();
        for (JsonObject a : s.db.rows("adverts")) {
            if (!req.has("type") || req.str("type").equals(a.get("type").getAsString())) {
                urls.add(a.get("url"));
            }
        }
        return Json.ok(urls);
    }

    /** The sub-categories of a service category, as {id, name}. */
    private JsonObject childIndustries(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject i : s.db.rows("serviceIndustries")) {
            if (i.get("parentId").getAsString().equals(req.str("ParentId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", i.get("id").getAsString());
                o.add("name", i.get("name"));
                out.add(o);
            }
        }
        return Json.ok(out);
    }

    /** The shop's provider list: by city and by service type, paged. */
    private JsonObject index(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s.db.rows("providers")) {
            JsonObject m = merchant(p);
            if ((!req.has("city") || req.str("city").equals(m.get("city").getAsString()))
                    && (!req.has("type") || req.str("type").equals(p.get("type").getAsString()))) {
                rows.add(card(p, m));
            }
        }
        JsonObject data = new JsonObject();
        data.add("result", Json.page(rows, req));
        return Json.ok(data);
    }

    /** Providers by category (firstIndustry, 0: all), sub-category, city and a part of the name. */
    private JsonObject providerList(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        long first = req.num("firstIndustry", 0);
        for (JsonObject p : s.db.rows("providers")) {
            JsonObject m = merchant(p);
            if ((first == 0 || p.get("firstIndustry").getAsLong() == first)
                    && (!req.has("secondIndustry") || req.str("secondIndustry").equals(p.get("secondIndustry").getAsString()))
                    && (!req.has("city") || req.str("city").equals(m.get("city").getAsString()))
                    && (!req.has("merchantName") || m.get("name").getAsString().contains(req.str("merchantName")))) {
                rows.add(card(p, m));
            }
        }
        JsonObject data = new JsonObject();
        data.add("providerList", Json.page(rows, req));
        return Json.ok(data);
    }

    /** One provider's page: the company, its shop images and its cases. */
    private JsonObject detail(Req req) {
        JsonObject p = s.db.find("providers", "merchantId", req.num("merchantId", 0));
        if (p == null) {
            return Json.fail(404, "服务商不存在");
        }
        JsonObject m = merchant(p);
        JsonObject details = new JsonObject();
        for (String f : new String[]{"name", "address", "telephone", "profile"}) {
            details.add(f, m.get(f));
        }
        if (p.getAsJsonArray("images").size() > 0) {
            details.add("imagesUrl", p.get("images"));
        }
        JsonArray cases = new JsonArray();
        for (JsonObject c : s.db.rows("providerCases")) {
            if (c.get("merchantId").equals(p.get("merchantId"))) {
                cases.add(c);
            }
        }
        JsonObject data = new JsonObject();
        data.add("serviceProviderDetails", details);
        data.add("productList", cases);
        return Json.ok(data);
    }

    /** The gate of "publish my service": the user's certified company and its shop record. */
    private JsonObject serviceUpload(Req req) {
        JsonObject company = certified(req.user);
        if (company == null) {
            return Json.fail(403, "请先完成企业认证");
        }
        JsonObject p = s.db.find("providers", "merchantId", company.get("merchantId"));
        company.addProperty("serviceId", p == null ? 0 : p.get("serviceId").getAsInt());
        company.addProperty("type", p == null ? "1" : p.get("type").getAsString());
        JsonArray images = new JsonArray();
        if (p != null) {
            for (String f : new String[]{"business", "speciality", "headLine"}) {
                company.add(f, p.get(f));
            }
            for (JsonElement e : p.getAsJsonArray("images")) {
                JsonObject image = e.getAsJsonObject().deepCopy();
                image.addProperty("type", 1);
                images.add(image);
            }
        }
        company.add("imagesVoList", images);
        return Json.ok(company);
    }

    /** The gate of "publish a spell". */
    private JsonObject check(Req req) {
        JsonObject company = certified(req.user);
        return company == null ? Json.fail(403, "请先完成企业认证") : Json.ok(company);
    }

    /** Saves the user's shop record (created on the first save) with the new images sent. */
    private JsonObject update(Req req) {
        JsonObject company = certified(req.user);
        if (company == null) {
            return Json.fail(403, "请先完成企业认证");
        }
        JsonObject p = s.db.find("providers", "merchantId", company.get("merchantId"));
        if (p == null) {
            p = new JsonObject();
            p.add("merchantId", company.get("merchantId"));
            p.addProperty("firstIndustry", 0);
            p.addProperty("secondIndustry", "");
            p.add("images", new JsonArray());
            s.db.insert("providers", "serviceId", p);
        }
        for (String f : new String[]{"type", "business", "speciality", "headLine"}) {
            p.addProperty(f, req.has(f) ? req.str(f) : "");
        }
        if (req.has("merchantName")) {
            merchant(p).addProperty("name", req.str("merchantName"));
        }
        int next = 1;
        for (JsonObject other : s.db.rows("providers")) {
            for (JsonElement e : other.getAsJsonArray("images")) {
                next = Math.max(next, e.getAsJsonObject().get("id").getAsInt() + 1);
            }
        }
        for (Req.Part part : req.files) {
            if ("imageFiles".equals(part.name)) {
                String key = "zwmds/provider/" + p.get("serviceId").getAsInt() + "-" + next + ".png";
                s.oss.put(key, part.bytes, "image/png");
                JsonObject image = new JsonObject();
                image.addProperty("id", next++);
                image.addProperty("url", key);
                p.getAsJsonArray("images").add(image);
            }
        }
        return Json.ok("保存成功", null);
    }

    private JsonObject deleteImage(Req req) {
        JsonObject company = certified(req.user);
        JsonObject p = s.db.find("providers", "serviceId", req.num("serviceId", 0));
        if (company == null || p == null || !p.get("merchantId").equals(company.get("merchantId"))) {
            return Json.fail(403, "无权删除该图片");
        }
        JsonArray images = p.getAsJsonArray("images");
        for (JsonElement e : images) {
            if (e.getAsJsonObject().get("id").getAsLong() == req.num("imagesId", 0)) {
                images.remove(e);
                return Json.ok("删除成功", null);
            }
        }
        return Json.fail(404, "图片不存在");
    }

    /** {merchantId, merchantName} of the user's certified company, or null. */
    private static JsonObject certified(JsonObject user) {
        if (user.get("merchantStatus").getAsInt() != 2 || user.get("merchantId").getAsInt() == 0) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("merchantId", user.get("merchantId"));
        o.add("merchantName", user.get("merchantName"));
        return o;
    }

    private JsonObject merchant(JsonObject provider) {
        return s.db.find("merchants", "id", provider.get("merchantId"));
    }

    /** A provider as the lists show it: its company's id, name, logo, city and VIP level. */
    private static JsonObject card(JsonObject p, JsonObject m) {
        JsonObject o = new JsonObject();
        o.add("id", m.get("id"));
        o.add("merchantId", m.get("id"));
        o.add("serviceId", p.get("serviceId"));
        o.add("name", m.get("name"));
        o.add("imagesUrl", m.get("coverImages"));
        o.add("identityId", m.get("identityId"));
        o.add("city", m.get("city"));
        o.addProperty("vipVersion", m.get("vipVersion").getAsString());
        for (String f : new String[]{"type", "business", "speciality", "headLine"}) {
            o.add(f, p.get(f));
        }
        return o;
    }
}
