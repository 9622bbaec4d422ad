@file:JvmName("ExtensionForms")

package com.evnotra.mindfulness.extension

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.helper.ToastUtils
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.ui.vip.entity.ModuleVipGoodEntity
import com.evnotra.mindfulness.util.SingleClickListener
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.widget.LoadingDialog

/*
 * The helpers of ExtensionsKt in the other names and forms their callers use: extension or
 * top-level, other parameter names. Each hands on to the helper in ExtensionsKt that does the work.
 */

//region -------------------------- 点击 --------------------------

/** 防重复点击：1 秒内只响应一次 */
@Suppress("UNCHECKED_CAST")
infix fun <T : View> T.setOnClick(block: (T) -> Unit) {
    setOnClickListener(SingleClickListener { block(it as T) })
}

fun <T : View> setOnClick(view: T, block: (T) -> Unit) = view.setOnClick(block)

fun <T : View> T.doClick(block: (T) -> Unit) = setOnClick(block)

fun <T : View> T.setOnLongClick(block: (T) -> Boolean) = longClick(block)

fun setGroupOnClick(group: Group, onClickAction: () -> Unit) = group.setGroupOnClick(onClickAction)

//endregion

//region -------------------------- 尺寸、颜色、资源 --------------------------

@JvmName("floatDipToPx")
fun Float.dipToPx(): Float = dipToPx(this)

val Float.dipToPx: Float
    get() = dipToPx(this)

val Float.px: Float
    get() = dipToPx(this)

@JvmName("floatSpToPx")
fun Float.spToPx(): Float = spToPx(this)

fun dpToPixel(context: Context, dp: Int): Float = context.dpToPixel(dp)

fun dpToPx(context: Context, dp: Int): Float = context.dpToPx(dp)

fun getScreenWidth(context: Context): Int = context.getScreenWidth()

fun getScreenHeight(context: Context): Int = context.getScreenHeight()

fun getColorCompat(context: Context, id: Int): Int = context.getColorCompat(id)

fun Context.getCompatColor(id: Int): Int = getColorCompat(id)

fun Context.getColorRes(id: Int): Int = getColorCompat(id)

fun getResColor(context: Context, id: Int): Int = context.getColorCompat(id)

fun colorOf(context: Context, id: Int): Int = context.getColorCompat(id)

fun getDrawableCompat(context: Context, id: Int): Drawable? = context.getDrawableCompat(id)

fun Context.getCompatDrawable(id: Int): Drawable? = getDrawableCompat(id)

fun View.getResString(@StringRes id: Int): String = getViewString(id)

fun View.setViewPadding(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

fun TextView.setDrawables(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null
) = setCompoundDrawablesWithBounds(left, top, right, bottom)

/** 文字右侧的图标，null 清除 */
fun TextView.setTextDrawables(right: Drawable?) = setCompoundDrawablesWithBounds(right = right)

fun TextView.setDrawableBackground(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null
) = setCompoundDrawablesWithBounds(left, top, right, bottom)

/** 收起软键盘 */
fun View.hide() = hideKeyboard()

fun hideKeyboard(view: View) = view.hideKeyboard()

fun showKeyboard(view: View) = view.showKeyboard()

fun getViewString(view: View, @StringRes stringResId: Int): String = view.getViewString(stringResId)

fun setHeight(view: View, height: Int) = view.setHeight(height)

fun setSize(view: View, width: Int, height: Int) = view.setSize(width, height)

fun getNavigationBarHeight(context: Context): Int = context.getNavigationBarHeight()

fun copyToClipboard(context: Context, text: String): Boolean = context.copyToClipboard(text)

fun updateAllWidgets(context: Context) = context.updateAllWidgets()

fun Context.openDrainagePage() = openDrainagePage(this)

//endregion

//region -------------------------- 文本 --------------------------

/** 价格：分转元 */
fun Context.formatHundredths(price: Int): String = formatPrice(this, price)

@JvmName("formatHundredthsIn")
fun formatHundredths(context: Context?, price: Int): String = formatPrice(context, price)

/** 数量，过万显示为“x.x万” */
fun Context.formatCountWan(count: Int): String = formatLargeCount(this, count)

@JvmName("formatCountWanIn")
fun formatCountWan(context: Context?, count: Int): String = formatLargeCount(context, count)

/** 秒数转“分:秒” */
fun Int.convertDurationFormat(): String = formatSecondsAsClock(this)

fun Long.convertDurationFormat(): String = formatSecondsAsClock(toInt())

fun String.encode(): String = encrypt()

fun String?.nullToEmpty(): String = nullToEmpty(this)

fun Double.formatDouble(): String = formatDouble(this)

fun Int.formatCount(): String = formatCount(this)

fun Int.formatSecondsAsClock(): String = formatSecondsAsClock(this)

fun formatMinutesSeconds(seconds: Int): String = formatMinutesSeconds(seconds.toLong())

@JvmName("formatMinutesSecondsOf")
fun Int.formatMinutesSeconds(): String = formatMinutesSeconds(toLong())

fun Long.formatMinutesSeconds(): String = formatMinutesSeconds(this)

fun Boolean.toVisibility(): Int = toVisibility(this)

fun Int.formatDuration(): String = formatDuration(toLong())

fun Long.formatDuration(): String = formatDuration(this)

fun Int.formatDurationCompact(): String = formatDurationCompact(toLong())

fun Long.formatDurationCompact(): String = formatDurationCompact(this)

@Suppress("DEPRECATION")
fun String?.toHtml(): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Html.fromHtml(orEmpty(), Html.FROM_HTML_MODE_COMPACT)
} else {
    Html.fromHtml(orEmpty())
}

