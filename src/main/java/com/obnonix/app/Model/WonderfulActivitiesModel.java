/*
 * Describes one activity: its cover image, title, start and end times, and the page address. Every
 * field is a string filled by Gson.
 */
package com.obnonix.app.Model;

/**
 * An activity of user/activities.
 */
public class WonderfulActivitiesModel {
    private String activityCover;
    private String activityTitle;
    /**
     * The start and end times stay unparsed strings. They compare correctly as text only if both
     * use the same fixed format.
     */
    private String activityStartTime;
    private String activityEndTime;
    /**
     * The address to open for the activity, as given by the reply.
     */
    private String activityUrl;

    public String getActivityCover() {
        return activityCover;
    }

    public void setActivityCover(String activityCover) {
        this.activityCover = activityCover;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
}
