/*
 * Wraps the feature grid in data: a boolean flag plus a list of entries, each with a status, id,
 * icon, title, type and url. Entries are stored as given; no hiding or filtering is done here,
 * whatever their status.
 */
package com.obnonix.app.Model;

import java.util.List;

/**
 * The feature grid of the My page (app/page/myArea); status 0 hides an entry.
 */
public class PageMyAreaModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * isPlane is false when never set; its getter is isIsPlane.
         */
        private boolean isPlane;
        /**
         * Null until set; the list order is kept as given.
         */
        private List<PagesBean> pages;

        public boolean isIsPlane() {
            return isPlane;
        }

        public void setIsPlane(boolean isPlane) {
            this.isPlane = isPlane;
        }

        public List<PagesBean> getPages() {
            return pages;
        }

        public void setPages(List<PagesBean> pages) {
            this.pages = pages;
        }

        public static class PagesBean {
            /**
             * An unset status reads 0, which is the hiding value, so an entry missing this field
             * counts as hidden.
             */
            private int status;
            private int id;
            private String androidIcon;
            private String title;
            /**
             * type is an int code that this class never checks.
             */
            private int type;
            private String url;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAndroidIcon() {
                return androidIcon;
            }

            public void setAndroidIcon(String androidIcon) {
                this.androidIcon = androidIcon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
