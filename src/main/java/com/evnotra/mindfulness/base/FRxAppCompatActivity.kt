/*
 * Serves as a base activity that publishes its lifecycle to RxLifecycle, forwards activity results
 * to one listener, shows module VIP purchase sheets and keeps the guest session alive. Each
 * lifecycle callback pushes its event into a BehaviorSubject, so bound streams can end at the
 * matching event. The VIP flow fetches a module's goods and then either hands off to the general
 * pay flow or builds a single- or multi-item bottom sheet. That sheet is cached and attached to
 * the content frame. The account flow checks the saved token, logs in again as a guest on certain
 * error codes, stores the returned user and then refreshes the profile.
 */
package com.evnotra.mindfulness.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.interf.IActivity
import com.evnotra.mindfulness.base.interf.OnActivityResultListener
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.checkLoginAndBuyModuleVip
import com.evnotra.mindfulness.extension.checkModuleVipAccess
import com.evnotra.mindfulness.extension.checkVipAndPay
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.login.LoginActivity
import com.evnotra.mindfulness.ui.vip.entity.ModuleVipGoodEntity
import com.evnotra.mindfulness.ui.vip.widget.MultipleVipBottomView
import com.evnotra.mindfulness.ui.vip.widget.SingleVipBottomView
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.BottomSheetView
import com.google.gson.JsonElement
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.trello.rxlifecycle3.android.ActivityEvent

@SuppressLint("Registered")
abstract class FRxAppCompatActivity : AppCompatActivity(), LifecycleProvider<ActivityEvent>, IActivity {

    /**
     * Cached sheet built by checkModuleVip. Once it is set, showModuleVipBottomView reuses it for
     * any key instead of fetching again.
     */
    private var bottomSheetView: BottomSheetView? = null
    /**
     * Only one listener is held, and each new registration replaces the previous one.
     */
    private var activityResultListener: OnActivityResultListener? = null

    /**
     * BehaviorSubject replays the latest event to new subscribers, so a stream bound after
     * onResume still sees RESUME first.
     */
    private val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()
    /**
     * Lazy, so the decor view is looked up only after the window exists. Bottom sheets are shown
     * into this frame and searched for in it.
     */
    private val contentView: FrameLayout by lazy {
        window.decorView.findViewById(android.R.id.content)
    }

    /**
     * The transformer ends the stream at the event that pairs with the current one; for example, a
     * stream subscribed after START ends at STOP.
     */
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> = RxLifecycleAndroid.bindActivity(lifecycleSubject)

    override fun lifecycle(): Observable<ActivityEvent> {
        // hide() exposes only the Observable side, so callers cannot push events.
        return lifecycleSubject.hide()
    }

    override fun <T : Any?> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    override fun setOnActivityResultListener(onActivityResultListener: OnActivityResultListener) {
        activityResultListener = onActivityResultListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultListener?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // CREATE is emitted after super, so subscribers see an activity that is already created.
        lifecycleSubject.onNext(ActivityEvent.CREATE)
    }

    override fun onDestroy() {
        // Teardown events such as DESTROY, PAUSE and STOP are emitted before super, so bound
        // streams end while the activity is still intact.
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        super.onDestroy()
    }

    override fun onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(ActivityEvent.RESUME)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    fun checkModuleVip(
        key: String,
        isShow: Boolean = false,
        onVipDefray: ((isSuccess: Boolean) -> Unit)? = null
    ) {
        // The callback receives the module's goods. An empty list still produces a
        // SingleVipBottomView, with null data.
        checkModuleVipAccess(key, { list: List<ModuleVipGoodEntity> ->
            val vipEntity = list.firstOrNull()
            // When the first item has the guide flag, the general pay flow runs instead, and no
            // sheet is built or shown.
            if (vipEntity != null && vipEntity.isVipGuideEnabled) return@checkModuleVipAccess checkVipAndPay(
                this,
                accessUnlimitedEntry = false
            ) { isSuccess, _ ->
                onVipDefray?.invoke(isSuccess)
            }
            // Zero or one item gives the single view, and two or more give the multiple view.
            // Either one replaces any earlier cached sheet.
            bottomSheetView = if (list.size < 2) {
                SingleVipBottomView(this).apply {
                    setData(list.firstOrNull())
                    onClickBuyVip = { v ->
                        checkLoginAndBuyModuleVip(this@FRxAppCompatActivity, v) { isSuccess ->
                            onVipDefray?.invoke(isSuccess)
                            // The sheet closes only on success; a failed purchase leaves it open.
                            if (isSuccess) {
                                this@apply.dismiss()
                            }
                        }
                    }
                }
            } else {
                MultipleVipBottomView(this).apply {
                    setData(list)
                    onClickBuyVip = { v ->
                        checkLoginAndBuyModuleVip(this@FRxAppCompatActivity, v) { isSuccess ->
                            onVipDefray?.invoke(isSuccess)
                            if (isSuccess) {
                                this@apply.dismiss()
                            }
                        }
                    }
                }
            }

            if (isShow) {
                // Non-null here, because the assignment above always runs before this point is
                // reached.
                bottomSheetView!!.show(contentView)
            }
        })
    }

