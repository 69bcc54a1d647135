/*
 * Carries one page of moments as nested beans that match the reply's shape, so a JSON mapper can
 * fill them by field name. DataBean holds the page number, the last-page flag and the list of
 * FansBean entries. Each FansBean has its text fields, a share count, a status and a list of
 * AvsBean media items, and each media item has a path and a type. The beans share no state and
 * need no call order.
 */
package com.obnonix.app.Model.SQL;

import java.util.List;

/**
 * A page of moments (app/fans). An avs entry of type 1 is a picture, 0 a video. Not an entity.
 */
public class AppFansModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<FansBean> fans;
        /**
         * The accessors are isLastPage() and setIsLastPage, while a field-based mapper binds the
         * field name isLastPage to the reply key. Renaming the field would change which key is
         * read.
         */
        private boolean isLastPage;
        /**
         * Page index as the reply gives it. It is 0 when the reply omits it, so a caller must not
         * treat 0 as a real page without checking.
         */
        private int pageNum;

        public List<FansBean> getFans() {
            return fans;
        }

        public void setFans(List<FansBean> fans) {
            this.fans = fans;
        }

        public boolean isLastPage() {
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

        public static class FansBean {
            private String id;
            private String avatar;
            private String pusher;
            private String content;
            /**
             * An int count that defaults to 0 when absent, so a missing value and a real zero look
             * the same.
             */
            private int shareNum;
            /**
             * A list of media items in reply order. It is null, not empty, when the reply has no
             * avs key, so loops over it need a null check.
             */
            private List<AvsBean> avs;
            /**
             * Kept as the raw string from the reply. Nothing here parses it, so sorting or
             * comparing times needs parsing first.
             */
            private String createTime;
            /**
             * A String, unlike the int shareNum, so it is shown as given and not used for
             * counting.
             */
            private String comment;
            /**
             * An int that defaults to 0 when absent. Its meaning is not defined in this class.
             */
            private int status;
            private String name;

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

            public String getPusher() {
                return pusher;
            }

            public void setPusher(String pusher) {
                this.pusher = pusher;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getShareNum() {
                return shareNum;
            }

            public void setShareNum(int shareNum) {
                this.shareNum = shareNum;
            }

            public List<AvsBean> getAvs() {
                return avs;
            }

            public void setAvs(List<AvsBean> avs) {
                this.avs = avs;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * One media item. path holds its address and type holds the int code that tells
             * pictures from videos. An absent type reads as 0.
             */
            public static class AvsBean {
                private String path;
                private int type;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }
}
