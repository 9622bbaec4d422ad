package com.mob;

/**
 * Stand-in for MobSDK (not served here), the base of ShareSDK. It only records the user's answer
 * to the privacy policy; nothing is sent.
 */
public final class MobSDK {
    private static volatile Boolean policyGrantResult;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        submitPolicyGrantResult(granted, null);
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGrantResult = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    /** Stand-in only: the last answer submitted, or null when none was. */
    public static Boolean getPolicyGrantResult() {
        return policyGrantResult;
    }
}
