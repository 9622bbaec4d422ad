/*
 * Top-level helpers compiled into one class named ExtensionsKt for Java callers: view sizing and
 * listener shortcuts, unit conversions, time, size and count formatting, toasts, and dialogs that
 * gate actions on login, membership, policy consent, app updates or exact-alarm permission. Most
 * dialog helpers return early unless the receiver context is a FragmentActivity or
 * FRxAppCompatActivity. Login state comes from Tools.hasPendingData() and PrefsUtil user info.
 * Purchase and login flows start another activity first, then register an OnActivityResultListener
 * on the same activity that reacts by request code. observeStatus and handleStatusResult turn
 * StatusResult emissions into loading-dialog toggles and success or error callbacks.
 */
@file:JvmName("ExtensionsKt")

package com.evnotra.mindfulness.extension

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.appwidget.CalendarWidgetBlack
import com.evnotra.mindfulness.appwidget.CalendarWidgetWhite
import com.evnotra.mindfulness.appwidget.DurationWidgetBlack
import com.evnotra.mindfulness.appwidget.DurationWidgetWhite
import com.evnotra.mindfulness.appwidget.FamousQuotesWidget
import com.evnotra.mindfulness.appwidget.HeavenWidget
import com.evnotra.mindfulness.appwidget.RoomMessageWidget
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.base.interf.OnActivityResultListener
import com.evnotra.mindfulness.https.DialogTransformer
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.TransparentPayActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.login.LoginActivity
import com.evnotra.mindfulness.ui.splash.SplashActivity
import com.evnotra.mindfulness.ui.vip.VipDetailActivity
import com.evnotra.mindfulness.ui.vip.dialog.VipPayBottomDialog
import com.evnotra.mindfulness.ui.vip.entity.ModuleVipGoodEntity
import com.evnotra.mindfulness.util.BatteryOptimiseUtil
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.LoadingDialog
import com.seedit.util.Crypt
import java.text.DecimalFormat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import app.helper.ToastUtils

/**
 * setCompoundDrawables draws nothing for a drawable without bounds, so each non-null drawable
 * first gets bounds from its minimum size; null slots stay empty.
 */
fun TextView.setCompoundDrawablesWithBounds(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null
) {
    left?.let { it.bounds = Rect(0, 0, it.minimumWidth, it.minimumHeight) }

    top?.let { it.bounds = Rect(0, 0, it.minimumWidth, it.minimumHeight) }

    right?.let { it.bounds = Rect(0, 0, it.minimumWidth, it.minimumHeight) }

    bottom?.let { it.bounds = Rect(0, 0, it.minimumWidth, it.minimumHeight) }

    setCompoundDrawables(left, top, right, bottom)
}

/**
 * Does nothing when the view has no layout params yet. Inside apply, layoutParams resolves to the
 * View property, so reassigning it requests a new layout with the changed height.
 */
fun View.setHeight(height: Int) {
    layoutParams?.apply {
        this.height = height
        layoutParams = this
    }
}

/**
 * The listener's view is always the receiver, so the unchecked cast back to T holds.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(block: (T) -> Unit) {
    setOnClickListener { block(it as T) }
}

/**
 * Throws ClassCastException unless the params are MarginLayoutParams. Reassigning the same params
 * object makes the view request a layout so the new margins apply.
 */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)
    layoutParams = layoutParams
}

/**
 * Like setHeight but sets both dimensions with a single relayout; no-op without layout params.
 */
fun View.setSize(width: Int, height: Int) {
    layoutParams?.apply {
        this.width = width
        this.height = height
        layoutParams = this
    }
}

/**
 * Values below 1000 are shown as plain integers; larger ones are divided by 1000.0 before
 * formatting, e.g. 2500 becomes 2.5.
 */
fun formatCount(totalTime: Int): String {
    return if (totalTime < 1000) totalTime.toString() else {
        String.format("", totalTime / 1000.0)
    }
}

