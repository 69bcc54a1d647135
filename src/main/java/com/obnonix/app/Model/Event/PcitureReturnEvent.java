package com.obnonix.app.Model.Event;

/**
 * The path of the picture chosen for the avatar.
 */
public class PcitureReturnEvent {
    private String string;

    public PcitureReturnEvent(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
