package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalogue tab: an exhibition's overview (open to every user: it is
 * the way into the exhibitor list), its exhibitors ("exhibitors": a merchant's entry in one exhibition, shown with the
 * merchant's name, images and industries), their products ("exhibitorProducts") and contact cards
 * ("exhibitorCards"); the merchant profile and product covers the exhibitor pages read are in
 * MerchantApi. The exhibitor list tells by isReadAll whether the user bought the catalogue; the PDF manuals named by
 * productUrl are served as one-page PDFs.
 */
class CatalogueApi {

    private static final String NOT_BOUGHT = "您还未购买该展会会刊";
    private static final String[] MERCHANT_FIELDS = {"name", "enName", "coverImages", "product", "requirement", "vipVersion"};

    private final ApiServer s;

    CatalogueApi(ApiServer s) {
        this.s = s;
        for (JsonObject e : s.db.rows("exhibitors")) {
            String[] pdf = e.get("productUrl").getAsString().split(",");
            if (pdf.length == 2) {
                s.oss.put(pdf[1], "application/pdf", pdf("Product manual " + e.get("exhibitorId").getAsString()));
            }
        }
        s.session("exhibition/fuzzy_result.json", this::exhibitionFuzzy);
        s.session("exhibition/navigation/detail.json", this::navigation);
        s.session("exhibitor/industry.json", req -> Json.ok(categories(req.num("exhibitionId", 0))));
        s.session("exhibitor/page_lists.json", this::pageLists);
        s.session("exhibitor/get_recommend_exhibitor.json", this::recommend);
        s.session("exhibitor/fuzzy_result.json", this::exhibitorFuzzy);
        s.session("exhibitor/fuzzy_query.json", req -> voList(req, false));
        s.session("exhibitor/page_list.json", req -> voList(req, false));
        s.session("user/collection/exhibitor/page_list.json", req -> voList(req, true));
        s.session("exhibitor/check.json", req -> bought(req, req.num("exhibitionId", 0))
                ? Json.ok(null) : Json.fail(403, NOT_BOUGHT));
        s.session("exhibitor/query_details.json", this::details);
        s.session("exhibitor/product/list_cover.json", this::productCovers);
        s.session("exhibitor/product/details.json", this::product);
        s.session("exhibitor/card/details_list.json", req -> Json.ok(Json.array(s.db.where("exhibitorCards", "exhibitorId", req.num("exhibitorId", 0)))));
        s.session("sys/access/exhibitor_upload.page", req -> req.user.get("merchantStatus").getAsInt() == 2
                ? Json.ok(null) : Json.fail(400, "请先完成企业认证"));
    }

    private boolean bought(Req req, long exhibitionId) {
        return OrderApi.paid(s.db, req.user, OrderApi.CATALOGUE, exhibitionId);
    }

    private JsonObject exhibitionFuzzy(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject e : s.db.rows("exhibitions")) {
            if (contains(e.get("name").getAsString(), req.str("name"))) {
                JsonObject o = new JsonObject();
                o.add("name", e.get("name"));
                out.add(o);
            }
        }
        return Json.ok(out);
    }

    /** The overview: dates, hall, exhibitor counts, banner and tip images. */
    private JsonObject navigation(Req req) throws ParseException {
        long id = req.num("exhibitionId", 0);
        JsonObject e = s.db.find("exhibitions", "id", id);
        if (e == null) {
            return Json.fail(400, "展会不存在");
        }
        List<JsonObject> exhibitors = exhibitors(id);
        int fresh = 0;
        for (JsonObject x : exhibitors) {
            fresh += "1".equals(x.get("newExhibitor").getAsString()) ? 1 : 0;
        }
        JsonObject d = new JsonObject();
        d.addProperty("exhibitionId", String.valueOf(id));
        d.add("exhibitionName", e.get("name"));
        d.add("hallName", e.get("hallName"));
        d.addProperty("startTime", Json.millis(e.get("startTime").getAsString()));
        d.addProperty("endTime", Json.millis(e.get("endTime").getAsString()));
        d.addProperty("merchantCount", exhibitors.size());
        d.addProperty("newExhibitorCount", fresh);
        d.add("topImagesUrl", e.has("topImages") ? e.get("topImages") : new JsonArray());
        d.add("belowImagesUrl", e.has("belowImages") ? e.get("belowImages") : new JsonArray());
        return Json.ok(d);
    }

    /** An exhibition's exhibitors in booth-list order (seq). */
    private List<JsonObject> exhibitors(long exhibitionId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : s.db.rows("exhibitors")) {
            if (x.get("exhibitionId").getAsLong() == exhibitionId) {
                rows.add(x);
            }
        }
        rows.sort(Comparator.comparingInt(x -> x.get("seq").getAsInt()));
        return rows;
    }

    private JsonObject merchant(JsonObject exhibitor) {
        return s.db.find("merchants", "id", exhibitor.get("merchantId"));
    }

    private String name(JsonObject exhibitor) {
        return merchant(exhibitor).get("name").getAsString();
    }

    /** The third-level industries an exhibitor's merchant works in. */
    private List<Long> industries(JsonObject exhibitor) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement i : merchant(exhibitor).getAsJsonArray("industryVoList")) {
            ids.add(i.getAsJsonObject().get("thirdIndustryId").getAsLong());
        }
        return ids;
    }

    /** The industry categories of an exhibition: those of its exhibitors, in first-seen order. */
    private JsonArray categories(long exhibitionId) {
        Map<Long, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject x : exhibitors(exhibitionId)) {
            for (long industryId : industries(x)) {
                JsonObject c = new JsonObject();
                c.addProperty("id", industryId);
                c.addProperty("exhibitionId", exhibitionId);
                c.addProperty("industryId", industryId);
                c.add("industryName", s.db.find("industries", "id", industryId).get("name"));
                found.putIfAbsent(industryId, c);
            }
        }
        JsonArray out = new JsonArray();
        found.values().forEach(out::add);
        return out;
    }

    /** An exhibitors row as a list row: the merchant's name and images, the user's collection flag. */
    private JsonObject row(JsonObject x, JsonObject user) {
        JsonObject o = x.deepCopy();
        JsonObject m = merchant(x);
        for (String f : MERCHANT_FIELDS) {
            o.add(f, x.has(f) ? x.get(f) : m.get(f));
        }
        o.add("id", x.get("exhibitorId"));
        o.addProperty("collection", s.collections.has(user, "exhibitor", x.get("exhibitorId").getAsLong()));
        return o;
    }

    /** ExhibiotRequest: exhibitionId, industryId, isNewExhibitor, merchantName, pageQuery. */
    private JsonObject pageLists(Req req) {
        long exhibitionId = req.num("exhibitionId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : exhibitors(exhibitionId)) {
            if ((!req.has("industryId") || industries(x).contains(req.num("industryId", 0)))
                    && (!req.has("isNewExhibitor") || req.str("isNewExhibitor").equals(x.get("newExhibitor").getAsString()))
                    && contains(name(x), req.str("merchantName"))) {
                rows.add(x);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonElement x : Json.page(rows, req)) {
            page.add(row(x.getAsJsonObject(), req.user));
        }
        JsonObject data = listData(exhibitionId, page, req);
        JsonObject info = new JsonObject();
        long size = pageSize(req);
        info.addProperty("total", String.valueOf(rows.size()));
        info.addProperty("pages", String.valueOf((rows.size() + size - 1) / size));
        data.add("pageInfo", info);
        return Json.ok(data);
    }

    /** The page size of an ExhibiotRequest's pageQuery (10 when absent). */
    private static long pageSize(Req req) {
        JsonElement q = req.params.get("pageQuery");
        long size = q != null && q.isJsonObject() && q.getAsJsonObject().has("pageSize")
                ? q.getAsJsonObject().get("pageSize").getAsLong() : 0;
        return size > 0 ? size : 10;
    }

    private JsonObject listData(long exhibitionId, JsonArray exhibitors, Req req) {
        JsonObject data = new JsonObject();
        data.add("industryList", categories(exhibitionId));
        data.add("exhibitorList", exhibitors);
        data.add("shareList", new JsonArray());
        data.addProperty("isReadAll", bought(req, exhibitionId));
        return data;
    }

    /** RecommendRequest: the exhibition's exhibitors in that industry, in a new order each time. */
    private JsonObject recommend(Req req) {
        long exhibitionId = req.num("exhibitionId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : exhibitors(exhibitionId)) {
            if (industries(x).contains(req.num("industryId", 0))) {
                rows.add(row(x, req.user));
            }
        }
        Collections.shuffle(rows, s.random);
        JsonArray out = new JsonArray();
        rows.stream().limit(10).forEach(out::add);
        return Json.ok(listData(exhibitionId, out, req));
    }

    private JsonObject exhibitorFuzzy(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject x : exhibitors(req.num("exhibitionId", 0))) {
            if (contains(name(x), req.str("merchantName"))) {
                JsonObject o = new JsonObject();
                o.addProperty("merchantName", name(x));
                out.add(o);
            }
        }
        return Json.ok(out);
    }

    /** The older directory's pages {exhibitorVoList: {result: [...]}}, by name or collected only. */
    private JsonObject voList(Req req, boolean collected) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : exhibitors(req.num("exhibitionId", 0))) {
            boolean mine = s.collections.has(req.user, "exhibitor", x.get("exhibitorId").getAsLong());
            if (contains(name(x), req.str("merchantName")) && (mine || !collected)) {
                JsonObject o = new JsonObject();
                o.add("exhibitorId", x.get("exhibitorId"));
                o.addProperty("name", name(x));
                o.add("imageUrl", merchant(x).get("coverImages"));
                o.addProperty("collection", mine);
                rows.add(o);
            }
        }
        JsonObject list = new JsonObject();
        list.add("result", Json.page(rows, req));
        JsonObject d = new JsonObject();
        d.add("exhibitorVoList", list);
        return Json.ok(d);
    }

    /** ExhibitorInfoRequest {exhibitorId}: the exhibitor with its merchant's contacts, and images. */
    private JsonObject details(Req req) {
        JsonObject x = s.db.find("exhibitors", "exhibitorId", req.num("exhibitorId", 0));
        if (x == null) {
            return Json.fail(400, "展商不存在");
        }
        JsonObject m = merchant(x);
        JsonObject e = new JsonObject();
        e.add("merchantId", x.get("merchantId"));
        e.add("identityId", m.get("identityId"));
        e.add("merchantName", m.get("name"));
        e.add("exhibitionName", s.db.find("exhibitions", "id", x.get("exhibitionId")).get("name"));
        e.add("logo", m.get("coverImages"));
        for (String f : new String[]{"exposition", "nature", "productUrl"}) {
            e.add(f, x.get(f));
        }
        for (String f : new String[]{"address", "email", "telephone", "website", "product", "requirement", "vipVersion"}) {
            e.add(f, x.has(f) ? x.get(f) : m.get(f));
        }
        e.addProperty("collection", s.collections.has(req.user, "exhibitor", x.get("exhibitorId").getAsLong()));
        JsonObject d = new JsonObject();
        d.add("exhibitor", e);
        d.add("images", images(x.getAsJsonArray("images")));
        d.add("imagesStatus", x.get("imagesStatus"));
        return Json.ok(d);
    }

    /** Image keys as the app's image items {id (position from 1), type 1 (on the server), url}. */
    static JsonArray images(JsonArray keys) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < keys.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("type", 1);
            o.add("url", keys.get(i));
            out.add(o);
        }
        return out;
    }

    private JsonObject productCovers(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement p : s.db.where("exhibitorProducts", "exhibitorId", req.num("exhibitorId", 0))) {
            JsonObject o = p.getAsJsonObject().deepCopy();
            o.remove("images");
            out.add(o);
        }
        return Json.ok(out);
    }

    private JsonObject product(Req req) {
        JsonObject p = s.db.find("exhibitorProducts", "productId", req.num("productId", 0));
        if (p == null) {
            return Json.fail(400, "产品不存在");
        }
        JsonObject d = new JsonObject();
        d.add("name", p.get("name"));
        d.add("imagesIntroduce", p.get("imagesIntroduce"));
        d.addProperty("imagesCount", ExhibitorUploadApi.IMAGES);
        d.add("productImages", images(p.getAsJsonArray("images")));
        return Json.ok(d);
    }

    /** Name matching: an absent or empty key matches every name. */
    private static boolean contains(String name, String key) {
        return key == null || name.toLowerCase().contains(key.trim().toLowerCase());
    }

    /** A valid one-page PDF that shows the text (Helvetica, ASCII). */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 40 100 Td (" + text + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R"
                    + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
