package com.obnonix.app.Model.Event;

/**
 * WeChat sign-in succeeded; msg is the reply of app/wxLogin (JSON text).
 */
public class NewWechatLoginSuccessEvent {
    private String msg;

    public NewWechatLoginSuccessEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
