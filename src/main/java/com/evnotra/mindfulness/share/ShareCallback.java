/*
 * Carries the result of a share as a status code and a numeric platform id; the id stays 0 when
 * the one-argument constructor is used.
 */
package com.evnotra.mindfulness.share;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareCallback {
    int status;
    int platform = 0;

    public ShareCallback(int status) {
        this.status = status;
    }


    /**
     * Maps a ShareSDK platform name to an id: Wechat gives 2, WechatMoments 3 and QQ 5, and any
     * other name, including null, gives 0.
     */
    public static int toPlatformId(String platform) {
        if (Wechat.NAME.equals(platform)) {
            return 2;
        } else if (WechatMoments.NAME.equals(platform)) {
            return 3;
        } else if (QQ.NAME.equals(platform)) {
            return 5;
        }
        return 0;
    }


    public int getPlatform() {
        return platform;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ShareCallback{" +
                "status=" + status +
                ", plantform=" + platform +
                '}';
    }

    public ShareCallback(int status, int platform) {
        this.status = status;
        this.platform = platform;
    }
}
