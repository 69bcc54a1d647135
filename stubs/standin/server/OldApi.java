// Part of the stand-in for the app's own server: the old API (CommonNet, hosts app/build),
// envelope {"status":{"code":int,"message":str},"data":...}; status 1 ok, 3 not signed in, 4 refresh user, 5 signed in elsewhere.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Req;
import standin.server.Store.Comment;
import standin.server.Store.Notice;
import standin.server.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.NewApi.a;
import static standin.server.NewApi.num;
import static standin.server.NewApi.o;
import static standin.server.NewApi.str;

/**
 * Serves the old API: handle passes each request to route, which picks a handler by path. The
 * handlers read and change the shared Store, and hand catalogue, comment, history and collect
 * building to a NewApi made over the same store. Their results are wrapped in the status/data
 * envelope, and a Fail thrown along the way becomes that envelope with its code and message, plus
 * data when it is a FailWith. Questionnaire answers are held per user id in the answers map, which
 * answers(User) reads back as JSON text.
 */
final class OldApi {
    private final Store s;
    private final NewApi n;
    private final Map<Integer, JsonElement> answers = new LinkedHashMap<>();

    OldApi(Store s) {
        this.s = s;
        this.n = new NewApi(s);
    }

    private static Reply ok(Object data) { return ok(data, "成功"); }

    private static Reply ok(Object data, String msg) { return Reply.json(o("status", o("code", 1, "message", msg), "data", data)); }

    Reply handle(Req r) {
        try {
            return route(r);
        } catch (Fail f) {
            Object data = f instanceof FailWith ? ((FailWith) f).data : null;
            return Reply.json(o("status", o("code", f.code, "message", f.getMessage()), "data", data));
        }
    }

    private User me(Req r) { return s.authLegacy(r.auth()); }

