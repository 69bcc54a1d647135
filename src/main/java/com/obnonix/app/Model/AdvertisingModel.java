package com.obnonix.app.Model;

/**
 * The start-up advertisement (app/material/getFirstImg data). type 1 opens a course, 2 an address page, 3 the fans page.
 */
public class AdvertisingModel {
    private String path;
    private int type;
    private int courseId;
    private String url;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
