/*
 * Holds the update reply as a DataBean under data, with each field stored and returned unchanged.
 * versionCode is a String here, while PackageUtils.getVersionCode returns an int, so comparing the
 * two needs parsing, which throws on null or non-digit text.
 */
package com.obnonix.app.Model;

/**
 * The update check of app/version.
 */
public class GetVersionModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String versionCode;
        private String description;
        /**
         * isForceExit is a primitive int that defaults to 0 when it is never set.
         */
        private int isForceExit;
        private String apkUrl;

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getIsForceExit() {
            return isForceExit;
        }

        public void setIsForceExit(int isForceExit) {
            this.isForceExit = isForceExit;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }
    }
}
