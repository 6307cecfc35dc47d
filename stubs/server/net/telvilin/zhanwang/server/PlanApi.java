package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Planned exhibitions: the "plans" table with its filters, details, booth
 * reservations ("reservations"), the visitor questionnaire ("papers") and visitor registrations
 * ("registrations").
 */
class PlanApi {

    private final ApiServer s;

    PlanApi(ApiServer s) {
        this.s = s;
        s.session("exhibition/plan/page_lists.json", this::pageList);
        s.session("plan_exhibition_hot_list.json", this::hotList);
        s.session("exhibition/plan/fuzzy_result.json", this::fuzzy);
        s.session("exhibition/plan/details.json", this::details);
        s.session("exhibition/plan/attend.json", this::attend);
        s.session("exhibition/plan/paper.json", this::paper);
        s.session("exhibition/plan/join.json", this::join);
    }

    /** Plans by start date, filtered by name, country, city (a city, province or country), industry, year and month. */
    private JsonObject pageList(Req req) throws ParseException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : byStart()) {
            String start = p.get("startTime").getAsString();
            String name = req.has("name") ? req.str("name") : null;
            if ((name == null || Json.text(p, "name").contains(name) || Json.text(p, "enName").toLowerCase().contains(name.toLowerCase()))
                    && (!req.has("country") || req.str("country").equals(Json.text(p, "country")))
                    && (!req.has("city") || req.str("city").equals(Json.text(p, "city"))
                        || req.str("city").equals(Json.text(p, "province")) || req.str("city").equals(Json.text(p, "country")))
                    && (!req.has("industryId") || hasIndustry(p, req.num("industryId", 0)))
                    && (!req.has("yearTime") || start.startsWith(req.str("yearTime").replaceAll("\\D", "")))
                    && (!req.has("monthTime") || Integer.parseInt(start.substring(5, 7)) == req.num("monthTime", 0))) {
                rows.add(p);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement p : Json.page(rows, req)) {
            out.add(view(p.getAsJsonObject()));
        }
        return Json.ok(out);
    }

    /** The hot plans that have not ended, soonest first. */
    private JsonObject hotList(Req req) throws ParseException {
        JsonArray list = new JsonArray();
        for (JsonObject p : byStart()) {
            if (p.get("hot").getAsBoolean() && leftDays(p) >= 0) {
                list.add(view(p));
            }
        }
        JsonObject d = new JsonObject();
        d.add("exhibitionList", list);
        return Json.ok(d);
    }

    private JsonObject fuzzy(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject p : byStart()) {
            if (req.has("name") && Json.text(p, "name").contains(req.str("name")) && out.size() < 10) {
                JsonObject o = new JsonObject();
                o.add("name", p.get("name"));
                out.add(o);
            }
        }
        return Json.ok(out);
    }

    /**
     * One plan with its texts, ratings and images; similarIndustries are its own industries and
     * then their siblings; joinStatus 0 once the user registered as a visitor, else 1; hasAttend
     * once the user reserved a booth.
     */
    private JsonObject details(Req req) throws ParseException {
        JsonObject p = s.db.find("plans", "id", req.num("id", 0));
        if (p == null) {
            return Json.fail(404, "展会不存在");
        }
        JsonObject d = view(p);
        for (String f : new String[]{"holdingCycle", "sponsorUrl", "profile", "scope", "lightSpot", "audienceCategory",
                "lastExhibition"}) {
            d.add(f, p.get(f));
        }
        d.add("exhibitionRatingList", p.get("ratings"));
        d.add("merchantCategoryList", p.get("merchantCategories"));
        d.add("lastImagesVoList", urls(p.getAsJsonArray("lastImages")));
        d.add("scopeImagesVoList", urls(p.getAsJsonArray("scopeImages")));
        d.add("string", d.get("industryName"));
        JsonArray similar = new JsonArray();
        List<String> parents = new ArrayList<>();
        for (JsonElement id : p.getAsJsonArray("industryIds")) {
            JsonObject industry = s.db.find("industries", "id", id.getAsLong());
            similar.add(idName(industry));
            parents.add(industry.get("parentId").getAsString());
        }
        for (JsonObject industry : s.db.rows("industries")) {
            if (parents.contains(industry.get("parentId").getAsString()) && !hasIndustry(p, industry.get("id").getAsLong())) {
                similar.add(idName(industry));
            }
        }
        d.add("similarIndustries", similar);
        d.addProperty("joinStatus", mine("registrations", req, p) ? 0 : 1);
        d.addProperty("hasAttend", mine("reservations", req, p));
        return Json.ok(d);
    }

    /** Reserves a booth for the user; one reservation per user and plan. */
    private JsonObject attend(Req req) {
        JsonObject p = s.db.find("plans", "id", req.num("exhibitionId", 0));
        if (p == null) {
            return Json.fail(404, "展会不存在");
        }
        if (mine("reservations", req, p)) {
            return Json.fail(400, "您已预定展位成功");
        }
        JsonObject r = fields(req, "exhibitionId", "userName", "phone", "email", "companyName", "exhibitorSize", "requirement");
        r.add("userId", req.user.get("userId"));
        s.db.insert("reservations", "id", r);
        return Json.ok("预定成功", null);
    }

    /** The questionnaire of a plan; created is a timestamp. */
    private JsonObject paper(Req req) throws ParseException {
        JsonArray papers = new JsonArray();
        for (JsonObject q : s.db.rows("papers")) {
            if (q.get("exhibitionId").getAsLong() == req.num("exhibitionId", 0)) {
                JsonObject o = q.deepCopy();
                o.addProperty("created", Long.parseLong(Json.millis(q.get("created").getAsString())));
                papers.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.add("paper", papers);
        return Json.ok(d);
    }

    /** Registers the user as a visitor with the answers; one registration per user and plan. */
    private JsonObject join(Req req) {
        JsonObject p = s.db.find("plans", "id", req.num("exhibitionId", 0));
        if (p == null) {
            return Json.fail(404, "展会不存在");
        }
        if (mine("registrations", req, p)) {
            return Json.fail(400, "您已报名该展会");
        }
        JsonObject r = fields(req, "exhibitionId", "userName", "phone", "email", "companyName", "position", "idCard");
        r.add("answerList", req.params.has("answerList") ? req.params.get("answerList") : new JsonArray());
        r.add("userId", req.user.get("userId"));
        s.db.insert("registrations", "id", r);
        return Json.ok("报名成功", null);
    }

    /** A plans row as the lists read it: timestamps, days left (-1: ended), hall name, industry names. */
    JsonObject view(JsonObject p) throws ParseException {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "enName", "url", "country", "city", "sponsor", "developingState",
                "announcementImages"}) {
            o.add(f, p.get(f));
        }
        for (String f : new String[]{"startTime", "endTime", "newStartTime", "newEndTime"}) {
            if (!Json.text(p, f).isEmpty()) {
                o.addProperty(f, Json.millis(Json.text(p, f)));
            }
        }
        JsonObject hall = s.db.find("halls", "hallId", p.get("hallId").getAsLong());
        o.addProperty("hallName", hall == null ? "" : hall.get("hallName").getAsString());
        o.add("exhibitionHallName", o.get("hallName"));
        o.addProperty("leftDays", leftDays(p));
        JsonArray names = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("industryIds")) {
            names.add(s.db.find("industries", "id", id.getAsLong()).get("name"));
        }
        o.add("industryName", names);
        return o;
    }

    /** The plans in the order of their start dates. */
    List<JsonObject> byStart() {
        List<JsonObject> rows = s.db.rows("plans");
        rows.sort(Comparator.comparing(p -> Json.text(p, "startTime")));
        return rows;
    }

    static long leftDays(JsonObject p) {
        LocalDate today = LocalDate.now();
        if (LocalDate.parse(Json.text(p, "endTime")).isBefore(today)) {
            return -1;
        }
        return Math.max(0, ChronoUnit.DAYS.between(today, LocalDate.parse(Json.text(p, "startTime"))));
    }

    private boolean mine(String table, Req req, JsonObject plan) {
        for (JsonObject r : s.db.rows(table)) {
            if (r.get("userId").equals(req.user.get("userId")) && r.get("exhibitionId").getAsLong() == plan.get("id").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject fields(Req req, String... names) {
        JsonObject o = new JsonObject();
        for (String f : names) {
            o.add(f, req.params.get(f));
        }
        return o;
    }

    private static JsonArray urls(JsonArray images) {
        JsonArray out = new JsonArray();
        for (JsonElement image : images) {
            JsonObject o = new JsonObject();
            o.add("url", image);
            out.add(o);
        }
        return out;
    }

    private static JsonObject idName(JsonObject industry) {
        JsonObject o = new JsonObject();
        o.add("id", industry.get("id"));
        o.add("name", industry.get("name"));
        return o;
    }

    private static boolean hasIndustry(JsonObject plan, long industryId) {
        for (JsonElement id : plan.getAsJsonArray("industryIds")) {
            if (id.getAsLong() == industryId) {
                return true;
            }
        }
        return false;
    }
}
