/*
 * Holds either a comment or a section bar in one class, told apart by type; a bar is made with the
 * two-argument constructor and fills only type and title. A comment carries its id, author, time,
 * text, its hits and ishits ints, the answered comment's text and time, and a sender.
 */
package com.obnonix.app.Model;

/**
 * A comment of public/comment, or a section bar of the comment list (type 1, with its title).
 */
public class RemarkModel {
    private int type;
    private String title;
    private int commentId;
    private String avator;
    private String username;
    private String createtime;
    /**
     * hits and ishits are ints that start at 0.
     */
    private int hits;
    private int ishits;
    private String content;
    private String beforeContent;
    private String beforeCreateTime;
    private String sender;

    /**
     * Kept explicitly because declaring the two-argument constructor stops Java from supplying a
     * no-argument one.
     */
    public RemarkModel() {
    }

    /**
     * Leaves every other field at null or 0, so a bar has commentId 0 and no content.
     */
    public RemarkModel(int type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * Lists type, commentId, username, content, hits and ishits only; title, avator, createtime,
     * the before fields and sender are left out, so two bars differing only in title print alike.
     */
    @Override
    public String toString() {
        return "RemarkModel{type=" + type + ", commentId=" + commentId + ", username=" + username
                + ", content=" + content + ", hits=" + hits + ", ishits=" + ishits + "}";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getIshits() {
        return ishits;
    }

    public void setIshits(int ishits) {
        this.ishits = ishits;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBeforeContent() {
        return beforeContent;
    }

    public void setBeforeContent(String beforeContent) {
        this.beforeContent = beforeContent;
    }

    public String getBeforeCreateTime() {
        return beforeCreateTime;
    }

    public void setBeforeCreateTime(String beforeCreateTime) {
        this.beforeCreateTime = beforeCreateTime;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