fun SpannableStringBuilder.setColorSpans(colorSpan: Any, styleSpan: Any?, cursor: Int, nameCursor: Int) {
    this.setSpan(colorSpan, cursor, nameCursor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    styleSpan?.run { this@setColorSpans.setSpan(this, cursor, nameCursor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

/**
 * Splits a second count into whole minutes and leftover seconds, e.g. 125 gives 2 and 5.
 */
fun formatMinutesSeconds(seconds: Long): String {
    val minutes = String.format("", seconds / 60)
    val secs = String.format("", seconds % 60)
    return String.format("", minutes, secs)
}

fun View.setWidth(width: Int) {
    layoutParams?.apply {
        this.width = width
        layoutParams = this
    }
}

/**
 * Hours go in only when nonzero; minutes and seconds are always appended. Example: 3725 gives
 * hours 1, remainder 125, minutes 2, seconds 5.
 */
fun formatDuration(seconds: Long): String {
    val sb = StringBuilder()
    val hours = seconds / 3600
    if (hours > 0) {
        sb.append(String.format("", hours))
    }
    val remainder = seconds % 3600

    val minutes = remainder / 60
    sb.append(String.format("", minutes))

    val secs = remainder % 60

    sb.append(String.format("", secs))
    return sb.toString()
}

/**
 * Focus is requested first because the input method only attaches to a focused view.
 */
fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    requestFocus()
    imm.showSoftInput(this, 0)
}

/**
 * Unlike formatDuration, every part may be skipped. Minutes are kept whenever hours are present,
 * even at zero. Example: 3605 gives hours 1, minutes 0 (appended because hours > 0) and seconds 5.
 * An input of 0 yields an empty builder.
 */
fun formatDurationCompact(seconds: Long): String {
    val sb = StringBuilder()
    val hours = seconds / 3600
    if (hours > 0) {
        sb.append("${hours}")
    }
    val remainder = seconds % 3600
    val minutes = remainder / 60
    if (hours > 0 || minutes > 0) {
        sb.append("${minutes}")
    }
    val secs = remainder % 60
    if (secs > 0) {
        sb.append("${secs}")
    }
    return sb.toString()
}

/**
 * Silently does nothing for contexts that are not a FragmentActivity. Only the retry button has an
 * action, and it always passes true; cancel just closes the dialog.
 */
fun Context.showNetworkError(onRetry: (Boolean) -> Unit) {
    if (this !is FragmentActivity) return
    Tools.replaceDialogFragment(
        supportFragmentManager,
        CommonDialogFragment.factory.newInstance()
            .setTitleRes(R.string.dialog_default_title)
            .setInfoRes(R.string.warning_network_error)
            .setLeftButtonRes(R.string.btn_cancel)
            .setRightButtonRes(R.string.retry) {
                onRetry(true)
            },
        "showNetworkErrorDialog"
    )
}

/**
 * Same split as formatDuration: 7384 gives hours 2, remainder 184, minutes 3, seconds 4.
 */
fun formatHourMinSec(seconds: Long): String {
    val sb = StringBuilder()
    val hours = seconds / 3600
    if (hours > 0) {
        sb.append(String.format("", hours))
    }
    val sec = seconds % 3600

    val minutes = sec / 60
    sb.append(String.format("", minutes))

    val s = sec % 60

    sb.append(String.format("", s))
    return sb.toString()
}

/**
 * 605 seconds gives 10 minutes and 5 seconds, formatted separately and concatenated.
 */
fun formatSecondsAsClock(totalSeconds: Int): String {
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    return String.format("", minutes) + String.format("", seconds)
}

/**
 * Unrounded float: 16 dp at density 2.0 gives 32.0f. Same result as dpToPx below.
 */
fun Context.dpToPixel(dp: Int): Float {
    val resources = this.resources
    return dp * resources.displayMetrics.density
}

/**
 * Hours, minutes and seconds are appended only when nonzero, but maxLen is always appended last,
 * so an input of 0 still yields the maxLen digits.
 */
fun formatDurationWithSuffix(seconds: Long, maxLen: Int): String {
    val sb = StringBuilder("")
    val hours = seconds / 3600
    if (hours > 0) sb.append("${hours}")
    val remainder = seconds % 3600
    val minutes = remainder / 60
    if (minutes > 0) sb.append("${minutes}")
    val secs = remainder % 60
    if (secs > 0) sb.append("${secs}")
    return sb.append("${maxLen}").toString()
}

/**
 * Each call adds another watcher and none is ever removed. Calling it twice on one EditText makes
 * every callback fire twice.
 */
fun EditText.textChange(
    afterTextChanged: (Editable?) -> Unit = {},
    beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> }
) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeTextChanged.invoke(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged.invoke(s, start, before, count)
        }
    })
}

