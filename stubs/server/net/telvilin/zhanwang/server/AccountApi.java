package net.telvilin.zhanwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** Accounts and sessions: SMS codes, log-in, registration, the user's own records. */
class AccountApi {

    private static final String NEW_USER = "{headImages:'', roleId:1, identityId:0, memberName:'',"
            + " invalidTime:'', merchantId:0, merchantName:'', merchantEmail:'', merchantStatus:0,"
            + " isSponsor:false, score:0, industryList:[], industryVoList:[]}";

    private final ApiServer s;

    AccountApi(ApiServer s) {
        this.s = s;
        s.open("aliyun/getsms.json", this::sendSms);
        s.open("check.json", this::checkPhone);
        s.open("login.json", this::login);
        s.open("login_phone.json", this::smsLogin);
        s.open("register_phone.json", this::registerPhone);
        s.open("register.json", this::register);
        s.open("retrieve.json", this::retrieve);
        s.open("country_code.json", this::countryCodes);
        s.open("identity/list.json", req -> Json.ok(s.db.root.get("identities")));
        s.open("industry/list.json", this::industries);
        s.session("user/details.json", this::details);
        s.session("user/user_core.json", this::core);
        s.session("user/getscore.json", req -> Json.ok(pick(req.user, "score")));
        s.session("user/proceedings/count.json", this::proceedingsCount);
        s.session("user/message/unread_count.json", this::unreadCount);
        s.session("user/updates.json", this::update);
    }

    /** type 1: log-in/registration, type 2: password reset (the phone must be registered). */
    private JsonObject sendSms(Req req) {
        String phone = req.str("phone");
        if (!req.has("phone")) {
            return Json.fail(400, "请输入手机号");
        }
        if ("2".equals(req.str("type")) && s.db.find("users", "phone", phone) == null) {
            return Json.fail(400, "该手机号未注册");
        }
        String code = String.format("%04d", s.random.nextInt(10000));
        s.smsCodes.put(phone, code);
        s.verified.remove(phone);
        // This stub sends no SMS, though it still answers that the code was sent: the code is only
        // printed and kept in smsCodes, where ApiServer.smsCode reads it.
        System.out.println("SMS code for " + phone + ": " + code);
        return Json.ok("发送成功", null);
    }

    private JsonObject checkPhone(Req req) {
        String phone = req.str("phone");
        if (phone == null || !codeMatches(req)) {
            return Json.fail(400, "验证码错误");
        }
        s.verified.put(phone, true);
        return Json.ok("验证成功", null);
    }

    private JsonObject login(Req req) {
        JsonObject user = s.db.find("users", "phone", req.str("phone"));
        if (user == null) {
            return Json.fail(400, "该手机号未注册");
        }
        if (!user.get("password").getAsString().equals(req.str("password"))) {
            return Json.fail(400, "密码错误");
        }
        return session(user.get("userId").getAsInt());
    }

    /** Log-in by a phone whose SMS code was checked; an unknown phone goes on to registration. */
    private JsonObject smsLogin(Req req) {
        String phone = req.str("phone");
        if (phone == null || !s.verified.containsKey(phone)) {
            return Json.fail(400, "请先验证手机号");
        }
        JsonObject user = s.db.find("users", "phone", phone);
        if (user == null) {
            return Json.fail(400, "该手机号未注册");
        }
        s.verified.remove(phone);
        return session(user.get("userId").getAsInt());
    }

    /** Registers a checked phone with a password and logs it in. */
    private JsonObject registerPhone(Req req) {
        String phone = req.str("phone");
        if (phone == null || !s.verified.containsKey(phone)) {
            return Json.fail(400, "请先验证手机号");
        }
        if (s.db.find("users", "phone", phone) != null) {
            return Json.fail(400, "该手机号已注册");
        }
        if (!req.has("password")) {
            return Json.fail(400, "请输入密码");
        }
        s.verified.remove(phone);
        return session(newUser(phone, req.str("password")));
    }

    /** Registers a phone with the SMS code issued to it and a password; the user logs in later. */
    private JsonObject register(Req req) {
        String phone = req.str("phone");
        if (!req.has("phone")) {
            return Json.fail(400, "请输入手机号");
        }
        if (s.db.find("users", "phone", phone) != null) {
            return Json.fail(400, "该手机号已注册");
        }
        if (!codeMatches(req)) {
            return Json.fail(400, "验证码错误");
        }
        if (!req.has("password")) {
            return Json.fail(400, "请输入密码");
        }
        newUser(phone, req.str("password"));
        s.smsCodes.remove(phone);
        return Json.ok("注册成功", null);
    }

