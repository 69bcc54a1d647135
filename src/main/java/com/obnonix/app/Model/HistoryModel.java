/*
 * Holds one history entry as plain String fields with getters and setters and no checks. Because
 * times and progress are Strings, a progress ratio needs both parsed first: for example, progress
 * "90" over times "360" gives 0.25. A null or empty value fails to parse.
 */
package com.obnonix.app.Model;

/**
 * A played course of the history (user/history); times is the length and progress the played seconds.
 */
public class HistoryModel {
    private String id;
    private String image;
    private String name;
    private String times;
    private String progress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
