/*
 * Drives WeChat binding for the account: loginWithWeChat obtains a token and openid through
 * WechatLoginHelper and sends them to the server in bindWeChat, while unbindWeChat logs out
 * locally and asks the server to drop the link. Loading state, error text and the resulting
 * WeChatStatus reach the UI as read-only LiveData, and each successful response updates both the
 * cached bound flag and the stored user info.
 */
package com.evnotra.mindfulness.ui.personal.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.personal.entity.WeChatEntity
import com.evnotra.mindfulness.ui.personal.entity.WeChatStatus
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.WechatLoginHelper
import com.google.gson.JsonElement
import io.reactivex.android.schedulers.AndroidSchedulers

class AccountVModel : ViewModel() {

    private val errorLiveData: MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }
    private val errorMutable: MutableLiveData<String?>
        get() = errorLiveData

    private val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    private val loadingMutable: MutableLiveData<Boolean>
        get() = loadingLiveData

    private val weChatLiveData: MutableLiveData<WeChatStatus> by lazy {
        MutableLiveData<WeChatStatus>()
    }
    private val weChatMutable: MutableLiveData<WeChatStatus>
        get() = weChatLiveData

    val errorLiveService: LiveData<String?>
        get() = errorMutable

    /**
     * True only when stored user info exists and its WeChat authorized value is 1; a null anywhere
     * in the chain gives false. Read once at construction, then kept current through
     * setWeChatBinded.
     */
    private var isWeChatBinded =
        PrefsUtil.getUserInfo()?.oauth?.wechat?.authorized == 1

    val isWeChatBind: Boolean
        get() = isWeChatBinded

    val loadingLiveService: LiveData<Boolean>
        get() = loadingMutable

    val weChatLiveService: LiveData<WeChatStatus>
        get() = weChatMutable

    fun loginWithWeChat() {
        loadingMutable.value = true
        // The first callback chains into the server bind, which clears loading itself; the other
        // two clear it here with postValue, which may be called from any thread, and the last also
        // publishes its argument as the error text.
        WechatLoginHelper
            .login(
                { token, openid ->
                    bindWeChat(token, openid)
                },
                {
                    loadingMutable.postValue(false)
                },
                {
                    loadingMutable.postValue(false)
                    errorMutable.postValue(it)
                }
            )
    }

    fun setWeChatBinded(bind: Boolean) {
        isWeChatBinded = bind
    }

    private fun bindWeChat(token: String, openid: String) {
        // Observed on the main thread because onNext and onFinal set LiveData values directly.
        TServerImpl.bindWeChat(token = token, openid = openid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : LiveDataSingleObserver<WeChatEntity>() {
                override fun onNext(t: WeChatEntity) {
                    super.onNext(t)
                    setWeChatBinded(true)
                    weChatMutable.value = WeChatStatus(t, true)
                    val userInfo = PrefsUtil.getUserInfo()
                    userInfo?.let {
                        // Records the WeChat nickname in the stored user info; skipped when no
                        // user info is stored.
                        userInfo.updateWeChatOauth(true, t.nickname)
                    }
                }

                override fun onFinal() {
                    super.onFinal()
                    loadingMutable.value = false
                }
            })
    }

    fun unbindWeChat() {
        loadingMutable.value = true
        // Local logout runs before, and regardless of, the server unbind result.
        WechatLoginHelper.logout()
        TServerImpl.unBindWeChat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    setWeChatBinded(false)
                    weChatMutable.value = WeChatStatus(null, false)
                    // A successful unbind also clears any earlier error text.
                    errorMutable.value = null
                    val userInfo = PrefsUtil.getUserInfo()
                    userInfo?.let {
                        userInfo.updateWeChatOauth(false)
                    }
                }

                override fun onFinal() {
                    super.onFinal()
                    loadingMutable.value = false
                }
            })
    }
}
