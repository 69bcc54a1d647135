/*
 * Bean for one article search hit: an int id and text fields for the title, intro and times.
 */
package com.obnonix.app.Model;

/**
 * An article found by article/search.
 */
public class ArticleSearchModel {
    private int id;
    private String title;
    private String intro;
    /**
     * times stays as the String it was set to; the bean does not parse it into a date.
     */
    private String times;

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

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
