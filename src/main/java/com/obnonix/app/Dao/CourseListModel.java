/*
 * Plain bean for one course row as the parser fills it, plus a click flag that only the screen
 * sets.
 */
package com.obnonix.app.Dao;

/**
 * A course of a list (course/list, freeCourse/list). click is the selection on screen, not sent by the server.
 */
public class CourseListModel {
    private int id;
    private String name;
    private String image;
    private String intro;
    private String crowd;
    /**
     * play is a String here, while CommonBookModel keeps play as an int, so the two cannot be
     * formatted the same way without converting one.
     */
    private String play;
    private String recent;
    private String times;
    /**
     * click is false on every new object by Java default and changes only through setClick.
     */
    private boolean click;

    /**
     * id is a primitive int, so an unset id reads 0 rather than null.
     */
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCrowd() {
        return crowd;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getRecent() {
        return recent;
    }

    public void setRecent(String recent) {
        this.recent = recent;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
