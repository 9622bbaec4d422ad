/*
 * Checks that audio put into the audio database, the way the import screens write it, is listed by
 * the library screen on the tab of its type. The check also holds after the activity is recreated.
 * Each test writes a small file under the app's MeditationAudio folder, inserts its row, then
 * opens VideoManagementActivity and reads the texts shown in the tab's list.
 */
package com.evnotra.mindfulness.ui.videomanagement

import app.databinding.VideoManagementActivityBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.personal.MineAreaTest
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs PH*: my imported audio. */
class AudioJobsTest : MineAreaTest() {

    /** The row the import screens write (VideoLocalScanActivity: source 2) for an audio file, on tab [type] (0 guide, 1 music). */
    private fun imported(type: Int, name: String, fileName: String) {
        // The 16-byte file gives the row a real path inside the app's external files folder.
        val file = java.io.File(app.getExternalFilesDir("MeditationAudio"), fileName).apply { writeBytes(ByteArray(16)) }
        VideoDBVModel().insertAudio(false, type, name, file.absolutePath, 300, 2, fileName)
        settle()
    }

    @Test
    fun ph1_importedAudioIsListedFromTheAudioDatabase() {
        imported(0, "晨间引导", "morning.m4a")

        val page = open(VideoManagementActivity::class.java) { VideoManagementActivity.start(it, 0) }
        settle()
        val guideTab = page.supportFragmentManager.fragments.filterIsInstance<VideoManagementFragment>().first()
        val shown = shown(guideTab.requireView().findViewById(R.id.recycler_view))
        assertTrue(shown.toString(), shown.any { it.contains("晨间引导") })
    }

    @Test
    fun ph1_theMusicTabOpensAfterTheScreenIsRecreated() {
        imported(1, "雨声", "rain.m4a")

        // launch keeps the controller, so the activity can be recreated and read again through
        // get().
        val screen = launch(VideoManagementActivity::class.java) { VideoManagementActivity.start(it, 0) }
        screen.recreate() // the phone is turned
        settle()
        bindingOf<VideoManagementActivityBinding>(screen.get()).viewPager.currentItem = 1
        settle()
        // The music tab is picked by its key_type argument rather than by its position among the
        // fragments.
        val musicTab = screen.get().supportFragmentManager.fragments.filterIsInstance<VideoManagementFragment>().first { it.arguments?.getInt("key_type") == 1 }
        assertTrue(shown(musicTab.requireView().findViewById(R.id.recycler_view)).any { it.contains("雨声") })
    }
}