    private Reply route(Req r) {
        String p = r.path;
        switch (p) {
            case "": return ok(null);
            // users and sessions
            case "user/verification/code": return verification(r);
            case "user/login": return login(r);
            case "user/register": return register(r);
            case "user/wxRegister": return wxRegister(r);
            case "user/wxLogin": return wxLogin(r);
            case "user/forget/password": return forget(r);
            case "user/edit/password": return editPassword(r, me(r));
            case "user/flush": return ok(userModel(r, me(r)));
            case "user/edit": return edit(r, me(r));
            case "user/status": return status(me(r));
            case "user/experience": return experience(r, me(r));
            case "user/upload/avator": return uploadAvatar(r);
            case "file/publictoken": return ok(qiniuToken());
            case "user/register/issue": return ok(o("issueModels", absIssues(r)));
            case "user/register/answer": return answer(r, me(r));
            // catalogue
            case "public/recommend": return ok(n.recommendData(r));
            case "public/course/type": return ok(n.types());
            case "course/list": return ok(n.courseListData(r, false));
            case "freeCourse/list": return ok(n.courseListData(r, true));
            case "course/info": return courseInfo(r);
            case "course/search": return ok(n.searchData(r, false));
            case "article/search": return ok(n.searchData(r, true));
            case "public/slideshow": return ok(NewApi.absList(r, s.arr("slideshow"), "img"));
            case "public/hotKeyword": return ok(o("SearchHotKeyword", s.obj("hotKeywords").get("1".equals(r.p("type")) ? "article" : "course")));
            case "public/found": return found(r);
            case "public/found/detail": return foundDetail(r);
            case "public/share/course": return shareCourse(r);
            case "public/share/article": return shareArticle(r);
            case "public/banner": return banner(r);
            case "public/banner/update": return bannerUpdate(r, me(r));
            case "public/encode": return ok(o("image", Media.dataUri("encode-" + r.p("type", "1") + "-" + py(r))));
            case "public/helper": return ok(o("url", str(s.cat, "helperUrl")));
            case "public/offline": return ok(o("url", str(s.cat, "offlineUrl")));
            case "user/assistant": return ok(s.obj("assistant"));
            case "public/integralHelper": return ok(o("content", s.arr("integralHelper")));
            case "public/inviteHelper": return ok(o("content", s.arr("inviteHelper")));
            case "public/qrcodeHelper": return ok(o("content", s.arr("qrcodeHelper")));
            case "user/activities": return ok(o("content", NewApi.absList(r, s.arr("activities"), "activityCover")));
            case "order/vipIntro": return vipIntro(r);
            // per-user state
            case "public/hits": return hits(r, me(r));
            case "public/collect": return collect(r, me(r));
            case "course/progress": return progress(r, me(r));
            case "user/history": return history(r, me(r));
            case "user/history/del": { User u = me(r); return ok(o("delete", u.history.remove(r.i("courseId", -1)) != null ? 1 : 0)); }
            case "user/history/batchDelete": { User u = me(r); int c = u.history.size(); u.history.clear(); return ok(c); }
            case "user/collect": return collects(r, me(r));
            case "public/comment": return ok(n.commentPage(r, s.optLegacy(r.auth())));
            case "public/comment/add": { Comment c = n.addComment(r, me(r), r.p("type", "0"), r.i("id", -1)); return ok(o("commentId", c.id), "评论成功"); }
            case "public/comment/del": { n.delCommentCheck(r, me(r)); return ok(o("delete", 1), "删除成功"); }
            case "public/comment/info": { Comment c = s.comment(r.i("commentId", -1)); if (c == null) throw new Fail(0, "评论不存在"); return ok(n.commentDetail(r, c)); }
            case "user/notify": return notifications(r, me(r));
            case "user/notify/read": return readNotify(r, me(r));
            case "user/notify/read/all": return readAll(r, me(r));
            case "user/notify/del": return deleteNotify(r, me(r));
            // sign-in and points
            case "sign/hasSign": return ok(o("hasSign", s.signedToday(me(r))));
            case "user/sign": { User u = me(r); int gain = s.signIn(u); return ok(signData(u), gain > 0 ? "签到成功，获得" + gain + "积分" : "今天已签到"); }
            case "sign/list": return ok(signData(me(r)));
            case "user/poster/sign": { User u = me(r); return ok(o("image", Media.dataUri("sign-" + u.id + "-" + r.p("day", "0")))); }
            case "user/integral": return integral(r, me(r));
            case "integral/detail": return integralDetail(r, me(r));
            case "user/exchange": return exchange(r, me(r));
            // invitations
            case "v2/invitation/count": return ok(o("total", s.fansOf(me(r)).size()));
            case "invitation/list": return inviteList(r, me(r));
            case "user/freeInvite": { User u = me(r); return ok(o("image", Media.dataUri("free-" + u.py))); }
            case "user/selectPayInvite": { me(r); return ok(inviteCards(r, true)); }
            case "public/poster/vip/get": return ok(inviteCards(r, false));
            case "public/poster/svip/get": return ok(inviteCards(r, false));
            case "user/payInvite": return payInvite(r, me(r));
            // payment: an order that is never paid
            case "wx/pay": return pay(r, me(r));
            default: return Reply.json(o("status", o("code", 404, "message", "接口不存在: " + p), "data", null));
        }
    }

    private String py(Req r) {
        User u = s.optLegacy(r.auth());
        return u == null ? "guest" : u.py;
    }

    // ------------------------------------------------------------------ users and sessions

    JsonObject userModel(Req r, User u) {
        long days = u.vip() ? (u.vipExpire - Store.now() + Store.DAY - 1) / Store.DAY : 0;
        u.legacyStamp = u.vip() + "/" + u.svip() + "/" + u.agentLevel;   // the client now has fresh user data
        return o("token", u.legacyToken, "username", u.nickname, "address", u.address, "phone", u.phone, "mail", u.mail,
                "avator", r.abs(u.avatar), "py", u.py, "integral", u.integral, "birthday", u.birthday, "hobby", u.hobby,
                "occupation", u.occupation, "marital", u.marital, "sex", u.sex, "identity", u.identity,
                "userId", String.valueOf(u.id), "day", (int) days, "isVIP", u.vip());
    }

