package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (not served here): one share/sign-in platform. There is no
 * platform app on this device: authorize() answers onError (not signed in) unless a test has
 * signed a client in with ShareSDK.setSignedInClient, then it completes with that account
 * ("openid" in the result, the token in getDb()). Callbacks run on the main thread.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener platformActionListener;
    private boolean ssoDisabled;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    /** The stand-in fetches no user profile; the account comes from authorize(). */
    public void showUser(String account) {
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.platformActionListener = listener;
    }

    public void authorize() {
        new Handler(Looper.getMainLooper()).post(() -> {
            PlatformActionListener listener = platformActionListener;
            String[] account = ShareSDK.signedInClient(getName());
            if (account == null) {
                if (listener != null) {
                    listener.onError(this, ACTION_AUTHORIZING, new Throwable(getName() + " client is not installed"));
                }
                return;
            }
            db.set(account[0], account[1]);
            if (listener != null) {
                HashMap<String, Object> result = new HashMap<>();
                result.put("openid", account[0]);
                listener.onComplete(this, ACTION_AUTHORIZING, result);
            }
        });
    }

    /** Share content for one platform. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String imageUrl;
        private String imagePath;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
