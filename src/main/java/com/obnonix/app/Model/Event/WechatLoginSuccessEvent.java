package com.obnonix.app.Model.Event;

import org.json.JSONObject;

/**
 * WeChat sign-in succeeded: the binding the server asks for (may be empty) and the reply text.
 */
public class WechatLoginSuccessEvent {
    private JSONObject needBind;
    private String msg;

    public WechatLoginSuccessEvent(JSONObject needBind, String msg) {
        this.needBind = needBind;
        this.msg = msg;
    }

    public JSONObject getNeedBind() {
        return needBind;
    }

    public String getMsg() {
        return msg;
    }
}
