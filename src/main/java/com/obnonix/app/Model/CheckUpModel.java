/*
 * Bean of the update-check reply: where to download the new build, its version text, its
 * description and its version number.
 */
package com.obnonix.app.Model;

/**
 * The update check of the Pgyer host; a buildVersion with "_qz" asks for a forced update.
 */
public class CheckUpModel {
    private String downloadURL;
    /**
     * buildVersion is text, so the forced-update test is a substring check; for example,
     * "2.1.0_qz" forces the update and "2.1.0" does not.
     */
    private String buildVersion;
    private String buildUpdateDescription;
    /**
     * buildVersionNo is held as a String, so it has to be parsed before any numeric comparison.
     */
    private String buildVersionNo;

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public void setBuildUpdateDescription(String buildUpdateDescription) {
        this.buildUpdateDescription = buildUpdateDescription;
    }

    public String getBuildVersionNo() {
        return buildVersionNo;
    }

    public void setBuildVersionNo(String buildVersionNo) {
        this.buildVersionNo = buildVersionNo;
    }
}
