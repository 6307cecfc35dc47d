package net.telvilin.zhanwang.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Spells, the group orders: the list by type, city and spell status (1 open, 2
 * formed, 3 failed), pinned ones first (the latest pin first), then newest first; a new spell
 * posted by a logged-in user; and the user's own spells: their list, pinning one (which uses one of
 * its topRemaining pins), setting its status, deleting and editing it.
 */
class SpellApi {

    /** Request fields kept as they come, and the date fields, kept as "yyyy-MM-dd HH:mm:ss". */
    private static final String[] TEXTS = {"title", "exhibitionName", "exhibitionHall", "hallNumber", "city", "size",
            "material", "origin", "destination", "contacts", "telephone", "requirement", "remarks"};
    private static final String[] DATES = {"startTime", "endTime", "decorateStartTime", "decorateEndTime",
            "decorateTime", "dismanted", "invalidTime"};

    private final ApiServer s;

    SpellApi(ApiServer s) {
        this.s = s;
        s.open("spell/list/page_list.json", this::pageList);
        s.session("spell/list/insert.json", this::insert);
        s.session("spell/list/user_spell_list.json", this::mine);
        s.session("spell/list/set_top.json", this::setTop);
        s.session("spell/list/updated_spell_status.json", this::setStatus);
        s.session("spell/list/delete_spell.json", this::delete);
        s.session("spell/list/update.json", this::update);
    }

    private JsonObject pageList(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject spell : s.db.rows("spells")) {
            if (matches(req, "type", spell) && matches(req, "city", spell) && matches(req, "spellStatus", spell)) {
                rows.add(spell);
            }
        }
        rows.sort(Comparator.comparing((JsonObject spell) -> Json.text(spell, "topTime"))
                .thenComparing(spell -> spell.get("created").getAsString()).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("result", Json.page(rows, req));
        return Json.ok(data);
    }

    /** The user's spells, newest first, with the counts as numbers. */
    private JsonObject mine(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject spell : s.db.rows("spells")) {
            if (spell.get("userId").equals(req.user.get("userId"))) {
                JsonObject o = spell.deepCopy();
                o.addProperty("exhibitorCount", (int) number(Json.text(spell, "exhibitorCount")));
                o.addProperty("topRemaining", (int) number(Json.text(spell, "topRemaining")));
                rows.add(o);
            }
        }
        rows.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("resultList", Json.page(rows, req));
        return Json.ok(data);
    }

    /** The user's own spell named by spellId (or id), or null. */
    private JsonObject own(Req req) {
        JsonObject spell = s.db.find("spells", "id", req.has("spellId") ? req.str("spellId") : req.str("id"));
        return spell != null && spell.get("userId").equals(req.user.get("userId")) ? spell : null;
    }

    private JsonObject setTop(Req req) {
        JsonObject spell = own(req);
        if (spell == null) {
            return Json.fail(404, "拼单不存在");
        }
        long left = number(Json.text(spell, "topRemaining"));
        if (left <= 0) {
            return Json.fail(400, "抱歉,没有置顶次数了");
        }
        spell.addProperty("topRemaining", String.valueOf(left - 1));
        spell.addProperty("topTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        return Json.ok("置顶成功", null);
    }

    private JsonObject setStatus(Req req) {
        JsonObject spell = own(req);
        if (spell == null) {
            return Json.fail(404, "拼单不存在");
        }
        spell.addProperty("spellStatus", req.num("spellStatus", 1));
        return Json.ok("修改成功", null);
    }

    private JsonObject delete(Req req) {
        JsonObject spell = own(req);
        if (spell == null) {
            return Json.fail(404, "拼单不存在");
        }
        s.db.root.getAsJsonArray("spells").remove(spell);
        return Json.ok("删除成功", null);
    }

    /**
     * Saves the fields sent of the user's spell, with the type and status sent. The upload
     * console's form (SpellRequest, which has no title) numbers the types of its own list.
     */
    private JsonObject update(Req req) {
        JsonObject spell = own(req);
        if (spell == null) {
            return Json.fail(404, "拼单不存在");
        }
        int type = spell.get("type").getAsInt();
        fill(spell, req);
        if (!req.params.has("title")) {
            spell.addProperty("type", MerchantUploadApi.listType((int) req.num("type", 0), type));
        }
        spell.addProperty("spellStatus", req.num("spellStatus", spell.get("spellStatus").getAsLong()));
        return Json.ok("修改成功", null);
    }

    /**
     * A new open spell of the user (its company named on it); the spell type is required. The
     * upload form (SpellInsertRequest, which has no title) numbers the types as update's does.
     */
    private JsonObject insert(Req req) {
        if (req.num("type", 0) < 1) {
            return Json.fail(400, "请选择拼单类型");
        }
        JsonObject spell = new JsonObject();
        fill(spell, req);
        if (!req.params.has("title")) {
            spell.addProperty("type", MerchantUploadApi.listType((int) req.num("type", 0), 1));
        }
        spell.addProperty("spellStatus", 1);
        spell.addProperty("topRemaining", "0");
        spell.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        spell.add("userId", req.user.get("userId"));
        JsonObject company = s.db.find("merchants", "id", req.user.get("merchantId"));
        spell.add("merchantName", req.user.get("merchantName"));
        spell.addProperty("merchantCoverImages", company == null ? "" : company.get("coverImages").getAsString());
        int id = s.db.insert("spells", "id", spell);
        spell.addProperty("spellId", String.valueOf(id));
        return Json.ok("发布成功", null);
    }

    /** The request's type, texts, dates and booth count into the spell; what is not sent stays. */
    private static void fill(JsonObject spell, Req req) {
        if (req.params.has("type") || !spell.has("type")) {
            spell.addProperty("type", req.num("type", 0));
        }
        for (String f : TEXTS) {
            if (req.params.has(f) || !spell.has(f)) {
                spell.addProperty(f, req.has(f) ? req.str(f) : "");
            }
        }
        for (String f : DATES) {
            if (req.params.has(f) || !spell.has(f)) {
                spell.addProperty(f, date(req.str(f)));
            }
        }
        if (req.params.has("exhibitorSize") || !spell.has("exhibitorCount")) {
            spell.addProperty("exhibitorCount", req.has("exhibitorSize") ? req.str("exhibitorSize") : "");
        }
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean matches(Req req, String field, JsonObject row) {
        return !req.has(field) || req.str(field).equals(row.get(field).getAsString());
    }

    /** A date as the app's pickers write it ("2027-4-5", "2027-04-05 09:30") in the stored form. */
    private static String date(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "";
        }
        for (String pattern : new String[]{"yyyy-M-d H:m:s", "yyyy-M-d H:m", "yyyy-M-d"}) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(pattern);
                in.setLenient(false);
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(in.parse(text.trim()));
            } catch (ParseException e) {
                // try the next form
            }
        }
        return text;
    }
}
