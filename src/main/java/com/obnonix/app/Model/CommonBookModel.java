/*
 * Plain bean for one recommended book card, filled by the parser and read through its getters.
 */
package com.obnonix.app.Model;

/**
 * A book of the home recommendations (public/recommend): free, new book, new arrivals, weekly picks.
 */
public class CommonBookModel {
    /**
     * id is a primitive int, so an unset id reads 0.
     */
    private int id;
    private String name;
    private String image;
    private String intro;
    /**
     * play is an int here, while CourseListModel keeps play as a String, so code that shows both
     * needs a conversion.
     */
    private int play;
    /**
     * recent stays as text; the bean does no date handling.
     */
    private String recent;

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

    public int getPlay() {
        return play;
    }

    public void setPlay(int play) {
        this.play = play;
    }

    public String getRecent() {
        return recent;
    }

    public void setRecent(String recent) {
        this.recent = recent;
    }
}