    /**
     * 显示底部会员弹窗
     * @param key 模块key
     * @param onVipDefray 参数为true时执行会员授权成功后的动作。
     */
    fun showModuleVipBottomView(
        key: String,
        onVipDefray: ((isSuccess: Boolean) -> Unit)? = null
    ) {
        // A local copy lets the smart cast hold on a mutable property.
        val bottomSheetViewInited = bottomSheetView
        if (bottomSheetViewInited != null) {
            bottomSheetViewInited.show(contentView)
        } else {
            checkModuleVip(key, true, onVipDefray)
        }
    }

    fun dismissBottomSheet(): Boolean {
        // Only the first BottomSheetView child is dismissed. The result tells callers whether any
        // sheet was found.
        for (child in contentView.children) {
            if (child is BottomSheetView) {
                child.dismiss()
                return true
            }
        }
        return false
    }

    /**
     * 刷新用户信息
     */
    open fun refreshUserProfile() {
        // A missing token is treated as empty, so no request is made when no token is saved.
        val accessToken = PrefsUtil.AccessToken ?: ""
        if (accessToken.isEmpty()) return
        TServerImpl.getCheckToken(this, accessToken)
            .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    getProfileData()
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // 以下错误码需要重新登录游客账号
                    if (code == 1000 || code == 8002 || code == 8003) {
                        // Codes 1000, 8002 and 8003 trigger a guest login. A current visitor logs
                        // in again with the saved user, and anyone else is registered afresh
                        // without local user info.
                        if (PrefsUtil.isVisitor) loginTourist() else loginTourist(shouldRegisterAgain = true)
                    }
                    // 这里处理多端登录情况的提示，(8004 多端登录)
                    if (code == 8004) {
                        // For 8004, the user is registered afresh as a guest and the multi-device
                        // dialog is shown.
                        loginTourist(shouldRegisterAgain = true)
                        showMultiDeviceDialog()
                    }
                }
            })
    }

    open fun showMultiDeviceDialog() {
        // The dialog is placed under a fixed tag, and its button opens LoginActivity with argument
        // 0.
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.dialog_hint_multi_device_title)
                .setInfoRes(R.string.dialog_hint_multi_device_msg)
                .setRightButtonRes(R.string.dialog_hint_know) { LoginActivity.start(this, 0) },
            "MultiDeviceDialog"
        )
    }

    /**
     * @param shouldRegisterAgain 是否重新注册
     * 重新注册->不带本地用户信息
     * 老用户->登录接口
     */
    open fun loginTourist(
        shouldRegisterAgain: Boolean = false,
        shouldOpenVipGuidePage: Boolean = false
    ) {
        // When re-registering, the stored user is ignored. Otherwise a saved user selects mode 1
        // with its appUid, and having no saved user gives mode 0 with a null uid.
        val isOldUser = if (shouldRegisterAgain) null else PrefsUtil.getUserInfo()
        TServerImpl.loginTourist(this, if (isOldUser == null) 0 else 1, isOldUser?.appUid)
            .subscribe(object : LiveDataSingleObserver<UserInfo>() {
                override fun onNext(t: UserInfo) {
                    super.onNext(t)
                    // Token, user info, uid and the visitor flag are all stored before the push
                    // alias is set and getProfileData runs.
                    PrefsUtil.AccessToken = t.accessToken
                    PrefsUtil.setUserInfo(t)
                    PrefsUtil.setUid(t.appUid)
                    PrefsUtil.isVisitor = true
                    //通知推送
                    PushManager.setAlias(
                        this@FRxAppCompatActivity,
                        ApiUrls.getEnvPrefix() + t.appUid
                    )
                    //获取用户信息
                    getProfileData()
                }
            })
    }

    /**
     * 获取User info
     */
    open fun getProfileData(
        isShowRegisterGuide: Boolean = false,
        finishAction: (() -> Unit)? = null
    ) {
        // The observer stores the returned user and then runs finishAction, if one was given.
        TServerImpl.getProfile(this).subscribe(ProfileFetchObserver(finishAction))
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the activity. It only
     * overwrites the stored user info and invokes the optional callback.
     */
    class ProfileFetchObserver(
        private val finishAction: (() -> Unit)?
    ) : LiveDataSingleObserver<UserInfo>() {
        override fun onNext(t: UserInfo) {
            super.onNext(t)
            PrefsUtil.setUserInfo(t)
            if (finishAction != null) {
                finishAction.invoke()
            }
        }
    }

}