fun EditText.onTextChanged(onTextChanged: (CharSequence?, Int, Int, Int) -> Unit) =
    textChange(onTextChanged = onTextChanged)

fun EditText.afterTextChanged(afterTextChanged: (Editable?) -> Unit) =
    textChange(afterTextChanged = afterTextChanged)

fun EditText.addTextWatcher(
    afterTextChanged: (Editable?) -> Unit = {},
    beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> }
) = textChange(afterTextChanged, beforeTextChanged, onTextChanged)

//endregion

//region -------------------------- Toast --------------------------

fun Context.showToast(text: CharSequence) {
    showToastText(this, text)
}

fun Context.showToast(@StringRes resId: Int) {
    showToastByType(this, resId)
}

fun Fragment.showToast(text: CharSequence) {
    showFragmentToastText(this, text)
}

fun Fragment.showToast(@StringRes resId: Int) {
    showFragmentToast(this, resId)
}

@JvmName("showToastIn")
fun showToast(context: Context?, text: CharSequence) {
    showToastText(context, text)
}

@JvmName("showToastIn")
fun showToast(context: Context?, @StringRes resId: Int) {
    showToastByType(context, resId)
}

@JvmName("showToastIn")
fun showToast(fragment: Fragment?, text: CharSequence) {
    showFragmentToastText(fragment, text)
}

fun Context.showToastText(text: CharSequence) {
    showToastText(this, text)
}

/** 提示文字（ToastUtils 用应用的 Context，不需要 Fragment 的） */
fun showFragmentToastText(text: CharSequence) {
    ToastUtils.postShortToast(text.toString())
}

fun Fragment.showFragmentToast(@StringRes msgId: Int) {
    showFragmentToast(this, msgId)
}

fun Context.showToastByType(@StringRes msgId: Int, length: Int = 0) {
    showToastByType(this, msgId, length)
}

fun String.showToastMessage(length: Int = Toast.LENGTH_SHORT) = showToastMessage(this, length)

fun Context.toast(text: CharSequence) = showToastText(this, text)

fun Context.toastOnUI(text: CharSequence) = showToastText(this, text)

fun Context.showToastRes(@StringRes resId: Int) = showToastByType(this, resId)

fun Fragment.showToastRes(@StringRes resId: Int) = showFragmentToast(this, resId)

@JvmName("showToastResIn")
fun showToastRes(fragment: Fragment?, @StringRes resId: Int) = showFragmentToast(fragment, resId)

fun Context.showToastResId(@StringRes resId: Int) = showToastByType(this, resId)

fun Context.showToastResource(@StringRes resId: Int) = showToastByType(this, resId)

fun Fragment.showFragmentToastRes(@StringRes resId: Int) = showFragmentToast(this, resId)

fun Fragment.showFragmentToastMessage(text: CharSequence) = showFragmentToastText(this, text)

//endregion

//region -------------------------- 登录与会员 --------------------------

/** 已登录（非游客）时执行 [action]，否则提示去登录 */
fun Context.checkLoginOrShowRegister(isDialogScene: Boolean = false, isLoginAction: () -> Unit) =
    checkLoginOrShowRegister(this, isDialogScene, isLoginAction)

fun Context.checkLogin(isDialogScene: Boolean = false, action: () -> Unit) =
    checkLoginOrShowRegister(this, isDialogScene, action)

fun checkLogin(context: Context?, action: () -> Unit) = checkLoginOrShowRegister(context, false, action)

fun Context.checkLoginAndRun(action: () -> Unit) = checkLoginOrShowRegister(this, false, action)

@JvmName("checkLoginAndRunIn")
fun checkLoginAndRun(context: Context?, action: () -> Unit) = checkLoginOrShowRegister(context, false, action)

fun Context.runIfLoggedIn(action: () -> Unit) = checkLoginOrShowRegister(this, false, action)