/**
 * Returns false only when the clipboard service lookup yields null; otherwise the text replaces
 * the primary clip.
 */
fun Context.copyToClipboard(text: String): Boolean {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    if (clipboard != null) {
        val clip = ClipData.newPlainText("Label", text)
        clipboard.setPrimaryClip(clip)
        return true
    }
    return false
}

fun Context.dpToPx(dp: Int): Float {
    return resources.displayMetrics.density * dp
}

/**
 * The default 0 equals Toast.LENGTH_SHORT. Any length other than SHORT or LONG shows nothing.
 * Returns null when the context is null.
 */
fun showToastByType(context: Context?, msgId: Int, length: Int = 0): Unit? = context?.let {
    when (length) {
        Toast.LENGTH_SHORT -> ToastUtils.postShortToast(it.getString(msgId))
        Toast.LENGTH_LONG -> ToastUtils.postLongToast(it.getString(msgId))
    }
}

fun String.encrypt(): String {
    return Crypt.encode(this)
}

/**
 * The context serves only as a null guard; the text is posted through ToastUtils whichever context
 * is passed.
 */
fun showToastText(context: Context?, text: CharSequence) {
    context?.run { ToastUtils.postShortToast(text.toString()) }
}

/**
 * Cold flow: each collector adds its own watcher, and awaitClose removes it when collection is
 * cancelled. Only edits are emitted, never the text present at collection start. debounce(200)
 * passes a value only after 200 ms without a newer one, so fast typing yields just the final
 * string.
 */
fun EditText.textChangedFlow(): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun afterTextChanged(s: Editable?) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            trySend(s?.toString().orEmpty())
        }
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}.debounce(200)

/**
 * Refreshes all seven widget providers in turn with the same context.
 */
fun Context.updateAllWidgets() {
    CalendarWidgetBlack.updateWidgets(this)
    CalendarWidgetWhite.updateWidgets(this)
    DurationWidgetBlack.updateWidgets(this)
    DurationWidgetWhite.updateWidgets(this)
    FamousQuotesWidget.updateWidgets(this)
    HeavenWidget.updateWidgets(this)
    RoomMessageWidget.updateWidgets(this)
}

/**
 * Thresholds are powers of 1024. For example, 1536 falls in the second range and is divided by
 * 1024 to 1.5, which the "#.00" pattern renders with two decimals. Byte sizes under 1024 are whole
 * numbers, so they print with .00. Zero and negative sizes take the else branch.
 */
fun formatFileSize(size: Long): String {
    val df = DecimalFormat("#.00")
    return when {
        size in 1L until 1024L -> df.format(size.toDouble()) + ""
        size in 1024L until 1048576L -> df.format(size.toDouble() / 1024) + ""
        size in 1048576L until 1073741824L -> df.format(size.toDouble() / 1048576) + ""
        size >= 1073741824L -> df.format(size.toDouble() / 1073741824) + ""
        else -> ""
    }
}

/**
 * Goes through fragment.activity, which is null while the fragment is detached; in that case
 * showToastByType shows nothing.
 */
fun showFragmentToast(fragment: Fragment?, msgId: Int, length: Int = 0): Unit? =
    fragment?.run { showToastByType(activity, msgId, length) }

fun showFragmentToastText(fragment: Fragment?, text: CharSequence): Unit? =
    fragment?.run { showToastText(activity, text) }

/**
 * Android N and above parses in compact mode; older versions use the one-argument fromHtml.
 */
@Suppress("DEPRECATION")
fun String.toClickableHtml(): CharSequence {
    val res = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(this)
    }
    val clickableHtmlBuilder = SpannableStringBuilder(res)
    // Each URLSpan is replaced by a ClickableSpan over the same range with the same flags that
    // opens the URL in CommonActivity's web page. The old span is removed so the default URL
    // handling does not also run. Clicks reach the span only if the TextView has a movement method
    // such as LinkMovementMethod.
    val urlSpans = clickableHtmlBuilder.getSpans(0, res.length, URLSpan::class.java)
    for (span in urlSpans) {
        val start = clickableHtmlBuilder.getSpanStart(span)
        val end = clickableHtmlBuilder.getSpanEnd(span)
        val flags = clickableHtmlBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                CommonActivity.startWebPage(view.context, span.url)
            }
        }
        clickableHtmlBuilder.setSpan(clickable, start, end, flags)
        clickableHtmlBuilder.removeSpan(span)
    }
    return clickableHtmlBuilder
}

