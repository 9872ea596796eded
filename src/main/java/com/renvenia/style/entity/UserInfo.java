package com.renvenia.style.entity;

import java.io.Serializable;

/**
 * The logged-in user as the server returns it. GlobalConfig stores it Java-serialized.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appUserId;
    private String phone;
    private String nickName;
    private String head;
    private String sex;
    private String orgId;
    private String orgName;
    private String schoolName;
    /**
     * "1" when the user has paid for full reading; anything else limits ContentDetailActivity to
     * three pages.
     */
    private String isPay;

    public String getAppUserId() {
        return appUserId;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHead() {
        return head;
    }

    public String getSex() {
        return sex;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getIsPay() {
        return isPay;
    }
}
