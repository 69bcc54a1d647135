/*
 * Immutable holder for a single int status, set only by the constructor.
 */
package com.obnonix.app.Model.Event;

public class StatusEvent {
    private int status;

    public StatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