/**
 * Divides by 100 as a float before formatting, e.g. 1990 becomes 19.9. Without a context the raw
 * integer is returned.
 */
fun formatPrice(context: Context?, price: Int): String {
    return if (context != null) String.format("", price / 100f) else price.toString()
}

/**
 * Counts above 10000 are truncated to thousands, then divided by 10 to leave one decimal: 12345
 * becomes 12, then 1.2, passed to count_wan_format. Exactly 10000, or a null context, gives the
 * plain number.
 */
fun formatLargeCount(context: Context?, count: Int): String {
    val text = if (context != null) {
        if (count > 10000) context.getString(R.string.count_wan_format, (count / 1000).toDouble() / 10) else count.toString()
    } else null
    return text ?: count.toString()
}

/**
 * Returns at once unless the receiver is an FRxAppCompatActivity. With no stored config or no
 * update entity, control falls through to the final toast.
 */
fun Context.checkUpdate(showNoUpdate: Boolean = true, saveTime: Boolean = false) {
    if (this !is FRxAppCompatActivity) return

    val config = PrefsUtil.getConfig()
    if (config != null) {
        config.appUpdateEntity?.run {
            val versionArray = this.version.split(*charArrayOf())
            val currentVersionArray = "3.6.8".split(*charArrayOf())
            // Compares version parts pairwise from the left, and the first differing part decides.
            // A newer local part means no update. An older one shows the update dialog. Equal
            // parts move on to the next index.
            for (index in 0 until versionArray.size) {
                val newest = versionArray[index].toInt()
                val current = currentVersionArray[index].toInt()
                if (current > newest) {
                    //版本较大，不做处理
                    if (showNoUpdate) showToastByType(this@checkUpdate, R.string.no_new_version)
                    // This return and the one after the dialog leave checkUpdate itself, because
                    // run is inline, so the toast at the end is skipped.
                    return
                } else if (current < newest) {
                    Tools.replaceDialogFragment(
                        this@checkUpdate.supportFragmentManager,
                        CommonDialogFragment.factory.newInstance()
                            .setTitleRes(R.string.dialog_default_title)
                            .setInfo(content)
                            .setLeftButtonRes(R.string.check_out_the_new_version) {
                                CommonActivity.startWebPage(this@checkUpdate, whatsnew_url)
                            }
                            .setRightButtonRes(R.string.upgrade_immediately) {
                                BatteryOptimiseUtil.downloadApk(this@checkUpdate, apk_url)
                            },
                        "showAppUpdateDialog"
                    )
                    // The check time is saved only when a dialog was shown and saveTime is true.
                    if (saveTime) PrefsUtil.setLastCheckUpdatesTimeNow()
                    return
                }
                //else run check next
            }
        }
    }

    // Reached when every compared part was equal or no update data exists.
    if (showNoUpdate) showToastByType(this, R.string.no_new_version)
}

fun Context.getColorCompat(id: Int) = ContextCompat.getColor(this, id)

/**
 * Uses system display metrics rather than a context's, so no context is needed; density is the
 * same device-wide.
 */
fun dipToPx(dip: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().displayMetrics)
}

fun Context.getDrawableCompat(id: Int) = ContextCompat.getDrawable(this, id)

/**
 * Expects at least two colon-separated integer parts. Anything else throws NumberFormatException
 * or IndexOutOfBoundsException.
 */
fun padTimeHm(time: String): String {
    val parts = time.split(":")
    return String.format("", parts[0].toInt(), parts[1].toInt())
}

fun Context.getScreenHeight(): Int {
    val metrics = this.resources.displayMetrics
    return metrics.heightPixels
}

fun Context.getScreenWidth(): Int {
    val metrics = this.resources.displayMetrics
    return metrics.widthPixels
}

/**
 * Scaled-pixel conversion also applies the system font scale, unlike dipToPx.
 */
fun spToPx(sp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
}

fun View.getViewString(stringResId: Int): String = this.resources.getString(stringResId)


