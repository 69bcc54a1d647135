/*
 * Models one page of promoter applications: data holds the applies list with the page number and a
 * last-page flag, and each applicant carries an id, avatar, name, contact strings and two times.
 * All values are strings or plain numbers and flags kept as given, with no parsing or checks.
 */
package com.obnonix.app.Model;

import java.util.List;

/**
 * A page of promoter applications (app/promoter/examine/list).
 */
public class PromoterExamineModel {
    /**
     * Null until set, as is applies, so a missing page needs a null check before the list is read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<AppliesBean> applies;
        /**
         * currentPage reads 0 when never set.
         */
        private int currentPage;
        /**
         * False when never set, so a page missing this flag reads as not the last.
         */
        private boolean isLastPage;

        public List<AppliesBean> getApplies() {
            return applies;
        }

        public void setApplies(List<AppliesBean> applies) {
            this.applies = applies;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public static class AppliesBean {
            /**
             * id is a String, so it is compared as text, not as a number.
             */
            private String id;
            private String avatar;
            private String username;
            private String phone;
            private String wxId;
            /**
             * createTime and examineTime are raw strings; nothing here parses them or orders
             * entries by them.
             */
            private String createTime;
            private String examineTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getWxId() {
                return wxId;
            }

            public void setWxId(String wxId) {
                this.wxId = wxId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getExamineTime() {
                return examineTime;
            }

            public void setExamineTime(String examineTime) {
                this.examineTime = examineTime;
            }
        }
    }
}
