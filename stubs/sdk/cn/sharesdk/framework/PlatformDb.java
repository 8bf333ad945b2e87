/*
 * Stand-in for the ShareSDK sign-in and sharing SDK, which no registry serves: the signed-in account of one
 * platform (all null while none is signed in).
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private String token;
    private String userId;
    private String userName;
    private String userGender;
    private String userIcon;

    PlatformDb() {
    }

    /** An account's values, e.g. for ShareSDK.setAccountForTest. */
    public PlatformDb(String token, String userId, String userName, String userGender, String userIcon) {
        this.token = token;
        this.userId = userId;
        this.userName = userName;
        this.userGender = userGender;
        this.userIcon = userIcon;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void copyFrom(PlatformDb other) {
        token = other.token;
        userId = other.userId;
        userName = other.userName;
        userGender = other.userGender;
        userIcon = other.userIcon;
    }

    void clear() {
        copyFrom(new PlatformDb());
    }
}
