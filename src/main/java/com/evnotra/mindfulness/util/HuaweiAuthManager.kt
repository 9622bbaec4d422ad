/*
 * Keeps one process-wide helper for Huawei account and Health Kit authorization and records the
 * outcome in isAuthorized. silentSignIn and cancelAuthorization go through AccountAuthManager with
 * authParams, while getAuthorizationIntent and handleAuthResult use the lazily built
 * SettingController; all of them share authScope. Results reach callers through lambdas, and each
 * success path sets isAuthorized before calling back. The install checks rerun on every call.
 */
package com.evnotra.mindfulness.util

import android.app.Activity
import android.content.Intent
import com.evnotra.mindfulness.MindfulnessApplication
import com.huawei.hms.common.ApiException
import com.huawei.hms.common.api.CommonStatusCodes
import com.huawei.hms.hihealth.HuaweiHiHealth
import com.huawei.hms.hihealth.SettingController
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.api.entity.auth.Scope

/**
 * The private constructor forces access through getInstance, so all callers share one isAuthorized
 * flag.
 */
class HuaweiAuthManager private constructor() {

    companion object {
        @Volatile
        private var instance: HuaweiAuthManager? = null

        fun getInstance(): HuaweiAuthManager {
            // The @Volatile read skips locking once the instance is set, and the second check
            // inside synchronized stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: HuaweiAuthManager().also { instance = it }
            }
        }
    }

    /**
     * Built on first use from the application context rather than from a passed Activity.
     */
    private val settingController: SettingController by lazy {
        HuaweiHiHealth.getSettingController(MindfulnessApplication.getContext())
    }
    private val authScope: Array<String> by lazy {
        arrayOf(
            "https://www.huawei.com/healthkit/extend/realtimeheart.read",
        )
    }
    /**
     * Requests an access token along with the scopes in authScope, so account sign-in asks for the
     * same scopes as getAuthorizationIntent.
     */
    private val authParams: AccountAuthParams by lazy {
        AccountAuthParamsHelper().setAccessToken()
            .setScopeList(authScope.map { Scope(it) })
            .createParams()
    }

    private val isHwIdInstalled get() = Tools.isPackageInstalled(MindfulnessApplication.getContext(), "com.huawei.hwid")

    private val isHealthInstalled get() = Tools.isPackageInstalled(MindfulnessApplication.getContext(), "com.huawei.health")

    var isAuthorized = false
        private set


    /** 取消授权 */
    fun cancelAuthorization(context: Activity, successAction: () -> Unit, errorAction: (Any) -> Unit) {
        val mAuthManager = AccountAuthManager.getService(context, authParams)
        mAuthManager.cancelAuthorization()
            .addOnSuccessListener {
                // Processing after a successful authorization cancelation.
                Logger.info("cancelAuthorization success")
                isAuthorized = false
                successAction.invoke()
            }
            .addOnFailureListener { e ->
                if (e is ApiException) {
                    val errorCode = e.statusCode
                    // Processing for an authorization cancelation failure.
                    Logger.error("cancelAuthorization fail for errorCode: $errorCode")
                    // Only ApiException failures reach errorAction, with their status code;
                    // isAuthorized stays unchanged on failure.
                    errorAction.invoke(errorCode)
                }
            }
    }

    /** 华为授权登陆 */
    fun silentSignIn(context: Activity, isAuth: Boolean = false, successAction: (() -> Unit)? = null, errorAction: ((Any) -> Unit)? = null) {
        // 未安装华为运动健康时不处理
        if (!isHealthInstalled) {
            // Returns without calling either callback, so callers get no result at all when the
            // health app is missing.
            return
        }
        if (isAuth) {
            // 确保已安装帐号中心
            if (!isHwIdInstalled) {
                // errorAction receives 50063 and sign-in is not attempted; this check runs only
                // when isAuth is true.
                errorAction?.invoke(50063)
                return
            }
        }

        AccountAuthManager.getService(context, authParams)
            .silentSignIn()
            .addOnSuccessListener {
                Logger.info("Huawei Auth success")
                isAuthorized = true
                successAction?.invoke()
            }
            .addOnFailureListener { e ->
                Logger.info("Huawei Auth failed")
                isAuthorized = false
                if (e is ApiException) {
                    errorAction?.invoke(e.statusCode)
                }
            }
    }

    /**
     * 处理授权结果
     * @param data Intent
     */
    fun handleAuthResult(data: Intent?, successAction: () -> Unit, errorAction: (Any) -> Unit) {
        val authResult = settingController.parseHealthKitAuthResultFromIntent(data)
        if (authResult == null) {
            Logger.info("sign in failed")
            isAuthorized = false
            errorAction.invoke("授权失败")
            return
        }
        if (authResult.isSuccess) {
            Logger.info("sign in is success")
            isAuthorized = true
            successAction.invoke()
        } else {
            isAuthorized = false
            // Code 2012 gets its own message; any other code is turned into text by
            // CommonStatusCodes.getStatusCodeString and appended.
            if (authResult.errorCode == 2012) {
                errorAction.invoke("取消授权")
            } else {
                errorAction.invoke("授权失败，${CommonStatusCodes.getStatusCodeString(authResult.errorCode)}")
            }
        }
    }

    fun getAuthorizationIntent(): Intent {
        // Built by the same settingController that handleAuthResult uses to parse the returned
        // result Intent.
        val intent = settingController.requestAuthorizationIntent(authScope, true)
        return intent
    }
}
