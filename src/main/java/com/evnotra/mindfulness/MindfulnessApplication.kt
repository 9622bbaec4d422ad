/*
 * Keeps process-wide state in the companion object so that Kotlin and Java can both reach it. This
 * state is the application context, a stack of live activities, a map of players and two promotion
 * flags. onCreate stores the context first, so every context and instance accessor works only from
 * then on. It then runs setup for the main process only and registers activity callbacks. Those
 * callbacks push an activity when it is created and remove it when it is destroyed. They also
 * count started activities to detect moves to the foreground and background, report each move to
 * the server when an access token exists, and refresh the widgets on each move to the background.
 */
package com.evnotra.mindfulness

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.evnotra.mindfulness.appwidget.CalendarWidgetBlack
import com.evnotra.mindfulness.appwidget.CalendarWidgetWhite
import com.evnotra.mindfulness.appwidget.DurationWidgetBlack
import com.evnotra.mindfulness.appwidget.DurationWidgetWhite
import com.evnotra.mindfulness.appwidget.HeavenWidget
import com.evnotra.mindfulness.appwidget.RoomMessageWidget
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.extension.lifecycleCallbacks
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.splash.SplashActivity
import com.evnotra.mindfulness.util.AntiDebugGuard
import com.evnotra.mindfulness.util.AppStateChecker
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.bumptech.glide.Glide
import com.seedit.util.Crypt
import com.umeng.commonsdk.UMConfigure
import kotlin.properties.Delegates as PropertyDelegates
import app.helper.DateUtils
import app.helper.SystemInfo
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.reactivex.plugins.RxJavaPlugins
import java.util.LinkedHashMap
import java.util.Stack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import com.zlw.main.recorderlib.RecordManager

class MindfulnessApplication : MultiDexApplication() {

    companion object {
        /**
         * Finishes each tracked activity in stack order, then empties the stack at once instead of
         * waiting for each onDestroyed. The destroy callbacks that follow then find nothing to
         * remove.
         */
        fun finishAllActivities() {
            for (activity in activityStack) {
                activity.finish()
            }
            activityStack.clear()
        }

        /**
         * Created on first access. Nothing in this class adds entries; it is only handed out
         * through getPlayerMap.
         */
        val alarmPlayerMap: LinkedHashMap<Int, MusicPlayer> by lazy { linkedMapOf<Int, MusicPlayer>() }
        /**
         * Filled in onCreated and emptied in onDestroyed or finishAllActivities. Its last element
         * is therefore the newest activity still alive, which is not always the one in front.
         */
        private val activityStack by lazy { Stack<Activity>() }

        /**
         * Null when no activity is tracked.
         */
        val topActivity: Activity?
            get() {
                if (!activityStack.isEmpty()) {
                    return activityStack.lastElement()
                } else {
                    return null
                }
            }

        /**
         * Reading it before onCreate assigns it throws IllegalStateException.
         */
        var mContext: Context by PropertyDelegates.notNull()
            private set

        /**
         * Second-to-last element: a stack [A, B, C] gives B. One activity or none gives null.
         */
        val previousActivity: Activity?
            get() {
                if (activityStack.size <= 1) {
                    return null
                }
                return activityStack.takeLast(2)[0]
            }

        /**
         * Set back to true every time the app returns to the foreground in onStarted.
         */
        var isShowVipPromotion = true

        /** The newcomer VIP offer shows once per process, until the home page turns it off. */
        private var showNewcomerVip = true

        @JvmStatic
        fun isShowNewcomerVip(): Boolean = showNewcomerVip

        @JvmStatic
        fun setShowNewcomerVip(show: Boolean) {
            showNewcomerVip = show
        }

        /** The application context under the names its callers use. */
        val context: Context
            @JvmName("contextValue") get() = mContext

        @JvmStatic
        fun getContext(): Context = mContext

        val instance: MindfulnessApplication
            /**
             * The cast holds because onCreate assigns this application object to mContext.
             */
            @JvmName("instanceValue") get() = mContext as MindfulnessApplication

        @JvmStatic
        fun getInstance(): MindfulnessApplication = instance

        val application: MindfulnessApplication
            get() = instance

        val appContext: Context
            @JvmName("appContextValue") get() = mContext

        @JvmStatic
        fun appContext(): Context = mContext

        @JvmStatic
        fun getAppContext(): Context = mContext

        @JvmStatic
        fun currentActivity(): Activity? = topActivity

        @JvmStatic
        fun getCurrentActivity(): Activity? = topActivity

        @JvmStatic
        fun getPlayerMap(): LinkedHashMap<Int, MusicPlayer> = alarmPlayerMap

        /** Leaves the app: every activity of it is closed. */
        @JvmStatic
        fun exitApp() {
            finishAllActivities()
        }

        /** Runs before the process is killed: the activities are closed first. */
        @JvmStatic
        fun prepareExit() {
            finishAllActivities()
        }
    }

