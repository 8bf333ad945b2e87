/*
 * Carries the profile a third-party login produced until phone binding finishes. Every field is a
 * String, including gender and the type code, so callers compare text such as "2" rather than
 * ints; User.ThirdAcc keeps the same type code as an int. Being Serializable, the whole object,
 * token included, is copied into the extras when passed between screens.
 */
package com.lorneno.liveonepick.entity;

import java.io.Serializable;

/**
 * Third-party login data carried from the login screen to phone binding. Serializable so it can
 * be passed in Intent extras.
 */
public class Third implements Serializable {

    private String id;
    private String name;
    /**
     * Avatar url.
     */
    private String url;
    private String gender;
    private String phone;
    /**
     * Set through setThirdToken; the class has no getter for it.
     */
    private String thirdToken;
    /**
     * "1" weibo, "2" wechat, "3" qq.
     */
    private String thirdType;
    /**
     * Separate from thirdType; no value set is checked or tied to it here.
     */
    private String channelType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

}
