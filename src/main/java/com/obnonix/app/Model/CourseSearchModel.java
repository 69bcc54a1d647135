/*
 * Bean of one course search hit: an int id with its name and intro, a narrower shape than
 * CourseListModel.
 */
package com.obnonix.app.Model;

/**
 * A course found by course/search.
 */
public class CourseSearchModel {
    private int id;
    private String name;
    private String intro;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
