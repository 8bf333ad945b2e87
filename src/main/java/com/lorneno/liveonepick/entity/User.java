/*
 * Plain holder for the signed-in account, stored and read back as JSON under the key "user".
 * Counts and flags are ints, so a field missing from the JSON stays at Java's default of 0, and
 * Strings stay null. The bound third-party accounts sit in a nested list whose type code is an
 * int, unlike the String code in Third, so the two must be converted when compared.
 */
package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * The logged-in user, as sent in LoginResponse and kept as JSON under the SpUtil key "user".
 */
public class User {

    /**
     * Session token sent with later requests; null until login fills it.
     */
    private String token;
    private String userId;
    /**
     * A separate value from userId and token; its use is not shown here.
     */
    private String sid;
    private String mobile;
    private String avatarUrl;
    private String nickName;
    private String birthday;
    /**
     * An int code; 0 also results when the field is absent, so 0 cannot tell "unset" from a real
     * value.
     */
    private int gender;
    /**
     * Unread count; it changes only through setUnRead, so it stays stale until a new User is
     * stored.
     */
    private int unRead;
    /**
     * An int flag rather than a boolean, read through getIsBoundWeibo.
     */
    private int isBoundWeibo;
    /**
     * Status of the fan club application (key spelled as the server sends it).
     */
    private int fanClubApplayStatus;
    /**
     * Counts for badges; they hold whatever the last stored JSON had, with 0 when absent.
     */
    private int orderNum;
    private int cartProductNum;
    /**
     * Third-party accounts bound to this user.
     */
    private List<ThirdAcc> thirdAccountList;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public int getIsBoundWeibo() {
        return isBoundWeibo;
    }

    public void setIsBoundWeibo(int isBoundWeibo) {
        this.isBoundWeibo = isBoundWeibo;
    }

    public int getFanClubApplayStatus() {
        return fanClubApplayStatus;
    }

    public void setFanClubApplayStatus(int fanClubApplayStatus) {
        this.fanClubApplayStatus = fanClubApplayStatus;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getCartProductNum() {
        return cartProductNum;
    }

    public void setCartProductNum(int cartProductNum) {
        this.cartProductNum = cartProductNum;
    }

    public List<ThirdAcc> getThirdAccountList() {
        return thirdAccountList;
    }

    public void setThirdAccountList(List<ThirdAcc> thirdAccountList) {
        this.thirdAccountList = thirdAccountList;
    }

    /**
     * One bound third-party account.
     */
    public static class ThirdAcc {

        /**
         * 1 weibo, 2 wechat, 3 qq.
         */
        private int thirdType;
        /**
         * Display name on the bound account, null when not sent.
         */
        private String thirdNickName;

        public int getThirdType() {
            return thirdType;
        }

        public void setThirdType(int thirdType) {
            this.thirdType = thirdType;
        }

        public String getThirdNickName() {
            return thirdNickName;
        }

        public void setThirdNickName(String thirdNickName) {
            this.thirdNickName = thirdNickName;
        }

    }
}
