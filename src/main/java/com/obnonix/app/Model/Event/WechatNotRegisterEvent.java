package com.obnonix.app.Model.Event;

/**
 * WeChat sign-in found no account for this WeChat user: its openid, to register with.
 */
public class WechatNotRegisterEvent {
    private String openid;

    public WechatNotRegisterEvent(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }
}
