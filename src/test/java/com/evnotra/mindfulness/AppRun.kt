package com.evnotra.mindfulness

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.databinding.ViewPagerBinding
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmBellRingActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockEditActivity
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.meditation.MeditationShareActivity
import com.evnotra.mindfulness.ui.meditation.NewEndMeditateActivity
import com.evnotra.mindfulness.ui.order.OrderDetailsActivity
import com.evnotra.mindfulness.ui.order.OrderListActivity
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.ui.splash.SplashActivity
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn test -Dtest=AppRun`): starts the app from its launcher against the
 * server stand-in and prints each screen it opens (title and visible texts), saving a PNG of its whole
 * window under target/screenshots where Robolectric's native graphics run. The splash's signature check
 * refuses this unsigned build with its toast; behind that gate the run goes on with what the splash
 * would open, then with sheets, dialogs and screens deeper in the app (the alarm's time window and ring-plan
 * sheet, a session's share cards and share sheet, an order's details; their dialogs' windows drawn as well).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen: 1080 × 1920 pixels
class AppRun : AppTest() {

    @Test
    fun run() {
        handMusicService()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        show("splash", splash)
        println("  toast: " + ((ShadowToast.getLatestToast()?.view as? TextView)?.text ?: ShadowToast.getTextOfLatestToast()) + (if (splash.isFinishing) " (the splash finished)" else ""))

        PrefsUtil.isAgreePolicy = true
        // the device's "animations off": home's endless animator would ask for a new frame, and so a
        // traversal of the whole window, forever
        ValueAnimator.setDurationScale(0f)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(60)
        listOf(R.id.radio_one, R.id.radio_two, R.id.radio_three, R.id.radio_four).forEachIndexed { i, id ->
            main.findViewById<RadioButton>(id).performClick()
            settle()
            show("main-tab${i + 1}", main)
        }
        val opened = mutableSetOf<String>()
        var next = shadowOf(main).nextStartedActivity
        while (next != null) {
            val name = next.component?.className
            println("== started: $name")
            if (name != null && opened.add(name)) {
                @Suppress("UNCHECKED_CAST")
                val screen = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
                settle()
                show(screen.javaClass.simpleName, screen)
            }
            next = shadowOf(main).nextStartedActivity
        }

        // deeper screens, opened as their callers in the app open them: the alarm editor's
        // time window, the bowl's ring-plan sheet, a session's share card and dialog, an order's details
        val editor = open(AlarmClockEditActivity::class.java) { AlarmClockEditActivity.show(it) }
        show("AlarmClockEditActivity", editor)
        tap(editor.findViewById(R.id.image_two))
        show("AlarmAudioTimeDialog", editor, "AlarmAudioTimeDialog")
        val ring = open(AlarmBellRingActivity::class.java) { AlarmBellRingActivity.start(it, 0) }
        tap(ring.findViewById(R.id.bellModeFirst))
        show("AlarmBellLoopSettingDialog", ring, "AlarmBellLoopSettingDialog")

        // a member's session (the heart-rate card is a member's), with a course and the camera's heart rate
        val uid = login()
        StubServer.start().setUserField(uid, "is_prime", 1)
        TServerImpl.getProfile().subscribe({ PrefsUtil.setUserInfo(it) }, { throw it })
        var record: Mindfulness? = null
        TServerImpl.postMindfulness(null, startTime = (System.currentTimeMillis() / 1000).toInt() - 3600, title = "午间冥想",
            lengthOfTime = 20, stabilityVersion = 1, guideId = 1, chooseMeditationTime = 1200L,
            cameraHeartRateData = "[{\"time\":100,\"rate\":62},{\"time\":160,\"rate\":60}]").subscribe({ record = it }, { throw it })
        waitFor { record != null && PrefsUtil.getUserInfo()?.isPrime() == true }
        val end = open(NewEndMeditateActivity::class.java) { NewEndMeditateActivity.launch(it, record!!.id) }
        tap(end.findViewById(R.id.cover_view))
        val share = Robolectric.buildActivity(MeditationShareActivity::class.java, shadowOf(end).nextStartedActivity).setup().get()
        settle()
        val cards = bindingOf<ViewPagerBinding>(share).viewPager
        for (i in 0 until cards.adapter!!.itemCount) {
            cards.setCurrentItem(i, false)
            settle(2)
            show("MeditationShareActivity-card$i", share)
        }
        show("MeditationShareDialog", share, "BottomShareDialog")

        // an order as the pay engine places it (membership, Alipay), unpaid; its row opens the details
        TServerImpl.commonPay("mindfulness_membervip", 30, 12800, "evnotra_ali",
            "{\"product_type\":\"1\",\"product_id\":\"vip_year\"}").subscribe({}, { throw it })
        waitFor { StubServer.start().orders(uid).isNotEmpty() }
        val orders = open(OrderListActivity::class.java) { OrderListActivity.start(it) }
        layout(orders.window.decorView)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        press(orders.window.decorView, orders.getString(R.string.reslib_pay_from_alipay))
        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java, shadowOf(orders).nextStartedActivity).setup().get()
        waitFor { !details.payType.get().isNullOrEmpty() }
        show("OrderDetailsActivity", details)
    }

    /** Prints the dialog [tag] that [activity] shows and draws its window over the screen's. */
    private fun show(name: String, activity: FragmentActivity, tag: String) {
        settle(2)
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        println("== dialog $name: ${dialog.javaClass.simpleName} on ${activity.javaClass.simpleName}")
        draw(name, activity.window, dialog.requireDialog().window!!)
    }

    /** Prints the screen's title and texts and draws its whole window. */
    private fun show(name: String, activity: Activity) {
        println("== screen $name: ${activity.javaClass.simpleName} \"${activity.title}\"")
        draw(name, activity.window)
    }

    /**
     * Prints the texts of the last of [windows] and draws them, one over the other, on a phone's
     * screen: each window sized and placed as its attributes ask (a sheet wraps its content at the bottom).
     */
    private fun draw(name: String, vararg windows: Window) {
        println("  texts: " + shown(windows.last().decorView).joinToString(" | "))
        try {
            val bmp = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            for (window in windows) {
                val root = window.decorView
                val at = window.attributes
                fun spec(wanted: Int, size: Int) = View.MeasureSpec.makeMeasureSpec(size,
                    if (wanted == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.AT_MOST else View.MeasureSpec.EXACTLY)
                root.measure(spec(at.width, 1080), spec(at.height, 1920))
                val x = (1080 - root.measuredWidth) / 2
                val y = when (at.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                    Gravity.BOTTOM -> 1920 - root.measuredHeight
                    Gravity.TOP -> 0
                    else -> (1920 - root.measuredHeight) / 2
                }
                root.layout(x, y, x + root.measuredWidth, y + root.measuredHeight)
                canvas.save()
                canvas.translate(x.toFloat(), y.toFloat())
                root.draw(canvas)
                canvas.restore()
            }
            val out = File(System.getProperty("png.out", "target/screenshots"), "$name.png")
            out.parentFile.mkdirs()
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  png: $out")
        } catch (e: Throwable) {
            println("  png: not drawn here (${e.javaClass.simpleName}: ${e.message})")
        }
    }
}
