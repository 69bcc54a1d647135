// Part of the stand-in for the app's own server: the plain web pages the app opens (H5 hosts) and
// the update check (www.pgyer.com).
package standin.server;

import com.google.gson.JsonObject;
import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Req;
import standin.server.Store.User;

import java.util.LinkedHashMap;
import java.util.Map;

import static standin.server.NewApi.o;
import static standin.server.NewApi.str;

final class Pages {
    private static final Map<String, String> TITLES = new LinkedHashMap<>();
    static {
        TITLES.put("addresslist", "收货地址");
        TITLES.put("openVip", "开通会员");
        TITLES.put("vip", "会员管理");
        TITLES.put("rank", "我的等级");
        TITLES.put("apply", "申请推广大使");
        TITLES.put("myProfit", "我的收益");
        TITLES.put("myProfit/cash", "提现");
        TITLES.put("fans", "我的粉丝");
        TITLES.put("help", "帮助中心");
        TITLES.put("teach", "使用教程");
        TITLES.put("offline", "线下活动");
        TITLES.put("activity", "精彩活动");
        TITLES.put("test", "课程测试");
        TITLES.put("share", "课程分享");
        TITLES.put("notice", "通知");
    }

    private final Store s;

    Pages(Store s) { this.s = s; }

    static Reply html(int status, String title, String body) {
        return Reply.text(status, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head>"
                + "<body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The signed-in user of a page request: Authorization header or ?token= (new-API token). */
    private User viewer(Req r) { return s.optUser(r.auth()); }

    Reply page(Req r) {
        String p = r.path;
        User u = viewer(r);
        String who = u == null ? "<p>未登录</p>" : "<p>当前用户：" + esc(u.nickname) + "（" + esc(u.identity) + "）</p>";
        switch (p) {
            case "course/content": {
                JsonObject c = s.course(r.p("id", ""));
                if (c == null) return html(404, "课程不存在", "");
                return html(200, str(c, "name"), str(c, "html"));
            }
            case "article": {
                JsonObject a = s.articles.get(NewApi.parseInt(r.p("id", "")));
                if (a == null) return html(404, "文章不存在", "");
                return html(200, str(a, "title"), str(a, "html"));
            }
            case "apply":
                if ("POST".equals(r.method)) {
                    if (u == null) return html(401, "申请推广大使", "<p>请先登录</p>");
                    if (u.agentLevel >= 2) return html(200, "申请推广大使", "<p>你已经是" + esc(u.identity) + "</p>");
                    Store.Application a = s.apply(u, "promoter");
                    return html(200, "申请已提交", "<p>申请编号 " + a.id + "，请等待审批。</p>");
                }
                return html(200, "申请推广大使", who + "<form method=\"post\"><input type=\"hidden\" name=\"token\" value=\""
                        + esc(r.auth()) + "\"><button type=\"submit\">提交申请</button></form>");
            case "myProfit":
            case "myProfit/cash":
                return html(200, TITLES.get(p), who + "<p>累计收益：0.00 元</p>" + ("1".equals(r.p("close")) ? "<p>可提现：0.00 元</p>" : ""));
            case "fans": {
                StringBuilder sb = new StringBuilder(who);
                if (u != null) {
                    sb.append("<p>粉丝数：").append(s.fansOf(u).size()).append("</p><ul>");
                    for (User f : s.fansOf(u)) sb.append("<li>").append(esc(f.nickname)).append("</li>");
                    sb.append("</ul>");
                }
                return html(200, "我的粉丝", sb.toString());
            }
            case "openVip":
            case "vip":
                return html(200, TITLES.get(p), who + (u != null && u.vip() ? "<p>会员有效期至 " + Store.fmt(u.vipExpire) + "</p>"
                        : "<p>开通会员：" + s.obj("vipIntro").getAsJsonObject("vip").get("productValue").getAsString() + " 元/年</p>"));
            case "notice": {
                Store.Notice n = s.noticeByReadId(r.p("id", ""));
                return n == null ? html(404, "通知不存在", "") : html(200, n.title, "<p>" + esc(n.intro) + "</p>");
            }
            default: {
                String title = TITLES.containsKey(p) ? TITLES.get(p) : (p.isEmpty() ? "首页" : p);
                return html(200, title, who + "<p>这是 " + esc(r.host + "/" + p) + " 页面。</p>");
            }
        }
    }

    /** POST /apiv2/app/check: the latest build, in Pgyer's reply shape. */
    Reply pgyer(Req r) {
        if (!"apiv2/app/check".equals(r.path)) return Reply.json(o("code", 1001, "message", "unknown api", "data", null));
        // Only checks that _api_key and appKey are non-empty, so any values pass here, whereas
        // Pgyer's own service rejects a key it does not know; the reply then always carries the
        // build stored under "pgyer".
        if (r.p("_api_key", "").isEmpty() || r.p("appKey", "").isEmpty())
            return Reply.json(o("code", 1002, "message", "_api_key and appKey are required", "data", null));
        JsonObject g = s.obj("pgyer");
        return Reply.json(o("code", 0, "message", "", "data", o("downloadURL", r.abs(str(g, "downloadURL")),
                "buildVersion", str(g, "buildVersion"), "buildUpdateDescription", str(g, "buildUpdateDescription"),
                "buildVersionNo", str(g, "buildVersionNo"))));
    }
}
