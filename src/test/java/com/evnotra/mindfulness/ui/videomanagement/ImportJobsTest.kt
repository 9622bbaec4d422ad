/*
 * Tests getting audio into the library from two sources. One is files on the device, served by
 * DeviceAudio registered under the MediaStore authority; the other is a video whose sound is
 * extracted. Each test opens the screen the import menu would open, acts on its views, then checks
 * the audio database through guideRows and the activity result the screen hands back. The video
 * tests build their input with the ffmpeg command and check the output with ffprobe, so both tools
 * must be on the PATH. DeviceAudio's file list lives in a companion object and is cleared by the
 * test before it is filled.
 */
package com.evnotra.mindfulness.ui.videomanagement

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityVideoLocalScanBinding
import app.databinding.CommonDialogBinding
import app.databinding.VideoLocalBinding
import app.push.model.PushAudioInfoEntity
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.database.audio.AudioDatabase
import com.evnotra.mindfulness.ui.personal.MineAreaTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Jobs PH2, PH3: audio imported into my library from a video or from the device; a video without sound. */
class ImportJobsTest : MineAreaTest() {

    /** The system's part: the device's media store, answering the audio query with the files in [audio]. */
    class DeviceAudio : ContentProvider() {
        /**
         * Shared by every query in the JVM, so a test clears it before adding its files.
         */
        companion object { val audio = mutableListOf<File>() }
        override fun onCreate() = true
        /**
         * Ignores projection, selection, arguments and sort order, and returns one row per listed
         * file: its length, name, path and a fixed duration.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                           sortOrder: String?): Cursor {
            val c = MatrixCursor(arrayOf(MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION))
            // Every file reports 185 000 as duration. The import test expects 185 in the saved
            // row, so the stored value is the cursor's divided by 1 000.
            for (f in audio) c.addRow(arrayOf<Any>(f.length(), f.name, f.path, 185_000))
            return c
        }
        /**
         * Writes are accepted and ignored, returning null or 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    /**
     * Blocks for the first emission of the guide list query, giving the rows as they are at the
     * moment of the call.
     */
    private fun guideRows() = AudioDatabase.getInstance().audioDao().getAllGuideAudioList().blockingFirst()

    /** A screen of the audio library as its import menu opens it (for result, guide tab). */
    private fun <T : Activity> openForResult(cls: Class<T>, starter: (ComponentActivity, androidx.activity.result.ActivityResultLauncher<android.content.Intent>) -> Unit): T =
        open(cls) { starter(it, it.activityResultRegistry.register("import", ActivityResultContracts.StartActivityForResult()) {}) }

    @Test
    fun ph3_deviceAudioIsListedAndImportedIntoTheLibrary() {
        // The file sits in a Music folder on external storage, so its DATA path points at a real
        // 2048-byte file the import can copy.
        val music = File(android.os.Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }
        DeviceAudio.audio.clear()
        DeviceAudio.audio.add(File(music, "雨夜.mp3").apply { writeBytes(ByteArray(2048) { it.toByte() }) })
        // Registering under MediaStore.AUTHORITY sends the app's media store queries to
        // DeviceAudio.
        Robolectric.setupContentProvider(DeviceAudio::class.java, MediaStore.AUTHORITY)
        // Both the newer audio permission and the older storage permission are granted, so the
        // scan passes whichever check the running SDK level makes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)

        val scan = openForResult(VideoLocalScanActivity::class.java) { c, l -> VideoLocalScanActivity.launch(c, 0, l) }
        settle()
        // The layout root is the first child of the content view, and its binding gives the list.
        val list = DataBindingUtil.getBinding<ActivityVideoLocalScanBinding>(
            scan.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.recyclerView
        // Picks the row whose shown texts include the name without its .mp3 extension, as the list
        // displays it. Only rows already laid out as children of the list can match.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { r -> shown(r).any { it == "雨夜" } }
        val item = DataBindingUtil.getBinding<VideoLocalBinding>(row)!!
        assertEquals("雨夜", item.titleText.text.toString())
        item.titleText.performClick() // import
        settle()

        // Success is checked first through the toast, then through the row: source 2, duration 185
        // and a copy inside MeditationAudio.
        assertEquals(scan.getString(R.string.import_successfully), toastText())
        val saved = guideRows().single { it.name == "雨夜" }
        assertEquals(2, saved.source)
        assertEquals(185, saved.duration)
        assertTrue(File(saved.path).exists() && File(saved.path).parentFile == app.getExternalFilesDir("MeditationAudio"))
        // Going back sets the result, and key_insert_video must carry exactly the one imported
        // entry.
        scan.onBackPressed()
        val back = shadowOf(scan).resultIntent.getParcelableArrayListExtra<PushAudioInfoEntity>("key_insert_video")!!
        assertEquals(1, back.size)
    }

    @Test
    fun ph2_audioExtractedFromAVideoLandsInTheLibrary() {
        // a phone video of one second with sound (made with ffmpeg)
        val video = File(app.cacheDir, "晨练.mp4")
        // ffmpeg builds a one-second clip from a sine tone and a 64x64 colour source, and
        // -shortest ends it at the shorter stream. A non-zero exit fails the test at once.
        assertEquals(0, ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=1", "-f", "lavfi", "-i",
            "color=s=64x64:d=1", "-c:v", "libx264", "-c:a", "aac", "-shortest", video.path).inheritIO().start().waitFor())
        val library = open(VideoManagementActivity::class.java) { VideoManagementActivity.start(it, 0) }
        settle()
        val guideTab = library.supportFragmentManager.fragments.filterIsInstance<VideoManagementFragment>().first()
        guideTab.requireView().findViewById<View>(R.id.action_button).performClick() // "+"
        settle()
        val menu = guideTab.childFragmentManager.findFragmentByTag("ImportDialog") as androidx.fragment.app.DialogFragment
        // add_from_f1 is the menu entry that leads to the system picker checked next.
        assertTrue(press(menu.requireDialog().window!!.decorView, library.getString(R.string.add_from_f1)))
        // the system's picker hands back the video
        val pick = shadowOf(library).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answering the picker with the video's file Uri makes the library start the extraction
        // screen for result.
        shadowOf(library).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(video)))
        val opened = shadowOf(library).nextStartedActivityForResult
        assertEquals(VideoExtractAudioResultActivity::class.java.name, opened.intent.component!!.className)
        // Robolectric records started activities but does not run them, so the extraction screen
        // is built here from the recorded intent.
        val extract = Robolectric.buildActivity(VideoExtractAudioResultActivity::class.java, opened.intent).setup().get()
        waitFor { extract.audioName.get() == "晨练" } // extracted, named after the video

