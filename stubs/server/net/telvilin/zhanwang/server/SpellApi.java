package net.telvilin.zhanwang.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Spells, the group orders (API.md 4.13): the list by type, city and spell status (1 open, 2
 * formed, 3 failed), newest first; and a new spell posted by a logged-in user.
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
    }

    private JsonObject pageList(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject spell : s.db.rows("spells")) {
            if (matches(req, "type", spell) && matches(req, "city", spell) && matches(req, "spellStatus", spell)) {
                rows.add(spell);
            }
        }
        rows.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("result", Json.page(rows, req));
        return Json.ok(data);
    }

    /** A new open spell of the user (its company named on it); the spell type is required. */
    private JsonObject insert(Req req) {
        if (req.num("type", 0) < 1) {
            return Json.fail(400, "请选择拼单类型");
        }
        JsonObject spell = new JsonObject();
        spell.addProperty("type", req.num("type", 0));
        for (String f : TEXTS) {
            spell.addProperty(f, req.has(f) ? req.str(f) : "");
        }
        for (String f : DATES) {
            spell.addProperty(f, date(req.str(f)));
        }
        spell.addProperty("exhibitorCount", req.has("exhibitorSize") ? req.str("exhibitorSize") : "");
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
