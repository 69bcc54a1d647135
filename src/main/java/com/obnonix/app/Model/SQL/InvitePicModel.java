/*
 * Stores one invite card picture as an ObjectBox row that holds its Base64 text. Decoding the
 * string restores the picture bytes, and put assigns the id.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * An invite card picture, kept as Base64 text.
 */
@Entity
public class InvitePicModel {

    @Id
    private long id;
    private String TAG;
    /**
     * Base64 text takes about four characters for every three raw bytes, so the row grows with the
     * picture.
     */
    private String picBase64Str;

    public InvitePicModel() {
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

    public String getPicBase64Str() {
        return picBase64Str;
    }

    public void setPicBase64Str(String picBase64Str) {
        this.picBase64Str = picBase64Str;
    }
}
