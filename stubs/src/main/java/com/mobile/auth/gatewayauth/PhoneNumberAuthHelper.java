package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Stand-in for the one-key phone-number login SDK (not served here). It has no carrier gateway:
 * every token request answers onTokenFailed on the main thread, with code CODE_NOT_AVAILABLE, so
 * the caller falls back to its other login.
 */
public class PhoneNumberAuthHelper {
    /** One-key login is not available on this device (no carrier gateway, no SIM data). */
    public static final String CODE_NOT_AVAILABLE = "600008";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private String authSdkInfo;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(listener);
        } else {
            instance.listener = listener;
        }
        return instance;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public void setAuthSDKInfo(String info) {
        this.authSdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void getVerifyToken(int timeoutMillis) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener current = listener;
            if (current != null) {
                TokenRet ret = new TokenRet();
                ret.setCode(CODE_NOT_AVAILABLE);
                ret.setMsg("one-key login is not available");
                current.onTokenFailed(ret.toJsonString());
            }
        });
    }
}
