package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The personal centre's company calls: certification ("authentications"; a submission
 * puts the user under review, merchantStatus 1, and nothing approves it here), the service
 * industry tree, my industries ("likeIndustries": type "2" merchant and "3" service industries I
 * am interested in, "view" the industries of the exhibitions I view, with the changes left), child
 * accounts ("children"; the number a role may have is the roles row's childLimit), share codes
 * ("shareCodes", "shareBindings", packages bought with score from "shareCodePackages"), dropping my
 * inviter, and a sponsor's exhibitions (users row sponsorPlanIds) with their registered visitors.
 */
class CompanyApi {

    private final ApiServer s;

    CompanyApi(ApiServer s) {
        this.s = s;
        s.session("user/authentication/authentication_status.json", this::status);
        s.session("user/authentication/detail.json", this::detail);
        s.session("user/authentication/insert_updates.json", this::submit);
        s.open("industry/get_service_industry.json", req -> Json.ok(serviceTree()));
        s.session("user/get_industry_list.json", this::likedIndustries);
        s.session("user/insert_update_industry.json", this::likeIndustries);
        s.session("user/get_exhibition_view_industry.json", this::viewedIndustries);
        s.session("user/update_exhibition_view_industry.json", this::viewIndustries);
        s.session("user/children/list.json", this::children);
        s.session("user/children/check_insert.json", this::checkInsert);
        s.session("user/children/add.json", this::addChild);
        s.session("user/children/update/status.json", this::childStatus);
        s.session("user/children/batch_delete.json", this::deleteChildren);
        s.session("invite/exhibition_list.json", this::shareExhibitions);
        s.session("get_share_details.json", this::shareDetails);
        s.session("invite/share_bind_exhibition.json", this::bindCodes);
        s.session("invite/get_share_code_list.json", this::codePackages);
        s.session("order/purchase_share_code_by_score.json", this::buyCodes);
        s.session("invite/release_invite.json", this::releaseInvite);
        s.session("sponsor/exhibition_list.json", this::sponsorExhibitions);
        s.session("sponsor/join_user_list.json", this::visitors);
    }

    /** authenticationStatus: 0 none, 1 under review, 2 certified, 3 rejected; the identity certified for. */
    private JsonObject status(Req req) {
        JsonObject a = mine("authentications", req);
        JsonObject d = new JsonObject();
        d.add("authenticationStatus", req.user.get("merchantStatus"));
        d.addProperty("identityId", a == null ? 0 : a.get("identityId").getAsInt());
        return Json.ok(d);
    }

    /** The certification last submitted; 201 with no data when none was. */
    private JsonObject detail(Req req) {
        JsonObject a = mine("authentications", req);
        return a == null ? Json.fail(201, "暂无认证信息") : Json.ok(a);
    }

    /** Creates or updates the user's certification and puts it under review. */
    private JsonObject submit(Req req) {
        if (!req.has("name")) {
            return Json.fail(400, "公司名称不能为空");
        }
        JsonObject a = mine("authentications", req);
        if (a == null) {
            a = new JsonObject();
            a.add("userId", req.user.get("userId"));
            a.add("profileList", new JsonArray());
            s.db.insert("authentications", "authenticationId", a);
        }
        a.addProperty("identityId", req.num("identityId", 0));
        for (String f : new String[]{"name", "address", "country", "province", "coverFile", "licenseFile", "email",
                "telephone", "website", "product", "profile", "requirement", "speciality"}) {
            a.addProperty(f, req.has(f) ? req.str(f) : "");
        }
        JsonObject city = new JsonObject();
        city.addProperty("areaName", req.has("city") ? req.str("city") : "");
        a.add("city", city);
        JsonArray images = a.getAsJsonArray("profileList");
        if (req.params.has("profileList") && req.params.get("profileList").isJsonArray()) {
            for (JsonElement e : req.params.getAsJsonArray("profileList")) {
                JsonObject sent = e.getAsJsonObject();
                String id = Json.text(sent, "id");
                String url = Json.text(sent, "url");
                JsonObject kept = find(images, "id", id);
                if (!id.isEmpty() && url.isEmpty() && kept != null) {
                    images.remove(kept);
                } else if (id.isEmpty() && !url.isEmpty()) {
                    JsonObject image = new JsonObject();
                    image.addProperty("id", nextId(images));
                    image.addProperty("type", 1);
                    image.addProperty("url", url);
                    images.add(image);
                }
            }
        }
        JsonArray industries = new JsonArray();
        if (req.params.has("industryIdList") && req.params.get("industryIdList").isJsonArray()) {
            for (JsonElement id : req.params.getAsJsonArray("industryIdList")) {
                JsonObject vo = industry(a.get("identityId").getAsInt() == 2 ? "industries" : "serviceIndustries", id.getAsInt());
                if (vo != null) {
                    industries.add(vo);
                }
            }
        }
        a.add("industryVoList", industries);
        a.addProperty("authenticationStatus", 1);
        req.user.addProperty("merchantStatus", 1);
        return Json.ok("提交成功", null);
    }

    /** A level-3 merchant industry or a service sub-category with its parent, as an industryVoList entry. */
    private JsonObject industry(String table, int id) {
        JsonObject third = s.db.find(table, "id", id);
        JsonObject second = third == null ? null : s.db.find(table, "id", third.get("parentId"));
        if (second == null || second.get("parentId").getAsInt() == 0 && "industries".equals(table)) {
            return null;
        }
        JsonObject vo = new JsonObject();
        vo.add("secondIndustryId", second.get("id"));
        vo.add("secondIndustryName", second.get("name"));
        vo.add("thirdIndustryId", third.get("id"));
        vo.add("thirdIndustryName", third.get("name"));
        return vo;
    }

    /** The service categories, each with its sub-categories, as the industry pickers read them. */
    private JsonArray serviceTree() {
        JsonArray out = new JsonArray();
        for (JsonObject second : s.db.rows("serviceIndustries")) {
            if (second.get("parentId").getAsInt() != 0) {
                continue;
            }
            JsonArray thirds = new JsonArray();
            for (JsonObject third : s.db.rows("serviceIndustries")) {
                if (third.get("parentId").equals(second.get("id"))) {
                    JsonObject t = new JsonObject();
                    t.add("id", third.get("id"));
                    t.add("name", third.get("name"));
                    t.add("secondIndustryId", second.get("id"));
                    t.add("secondIndustryName", second.get("name"));
                    thirds.add(t);
                }
            }
            JsonObject o = new JsonObject();
            o.add("secondIndustryId", second.get("id"));
            o.add("secondIndustryName", second.get("name"));
            o.add("thirdIndustryList", thirds);
            out.add(o);
        }
        return out;
    }

    /** The user's list of one type ("2", "3" or "view"), created empty on first use. */
    private JsonObject liked(Req req, String type) {
        for (JsonObject row : s.db.rows("likeIndustries")) {
            if (row.get("userId").equals(req.user.get("userId")) && row.get("type").getAsString().equals(type)) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.add("userId", req.user.get("userId"));
        row.addProperty("type", type);
        row.add("industryIds", new JsonArray());
        row.addProperty("leftCount", 3);
        s.db.root.getAsJsonArray("likeIndustries").add(row);
        return row;
    }

    private JsonArray vos(JsonObject row, String table) {
        JsonArray out = new JsonArray();
        for (JsonElement id : row.getAsJsonArray("industryIds")) {
            JsonObject vo = industry(table, id.getAsInt());
            if (vo != null) {
                out.add(vo);
            }
        }
        return out;
    }

    private JsonObject likedIndustries(Req req) {
        JsonObject d = new JsonObject();
        d.addProperty("leftCount", 0);
        d.add("zwMerchantIndustryList", vos(liked(req, "2"), "industries"));
        d.add("zwServiceIndustryList", vos(liked(req, "3"), "serviceIndustries"));
        return Json.ok(d);
    }

    /** Replaces the interested list of the type ("2" merchant, "3" service) in the order sent; the first is the default. */
    private JsonObject likeIndustries(Req req) {
        String type = "3".equals(req.str("type")) ? "3" : "2";
        liked(req, type).add("industryIds", ids(req));
        return Json.ok("修改成功", null);
    }

    private JsonObject viewedIndustries(Req req) {
        JsonObject row = liked(req, "view");
        JsonObject d = new JsonObject();
        d.add("leftCount", row.get("leftCount"));
        d.add("zwMerchantIndustryList", vos(row, "industries"));
        d.add("zwServiceIndustryList", new JsonArray());
        return Json.ok(d);
    }

    /** Replaces the viewed industries while changes are left; each change uses one. */
    private JsonObject viewIndustries(Req req) {
        JsonObject row = liked(req, "view");
        int left = row.get("leftCount").getAsInt();
        if (left <= 0) {
            return Json.fail(400, "修改次数已用尽！");
        }
        row.add("industryIds", ids(req));
        row.addProperty("leftCount", left - 1);
        return Json.ok("修改成功", null);
    }

    private static JsonArray ids(Req req) {
        JsonElement list = req.params.get("industryList");
        return list != null && list.isJsonArray() ? list.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private List<JsonObject> myChildren(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.db.rows("children")) {
            if (c.get("parentId").equals(req.user.get("userId"))) {
                out.add(c);
            }
        }
        return out;
    }

    private JsonObject children(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject c : myChildren(req)) {
            JsonObject u = s.db.find("users", "userId", c.get("userId"));
            JsonObject o = new JsonObject();
            o.add("childrenId", c.get("childrenId"));
            o.add("name", u.get("userName"));
            o.add("companyName", req.user.get("merchantName"));
            o.add("headImages", u.get("headImages"));
            o.addProperty("status", c.get("status").getAsString());
            out.add(o);
        }
        return Json.ok(out);
    }

    /** Whether the user's role may have another child account. */
    private JsonObject checkInsert(Req req) {
        JsonObject role = s.db.find("roles", "id", req.user.get("roleId"));
        int limit = role == null || !role.has("childLimit") ? 0 : role.get("childLimit").getAsInt();
        return myChildren(req).size() < limit ? Json.ok("可以添加", null) : Json.fail(403, "子账号数量已达上限");
    }

    /** A new account in the user's company, for a phone that holds the SMS code the server issued. */
    private JsonObject addChild(Req req) {
        JsonObject allowed = checkInsert(req);
        if (allowed.get("status").getAsInt() != 200) {
            return allowed;
        }
        String phone = req.str("phone");
        String code = phone == null ? null : s.smsCodes.get(phone);
        if (code == null || !code.equals(req.str("checkCode"))) {
            return Json.fail(400, "验证码错误");
        }
        if (s.db.find("users", "phone", phone) != null) {
            return Json.fail(400, "该手机号已注册");
        }
        if (!req.has("password")) {
            return Json.fail(400, "请输入密码");
        }
        s.smsCodes.remove(phone);
        JsonObject u = req.user.deepCopy();
        u.remove("userId");
        u.addProperty("phone", phone);
        u.addProperty("password", req.str("password"));
        u.addProperty("userName", "子账号" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("headImages", "");
        u.addProperty("score", 0);
        u.addProperty("isSponsor", false);
        JsonObject c = new JsonObject();
        c.add("parentId", req.user.get("userId"));
        c.addProperty("userId", s.db.insert("users", "userId", u));
        c.addProperty("status", "1");
        s.db.insert("children", "childrenId", c);
        return Json.ok("添加成功", null);
    }

    private JsonObject childStatus(Req req) {
        for (JsonObject c : myChildren(req)) {
            if (c.get("childrenId").getAsString().equals(req.str("childrenId"))) {
                c.addProperty("status", "1".equals(req.str("status")) ? "1" : "2");
                return Json.ok("修改成功", null);
            }
        }
        return Json.fail(404, "子账号不存在");
    }

    /** Removes the user's children with the ids sent; their accounts leave the company. */
    private JsonObject deleteChildren(Req req) {
        JsonArray table = s.db.root.getAsJsonArray("children");
        for (JsonObject c : myChildren(req)) {
            for (JsonElement id : req.body != null && req.body.isJsonArray() ? req.body.getAsJsonArray() : new JsonArray()) {
                if (id.getAsString().equals(c.get("childrenId").getAsString())) {
                    table.remove(c);
                    JsonObject u = s.db.find("users", "userId", c.get("userId"));
                    u.addProperty("merchantId", 0);
                    u.addProperty("merchantName", "");
                    u.addProperty("merchantStatus", 0);
                    u.addProperty("roleId", 1);
                }
            }
        }
        return Json.ok("删除成功", null);
    }

    /** The user's share codes: all bought and those not yet bound (a row created empty). */
    private JsonObject codes(Req req) {
        JsonObject c = mine("shareCodes", req);
        if (c == null) {
            c = new JsonObject();
            c.add("userId", req.user.get("userId"));
            c.addProperty("total", 0);
            c.addProperty("unbindCount", 0);
            s.db.root.getAsJsonArray("shareCodes").add(c);
        }
        return c;
    }

    /** The codes the user bound to the exhibition (a row created empty). */
    private JsonObject binding(Req req, long exhibitionId) {
        for (JsonObject b : s.db.rows("shareBindings")) {
            if (b.get("userId").equals(req.user.get("userId")) && b.get("exhibitionId").getAsLong() == exhibitionId) {
                return b;
            }
        }
        JsonObject b = new JsonObject();
        b.add("userId", req.user.get("userId"));
        b.addProperty("exhibitionId", exhibitionId);
        b.addProperty("total", 0);
        s.db.root.getAsJsonArray("shareBindings").add(b);
        return b;
    }

    /** The exhibitor entries of the user's company. */
    private List<JsonObject> myExhibitors(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.db.rows("exhibitors")) {
            if (req.user.get("merchantId").getAsLong() != 0 && e.get("merchantId").equals(req.user.get("merchantId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The exhibitions my company exhibits at, with the codes bound to each and the users bound through them. */
    private JsonObject shareExhibitions(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject e : myExhibitors(req)) {
            JsonObject x = s.db.find("exhibitions", "id", e.get("exhibitionId"));
            JsonObject o = new JsonObject();
            o.add("exhibitionId", x.get("id"));
            o.add("exhibitionName", x.get("name"));
            o.add("exhibitorId", e.get("exhibitorId"));
            JsonObject image = new JsonObject();
            image.add("url", x.get("imageUrl"));
            o.add("images", image);
            for (String f : new String[]{"city", "country", "startTime", "endTime", "price"}) {
                o.add(f, x.get(f));
            }
            int used = 0;
            for (JsonObject b : s.db.rows("merchantUsers")) {
                if (b.get("merchantId").equals(e.get("merchantId")) && b.get("exhibitionId").equals(e.get("exhibitionId"))) {
                    used++;
                }
            }
            o.addProperty("bindSize", used);
            o.add("total", binding(req, x.get("id").getAsLong()).get("total"));
            list.add(o);
        }
        JsonObject c = codes(req);
        JsonObject d = new JsonObject();
        d.add("total", c.get("total"));
        d.add("unbindCount", c.get("unbindCount"));
        d.add("exhibitionList", list);
        return Json.ok(d);
    }

    /** What a shared exhibitor page shows: the exhibitor with its company. */
    private JsonObject shareDetails(Req req) {
        JsonObject e = s.db.find("exhibitors", "exhibitorId", req.num("exhibitorId", 0));
        if (e == null) {
            return Json.fail(404, "展商不存在");
        }
        JsonObject m = s.db.find("merchants", "id", e.get("merchantId"));
        JsonObject vo = new JsonObject();
        for (String f : new String[]{"exhibitionId", "exhibitorId", "merchantId", "nature", "exposition", "productUrl"}) {
            vo.add(f, e.get(f));
        }
        vo.add("exhibitionName", s.db.find("exhibitions", "id", e.get("exhibitionId")).get("name"));
        vo.add("merchantName", m.get("name"));
        vo.add("coverImage", m.get("coverImages"));
        for (String f : new String[]{"product", "address", "requirement", "profile"}) {
            vo.add(f, m.get(f));
        }
        JsonObject d = new JsonObject();
        d.add("exhibitorInviteVo", vo);
        return Json.ok(d);
    }

    /** Binds unbound codes to one of the exhibitions my company exhibits at. */
    private JsonObject bindCodes(Req req) {
        long amount = req.num("bindAmount", 0);
        long exhibitionId = req.num("exhibitionId", 0);
        boolean mine = false;
        for (JsonObject e : myExhibitors(req)) {
            mine |= e.get("exhibitionId").getAsLong() == exhibitionId;
        }
        if (!mine) {
            return Json.fail(400, "您未参加该展会");
        }
        JsonObject c = codes(req);
        if (amount <= 0 || amount > c.get("unbindCount").getAsLong()) {
            return Json.fail(400, "未绑定的分享码不足");
        }
        c.addProperty("unbindCount", c.get("unbindCount").getAsLong() - amount);
        JsonObject b = binding(req, exhibitionId);
        b.addProperty("total", b.get("total").getAsLong() + amount);
        return Json.ok("绑定成功", null);
    }

    private JsonObject codePackages(Req req) {
        JsonObject d = new JsonObject();
        d.add("score", req.user.get("score"));
        d.add("unBindCount", codes(req).get("unbindCount"));
        d.add("list", s.db.root.get("shareCodePackages"));
        return Json.ok(d);
    }

    /** Buys a package of codes with score: the package must exist and the user must hold its score. */
    private JsonObject buyCodes(Req req) {
        JsonObject pack = null;
        for (JsonObject p : s.db.rows("shareCodePackages")) {
            if (p.get("codeCount").getAsLong() == req.num("codeCount", -1) && p.get("score").getAsLong() == req.num("integral", -1)) {
                pack = p;
            }
        }
        if (pack == null) {
            return Json.fail(400, "分享码套餐不存在");
        }
        long score = req.user.get("score").getAsLong();
        if (score < pack.get("score").getAsLong()) {
            return Json.fail(400, "会展币不足");
        }
        req.user.addProperty("score", score - pack.get("score").getAsLong());
        JsonObject c = codes(req);
        c.addProperty("total", c.get("total").getAsLong() + pack.get("codeCount").getAsLong());
        c.addProperty("unbindCount", c.get("unbindCount").getAsLong() + pack.get("codeCount").getAsLong());
        return Json.ok("购买成功", null);
    }

    /** Drops the user's inviter. */
    private JsonObject releaseInvite(Req req) {
        JsonObject invite = mine("invites", req);
        if (invite == null) {
            return Json.fail(400, "您还没有邀请人");
        }
        s.db.root.getAsJsonArray("invites").remove(invite);
        return Json.ok("解除成功", null);
    }

    private boolean sponsors(Req req, long planId) {
        JsonElement ids = req.user.get("sponsorPlanIds");
        for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
            if (id.getAsLong() == planId) {
                return true;
            }
        }
        return false;
    }

    /** The planned exhibitions the user runs as their sponsor, soonest first. */
    private JsonObject sponsorExhibitions(Req req) throws ParseException {
        JsonArray out = new JsonArray();
        for (JsonObject p : s.db.rows("plans")) {
            if (sponsors(req, p.get("id").getAsLong())) {
                out.add(plan(p));
            }
        }
        return Json.ok(out);
    }

    /** A plans row as the sponsor's list reads it: timestamps, days left (-1: ended), hall name. */
    private JsonObject plan(JsonObject p) throws ParseException {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "enName", "url", "country", "city", "sponsor", "developingState",
                "announcementImages"}) {
            o.add(f, p.get(f));
        }
        o.addProperty("startTime", Json.millis(Json.text(p, "startTime")));
        o.addProperty("endTime", Json.millis(Json.text(p, "endTime")));
        JsonObject hall = s.db.find("halls", "hallId", p.get("hallId"));
        o.addProperty("hallName", hall == null ? "" : hall.get("hallName").getAsString());
        o.addProperty("leftDays", PlanApi.leftDays(p));
        return o;
    }

    /**
     * A page of the visitors registered for one of the user's exhibitions. answerList holds every
     * option of its questionnaire and paperAnswer the visitor's, both as option texts.
     */
    private JsonObject visitors(Req req) {
        long planId = req.num("exhibitionId", 0);
        if (!sponsors(req, planId)) {
            return Json.fail(403, "您不是该展会的主办方");
        }
        JsonArray options = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonObject paper : s.db.rows("papers")) {
            if (paper.get("exhibitionId").getAsLong() == planId) {
                for (JsonElement o : paper.getAsJsonArray("optionList")) {
                    ids.add(o.getAsJsonObject().get("id").getAsString());
                    options.add(o.getAsJsonObject().get("option"));
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : s.db.rows("registrations")) {
            if (r.get("exhibitionId").getAsLong() == planId) {
                rows.add(r);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.page(rows, req)) {
            JsonObject r = e.getAsJsonObject();
            JsonObject u = s.db.find("users", "userId", r.get("userId"));
            List<String> chosen = new ArrayList<>();
            for (JsonElement id : r.getAsJsonArray("answerList")) {
                int i = ids.indexOf(id.getAsString());
                if (i >= 0) {
                    chosen.add(options.get(i).getAsString());
                }
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"userName", "companyName", "position", "email", "phone"}) {
                o.add(f, r.get(f));
            }
            o.add("headImage", u == null ? JsonNull.INSTANCE : u.get("headImages"));
            o.addProperty("paperAnswer", String.join(",", chosen));
            o.add("answerList", options);
            out.add(o);
        }
        return Json.ok(out);
    }

    /** The user's row of the table (by userId), or null. */
    private JsonObject mine(String table, Req req) {
        return s.db.find(table, "userId", req.user.get("userId"));
    }

    private static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int nextId(JsonArray rows) {
        int id = 1;
        for (JsonElement e : rows) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        return id;
    }
}
