package com.obnonix.app.Model.Event;

/**
 * Shows or hides the play bar of the main page.
 */
public class PlayBarShowEvent {
    private boolean show;

    public PlayBarShowEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