        extract.onBackPressed() // asks: save?
        settle()
        // thirdText of the save dialog saves the audio; the screen then finishes with the new row
        // written.
        CommonDialogBinding.bind(extract.supportFragmentManager.findFragmentByTag("saveTipDialog")!!.requireView()).thirdText.performClick()
        waitFor { extract.isFinishing }
        val saved = guideRows().single { it.name == "晨练" }
        // Extracted audio is stored with source 1, unlike the device import's 2.
        assertEquals(1, saved.source)
        assertEquals(app.getExternalFilesDir("MeditationAudio"), File(saved.path).parentFile)
        // the stored file is the video's sound, one second of it
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration", "-of", "csv=p=0", saved.path)
            .start().inputStream.bufferedReader().readLines().map { it.trim() }.filter { it.isNotEmpty() }
        assertEquals("audio", probe[0])
        // The duration must be 1 s within 0.1 s: for example, 1.02 passes and 1.2 fails.
        assertEquals(1.0, probe[1].toDouble(), 0.1)

        // back in the library, the new audio is listed
        shadowOf(library).receiveResult(opened.intent, shadowOf(extract).resultCode, shadowOf(extract).resultIntent)
        settle()
        assertTrue(shown(guideTab.requireView().findViewById(R.id.recycler_view)).contains("晨练"))
    }

    @Test
    fun rules_aVideoWithoutSoundYieldsNothingAndAnotherIsOffered() {
        val video = File(app.cacheDir, "无声.mp4")
        // This clip has only a colour video stream and no sound.
        assertEquals(0, ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=s=64x64:d=1", "-c:v", "libx264", video.path)
            .inheritIO().start().waitFor())
        // The row count is taken before the attempt, to show that a failed extraction adds no row.
        val rowsBefore = guideRows().size
        val extract = openForResult(VideoExtractAudioResultActivity::class.java) { c, l ->
            VideoExtractAudioResultActivity.launch(c, video.path, 0, l)
        }
        // ffmpeg finds no sound to extract: the screen says the extraction failed
        waitFor { extract.supportFragmentManager.findFragmentByTag("saveTipDialog") != null }
        // The save dialog's firstText carries the error message, and its thirdText picks another
        // video.
        val d = CommonDialogBinding.bind(extract.supportFragmentManager.findFragmentByTag("saveTipDialog")!!.requireView())
        assertEquals(extract.getString(R.string.extract_audio_error), d.firstText.text.toString())
        assertEquals(rowsBefore, guideRows().size)

        d.thirdText.performClick() // pick another video
        assertTrue(extract.isFinishing)
        // The result asks the caller to pick again and carries no inserted audio.
        assertTrue(shadowOf(extract).resultIntent.getBooleanExtra("key_select_video_again", false))
        assertFalse(shadowOf(extract).resultIntent.hasExtra("key_insert_video"))
    }
}
