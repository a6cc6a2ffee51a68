// Stands in for the app's REST backend (https://www.eduapp.example/api/), which can't be had here:
// every path of service/ApiService with its verb, spelling and query keys, over the tables of Db.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static backend.Db.gd;
import static backend.Db.gi;
import static backend.Db.gs;

/**
 * Error codes besides those of Auth: 1002 wrong phone or password, 1004 phone already registered,
 * 1005 not found, 1006 a required field is empty, 1007 not enough points or stock, 1008 already
 * signed in today, 1012 the course is not bought, 1013 the order can't change in its state,
 * 1032 a free consultation with that expert is still open.
 */
final class Api {
    interface Handler {
        Object run(Call c);
    }

    static final class Route {
        final boolean open;
        final Handler h;

        Route(boolean open, Handler h) {
            this.open = open;
            this.h = h;
        }
    }

    /** One request: its query, its JSON body and the account of its session. */
    static final class Call {
        final Map<String, String> q;
        final JsonObject b;
        Integer me;
        Auth.Session session;
        ApiError authError;

        Call(Map<String, String> q, JsonElement body) {
            this.q = q;
            this.b = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        int me() {
            if (me == null) {
                throw authError != null ? authError : new ApiError(401, 1001, "登录已过期");
            }
            return me;
        }

        /** A query value as int ("5" or "eq.5"), or null when absent. */
        Integer qi(String k) {
            String v = q.get(k);
            if (v == null || v.isEmpty() || "null".equals(v)) {
                return null;
            }
            return Integer.valueOf(v.startsWith("eq.") ? v.substring(3) : v);
        }

        String bs(String k) {
            JsonElement e = b.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        Integer bi(String k) {
            JsonElement e = b.get(k);
            return e == null || e.isJsonNull() ? null : Db.num(e).intValue();
        }

        int need(String k) {
            Integer v = bi(k);
            if (v == null) {
                throw new ApiError(400, 1006, "缺少参数 " + k);
            }
            return v;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Db db;
    private final Auth auth;
    private final String host;

    Api(Backend backend) {
        this.db = backend.db;
        this.auth = backend.auth;
        this.host = backend.uploadHost();
        authRoutes();
        courseRoutes();
        articleRoutes();
        exchangeRoutes();
        expertRoutes();
        pointsRoutes();
        walletRoutes();
        messageRoutes();
        searchRoutes();
        familyRoutes();
        miscRoutes();
    }

    Object handle(String method, String path, Map<String, String> q, JsonElement body, String token) {
        Route r = routes.get(method + " " + path);
        if (r == null) {
            throw new ApiError(404, 404, "没有该接口：" + method + " " + path);
        }
        Call c = new Call(q, body);
        try {
            c.session = auth.check(token);
            c.me = c.session.accountId;
        } catch (ApiError e) {
            if (!r.open) {
                throw e;
            }
            c.authError = token == null || token.isEmpty() ? null : e;
        }
        if (c.me != null) {
            JsonObject ex = db.first("expert", "account_id", c.me);
            if (ex != null) {
                ex.addProperty("active_time", Db.now());
            }
        }
        return r.h.run(c);
    }

    private void get(String path, Handler h) {
        routes.put("GET " + path, new Route(false, h));
    }

    private void post(String path, Handler h) {
        routes.put("POST " + path, new Route(false, h));
    }

    private void put(String path, Handler h) {
        routes.put("PUT " + path, new Route(false, h));
    }

    private void open(String method, String path, Handler h) {
        routes.put(method + " " + path, new Route(true, h));
    }

    // ---- shared helpers ----

    /**
     * Filters already-built rows by the listed query keys ("key" or "key>column"; bare values mean
     * eq.), orders them by the query's order (then the default), and pages them by limit/offset.
     */
    private JsonArray list(Call c, List<JsonObject> rows, String defaultOrder, String... keys) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : keys) {
            String[] p = k.split(">");
            String v = c.q.get(p[0]);
            if (v != null && !v.isEmpty()) {
                f.put(p.length > 1 ? p[1] : p[0], v);
            }
        }
        String order = c.q.get("order");
        order = order == null || order.isEmpty() ? defaultOrder : order + "," + defaultOrder;
        return Db.array(Db.query(rows, f, order, c.qi("limit"), c.qi("offset")));
    }

    private List<JsonObject> map(List<JsonObject> rows, Function<JsonObject, JsonObject> view) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            out.add(view.apply(r));
        }
        return out;
    }

    /** The account key of a query ("5" or "eq.5"), else the caller's own account. */
    private int acct(Call c, String key) {
        Integer v = c.qi(key);
        return v != null ? v : c.me();
    }

    private static JsonObject code(int id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static ApiError notFound(String what) {
        return new ApiError(404, 1005, what);
    }

    private static String required(String v, String message) {
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(400, 1006, message);
        }
        return v;
    }

    private JsonObject account(int id) {
        return db.byId("account", id);
    }

    private static boolean isExpertRole(JsonObject acc) {
        return acc != null && acc.has("roles") && acc.get("roles").toString().contains("\"Master\"");
    }

    /** A copy of the row with the account's nickname and avatar (and touxian of an expert). */
    private JsonObject withAuthor(JsonObject row, int accountId) {
        JsonObject v = row.deepCopy();
        JsonObject acc = account(accountId);
        v.addProperty("nickname", gs(acc, "nickname"));
        v.addProperty("avatar", gs(acc, "avatar"));
        v.addProperty("role_name", isExpertRole(acc) ? "专家" : "家长");
        JsonObject ex = db.first("expert", "account_id", accountId);
        if (ex != null && !v.has("touxian")) {
            v.addProperty("touxian", gs(ex, "touxian"));
        }
        return v;
    }

    /** Flips the caller's (account_id, col=target) row between zhuangtai 1 and 0, and the counter. */
    private boolean toggle(int me, String table, String col, int target, JsonObject counted, String counter) {
        JsonObject row = db.first(table, "account_id", me, col, target);
        boolean on;
        if (row == null) {
            row = new JsonObject();
            row.addProperty("account_id", me);
            row.addProperty(col, target);
            row.addProperty("zhuangtai", 1);
            db.insert(table, row);
            on = true;
        } else {
            on = gi(row, "zhuangtai") != 1;
            row.addProperty("zhuangtai", on ? 1 : 0);
            row.addProperty("datetime", Db.now());
        }
        if (counted != null && counter != null) {
            counted.addProperty(counter, Math.max(0, gi(counted, counter) + (on ? 1 : -1)));
        }
        return on;
    }

    private boolean flag(String table, int viewer, String col, int target) {
        JsonObject row = db.first(table, "account_id", viewer, col, target);
        return row != null && gi(row, "zhuangtai") == 1;
    }

    /** A like (tongzhi_dz) or comment (tongzhi_pl) notice for the owner of what was acted on. */
    private void notice(String table, int owner, int actor, int targetId, String lx, String picture, String title, String text) {
        if (owner == actor || account(owner) == null) {
            return;
        }
        JsonObject a = account(actor);
        JsonObject n = new JsonObject();
        n.addProperty("account_id", owner);
        n.addProperty("id", targetId);
        n.addProperty("lx", lx);
        n.addProperty("nickname", gs(account(owner), "nickname"));
        n.addProperty("avatar", gs(a, "avatar"));
        n.addProperty("message", title);
        n.addProperty("read", 0);
        if ("tongzhi_dz".equals(table)) {
            n.addProperty("dzname", gs(a, "nickname"));
            n.addProperty("picture", picture);
        } else {
            n.addProperty("tzname", gs(a, "nickname"));
            n.addProperty("writ_picture", picture);
            n.addProperty("neirong", text);
        }
        db.insert(table, n);
    }

    private static String addMinutes(String time, int minutes) {
        return LocalDateTime.parse(time.substring(0, 19)).plusMinutes(minutes).format(Db.TIME);
    }

