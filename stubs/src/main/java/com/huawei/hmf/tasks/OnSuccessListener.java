package com.huawei.hmf.tasks;

/** Stand-in for the Huawei HMF task success listener (not served here). */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
