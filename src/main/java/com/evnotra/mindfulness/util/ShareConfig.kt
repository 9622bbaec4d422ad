/*
 * Registers QQ, WeChat and WeChat Moments with ShareSDK, each as a map of the keys that SDK reads
 * for one platform. The QQ key and the WeChat secret are stored encoded and are decoded through
 * Crypt each time this runs. Both WeChat platforms share the same app id and secret.
 */
package com.evnotra.mindfulness.util

import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.seedit.util.Crypt

object ShareConfig {

    fun initSharePlatforms() {
        val qqAppKey = Crypt.decode("fBio0oIMScDPTQV1cVYu2W1Z0jHvzk3vAYot/8F6C42=")
        val wxAppKey = Crypt.decode("Ca7DCxB6xtBA4FCYnm8heOawbEVvAqMWFb4DnDM1Nv9sqXIQol1+y81plTQNjHmu")

        // Flags are given as the strings "true" and "false", not as Boolean values. Each map adds
        // itself to the list inside its apply block.
        val platformList: MutableList<HashMap<String, Any?>> = ArrayList()
        HashMap<String, Any?>().apply {
            this["platformName"] = QQ.NAME
            this["AppId"] = "YOUR_QQ_APP_ID"
            this["AppKey"] = qqAppKey
            this["BypassApproval"] = "false"
            this["Enable"] = "true"
            platformList.add(this)
        }
        HashMap<String, Any?>().apply {
            this["platformName"] = Wechat.NAME
            this["AppId"] = "YOUR_WECHAT_APP_ID"
            this["AppSecret"] = wxAppKey
            this["BypassApproval"] = "false"
            this["Enable"] = "true"
            platformList.add(this)
        }
        HashMap<String, Any?>().apply {
            this["platformName"] = WechatMoments.NAME
            this["AppId"] = "YOUR_WECHAT_APP_ID"
            this["AppSecret"] = wxAppKey
            this["BypassApproval"] = "false"
            this["Enable"] = "true"
            platformList.add(this)
        }
        // The whole list is handed over in one call, after all three maps are built.
        ShareSDK.setPlatformDevInfos(platformList)
    }
}
