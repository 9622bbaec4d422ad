package cn.sharesdk.framework;

/** Stand-in for ShareSDK's PlatformDb (not served here): the account a platform is authorised with. */
public class PlatformDb {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isValid() {
        return token != null && !token.isEmpty();
    }

    void set(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    void removeAccount() {
        set(null, null);
    }
}
