/*
 * Holds one notice of the old API as flat mutable fields; status and type are plain int codes, and
 * the class itself never checks them.
 */
package com.obnonix.app.Model;

/**
 * A notice of the old API (user/notify). status 0 unread; type 0 web page, 1 experience, 2 article, 3 comment.
 */
public class NotificationModel {
    /**
     * notifyId is a String while contentId is an int; they are separate ids and not
     * interchangeable.
     */
    private String notifyId;
    private int contentId;
    private String title;
    /**
     * adv and times are raw strings; nothing here parses or checks them.
     */
    private String adv;
    private String times;
    /**
     * An unset status reads 0, which is the unread code, so a notice missing this field looks
     * unread.
     */
    private int status;
    private int type;
    private String url;

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdv() {
        return adv;
    }

    public void setAdv(String adv) {
        this.adv = adv;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
