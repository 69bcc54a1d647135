/*
 * A plain stored record with four fields, all strings except the long id, so date is kept as text.
 * ShareCardPicModelCursor reads each string through its getter on put and writes the assigned id
 * back through setId.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 格子生成图
 */
@Entity
public class ShareCardPicModel {

    //id自动增长
    @Id
    private long id;
    //表关联标签
    private String TAG;
    //生成图转字符串
    private String imagesJson;
    //生成时间
    private String date;

    public long getId() {
        return id;
    }

    /**
     * ShareCardPicModelCursor.put calls this with the id the store assigned.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getImagesJson() {
        return imagesJson;
    }

    public void setImagesJson(String imagesJson) {
        this.imagesJson = imagesJson;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
