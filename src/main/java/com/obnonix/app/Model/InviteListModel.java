/*
 * Groups invited users by date: content is a list of Content entries, each pairing a date String
 * with a list of InviteListData users. Both lists are null until set, so walking every user needs
 * a null check at each level.
 */
package com.obnonix.app.Model;

import java.util.List;

/**
 * The invited users by date (invitation/list).
 */
public class InviteListModel {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    /**
     * Content and InviteListData are static nested classes, so each can be created without an
     * outer instance.
     */
    public static class Content {
        private String date;
        private List<InviteListData> data;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<InviteListData> getData() {
            return data;
        }

        public void setData(List<InviteListData> data) {
            this.data = data;
        }
    }

    public static class InviteListData {
        /**
         * avator, name and phone are stored exactly as given, with no format check on phone.
         */
        private String avator;
        private String name;
        private String phone;

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