    private Reply verification(Req r) {
        String phone = r.p("phone", "").trim();
        int type = r.i("type", 2);
        boolean known = s.byPhone.containsKey(phone);
        if (type == 0 && known) throw new Fail(0, "该手机号已注册");
        if (type != 0 && !known) throw new Fail(0, "该手机号未注册");
        s.sendSms(phone, "legacy type " + type);
        return ok(null, "验证码已发送");
    }

    private Reply login(Req r) {
        String phone = r.p("phone", "").trim();
        User u = s.byPhone.get(phone);
        if (u == null) throw new Fail(2, "该手机号未注册");
        String pw = r.p("password");
        if (pw != null) {
            if (u.password == null || !u.password.equals(pw)) throw new Fail(2, "手机号或密码错误");
        } else if (!s.useSms(phone, r.p("code"))) {
            throw new Fail(2, "验证码错误或已过期");
        }
        s.legacyLogin(u);
        return ok(userModel(r, u), "登录成功");
    }

    private static String password(Req r) {
        String pw = r.p("password", "");
        if (pw.length() < 6) throw new Fail(0, "密码至少6位");
        return pw;
    }

    private Reply register(Req r) {
        String phone = r.p("phone", "").trim();
        if (s.byPhone.containsKey(phone)) throw new Fail(0, "该手机号已注册");
        String pw = password(r);
        if (!s.useSms(phone, r.p("code"))) throw new Fail(0, "验证码错误或已过期");
        User u = s.newUser(phone, null);
        u.password = pw;
        return ok(null, "注册成功，请登录");
    }

    private Reply wxRegister(Req r) {
        String phone = r.p("phone", "").trim(), openid = r.p("openid", "");
        if (openid.isEmpty()) throw new Fail(0, "缺少微信信息");
        if (s.byOpenid(openid) != null) throw new Fail(0, "该微信已绑定其他账号");
        String pw = password(r);
        if (!s.useSms(phone, r.p("code"))) throw new Fail(0, "验证码错误或已过期");
        User u = s.byPhone.get(phone);
        if (u == null) u = s.newUser(phone, null);
        u.password = pw;
        u.openid = openid;
        s.legacyLogin(u);
        return ok(userModel(r, u), "注册成功");
    }

    private Reply wxLogin(Req r) {
        String code = r.p("code", "");
        if (code.isEmpty()) throw new Fail(0, "缺少授权码");
        String oid = NewApi.openid(code);
        User u = s.byOpenid(oid);
        if (u == null) throw new FailWith(2, "该微信未注册", o("openid", oid));
        s.legacyLogin(u);
        return ok(userModel(r, u), "登录成功");
    }

    /** A failure that still carries data (legacy WeChat login: status 2 with data.openid). */
    private static final class FailWith extends Fail {
        FailWith(int code, String msg, JsonObject data) { super(code, msg); this.data = data; }
        final JsonObject data;
    }

    private Reply forget(Req r) {
        String phone = r.p("phone", "").trim();
        User u = s.byPhone.get(phone);
        if (u == null) throw new Fail(0, "该手机号未注册");
        String pw = password(r);
        if (!s.useSms(phone, r.p("code"))) throw new Fail(0, "验证码错误或已过期");
        u.password = pw;
        return ok(null, "密码已重置");
    }

    private Reply editPassword(Req r, User u) {
        if (u.password != null && !u.password.equals(r.p("oldPassword", ""))) throw new Fail(0, "原密码错误");
        String pw = r.p("newPassword", "");
        if (pw.length() < 6) throw new Fail(0, "密码至少6位");
        u.password = pw;
        return ok(null, "密码修改成功");
    }

    private Reply edit(Req r, User u) {
        if (r.p("username") != null && !r.p("username").trim().isEmpty()) u.nickname = r.p("username").trim();
        u.address = r.p("address", u.address);
        u.hobby = r.p("hobby", u.hobby);
        u.occupation = r.p("occupation", u.occupation);
        u.birthday = r.p("birthday", u.birthday);
        u.mail = r.p("mail", u.mail);
        u.sex = r.i("sex", u.sex);
        u.marital = r.i("marital", u.marital);
        String av = r.p("avator", "");
        if (!av.isEmpty()) u.avatar = av;
        return ok(userModel(r, u), "保存成功");
    }

