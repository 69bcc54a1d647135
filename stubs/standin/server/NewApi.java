// Part of the stand-in for the app's own server: the new API (NewCommonNet, hosts api2/nnt),
// envelope {"code":int,"message":str,"data":...}; code 1 ok, 10/11 session expired.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Req;
import standin.server.Store.Application;
import standin.server.Store.Comment;
import standin.server.Store.FanEvent;
import standin.server.Store.Notice;
import standin.server.Store.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class NewApi {
    private final Store s;

    NewApi(Store s) { this.s = s; }

    // ------------------------------------------------------------------ JSON helpers (shared with OldApi)

    /** A JSON object from key/value pairs; values go through Gson (null stays null). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : StandInServer.GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray a(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    static int num(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; }

    /** A copy of a catalogue object with server-relative URLs in the given keys made absolute. */
    static JsonObject absCopy(Req r, JsonObject src, String... keys) {
        JsonObject c = src.deepCopy();
        for (String k : keys) if (c.has(k) && c.get(k).isJsonPrimitive()) c.addProperty(k, r.abs(c.get(k).getAsString()));
        return c;
    }

    static JsonArray absList(Req r, JsonArray src, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) out.add(absCopy(r, e.getAsJsonObject(), keys));
        return out;
    }

    /** A stable WeChat openid for an auth code handed out by the WeChat sign-in stand-in. */
    static String openid(String code) {
        try {
            // The openid is worked out locally as a SHA-1 of the code, so the same code always
            // gives the same openid and can be reused; a WeChat sign-in server instead exchanges
            // the code through WeChat's OAuth API, where each code works only once.
            byte[] d = MessageDigest.getInstance("SHA-1").digest(code.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("oSI");
            for (int i = 0; i < 12; i++) sb.append(String.format("%02x", d[i]));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply ok(Object data) { return ok(data, "成功"); }

    private static Reply ok(Object data, String msg) { return Reply.json(o("code", 1, "message", msg, "data", data)); }

    private static Reply code(int code, String msg, Object data) { return Reply.json(o("code", code, "message", msg, "data", data)); }

    // ------------------------------------------------------------------ dispatch

    Reply handle(Req r) {
        try {
            return route(r);
        } catch (Fail f) {
            return code(f.code, f.getMessage(), null);
        }
    }

    private User me(Req r) { return s.auth(r.auth()); }

    private Reply route(Req r) {
        String p = r.path;
        switch (p) {
            // users and sessions
            case "verifyCode": return verifyCode(r);
            case "app/smsLogin": return smsLogin(r);
            case "app/register": return register(r);
            case "app/wxLogin": return wxLogin(r);
            case "app/user/bindWx": return bindWx(r);
            case "app/logout": { User u = me(r); s.logout(u); return ok(null, "退出成功"); }
            case "app/user/refresh": return ok(userInfo(r, me(r)));
            case "app/user/getDetail": return detail(r, me(r));
            case "app/user/edit": return edit(r, me(r));
            case "app/userPy/checkPy": return ok(!me(r).pyChanged);
            case "app/userPy/insertPy": return insertPy(r, me(r));
            case "app/file/upload": return upload(r);
            case "insertWX": return insertWx(r, me(r));
            case "verifyPhone": return verifyPhone(r);
            case "app/user/checkWX": { User u = me(r); return ok(u.openid != null && u.openid.equals(openid(r.p("code", "")))); }
            case "app/user/editPhone": return editPhone(r, me(r));
            case "app/user/canCancel": return canCancel(me(r));
            case "app/user/cancel": return cancel(r, me(r));
            case "app/dictionary/getList": return ok(s.arr("removeCauses"));
            // catalogue
            case "public/recommend": return recommend(r);
            case "public/course/type": return ok(types());
            case "course/list": return courseList(r, false);
            case "freeCourse/list": return courseList(r, true);
            case "course/info": return courseInfo(r);
            case "course/search": return search(r, false);
            case "article/search": return search(r, true);
            case "app/carousel/home": return ok(absList(r, s.obj("carousels").getAsJsonArray("home"), "path"));
            case "app/carousel/my": return ok(absList(r, s.obj("carousels").getAsJsonArray("my"), "path"));
            case "app/material/getFirstImg": return ok(absCopy(r, s.obj("advert"), "path"));
            case "app/version": return version(r);
            case "public/share/course": return shareCourse(r);
            // per-user state
            case "public/hits": return hits(r);
            case "public/collect": return collect(r);
            case "course/progress": return progress(r);
            case "user/history": return history(r, me(r));
            case "user/history/delete": { User u = me(r); u.history.remove(r.i("courseId", -1)); return ok(null, "删除成功"); }
            case "user/history/batchDelete": { me(r).history.clear(); return ok(null, "清空成功"); }
            case "user/collect": return collects(r, me(r));
            case "public/comment": return comments(r);
            case "public/comment/add": return addComment(r, me(r));
            case "public/comment/del": return delComment(r, me(r));
            case "public/comment/info": return commentInfo(r);
            case "app/notifyRead/getList": return notices(r, me(r));
            case "app/notifyRead/hasNew": { boolean any = false; for (Notice n : s.noticesOf(me(r))) any |= !n.read; return ok(any); }
            case "app/notifyRead/updateReadStatusById": return readNotice(r, me(r));
            case "app/notifyRead/updateReadStatus": { for (Notice n : s.noticesOf(me(r))) n.read = true; return ok(null, "全部已读"); }
            case "app/notifyRead/updateDelStatus": return deleteNotice(r);
            case "app/feedback": return feedback(r, me(r));
            // My page
            case "app/page/myArea": return myArea(r);
            case "app/page/image": return pageImage(r, me(r));
            case "app/page/member": return pageMember(r, me(r));
            case "app/page/fan": { me(r).fansSeenAt = Store.now(); return ok(null); }
            case "app/frame/checkUser": { User u = me(r); Integer t = u.popup; u.popup = null; return ok(t == null ? null : o("type", t)); }
            case "app/page/openFire": { User u = me(r); return ok(u.agentLevel >= 2 ? s.obj("openFire") : null); }
            case "app/saleInfo/getTotal": return total(me(r));
            case "app/page/getPettyPlane": return pettyPlane(r, me(r));
            case "wxGroups/hasJoin": return hasJoin(me(r));
            case "wxGroups/sendJoinWX": return sendJoin(me(r));
            // invitations, fans, moments, approvals
            case "app/image/list": { me(r); return ok(o("modules", absList(r, s.arr("posterTemplates"), "imgShowTemplateUrl", "imgTemplateUrl"))); }
            case "app/image/invite": return inviteImage(r, me(r));
            case "app/bind/getFansAddList": return fanEvents(r, me(r), true);
            case "app/bind/getFansLeave": return fanEvents(r, me(r), false);
            case "app/fans/type/top": { me(r); return ok(s.obj("moments").getAsJsonArray("top")); }
            case "app/fans/type/second": { me(r); JsonElement l = s.obj("moments").getAsJsonObject("second").get(r.p("id", "")); return ok(l == null ? new JsonArray() : l); }
            case "app/fans": return moments(r);
            case "app/promoter/examine/list": return examineList(r, me(r));
            case "app/promoter/examine": return approve(r, me(r));
            case "app/station": return station(r, me(r));
            case "app/station/enroll": { s.apply(me(r), "station"); return ok(null, "报名成功，请等待审核"); }
            // payments: orders that are never paid
            case "app/pay/wxAppOrder": return ok(s.order(me(r), "vip", s.obj("vipIntro").getAsJsonObject("vip").get("productValue").getAsDouble()));
            case "app/station/wx": return ok(s.order(me(r), "station", s.obj("station").get("price").getAsDouble()));
            case "app/activity/wxEnroll": return ok(s.order(me(r), "activity:" + r.p("id", ""), 0.01));
            default:
                if (p.startsWith("app/userPy/")) return checkUserPy(r);
                return code(404, "接口不存在: " + p, null);
        }
    }

    // ------------------------------------------------------------------ users and sessions

    private Reply verifyCode(Req r) {
        String phone = r.p("account", "").trim();
        int evn = r.i("evn", 2);
        s.sendSms(phone, "evn " + evn);
        return ok(null, "验证码已发送");
    }

    private JsonObject session(Req r, User u, String token) {
        return o("token", token, "id", String.valueOf(u.id), "avatar", r.abs(u.avatar), "nickname", u.nickname, "phone", u.phone);
    }

    private Reply smsLogin(Req r) {
        String phone = r.p("account", "").trim();
        if (!s.useSms(phone, r.p("smsCode"))) throw new Fail(0, "验证码错误或已过期");
        User u = s.byPhone.get(phone);
        if (u == null) {
            s.awaitingRegistration.add(phone);
            return code(2, "该手机号未注册，请填写邀请码", o("account", phone));
        }
        String t = s.login(u);
        return code(u.openid == null ? 6 : 1, "登录成功", session(r, u, t));
    }

    private Reply register(Req r) {
        String phone = r.p("account", "").trim();
        if (s.byPhone.containsKey(phone)) throw new Fail(4, "该手机号已注册");
        if (!s.awaitingRegistration.contains(phone)) throw new Fail(4, "请先验证手机号");
        String py = r.p("py", "").trim();
        User inviter = py.isEmpty() ? null : s.byPy(py);
        if (!py.isEmpty() && inviter == null) throw new Fail(7, "邀请码不存在");
        User u = s.newUser(phone, inviter);
        String t = s.login(u);
        return code(6, "注册成功", session(r, u, t));
    }

    private Reply checkUserPy(Req r) {
        String py = r.p("py", r.path.substring("app/userPy/".length()));
        User u = s.byPy(py);
        if (u == null) throw new Fail(7, "邀请码不存在");
        return ok(o("py", u.py, "nickname", u.nickname, "avatar", r.abs(u.avatar)));
    }

    private Reply wxLogin(Req r) {
        String code = r.p("code", "");
        if (code.isEmpty()) throw new Fail(0, "缺少授权码");
        String oid = openid(code);
        User u = s.byOpenid(oid);
        if (u == null)
            return code(6, "该微信未绑定手机号", o("needBind", o("openid", oid, "nickname", "微信用户" + oid.substring(3, 7),
                    "headimgurl", r.abs("/media/img/wx_" + oid.substring(3, 9) + ".png"))));
        return ok(session(r, u, s.login(u)), "登录成功");
    }

    private Reply bindWx(Req r) {
        User u = me(r);
        JsonObject nb = r.json != null && r.json.has("needBind") && r.json.get("needBind").isJsonObject() ? r.json.getAsJsonObject("needBind") : null;
        String oid = nb == null ? "" : str(nb, "openid");
        if (oid.isEmpty()) throw new Fail(0, "缺少微信信息");
        User other = s.byOpenid(oid);
        if (other != null && other != u)
            throw new Fail(8, StandInServer.GSON.toJson(o("data", o("phone", other.phoneMasked()))));
        u.openid = oid;
        return ok(null, "绑定成功");
    }

    JsonObject userInfo(Req r, User u) {
        int fans = s.fansOf(u).size();
        return o("token", u.token, "agentLevel", u.agentLevel, "avatar", r.abs(u.avatar), "hardFanUpgrade", fans,
                "hardFansUpgradeTarget", 10, "id", String.valueOf(u.id), "identity", u.identity, "integral", u.integral,
                "isVip", u.vip() ? 1 : 0, "isHardFans", fans >= 10 ? 1 : 0, "nickname", u.nickname, "phone", u.phone,
                "py", u.py, "vipExpireTime", u.vip() ? Store.fmt(u.vipExpire) : "", "wxid", u.wxid,
                "wxidEdit", u.wxEdited ? 0 : 1);
    }

    private Reply detail(Req r, User u) {
        return ok(o("avatar", r.abs(u.avatar), "nickname", u.nickname, "phone", u.phone, "py", u.py, "sex", u.sex,
                "wxid", u.wxid, "canWXEdit", !u.wxEdited, "company", u.company, "industry", u.industry, "job", u.job,
                "userAddress", u.userAddress));
    }

    private Reply edit(Req r, User u) {
        switch (r.p("type", "")) {
            case "0": u.avatar = required(r, "avatar"); break;
            case "1": u.nickname = required(r, "nickname"); break;
            case "2": u.sex = r.i("sex", 0); if (u.sex != 1 && u.sex != 2) throw new Fail(0, "性别不正确"); break;
            case "3": u.company = r.p("company", ""); break;
            case "4": u.industry = r.p("industry", ""); break;
            case "5": u.job = r.p("job", ""); break;
            default: throw new Fail(0, "未知的修改类型");
        }
        return ok(null, "修改成功");
    }

    private static String required(Req r, String k) {
        String v = r.p(k, "").trim();
        if (v.isEmpty()) throw new Fail(0, "内容不能为空");
        return v;
    }

    private Reply insertPy(Req r, User u) {
        String py = r.p("newPy", "").trim();
        if (u.pyChanged) throw new Fail(0, "邀请码只能修改一次");
        if (!py.matches("[A-Za-z0-9]{4,12}")) throw new Fail(0, "邀请码须为4-12位字母或数字");
        User other = s.byPy(py);
        if (other != null && other != u) throw new Fail(0, "该邀请码已被占用");
        u.py = py;
        u.pyChanged = true;
        return ok(null, "邀请码修改成功");
    }

    private Reply upload(Req r) {
        if (r.files.isEmpty()) throw new Fail(0, "没有收到文件");
        String url = r.abs(Media.keep(r.files.get(0), "f" + s.nextId()));
        return Reply.json(o("code", 1, "message", "上传成功", "url", url, "data", url));
    }

    private Reply insertWx(Req r, User u) {
        String wx = r.p("wx", "").trim();
        if (wx.isEmpty()) throw new Fail(0, "微信号不能为空");
        if (u.wxEdited) throw new Fail(0, "微信号只能设置一次");
        u.wxid = wx;
        u.wxEdited = true;
        return ok(null, "微信号设置成功");
    }

    private Reply verifyPhone(Req r) {
        String phone = r.p("phone", "");
        if (!s.useSms(phone, r.p("code"))) throw new Fail(0, "验证码错误或已过期");
        return ok(true, "验证成功");
    }

    private Reply editPhone(Req r, User u) {
        String phone = r.p("phone", "").trim();
        if (s.byPhone.containsKey(phone)) throw new Fail(0, "该手机号已被使用");
        if (!s.useSms(phone, r.p("code"))) throw new Fail(0, "验证码错误或已过期");
        s.byPhone.remove(u.phone);
        u.phone = phone;
        s.byPhone.put(phone, u);
        return ok(null, "手机号修改成功");
    }

    private Reply canCancel(User u) {
        if (u.agentLevel >= 2) return ok(o("isCancel", false, "message", "你当前是" + u.identity + "，请先联系客服解除身份后再注销"));
        return ok(o("isCancel", true, "message", "注销后账号数据将无法恢复"));
    }

    private Reply cancel(Req r, User u) {
        if (u.agentLevel >= 2) throw new Fail(0, "当前身份不能注销");
        if (!s.useSms(u.phone, r.p("code"))) throw new Fail(0, "验证码错误或已过期");
        s.cancel(u, r.p("reason", ""));
        return ok(null, "账号已注销");
    }

    // ------------------------------------------------------------------ catalogue

    JsonObject book(Req r, JsonObject c) {
        return o("id", num(c, "id"), "name", str(c, "name"), "intro", str(c, "intro"), "image", r.abs(str(c, "image")),
                "play", s.plays(c), "recent", str(c, "recent"));
    }

    JsonObject listItem(Req r, JsonObject c) {
        return o("id", num(c, "id"), "name", str(c, "name"), "intro", str(c, "intro"), "image", r.abs(str(c, "image")),
                "play", String.valueOf(s.plays(c)), "recent", str(c, "recent"), "times", str(c, "times"),
                "crowd", str(c, "crowd"), "update", str(c, "update"));
    }

    private JsonArray books(Req r, JsonArray ids) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : ids) { JsonObject c = s.courses.get(e.getAsInt()); if (c != null) l.add(book(r, c)); }
        return a(l);
    }

    JsonArray types() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.arr("categories")) { JsonObject c = e.getAsJsonObject(); l.add(o("id", num(c, "id"), "name", str(c, "name"))); }
        return a(l);
    }

    JsonObject recommendData(Req r) {
        JsonObject rec = s.obj("recommend");
        List<JsonObject> cats = new ArrayList<>();
        for (JsonElement e : rec.getAsJsonArray("categories")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject cat = null;
            for (JsonElement ce : s.arr("categories")) if (num(ce.getAsJsonObject(), "id") == num(b, "id")) cat = ce.getAsJsonObject();
            if (cat == null) continue;
            List<JsonObject> content = new ArrayList<>();
            for (JsonElement id : b.getAsJsonArray("courses")) { JsonObject c = s.courses.get(id.getAsInt()); if (c != null) content.add(listItem(r, c)); }
            cats.add(o("id", String.valueOf(num(cat, "id")), "name", str(cat, "name"), "description", str(cat, "description"), "content", a(content)));
        }
        List<JsonObject> adv = new ArrayList<>();
        for (JsonElement id : rec.getAsJsonArray("readTaskCourses")) {
            JsonObject c = s.courses.get(id.getAsInt());
            if (c != null) adv.add(o("id", num(c, "id"), "image", r.abs(str(c, "image")), "name", str(c, "name")));
        }
        // read-task ("small goal") time left in ms: readTaskDays from the user's sign-up (or from server start)
        User u = s.optUser(r.auth());
        long left = Math.max(0, (u == null ? s.started : u.created) + num(rec, "readTaskDays") * Store.DAY - Store.now());
        JsonObject nb = s.courses.get(rec.get("newBook").getAsInt());
        return o("free", books(r, rec.getAsJsonArray("free")), "newBook", nb == null ? null : book(r, nb),
                "newUpper", books(r, rec.getAsJsonArray("newUpper")), "recommendOfWeek", books(r, rec.getAsJsonArray("recommendOfWeek")),
                "recomendOfCategory", a(cats), "isShowBookAdv", o("deadline", String.valueOf(left), "content", a(adv)));
    }

    private Reply recommend(Req r) { return ok(recommendData(r)); }

    /** Courses of a category (type "" = all) or the free ones, sorted as the app's RankDialog offers: 0 newest, 1 oldest, 2 most played, else catalogue order. */
    List<JsonObject> sortedCourses(String type, boolean freeOnly, int sort) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.courses.values()) {
            if (freeOnly && !c.get("free").getAsBoolean()) continue;
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(String.valueOf(num(c, "type")))) continue;
            l.add(c);
        }
        if (sort == 0) l.sort(Comparator.comparing((JsonObject c) -> Long.parseLong(str(c, "recent"))).reversed());
        else if (sort == 1) l.sort(Comparator.comparing((JsonObject c) -> Long.parseLong(str(c, "recent"))));
        else if (sort == 2) l.sort(Comparator.comparingInt((JsonObject c) -> s.plays(c)).reversed());
        return l;
    }

    private Reply courseList(Req r, boolean free) { return ok(courseListData(r, free)); }

    JsonObject courseListData(Req r, boolean free) {
        int page = r.i("page", 1), size = r.i("size", 20);
        List<JsonObject> all = sortedCourses(r.p("type", ""), free, r.i("sort", 0));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : Store.page(all, page, size)) items.add(listItem(r, c));
        return o("content", a(items), "isLast", Store.isLast(all.size(), page, size), "totalPages", Store.pages(all.size(), size),
                "number", page, "total", all.size());
    }

    JsonObject courseDetail(Req r, JsonObject c, User u) {
        int id = num(c, "id");
        long[] h = u == null ? null : u.history.get(id);
        return o("name", str(c, "name"), "description", str(c, "description"), "play", String.valueOf(s.plays(c)),
                "content", "https://nht.service.example/course/content?id=" + id, "image", r.abs(str(c, "image")),
                "ishits", s.liked("0:" + id, u) ? 1 : 0, "iscollect", s.collected(u, 1, id) ? 1 : 0,
                "start", s.likeCount("0:" + id, num(c, "likes")), "comment", s.commentCount("0", id),
                "collect", s.collectCount(1, id, num(c, "collects")), "testUrl", str(c, "testUrl"), "url", r.abs(str(c, "audio")),
                "fit", str(c, "fit"), "times", str(c, "times"), "lastPlay", String.valueOf(h == null ? 0 : h[0] * 1000),
                "videoUrl", r.abs(str(c, "video")), "author", "官方课程");
    }

    private Reply courseInfo(Req r) {
        JsonObject c = s.course(r.p("id", ""));
        if (c == null) throw new Fail(0, "课程不存在");
        User u = s.optUser(r.auth());
        int id = num(c, "id");
        s.extraPlays.merge(id, 1, Integer::sum);
        if (u != null) {
            long[] h = u.history.remove(id);
            u.history.put(id, new long[]{h == null ? 0 : h[0], Store.now()});
        }
        return ok(courseDetail(r, c, u));
    }

    private Reply search(Req r, boolean articles) { return ok(searchData(r, articles)); }

    JsonObject searchData(Req r, boolean articles) {
        String kw = r.p("keyword", "").trim().toLowerCase();
        int page = r.i("page", 1), size = r.i("size", 20);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : (articles ? s.articles : s.courses).values()) {
            String text = (str(c, "name") + str(c, "title") + str(c, "intro") + str(c, "keywords")).toLowerCase();
            if (kw.isEmpty() || text.contains(kw))
                hits.add(articles ? o("id", num(c, "id"), "title", str(c, "title"), "intro", str(c, "intro"), "times", str(c, "times"))
                        : o("id", num(c, "id"), "name", str(c, "name"), "intro", str(c, "intro"), "image", r.abs(str(c, "image"))));
        }
        return o("content", a(Store.page(hits, page, size)), "isLast", Store.isLast(hits.size(), page, size), "total", hits.size());
    }

    private Reply version(Req r) {
        JsonObject v = s.obj("version");
        int mine = r.i("versionCode", 0);
        int latest = num(v, "versionCode");
        return ok(o("versionCode", latest, "versionName", str(v, "versionName"), "hasUpgrade", latest > mine ? 1 : 0,
                "description", str(v, "description"), "isForceExit", num(v, "isForceExit"), "apkUrl", r.abs(str(v, "apkUrl"))));
    }

    private Reply shareCourse(Req r) {
        JsonObject c = s.course(r.p("id", ""));
        if (c == null) throw new Fail(0, "课程不存在");
        User u = s.optUser(r.auth());
        return ok(o("url", "https://nht.service.example/share?id=" + num(c, "id") + (u == null ? "" : "&py=" + u.py),
                "intro", str(c, "intro"), "image", r.abs(str(c, "image")), "title", str(c, "name")));
    }

    // ------------------------------------------------------------------ per-user state

    private Reply hits(Req r) {
        User u = me(r);
        String type = r.p("type", "0"), id = r.p("id", "");
        if ("0".equals(type) && s.course(id) == null) throw new Fail(0, "课程不存在");
        if ("1".equals(type) && s.articles.get(parseInt(id)) == null) throw new Fail(0, "文章不存在");
        if ("2".equals(type)) {
            Comment c = s.comment(parseInt(id));
            if (c == null || c.deleted) throw new Fail(0, "评论不存在");
        }
        boolean on = s.toggle(s.likes, type + ":" + id.trim(), u);
        return ok(o("hit", on ? 1 : 0), on ? "点赞成功" : "已取消点赞");
    }

    static int parseInt(String v) { try { return Integer.parseInt(v.trim()); } catch (Exception e) { return -1; } }

    private Reply collect(Req r) {
        User u = me(r);
        int type = r.i("type", 1), id = r.i("id", -1);
        if ((type == 1 ? s.courses : s.articles).get(id) == null) throw new Fail(0, "内容不存在");
        boolean on = s.toggleCollect(u, type, id);
        return ok(o("collect", on ? 1 : 0), on ? "收藏成功" : "已取消收藏");
    }

    private Reply progress(Req r) {
        User u = me(r);
        JsonObject c = s.course(r.p("id", ""));
        if (c == null) throw new Fail(0, "课程不存在");
        long t = Math.max(0, (long) Double.parseDouble(r.p("time", "0").trim().isEmpty() ? "0" : r.p("time", "0").trim()));
        u.history.remove(num(c, "id"));
        u.history.put(num(c, "id"), new long[]{t, Store.now()});
        return ok(null, "进度已保存");
    }

    List<JsonObject> historyItems(Req r, User u) {
        List<JsonObject> l = new ArrayList<>();
        for (java.util.Map.Entry<Integer, long[]> e : u.history.entrySet()) {
            JsonObject c = s.courses.get(e.getKey());
            if (c != null) l.add(0, o("id", String.valueOf(e.getKey()), "name", str(c, "name"), "image", r.abs(str(c, "image")),
                    "progress", String.valueOf(e.getValue()[0]), "times", str(c, "times"), "time", String.valueOf(e.getValue()[1])));
        }
        return l;
    }

    private Reply history(Req r, User u) {
        int page = r.i("page", 1), size = r.i("size", 10);
        List<JsonObject> all = historyItems(r, u);
        return ok(o("content", a(Store.page(all, page, size)), "totalPages", Store.pages(all.size(), size),
                "isLast", Store.isLast(all.size(), page, size), "number", page));
    }

    List<JsonObject> collectItems(Req r, User u) {
        List<JsonObject> l = new ArrayList<>();
        for (long[] c : u.collects) {
            JsonObject x = (c[0] == 1 ? s.courses : s.articles).get((int) c[1]);
            if (x == null) continue;
            l.add(o("collectContentId", (int) c[1], "collectType", (int) c[0], "collectTitle", c[0] == 1 ? str(x, "name") : str(x, "title"),
                    "collectDesc", str(x, "intro"), "collectImage", r.abs(str(x, "image")), "collectCreateTime", String.valueOf(c[2])));
        }
        return l;
    }

    private Reply collects(Req r, User u) {
        int page = r.i("page", 1), size = r.i("size", 10);
        List<JsonObject> all = collectItems(r, u);
        return ok(o("content", a(Store.page(all, page, size)), "totalPages", Store.pages(all.size(), size),
                "isLast", Store.isLast(all.size(), page, size), "page", page, "number", page));
    }

    JsonObject remark(Req r, Comment c, User viewer) {
        User a = s.users.get(c.userId);
        return o("type", 0, "commentId", c.id, "avator", r.abs(a.avatar), "username", a.nickname, "createtime", String.valueOf(c.time),
                "hits", s.likeCount("2:" + c.id, 0), "ishits", s.liked("2:" + c.id, viewer) ? 1 : 0, "content", c.content,
                "beforeContent", c.beforeContent, "beforeCreateTime", c.beforeCreateTime, "sender", String.valueOf(c.userId));
    }

    /** Hot comments (most liked, page 1 only) and the newest first, for a course ("0") or article ("1"). */
    JsonObject commentPage(Req r, User viewer) {
        String type = r.p("type", "0");
        int id = r.i("id", -1), page = r.i("page", 1), size = r.i("size", 20);
        List<Comment> all = new ArrayList<>();
        for (Comment c : s.comments) if (!c.deleted && c.type.equals(type) && c.contentId == id) all.add(0, c);
        List<JsonObject> hot = new ArrayList<>(), content = new ArrayList<>();
        if (page <= 1) {
            List<Comment> byHits = new ArrayList<>(all);
            byHits.removeIf(c -> s.likeCount("2:" + c.id, 0) == 0);
            byHits.sort(Comparator.comparingInt((Comment c) -> s.likeCount("2:" + c.id, 0)).reversed());
            for (Comment c : Store.page(byHits, 1, 3)) hot.add(remark(r, c, viewer));
        }
        for (Comment c : Store.page(all, page, size)) content.add(remark(r, c, viewer));
        return o("hot", a(hot), "content", a(content), "isLast", Store.isLast(all.size(), page, size), "total", all.size());
    }

    private Reply comments(Req r) { return ok(commentPage(r, s.optUser(r.auth()))); }

    Comment addComment(Req r, User u, String type, int id) {
        if (("1".equals(type) ? s.articles : s.courses).get(id) == null) throw new Fail(0, "内容不存在");
        String text = r.p("content", "").trim();
        if (text.isEmpty()) throw new Fail(0, "评论内容不能为空");
        Comment c = new Comment();
        c.id = s.nextId();
        c.userId = u.id;
        c.type = type;
        c.contentId = id;
        c.content = text;
        c.beforeContent = r.p("beforeContent", "");
        c.beforeCreateTime = r.p("beforeCreateTime", "");
        c.receiver = r.p("receiver", "");
        c.time = Store.now();
        s.comments.add(c);
        User to = s.users.get(parseInt(c.receiver));
        if (to != null && to != u) {
            Notice n = s.notice(to, 0, "收到新回复", u.nickname + " 回复了你：" + text, "");
            n.legacyType = 3;
            n.contentId = c.id;
        }
        return c;
    }

    private Reply addComment(Req r, User u) {
        Comment c = addComment(r, u, r.p("type", "0"), r.i("id", -1));
        return ok(o("commentId", c.id), "评论成功");
    }

    Reply delCommentCheck(Req r, User u) {
        Comment c = s.comment(r.i("id", -1));
        if (c == null || c.deleted) throw new Fail(0, "评论不存在");
        if (c.userId != u.id) throw new Fail(0, "只能删除自己的评论");
        c.deleted = true;
        return null;
    }

    private Reply delComment(Req r, User u) { delCommentCheck(r, u); return ok(null, "删除成功"); }

    JsonObject commentDetail(Req r, Comment c) {
        User a = s.users.get(c.userId);
        JsonObject x = ("1".equals(c.type) ? s.articles : s.courses).get(c.contentId);
        return o("isDel", c.deleted ? 1 : 0, "contentId", c.contentId, "avator", r.abs(a.avatar), "username", a.nickname,
                "createtime", String.valueOf(c.time), "content", c.content, "beforeContent", c.beforeContent,
                "beforeCreateTime", c.beforeCreateTime.isEmpty() ? "0" : c.beforeCreateTime,
                "comeFrom", x == null ? "" : ("1".equals(c.type) ? str(x, "title") : str(x, "name")));
    }

    private Reply commentInfo(Req r) {
        Comment c = s.comment(r.i("commentId", -1));
        if (c == null) throw new Fail(0, "评论不存在");
        return ok(commentDetail(r, c));
    }

    private Reply notices(Req r, User u) {
        int page = r.i("pageNo", 1), size = r.i("pageSize", 10);
        List<Notice> all = s.noticesOf(u);
        List<JsonObject> l = new ArrayList<>();
        for (Notice n : Store.page(all, page, size))
            l.add(o("notifyContentId", n.contentId, "notifyId", String.valueOf(n.id), "notifyIntroduction", n.intro,
                    "notifyPushTime", Store.fmt(n.time), "notifyTitle", n.title, "notifyType", n.type, "notifyUrl", n.url,
                    "readId", n.readId, "readStatus", n.read));
        return ok(o("content", a(l), "isLastPage", Store.isLast(all.size(), page, size), "pageNum", page, "total", all.size()));
    }

    private Reply readNotice(Req r, User u) {
        Notice n = s.noticeByReadId(r.p("readId", ""));
        if (n == null || n.userId != u.id || n.deleted) throw new Fail(0, "通知不存在");
        n.read = true;
        return ok(true, "已读");
    }

    private Reply deleteNotice(Req r) {
        Notice n = s.noticeByReadId(r.p("readId", ""));
        if (n == null || n.deleted) throw new Fail(0, "通知不存在");
        User u = s.optUser(r.auth());
        if (u != null && n.userId != u.id) throw new Fail(0, "通知不存在");
        n.deleted = true;
        return ok(null, "删除成功");
    }

    private Reply feedback(Req r, User u) {
        String content = r.p("content", "").trim();
        if (content.isEmpty()) throw new Fail(0, "反馈内容不能为空");
        Store.Feedback f = new Store.Feedback();
        f.id = s.nextId();
        f.userId = u.id;
        f.content = content;
        f.device = r.p("device", "");
        f.sysVersion = r.p("sysVersion", "");
        f.version = r.p("version", "");
        for (StandInServer.Part p : r.files) f.photos.add(Media.keep(p, "fb" + f.id + "_" + f.photos.size()));
        s.feedbacks.add(f);
        System.out.println("[standin] feedback #" + f.id + " from " + u.phone + " with " + f.photos.size() + " photo(s): " + content);
        s.notice(u, 0, "反馈已收到", "感谢你的反馈，我们会尽快处理。", "");
        return ok(o("id", f.id, "photos", f.photos.size()), "反馈成功");
    }

    // ------------------------------------------------------------------ My page

    private JsonObject gridItem(Req r, JsonObject p, int status) {
        return o("status", status, "id", num(p, "id"), "androidIcon", r.abs(str(p, "androidIcon")), "title", str(p, "title"),
                "type", num(p, "type"), "url", str(p, "url"));
    }

    private Reply myArea(Req r) {
        JsonObject m = s.obj("myArea");
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("pages")) pages.add(gridItem(r, e.getAsJsonObject(), num(e.getAsJsonObject(), "status")));
        User u = s.optUser(r.auth());
        return ok(o("isPlane", m.get("isPlane").getAsBoolean() && u != null, "pages", a(pages)));
    }

    private Reply pageImage(Req r, User u) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray imgs = s.arr("pageImages");
        for (int i = u.vip() ? 1 : 0; i < imgs.size(); i++) l.add(absCopy(r, imgs.get(i).getAsJsonObject(), "androidIcon"));
        return ok(o("pages", a(l)));
    }

    private Reply pageMember(Req r, User u) {
        JsonObject m = s.obj("member");
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("pages")) {
            JsonObject p = e.getAsJsonObject();
            pages.add(gridItem(r, p, u.agentLevel >= num(p, "minLevel") ? 1 : 0));
        }
        int examine = 0, newFans = 0, unJoin = 0;
        for (Application ap : s.applications) if (ap.status == 0 && ap.approverId == u.id) examine++;
        for (FanEvent f : s.fanEvents) if (f.ownerId == u.id && f.added && f.time > u.fansSeenAt) newFans++;
        for (User f : s.fansOf(u)) if (!f.vip()) unJoin++;
        return ok(o("hasModelTitle", u.svip() ? 0 : 1, "pages", a(pages), "examineNum", examine, "fansNum", newFans,
                "unJoinNum", unJoin, "profitUrl", str(m, "profitUrl"), "withdrawUrl", str(m, "withdrawUrl"), "isSpread", u.agentLevel >= 2));
    }

    private Reply total(User u) {
        double sales = 0, share = 0;
        for (Store.Order o : s.orders) {
            if (!"SUCCESS".equals(o.state)) continue;
            User buyer = s.users.get(o.userId);
            if (buyer != null && buyer.inviterId == u.id) sales += o.amount * 0.2;
        }
        return ok(o("totalProfit", String.format("%.2f", sales + share), "salesProfit", String.format("%.2f", sales),
                "shareProfit", String.format("%.2f", share)));
    }

    private Reply pettyPlane(Req r, User u) {
        int page = r.i("currentPage", 1), size = r.i("pageSize", 10);
        List<User> fans = s.fansOf(u);
        List<JsonObject> l = new ArrayList<>();
        for (User f : Store.page(fans, page, size))
            l.add(o("username", f.nickname, "avatar", r.abs(f.avatar), "identify", f.identity, "isVip", f.vip() ? 1 : 0,
                    "isHardFans", 0, "agentId", f.agentLevel, "time", Store.fmt(f.created)));
        JsonObject pp = s.obj("pettyPlane");
        return ok(o("users", a(l), "backImg", r.abs(str(pp, "backImg")), "url", str(pp, "url"), "isLastPage", Store.isLast(fans.size(), page, size)));
    }

    private Reply hasJoin(User u) {
        int status = !u.vip() ? 0 : u.joinedGroup ? 1 : u.wxid.isEmpty() ? 2 : 3;
        return ok(o("status", status));
    }

    private Reply sendJoin(User u) {
        if (!u.vip()) throw new Fail(0, "开通会员后才能加入会员群");
        if (u.wxid.isEmpty()) throw new Fail(0, "请先填写微信号");
        u.joinedGroup = true;
        System.out.println("[standin] group invitation sent to WeChat id " + u.wxid + " (" + u.phone + ")");
        return ok(null, "已发送入群邀请，请留意微信消息");
    }

    // ------------------------------------------------------------------ invitations, fans, moments, approvals

    private Reply inviteImage(Req r, User u) {
        String id = r.p("id", "");
        boolean found = false;
        for (JsonElement e : s.arr("posterTemplates")) found |= String.valueOf(num(e.getAsJsonObject(), "imgTemplateId")).equals(id);
        if (!found) throw new Fail(0, "海报模板不存在");
        return ok(Media.dataUri("poster-" + id + "-" + u.py));
    }

    private Reply fanEvents(Req r, User u, boolean added) {
        int page = r.i("currentPage", 1), size = r.i("pageSize", 20);
        List<JsonObject> all = new ArrayList<>();
        for (FanEvent f : s.fanEvents) {
            if (f.ownerId != u.id || f.added != added) continue;
            User fan = s.users.get(f.fanId);
            JsonObject x = o("nickname", fan.nickname, "agentId", fan.agentLevel, "status", fan.vip() ? 1 : 0,
                    "isHardFans", 0, "time", Store.fmt(f.time));
            x.addProperty(added ? "inviter" : "everSuperior", added ? u.nickname : f.everSuperior);
            all.add(0, x);
        }
        return ok(o("records", a(Store.page(all, page, size)), "isLastPage", Store.isLast(all.size(), page, size),
                "total", all.size(), "currentPage", page));
    }

    private Reply moments(Req r) {
        me(r);
        String top = r.p("id", ""), second = r.p("secondId", ""), kw = r.p("content", "").trim();
        int page = r.i("currentPage", 1), size = r.i("pageSize", 10);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.obj("moments").getAsJsonArray("items")) {
            JsonObject m = e.getAsJsonObject();
            if (!top.isEmpty() && !top.equals("0") && !top.equals(String.valueOf(num(m, "top")))) continue;
            if (!second.isEmpty() && !second.equals("0") && !second.equals("-1") && !second.equals(String.valueOf(num(m, "second")))) continue;
            if (!kw.isEmpty() && !(str(m, "content") + str(m, "name")).contains(kw)) continue;
            JsonObject x = o("id", num(m, "id"), "avatar", r.abs(str(m, "avatar")), "pusher", str(m, "pusher"), "content", str(m, "content"),
                    "shareNum", num(m, "shareNum"), "avs", absList(r, m.getAsJsonArray("avs"), "path"), "createTime", str(m, "createTime"),
                    "comment", str(m, "comment"), "status", 1, "name", str(m, "name"));
            all.add(x);
        }
        return ok(o("fans", a(Store.page(all, page, size)), "isLastPage", Store.isLast(all.size(), page, size), "pageNum", page));
    }

    private Reply examineList(Req r, User u) {
        int status = r.i("status", 0), page = r.i("currentPage", 1), size = r.i("pageSize", 10);
        String name = r.p("username", "").trim();
        List<JsonObject> all = new ArrayList<>();
        for (Application ap : s.applications) {
            if (!"promoter".equals(ap.kind) || ap.status != status || (ap.approverId != u.id && ap.approverId != 0)) continue;
            User a = s.users.get(ap.userId);
            if (!name.isEmpty() && !a.nickname.contains(name)) continue;
            all.add(0, o("avatar", r.abs(a.avatar), "username", a.nickname, "id", ap.id, "phone", a.phone, "wxId", a.wxid,
                    "createTime", Store.fmt(ap.created), "examineTime", ap.examined == 0 ? "" : Store.fmt(ap.examined)));
        }
        return ok(o("applies", a(Store.page(all, page, size)), "isLastPage", Store.isLast(all.size(), page, size), "currentPage", page));
    }

    private Reply approve(Req r, User u) {
        int id = r.i("id", -1);
        for (Application ap : s.applications) {
            if (ap.id != id) continue;
            if (ap.approverId != u.id && ap.approverId != 0) throw new Fail(0, "无权审批该申请");
            if (ap.status != 0) throw new Fail(0, "该申请已审批");
            ap.status = 1;
            ap.examined = Store.now();
            User a = s.users.get(ap.userId);
            if (a.agentLevel < 2) { a.agentLevel = 2; a.identity = "推广大使"; }
            a.popup = 3;
            s.notice(a, 0, "申请已通过", "恭喜你成为推广大使！", "");
            return ok(null, "审批成功");
        }
        throw new Fail(0, "申请不存在");
    }

    private Reply station(Req r, User u) {
        JsonObject st = s.obj("station");
        boolean applied = false;
        for (Application ap : s.applications) applied |= ap.userId == u.id && "station".equals(ap.kind);
        List<String> paths = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("path")) paths.add(r.abs(e.getAsString()));
        return ok(o("path", paths, "price", st.get("price").getAsDouble(), "isApply", applied || u.agentLevel >= 3));
    }
}
