package com.obnonix.app.Model.Event;

/**
 * The VIP status of the user changed (posted sticky).
 */
public class VipStatusChangeEvent {
    private int status;

    public VipStatusChangeEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