/**
 * Mimics a launcher tap on SplashActivity. NEW_TASK allows starting from a non-activity context,
 * and RESET_TASK_IF_NEEDED lets the system reset an existing task when bringing it forward.
 */
fun createLauncherIntent(context: Context): Intent {
    return Intent(Intent.ACTION_MAIN).apply {
        addCategory(Intent.CATEGORY_LAUNCHER)
        setClass(context, SplashActivity::class.java)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
    }
}

/**
 * Takes the full physical height from getRealMetrics, invoked via reflection, and subtracts the
 * app-usable display height; the difference is treated as the bar height. Any reflection failure
 * is printed and yields 0.
 */
fun Context.getNavigationBarHeight(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val realDisplayMetrics = DisplayMetrics()
    var realHeight = 0
    try {
        val displayClass = Class.forName("android.view.Display")
        val method = displayClass.getMethod("getRealMetrics", DisplayMetrics::class.java)
        method.invoke(display, realDisplayMetrics)
        realHeight = realDisplayMetrics.heightPixels
        return realHeight - display.height
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0
}

/**
 * Returns the input method manager's boolean result, or false when the call throws a
 * RuntimeException.
 */
fun View.hideKeyboard() = try {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
} catch (ignore: RuntimeException) {
    false
}

/**
 * Needs at least one ASCII digit and nothing else: an empty string, signs, spaces or decimal
 * points all give false.
 */
fun String.isNumeric() = this.matches(Regex("^[0-9]+$"))

/**
 * GONE removes the view from layout entirely, rather than leaving an empty gap as INVISIBLE would.
 */
fun toVisibility(isSuccess: Boolean) = if (isSuccess) View.VISIBLE else View.GONE

/**
 * When Tools.checkWeChat reports true, a mini program is launched with a path carrying activity id
 * 2 and the stored user uid. Otherwise a fixed web page opens inside CommonActivity.
 */
fun openDrainagePage(context: Context) {
    if (Tools.checkWeChat(context)) {
        val actId = 2
        val uid = PrefsUtil.getUserInfo()?.appUid
        val path = "pages/drainage/drainage?id=$actId&uid=$uid"
        Tools.launchMiniProgram(context, "", path, 0)
    } else
        CommonActivity.startWebPage(context, "https://scdn.example/source/haowan/zhengnengliang/index.html?id=4064")
}

fun formatDouble(value: Double) = String.format("", value)

/**
 * One callback object serves every activity for the application's lifetime and is never
 * unregistered. Handlers receive only the activity; the savedInstanceState and outState bundles
 * are dropped.
 */
fun Application.lifecycleCallbacks(
    onPaused: (Activity) -> Unit = {},
    onResumed: (Activity) -> Unit = {},
    onStarted: (Activity) -> Unit = {},
    onDestroyed: (Activity) -> Unit = {},
    onSaveInstanceState: (Activity) -> Unit = {},
    onStopped: (Activity) -> Unit = {},
    onCreated: (Activity) -> Unit = {}
) {
    registerActivityLifecycleCallbacks(object :
        Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            onPaused.invoke(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            onResumed.invoke(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            onStarted.invoke(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            onDestroyed.invoke(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            onStopped.invoke(activity)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            onCreated.invoke(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            onSaveInstanceState.invoke(activity)
        }

    })
}

/**
 * An Animation holds a single listener, so this replaces any listener set earlier.
 */
fun Animation.animationListener(
    animationRepeat: (Animation?) -> Unit = {},
    animationEnd: (Animation?) -> Unit = {},
    animationStart: (Animation?) -> Unit = {}
) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
            animationRepeat.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animation?) {
            animationEnd.invoke(animation)
        }

        override fun onAnimationStart(animation: Animation?) {
            animationStart.invoke(animation)
        }

    })
}

/**
 * The request is composed through DialogTransformer bound to this context. The base observer's
 * onNext and onError run before the caller's callbacks. Failure is reported only if onFailed was
 * given.
 */
