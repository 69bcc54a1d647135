/*
 * Bean for one collected entry, which may be an article or a course. collectType decides which,
 * and collectContentId is the id of that article or course.
 */
package com.obnonix.app.Model;

/**
 * A collected item (user/collect). collectType 0 article, 1 course.
 */
public class CourseCollectionModel {
    private String collectImage;
    private String collectTitle;
    /**
     * collectCreateTime is kept as a String and is not parsed here.
     */
    private String collectCreateTime;
    private String collectDesc;
    /**
     * When collectType is never set, it reads 0 (article), since 0 is the int default.
     */
    private int collectType;
    /**
     * The meaning of this id depends on collectType, so read the two together.
     */
    private int collectContentId;

    public String getCollectImage() {
        return collectImage;
    }

    public void setCollectImage(String collectImage) {
        this.collectImage = collectImage;
    }

    public String getCollectTitle() {
        return collectTitle;
    }

    public void setCollectTitle(String collectTitle) {
        this.collectTitle = collectTitle;
    }

    public String getCollectCreateTime() {
        return collectCreateTime;
    }

    public void setCollectCreateTime(String collectCreateTime) {
        this.collectCreateTime = collectCreateTime;
    }

    public String getCollectDesc() {
        return collectDesc;
    }

    public void setCollectDesc(String collectDesc) {
        this.collectDesc = collectDesc;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public int getCollectContentId() {
        return collectContentId;
    }

    public void setCollectContentId(int collectContentId) {
        this.collectContentId = collectContentId;
    }
}
