/*
 * Wraps the carousel list in data, whose items each carry a type code and the values that go with
 * it; the class keeps no logic beyond accessors.
 */
package com.obnonix.app.Model;

import java.util.List;

/**
 * The home or My carousel (app/carousel/home|my). type 0 course, 1 web page, 2 address page, 3 fans page.
 */
public class NewCarouselModel {
    /**
     * Null until set, and an empty carousel may also come as an empty list, so code reading it
     * must allow for both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Defaults to 0 when never set, which is the same value as the course type.
         */
        private int type;
        private int courseId;
        private String url;
        private String path;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
