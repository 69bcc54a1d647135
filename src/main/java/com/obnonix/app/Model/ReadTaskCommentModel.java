/*
 * Holds one comment as four strings, a title, avatar, user name and text, with accessors only; all
 * stay null until set.
 */
package com.obnonix.app.Model;

/**
 * A comment shown on the read task (public/banner).
 */
public class ReadTaskCommentModel {
    private String title;
    /**
     * Spelled avator, as in RemarkModel and RemarkDetailModel; a null value is kept as null.
     */
    private String avator;
    private String username;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
