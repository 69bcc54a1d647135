/*
 * Nests the poster templates two levels deep: data holds a DataBean whose modules list holds one
 * ModulesBean per template. Each level is null until it is set, so reaching a template URL takes
 * null checks on data and then on modules before indexing.
 */
package com.obnonix.app.Model;

import java.util.List;

/**
 * The invitation poster templates (app/image/list).
 */
public class ImageListModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The modules list is stored and returned as the same object, so any change made through
     * getModules is seen by every holder of this DataBean.
     */
    public static class DataBean {
        private List<ModulesBean> modules;

        public List<ModulesBean> getModules() {
            return modules;
        }

        public void setModules(List<ModulesBean> modules) {
            this.modules = modules;
        }

        public static class ModulesBean {
            /**
             * Each template carries two URLs, imgShowTemplateUrl and imgTemplateUrl, which are
             * kept independently; setting one leaves the other as it was.
             */
            private String imgShowTemplateUrl;
            private String imgTemplateUrl;
            /**
             * imgTemplateType and imgTemplateId are primitive ints that default to 0 when never
             * set.
             */
            private int imgTemplateType;
            private int imgTemplateId;

            public String getImgShowTemplateUrl() {
                return imgShowTemplateUrl;
            }

            public void setImgShowTemplateUrl(String imgShowTemplateUrl) {
                this.imgShowTemplateUrl = imgShowTemplateUrl;
            }

            public String getImgTemplateUrl() {
                return imgTemplateUrl;
            }

            public void setImgTemplateUrl(String imgTemplateUrl) {
                this.imgTemplateUrl = imgTemplateUrl;
            }

            public int getImgTemplateType() {
                return imgTemplateType;
            }

            public void setImgTemplateType(int imgTemplateType) {
                this.imgTemplateType = imgTemplateType;
            }

            public int getImgTemplateId() {
                return imgTemplateId;
            }

            public void setImgTemplateId(int imgTemplateId) {
                this.imgTemplateId = imgTemplateId;
            }
        }
    }
}
