/*
 * Scans the device for local audio once the storage or media permission is granted, lists it, lets
 * the user preview one item at a time and import chosen files. doBusiness builds the list and
 * observers, then asks for permission; on grant, scanLocalAudio feeds scanLiveData, which replaces
 * the adapter contents. Tapping a row toggles playback through the shared MusicPlayer, and its
 * state callbacks keep playingPosition and each row's isPlaying flag in step. Importing copies the
 * file into app storage and inserts a database record; each inserted entity is collected and
 * handed back to the caller on back press.
 */
package com.evnotra.mindfulness.ui.videomanagement

import app.push.model.PushAudioInfoEntity
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding.ActivityVideoLocalScanBinding
import app.helper.FileUtils
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.videomanagement.adapter.VideoLocalAdapter
import com.evnotra.mindfulness.ui.videomanagement.adapter.VideoLocalAdapter.VideoState
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoScanVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PermissionFlowHelper
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.widget.LoadingDialog
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import java.io.File
import java.io.IOException

class VideoLocalScanActivity : BaseDataBindingActivity<ActivityVideoLocalScanBinding>(),
    IPlayerStateChanged {

    /**
     * Set only after a successful insert, so leaving without importing sets no activity result.
     */
    private var hasImported: Boolean = false

    private val musicPlayer: MusicPlayer by lazy {
        MusicPlayer.obtain()
    }

    // 当前正在播放的列表下标
    private var playingPosition = -1

    private val viewModel: VideoScanVModel by lazy {
        ViewModelProvider(this).get(VideoScanVModel::class.java)
    }

    private val dbViewModel: VideoDBVModel by lazy {
        ViewModelProvider(this).get(VideoDBVModel::class.java)
    }

    private val loadingDialog: LoadingDialog by lazy {
        DialogHelper.createDialog(this)
    }

    private val dataAdapter by lazy { VideoLocalAdapter() }

    // 启动时传入的类型
    private val type by lazy {
        // Defaults to 0 when launched without the extra; passed unchanged to every insertAudio
        // call.
        intent.getIntExtra(KEY_TYPE, 0)
    }

    /**
     * Holds inserted entities in import order so the caller can add them without rescanning.
     */
    private val newAudioList by lazy { arrayListOf<PushAudioInfoEntity>() }

    private fun initObservers() {
        /**
         * 扫描本地音频
         */
        viewModel.scanLiveData.observeStatus(this, loadingDialog, {
            // A null success payload leaves the current list untouched.
            it?.let {
                dataAdapter.replaceAll(it as List<*>)
                updateEmptyView()
            }
        }) { _, msg ->
            msg?.let {
                showToastText(this, it)
            }
            // The error path also refreshes the hint, so a failed scan on an empty list still
            // shows it.
            updateEmptyView()
        }

        dbViewModel.observeInsertAudio().observeStatus(this, loadingDialog, {
            it?.let {
                showToastText(this, getString(R.string.import_successfully))
                hasImported = true
                // The success payload must be a Pair whose second element is the inserted entity;
                // any other shape throws a ClassCastException here.
                newAudioList.add((it as Pair<*, *>).second as PushAudioInfoEntity)
            }
        }) { _, msg ->
            msg?.let {
                showToastText(this, it)
            }
        }
    }

    private fun initRecyclerView() {

        binding.recyclerView.run {

            setHasFixedSize(true)
            // Turning off change animations stops rows from cross-fading each time updatePlayState
            // calls notifyItemChanged.
            if (itemAnimator is SimpleItemAnimator) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            layoutManager = LinearLayoutManager(this@VideoLocalScanActivity)
            adapter = LRecyclerViewAdapter(dataAdapter)
            // Pull refresh and load-more are off because one scan yields the whole list at once.
            setPullRefreshEnabled(false)
            setLoadMoreEnabled(false)
            setNoMoreHint("")

            dataAdapter.onItemClickListener = object : BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, pos: Int) {
                    val state = dataAdapter.data[pos] as VideoState
                    // A different row starts that item, and tapping the playing row stops it;
                    // playingPosition is cleared later by the player callback, not here.
                    if (playingPosition != pos) {
                        // 播放当前的
                        playAudio(state.path, pos)
                    } else {
                        pausePlayer()
                    }
                }
            }

            // A separate listener for the row's import action receives the row's VideoState.
            dataAdapter.itemClickListener = {
                importAudio(it)
            }
        }
    }

    private fun playAudio(url: String, playPosition: Int) {
        // An empty path is ignored and playingPosition stays as it was.
        if (url.isEmpty()) {
            return
        }
        musicPlayer.run {
            // Stopping first ensures only one item plays; this activity is registered as the state
            // listener.
            stop()
            playUrl(url, this@VideoLocalScanActivity)
            setRepeat(false)
            setPlayWhenReady(true)
        }
        // When the player later reports state 1, updatePlayState marks this index as playing.
        this.playingPosition = playPosition
    }

    override fun getLayoutId(): Int = R.layout.video_local_scan_activity

    override fun doBusiness() {
        binding.setVariable(1, this)

        val color = getColorCompat(R.color.white)
        StatusBarUtils.setStatusBarColor(this, color, color, false)

        initRecyclerView()

        initObservers()

        requestPermission {
            viewModel.scanLocalAudio()
        }
    }

    private fun requestPermission(action: () -> Unit) {
        // Android 13 and later need READ_MEDIA_AUDIO, while older versions need
        // READ_EXTERNAL_STORAGE.
        PermissionFlowHelper.requestInActivity(
            this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }, PermissionFlowHelper.buildTips(
                "如需读取本地音视频，以静需要获取你手机的“存储”权限哦~",
                "如需读取本地音视频，以静需要获取你手机的“存储”权限哦，你可以前往手机设置-应用管理-以静-权限管理，打开存储权限哦",
                "没有存储权限，请授权后进行才能下一步操作"
            )
        ) { isPreGranted ->
            if (isPreGranted) {
                // Runs only when the callback reports the permission granted; otherwise no scan
                // happens.
                action.invoke()
            }
        }
    }

    private fun updatePlayState(isPlay: Boolean) {
        val size = dataAdapter.data.size
        // The bounds check skips the idle value -1 and any stale index, e.g. playingPosition 5
        // after a rescan left 3 items.
        if (playingPosition >= 0 && playingPosition < size) {
            (dataAdapter.data[playingPosition] as VideoState).isPlaying = isPlay
            dataAdapter.notifyItemChanged(playingPosition)
            if (!isPlay) {
                // Cleared only on stop, so the next tap on the same row counts as a new start.
                playingPosition = -1
            }
        }
    }

    private fun pausePlayer() {
        // Does nothing when idle, so onPause is harmless without playback.
        if (musicPlayer.isPlaying()) {
            musicPlayer.stop()
        }
    }

    private fun updateEmptyView() {
        binding.scanHintText.visibility = if (dataAdapter.isEmpty()) View.VISIBLE else View.GONE
    }

    fun importAudio(audio: VideoState) {
        try {
            val file = File(audio.path)
            val newDir = getExternalFilesDir("MeditationAudio")
            val pathName =
                "${newDir?.absolutePath}${File.separator}${file.nameWithoutExtension}_${System.currentTimeMillis()}.${file.extension}"
            // The copy runs before the insert; an IOException skips the insert and shows the
            // failure toast.
            FileUtils.copyFile(file.path, pathName)
            // Records the copied path rather than the source path.
            dbViewModel.insertAudio(false, type, audio.name, pathName, audio.duration, 2, file.name)
        } catch (e: IOException) {
            showToastText(this, "导入失败")
            e.printStackTrace()
        }
    }


    override fun onBackPressed() {
        if (hasImported) {
            val intent = Intent()
            // The caller reads the imported entities under the "key_insert_video" key.
            intent.putParcelableArrayListExtra("key_insert_video", newAudioList)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the screen leaves the foreground.
        pausePlayer()
    }

    override fun onPlayerStateChange(playState: Int) {
        // State 1 marks the current row playing, states 2 to 4 clear it, and any other value is
        // ignored.
        when (playState) {
            1 -> updatePlayState(true)
            2,
            3,
            4 -> {
                updatePlayState(false)
            }

            else -> {
            }
        }
    }

    companion object {
        private const val KEY_TYPE = "key_type"
        /**
         * Launching through the result launcher lets the caller receive the imported list when the
         * user goes back.
         */
        fun launch(context: Context?, type: Int, activityResult: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, VideoLocalScanActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            activityResult.launch(intent)
        }
    }

}
