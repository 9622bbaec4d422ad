package com.mobile.auth.gatewayauth;

/** Stand-in for the one-key phone-number login SDK's token listener (not served here); both answers are JSON. */
public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
