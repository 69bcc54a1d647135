package com.obnonix.app.Model.Event;

/**
 * A detail page part is ready: type 1 audio, 2 video.
 */
public class FragmentCreatSuccessEvent {
    private int type;

    public FragmentCreatSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
