/*
 * Receives WeChat callbacks at the pay entry point and passes each intent to IWXAPI.handleIntent.
 * A pay response of type COMMAND_PAY_BY_WX is sent again inside the app through
 * LocalBroadcastManager as ACTION_PAY, carrying its error code and text. Only receivers registered
 * with this app's LocalBroadcastManager for that action hear it. Requests, responses of other
 * types and intents that are not handled only finish the activity.
 */
package com.evnotra.mindfulness.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果回调页：微信客户端支付完成后回调到此页面，
 * 将结果以本地广播（ACTION_PAY）发给等待中的支付页面，然后关闭。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per instance and reused for intents that arrive later through onNewIntent.
        api = WXAPIFactory.createWXAPI(this, APP_ID)
        handleWxIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest callback intent.
        setIntent(intent)
        handleWxIntent(intent)
    }

    private fun handleWxIntent(intent: Intent) {
        // 非微信回调的 intent 不做处理，直接关闭
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // A null response, or one of another type, finishes the activity without a broadcast.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 支付页按 pay_error_code 区分：0 成功，-1 错误，-2 取消
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(ACTION_PAY).apply {
                putExtra("pay_error_code", resp.errCode)
                // The text travels alongside the code as a second extra, pay_error_str.
                putExtra("pay_error_str", resp.errStr)
            })
        }
        finish()
    }

    companion object {
        /**
         * Used by this activity and by WXEntryActivity when each creates its IWXAPI.
         */
        const val APP_ID = "YOUR_WX_APP_ID"
        /**
         * The action a pay page registers for with LocalBroadcastManager; it includes this class's
         * full name.
         */
        const val ACTION_PAY = "com.evnotra.mindfulness.wxapi.WXPayEntryActivity.pay"
    }
}
