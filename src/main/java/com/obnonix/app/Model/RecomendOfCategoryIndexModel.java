/*
 * Flattens one book together with its category into a single object: the category id, name and
 * description are fixed at construction, while the eight book fields are filled afterwards by
 * setters. The book fields match RecommendModel.RecomendOfCategoryBean.ContentBean by name and
 * type, and the parent fields match id, name and description of RecomendOfCategoryBean.
 */
package com.obnonix.app.Model;

/**
 * One book of a category block of the home list, with the category it belongs to.
 */
public class RecomendOfCategoryIndexModel {
    private String id;
    private String name;
    private String intro;
    private String play;
    private String update;
    private String recent;
    private String crowd;
    private String image;

    /**
     * Set only by the constructor and never changed, as no setters exist for these three fields.
     */
    private String parentId;
    private String parentName;
    private String parentDescription;

    /**
     * Leaves all eight book fields null; a caller sets them one by one before the object is
     * complete.
     */
    public RecomendOfCategoryIndexModel(String parentId, String parentName, String parentDescription) {
        this.parentId = parentId;
        this.parentName = parentName;
        this.parentDescription = parentDescription;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentDescription() {
        return parentDescription;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getRecent() {
        return recent;
    }

    public void setRecent(String recent) {
        this.recent = recent;
    }

    public String getCrowd() {
        return crowd;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