    /** An order string in Alipay's app-pay form; it is only ever handed to the Alipay SDK. */
    private static String alipayOrder(String kind, int ddh, double amount, String subject) {
        try {
            String biz = "{\"out_trade_no\":\"" + kind + ddh + "\",\"total_amount\":\"" + String.format("%.2f", amount)
                    + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String s = "app_id=2021000000000001&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(Db.now().replace('T', ' '), "UTF-8") + "&version=1.0";
            // The sign is the Base64 of a bare SHA-256 digest of the parameter string. Alipay, for
            // sign_type=RSA2, expects an RSA signature over SHA-256 made with the merchant's
            // private key, so this value is not such a signature.
            byte[] sign = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return s + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(sign), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void payInfo(int ddh, int payleixing, double amount, String subject) {
        JsonObject p = new JsonObject();
        p.addProperty("payid", db.t("pay_info").size() + 1);
        p.addProperty("ddh", ddh);
        p.addProperty("payleixing", payleixing);
        p.addProperty("jiage", amount);
        p.addProperty("way", 0);
        p.addProperty("payzhuangtai", 0);
        p.addProperty("pay_info", alipayOrder(payleixing == 1 ? "C" : "Z", ddh, amount, subject));
        p.add("paytime", null);
        db.insert("pay_info", p);
    }

    // ---- auth and account ----

    private void authRoutes() {
        open("POST", "auth/login", c -> {
            JsonObject acc = db.first("account", "phone_number", c.bs("phoneNumber") == null ? "" : c.bs("phoneNumber"));
            if (acc == null || !gs(acc, "password").equals(c.bs("loginPassword"))) {
                throw new ApiError(400, 1002, "手机号或密码错误");
            }
            boolean others = c.b.has("logoutOthers") && c.b.get("logoutOthers").getAsBoolean();
            Auth.Session s = auth.login(gi(acc, "id"), others);
            JsonObject meta = new JsonObject();
            meta.addProperty("accountId", "" + gi(acc, "id"));
            meta.addProperty("ts", Db.now());
            meta.add("roles", acc.get("roles").deepCopy());
            meta.add("groupIds", new JsonArray());
            meta.add("groupTrees", new JsonArray());
            JsonObject o = new JsonObject();
            o.add("authMeta", meta);
            o.addProperty("Authentication-Token", s.access);
            o.addProperty("Authentication-Refresh-Token", s.refresh);
            return o;
        });
        open("POST", "auth/register", c -> {
            String phone = required(c.bs("phoneNumber"), "请输入手机号");
            String pwd = required(c.bs("loginPassword"), "请输入密码");
            if (pwd.length() < 6) {
                throw new ApiError(400, 1006, "密码至少6位");
            }
            if (db.first("account", "phone_number", phone) != null) {
                throw new ApiError(400, 1004, "该手机号已注册");
            }
            auth.useSms(phone, c.bs("smsCode"));
            JsonObject acc = new JsonObject();
            acc.addProperty("phone_number", phone);
            acc.addProperty("password", pwd);
            String nick = c.bs("nickname");
            acc.addProperty("nickname", nick == null || nick.trim().isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : nick);
            acc.addProperty("avatar", "http://" + host + "/img/avatar-new.png");
            acc.addProperty("invite_code", inviteCode());
            JsonArray roles = new JsonArray();
            roles.add("User");
            acc.add("roles", roles);
            acc.addProperty("gender", "");
            acc.addProperty("birthday", "");
            db.insert("account", acc);
            return code(gi(acc, "id"));
        });
        open("POST", "auth/access-token", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("Authentication-Token", auth.refresh(c.bi("accountId"), c.bs("refreshToken")));
            return o;
        });
        get("auth/logout", c -> {
            c.session.ended = "logout";
            return code(1);
        });
        open("GET", "sms/new-token", c -> smsReply(required(c.q.get("pn"), "请输入手机号")));
        get("sms/usr-token", c -> smsReply(gs(account(c.me()), "phone_number")));
        get("account-info", c -> {
            JsonObject acc = account(acct(c, "accountId"));
            JsonArray a = new JsonArray();
            if (acc != null) {
                JsonObject v = withAuthor(acc, gi(acc, "id"));
                v.remove("password");
                v.addProperty("account_id", gi(acc, "id"));
                a.add(v);
            }
            return a;
        });
        // Open: a forgotten password is reset with phoneNumber + smsCode + loginPassword and no
        // session. With a session: loginPassword + smsCode (code of sms/usr-token) changes the
        // password, phoneNumber + smsCode (code sent to the new phone) changes the phone, and
        // nickname / avatar / gender / birthday change the profile.
        open("PUT", "account-info", c -> {
            String pwd = c.bs("loginPassword");
            String phone = c.bs("phoneNumber");
            if (pwd != null) {
                if (pwd.length() < 6) {
                    throw new ApiError(400, 1006, "密码至少6位");
                }
                JsonObject acc = phone != null ? db.first("account", "phone_number", phone) : account(c.me());
                if (acc == null) {
                    throw notFound("该手机号未注册");
                }
                auth.useSms(gs(acc, "phone_number"), c.bs("smsCode"));
                acc.addProperty("password", pwd);
                return code(gi(acc, "id"));
            }
            JsonObject acc = account(c.me());
            if (phone != null) {
                JsonObject other = db.first("account", "phone_number", phone);
                if (other != null && other != acc) {
                    throw new ApiError(400, 1004, "该手机号已注册");
                }
                auth.useSms(phone, c.bs("smsCode"));
                acc.addProperty("phone_number", phone);
            }
            for (String k : new String[]{"nickname", "avatar", "gender", "birthday"}) {
                if (c.bs(k) != null) {
                    acc.addProperty(k, c.bs(k));
                }
            }
            return code(c.me());
        });
        get("oss-upload-token", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("v", auth.uploadToken());
            return o;
        });
    }

    private JsonObject smsReply(String phone) {
        auth.sendSms(phone);
        JsonObject o = new JsonObject();
        o.addProperty("pn", phone);
        o.addProperty("expires_in", Auth.SMS_TTL / 1000);
        return o;
    }

