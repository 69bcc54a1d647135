/*
 * Runs CommonNet against a ReplyServer and records, in one list, the order in which callbacks and
 * CheckCodeEvents arrive. Each case changes the stored reply for the hot-keyword path, calls
 * hotKeywords, and compares the recorded entries.
 */
package com.obnonix.app.Net;

import com.obnonix.app.AppSession;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.Event.CheckCodeEvent;
import com.obnonix.app.Model.SQL.UserModel;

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

/**
 * CommonNet against a local server: the {status:{code,message},data} envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonNetTest {
    private ReplyServer server;
    /** What reached the callbacks and EventBus, in order. */
    private final List<String> seen = new ArrayList<>();

    /**
     * Registering with EventBus lets onCheckCode record events in the same list as the callbacks,
     * so their order can be asserted.
     */
    @Before
    public void setUp() throws Exception {
        server = new ReplyServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Clearing obnonix.server after stopping the server keeps the next test from reaching a
        // stopped port.
        EventBus.getDefault().unregister(this);
        server.stop();
        System.clearProperty("obnonix.server");
    }

    @Subscribe
    public void onCheckCode(CheckCodeEvent event) {
        seen.add("event " + event.getCode());
    }

    private void hotKeywords() throws Exception {
        seen.clear();
        CommonNet.getHotKeyword(1, new CommonNet.OnGetHotKeywordCallBack() {
            @Override
            public void onSuccess(List<String> hotKeywordList) {
                seen.add("success " + hotKeywordList);
            }

            @Override
            public void onFail(int code, String massage) {
                // For -200 the message is left out, so the assertions do not depend on its text.
                seen.add("fail " + code + (code == -200 ? "" : " " + massage));
            }
        });
        // The condition skips event entries, so it is met only once onSuccess or onFail has run.
        AppSession.await(() -> seen.stream().anyMatch(s -> !s.startsWith("event")));
    }

    @Test
    public void hotKeywordsFollowTheEnvelope() throws Exception {
        UserModel user = new UserModel();
        user.setToken("old-token");
        // The stored token is what the request must send as its Authorization header.
        UserModelDao.login(user);
        String path = "/app.service.example/public/hotKeyword";

        server.reply(path, 200, "{\"status\":{\"code\":1,\"message\":\"ok\"},\"data\":{\"SearchHotKeyword\":[\"习惯\",\"亲子\"]}}");
        hotKeywords();
        assertEquals("[success [习惯, 亲子]]", seen.toString());
        // Checks that the request is a GET with query type=1, taken from the call's argument, and
        // that the stored token is sent unchanged.
        assertEquals("GET type=1 old-token", server.lastMethod + " " + server.lastQuery + " " + server.lastAuthorization);

        // Any code but 1 goes to EventBus first (MainActivity acts on 4 and 5), then to onFail.
        server.reply(path, 200, "{\"status\":{\"code\":5,\"message\":\"账号已在别处登录\"}}");
        hotKeywords();
        assertEquals("[event 5, fail 5 账号已在别处登录]", seen.toString());

        // Code 1 whose data has no SearchHotKeyword is reported as -200, not as success with an
        // empty list.
        server.reply(path, 200, "{\"status\":{\"code\":1,\"message\":\"ok\"},\"data\":{}}");
        hotKeywords();
        assertEquals("[fail -200]", seen.toString());

        // HTTP 500 fails with code 0 and a fixed message, even though the body reports code 1.
        server.reply(path, 500, "{\"status\":{\"code\":1,\"message\":\"ok\"}}");
        hotKeywords();
        assertEquals("[fail 0 网络连接错误，请重试]", seen.toString());
    }
}
