/*
 * Holds one course as an int id, three strings and an int status, with accessors and no logic.
 */
package com.obnonix.app.Model;

/**
 * A course of the read task (public/banner). status 0, 1 or 2.
 */
public class ReadTaskCourseModel {
    private int id;
    private String name;
    private String intro;
    private String image;
    /**
     * An unset status reads 0, which cannot be told apart from a real status of 0; this class does
     * not reject values outside 0 to 2.
     */
    private int status;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
