/*
 * Marker class without fields, so only its type carries meaning.
 */
package com.obnonix.app.Model.Event;

public class RefreshViewEvent {
    public RefreshViewEvent() {
    }
}
