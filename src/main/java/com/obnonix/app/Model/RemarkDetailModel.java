/*
 * Holds one comment and the comment it answers side by side: its own text and time sit in content
 * and createtime, and the answered text and time sit in beforeContent and beforeCreateTime. All
 * fields are flat and mutable, with no logic.
 */
package com.obnonix.app.Model;

/**
 * One comment with the comment it answers (public/comment/info).
 */
public class RemarkDetailModel {
    /**
     * isDel is an int, not a boolean; an unset value reads 0.
     */
    private int isDel;
    /**
     * contentId is an int that defaults to 0 when never set.
     */
    private int contentId;
    private String avator;
    private String username;
    private String createtime;
    private String content;
    /**
     * Null when never set; this class does not require the before fields to be filled together.
     */
    private String beforeContent;
    private String beforeCreateTime;
    /**
     * comeFrom is a raw string kept as given.
     */
    private String comeFrom;

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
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

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }
}