    private fun initStetho() {
    }

    private fun initCrashHandler() {
        CrashHandler.getInstance().init(this)
    }

    private fun initEventBusIndex() {
        try {
            // installDefaultEventBus throws EventBusException if the default bus already exists.
            // That exception is caught and printed, so a second call does not stop startup.
            EventBus.builder()
                .addIndex(EventBusIndex())
                .installDefaultEventBus()
        } catch (e: EventBusException) {
            e.printStackTrace()
        }

    }

    private fun initUmeng() {
        // Only the pre-initialization step runs here, with the key and channel taken from
        // SystemInfo.
        UMConfigure.preInit(this, SystemInfo.getAppKey(this), SystemInfo.getChannel(this))
    }

    private fun preInitSDK() {
        // Every process of the app creates this Application, but only the main process runs this
        // setup.
        if (Tools.isMainProcess(this)) {
            initCrashHandler()
            initStetho()
            initUmeng()
            initEventBusIndex()
            // Stores the time-zone offset, in hours, as it stands at this startup.
            PrefsUtil.originTimeZone = DateUtils.getTimeZoneOffsetHours()
            ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessLifecycleObserver())

            // Without a handler, RxJava passes undeliverable errors to the thread's
            // uncaught-exception handler. This handler prints them instead.
            RxJavaPlugins.setErrorHandler { e: Throwable -> e.printStackTrace() }
            RecordManager.getInstance().init(this, false)

            Crypt.a()
            PushManager.registerPush()

            // 关闭调试输出
            RxFFmpegInvoke.getInstance().setDebug(false)
        }
    }

    override fun attachBaseContext(base: Context?) {
        // MultiDexApplication installs MultiDex itself once the base context is attached.
        super.attachBaseContext(base)
    }

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so 0 to 1 means
     * foreground and 1 to 0 means background. Kept by the application instance it counts for.
     */
    private var runningActivityCount = 0

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else, because the companion accessors read mContext.
        mContext = this
        preInitSDK()
        AntiDebugGuard.startGuard(this)
        // Trace: A starts (0→1, foreground report). A then opens B: B starts (1→2) before A stops
        // (2→1). Switching between activities therefore never reaches 0 and sends no background
        // report.
        lifecycleCallbacks(onStarted = { activity: Activity ->
            if (++runningActivityCount == 1) {
                isShowVipPromotion = true
                if (!PrefsUtil.AccessToken.isNullOrEmpty()) {
                    // The observer overrides nothing, so the result of the report is ignored.
                    TServerImpl.reportAppForeground().subscribe(object : LiveDataSingleObserver<String?>() {
                    })
                    // Every activity but the splash screen refreshes the user profile on returning
                    // to the foreground.
                    if (activity is FRxAppCompatActivity && activity !is SplashActivity) {
                        activity.refreshUserProfile()
                    }
                }
            }
        },
                onDestroyed = { activity: Activity ->
                    // Just remove the activity.
                    activityStack.remove(activity)
                }, onStopped = { _: Activity ->
            if (--runningActivityCount == 0) {
                if (!PrefsUtil.AccessToken.isNullOrEmpty()) {
                    TServerImpl.reportAppBackground().subscribe(object : LiveDataSingleObserver<String?>() {})
                }
                // Widgets are refreshed each time the app goes to the background.
                updateAppWidget()
            }
        },

                onCreated = { activity: Activity ->
                    activityStack.add(activity)
                })

        AppStateChecker.observeAppLifecycle()
    }

    private fun updateAppWidget() {
        // No widget is updated until the policy has been agreed to.
        if (PrefsUtil.isAgreePolicy) {
            DurationWidgetWhite.updateWidgets(mContext)
            DurationWidgetBlack.updateWidgets(MindfulnessApplication.mContext)
            HeavenWidget.updateWidgets(MindfulnessApplication.mContext)
            CalendarWidgetWhite.updateWidgets(MindfulnessApplication.mContext)
            CalendarWidgetBlack.updateWidgets(MindfulnessApplication.mContext)
            RoomMessageWidget.updateWidgets(MindfulnessApplication.mContext)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val glide = Glide.get(this)
        // When the UI is hidden, the whole image memory cache is cleared. trimMemory then still
        // receives every level, this one included.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            glide.clearMemory()
        }
        glide.trimMemory(level)
    }


}
