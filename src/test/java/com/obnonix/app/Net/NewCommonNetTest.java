/*
 * Runs NewCommonNet against a ReplyServer: course search through each kind of {code,message,data}
 * reply, and recommend and course list answered from their stored copies once the server is
 * stopped. search records callbacks and CheckCodeEvents in one ordered list, while recommend and
 * courseList collect each callback's result and return it after waiting. The offline cases depend
 * on an earlier successful call in the same test to have stored the copy.
 */
package com.obnonix.app.Net;

import com.obnonix.app.AppSession;
import com.obnonix.app.Dao.CourseListModel;
import com.obnonix.app.Dao.HistorySearchDao;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.Event.CheckCodeEvent;
import com.obnonix.app.Model.IndexModel;
import com.obnonix.app.Model.RecommendModel;
import com.obnonix.app.Model.SearchModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * NewCommonNet against a local server: the {code,message,data} envelope and the offline copies.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCommonNetTest {
    private ReplyServer server;
    /** What reached the callbacks and EventBus, in order. */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new ReplyServer();
        EventBus.getDefault().register(this);
        // Gives the client a token before any request in the test is made.
        NewUserData.INSTANCE.setToken("new-token");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
        System.clearProperty("obnonix.server");
    }

    @Subscribe
    public void onCheckCode(CheckCodeEvent event) {
        seen.add("event " + event.getCode());
    }

    private void search(String keyword) throws Exception {
        seen.clear();
        NewCommonNet.courseSearch(keyword, 1, 20, new NewCommonNet.OnSearchCallBack() {
            @Override
            public void onSuccess(List<SearchModel> list, boolean isLast) {
                // Records the first item's name, its type and isLast together, so one string
                // checks the parse of the reply.
                seen.add("success " + list.get(0).getCourseSearchModel().getName() + " " + list.get(0).getType() + " " + isLast);
            }

            @Override
            public void onFail(int code, String message) {
                seen.add("fail " + code + (code == -200 ? "" : " " + message));
            }

            @Override
            public void onLogin(int code, String message) {
                seen.add("login " + code + " " + message);
            }
        });
        // Event entries come before onFail, so the wait ignores them and ends only once a callback
        // has run.
        AppSession.await(() -> seen.stream().anyMatch(s -> !s.startsWith("event")));
    }

    @Test
    public void courseSearchFollowsTheEnvelope() throws Exception {
        String path = "/api2.service.example/course/search";
        server.reply(path, 200, "{\"code\":1,\"message\":\"ok\",\"data\":{\"isLast\":true,"
                + "\"content\":[{\"id\":3,\"name\":\"晨读\",\"intro\":\"i\"}]}}");
        search("读");
        assertEquals("[success 晨读 0 true]", seen.toString());
        // getQuery returns the decoded query, so the keyword appears here as plain text.
        assertEquals("keyword=读&page=1&size=20", server.lastQuery);
        // A successful search must also save the keyword to search history under type "0".
        assertEquals("读", HistorySearchDao.getList("0").get(0).getKeyword());

        // 10 and 11: the session is over; no CheckCodeEvent.
        server.reply(path, 200, "{\"code\":10,\"message\":\"请重新登录\"}");
        search("a");
        assertEquals("[login 10 请重新登录]", seen.toString());
        server.reply(path, 200, "{\"code\":11,\"message\":\"在别处登录\"}");
        search("a");
        assertEquals("[login 11 在别处登录]", seen.toString());

        // Any other code goes to EventBus first, then to onFail with the server's message.
        server.reply(path, 200, "{\"code\":7,\"message\":\"关键词过长\"}");
        search("a");
        assertEquals("[event 7, fail 7 关键词过长]", seen.toString());

        // A body that is not JSON is reported as -200, and no event reaches EventBus.
        server.reply(path, 200, "<html>busy</html>");
        search("a");
        assertEquals("[fail -200]", seen.toString());

        // HTTP 502 fails with code 0 whatever the body says.
        server.reply(path, 502, "{\"code\":1}");
        search("a");
        assertEquals("[fail 0 网络连接错误，请重试]", seen.toString());
    }

    /**
     * Collects the newBook name and then the type of each IndexModel row, in the order the
     * callback gives them, or a single fail or login entry.
     */
    private List<Object> recommend() throws Exception {
        List<Object> result = new ArrayList<>();
        NewCommonNet.recommend(new NewCommonNet.OnRecommendCallBack() {
            @Override
            public void onSuccess(RecommendModel recommendModel, List<IndexModel> list) {
                result.add(recommendModel.getNewBook().getName());
                for (IndexModel row : list) {
                    result.add(row.getType());
                }
            }

            @Override
            public void onFail(int code, String message) {
                result.add("fail " + code);
            }

            @Override
            public void onLogin(int code, String message) {
                result.add("login " + code);
            }
        });
        AppSession.await(() -> !result.isEmpty());
        return result;
    }

    @Test
    public void recommendFallsBackToTheStoredCopyWhenTheServerIsGone() throws Exception {
        // Template for one book object; each use fills in an id and a name.
        String book = "{\"id\":%d,\"name\":\"%s\",\"image\":\"\",\"intro\":\"\",\"play\":5,\"recent\":\"1600000000\"}";
        server.reply("/api2.service.example/public/recommend", 200, "{\"code\":1,\"message\":\"ok\",\"data\":{"
                + "\"free\":[" + String.format(book, 1, "免费") + "],"
                + "\"newBook\":" + String.format(book, 2, "新书") + ","
                + "\"newUpper\":[" + String.format(book, 3, "a") + "," + String.format(book, 4, "b") + "],"
                + "\"recommendOfWeek\":[],"
                + "\"recomendOfCategory\":[{\"id\":\"9\",\"name\":\"成长\",\"description\":\"d\",\"content\":["
                + "{\"id\":\"5\",\"name\":\"c\",\"intro\":\"\",\"play\":\"1\",\"update\":\"\",\"recent\":\"1\",\"crowd\":\"\",\"image\":\"\"}]}],"
                + "\"isShowBookAdv\":{\"deadline\":\"1000\",\"content\":[]}}}");
        List<Object> live = recommend();
        // The newBook name comes first, followed by the type of each of the six rows the callback
        // received.
        assertEquals("[新书, 1, 2, 3, 3, 5]", live.toString());

        server.stop();
        // With the server stopped, the second call must return the same entries, so it comes from
        // the copy stored by the first call.
        assertEquals(live, recommend());
    }

    private String courseList(int category) throws Exception {
        StringBuilder result = new StringBuilder();
        NewCommonNet.courseList(0, category, 1, 20, new NewCommonNet.OnCourseListCallBack() {
            @Override
            public void onSuccess(List<CourseListModel> list, boolean isLast) {
                result.append(list.get(0).getName());
            }

            @Override
            public void onFail(int code, String message) {
                result.append("fail ").append(code);
            }

            @Override
            public void onLogin(int code, String message) {
                result.append("login ").append(code);
            }
        });
        AppSession.await(() -> result.length() > 0);
        return result.toString();
    }

    @Test
    public void courseListFallsBackToTheCopyOfItsOwnCategory() throws Exception {
        String list = "{\"code\":1,\"message\":\"ok\",\"data\":{\"isLast\":true,\"content\":[{\"id\":1,\"name\":\"%s\"}]}}";
        String path = "/api2.service.example/course/list";
        server.reply(path, 200, String.format(list, "亲子"));
        // Category 5 must be sent as type=5 in the query.
        assertEquals("亲子", courseList(5));
        assertTrue(server.lastQuery.contains("type=5"));
        server.reply(path, 200, String.format(list, "职场"));
        assertEquals("职场", courseList(6));

        server.stop();
        // Each category answers from its own stored copy: 5 and 6 each return the name last
        // fetched for them.
        assertEquals("亲子", courseList(5));
        assertEquals("职场", courseList(6));
        // Category 7 was never fetched, so with no copy and no server it fails with code 0.
        assertEquals("fail 0", courseList(7));
    }
}