    private Reply status(User u) {
        long d = Store.DAY;
        return ok(o("isVIP", u.vip(), "day", String.valueOf(u.vip() ? (u.vipExpire - Store.now() + d - 1) / d : 0),
                "expireTime", u.vip() ? String.valueOf(u.vipExpire) : "", "isSVIP", u.svip(),   // expiry times in ms: the app parses them as longs
                "svipDay", String.valueOf(u.svip() ? (u.svipExpire - Store.now() + d - 1) / d : 0),
                "svipExpireTime", u.svip() ? String.valueOf(u.svipExpire) : ""));
    }

    private Reply experience(Req r, User u) {
        if (u.experienceUsed) throw new Fail(0, "你已领取过会员体验");
        if (u.vip()) throw new Fail(0, "你已经是会员");
        u.experienceUsed = true;
        u.vipExpire = Store.now() + 7 * Store.DAY;
        User inviter = s.users.get(u.inviterId);
        if (inviter != null) inviter.popup = 1;
        s.notice(u, 14, "会员体验已开通", "7天会员体验已到账，有效期至 " + Store.fmt(u.vipExpire), "https://nht.service.example/openVip");
        return ok(userModel(r, u), "领取成功，获得7天会员体验");
    }

    /** A Qiniu upload token as the SDK reads it: accessKey:sign:urlsafe-base64 of the put policy. */
    private static String qiniuToken() {
        String policy = NewApi.o("scope", "avatar", "deadline", Store.now() / 1000 + 3600).toString();
        // The middle part is a random token, not the HMAC-SHA1 signature of the encoded put policy
        // that a real Qiniu upload token carries, so the Qiniu SDK would not produce or accept it
        // as a signed token.
        return "standin:" + Store.randomToken() + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Qiniu form upload (upload.qiniup.com): keeps the file and answers its key (its media path), as Qiniu does. */
    Reply qiniuUpload(Req r) {
        // Any token that starts with the "standin:" prefix is accepted, and its signature and
        // deadline are never checked, unlike Qiniu, which verifies the upload token's signature
        // and expiry before it stores a file.
        if (r.files.isEmpty() || !r.p("token", "").startsWith("standin:")) return Reply.text(401, "application/json", "{\"error\":\"bad token or no file\"}");
        return Reply.json(o("key", Media.keep(r.files.get(0), "qn" + s.nextId()), "hash", "standin" + s.nextId()));
    }

    private Reply uploadAvatar(Req r) {
        if (r.files.isEmpty()) throw new Fail(0, "没有收到文件");
        return ok(r.abs(Media.keep(r.files.get(0), "av" + s.nextId())), "上传成功");
    }

    private JsonArray absIssues(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.arr("issues")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.add("options", NewApi.absList(r, q.getAsJsonArray("options"), "icon"));
            out.add(q);
        }
        return out;
    }

    String answers(User u) {
        JsonElement a = u == null ? null : answers.get(u.id);
        return a == null ? null : a.toString();
    }

    private Reply answer(Req r, User u) {
        JsonElement a = r.json == null ? null : r.json.get("answer");
        if (a == null || !a.isJsonArray() || a.getAsJsonArray().size() == 0) throw new Fail(0, "请先回答问题");
        answers.put(u.id, a);
        return ok(o("status", 1), "提交成功");
    }

    // ------------------------------------------------------------------ catalogue

    private Reply courseInfo(Req r) {
        JsonObject c = s.course(r.p("id", ""));
        if (c == null) throw new Fail(0, "课程不存在");
        User u = s.optLegacy(r.auth());
        s.extraPlays.merge(num(c, "id"), 1, Integer::sum);
        return ok(n.courseDetail(r, c, u));
    }

    private JsonObject foundItem(Req r, JsonObject x, User u) {
        int id = num(x, "id");
        return o("id", id, "title", str(x, "title"), "intro", str(x, "intro"), "image", r.abs(str(x, "image")),
                "start", s.likeCount("1:" + id, num(x, "likes")), "comments", s.commentCount("1", id),
                "ishits", s.liked("1:" + id, u) ? 1 : 0, "collect", s.collectCount(0, id, num(x, "collects")),
                "iscollect", s.collected(u, 0, id) ? 1 : 0, "url", "https://nht.service.example/article?id=" + id, "times", str(x, "times"));
    }

