package com.obnonix.app.Model.Event;

/**
 * The reply of app/user/checkWX (JSON text whose data is "true" when the WeChat account may be used).
 */
public class CheckWechatEvent {
    private String msg;

    public CheckWechatEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
