package com.obnonix.app.Model;

/**
 * A tapped push notification, by its notify type ("18" refreshes the user). Posted sticky.
 */
public class JPushEvent {
    private String type;

    public JPushEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
