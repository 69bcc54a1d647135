package com.obnonix.app.Model.Event;

/**
 * The sleep timer state: open, and the seconds elapsed since it was set.
 */
public class TimerEvent {
    private boolean open;
    private int time;

    public TimerEvent(boolean open, int time) {
        this.open = open;
        this.time = time;
    }

    public boolean isOpen() {
        return open;
    }

    public int getTime() {
        return time;
    }
}
