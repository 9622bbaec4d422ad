package com.mob;

/** Stand-in for MobSDK's OperationCallback (not served here). */
public abstract class OperationCallback<T> {
    public void onComplete(T data) {
    }

    public void onFailure(Throwable t) {
    }
}