fun Context.loadModuleList(
    moduleKey: String,
    onSuccess: (List<ModuleVipGoodEntity>) -> Unit,
    onFailed: (() -> Unit)? = null
) {
    TServerImpl.getModuleVipGood(moduleKey)
        .compose(DialogTransformer(this))
        .subscribe(object : LiveDataSingleObserver<List<ModuleVipGoodEntity>>() {
            override fun onNext(t: List<ModuleVipGoodEntity>) {
                super.onNext(t)
                onSuccess(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                onFailed?.invoke()
            }
        })
}

/**
 * Uses the application instance so it works without an activity context. Like any Toast, it must
 * be called on a thread with a Looper.
 */
fun showToastMessage(msg: String, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(MindfulnessApplication.getInstance(), msg, length).show()
}

/**
 * Returning true from block consumes the long press, so no click follows.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.longClick(block: (T) -> Boolean) {
    setOnLongClickListener { block(it as T) }
}

/**
 * When unchecked, a dialog asks for consent. Confirming ticks the box before running nextAction,
 * so a later call skips the dialog. Cancelling runs nothing.
 */
fun CheckBox.checkAgreePolicyThenDo(activity: FragmentActivity, nextAction: () -> Unit) {
    if (!isChecked) {
        Tools.showDialogFragment(
            activity,
            CommonDialogFragment.factory.newInstance()
                .setTitle("")
                .setInfo("您同意并接受《会员协议》后即可开通会员服务")
                .setLeftButton("")
                .setRightButton("") {
                    isChecked = true
                    nextAction()
                },
            "CommonDialog"
        )
    } else nextAction()
}

/**
 * Null or empty input yields an empty string; any other value is returned unchanged as a non-null
 * String.
 */
fun nullToEmpty(str: String?) = if (str.isNullOrEmpty()) "" else str

/**
 * removeObservers drops every observer this owner has on the LiveData, not just an earlier copy of
 * this one. This keeps repeated calls from stacking.
 */
fun <T> LiveData<T>.reobserve(owner: LifecycleOwner, observer: Observer<in T>) {
    removeObservers(owner)
    observe(owner, observer)
}

/**
 * Does nothing unless context is a FragmentActivity. If Tools.hasPendingData() is true the action
 * runs at once. Otherwise the dialog only starts LoginActivity with request code 0, and
 * isLoginAction is not run by this function afterwards.
 */
fun checkLoginOrShowRegister(context: Context?, isDialogScene: Boolean = false, isLoginAction: () -> Unit) {
    if (context !is FragmentActivity) return
    if (Tools.hasPendingData()) {
        isLoginAction()
    } else {
        val dialogFragment = CommonDialogFragment.factory.newInstance()
            .setTitleRes(R.string.dialog_default_title)
            .setInfoRes(R.string.must_login)
            .setLeftButtonRes(R.string.btn_cancel)
            .setRightButtonRes(R.string.goto_login) {
                LoginActivity.launcher.startForResult(context as Activity, 0)
            }
        dialogFragment.setAdjustForKeyboard(isDialogScene)
        Tools.showDialogFragment(context, dialogFragment, "showRegisterDialog")
    }
}

/**
 * Below Android 12 exact alarms need no special access, so the check passes.
 */
fun FragmentActivity.checkAlarmPermissions(): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true

    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    if (alarmManager.canScheduleExactAlarms()) return true

    // The dialog is shown and false is returned immediately, whatever the user later chooses.
    // Callers must check again after returning from the settings screen.
    Tools.showDialogFragment(
        this,
        CommonDialogFragment.factory.newInstance()
            .setTitle("")
            .setInfo("如需准时提醒，以静需要获取你手机的“精确闹钟”权限哦~")
            .setLeftButton("")
            .setRightButton("") {
                startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
            },
        "CommonDialog"
    )

    return false
}

/**
 * The parameters after onError are the names other callers give onSuccess and onError.
 */
