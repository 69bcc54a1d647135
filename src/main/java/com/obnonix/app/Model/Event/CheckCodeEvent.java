package com.obnonix.app.Model.Event;

/**
 * A reply code other than success, posted by CommonNet and NewCommonNet before onFail (4 refreshes the user, 5 means signed in elsewhere).
 */
public class CheckCodeEvent {
    private int code;

    public CheckCodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
