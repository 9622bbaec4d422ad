package com.evnotra.mindfulness.ui.meditation

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FlowLayoutBinding
import app.databinding.HeaderDividerBinding
import app.databinding.HeartRateBinding
import com.evnotra.mindfulness.DeviceGeocoder
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.meditation.entity.MeditationResources
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.util.PrefsUtil
import databinding.ActivityNewEndMeditateBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

class RecordJobsTest : MeditationScreensTest() {

    private fun stored(): Map<String, Any?> = server.meditationRecords(PrefsUtil.getUid()).single()

    @Test
    fun m18_moodNoteAndPostureAreSavedOnTheRecord() {
        val past = savedRecord(20, "午间冥想")
        val end = openRecord(past.id)
        // The mood: the third expression picked and a note written, then saved.
        tap(end.findViewById(R.id.iv_expression))
        val editor = end.binding<ActivityNewEndMeditateBinding>().expressionEditView.binding<HeaderDividerBinding>()
        tap(row(editor.header.recyclerView, 2).itemView)
        editor.header.editText.setText("心很静")
        tap(editor.divider)
        waitFor { stored()["mood"] == 3 }
        assertEquals("心很静", stored()["mood_text"])
        assertEquals("心很静", end.findViewById<TextView>(R.id.tv_mood).text.toString())
        // The posture: the second of the grid, saved as soon as it is picked.
        tap(row(end.findViewById(R.id.rv_posture), 1).itemView)
        waitFor { stored()["posture"] == 2 }
        assertEquals(app.getString(MeditationResources.getNameResId(1)), end.findViewById<TextView>(R.id.tv_action).text.toString())
    }