fun <T> LiveData<T>.observeStatus(
    owner: LifecycleOwner,
    loadingDialog: LoadingDialog? = null,
    onSuccess: ((data: Any?) -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    onError: ((code: Int?, msg: String?) -> Unit)? = null,
    success: ((data: Any?) -> Unit)? = null,
    error: ((code: Int?, msg: String?) -> Unit)? = null,
    onFail: ((code: Int?, msg: String?) -> Unit)? = null,
    doOnSuccess: ((data: Any?) -> Unit)? = null,
    doOnError: ((code: Int?, msg: String?) -> Unit)? = null,
    dataListener: ((data: Any?) -> Unit)? = null,
    doneCallback: ((code: Int?, msg: String?) -> Unit)? = null
) {
    // The first non-null handler wins, in parameter order; if both onSuccess and success are
    // passed, success is ignored. Errors are resolved the same way from onError through
    // doneCallback.
    val successAction = onSuccess ?: success ?: doOnSuccess ?: dataListener
    val errorAction = onError ?: error ?: onFail ?: doOnError ?: doneCallback
    // Clears this owner's earlier observers so repeated calls do not deliver each result several
    // times. Each emitted value must be a StatusResult or the cast throws.
    removeObservers(owner)
    observe(owner) { result ->
        handleStatusResult(loadingDialog, successAction, onComplete, errorAction, result as StatusResult)
    }
}

/**
 * LOADING shows the dialog. SUCCESS and ERROR dismiss it before calling back. ERROR passes the
 * error code plus errorMsg, or the exception's message when errorMsg is null. COMPLETE only calls
 * onComplete and leaves the dialog as it is. Any other status just dismisses it.
 */
private fun handleStatusResult(
    loadingDialog: LoadingDialog?,
    onSuccess: ((data: Any?) -> Unit)?,
    onComplete: (() -> Unit)?,
    onError: ((code: Int?, msg: String?) -> Unit)?,
    result: StatusResult
) {
    when (result.status) {
        StatusResult.Status.LOADING -> DialogHelper.showDialog(loadingDialog)
        StatusResult.Status.SUCCESS -> {
            DialogHelper.dismissDialog(loadingDialog)
            onSuccess?.invoke(result.data)
        }
        StatusResult.Status.ERROR -> {
            DialogHelper.dismissDialog(loadingDialog)
            onError?.run {
                invoke(result.errorCode, result.errorMsg ?: result.exception?.message)
            }
        }
        StatusResult.Status.COMPLETE -> onComplete?.invoke()
        else -> DialogHelper.dismissDialog(loadingDialog)
    }
}

/**
 * Adds a listener rather than replacing one, so each call adds another set of callbacks.
 */
fun ViewPager.pagerChange(
    pageScrollStateChanged: (Int) -> Unit = {},
    pageScrolled: (Int, Float, Int) -> Unit = { _, _, _ -> },
    pageSelected: (Int) -> Unit = {},
) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            pageScrollStateChanged.invoke(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            pageScrolled.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            pageSelected.invoke(position)
        }

    })
}

/**
 * 检查用户是否登录并对会员状态做对应的动作
 */
fun Context.checkVipAndPay(autoLoginOrRegister: Boolean = false, block: ((isVip: Boolean, isNewUser: Boolean) -> Unit)? = null) {
    // isNewUser is captured by the result listener and survives across results. A later request-1
    // result therefore reports the value set by an earlier 111 result.
    if (this !is FRxAppCompatActivity) return
    var isNewUser = false
    // The VIP detail page opens directly when Tools.hasPendingData() is true or auto login is off.
    // Only otherwise does the login screen open first.
    if (Tools.hasPendingData() || !autoLoginOrRegister) {
        VipDetailActivity.startForResult(this)
    } else {
        LoginActivity.launcher.startForResult(this, 1, autoLoginOrRegister)
    }
    // Registered after the activity is launched; the result arrives later, so the listener is in
    // place by then.
    setOnActivityResultListener(object : OnActivityResultListener {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            when (requestCode) {
                1 -> {
                    // Request 1 reports payment success read from the result extras; missing data
                    // counts as not paid.
                    val isPaySuccess = data?.getBooleanExtra("is_pay_successful", false) ?: false
                    block?.invoke(isPaySuccess, isNewUser)
                }

                111 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        //登录返回
                        val userInfo = PrefsUtil.getUserInfo()
                        val isPrime = userInfo?.isPrime() ?: false
                        // isNewUser becomes true only when the extra_is_new extra is present and
                        // false; a missing extra gives false.
                        isNewUser = !(data?.getBooleanExtra("extra_is_new", true) ?: true)
                        // A prime user gets block(true, …) at once. Others are sent to the VIP
                        // detail page, and block waits for that page's result. A cancelled login
                        // reports (false, false).
                        if (isPrime) {
                            block?.invoke(true, isNewUser)
                        } else VipDetailActivity.startForResult(this@checkVipAndPay)
                    } else block?.invoke(false, false)
                }
            }
        }
    })
}