    private int newUser(String phone, String password) {
        JsonObject user = Json.GSON.fromJson(NEW_USER, JsonObject.class);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        return s.db.insert("users", "userId", user);
    }

    private JsonObject retrieve(Req req) {
        JsonObject user = s.db.find("users", "phone", req.str("phone"));
        if (user == null) {
            return Json.fail(400, "该手机号未注册");
        }
        if (!codeMatches(req)) {
            return Json.fail(400, "验证码错误");
        }
        if (!req.has("password")) {
            return Json.fail(400, "请输入密码");
        }
        user.addProperty("password", req.str("password"));
        s.smsCodes.remove(req.str("phone"));
        return Json.ok("密码修改成功", null);
    }

    /** The industries offered at registration: the level-2 entries, as {id, name}. */
    private JsonObject industries(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject industry : s.db.rows("industries")) {
            if (industry.get("level").getAsInt() == 2) {
                out.add(pick(industry, "id", "name"));
            }
        }
        return Json.ok(out);
    }

    private JsonObject countryCodes(Req req) {
        JsonArray hot = new JsonArray();
        for (JsonObject c : s.db.rows("countryCodes")) {
            if ("1".equals(c.get("isHOT").getAsString())) {
                hot.add(c);
            }
        }
        JsonObject data = new JsonObject();
        data.add("pres", s.db.root.get("countryCodes"));
        data.add("HOT", hot);
        return Json.ok(data);
    }

    private JsonObject details(Req req) {
        JsonObject d = pick(req.user, "phone", "identityId", "merchantEmail", "memberName", "invalidTime",
                "userName", "headImages", "merchantName", "merchantId", "industryList", "roleId",
                "merchantStatus", "isSponsor");
        JsonObject identity = s.db.find("identities", "id", req.user.get("identityId"));
        // a user who has chosen no identity yet (identityId 0) is a visitor
        d.addProperty("identityName", identity == null ? "观众" : identity.get("name").getAsString());
        return Json.ok(d);
    }

    /** The user's core fields; the industries are those of the user's company when there is one. */
    private JsonObject core(Req req) {
        JsonObject d = pick(req.user, "userName", "headImages", "merchantName", "roleId", "industryVoList");
        JsonObject company = s.db.find("merchants", "id", req.user.get("merchantId"));
        if (company != null) {
            d.add("industryVoList", company.get("industryVoList"));
        }
        d.addProperty("roleName", s.db.find("roles", "id", req.user.get("roleId")).get("name").getAsString());
        return Json.ok(d);
    }

    /** The catalogues the user bought: paid orders of type 1. */
    private JsonObject proceedingsCount(Req req) {
        int count = 0;
        for (JsonObject o : s.db.rows("orders")) {
            if (o.get("userId").equals(req.user.get("userId")) && o.get("type").getAsInt() == 1
                    && o.get("payStatus").getAsInt() == 2) {
                count++;
            }
        }
        return Json.ok(new JsonPrimitive(count));
    }

    private JsonObject unreadCount(Req req) {
        int total = 0;
        for (JsonObject m : s.db.rows("messages")) {
            if (m.get("userId").equals(req.user.get("userId")) && m.get("readStatus").getAsInt() == 0) {
                total++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", total);
        return Json.ok(d);
    }

    /** Changes what the request carries: head image, identity, user name. */
    private JsonObject update(Req req) {
        if (req.has("headImages")) {
            req.user.addProperty("headImages", req.str("headImages"));
        }
        if (req.has("identityId")) {
            req.user.addProperty("identityId", req.num("identityId", 0));
        }
        if (req.has("userName")) {
            req.user.addProperty("userName", req.str("userName"));
        }
        return Json.ok("修改成功", null);
    }

    private boolean codeMatches(Req req) {
        String code = s.smsCodes.get(String.valueOf(req.str("phone")));
        return code != null && code.equals(req.str("checkCode"));
    }

    private JsonObject session(int userId) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", userId);
        d.addProperty("uuid", s.logIn(userId));
        return Json.ok("登录成功", d);
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.add(f, row.get(f));
        }
        return o;
    }
}
