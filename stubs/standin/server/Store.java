// Part of the stand-in for the app's own server: the state it keeps while it runs (users, sessions,
// SMS codes, per-user data) and the catalogue it loads from catalog.json. Callers hold the Store's lock.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds all server state in memory: the catalogue is read once from catalog.json at construction,
 * users come from its seedUsers list, and every later account, session, SMS code, like, notice and
 * order lives only in these maps and lists for the life of the process.
 */
final class Store {
    static final long DAY = 24L * 3600 * 1000;
    private static final SecureRandom RND = new SecureRandom();

    final JsonObject cat;
    final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    final Map<Integer, JsonObject> articles = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();        // new-API token -> user id
    final Map<String, Integer> legacyTokens = new HashMap<>();  // old-API token -> user id
    final Map<String, String[]> sms = new HashMap<>();          // phone -> {code, sentAt, purpose}
    final Set<String> awaitingRegistration = new HashSet<>();   // phones that passed an SMS check but have no account
    final Map<String, Set<Integer>> likes = new HashMap<>();    // "type:id" (0 course, 1 article, 2 comment) -> users
    final Map<String, Set<Integer>> collectors = new HashMap<>(); // "type:id" (0 article, 1 course) -> users
    final Map<Integer, Integer> extraPlays = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<Application> applications = new ArrayList<>();
    final List<FanEvent> fanEvents = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<String[]> cancellations = new ArrayList<>();      // {userId, phone, reason, time}
    final long started = now();
    private int seq = 1000;

