/*
 * Wraps a list of pictures as data.pages, each with a url and an androidIcon string; the classes
 * only hold values and do no loading.
 */
package com.obnonix.app.Model;

import java.util.List;

/**
 * The pictures of the My page (app/page/image).
 */
public class PageImageModel {
    /**
     * Null until set, as is pages inside it, so reading data.pages needs two null checks.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PagesBean> pages;

        public List<PagesBean> getPages() {
            return pages;
        }

        public void setPages(List<PagesBean> pages) {
            this.pages = pages;
        }

        public static class PagesBean {
            private String url;
            /**
             * url and androidIcon are kept as given; this class neither checks nor loads them.
             */
            private String androidIcon;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getAndroidIcon() {
                return androidIcon;
            }

            public void setAndroidIcon(String androidIcon) {
                this.androidIcon = androidIcon;
            }
        }
    }
}