    private String inviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                s.append(chars.charAt((int) (Math.random() * chars.length())));
            }
            if (db.first("account", "invite_code", s.toString()) == null) {
                return s.toString();
            }
        }
    }

    // ---- courses ----

    private JsonObject courseView(JsonObject course) {
        JsonObject v = withAuthor(course, gi(course, "account_id"));
        v.addProperty("canyu", gi(course, "canyu") + db.count("course_pay", "course", gi(course, "id")));
        return v;
    }

    /** Bought, or the course's own expert. */
    private boolean owns(int account, JsonObject course) {
        return course != null && (gi(course, "account_id") == account
                || db.first("course_pay", "account_id", account, "course", gi(course, "id")) != null);
    }

    private JsonObject lessonView(JsonObject lesson, int viewer) {
        JsonObject v = lesson.deepCopy();
        boolean open = gi(lesson, "free") == 1 || owns(viewer, db.byId("course", gi(lesson, "course_id")));
        v.addProperty("xz", open ? 0 : 1);
        return v;
    }

    private JsonObject commentView(JsonObject m, Integer viewer) {
        JsonObject v = withAuthor(m, gi(m, "account_id"));
        v.addProperty("online", viewer != null && flag("course_message_up", viewer, "course_message_id", gi(m, "id")) ? "1" : "0");
        return v;
    }

    private JsonObject purchaseView(JsonObject p) {
        JsonObject course = db.byId("course", gi(p, "course"));
        JsonObject v = p.deepCopy();
        if (!v.has("course_name")) {
            v.addProperty("course_name", gs(course, "name"));
        }
        if (!v.has("pay")) {
            v.addProperty("pay", gd(course, "price"));
        }
        if (!v.has("jyzt")) {
            v.addProperty("jyzt", 3);
        }
        if (!v.has("date_strat")) {
            v.addProperty("date_strat", gs(p, "datetime"));
        }
        if (!v.has("date_end")) {
            v.addProperty("date_end", gs(p, "datetime"));
        }
        return v;
    }

    private void courseRoutes() {
        get("menuget", c -> list(c, db.t("menu"), "id.asc"));
        // courseGet, courseGet2 and courseExpertGet all arrive here with their own query keys.
        get("course-get", c -> list(c, map(db.t("course"), this::courseView), "id.asc",
                "zhuangtai", "account_id", "menu", "id"));
        get("course-like", c -> {
            int id = c.qi("id");
            String menu = c.q.get("menu");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject co : db.t("course")) {
                if (gi(co, "id") != id && gi(co, "zhuangtai") == 2
                        && (menu == null || menu.isEmpty() || ("," + gs(co, "menu") + ",").contains("," + menu + ","))) {
                    rows.add(courseView(co));
                }
            }
            return list(c, rows, "canyu.desc,id.asc");
        });
        get("coursetwo-get", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : db.where("lesson", "course_id", c.qi("courseId"))) {
                if (gi(l, "free") == 1) {
                    rows.add(l.deepCopy());
                }
            }
            return list(c, rows, "sort.asc,id.asc", "zhuangtai");
        });
        get("coursetwo-get-All", c -> {
            int course = c.qi("course_id");
            if (!owns(c.me(), db.byId("course", course))) {
                return new JsonArray();
            }
            return list(c, map(db.where("lesson", "course_id", course), l -> l.deepCopy()), "sort.asc,id.asc", "zhuangtai");
        });
        get("coursenew", c -> {
            int viewer = acct(c, "accountid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : db.where("lesson", "course_id", c.qi("courseid"), "zhuangtai", 2)) {
                rows.add(lessonView(l, viewer));
            }
            return list(c, rows, "sort.asc,id.asc");
        });
        get("course-online", c -> {
            int viewer = acct(c, "accountid");
            return list(c, map(db.where("course_message", "course_id", c.qi("messageid")), m -> commentView(m, viewer)),
                    "local_date.desc,id.desc");
        });
        get("coursepl-get", c -> list(c, map(db.where("course_message", "course_id", c.qi("messageId")), m -> commentView(m, null)),
                "local_date.desc,id.desc"));
        post("courseMessage-post", c -> {
            JsonObject course = db.byId("course", c.need("messageId"));
            if (course == null) {
                throw notFound("暂无该课程");
            }
            if (!owns(c.me(), course)) {
                throw new ApiError(403, 1012, "购买课程后才能评论");
            }
            JsonObject m = new JsonObject();
            m.addProperty("course_id", gi(course, "id"));
            m.addProperty("account_id", c.me());
            m.addProperty("message", required(c.bs("message"), "请输入评论内容"));
            m.addProperty("local_date", Db.now());
            m.addProperty("dianzan", 0);
            db.insert("course_message", m);
            notice("tongzhi_pl", gi(course, "account_id"), c.me(), gi(course, "id"), "课程评论通知",
                    gs(course, "picture"), gs(course, "name"), gs(m, "message"));
            return code(gi(m, "id"));
        });
        post("messageUp-post", c -> {
            JsonObject m = db.byId("course_message", c.need("courseMessageId"));
            if (m == null) {
                throw notFound("该评论不存在");
            }
            boolean on = toggle(c.me(), "course_message_up", "course_message_id", gi(m, "id"), m, "dianzan");
            if (on) {
                JsonObject course = db.byId("course", gi(m, "course_id"));
                notice("tongzhi_dz", gi(m, "account_id"), c.me(), gi(m, "course_id"), "赞了这篇课程评论",
                        gs(course, "picture"), gs(m, "message"), null);
            }
            return code(on ? 1 : 0);
        });
        get("course_pay-get", c -> list(c, map(db.where("course_pay", "account_id", acct(c, "accountId")), this::purchaseView),
                "id.desc", "course"));
        post("course-pay-post", c -> {
            JsonObject course = db.byId("course", c.need("course"));
            if (course == null || gi(course, "zhuangtai") != 2) {
                throw notFound("暂无该课程");
            }
            JsonObject o = new JsonObject();
            o.addProperty("account_id", c.me());
            o.addProperty("course", gi(course, "id"));
            o.addProperty("course_name", gs(course, "name"));
            o.addProperty("pay", gd(course, "price"));
            o.addProperty("jyzt", 1);
            o.addProperty("date_strat", Db.now());
            db.insert("course_order", o);
            payInfo(gi(o, "id"), 1, gd(course, "price"), gs(course, "name"));
            return code(gi(o, "id"));
        });
        get("course-pay", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : db.where("course_pay", "account_id", acct(c, "accountId"))) {
                JsonObject course = db.byId("course", gi(p, "course"));
                if (course != null) {
                    JsonObject v = courseView(course);
                    v.addProperty("datetime", gs(p, "datetime"));
                    v.addProperty("price", gd(purchaseView(p), "pay"));
                    rows.add(v);
                }
            }
            return list(c, rows, "datetime.desc");
        });
        get("sales_course", c -> {
            int expert = acct(c, "accountId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : db.t("course_pay")) {
                JsonObject course = db.byId("course", gi(p, "course"));
                if (course != null && gi(course, "account_id") == expert) {
                    JsonObject v = withAuthor(purchaseView(p), gi(p, "account_id"));
                    v.addProperty("name", gs(course, "name"));
                    v.addProperty("price", gd(v, "pay"));
                    v.addProperty("date_end", gs(p, "datetime"));
                    rows.add(v);
                }
            }
            return list(c, rows, "date_end.desc");
        });
        get("pay-info", c -> list(c, db.t("pay_info"), "payid.asc", "ddh", "payleixing"));
    }

    // ---- articles (writ) ----

    private JsonObject articleView(JsonObject w, Integer viewer) {
        JsonObject v = withAuthor(w, gi(w, "account_id"));
        v.addProperty("message", db.count("writ_message", "writ_message_id", gi(w, "id")));
        v.addProperty("dianzan_zhaungtai", viewer != null && flag("writ_up", viewer, "writ_up", gi(w, "id")) ? 1 : 0);
        return v;
    }

    private JsonObject writMessageView(JsonObject m, Integer viewer) {
        JsonObject v = withAuthor(m, gi(m, "account_id"));
        v.addProperty("online", viewer != null && flag("writ_message_up", viewer, "writ_message_up_id", gi(m, "id")) ? "1" : "0");
        return v;
    }

    private void articleRoutes() {
        get("wenzhang_online", c -> {
            int viewer = acct(c, "accountid");
            return list(c, map(db.t("writ"), w -> articleView(w, viewer)), "datetime.desc,id.desc", "id");
        });
        get("writ-get", c -> list(c, map(db.t("writ"), w -> articleView(w, c.me)), "datetime.desc,id.desc", "account_id", "id"));
        get("writ-two", c -> {
            JsonArray a = list(c, map(db.t("writ"), w -> articleView(w, c.me)), "id.asc", "id");
            for (JsonElement e : a) {
                JsonObject w = db.byId("writ", gi(e.getAsJsonObject(), "id"));
                w.addProperty("writ_look", gi(w, "writ_look") + 1);
            }
            return a;
        });
        get("writ-like", c -> {
            int id = c.qi("id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : db.t("writ")) {
                if (gi(w, "id") != id) {
                    rows.add(articleView(w, c.me));
                }
            }
            return list(c, rows, "dianzan.desc,id.asc");
        });
        get("writ-online", c -> {
            int viewer = acct(c, "accountid");
            return list(c, map(db.where("writ_message", "writ_message_id", c.qi("writid")), m -> writMessageView(m, viewer)),
                    "datetime.desc,id.desc");
        });
        get("writmessage-get", c -> list(c, map(db.where("writ_message", "writ_message_id", c.qi("writMessageId")),
                m -> writMessageView(m, null)), "datetime.desc,id.desc"));
        post("writMessage-post", c -> {
            JsonObject w = db.byId("writ", c.need("writMessageId"));
            if (w == null) {
                throw notFound("暂无该文章");
            }
            JsonObject m = new JsonObject();
            m.addProperty("writ_message_id", gi(w, "id"));
            m.addProperty("account_id", c.me());
            m.addProperty("writ_message", required(c.bs("writMessage"), "请输入您的回答"));
            m.addProperty("writ_picture", "");
            m.addProperty("zhuangtai", 1);
            m.addProperty("dianzan", 0);
            db.insert("writ_message", m);
            notice("tongzhi_pl", gi(w, "account_id"), c.me(), gi(w, "id"), "文章评论通知",
                    gs(w, "writ_picture"), gs(w, "biaoti"), gs(m, "writ_message"));
            return code(gi(m, "id"));
        });
        post("writMessageUp-post", c -> {
            JsonObject m = db.byId("writ_message", c.need("writMessageUpId"));
            if (m == null) {
                throw notFound("该评论不存在");
            }
            return code(toggle(c.me(), "writ_message_up", "writ_message_up_id", gi(m, "id"), m, "dianzan") ? 1 : 0);
        });
        post("writUp-post", c -> {
            JsonObject w = db.byId("writ", c.need("writUp"));
            if (w == null) {
                throw notFound("暂无该文章");
            }
            boolean on = toggle(c.me(), "writ_up", "writ_up", gi(w, "id"), w, "dianzan");
            if (on) {
                notice("tongzhi_dz", gi(w, "account_id"), c.me(), gi(w, "id"), "赞了这篇文章",
                        gs(w, "writ_picture"), gs(w, "biaoti"), null);
            }
            return code(on ? 1 : 0);
        });
        get("writ_up-get", c -> list(c, db.where("writ_up", "account_id", acct(c, "accountId")), "id.asc", "writ_up", "zhuangtai"));
        post("writSc-post", c -> {
            JsonObject w = db.byId("writ", c.need("writSc"));
            if (w == null) {
                throw notFound("暂无该文章");
            }
            return code(toggle(c.me(), "writ_sc", "writ_sc", gi(w, "id"), w, "sc") ? 1 : 0);
        });
        get("writ_sc-get", c -> list(c, db.where("writ_sc", "account_id", acct(c, "accountId")), "id.asc", "writ_sc", "zhuangtai"));
        get("writ_sc_two", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : db.where("writ_sc", "account_id", acct(c, "accountId"), "zhuangtai", 1)) {
                JsonObject w = db.byId("writ", gi(s, "writ_sc"));
                if (w != null) {
                    JsonObject v = articleView(w, c.me);
                    v.addProperty("sc_datetime", gs(s, "datetime"));
                    rows.add(v);
                }
            }
            return list(c, rows, "sc_datetime.desc", "id");
        });
    }

    // ---- interactions (exchange) ----

    /** A list row: "message" is the answer count here, the text only in exchange-two. */
    private JsonObject exchangeView(JsonObject x, Integer viewer) {
        JsonObject v = withAuthor(x, gi(x, "account_id"));
        v.addProperty("message", db.count("meeting_exchange", "exchange_id", gi(x, "id")));
        v.addProperty("dianzan_zhaungtai", viewer != null && flag("exchange_up", viewer, "exchange_up", gi(x, "id")) ? 1 : 0);
        v.addProperty("sc_zhuangtai", viewer != null && flag("exchange_sc", viewer, "exchange_id", gi(x, "id")) ? 1 : 0);
        if (!v.has("newdate")) {
            v.addProperty("newdate", gs(x, "datetime"));
        }
        return v;
    }

    private JsonObject answerView(JsonObject a, Integer viewer) {
        JsonObject v = withAuthor(a, gi(a, "account_id"));
        v.addProperty("online", viewer != null && flag("meeting_exchange_up", viewer, "meeting_exchange_id", gi(a, "id")) ? "1" : "0");
        return v;
    }

    private void exchangeRoutes() {
        get("exchange_online", c -> {
            int viewer = acct(c, "accountid");
            return list(c, map(db.t("exchange"), x -> exchangeView(x, viewer)), "datetime.desc,id.desc", "id");
        });
        get("exchange-get", c -> list(c, map(db.t("exchange"), x -> exchangeView(x, c.me)), "datetime.desc,id.desc", "id", "account_id"));
        get("exchange-two", c -> {
            JsonArray a = list(c, map(db.t("exchange"), x -> withAuthor(x, gi(x, "account_id"))), "id.asc", "id");
            for (JsonElement e : a) {
                JsonObject x = db.byId("exchange", gi(e.getAsJsonObject(), "id"));
                x.addProperty("exchange_look", gi(x, "exchange_look") + 1);
            }
            return a;
        });
        post("exchange-Post", c -> {
            JsonObject x = new JsonObject();
            x.addProperty("account_id", c.me());
            x.addProperty("exchangebt", required(c.bs("exchangebt"), "请输入标题"));
            x.addProperty("message", required(c.bs("message"), "请输入反馈内容"));
            x.addProperty("message_picture", c.bs("messagePicture") == null ? "" : c.bs("messagePicture"));
            x.addProperty("exchange_look", 0);
            x.addProperty("dianzan", 0);
            x.addProperty("sc", 0);
            db.insert("exchange", x);
            return code(gi(x, "id"));
        });
        post("exchangeUp-post", c -> {
            JsonObject x = db.byId("exchange", c.need("exchangeUp"));
            if (x == null) {
                throw notFound("暂无该互动");
            }
            boolean on = toggle(c.me(), "exchange_up", "exchange_up", gi(x, "id"), x, "dianzan");
            if (on) {
                notice("tongzhi_dz", gi(x, "account_id"), c.me(), gi(x, "id"), "赞了这个互动",
                        firstPicture(gs(x, "message_picture")), gs(x, "exchangebt"), null);
            }
            return code(on ? 1 : 0);
        });
        get("exchange-dz", c -> list(c, db.where("exchange_up", "account_id", acct(c, "accountId")), "id.asc", "exchange_up", "zhuangtai"));
        post("exchangeSc-add", c -> {
            JsonObject x = db.byId("exchange", c.need("exchangeId"));
            if (x == null) {
                throw notFound("暂无该互动");
            }
            return code(toggle(c.me(), "exchange_sc", "exchange_id", gi(x, "id"), x, "sc") ? 1 : 0);
        });
        get("exchangeSc-Get", c -> list(c, db.where("exchange_sc", "account_id", acct(c, "accountId")), "id.asc", "exchange_id", "zhuangtai"));
        get("exchange_sc_two", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : db.where("exchange_sc", "account_id", acct(c, "accountId"), "zhuangtai", 1)) {
                JsonObject x = db.byId("exchange", gi(s, "exchange_id"));
                if (x != null) {
                    JsonObject v = exchangeView(x, c.me);
                    v.addProperty("sc_datetime", gs(s, "datetime"));
                    rows.add(v);
                }
            }
            return list(c, rows, "sc_datetime.desc");
        });
        // exchangeDz-post likes an answer (its body's exchangeId is the answer id).
        post("exchangeDz-post", c -> {
            JsonObject a = db.byId("meeting_exchange", c.need("exchangeId"));
            if (a == null) {
                throw notFound("该回答不存在");
            }
            return code(toggle(c.me(), "meeting_exchange_up", "meeting_exchange_id", gi(a, "id"), a, "dianzan") ? 1 : 0);
        });
        get("hudong-online", c -> {
            int viewer = acct(c, "accountid");
            return list(c, map(db.where("meeting_exchange", "exchange_id", c.qi("hudongid")), a -> answerView(a, viewer)),
                    "datetime.desc,id.desc");
        });
        get("meetingExchange-get", c -> list(c, map(db.where("meeting_exchange", "exchange_id", c.qi("exchangeId")),
                a -> answerView(a, null)), "datetime.desc,id.desc"));
        post("meetingExchange-add", c -> {
            JsonObject x = db.byId("exchange", c.need("exchangeId"));
            if (x == null) {
                throw notFound("暂无该互动");
            }
            JsonObject a = new JsonObject();
            a.addProperty("exchange_id", gi(x, "id"));
            a.addProperty("account_id", c.me());
            a.addProperty("meeting_message", required(c.bs("meetingMessage"), "请输入您的回答"));
            a.addProperty("dianzan", 0);
            db.insert("meeting_exchange", a);
            notice("tongzhi_pl", gi(x, "account_id"), c.me(), gi(x, "id"), "互动评论通知",
                    firstPicture(gs(x, "message_picture")), gs(x, "exchangebt"), gs(a, "meeting_message"));
            return code(gi(a, "id"));
        });
        get("zhuye-fabu", c -> list(c, map(db.where("exchange", "account_id", acct(c, "accountId")), x -> exchangeView(x, c.me)),
                "datetime.desc,id.desc"));
        get("zhuye-huida", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.where("meeting_exchange", "account_id", acct(c, "accountId"))) {
                JsonObject x = db.byId("exchange", gi(a, "exchange_id"));
                if (x != null) {
                    JsonObject v = withAuthor(a, gi(a, "account_id"));
                    v.addProperty("answer_id", gi(a, "id"));
                    v.addProperty("id", gi(x, "id"));
                    v.addProperty("exchangebt", gs(x, "exchangebt"));
                    v.addProperty("message_picture", gs(x, "message_picture"));
                    rows.add(v);
                }
            }
            return list(c, rows, "datetime.desc,answer_id.desc");
        });
    }

    private static String firstPicture(String pictures) {
        return pictures == null ? "" : pictures.split(";")[0];
    }

    // ---- experts, follows, consultations, chat ----

    private JsonObject expertView(JsonObject e) {
        int id = gi(e, "account_id");
        JsonObject v = withAuthor(e, id);
        JsonObject acc = account(id);
        JsonObject vw = new JsonObject();
        vw.addProperty("account_id", id);
        vw.addProperty("phone_number", gs(acc, "phone_number"));
        vw.addProperty("nickname", gs(acc, "nickname"));
        vw.addProperty("avatar", gs(acc, "avatar"));
        v.add("name_vw", vw);
        v.addProperty("wzzs", db.count("writ", "account_id", id));
        v.addProperty("kczs", db.count("course", "account_id", id, "zhuangtai", 2));
        v.addProperty("guanhzu", db.count("guanzhu", "account_to_id", id, "zhuangtai", 1));
        v.addProperty("zxrs", gi(e, "zxrs") + db.count("orders", "account_to_id", id, "jyzt", 3));
        if (gs(e, "active_time") != null) {
            long s = Duration.between(LocalDateTime.parse(gs(e, "active_time").substring(0, 19)), LocalDateTime.now()).getSeconds();
            String hms = String.format("%02d:%02d:%02d", (s % 86400) / 3600, (s % 3600) / 60, s % 60);
            v.addProperty("activetime", s >= 86400 ? (s / 86400) + " days " + hms : hms);
        }
        return v;
    }

    private JsonObject orderView(JsonObject o, int otherAccount) {
        JsonObject v = withAuthor(o, otherAccount);
        if (!v.has("date_end") || v.get("date_end").isJsonNull()) {
            v.addProperty("date_end", addMinutes(gs(o, "date_start"), gi(o, "zxdate")));
        }
        return v;
    }

    private boolean isOpen(JsonObject o) {
        return gi(o, "jyzt") == 3 && gi(o, "zhuangtai") == 1 && gs(o, "date_end") != null
                && gs(o, "date_end").compareTo(Db.now()) > 0;
    }

    private void expertRoutes() {
        get("mation_tuijian", c -> list(c, map(db.t("expert"), this::expertView), "pingfen.desc,id.asc", "account_id"));
        get("mation_expert-get", c -> list(c, map(db.t("expert"), this::expertView), "pingfen.desc,id.asc", "account_id"));
        get("zixunshiorder", c -> list(c, map(db.where("expert", "zixunshi", 1), this::expertView), "pingfen.desc,id.asc"));
        get("guanzhu-get", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : db.where("guanzhu", "account_id", acct(c, "accountId"), "zhuangtai", 1)) {
                JsonObject v = withAuthor(g, gi(g, "account_to_id"));
                JsonObject ex = db.first("expert", "account_id", gi(g, "account_to_id"));
                v.addProperty("jieshao", ex != null ? gs(ex, "touxian") : "");
                rows.add(v);
            }
            return list(c, rows, "datetime.desc,id.desc", "account_to_id");
        });
        post("guanzhu-post", c -> {
            int to = c.need("accountToId");
            if (account(to) == null) {
                throw notFound("暂无该专家");
            }
            return code(toggle(c.me(), "guanzhu", "account_to_id", to, null, null) ? 1 : 0);
        });
        get("toguanzhu-get", c -> list(c, map(db.where("guanzhu", "account_to_id", acct(c, "accountId"), "zhuangtai", 1),
                g -> withAuthor(g, gi(g, "account_id"))), "datetime.desc,id.desc"));
        // leixing 0 = paid (unpaid until Alipay answers, which it never does here); 1 online and
        // 2 leave-a-message are free and open at once, one open at a time per expert (else 1032).
        post("order-post", c -> {
            int to = c.need("accountToId");
            int leixing = c.bi("leixing") == null ? 0 : c.bi("leixing");
            JsonObject ex = db.first("expert", "account_id", to);
            if (ex == null) {
                throw notFound("暂无该专家");
            }
            if (to == c.me()) {
                throw new ApiError(400, 1006, "不能向自己咨询");
            }
            for (JsonObject o : db.where("orders", "account_id", c.me(), "account_to_id", to)) {
                if (isOpen(o) && (leixing == 0) == (gi(o, "leixing") == 0)) {
                    if (leixing == 0) {
                        return code(gi(o, "id"));
                    }
                    throw new ApiError(409, 1032, "您与该专家的咨询尚未结束");
                }
            }
            JsonObject time = db.first("system_setting", "setting_key", "ZIXUN-TIME");
            int minutes = time == null || gi(time, "value_long") <= 0 ? 30 : gi(time, "value_long");
            double pay = leixing == 0 ? gd(ex, "zxjiage") : 0;
            JsonObject o = new JsonObject();
            o.addProperty("account_id", c.me());
            o.addProperty("account_to_id", to);
            o.addProperty("pay", pay);
            o.addProperty("frpay", (double) Math.round(pay * gi(ex, "fenrun") / 100.0)); // whole yuan: OrdersvwGet reads ints
            o.addProperty("leixing", leixing);
            o.addProperty("jyzt", leixing == 0 ? 1 : 3);
            o.addProperty("zhuangtai", 1);
            o.addProperty("date_start", Db.now());
            o.addProperty("date_end", addMinutes(Db.now(), minutes));
            o.addProperty("zxdate", minutes);
            o.addProperty("pingfen", 0);
            db.insert("orders", o);
            if (leixing == 0) {
                payInfo(gi(o, "id"), 2, pay, "咨询" + gs(account(to), "nickname"));
            }
            return code(gi(o, "id"));
        });
        get("ordersvw-get", c -> list(c, db.where("orders", "account_id", acct(c, "accountId")), "id.desc", "id"));
        get("order-pay", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : db.where("orders", "account_id", acct(c, "accountId"), "jyzt", 3, "leixing", 0)) {
                rows.add(orderView(o, gi(o, "account_to_id")));
            }
            return list(c, rows, "date_start.desc");
        });
        get("sales_orders", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : db.where("orders", "account_to_id", acct(c, "accountId"), "jyzt", 3, "leixing", 0)) {
                rows.add(orderView(o, gi(o, "account_id")));
            }
            return list(c, rows, "date_start.desc");
        });
        // page=false (a session): a temporary code for the chat page; page=true (the WebView,
        // with tmpCode): the chat page itself, with cId one consultation, else the list.
        open("GET", "chat/page", c -> {
            if (!"true".equals(c.q.get("page"))) {
                JsonObject o = code(c.qi("cId") != null ? c.qi("cId") : c.me());
                o.addProperty("code", Long.parseLong(auth.chatCode(c.me())));
                return o;
            }
            return chatPage(c);
        });
        open("POST", "chat/page", c -> {
            Integer acc = auth.chatCodes.get(c.q.get("tmpCode"));
            JsonObject o = c.qi("cId") == null ? null : db.byId("orders", c.qi("cId"));
            String text = c.q.get("text");
            if (acc != null && o != null && text != null && !text.trim().isEmpty()
                    && (gi(o, "account_id") == acc || gi(o, "account_to_id") == acc)) {
                JsonObject m = new JsonObject();
                m.addProperty("order_id", gi(o, "id"));
                m.addProperty("account_id", acc);
                m.addProperty("text", text.trim());
                db.insert("chat_message", m);
            }
            return chatPage(c);
        });
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private String chatPage(Call c) {
        String tmp = c.q.get("tmpCode");
        Integer acc = tmp == null ? null : auth.chatCodes.get(tmp);
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>在线咨询</title></head><body>");
        if (acc == null || (c.qi("accountId") != null && !acc.equals(c.qi("accountId")))) {
            return h.append("<p>链接已失效，请重新进入</p></body></html>").toString();
        }
        String self = "page?accountId=" + acc + "&page=true&tmpCode=" + tmp;
        JsonObject order = c.qi("cId") == null ? null : db.byId("orders", c.qi("cId"));
        if (order != null && (gi(order, "account_id") == acc || gi(order, "account_to_id") == acc)) {
            int other = gi(order, "account_id") == acc ? gi(order, "account_to_id") : gi(order, "account_id");
            h.append("<h3>与").append(esc(gs(account(other), "nickname"))).append("的咨询</h3><ul>");
            for (JsonObject m : Db.query(db.where("chat_message", "order_id", gi(order, "id")), new HashMap<>(), "id.asc", null, null)) {
                h.append("<li><b>").append(esc(gs(account(gi(m, "account_id")), "nickname"))).append("</b> ")
                        .append(esc(gs(m, "datetime").replace('T', ' '))).append("<br>").append(esc(gs(m, "text"))).append("</li>");
            }
            h.append("</ul>");
            if (isOpen(order)) {
                h.append("<form method=\"post\" action=\"").append(esc(self)).append("&amp;cId=").append(gi(order, "id"))
                        .append("\"><textarea name=\"text\"></textarea><button type=\"submit\">发送</button></form>");
            } else {
                h.append("<p>本次咨询已结束</p>");
            }
            h.append("<p><a href=\"").append(esc(self)).append("\">返回咨询列表</a></p>");
        } else {
            h.append("<h3>我的咨询</h3><ul>");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : db.t("orders")) {
                if (gi(o, "jyzt") == 3 && (gi(o, "account_id") == acc || gi(o, "account_to_id") == acc)) {
                    mine.add(o);
                }
            }
            for (JsonObject o : Db.query(mine, new HashMap<>(), "date_start.desc", null, null)) {
                int other = gi(o, "account_id") == acc ? gi(o, "account_to_id") : gi(o, "account_id");
                h.append("<li><a href=\"").append(esc(self)).append("&amp;cId=").append(gi(o, "id")).append("\">")
                        .append(esc(gs(account(other), "nickname"))).append("</a> ")
                        .append(esc(gs(o, "date_start").replace('T', ' '))).append(isOpen(o) ? " 进行中" : " 已结束").append("</li>");
            }
            if (mine.isEmpty()) {
                h.append("<li>暂无咨询</li>");
            }
            h.append("</ul>");
        }
        return h.append("</body></html>").toString();
    }

    // ---- sign-in, points, shop ----

    private int points(int account) {
        int sum = 0;
        for (JsonObject p : db.where("points", "account_id", account)) {
            sum += gi(p, "points");
        }
        return sum;
    }

    private void addPoints(int account, int points, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("account_id", account);
        p.addProperty("points", points);
        p.addProperty("points_name", name);
        p.addProperty("zhuangtai", points >= 0 ? 1 : 2);
        db.insert("points", p);
    }

    /** {signed today, consecutive days up to today (or yesterday when not signed today)}. */
    private int[] streak(int account) {
        Set<String> days = new HashSet<>();
        for (JsonObject q : db.where("qiandao", "account_id", account)) {
            days.add(gs(q, "date"));
        }
        LocalDate today = LocalDate.now();
        boolean signed = days.contains(today.toString());
        int n = 0;
        for (LocalDate d = signed ? today : today.minusDays(1); days.contains(d.toString()); d = d.minusDays(1)) {
            n++;
        }
        return new int[]{signed ? 1 : 0, n};
    }

    private JsonObject shopItem(int shopId) {
        JsonObject p = db.first("shop", "shop_id", shopId);
        return p != null ? p : db.byId("shop", shopId);
    }

    private JsonObject myRow(String table, Call c, int id) {
        JsonObject r = db.byId(table, id);
        if (r == null || gi(r, "account_id") != c.me()) {
            throw notFound("记录不存在");
        }
        return r;
    }

    private void pointsRoutes() {
        // The 7-day run: v1 = days signed in the current run (today's step), v2 = signed today.
        get("qian-dao-isseven", c -> {
            int[] s = streak(acct(c, "accountId"));
            JsonObject d = new JsonObject();
            d.addProperty("v1", s[0] == 1 ? (s[1] - 1) % 7 + 1 : s[1] % 7);
            d.addProperty("v2", s[0] == 1);
            JsonObject o = new JsonObject();
            o.add("data", d);
            return o;
        });
        post("qiandao-post", c -> {
            int me = c.me();
            int[] s = streak(me);
            if (s[0] == 1) {
                throw new ApiError(409, 1008, "今日已签到");
            }
            int day = s[1] % 7 + 1;
            JsonObject q = new JsonObject();
            q.addProperty("account_id", me);
            q.addProperty("date", LocalDate.now().toString());
            db.insert("qiandao", q);
            addPoints(me, day == 7 ? 20 : 10, day == 7 ? "连续签到7天双倍积分" : "签到第" + day + "天");
            return code(day);
        });
        get("qiandao-get", c -> {
            List<JsonObject> rows = db.where("qiandao", "account_id", acct(c, "accountId"));
            String d = c.q.get("datetime");
            if (d != null && !d.isEmpty() && !d.contains(".")) {
                c.q.put("datetime", "like." + d + "*");
            }
            return list(c, rows, "datetime.desc", "datetime");
        });
        get("points-get", c -> list(c, db.where("points", "account_id", acct(c, "accountId")), "datetime.desc,id.desc"));
        get("pointsmax-get", c -> {
            int a = acct(c, "accountId");
            JsonObject o = new JsonObject();
            o.addProperty("account_id", a);
            o.addProperty("jifen", points(a));
            return one(o);
        });
        get("shop-get", c -> list(c, db.t("shop"), "id.asc", "shangjia", "shop_id"));
        post("shopBuy-post", c -> {
            JsonObject p = shopItem(c.need("shopId"));
            if (p == null || gi(p, "shangjia") != 2) {
                throw notFound("商品不存在或已下架");
            }
            int n = c.bi("shuliang") == null ? 1 : Math.max(1, c.bi("shuliang"));
            JsonObject addr = db.byId("address", c.need("addressId"));
            if (addr == null || gi(addr, "account_id") != c.me()) {
                throw notFound("请选择地址");
            }
            if (gi(p, "shuliang") < n) {
                throw new ApiError(400, 1007, "库存不足");
            }
            int cost = (int) Math.round(gd(p, "price") * n);
            if (points(c.me()) < cost) {
                throw new ApiError(400, 1007, "积分不足");
            }
            JsonObject r = new JsonObject();
            r.addProperty("account_id", c.me());
            r.addProperty("shop_id", gi(p, "shop_id"));
            r.addProperty("name", gs(p, "name"));
            r.addProperty("picture", gs(p, "picture"));
            r.addProperty("price", gd(p, "price"));
            r.addProperty("shuliang", n);
            r.addProperty("address_id", gi(addr, "id"));
            r.addProperty("address_name", gs(addr, "name"));
            r.addProperty("phone", gs(addr, "phone"));
            r.addProperty("address", gs(addr, "address"));
            r.addProperty("zhuangtai", 1);
            db.insert("shop_buy", r);
            p.addProperty("shuliang", gi(p, "shuliang") - n);
            addPoints(c.me(), -cost, "兑换" + gs(p, "name"));
            return code(gi(r, "id"));
        });
        get("shopbuy-get", c -> list(c, db.where("shop_buy", "account_id", acct(c, "accountId")), "datetime.desc,id.desc", "zhuangtai", "id"));
        post("shopBuy-Tuihuan", c -> {
            JsonObject r = myRow("shop_buy", c, c.need("id"));
            if (gi(r, "zhuangtai") != 1) {
                throw new ApiError(409, 1013, "该订单不能取消");
            }
            r.addProperty("zhuangtai", 2);
            JsonObject p = shopItem(gi(r, "shop_id"));
            if (p != null) {
                p.addProperty("shuliang", gi(p, "shuliang") + gi(r, "shuliang"));
            }
            addPoints(c.me(), (int) Math.round(gd(r, "price") * gi(r, "shuliang")), "取消兑换" + gs(r, "name"));
            return code(gi(r, "id"));
        });
        put("shop-qianshou", c -> {
            JsonObject r = myRow("shop_buy", c, c.need("id"));
            if (gi(r, "zhuangtai") != 3) {
                throw new ApiError(409, 1013, "该订单尚未发货");
            }
            r.addProperty("zhuangtai", 4);
            return code(gi(r, "id"));
        });
    }

    // ---- wallet ----

    private void walletRoutes() {
        get("total", c -> {
            int a = acct(c, "accountId");
            JsonObject o = new JsonObject();
            o.addProperty("account_id", a);
            o.addProperty("ketixian", withdrawable(a));
            return one(o);
        });
        post("tixian-post", c -> {
            required(c.bs("jiage"), "请输入提现金额");
            BigDecimal n = Db.num(c.b.get("jiage"));
            if (n == null) {
                throw new ApiError(400, 1006, "请输入正确的提现金额");
            }
            double amount = n.doubleValue();
            if (amount <= 0) {
                throw new ApiError(400, 1006, "提现金额须大于0");
            }
            if (amount > withdrawable(c.me())) {
                throw new ApiError(400, 1006, "超出可提现金额");
            }
            List<JsonObject> cards = db.where("card", "account_id", c.me());
            JsonObject t = new JsonObject();
            t.addProperty("account_id", c.me());
            t.addProperty("jiage", amount);
            t.addProperty("zhuangtai", 1);
            t.addProperty("cardid", cards.isEmpty() ? 0 : gi(cards.get(0), "id"));
            t.addProperty("datetime", Db.now());
            db.insert("tixian", t);
            return code(gi(t, "id"));
        });
        get("tixianjil", c -> {
            int a = acct(c, "accountId");
            double done = 0;
            double going = 0;
            for (JsonObject t : db.where("tixian", "account_id", a)) {
                done += gi(t, "zhuangtai") == 2 ? gd(t, "jiage") : 0;
                going += gi(t, "zhuangtai") == 1 ? gd(t, "jiage") : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("account_id", a);
            o.addProperty("ytx", done);
            o.addProperty("txz", going);
            return one(o);
        });
        get("tixian-get", c -> list(c, db.where("tixian", "account_id", acct(c, "accountId")), "datetime.desc,id.desc"));
        get("card-get", c -> list(c, db.where("card", "account_id", acct(c, "accountId")), "id.asc"));
    }

    /** What the account may still withdraw: its share of sales and paid consultations, less withdrawals not refused. */
    private double withdrawable(int a) {
        JsonObject ex = db.first("expert", "account_id", a);
        double share = ex == null ? 0 : gi(ex, "fenrun") / 100.0;
        double income = 0;
        for (JsonObject p : db.t("course_pay")) {
            JsonObject course = db.byId("course", gi(p, "course"));
            if (course != null && gi(course, "account_id") == a) {
                income += p.has("frpay") ? gd(p, "frpay") : gd(purchaseView(p), "pay") * share;
            }
        }
        for (JsonObject o : db.where("orders", "account_to_id", a, "jyzt", 3)) {
            income += gd(o, "frpay");
        }
        for (JsonObject t : db.where("tixian", "account_id", a)) {
            if (gi(t, "zhuangtai") == 1 || gi(t, "zhuangtai") == 2) {
                income -= gd(t, "jiage");
            }
        }
        return Math.max(0, Math.round(income * 100) / 100.0);
    }

    // ---- notifications, push settings ----

    private List<JsonObject> readNotices(String table, int account) {
        List<JsonObject> rows = db.where(table, "account_id", account);
        List<JsonObject> out = map(rows, JsonObject::deepCopy);
        for (JsonObject r : rows) {
            r.addProperty("read", 1);
        }
        return out;
    }

    private JsonObject push(int account) {
        JsonObject p = db.first("tuisong", "account_id", account);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("account_id", account);
            for (String k : new String[]{"newxiaoxi", "zixun", "hudong", "kecheng", "wenzi"}) {
                p.addProperty(k, 1);
            }
            db.insert("tuisong", p);
        }
        return p;
    }

    private void messageRoutes() {
        get("notification", c -> {
            int a = acct(c, "accountId");
            JsonObject o = new JsonObject();
            o.addProperty("account_id", a);
            o.addProperty("notify", db.count("tongzhi_dz", "account_id", a, "read", 0) + db.count("tongzhi_pl", "account_id", a, "read", 0));
            return one(o);
        });
        get("tongzhi-dz", c -> list(c, readNotices("tongzhi_dz", acct(c, "accountId")), "datetime.desc"));
        get("tongzhi-pl", c -> list(c, readNotices("tongzhi_pl", acct(c, "accountId")), "datetime.desc"));
        get("tongzhi-get", c -> list(c, db.t("tongzhi"), "datetime.desc,id.desc"));
        get("tuisong-get", c -> one(push(acct(c, "accountId"))));
        post("tuisong-post", c -> {
            JsonObject p = push(c.me());
            for (String k : new String[]{"newxiaoxi", "zixun", "hudong", "kecheng", "wenzi"}) {
                if (c.bi(k) != null) {
                    p.addProperty(k, c.bi(k));
                }
            }
            return code(gi(p, "id"));
        });
    }

    // ---- search ----

    private static boolean hit(String kw, String... texts) {
        for (String t : texts) {
            if (t != null && t.toLowerCase().contains(kw.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject searchRow(int targetId, String title, int leixing, int author, int dianzan, int message, String datetime) {
        JsonObject acc = account(author);
        JsonObject r = new JsonObject();
        r.addProperty("account_id", targetId);
        r.addProperty("sousuo", title);
        r.addProperty("leixing", leixing);
        r.addProperty("nickname", gs(acc, "nickname"));
        r.addProperty("avatar", gs(acc, "avatar"));
        r.addProperty("dianzan", dianzan);
        r.addProperty("message", message);
        r.addProperty("datetime", datetime);
        return r;
    }

    private void searchRoutes() {
        // Results by leixing: 1 expert, 2 course, 3 article, 4 interaction; account_id is the
        // target's id (the expert's account id, course id, article id, interaction id).
        get("sousuo-one", c -> {
            String kw = c.q.get("sousuo") == null ? "" : c.q.get("sousuo").trim();
            List<JsonObject> rows = new ArrayList<>();
            if (!kw.isEmpty()) {
                int me = c.me();
                JsonObject h = db.first("history", "account_id", me, "history", kw);
                if (h == null) {
                    h = new JsonObject();
                    h.addProperty("account_id", me);
                    h.addProperty("history", kw);
                    h.addProperty("fenlei", "");
                    h.addProperty("hot", 0);
                    db.insert("history", h);
                }
                h.addProperty("hot", gi(h, "hot") + 1);
                h.addProperty("datetime", Db.now());
                for (JsonObject e : db.t("expert")) {
                    JsonObject acc = account(gi(e, "account_id"));
                    if (hit(kw, gs(acc, "nickname"), gs(e, "touxian"), gs(e, "leixing"))) {
                        rows.add(searchRow(gi(e, "account_id"), gs(acc, "nickname"), 1, gi(e, "account_id"),
                                (int) Math.round(gd(e, "pingfen")), 0, gs(acc, "datetime")));
                    }
                }
                for (JsonObject co : db.where("course", "zhuangtai", 2)) {
                    if (hit(kw, gs(co, "name"), gs(co, "menu"))) {
                        rows.add(searchRow(gi(co, "id"), gs(co, "name"), 2, gi(co, "account_id"),
                                0, 0, gs(co, "datetime")));
                    }
                }
                for (JsonObject w : db.t("writ")) {
                    if (hit(kw, gs(w, "biaoti"))) {
                        rows.add(searchRow(gi(w, "id"), gs(w, "biaoti"), 3, gi(w, "account_id"),
                                gi(w, "dianzan"), db.count("writ_message", "writ_message_id", gi(w, "id")), gs(w, "datetime")));
                    }
                }
                for (JsonObject x : db.t("exchange")) {
                    if (hit(kw, gs(x, "exchangebt"), gs(x, "message"))) {
                        rows.add(searchRow(gi(x, "id"), gs(x, "exchangebt"), 4, gi(x, "account_id"),
                                gi(x, "dianzan"), db.count("meeting_exchange", "exchange_id", gi(x, "id")), gs(x, "datetime")));
                    }
                }
            }
            return list(c, rows, "leixing.asc", "leixing");
        });
        get("history-get", c -> list(c, db.where("history", "account_id", acct(c, "accountId")), "datetime.desc,id.desc"));
        get("history-hot", c -> {
            Map<String, JsonObject> byWord = new LinkedHashMap<>();
            for (JsonObject h : db.t("history")) {
                JsonObject s = byWord.get(gs(h, "history"));
                if (s == null) {
                    s = h.deepCopy();
                    s.addProperty("account_id", 0);
                    s.addProperty("hot", 0);
                    byWord.put(gs(h, "history"), s);
                }
                s.addProperty("hot", gi(s, "hot") + gi(h, "hot"));
            }
            return Db.array(Db.query(new ArrayList<>(byWord.values()), new HashMap<>(), "hot.desc,id.asc", 10, 0));
        });
        put("delete-history", c -> {
            int me = c.me();
            db.remove("history", h -> gi(h, "account_id") == me);
            return code(1);
        });
    }

    // ---- babies, addresses, feedback, help ----

    private void defaultAddress(int me, JsonObject chosen) {
        for (JsonObject a : db.where("address", "account_id", me)) {
            if (a != chosen && gi(a, "zhuangtai") == 2) {
                a.addProperty("zhuangtai", 1);
            }
        }
    }

    private void fill(JsonObject row, Call c, String... keys) {
        for (String k : keys) {
            if (c.bs(k) != null) {
                row.addProperty(k, c.bs(k));
            }
        }
    }

    private void familyRoutes() {
        get("baby-get", c -> list(c, db.where("baby", "account_id", acct(c, "accountId")), "id.asc", "xingzhi"));
        post("baby-post", c -> {
            required(c.bs("babyzt"), "请选择孕育状态");
            JsonObject b = new JsonObject();
            b.addProperty("account_id", c.me());
            b.addProperty("name", "");
            b.addProperty("picture", "");
            fill(b, c, "name", "picture", "babyzt", "age");
            b.addProperty("xingzhi", 1);
            db.insert("baby", b);
            return code(gi(b, "id"));
        });
        put("baby-put", c -> {
            JsonObject b = myRow("baby", c, c.need("id"));
            fill(b, c, "name", "picture", "babyzt", "age");
            return code(gi(b, "id"));
        });
        put("baby-del", c -> {
            JsonObject b = myRow("baby", c, c.need("id"));
            db.remove("baby", r -> r == b);
            return code(gi(b, "id"));
        });
        get("address-get", c -> list(c, db.where("address", "account_id", acct(c, "accountId")), "id.desc", "zhuangtai"));
        // Body {name, phone, address, zhuangtai}: zhuangtai 2 makes it the default (the first
        // address is the default anyway), 1 a normal one.
        post("address-post", c -> {
            JsonObject a = new JsonObject();
            a.addProperty("account_id", c.me());
            a.addProperty("name", required(c.bs("name"), "请输入收货人"));
            a.addProperty("phone", required(c.bs("phone"), "请输入手机号"));
            a.addProperty("address", required(c.bs("address"), "请输入详细地址"));
            boolean first = db.where("address", "account_id", c.me()).isEmpty();
            a.addProperty("zhuangtai", first || Integer.valueOf(2).equals(c.bi("zhuangtai")) ? 2 : 1);
            db.insert("address", a);
            if (gi(a, "zhuangtai") == 2) {
                defaultAddress(c.me(), a);
            }
            return code(gi(a, "id"));
        });
        put("address-put", c -> {
            JsonObject a = myRow("address", c, c.need("id"));
            fill(a, c, "name", "phone", "address");
            if (c.bi("zhuangtai") != null) {
                a.addProperty("zhuangtai", c.bi("zhuangtai") == 2 ? 2 : 1);
                if (c.bi("zhuangtai") == 2) {
                    defaultAddress(c.me(), a);
                }
            }
            return code(gi(a, "id"));
        });
        put("address-del", c -> {
            JsonObject a = myRow("address", c, c.need("id"));
            db.remove("address", r -> r == a);
            List<JsonObject> left = db.where("address", "account_id", c.me());
            if (gi(a, "zhuangtai") == 2 && !left.isEmpty()) {
                left.get(left.size() - 1).addProperty("zhuangtai", 2);
            }
            return code(gi(a, "id"));
        });
        get("idea-get", c -> list(c, db.where("idea", "account_id", acct(c, "accountId")), "datetime.desc,id.desc"));
        // Body {neirong, picture} (picture: ";"-joined URLs or empty).
        post("idea-post", c -> {
            JsonObject i = new JsonObject();
            i.addProperty("account_id", c.me());
            i.addProperty("neirong", required(c.bs("neirong"), "请输入反馈内容"));
            i.addProperty("picture", c.bs("picture") == null ? "" : c.bs("picture"));
            i.addProperty("returnxx", "");
            db.insert("idea", i);
            return code(gi(i, "id"));
        });
        get("help-get", c -> list(c, db.t("help"), "id.asc"));
    }

    // ---- banners, settings, tickers ----

    private void miscRoutes() {
        get("gonggao-get", c -> list(c, db.t("gonggao"), "id.asc", "fenlei"));
        get("zixunlunbo", c -> list(c, db.t("zixunlunbo"), "xianshidate.desc"));
        open("GET", "system-setting", c -> list(c, db.t("system_setting"), "setting_key.asc", "setting_key"));
    }
}
