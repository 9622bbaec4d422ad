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
import app.databinding.MeditationChartBinding
import app.helper.DateUtils
import app.databinding.HeartRateBinding
import com.evnotra.mindfulness.DeviceGeocoder
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.common.SystemGallery
import com.evnotra.mindfulness.ui.meditation.entity.MeditationResources
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.widget.chart.MeditationShareChartView
import databinding.ActivityNewEndMeditateBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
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

    /** Shaking samples [at] these seconds after the saved record's start. */
    private fun swings(vararg at: Int) = DateUtils.toStartOfDayUnixSeconds(System.currentTimeMillis() / 1000)
        .let { start -> at.joinToString(",", "[", "]") { "{\"time\":${start + it},\"value\":6}" } }

    @Test
    fun m20_aSampleAfterAMissedMinuteEndCountsInTheNextMinute() {
        // No sample at 1:00: the shakes at 1:01 and 1:30 are both the second minute's.
        val past = savedRecord(2, "午间冥想", assistant = 1, swings = swings(30, 61, 90))
        val chart = openRecord(past.id).binding<ActivityNewEndMeditateBinding>().chartViewShaking.binding<MeditationChartBinding>().lineChart
        assertEquals(listOf(0f, 1f, 2f), chart.data.dataSets.single().let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } })
    }

    @Test
    fun m22_theShareCurveKeepsTheMinuteOfTheLastSample() {
        becomeMember()
        val past = savedRecord(2, "午间冥想", assistant = 1, swings = swings(30, 90))
        tap(openRecord(past.id).findViewById(R.id.cover_view))
        val share = Robolectric.buildActivity(MeditationShareActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        // The shaking card: a point for each minute, the second's from its one shake.
        val card = row(share.binding<app.databinding.ViewPagerBinding>().viewPager.getChildAt(0) as RecyclerView, 1).itemView
        val set = all(card).filterIsInstance<MeditationShareChartView>().single().data.dataSets.single()
        assertEquals(listOf(0f, 1f, 2f), (0 until set.entryCount).map { set.getEntryForIndex(it).x })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen: 1080 × 1920 pixels
    fun m22_recordCardIsSharedToTheCommunity() {
        login("13900000022")
        becomeMember() // a member's cards: the heart-rate card too, and the course's
        val past = savedRecord(20, "午间冥想", cameraHeartRates = heartRates, guideId = 1)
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
        // The share sheet over the cards: each label in its own place.
        val dialog = share.supportFragmentManager.findFragmentByTag("BottomShareDialog")!!
        val sheet = (dialog as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView
        layout(sheet)
        assertEquals(emptyList<String>(), overlaps(sheet))
        // The sheet's labels read against its panel.
        fun reads(text: TextView, ground: android.graphics.drawable.Drawable) = androidx.core.graphics.ColorUtils.calculateContrast(text.currentTextColor,
            (ground as? android.graphics.drawable.ColorDrawable)?.color ?: (ground as android.graphics.drawable.GradientDrawable).color!!.defaultColor) > 4.5
        assertTrue(reads(dialog.binding<FlowLayoutBinding>().extraText, dialog.requireView().background))
        // Each of the five cards, gold (as the sheet opens) and then not: every text is written and reads
        // on the card's ground (the panel the binding paints, its first child) or its own, and none is
        // drawn over another.
        val rows = pager.getChildAt(0) as RecyclerView
        assertEquals(5, rows.adapter!!.itemCount)
        val unread = mutableListOf<String>()
        for (gold in listOf(true, false)) {
            if (!gold) tap(sheet.findViewById<View>(R.id.frameDialogContainer).findViewById(R.id.container))
            for (i in 0 until 5) {
                pager.setCurrentItem(i, false)
                settle()
                layout(share.window.decorView)
                val page = rows.layoutManager!!.findViewByPosition(i) as android.view.ViewGroup
                for (text in all(page).filterIsInstance<TextView>().filter { it.isShown })
                    if (text.text.isEmpty() || !reads(text, text.background ?: page.getChildAt(0).background)) unread.add("card $i gold $gold: \"${text.text}\"")
                unread += overlaps(page)
            }
        }
        assertEquals(emptyList<String>(), unread)
        // "To the community" renders the card and opens the post screen with it.
        tap(dialog.binding<FlowLayoutBinding>().subtitleText)
        val post = shadowOf(app).nextStartedActivity
        assertEquals(com.evnotra.mindfulness.ui.together.SendTrendsActivity::class.java.name, post.component?.className)
        assertEquals(past.id, post.getIntExtra("EXTRA_MIND", 0))
        val image = File(post.getStringArrayListExtra("EXTRA_IMAGES")!!.single())
        assertTrue(image.path, image.isFile && image.length() > 0)
    }

    /** The length in seconds that ffprobe reads from a video file. */
    private fun seconds(video: File): Double =
        ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", video.path).start()
            .inputStream.bufferedReader().readText().trim().toDouble()

    @Test
    fun m21_sessionVideoIsMadeThenWatchedAndExported() {
        // Making: a camera session hands a second of screenshots (nine a second; made with ffmpeg) to
        // the end page, which merges them into the session's video.
        val shots = File(app.getExternalFilesDir("screenshotCache"), "0/0").apply { mkdirs() }
        assertEquals(0, ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=steelblue:s=360x640:r=9:d=1",
            "-start_number", "1", File(shots, "screenshot_%d.jpg").path).inheritIO().start().waitFor())
        val now = (System.currentTimeMillis() / 1000).toInt()
        val session = Mindfulness(id = 0, length_of_time = 1, start_time = now - 60, title = "冥想", is_assistant = 1, stability_version = 0)
        val made = launch(NewEndMeditateActivity::class.java) {
            NewEndMeditateActivity.launchWithMindfulness(it, session, 0, shots.path, null, now)
        }.get()
        waitFor { made.findViewById<TextView>(R.id.tv_video_state).text == app.getString(R.string.video_created) }
        assertEquals(View.VISIBLE, made.findViewById<View>(R.id.iv_play).visibility)
        assertTrue(!shots.exists()) // the screenshots are gone once merged
        waitFor { server.meditationRecords(PrefsUtil.getUid()).isNotEmpty() }
        val id = stored()["id"] as Int
        // Watching: the video card opens the player on the record's video.
        forgetStarted()
        tap(made.findViewById(R.id.cl_video_card))
        val player = Robolectric.buildActivity(MeditationVideoPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        // Exporting: share, then save to the gallery; the end clip is joined on first. The system's
        // part: the device's decoder hands a frame of the video, of its size (Robolectric decodes none).
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val fd = java.io.FileDescriptor::class.java.getDeclaredField("fd").apply { isAccessible = true }
        DataSource.setFileDescriptorTransform { d, _ -> File("/proc/self/fd/${fd.getInt(d)}").canonicalPath }
        ShadowMediaMetadataRetriever.addFrame(File(app.getExternalFilesDir("video"), "Mindfulness_video_${id}_temp.mp4").path, -1,
            Bitmap.createBitmap(360, 640, Bitmap.Config.RGB_565))
        SystemGallery.reset()
        Robolectric.setupContentProvider(SystemGallery::class.java, MediaStore.AUTHORITY)
        tap(player.binding<app.databinding.PlayerOverlayBinding>().switchText)
        val dialog = player.supportFragmentManager.findFragmentByTag("shareDialog")!!
        tap(dialog.binding<FlowLayoutBinding>().titleText)
        waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); SystemGallery.rows.isNotEmpty() }
        assertTrue(toasts().contains(app.getString(R.string.save_successfully)))
        val name = SystemGallery.rows.values.single().getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        assertTrue(name, name.startsWith("以静_冥想视频_") && name.endsWith(".mp4"))
        // the gallery's copy is the session's second with the end clip's second after it
        val saved = File(app.cacheDir, "saved.mp4").apply { writeBytes(SystemGallery.files.values.single().toByteArray()) }
        assertEquals(2.0, seconds(saved), 0.2)
    }

    @Test
    fun m21_anEmptyStickerFolderStillOpensTheEndPage() {
        // The sticker screenshots' folder is there but holds no file: the page opens and keeps the session.
        val stickers = File(app.getExternalFilesDir("screenshotCache"), "0/1").apply { mkdirs() }
        val now = (System.currentTimeMillis() / 1000).toInt()
        val session = Mindfulness(id = 0, length_of_time = 1, start_time = now - 60, title = "冥想", is_assistant = 1, stability_version = 0)
        launch(NewEndMeditateActivity::class.java) {
            NewEndMeditateActivity.launchWithMindfulness(it, session, 0, null, stickers.path, now)
        }
        waitFor { server.meditationRecords(PrefsUtil.getUid()).isNotEmpty() }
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
