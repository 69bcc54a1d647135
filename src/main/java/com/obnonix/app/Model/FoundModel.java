/*
 * Holds one article as plain fields whose getters and setters store and return values unchanged. A
 * field that is never set keeps its default: 0 for ints and null for Strings.
 */
package com.obnonix.app.Model;

/**
 * An article of the Find list (public/found) and its detail (public/found/detail).
 */
public class FoundModel {
    private int id;
    private String title;
    private String intro;
    private String image;
    private String url;
    /**
     * start, ishits, collect and iscollect are primitive ints that default to 0, so an unset value
     * cannot be told apart from a real 0.
     */
    private int start;
    /**
     * comments is held as a String rather than a number, so counting or comparing it needs
     * parsing, which fails on null or non-digit text.
     */
    private String comments;
    private int ishits;
    private int collect;
    /**
     * iscollect and collect are independent fields; setting one does not update the other.
     */
    private int iscollect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getIshits() {
        return ishits;
    }

    public void setIshits(int ishits) {
        this.ishits = ishits;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }
}
