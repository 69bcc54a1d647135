/*
 * Holds one help line as three strings, an id, a title and a description, with accessors only and
 * no checks.
 */
package com.obnonix.app.Model;

/**
 * A help line of the free-experience page (public/qrcodeHelper).
 */
public class QrcodeHelperModel {
    /**
     * All three fields are null until set; nothing here trims or validates them.
     */
    private String qrcodeHelperId;
    private String qrcodeHelperTitle;
    private String qrcodeHelperDescription;

    public String getQrcodeHelperId() {
        return qrcodeHelperId;
    }

    public void setQrcodeHelperId(String qrcodeHelperId) {
        this.qrcodeHelperId = qrcodeHelperId;
    }

    public String getQrcodeHelperTitle() {
        return qrcodeHelperTitle;
    }

    public void setQrcodeHelperTitle(String qrcodeHelperTitle) {
        this.qrcodeHelperTitle = qrcodeHelperTitle;
    }

    public String getQrcodeHelperDescription() {
        return qrcodeHelperDescription;
    }

    public void setQrcodeHelperDescription(String qrcodeHelperDescription) {
        this.qrcodeHelperDescription = qrcodeHelperDescription;
    }
}
