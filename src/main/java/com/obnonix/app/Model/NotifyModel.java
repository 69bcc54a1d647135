/*
 * Models one page of the newer notice list: data holds the page number, a last-page flag and a
 * list of content entries, each a notice with its own read flag. pageNum and isLastPage together
 * describe where this page sits in the whole list. Nothing here validates or converts any value.
 */
package com.obnonix.app.Model;

import java.util.List;

/**
 * A page of notices (app/notifyRead/getList).
 */
public class NotifyModel {
    /**
     * Null until set; the accessors never create an empty DataBean, so code must check for null
     * before reading the page.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, and a page may also carry an empty list.
         */
        private List<ContentBean> content;
        /**
         * False when never set, so a page without this flag reads as having more pages after it.
         */
        private boolean isLastPage;
        private int pageNum;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public static class ContentBean {
            private int notifyContentId;
            /**
             * notifyId and readId are separate String ids, and notifyContentId is an int, so the
             * three are not interchangeable.
             */
            private String notifyId;
            private String notifyIntroduction;
            private String notifyPushTime;
            private String notifyTitle;
            /**
             * notifyType is an int code that this class does not check.
             */
            private int notifyType;
            private String notifyUrl;
            private String readId;
            /**
             * A boolean here, unlike the int status of NotificationModel; an entry never set reads
             * false.
             */
            private boolean readStatus;

            public int getNotifyContentId() {
                return notifyContentId;
            }

            public void setNotifyContentId(int notifyContentId) {
                this.notifyContentId = notifyContentId;
            }

            public String getNotifyId() {
                return notifyId;
            }

            public void setNotifyId(String notifyId) {
                this.notifyId = notifyId;
            }

            public String getNotifyIntroduction() {
                return notifyIntroduction;
            }

            public void setNotifyIntroduction(String notifyIntroduction) {
                this.notifyIntroduction = notifyIntroduction;
            }

            public String getNotifyPushTime() {
                return notifyPushTime;
            }

            public void setNotifyPushTime(String notifyPushTime) {
                this.notifyPushTime = notifyPushTime;
            }

            public String getNotifyTitle() {
                return notifyTitle;
            }

            public void setNotifyTitle(String notifyTitle) {
                this.notifyTitle = notifyTitle;
            }

            public int getNotifyType() {
                return notifyType;
            }

            public void setNotifyType(int notifyType) {
                this.notifyType = notifyType;
            }

            public String getNotifyUrl() {
                return notifyUrl;
            }

            public void setNotifyUrl(String notifyUrl) {
                this.notifyUrl = notifyUrl;
            }

            public String getReadId() {
                return readId;
            }

            public void setReadId(String readId) {
                this.readId = readId;
            }

            public boolean isReadStatus() {
                return readStatus;
            }

            public void setReadStatus(boolean readStatus) {
                this.readStatus = readStatus;
            }
        }
    }
}
