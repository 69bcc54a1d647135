/*
 * Carries the update details from the server. It implements Serializable so it can travel inside
 * an Intent or Bundle. The one-argument constructor sets only the forced flag and leaves the other
 * fields null or 0.
 */
package com.obnonix.app.Model;

import java.io.Serializable;

/**
 * An available update handed to UpGradeActivity; forced_to_update 1 leaves no way to skip it.
 */
public class UpGradeModel implements Serializable {
    private String download;
    private int forced_to_update;
    /**
     * Kept as the raw text from the reply.
     */
    private String update_date;
    /**
     * An int that reads 0 when absent, so a missing version looks like version 0 in any
     * comparison.
     */
    private int version;

    public UpGradeModel() {
    }

    public UpGradeModel(int forced_to_update) {
        this.forced_to_update = forced_to_update;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public int getForced_to_update() {
        return forced_to_update;
    }

    public void setForced_to_update(int forced_to_update) {
        this.forced_to_update = forced_to_update;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