    @Test
    @Config(shadows = [DeviceGeocoder::class])
    fun m19_locationIsTaggedOnTheRecord() {
        // The device knows where it is: a position, and the city the geocoder names for it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.2741; longitude = 120.1551; time = System.currentTimeMillis()
        })
        DeviceGeocoder.answer = listOf(Address(Locale.CHINA).apply {
            countryName = "中国"; adminArea = "浙江省"; locality = "杭州市"; latitude = 30.2741; longitude = 120.1551
        })
        val past = savedRecord(20, "午间冥想")
        val end = openRecord(past.id)
        tap(end.findViewById(R.id.ll_address_default))
        val picker = Robolectric.buildActivity(LocationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        tapText(picker, "杭州市")
        assertTrue(picker.isFinishing)
        waitFor { stored()["location_city"] == "杭州市" }
        assertEquals("杭州市", end.findViewById<TextView>(R.id.tv_address).text.toString())
    }

    private val frowns = "[{\"time\":100,\"value\":0.2},{\"time\":160,\"value\":0.4},{\"time\":220,\"value\":0.1}]"
    private val heartRates = "[{\"time\":100,\"rate\":62},{\"time\":160,\"rate\":60},{\"time\":220,\"rate\":65}]"

    @Test
    fun m20_stabilityAndHeartRateAreAnalysed() {
        becomeMember()
        val past = savedRecord(20, "午间冥想", assistant = 1, frowns = frowns, swings = frowns, cameraHeartRates = heartRates)
        val end = openRecord(past.id)
        val b = end.binding<ActivityNewEndMeditateBinding>()
        assertEquals(View.VISIBLE, b.chartViewFrown.visibility)
        // The member sees the record's own heart rate, not the locked sample.
        assertEquals(View.VISIBLE, b.heartRateChartView.visibility)
        assertEquals(View.GONE, b.heartRateChartView.binding<HeartRateBinding>().containerLayout.visibility)
        // A curve opens bigger on its own page, with the record's three samples.
        tap(b.chartViewFrown)
        val detail = Robolectric.buildActivity(MeditationChartDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        val chart = detail.binding<app.databinding.ChartBinding>().chart
        assertEquals(3, chart.data.dataSets.single().entryCount)
    }

    @Test
    fun m22_recordCardIsSharedToTheCommunity() {
        login("13900000022")
        val past = savedRecord(20, "午间冥想")
        val end = openRecord(past.id)
        tap(end.findViewById(R.id.cover_view))
        val share = Robolectric.buildActivity(MeditationShareActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        // The card in view carries the record's title.
        val pager = share.binding<app.databinding.ViewPagerBinding>().viewPager
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1400)
        settle()
        val card = ((pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(pager.currentItem))!!
        assertTrue(shown(card).contains(app.getString(R.string.message_clock_template, "午间冥想")))
        // "To the community" renders the card and opens the post screen with it.
        val dialog = share.supportFragmentManager.findFragmentByTag("BottomShareDialog")!!
        tap(dialog.binding<FlowLayoutBinding>().subtitleText)
        val post = shadowOf(app).nextStartedActivity
        assertEquals(com.evnotra.mindfulness.ui.together.SendTrendsActivity::class.java.name, post.component?.className)
        assertEquals(past.id, post.getIntExtra("EXTRA_MIND", 0))
        val image = File(post.getStringArrayListExtra("EXTRA_IMAGES")!!.single())
        assertTrue(image.path, image.isFile && image.length() > 0)
    }

    @Test
    fun m21_sessionVideoIsMadeThenWatchedAndExported() {
        // Making: a camera session hands its screenshots to the end page, which merges them. The
        // stand-in has no FFmpeg: the merge fails, and the page says so and offers a retry.
        val shots = File(app.getExternalFilesDir("screenshotCache"), "0/0").apply { mkdirs() }
        FileOutputStream(File(shots, "screenshot_1.jpg")).use {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val now = (System.currentTimeMillis() / 1000).toInt()
        val session = Mindfulness(id = 0, length_of_time = 1, start_time = now - 60, title = "冥想", is_assistant = 1, stability_version = 0)
        val made = launch(NewEndMeditateActivity::class.java) {
            NewEndMeditateActivity.launchWithMindfulness(it, session, 0, shots.path, null, now)
        }.get()
        waitFor { server.meditationRecords(PrefsUtil.getUid()).isNotEmpty() }
        settle()
        assertTrue(toasts().contains(app.getString(R.string.create_meditation_video_fail)))
        assertEquals(View.VISIBLE, made.findViewById<View>(R.id.btn_create_video).visibility)
        // Watching: a merged video of the record lies in the app's video folder; its card opens the player.
        val id = stored()["id"] as Int
        File(app.getExternalFilesDir("video"), "Mindfulness_video_$id.mp4").writeBytes(ByteArray(1024) { it.toByte() })
        val end = openRecord(id)
        assertEquals(View.VISIBLE, end.findViewById<View>(R.id.cl_video_card).visibility)
        forgetStarted()
        tap(end.findViewById(R.id.cl_video_card))
        val player = Robolectric.buildActivity(MeditationVideoPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        // Exporting: share, then save to the gallery.
        tap(player.binding<app.databinding.PlayerOverlayBinding>().switchText)
        val dialog = player.supportFragmentManager.findFragmentByTag("shareDialog")!!
        tap(dialog.binding<FlowLayoutBinding>().titleText)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        settle()
        assertTrue(toasts().contains(app.getString(R.string.save_successfully)))
        val saved = shadowOf(app.contentResolver).insertStatements.map { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) }
        assertTrue(saved.toString(), saved.any { it.startsWith("以静_冥想视频_") && it.endsWith(".mp4") })
    }

    @Test
    fun rules_analysisIsAMembersModule() {
        // A tourist's camera record shows the curves and heart rate behind the members' guide: the
        // sample heart rate with its unlock, and a curve that opens nothing.
        val past = savedRecord(20, "午间冥想", assistant = 1, frowns = frowns, swings = frowns, cameraHeartRates = heartRates)
        val end = openRecord(past.id)
        val b = end.binding<ActivityNewEndMeditateBinding>()
        assertEquals(View.VISIBLE, b.heartRateChartView.binding<HeartRateBinding>().containerLayout.visibility)
        tap(b.chartViewFrown)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun rules_aNoteAloneIsKeptAsADraft() {
        // Text with no mood on a record without one is kept on the device and posted nowhere; the
        // editor offers it again next time.
        val past = savedRecord(20, "午间冥想")
        val end = openRecord(past.id)
        tap(end.findViewById(R.id.tv_mood_edit))
        val editor = end.binding<ActivityNewEndMeditateBinding>().expressionEditView.binding<HeaderDividerBinding>()
        editor.header.editText.setText("还没想好")
        tap(editor.header.subtitleText)
        assertEquals("", stored()["mood_text"])
        end.finish()
        val again = openRecord(past.id)
        tap(again.findViewById(R.id.tv_mood_edit))
        val editorAgain = again.binding<ActivityNewEndMeditateBinding>().expressionEditView.binding<HeaderDividerBinding>()
        assertEquals("还没想好", editorAgain.header.editText.text.toString())
    }
}