    private Reply found(Req r) {
        User u = s.optLegacy(r.auth());
        int page = r.i("page", 1), size = r.i("size", 20);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject x : s.articles.values()) all.add(foundItem(r, x, u));
        return ok(o("content", a(Store.page(all, page, size)), "isLast", Store.isLast(all.size(), page, size)));
    }

    private Reply foundDetail(Req r) {
        JsonObject x = s.articles.get(r.i("id", -1));
        if (x == null) throw new Fail(0, "文章不存在");
        return ok(o("content", foundItem(r, x, s.optLegacy(r.auth()))));
    }

    private Reply shareCourse(Req r) {
        JsonObject c = s.course(r.p("id", ""));
        if (c == null) throw new Fail(0, "课程不存在");
        return ok(o("url", "https://nht.service.example/share?id=" + num(c, "id") + "&py=" + py(r), "intro", str(c, "intro"),
                "image", r.abs(str(c, "image")), "title", str(c, "name")));
    }

    private Reply shareArticle(Req r) {
        JsonObject x = s.articles.get(r.i("id", -1));
        if (x == null) throw new Fail(0, "文章不存在");
        return ok(o("url", "https://nht.service.example/article?id=" + num(x, "id") + "&py=" + py(r), "intro", str(x, "intro"),
                "image", r.abs(str(x, "image")), "title", str(x, "title")));
    }

    /** Read-task status of a course for a user: 0 not started, 1 started, 2 finished. */
    private int taskStatus(User u, JsonObject c) {
        long[] h = u == null ? null : u.history.get(num(c, "id"));
        if (h == null) return 0;
        return h[0] * 10 >= num(c, "times") * 9L ? 2 : 1;
    }

    private Reply banner(Req r) {
        User u = s.optLegacy(r.auth());
        List<JsonObject> content = new ArrayList<>();
        int done = 0;
        for (JsonElement id : s.obj("recommend").getAsJsonArray("readTaskCourses")) {
            JsonObject c = s.courses.get(id.getAsInt());
            if (c == null) continue;
            int st = taskStatus(u, c);
            if (st == 2) done++;
            content.add(o("id", num(c, "id"), "name", str(c, "name"), "intro", str(c, "intro"), "image", r.abs(str(c, "image")), "status", st));
        }
        JsonObject rt = s.obj("readTask");
        JsonArray comments = NewApi.absList(r, rt.getAsJsonArray("comments"), "avator");
        return ok(o("image", r.abs(str(rt, "image")), "num", done, "content", a(content), "comment", comments));
    }

    private Reply bannerUpdate(Req r, User u) {
        JsonObject c = s.course(r.p("id", ""));
        if (c == null) throw new Fail(0, "课程不存在");
        if ("1".equals(r.p("isWatch")) || "true".equals(r.p("isWatch"))) {
            u.history.remove(num(c, "id"));
            u.history.put(num(c, "id"), new long[]{num(c, "times"), Store.now()});
        }
        int done = 0;
        for (JsonElement id : s.obj("recommend").getAsJsonArray("readTaskCourses")) {
            JsonObject x = s.courses.get(id.getAsInt());
            if (x != null && taskStatus(u, x) == 2) done++;
        }
        java.util.Set<String> days = new java.util.TreeSet<>();
        for (long[] h : u.history.values()) days.add(Store.day(h[1]));
        return ok(o("day", String.valueOf(days.size()), "num", String.valueOf(done)));
    }

    private Reply vipIntro(Req r) {
        JsonObject v = s.obj("vipIntro").getAsJsonObject("2".equals(r.p("type")) ? "svip" : "vip");
        return ok(o("product", o("productId", num(v, "productId"), "productValue", v.get("productValue")), "introduction", v.get("introduction")));
    }

    // ------------------------------------------------------------------ per-user state

    private Reply hits(Req r, User u) {
        String type = r.p("type", "0"), id = r.p("id", "").trim();
        if ("0".equals(type) && s.course(id) == null) throw new Fail(0, "课程不存在");
        if ("1".equals(type) && s.articles.get(NewApi.parseInt(id)) == null) throw new Fail(0, "文章不存在");
        boolean on = s.toggle(s.likes, type + ":" + id, u);
        return ok(o("hit", on ? 1 : 0), on ? "点赞成功" : "已取消点赞");
    }

    private Reply collect(Req r, User u) {
        int type = r.i("type", 0), id = r.i("id", -1);
        if ((type == 1 ? s.courses : s.articles).get(id) == null) throw new Fail(0, "内容不存在");
        boolean on = s.toggleCollect(u, type, id);
        return ok(o("collect", on ? 1 : 0), on ? "收藏成功" : "已取消收藏");
    }

    private Reply progress(Req r, User u) {
        JsonObject c = s.course(r.p("id", ""));
        if (c == null) throw new Fail(0, "课程不存在");
        long t = Math.max(0, (long) Double.parseDouble(r.p("time", "0").trim().isEmpty() ? "0" : r.p("time", "0").trim()));
        u.history.remove(num(c, "id"));
        u.history.put(num(c, "id"), new long[]{t, Store.now()});
        return ok(null, "进度已保存");
    }

    private Reply history(Req r, User u) {
        int page = r.i("page", 1), size = r.i("size", 10);
        List<JsonObject> all = n.historyItems(r, u);
        return ok(o("content", a(Store.page(all, page, size)), "totalPages", Store.pages(all.size(), size),
                "isLast", Store.isLast(all.size(), page, size), "number", page));
    }

    private Reply collects(Req r, User u) {
        int page = r.i("page", 1), size = r.i("size", 10);
        List<JsonObject> all = n.collectItems(r, u);
        return ok(o("content", a(Store.page(all, page, size)), "totalPages", Store.pages(all.size(), size),
                "isLast", Store.isLast(all.size(), page, size), "number", page));
    }

    private Reply notifications(Req r, User u) {
        List<JsonObject> l = new ArrayList<>();
        for (Notice x : s.noticesOf(u))
            l.add(o("notifyId", String.valueOf(x.id), "contentId", x.contentId, "title", x.title, "adv", x.intro,
                    "times", String.valueOf(x.time), "status", x.read ? 1 : 0, "type", x.legacyType,
                    "url", x.url == null || x.url.isEmpty() ? "https://nht.service.example/notice?id=" + x.id : x.url));
        return ok(o("content", a(l)));
    }

    private Notice own(User u, String id) {
        Notice x = s.noticeByReadId(id == null ? "" : id.trim());
        if (x == null || x.userId != u.id || x.deleted) throw new Fail(0, "通知不存在");
        return x;
    }

    private Reply readNotify(Req r, User u) {
        own(u, r.p("notifyId")).read = true;
        return ok(o("read", 1));
    }

    private Reply readAll(Req r, User u) {
        String ids = r.p("notifyIds", "").trim();
        int count = 0;
        for (Notice x : s.noticesOf(u)) {
            if (ids.isEmpty() || ("," + ids + ",").contains("," + x.id + ",")) { x.read = true; count++; }
        }
        return ok(o("read", count > 0 ? 1 : 0));
    }

    private Reply deleteNotify(Req r, User u) {
        own(u, r.p("notifyId")).deleted = true;
        return ok(o("delete", 1));
    }

    // ------------------------------------------------------------------ sign-in and points

    private JsonObject signData(User u) {
        JsonObject sign = s.obj("sign");
        JsonArray sentences = sign.getAsJsonArray("sentences");
        JsonObject sen = sentences.get((int) ((Store.now() / Store.DAY) % sentences.size())).getAsJsonObject();
        int streak = s.streak(u);
        // the 7 dates of the current week of the streak, today's position being ((streak-1) % 7)
        int pos = streak == 0 ? 0 : (s.signedToday(u) ? (streak - 1) % 7 : streak % 7);
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) dates.add(Store.day(Store.now() + (i - pos) * Store.DAY).substring(5).replace('-', '.'));
        return o("sentence", str(sen, "sentence"), "image", Media.dataUri("sign-avatar-" + u.id), "sentenceSrc", str(sen, "src"),
                "integral", sign.get("integral"), "dates", dates, "day", streak, "totalIntegral", u.integral);
    }

    private Reply integral(Req r, User u) {
        int page = r.i("page", 1), size = r.i("size", 10);
        List<JsonObject> all = new ArrayList<>();
        for (Object[] p : u.points) all.add(o("type", p[0], "desc", p[1], "amount", p[2], "times", String.valueOf(p[3])));
        return ok(o("number", page, "total", u.integral, "isLast", Store.isLast(all.size(), page, size),
                "totalPages", Store.pages(all.size(), size), "content", a(Store.page(all, page, size))));
    }

    private Reply integralDetail(Req r, User u) {
        JsonObject ex = s.obj("exchange");
        int cost = num(ex, "cost");
        long days = u.vip() ? (u.vipExpire - Store.now() + Store.DAY - 1) / Store.DAY : 0;
        return ok(o("total", u.integral, "price", ex.get("price"), "status", u.integral >= cost ? 1 : 0, "exchange", String.valueOf(cost),
                "deadline", u.vip() ? Store.fmt(u.vipExpire) : "", "gap", Math.max(0, cost - u.integral), "day", days,
                "avator", r.abs(u.avatar), "username", u.nickname, "VIP", u.vip() ? 1 : 0));
    }

    private Reply exchange(Req r, User u) {
        JsonObject ex = s.obj("exchange");
        int cost = num(ex, "cost"), days = num(ex, "days");
        if (u.integral < cost) throw new Fail(0, "积分不足，还差" + (cost - u.integral) + "积分");
        s.addPoints(u, -cost, "兑换" + days + "天会员");
        u.vipExpire = Math.max(u.vipExpire, Store.now()) + days * Store.DAY;
        return ok(userModel(r, u), "兑换成功");
    }

    // ------------------------------------------------------------------ invitations and payment

    private Reply inviteList(Req r, User u) {
        int page = r.i("page", 1), size = r.i("size", 10), type = r.i("type", 2);
        List<User> fans = new ArrayList<>();
        for (User f : s.fansOf(u)) if (type != 1 || f.vip()) fans.add(0, f);
        Map<String, List<JsonObject>> byDate = new LinkedHashMap<>();
        for (User f : Store.page(fans, page, size))
            byDate.computeIfAbsent(Store.day(f.created), k -> new ArrayList<>())
                    .add(o("avator", r.abs(f.avatar), "name", f.nickname, "phone", f.phoneMasked()));
        List<JsonObject> content = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byDate.entrySet()) content.add(o("date", e.getKey(), "data", a(e.getValue())));
        return ok(o("number", page, "isLast", Store.isLast(fans.size(), page, size), "totalPages", Store.pages(fans.size(), size),
                "totalInvitation", fans.size(), "content", a(content)));
    }

    private JsonObject inviteCards(Req r, boolean withSentences) {
        JsonObject c = s.obj("inviteCards");
        List<String> images = new ArrayList<>(), bg = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("images")) images.add(Media.dataUri(e.getAsString()));   // the app decodes them as Base64
        for (JsonElement e : c.getAsJsonArray("bgImages")) bg.add(Media.dataUri(e.getAsString()));
        JsonObject d = o("images", images, "bgImages", bg);
        if (withSentences) d.add("sentences", c.get("sentences"));
        return d;
    }

    private Reply payInvite(Req r, User u) {
        String image = r.p("image", ""), sentence = r.p("sentence", "");
        if (image.isEmpty()) throw new Fail(0, "请选择图片");
        return ok(Media.dataUri("card-" + u.py + "-" + (image + sentence).hashCode()), "生成成功");
    }

    private Reply pay(Req r, User u) {
        int pid = r.i("productId", 1);
        JsonObject vi = s.obj("vipIntro");
        JsonObject v = num(vi.getAsJsonObject("svip"), "productId") == pid ? vi.getAsJsonObject("svip") : vi.getAsJsonObject("vip");
        if (num(v, "productId") != pid) throw new Fail(0, "商品不存在");
        return ok(s.order(u, "product:" + pid, v.get("productValue").getAsDouble()));
    }
}