    Store() {
        InputStream in = Store.class.getResourceAsStream("/standin/server/catalog.json");
        if (in == null) throw new IllegalStateException("/standin/server/catalog.json is not on the classpath");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            cat = new JsonParser().parse(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : cat.getAsJsonArray("courses")) courses.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : cat.getAsJsonArray("articles")) articles.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        seedUsers();
    }

    int nextId() { return ++seq; }

    static long now() { return System.currentTimeMillis(); }

    static String fmt(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    static String day(long ms) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms)); }

    static StandInServer.Fail fail(int code, String msg) { return new StandInServer.Fail(code, msg); }

    JsonObject obj(String key) { return cat.getAsJsonObject(key); }

    JsonArray arr(String key) { return cat.getAsJsonArray(key); }

    // ------------------------------------------------------------------ users and sessions

    static final class User {
        int id, sex, inviterId, agentLevel = 1, integral, marital;
        String phone, password, nickname, avatar, py, wxid = "", openid, identity = "普通用户";
        String company = "", industry = "", job = "", userAddress = "", mail = "", birthday = "", hobby = "",
                occupation = "", address = "";
        long vipExpire, svipExpire, created = now();
        boolean pyChanged, cancelled, joinedGroup, experienceUsed, wxEdited;
        Integer popup;           // role-change popup type for app/frame/checkUser, shown once
        long fansSeenAt;         // last visit of the fans page (new fans are counted after it)
        String token, legacyToken, legacyStamp;
        final LinkedHashMap<Integer, long[]> history = new LinkedHashMap<>(); // course -> {progress s, time}
        final List<long[]> collects = new ArrayList<>();                        // {type, contentId, time}
        final TreeSet<String> signDays = new TreeSet<>();
        final List<Object[]> points = new ArrayList<>();                        // {type 0 gain/1 spend, desc, amount, time}

        boolean vip() { return vipExpire > now(); }
        boolean svip() { return svipExpire > now(); }
        String phoneMasked() { return phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone; }
    }

    private void seedUsers() {
        for (JsonElement e : arr("seedUsers")) {
            JsonObject o = e.getAsJsonObject();
            User inviter = o.has("inviterPy") ? byPy(o.get("inviterPy").getAsString()) : null;
            User u = newUser(o.get("phone").getAsString(), inviter);
            u.nickname = o.get("nickname").getAsString();
            u.py = o.get("py").getAsString();
            u.wxid = o.get("wxid").getAsString();
            if (o.has("apply") && o.get("apply").getAsBoolean()) apply(u, "promoter").approverId = 0; // open to any reviewer
        }
    }

    User byPy(String py) {
        for (User u : users.values()) if (!u.cancelled && u.py.equalsIgnoreCase(py)) return u;
        return null;
    }

    User byOpenid(String openid) {
        for (User u : users.values()) if (!u.cancelled && openid.equals(u.openid)) return u;
        return null;
    }

    /** Creates an account; an inviter (may be null) gets a fan record, a notice and points. */
    User newUser(String phone, User inviter) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.avatar = "/media/img/avatar" + u.id + ".png";
        u.py = newPy();
        users.put(u.id, u);
        byPhone.put(phone, u);
        awaitingRegistration.remove(phone);
        notice(u, 0, "欢迎加入", "欢迎你，" + u.nickname + "！你的邀请码是 " + u.py + "。", "");
        if (inviter != null) {
            u.inviterId = inviter.id;
            fanEvents.add(new FanEvent(inviter.id, u.id, true, ""));
            addPoints(inviter, 20, "邀请好友 " + u.nickname);
            notice(inviter, 6, "新粉丝", u.nickname + " 通过你的邀请码注册了。", "https://nht.service.example/fans");
        }
        return u;
    }

    String newPy() {
        String abc = "abcdefghjkmnpqrstuvwxyz23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(abc.charAt(RND.nextInt(abc.length())));
            if (byPy(sb.toString()) == null) return sb.toString();
        }
    }

    static String randomToken() {
        byte[] b = new byte[16];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A new new-API session; the user's earlier session then answers code 11 (signed in elsewhere). */
    String login(User u) {
        u.token = randomToken();
        tokens.put(u.token, u.id);
        return u.token;
    }

    /** A new old-API session; the earlier legacy token then answers status 5. */
    String legacyLogin(User u) {
        u.legacyToken = "L" + randomToken();
        u.legacyStamp = u.vip() + "/" + u.svip() + "/" + u.agentLevel;
        legacyTokens.put(u.legacyToken, u.id);
        return u.legacyToken;
    }

    /** The user of a new-API token; code 10 when unknown or cancelled, 11 when superseded by a later login. */
    User auth(String token) {
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) throw fail(10, "登录已过期，请重新登录");
        User u = users.get(id);
        if (u.cancelled) throw fail(10, "账号已注销");
        if (u.token == null) throw fail(10, "登录已过期，请重新登录");   // logged out
        if (!token.equals(u.token)) throw fail(11, "您的账号已在其他设备登录");
        return u;
    }

    /**
     * The user of an old-API token: status 3 when unknown (not signed in), 5 when signed in elsewhere or
     * cancelled, and 4 once when the user's membership or role changed since the legacy login (the app
     * then refreshes its user).
     */
    User authLegacy(String token) {
        Integer id = token == null ? null : legacyTokens.get(token);
        if (id == null) throw fail(3, "请先登录");
        User u = users.get(id);
        if (u.cancelled || !token.equals(u.legacyToken)) throw fail(5, "您的账号已在其他设备登录");
        String stamp = u.vip() + "/" + u.svip() + "/" + u.agentLevel;
        if (!stamp.equals(u.legacyStamp)) {
            u.legacyStamp = stamp;
            throw fail(4, "用户信息已更新，请刷新");
        }
        return u;
    }

    User optUser(String token) {
        Integer id = token == null ? null : tokens.get(token);
        User u = id == null ? null : users.get(id);
        return u != null && !u.cancelled && token.equals(u.token) ? u : null;
    }

    User optLegacy(String token) {
        Integer id = token == null ? null : legacyTokens.get(token);
        User u = id == null ? null : users.get(id);
        return u != null && !u.cancelled && token.equals(u.legacyToken) ? u : null;
    }

    void logout(User u) {
        u.token = null;
    }

    void cancel(User u, String reason) {
        u.cancelled = true;
        byPhone.remove(u.phone);
        u.token = null;
        u.legacyToken = null;
        cancellations.add(new String[]{String.valueOf(u.id), u.phone, reason, fmt(now())});
        if (u.inviterId != 0) fanEvents.add(new FanEvent(u.inviterId, u.id, false, users.get(u.inviterId).nickname));
        System.out.println("[standin] account " + u.phone + " cancelled, reason: " + reason);
    }

    // ------------------------------------------------------------------ SMS codes

    String sendSms(String phone, String purpose) {
        if (phone == null || !phone.matches("1\\d{10}")) throw fail(0, "手机号格式不正确");
        String code = String.format("%06d", RND.nextInt(1000000));
        sms.put(phone, new String[]{code, String.valueOf(now()), purpose});
        System.out.println("[standin] SMS to " + phone + ": verification code " + code + " (" + purpose + ")");
        return code;
    }

    String lastSmsCode(String phone) {
        String[] s = sms.get(phone);
        return s == null ? null : s[0];
    }

    /** Checks and uses up the code sent to phone (valid 10 minutes). */
    boolean useSms(String phone, String code) {
        String[] s = phone == null ? null : sms.get(phone);
        if (s == null || code == null || !s[0].equals(code.trim())) return false;
        if (now() - Long.parseLong(s[1]) > 10 * 60 * 1000) return false;
        sms.remove(phone);
        return true;
    }

    // ------------------------------------------------------------------ notices, points, sign-in

    static final class Notice {
        int id, userId, type, legacyType, contentId;   // legacyType: 0 web, 1 experience, 2 article, 3 comment
        String readId, title, intro, url;
        long time;
        boolean read, deleted;
    }

    Notice notice(User u, int type, String title, String intro, String url) {
        Notice n = new Notice();
        n.id = nextId();
        n.userId = u.id;
        n.type = type;
        n.readId = "r" + n.id;
        n.title = title;
        n.intro = intro;
        n.url = url;
        n.time = now();
        notices.add(0, n);
        return n;
    }

    List<Notice> noticesOf(User u) {
        List<Notice> l = new ArrayList<>();
        for (Notice n : notices) if (n.userId == u.id && !n.deleted) l.add(n);
        return l;
    }

    Notice noticeByReadId(String readId) {
        for (Notice n : notices) if (n.readId.equals(readId) || String.valueOf(n.id).equals(readId)) return n;
        return null;
    }

    void addPoints(User u, int amount, String desc) {
        u.integral += amount;
        u.points.add(0, new Object[]{amount >= 0 ? 0 : 1, desc, Math.abs(amount), now()});
    }

    boolean signedToday(User u) { return u.signDays.contains(day(now())); }

    /** Consecutive signed days ending today (or yesterday when today is not signed yet). */
    int streak(User u) {
        long t = now();
        if (!signedToday(u)) t -= DAY;
        int n = 0;
        while (u.signDays.contains(day(t))) { n++; t -= DAY; }
        return n;
    }

    /** Signs today in; returns the points gained (0 when already signed). */
    int signIn(User u) {
        if (signedToday(u)) return 0;
        u.signDays.add(day(now()));
        int s = streak(u);
        JsonArray pts = obj("sign").getAsJsonArray("integral");
        int gain = pts.get((s - 1) % pts.size()).getAsInt();
        addPoints(u, gain, "第" + s + "天签到");
        return gain;
    }

    // ------------------------------------------------------------------ content counters

    int likeCount(String key, int base) {
        Set<Integer> s = likes.get(key);
        return base + (s == null ? 0 : s.size());
    }

    boolean liked(String key, User u) {
        Set<Integer> s = likes.get(key);
        return u != null && s != null && s.contains(u.id);
    }

    /** Toggles a like; returns true when the user now likes it. */
    boolean toggle(Map<String, Set<Integer>> m, String key, User u) {
        Set<Integer> s = m.computeIfAbsent(key, k -> new HashSet<>());
        if (s.remove(u.id)) return false;
        s.add(u.id);
        return true;
    }

    /** Toggles a collection (type 0 article, 1 course); returns true when now collected. */
    boolean toggleCollect(User u, int type, int id) {
        boolean on = toggle(collectors, type + ":" + id, u);
        u.collects.removeIf(c -> c[0] == type && c[1] == id);
        if (on) u.collects.add(0, new long[]{type, id, now()});
        return on;
    }

    boolean collected(User u, int type, int id) {
        Set<Integer> s = collectors.get(type + ":" + id);
        return u != null && s != null && s.contains(u.id);
    }

    int collectCount(int type, int id, int base) {
        Set<Integer> s = collectors.get(type + ":" + id);
        return base + (s == null ? 0 : s.size());
    }

    int plays(JsonObject course) {
        int id = course.get("id").getAsInt();
        return course.get("play").getAsInt() + extraPlays.getOrDefault(id, 0);
    }

    JsonObject course(String id) {
        try { return courses.get(Integer.parseInt(id.trim())); } catch (Exception e) { return null; }
    }

    // ------------------------------------------------------------------ comments

    static final class Comment {
        int id, userId, contentId;
        String type, content, beforeContent = "", beforeCreateTime = "", receiver = "";
        long time;
        boolean deleted;
    }

    int commentCount(String type, int contentId) {
        int n = 0;
        for (Comment c : comments) if (!c.deleted && c.type.equals(type) && c.contentId == contentId) n++;
        return n;
    }

    Comment comment(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    // ------------------------------------------------------------------ feedback, applications, fans, orders

    static final class Feedback {
        int id, userId;
        String content, device, sysVersion, version;
        final List<String> photos = new ArrayList<>();
        long time = now();
    }

    static final class Application {
        int id, userId, approverId, status;   // status 0 pending, 1 approved
        String kind;                          // "promoter" or "station"
        long created = now(), examined;
    }

    /** An application; a promoter application goes to the applicant's inviter (0 = any reviewer). */
    Application apply(User u, String kind) {
        for (Application a : applications)
            if (a.userId == u.id && a.kind.equals(kind) && a.status == 0) return a;
        Application a = new Application();
        a.id = nextId();
        a.userId = u.id;
        a.kind = kind;
        a.approverId = "promoter".equals(kind) ? u.inviterId : 0;
        applications.add(a);
        User reviewer = users.get(a.approverId);
        if (reviewer != null) notice(reviewer, 5, "新的推广大使申请", u.nickname + " 申请成为推广大使，请审批。", "");
        return a;
    }

    static final class FanEvent {
        final int ownerId, fanId;
        final boolean added;
        final String everSuperior;
        final long time = now();
        FanEvent(int ownerId, int fanId, boolean added, String everSuperior) {
            this.ownerId = ownerId; this.fanId = fanId; this.added = added; this.everSuperior = everSuperior;
        }
    }

    List<User> fansOf(User u) {
        List<User> l = new ArrayList<>();
        for (User f : users.values()) if (!f.cancelled && f.inviterId == u.id) l.add(f);
        return l;
    }

    static final class Order {
        String orderId, product, state = "NOTPAY";
        int userId;
        double amount;
        long time = now();
    }

    /** An order that is never paid; the reply carries WeChat Pay request fields. */
    JsonObject order(User u, String product, double amount) {
        Order o = new Order();
        o.orderId = "SO" + now() + nextId();
        o.userId = u.id;
        o.product = product;
        o.amount = amount;
        orders.add(o);
        System.out.println("[standin] order " + o.orderId + " for " + u.phone + ": " + product + " " + amount + " (unpaid)");
        JsonObject p = new JsonObject();
        p.addProperty("appid", "wx-standin");
        p.addProperty("partnerid", "standin-merchant");
        p.addProperty("prepayid", "prepay_" + o.orderId);
        p.addProperty("package", "Sign=WXPay");
        p.addProperty("noncestr", randomToken().substring(0, 16));
        p.addProperty("timestamp", String.valueOf(now() / 1000));
        // The sign is random hex and not a signature computed over the other fields with a
        // merchant key, so WeChat Pay, which checks that signature, would not accept this request.
        p.addProperty("sign", randomToken().toUpperCase());
        p.addProperty("orderId", o.orderId);
        p.addProperty("tradeState", o.state);
        return p;
    }

    // ------------------------------------------------------------------ paging

    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) size = 10;
        if (page < 1) page = 1;
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static boolean isLast(int total, int page, int size) {
        if (size <= 0) size = 10;
        return Math.max(page, 1) * size >= total;
    }

    static int pages(int total, int size) {
        if (size <= 0) size = 10;
        return (total + size - 1) / size;
    }
}
