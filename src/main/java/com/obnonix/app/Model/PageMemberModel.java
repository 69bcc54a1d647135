/*
 * Carries the member grid and its side values in data: a grid-kind code, the list of entries,
 * three int counts, two url strings and a boolean flag. Each entry has the same six fields as an
 * entry of PageMyAreaModel, but the two PagesBean classes are separate types, and a list of one
 * cannot be passed where the other is expected.
 */
package com.obnonix.app.Model;

import java.util.List;

/**
 * The member grid of the My page (app/page/member). hasModelTitle 0 is the SVIP grid, 1 the VIP grid.
 */
public class PageMemberModel {
    /**
     * Null until set; nothing here builds a default DataBean.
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
         * Defaults to 0 when never set, which is the same value as the SVIP code.
         */
        private int hasModelTitle;
        private List<PagesBean> pages;
        /**
         * examineNum, fansNum and unJoinNum are ints that default to 0, so an absent count reads
         * as zero and cannot be told apart from a real zero.
         */
        private int examineNum;
        private int fansNum;
        private int unJoinNum;
        /**
         * profitUrl and withdrawUrl are raw strings, null until set.
         */
        private String profitUrl;
        private String withdrawUrl;
        /**
         * isSpread is false when never set; its getter is isIsSpread.
         */
        private boolean isSpread;

        public int getHasModelTitle() {
            return hasModelTitle;
        }

        public void setHasModelTitle(int hasModelTitle) {
            this.hasModelTitle = hasModelTitle;
        }

        public List<PagesBean> getPages() {
            return pages;
        }

        public void setPages(List<PagesBean> pages) {
            this.pages = pages;
        }

        public int getExamineNum() {
            return examineNum;
        }

        public void setExamineNum(int examineNum) {
            this.examineNum = examineNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getUnJoinNum() {
            return unJoinNum;
        }

        public void setUnJoinNum(int unJoinNum) {
            this.unJoinNum = unJoinNum;
        }

        public String getProfitUrl() {
            return profitUrl;
        }

        public void setProfitUrl(String profitUrl) {
            this.profitUrl = profitUrl;
        }

        public String getWithdrawUrl() {
            return withdrawUrl;
        }

        public void setWithdrawUrl(String withdrawUrl) {
            this.withdrawUrl = withdrawUrl;
        }

        public boolean isIsSpread() {
            return isSpread;
        }

        public void setIsSpread(boolean isSpread) {
            this.isSpread = isSpread;
        }

        public static class PagesBean {
            /**
             * status and type are int codes with no range check; when unset, both read 0.
             */
            private int status;
            private int id;
            private String androidIcon;
            private String title;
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
