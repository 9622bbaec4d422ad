/*
 * Receives WeChat callbacks at the app's WeChat entry point. Each intent, whether from onCreate or
 * from onNewIntent while the activity lives, is handed to IWXAPI.handleIntent. When handleIntent
 * returns false the activity finishes at once; otherwise the onReq or onResp callback finishes it
 * without acting on the request or response.
 */
package com.evnotra.mindfulness.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信登录、分享、打开小程序的回调页：微信客户端操作完成后回调到此页面。
 * 登录与分享的结果由 ShareSDK 的平台回调处理，这里只接收回调并关闭页面。
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the app id kept on WXPayEntryActivity, so both entry activities register the same
        // id.
        api = WXAPIFactory.createWXAPI(this, WXPayEntryActivity.APP_ID)
        handleWxIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest callback intent instead of the one that
        // started the activity.
        setIntent(intent)
        handleWxIntent(intent)
    }

    private fun handleWxIntent(intent: Intent) {
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        finish()
    }
}
