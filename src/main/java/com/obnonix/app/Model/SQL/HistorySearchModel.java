/*
 * Stores one search-history keyword as an ObjectBox row, tagged with searchType. New rows come
 * from the two-argument constructor. Their id stays 0 until put assigns it, and TAG stays null.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A search keyword kept in the search history; searchType "0" courses, "1" articles.
 */
@Entity
public class HistorySearchModel {

    @Id
    private long id;
    private String TAG;
    private String keyword;
    /**
     * Text, not int, so compare it with equals("0") or equals("1"), not with ==.
     */
    private String searchType;

    /**
     * A no-argument constructor, needed so ObjectBox can rebuild stored rows.
     */
    public HistorySearchModel() {
    }

    public HistorySearchModel(String keyword, String searchType) {
        this.keyword = keyword;
        this.searchType = searchType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
