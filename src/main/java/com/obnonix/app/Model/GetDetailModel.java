/*
 * Wraps the profile in a nested DataBean under data, and each DataBean field is stored and
 * returned as is, with no validation or formatting. getData is null until it is set, so reading
 * any profile field needs a null check on it first.
 */
package com.obnonix.app.Model;

/**
 * The user's profile (app/user/getDetail). sex 0 or 1 is male, else female.
 */
public class GetDetailModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a static nested class, so it can be created without an outer GetDetailModel
     * instance.
     */
    public static class DataBean {
        private String nickname;
        private String wxid;
        private String company;
        private String industry;
        private String job;
        private String py;
        private String avatar;
        /**
         * phone and userAddress are plain Strings with no format check, and they are null when
         * never set.
         */
        private String phone;
        private String userAddress;
        /**
         * sex defaults to 0 when it is never set, and under the rule above 0 reads as male. A
         * value such as 2, which is neither 0 nor 1, reads as female.
         */
        private int sex;
        /**
         * canWXEdit is a primitive boolean that defaults to false, so an absent flag reads the
         * same as an explicit false.
         */
        private boolean canWXEdit;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getWxid() {
            return wxid;
        }

        public void setWxid(String wxid) {
            this.wxid = wxid;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getPy() {
            return py;
        }

        public void setPy(String py) {
            this.py = py;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public boolean isCanWXEdit() {
            return canWXEdit;
        }

        public void setCanWXEdit(boolean canWXEdit) {
            this.canWXEdit = canWXEdit;
        }
    }
}
