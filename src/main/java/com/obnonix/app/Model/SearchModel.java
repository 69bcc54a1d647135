/*
 * Wraps one search result of either kind so a single list can hold both. The constructor chosen
 * sets type and fills one model, and leaves the other null.
 */
package com.obnonix.app.Model;

/**
 * One search result: type 0 holds a course, type 1 an article.
 */
public class SearchModel {
    /**
     * Check type before reading a model. For type 0, getArticleSearchModel returns null, and for
     * type 1, getCourseSearchModel returns null.
     */
    private int type;
    private CourseSearchModel courseSearchModel;
    private ArticleSearchModel articleSearchModel;

    public SearchModel(CourseSearchModel courseSearchModel) {
        this.type = 0;
        this.courseSearchModel = courseSearchModel;
    }

    public SearchModel(ArticleSearchModel articleSearchModel) {
        this.type = 1;
        this.articleSearchModel = articleSearchModel;
    }

    public int getType() {
        return type;
    }

    public CourseSearchModel getCourseSearchModel() {
        return courseSearchModel;
    }

    public ArticleSearchModel getArticleSearchModel() {
        return articleSearchModel;
    }
}