fun FRxAppCompatActivity.checkLoginAndShowModuleVipBuyDialog(
    payWay: ModuleVipGoodEntity?,
    onVipDefray: ((isBought: Boolean) -> Unit)?
) {
    // A null payWay returns before any listener is registered.
    if (payWay == null) return
    if (Tools.hasPendingData()) {
        // Prices below 10000 go to TransparentPayActivity. Higher ones get the bottom pay dialog
        // with pay type 3, and both pass module type 5.
        if (payWay.real_price < 10000)
            TransparentPayActivity.start(this, payWay.real_price, payWay.price, 5, payWay.product_id)
        else {
            Tools.replaceDialogFragment(
                supportFragmentManager,
                VipPayBottomDialog.create(
                    payWay.real_price,
                    payWay.price,
                    5,
                    payWay.product_id,
                    showPayType = 3,
                    callback = {
                        if (it.getBoolean("is_pay_successful", false)) {
                            // On payment success, onVipDefray(true) fires only after the user info
                            // refresh emits, so callers see updated membership. If the refresh
                            // fails, no callback is made.
                            TServerImpl.refreshUserInfo()
                                .compose(DialogTransformer(this))
                                .subscribe(object : LiveDataSingleObserver<Any>() {
                                    override fun onNext(t: Any) {
                                        super.onNext(t)
                                        onVipDefray?.invoke(true)
                                    }
                                })
                        } else onVipDefray?.invoke(false)
                    }
                ),
                "VipPayBottomDialog"
            )
        }
    } else LoginActivity.launcher.startForResult(this, 1, true)
    // Request 111 reports whether the refreshed user now has access to payWay's module; a
    // cancelled login gets no callback.
    setOnActivityResultListener(object : OnActivityResultListener {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            when (requestCode) {
                111 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        //登录返回
                        onVipDefray?.invoke(
                            PrefsUtil.getUserInfo()?.isModuleVipAccess(payWay.module_key) == true
                        )
                    }
                }

                1005 -> {
                    // The else below binds to the inner if, so a non-OK result or null data does
                    // nothing. An OK result without payment success shows the same bottom dialog
                    // as the direct path.
                    if (resultCode == Activity.RESULT_OK && data != null)
                        if (data.getBooleanExtra("is_pay_successful", false)) {
                            TServerImpl.refreshUserInfo()
                                .compose(DialogTransformer(this@checkLoginAndShowModuleVipBuyDialog))
                                .subscribe(object : LiveDataSingleObserver<Any>() {
                                    override fun onNext(t: Any) {
                                        super.onNext(t)
                                        onVipDefray?.invoke(true)
                                    }
                                })
                        } else {
                            //取消直接弹出支付对话框
                            Tools.replaceDialogFragment(
                                supportFragmentManager,
                                VipPayBottomDialog.create(
                                    payWay.real_price, payWay.price, 5, payWay.product_id,
                                    showPayType = 3,
                                    callback = {
                                        if (it.getBoolean("is_pay_successful", false)) {
                                            TServerImpl.refreshUserInfo()
                                                .compose(DialogTransformer(this@checkLoginAndShowModuleVipBuyDialog))
                                                .subscribe(object : LiveDataSingleObserver<Any>() {
                                                    override fun onNext(t: Any) {
                                                        super.onNext(t)
                                                        onVipDefray?.invoke(true)
                                                    }
                                                })
                                        } else onVipDefray?.invoke(false)
                                    }
                                ),
                                "VipPayBottomDialog"
                            )
                        }
                }
            }
        }
    })
}

/**
 * Group is not clickable itself, so the same action goes on every referenced view. Lookup starts
 * at rootView, so ids resolve against the whole view tree, and ids not found are skipped.
 */
fun Group.setGroupOnClick(onClickAction: () -> Unit) {
    referencedIds.forEach { referencedId ->
        rootView.findViewById<View>(referencedId)?.setOnClickListener { onClickAction() }
    }
}

/**
 * Same per-view wiring as setGroupOnClick, for a Layer's referenced views.
 */
fun Layer.setLayerOnClick(onClickAction: () -> Unit) {
    referencedIds.forEach { referencedId ->
        rootView.findViewById<View>(referencedId)?.setOnClickListener { onClickAction() }
    }
}