fun Context.runChecked(action: () -> Unit) = checkLoginOrShowRegister(this, false, action)

fun Context.validLoginStatus(action: () -> Unit) = checkLoginOrShowRegister(this, false, action)

fun requireLogin(context: Context?, action: () -> Unit) = checkLoginOrShowRegister(context, false, action)

/** 打开会员页（不先登录） */
fun Context.checkVip(block: ((isVip: Boolean, isNewUser: Boolean) -> Unit)? = null) = checkVipAndPay(false, block)

fun Context.showPrimeDialog(block: ((isVip: Boolean, isNewUser: Boolean) -> Unit)? = null) = checkVipAndPay(false, block)

/** 未登录时先登录，再开通会员 */
fun Context.checkLoginAndRefreshVip(block: ((isVip: Boolean, isNewUser: Boolean) -> Unit)? = null) =
    checkVipAndPay(true, block)

fun checkLoginThen(context: Context, block: ((isVip: Boolean, isNewUser: Boolean) -> Unit)? = null) =
    context.checkVipAndPay(true, block)

fun checkVipAndPay(
    context: Context,
    accessUnlimitedEntry: Boolean = false,
    block: ((isVip: Boolean, isNewUser: Boolean) -> Unit)? = null
) = context.checkVipAndPay(accessUnlimitedEntry, block)

fun FRxAppCompatActivity.checkLoginAndBuyModuleVip(
    payWay: ModuleVipGoodEntity?,
    onVipDefray: ((isBought: Boolean) -> Unit)?
) = checkLoginAndShowModuleVipBuyDialog(payWay, onVipDefray)

@JvmName("checkLoginAndBuyModuleVipIn")
fun checkLoginAndBuyModuleVip(
    activity: FRxAppCompatActivity,
    payWay: ModuleVipGoodEntity?,
    onVipDefray: ((isBought: Boolean) -> Unit)?
) = activity.checkLoginAndShowModuleVipBuyDialog(payWay, onVipDefray)

fun Context.loadModuleVipGoods(
    moduleKey: String,
    onSuccess: (List<ModuleVipGoodEntity>) -> Unit,
    onFailed: (() -> Unit)? = null
) = loadModuleList(moduleKey, onSuccess, onFailed)

fun Context.checkModuleVipAccess(
    moduleKey: String,
    onSuccess: (List<ModuleVipGoodEntity>) -> Unit,
    onFailed: (() -> Unit)? = null
) = loadModuleList(moduleKey, onSuccess, onFailed)

fun loadModuleList(
    context: Context,
    moduleKey: String,
    onSuccess: (List<ModuleVipGoodEntity>) -> Unit,
    onFailed: (() -> Unit)? = null
) = context.loadModuleList(moduleKey, onSuccess, onFailed)

/** 勾选协议后才执行 [nextAction]，未勾选时先弹窗确认 */
fun CheckBox.checkAgreementThenRun(context: FragmentActivity, nextAction: () -> Unit) =
    checkAgreePolicyThenDo(context, nextAction)

@JvmName("checkAgreementThenRunIn")
fun checkAgreementThenRun(rootView: CheckBox, context: FragmentActivity, nextAction: () -> Unit) =
    rootView.checkAgreePolicyThenDo(context, nextAction)

fun Context.checkAppUpdate(showNoUpdate: Boolean = true, isAuto: Boolean = false) = checkUpdate(showNoUpdate, isAuto)

@JvmName("checkAppUpdateIn")
fun checkAppUpdate(context: Context, showNoUpdate: Boolean = true, isAuto: Boolean = false) =
    context.checkUpdate(showNoUpdate, isAuto)

//endregion

//region -------------------------- 监听 --------------------------

fun ViewPager.addPageChangeListener(
    onScrollStateChanged: (Int) -> Unit = {},
    onPageScrolled: (Int, Float, Int) -> Unit = { _, _, _ -> },
    onPageSelected: (Int) -> Unit = {}
) = pagerChange(onScrollStateChanged, onPageScrolled, onPageSelected)

fun ViewPager.setOnPageSelected(onPageSelected: (Int) -> Unit) = pagerChange(pageSelected = onPageSelected)

fun onPageChange(viewPager: ViewPager, onPageSelected: (Int) -> Unit) =
    viewPager.pagerChange(pageSelected = onPageSelected)

fun Animation.setAnimationCallbacks(
    onAnimationRepeat: (Animation?) -> Unit = {},
    onAnimationEnd: (Animation?) -> Unit = {},
    onAnimationStart: (Animation?) -> Unit = {}
) = animationListener(onAnimationRepeat, onAnimationEnd, onAnimationStart)

