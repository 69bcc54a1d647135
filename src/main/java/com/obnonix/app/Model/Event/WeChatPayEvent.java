package com.obnonix.app.Model.Event;

/**
 * The result of a WeChat payment: 0 paid, -1 error, -2 cancelled.
 */
public class WeChatPayEvent {
    private int code;

    public WeChatPayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
