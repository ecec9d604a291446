// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): the fixed identity of one platform's test account.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String token;
    private final String userName;
    private final String userGender;
    private final String userIcon;

    PlatformDb(String token, String userName, String userGender, String userIcon) {
        this.token = token;
        this.userName = userName;
        this.userGender = userGender;
        this.userIcon = userIcon;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    /** "m" or "f". */
    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
