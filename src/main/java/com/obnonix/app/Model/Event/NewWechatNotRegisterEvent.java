/*
 * Carries a JSON object and a message string, both passed to the constructor and both replaceable
 * afterwards through setters.
 */
package com.obnonix.app.Model.Event;

import org.json.JSONObject;

public class NewWechatNotRegisterEvent {
    private JSONObject needBind;
    private String msg;

    public NewWechatNotRegisterEvent(JSONObject needBind, String msg) {
        this.needBind = needBind;
        this.msg = msg;
    }

    public JSONObject getNeedBind() {
        return needBind;
    }

    /**
     * Replaces the JSON object that getNeedBind returns.
     */
    public void setOpenid(JSONObject needBind) {
        this.needBind = needBind;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
