/*
 * Shows the audio extracted from a chosen video, lets the user play it and name it, then saves it
 * and hands the outcome back to the caller. doBusiness sets up the name input, registers both
 * observers and then starts extraction. The extraction observer drives a progress dialog. On
 * success it stores the output path and calls loadAudioInfo, which starts playback, prefills the
 * name and reads the duration. saveAudio sends the name, path and duration to the database view
 * model, and its observer finishes the screen with result extras. Pressing back always opens a
 * save-or-discard dialog, and discarding deletes the extracted file.
 */
package com.evnotra.mindfulness.ui.videomanagement

import app.push.model.PushAudioInfoEntity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import app.databinding.VideoExtractAudioResultBinding
import app.helper.FileUtils
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.formatMinutesSeconds
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showKeyboard
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoExtractVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.NoNewlineInputFilter
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.widget.LoadingDialog
import java.io.File

/*
提取视频音频结果 Activity
 */
class VideoExtractAudioResultActivity : BaseDataBindingActivity<VideoExtractAudioResultBinding>(), IPlayerStateChanged {

    private val viewModel: VideoExtractVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(VideoExtractVModel::class.java)
    }
    private val dbViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(VideoDBVModel::class.java)
    }
    /**
     * One dialog serves both extraction and saving; each LOADING update shows it if hidden and
     * replaces its message.
     */
    private val loadingDialog: LoadingDialog by lazy {
        DialogHelper.createDialog(this, "", false, false)
    }

    /**
     * Holds the duration as text from formatMinutesSeconds; it stays empty until extraction
     * succeeds.
     */
    val audioDuration by lazy { ObservableField<String>("") }

    /**
     * Two-way name field; saveAudio rejects it when it is null or empty.
     */
    val audioName by lazy { ObservableField<String>("") }

    //页面的类型
    private val type by lazy { intent.getIntExtra("key_type", 0) }

    //原始视频路径
    private val originPath by lazy { nullToEmpty(intent.getStringExtra("key_origin_path")) }

    //提取出的音频路径
    private var audioPath: String? = null

    //音频时长
    private var audioDurationSeconds = 0L
    /**
     * Full file name of the source video, extension included, set in loadAudioInfo and passed to
     * insertAudio.
     */
    private var fileName: String = ""

    private val musicPlayer: MusicPlayer by lazy { MusicPlayer.obtain() }

    override fun getLayoutId(): Int {
        return R.layout.video_extract_audio_result_activity
    }

    override fun doBusiness() {
        // Exposes this activity to the layout binding, so the layout can reach the observable
        // fields and the public play and save methods.
        binding.setVariable(1, this)
        StatusBarUtils.setStatusBarColor(this, getColorCompat(R.color.white), getColorCompat(R.color.white), false)
        // Caps the name at 30 characters and blocks line breaks, matching the truncation in
        // loadAudioInfo.
        binding.input.filters = arrayOf(InputFilter.LengthFilter(30), NoNewlineInputFilter())
        // Observers are attached before startExtract triggers the work.
        observeViewModels()
        startExtract()
    }

    //开始提取
    private fun startExtract() {
        // The millisecond timestamp gives each extraction its own file, e.g.
        // local_audio_1700000000000.m4a in the MeditationAudio folder.
        val localPath = getExternalFilesDir("MeditationAudio")?.absolutePath + File.separator + "local_audio_" + System.currentTimeMillis() + ".m4a"
        viewModel.extractAudio(originPath, localPath)
    }

    //初始化音频信息
    private fun loadAudioInfo() {
        //保存音频时填写的信息
        audioPath?.let {
            // Starts loading the extracted file, with this activity receiving state changes for
            // the play icon.
            musicPlayer.playUrl(it, this)
            val file = File(originPath)
            var name = file.nameWithoutExtension
            fileName = file.name
            // Names longer than 30 characters are cut to their first 29; a 40-character name
            // becomes 29 characters.
            if (name.length > 30) {
                name = name.substring(0, 29)
            }
            audioName.set(name)
            //选择文字提示框中的文本
            binding.input.postDelayed({ selectAllText(binding.input) }, 200)

            //获取音频时长
            val mediaMateData = MediaMetadataRetriever()
            mediaMateData.setDataSource(it)
            // The metadata is in milliseconds, and integer division truncates it: 125900 becomes
            // 125 seconds. Missing metadata gives 0.
            audioDurationSeconds =
                (mediaMateData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L) / 1000
            mediaMateData.release()
            audioDuration.set(formatMinutesSeconds(audioDurationSeconds))
        }
    }

    private fun selectAllText(editText: EditText) {
        editText.showKeyboard()
        editText.selectAll()
    }

    //获取数据
    private fun observeViewModels() {
        viewModel.extractLiveData.reobserve(this) { result ->
            when (result?.status) {
                StatusResult.Status.LOADING -> {
                    if (!loadingDialog.isShowing) {
                        loadingDialog.show()
                    }
                    loadingDialog.setMessage("音频提取中 ${result?.progress}%")
                }
                StatusResult.Status.SUCCESS -> {
                    showToastText(this, getString(R.string.extract_successfully))
                    Logger.info("提取成功， ${result?.data}")
                    DialogHelper.dismissDialog(loadingDialog)
                    //切换播放资源
                    audioPath = result?.data as String?
                    loadAudioInfo()
                }
                StatusResult.Status.ERROR -> {
                    DialogHelper.dismissDialog(loadingDialog)
                    // Extraction errors offer to cancel or to choose another video.
                    showExtractFailedDialog()
                }
                else -> {}
            }
        }
        dbViewModel.observeInsertAudio().reobserve(this) { result ->
            val inserted = result?.data as Pair<*, *>?
            when (result?.status) {
                StatusResult.Status.LOADING -> {
                    if (!loadingDialog.isShowing) {
                        loadingDialog.show()
                    }
                    loadingDialog.setMessage("")
                }
                StatusResult.Status.SUCCESS -> {
                    showToastText(this, getString(R.string.save_successfully))
                    // Returns RESULT_OK with both extras; a missing flag defaults to false.
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("key_select_video_again", inserted?.first as Boolean? ?: false)
                            .putExtra("key_insert_video", inserted?.second as PushAudioInfoEntity?)
                    )
                    finish()
                }
                StatusResult.Status.ERROR -> {
                    DialogHelper.dismissDialog(loadingDialog)
                    // The screen stays open after a failed save, so the user can try again.
                    showToastText(this, getString(R.string.save_failed))
                }
                else -> {}
            }
        }
    }

    //音频提取失败的弹窗
    private fun showExtractFailedDialog() {
        // Uses the same tag as the exit dialog.
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.notice_for_you)
                .setInfoRes(R.string.extract_audio_error)
                .setLeftButtonRes(R.string.cancel, ::onExtractFailedCancel)
                .setRightButtonRes(R.string.reselect_video, ::onExtractFailedRetry),
            "saveTipDialog"
        )
    }

    private fun onExtractFailedCancel(view: View) = finish()

    private fun onExtractFailedRetry(view: View) {
        // Returns RESULT_OK with only the select-again flag, so the caller can reopen video
        // selection without an inserted entity.
        setResult(Activity.RESULT_OK, Intent().putExtra("key_select_video_again", true))
        finish()
    }

    /**
     * 音频保存后，优先表示上层是否需要重新选择视频文件
     */
    fun saveAudio(isSelectAgain: Boolean) {
        // A name is required; otherwise only a toast is shown and nothing is inserted.
        if (!audioName.get().isNullOrEmpty()) {
            // Reads the same extra as the lazy type field, with the same default of 0.
            val type = intent.getIntExtra("key_type", 0)
            dbViewModel.insertAudio(
                isSelectAgain,
                type,
                audioName.get()!!,
                nullToEmpty(audioPath),
                audioDurationSeconds.toInt(),
                1,
                fileName
            )
        } else {
            showToastText(this, getString(R.string.pls_input_audio_name))
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback never continues while the screen is paused.
        pausePlayback()
    }

    /**
     * Back never finishes directly; the user must choose save or discard.
     */
    override fun onBackPressed() = showExitDialog()

    fun pausePlayback() {
        if (musicPlayer.isPlaying()) {
            musicPlayer.pause()
        }
    }

    /**
     * 用来控制暂停，开始播放的
     */
    fun togglePlayback() {
        if (musicPlayer.isPlaying()) {
            musicPlayer.pause()
        } else {
            // Playback restarts only once extraction has produced a path; before that, the toggle
            // does nothing.
            audioPath?.let {
                musicPlayer.playUrl(it, this)
                musicPlayer.setPlayWhenReady(true)
            }
        }
    }

    override fun onPlayerStateChange(playState: Int) {
        // State 1 shows the pause icon; states 2 and 3 show the continue icon; other states leave
        // the icon unchanged.
        when (playState) {
            1 -> binding.rightIcon.setImageResource(R.drawable.ic_pause)
            2, 3 -> binding.rightIcon.setImageResource(R.drawable.ic_continue)
        }
    }

    //展示退出弹窗
    private fun showExitDialog() {
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.notice_for_you)
                .setInfoRes(R.string.save_extract_audio_hint)
                .setLeftButtonRes(R.string.cancel, ::onExitConfirm)
                .setRightButtonRes(R.string.save, ::onExitCancel),
            "saveTipDialog"
        )
    }

    private fun onExitCancel(view: View) {
        // Saves without asking the caller to reselect a video.
        saveAudio(false)
    }

    private fun onExitConfirm(view: View) {
        // Deletes the extracted file, if there is one, and closes without setting a result.
        audioPath?.let {
            FileUtils.deleteFile(it)
        }
        finish()
    }

    companion object {
        /**
         * Starts the screen through the caller's launcher, so the caller receives the
         * key_select_video_again and key_insert_video extras.
         */
        fun launch(
            context: Context?,
            originVideoPath: String,
            type: Int,
            activityResult: ActivityResultLauncher<Intent>
        ) {
            activityResult.launch(Intent(context, VideoExtractAudioResultActivity::class.java).apply {
                putExtra("key_origin_path", originVideoPath)
                putExtra("key_type", type)
            })
        }
    }
}
