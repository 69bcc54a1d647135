/*
 * Immutable pair of an int book id and a boolean read-task flag, both set once by the constructor
 * and exposed without setters.
 */
package com.obnonix.app.Model.Event;

public class ReadTaskEvent {
    private int bookId;
    private boolean isReadTask;

    public ReadTaskEvent(int bookId, boolean isReadTask) {
        this.bookId = bookId;
        this.isReadTask = isReadTask;
    }

    public int getBookId() {
        return bookId;
    }

    public boolean isReadTask() {
        return isReadTask;
    }
}
