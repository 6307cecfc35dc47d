package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The dictionaries that filters and forms read: countries and their cities, the area
 * tree by code, and the merchant industry tree (level 1 > level 2 > level 3).
 */
class DictionaryApi {

    private final ApiServer s;

    DictionaryApi(ApiServer s) {
        this.s = s;
        s.open("pcs/city_screen/getcountry.json", req -> Json.ok(s.db.root.get("countries")));
        s.open("pcs/city_screen/getcity.json", req -> Json.ok(names(s.db.where("cities", "parentId", req.str("parentId")))));
        s.open("pcs/city_screen/selectAreaList.json", this::areas);
        s.open("industry/getMerchantIndustryByLevel.json", req -> Json.ok(names(s.db.where("industries", "level",
                req.has("level") ? req.str("level") : "1"))));
        s.open("industry/getMerchantIndustryByOneLevel.json", req -> Json.ok(tree(req.str("parentId"))));
        s.open("industry/getAllMerchantIndustry.json", req -> Json.ok(tree(null)));
    }

    /** The areas under the given code ("" or none: the top level), as {code, value}. */
    private JsonObject areas(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject a : s.db.where("areas", "parent", req.has("code") ? req.str("code") : "")) {
            JsonObject o = new JsonObject();
            o.add("code", a.get("code"));
            o.add("value", a.get("value"));
            out.add(o);
        }
        return Json.ok(out);
    }

    /** The level-2 industries under a level-1 parent (null: all), each with its level-3 list. */
    private JsonArray tree(String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject second : s.db.where("industries", "level", "2")) {
            if (parentId != null && !parentId.equals(second.get("parentId").getAsString())) {
                continue;
            }
            JsonArray thirds = new JsonArray();
            for (JsonObject third : s.db.where("industries", "parentId", second.get("id").getAsString())) {
                JsonObject t = new JsonObject();
                t.add("id", third.get("id"));
                t.add("name", third.get("name"));
                t.add("secondIndustryId", second.get("id"));
                t.add("secondIndustryName", second.get("name"));
                thirds.add(t);
            }
            JsonObject o = new JsonObject();
            o.add("secondIndustryId", second.get("id"));
            o.add("secondIndustryName", second.get("name"));
            o.add("pinyin", second.get("pinyin"));
            o.add("thirdIndustryList", thirds);
            out.add(o);
        }
        return out;
    }

    private static JsonArray names(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = new JsonObject();
            o.add("id", row.get("id"));
            o.add("name", row.get("name"));
            out.add(o);
        }
        return out;
    }
}
