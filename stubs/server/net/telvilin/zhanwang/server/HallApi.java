package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Exhibition halls: the "halls" table, their floor plans ("hallNumbers") and the
 * planned exhibitions held in each hall.
 */
class HallApi {

    private final ApiServer s;
    private final PlanApi plans;

    HallApi(ApiServer s, PlanApi plans) {
        this.s = s;
        this.plans = plans;
        s.session("exhibition/hall/list.json", req -> Json.ok(Json.page(s.db.rows("halls"), req)));
        s.session("exhibition/hall/detail.json", this::detail);
        s.session("exhibition/hall/hall_number_list", this::numbers);
        s.session("exhibition/hall/plan_exhibition_list", this::schedule);
    }

    private JsonObject detail(Req req) {
        JsonObject hall = s.db.find("halls", "hallId", req.num("hallId", 0));
        if (hall == null) {
            return Json.fail(404, "展馆不存在");
        }
        JsonObject d = hall.deepCopy();
        d.add("imageVos", hall.get("images"));
        return Json.ok(d);
    }

    private JsonObject numbers(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject n : s.db.rows("hallNumbers")) {
            if (n.get("hallId").getAsLong() == req.num("hallId", 0)) {
                out.add(n);
            }
        }
        return Json.ok(out);
    }

    /** The plans held in the hall, by start date, one page in data.result. */
    private JsonObject schedule(Req req) throws ParseException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : plans.byStart()) {
            if (p.get("hallId").getAsLong() == req.num("hallId", 0)) {
                rows.add(p);
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement p : Json.page(rows, req)) {
            result.add(plans.view(p.getAsJsonObject()));
        }
        JsonObject d = new JsonObject();
        d.add("result", result);
        return Json.ok(d);
    }
}