fun Application.registerActivityLifecycleCallbacks(
    onActivityCreated: (Activity) -> Unit = {},
    onActivityStarted: (Activity) -> Unit = {},
    onActivityResumed: (Activity) -> Unit = {},
    onActivityPaused: (Activity) -> Unit = {},
    onActivityStopped: (Activity) -> Unit = {},
    onActivitySaveInstanceState: (Activity) -> Unit = {},
    onActivityDestroyed: (Activity) -> Unit = {}
) = lifecycleCallbacks(
    onPaused = onActivityPaused,
    onResumed = onActivityResumed,
    onStarted = onActivityStarted,
    onDestroyed = onActivityDestroyed,
    onSaveInstanceState = onActivitySaveInstanceState,
    onStopped = onActivityStopped,
    onCreated = onActivityCreated
)

//endregion

//region -------------------------- LiveData --------------------------

fun <T> reobserve(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) =
    liveData.reobserve(owner, observer)

/** 只把非 null 的值交给 [observer] */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner) { if (it != null) observer.onChanged(it) }
}

fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, onChanged: (Any?) -> Unit) {
    reobserve(owner) { onChanged(it) }
}

/*
 * Observers of a request's StatusResult: the loading dialog shows while it loads, onSuccess gets
 * the data, onError the code and message. All hand on to observeStatus.
 */

fun <T> LiveData<T>.observeWithLoading(
    owner: LifecycleOwner,
    loadingDialog: LoadingDialog?,
    onSuccess: (Any?) -> Unit
) = observeStatus(owner, loadingDialog, onSuccess)

fun <T> LiveData<T>.observeWithLoading(
    owner: LifecycleOwner,
    loadingDialog: LoadingDialog?,
    onSuccess: ((Any?) -> Unit)? = null,
    onError: ((code: Int?, msg: String?) -> Unit)? = null
) = observeStatus(owner, loadingDialog, onSuccess, onError = onError)

fun <T> LiveData<T>.observeResult(
    owner: LifecycleOwner,
    loadingDialog: LoadingDialog? = null,
    onSuccess: ((Any?) -> Unit)? = null,
    onEmpty: (() -> Unit)? = null,
    onError: ((code: Int?, msg: String?) -> Unit)? = null
) = observeStatus(owner, loadingDialog, onSuccess, onEmpty, onError)

@JvmName("observeResultOnNext")
fun <T> LiveData<T>.observeResult(
    owner: LifecycleOwner,
    onNext: (Any?) -> Unit,
    onError: ((code: Int?, msg: String?) -> Unit)? = null
) = observeStatus(owner, null, onNext, onError = onError)

fun <T> LiveData<T>.observeLiveData(
    owner: LifecycleOwner,
    loadingDialog: LoadingDialog?,
    onSuccess: (Any?) -> Unit,
    onError: ((code: Int?, msg: String?) -> Unit)? = null
) = observeStatus(owner, loadingDialog, onSuccess, onError = onError)

fun <T> LiveData<T>.observeList(
    owner: LifecycleOwner,
    loadingDialog: LoadingDialog?,
    onSuccess: (Any?) -> Unit,
    onError: ((code: Int?, msg: String?) -> Unit)? = null
) = observeStatus(owner, loadingDialog, onSuccess, onError = onError)

fun <T> LiveData<T>.observeData(
    owner: LifecycleOwner,
    loadingDialog: LoadingDialog?,
    onSuccess: (Any?) -> Unit,
    onError: ((code: Int?, msg: String?) -> Unit)? = null
) = observeStatus(owner, loadingDialog, onSuccess, onError = onError)

fun <T> LiveData<T>.observeState(
    owner: LifecycleOwner,
    loadingDialog: LoadingDialog?,
    onSuccess: (Any?) -> Unit,
    onError: (code: Int?, msg: String?) -> Unit
) = observeStatus(owner, loadingDialog, onSuccess, onError = onError)

fun <T> LiveData<T>.observeRequest(
    owner: LifecycleOwner,
    loadingDialog: LoadingDialog? = null,
    onSuccess: ((Any?) -> Unit)? = null,
    onError: ((code: Int?, msg: String?) -> Unit)? = null
) = observeStatus(owner, loadingDialog, onSuccess, onError = onError)

fun <T> LiveData<T>.observeWithCallbacks(
    owner: LifecycleOwner,
    loadingDialog: LoadingDialog? = null,
    onNext: ((Any?) -> Unit)? = null,
    onError: ((code: Int?, msg: String?) -> Unit)? = null
) = observeStatus(owner, loadingDialog, onNext, onError = onError)

fun <T> observe(
    liveData: LiveData<T>,
    owner: LifecycleOwner,
    loadingDialog: LoadingDialog? = null,
    onSuccess: ((Any?) -> Unit)? = null,
    onError: ((code: Int?, msg: String?) -> Unit)? = null
) = liveData.observeStatus(owner, loadingDialog, onSuccess, onError = onError)

//endregion
