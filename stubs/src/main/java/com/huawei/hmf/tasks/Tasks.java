package com.huawei.hmf.tasks;

/** Stand-in for the Huawei HMF Tasks factory (not served here): completed tasks. */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> fromResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> fromException(Exception e) {
        return new Task<>(null, e);
    }
}
