/*
 * Wraps one string; the constructor turns null into an empty string, so getBitmaps never returns
 * null.
 */
package com.obnonix.app.Model.Event;

public class GetBitmapEvent {
    String bitmaps;

    public GetBitmapEvent(String bitmaps) {
        this.bitmaps = (bitmaps == null ? "" : bitmaps);
    }

    public String getBitmaps() {
        return bitmaps;
    }
}
