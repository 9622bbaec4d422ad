package com.huawei.hmf.tasks;

/** Stand-in for the Huawei HMF task failure listener (not served here). */
public interface OnFailureListener {
    void onFailure(Exception e);
}
