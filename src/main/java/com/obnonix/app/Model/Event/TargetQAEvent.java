/*
 * Immutable holder for one boolean, set by the constructor and read through isNext.
 */
package com.obnonix.app.Model.Event;

public class TargetQAEvent {
    private boolean isNext;

    public TargetQAEvent(boolean isNext) {
        this.isNext = isNext;
    }

    public boolean isNext() {
        return isNext;
    }
}
