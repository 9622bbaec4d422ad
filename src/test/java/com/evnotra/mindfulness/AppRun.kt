package com.evnotra.mindfulness

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.splash.SplashActivity
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The README's start command (`mvn test -Dtest=AppRun`): starts the app from its launcher against the
 * server stand-in and prints each screen it opens (title and visible texts), saving a PNG of its whole
 * window under target/screenshots where Robolectric's native graphics run. The splash's signature check
 * refuses this unsigned build with its toast; behind that gate the run goes on with what the splash
 * would open.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen: 1080 × 1920 pixels
class AppRun : AppTest() {

    @Test
    fun run() {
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
    }

    /** Prints the screen's title and texts and draws its whole window. */
    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        println("== screen $name: ${activity.javaClass.simpleName} \"${activity.title}\"")
        println("  texts: " + shown(root).joinToString(" | "))
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val bmp = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val out = File(System.getProperty("png.out", "target/screenshots"), "$name.png")
            out.parentFile.mkdirs()
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  png: $out")
        } catch (e: Throwable) {
            println("  png: not drawn here (${e.javaClass.simpleName}: ${e.message})")
        }
    }
}
