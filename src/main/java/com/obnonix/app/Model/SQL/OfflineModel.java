package com.obnonix.app.Model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The last reply of a request, kept under its URL for use without a network.
 */
@Entity
public class OfflineModel {

    @Id
    private long id;
    private String url;
    private String json;

    public OfflineModel() {
    }

    public OfflineModel(String url, String json) {
        this.url = url;
        this.json = json;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
