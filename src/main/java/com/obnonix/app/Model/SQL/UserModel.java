/*
 * Holds one user's profile and login token as an ObjectBox entity, with id as the store key.
 * Several getters replace missing values with defaults or strip the text "null" from strings.
 * UserModelCursor.put writes through these getters, so the defaults are what gets saved, not the
 * raw fields. toString, by contrast, prints the raw fields. Fields and their types are mirrored in
 * UserModel_ and UserModelCursor, so adding or renaming a field needs matching entries in both.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class UserModel {
    /**
     * 主键 ID
     */
    @Id
    private long id;
    /**
     * Tag
     */
    private String TAG;
    /**
     * 登录凭证
     */
    private String token;
    /**
     * 用户名
     */
    private String username;
    /**
     * 地址：省,市,区,
     */
    private String address;
    /**
     * 手机
     */
    private String phone;
    /**
     * 邮箱
     */
    private String mail;
    /**
     * 头像地址
     */
    private String avator;
    /**
     * 拼音
     */
    private String py;
    /**
     * 积分
     */
    private Integer integral;
    /**
     * 生日
     */
    private String birthday;
    /**
     * 爱好
     */
    private String hobby;
    /**
     * 职业
     */
    private String occupation;
    /**
     * 婚姻
     */
    private Integer marital;
    /**
     * 性别
     */
    private Integer sex;
    /**
     * 身份
     */
    private String identity;
    /**
     * 用户 ID
     */
    private String userId;
    /**
     * 天数
     */
    private Integer day;
    /**
     * A primitive boolean, so it is never null and is written as 1 or 0 on every put.
     */
    private boolean isVIP;

    /**
     * The store builds objects through this no-argument constructor when reading records back.
     */
    public UserModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 获取用户地址，为空时返回默认地址 "广东省,广州市,天河区,"
     */
    public String getAddress() {
        // Treats both null and "" as missing; for example, "" returns "广东省,广州市,天河区,". Because put
        // reads through this getter, saving a user with no address stores this default.
        if (address != null && !"".equals(address)) {
            return address;
        }
        return "广东省,广州市,天河区,";

    }
    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMail() {
        // Removes every occurrence of "null", not only a value that is exactly "null". For
        // example, "abcnull" becomes "abc" and "null" becomes "". A null field stays null.
        if (mail != null && mail.contains("null")) {
            return mail.replace("null", "");
        }
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public Integer getIntegral() {
        // Never returns null, so UserModelCursor always writes integral, storing 0 for a missing
        // value.
        if (integral == null) {
            return 0;
        } else {
            return integral;
        }
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public String getBirthday() {
        if (birthday == null) {
            // A missing birthday reads as "2000-01-01", and put saves it that way too.
            return "2000-01-01";
        } else {
            return birthday;
        }
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHobby() {
        // Same stripping as getMail; for example, "readingnull" becomes "reading".
        if (hobby != null && hobby.contains("null")) {
            return hobby.replace("null", "");
        }
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getOccupation() {
        // Same stripping as getMail; a null occupation is returned as null.
        if (occupation != null && occupation.contains("null")) {
            return occupation.replace("null", "");
        }
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public Integer getMarital() {
        // A missing marital value reads, and is saved, as 0.
        if (marital == null) {
            return 0;
        } else {
            return marital;
        }
    }

    public void setMarital(Integer marital) {
        this.marital = marital;
    }

    public Integer getSex() {
        // A missing sex value reads, and is saved, as 2.
        if (sex == null) {
            return 2;
        } else {
            return sex;
        }
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so missing values appear as "null" rather than as the getter
        // defaults. day and isVIP are not included.
        return "UserModel{" +
                "id=" + id +
                ", TAG='" + TAG + '\'' +
                ", token='" + token + '\'' +
                ", username='" + username + '\'' +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", mail='" + mail + '\'' +
                ", avator='" + avator + '\'' +
                ", py='" + py + '\'' +
                ", integral=" + integral +
                ", birthday='" + birthday + '\'' +
                ", hobby='" + hobby + '\'' +
                ", occupation='" + occupation + '\'' +
                ", marital='" + marital + '\'' +
                ", sex='" + sex + '\'' +
                ", identity='" + identity + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }
}
