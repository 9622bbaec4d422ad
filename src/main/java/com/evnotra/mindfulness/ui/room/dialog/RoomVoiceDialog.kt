/*
 * Runs a bottom-sheet dialog that records a voice clip, lets the user play it back, and hands the
 * finished file to a caller callback. A four-value state, RecordOperateState, decides what the
 * main button does: start recording, stop it, play the clip, or stop playback. Recording goes
 * through RecordManager, whose state listener starts a one-second ticker that caps a take at 180
 * seconds and whose result listener stores the output file. Playback goes through
 * AudioVisualizerPlayer, whose FFT frames and completion event come back to this class. Listeners
 * set in onViewCreated are cleared in onDestroyView, and the close, back and re-record paths
 * release playback and delete the stored file.
 */
package com.evnotra.mindfulness.ui.room.dialog

import com.evnotra.mindfulness.extension.showFragmentToast
import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.audiofx.Visualizer
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.extension.formatMinutesSeconds
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.room.entity.Record
import com.evnotra.mindfulness.util.AudioVisualizerPlayer
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PermissionFlowHelper
import com.evnotra.mindfulness.util.Tools
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import app.databinding.AudioPlayerItemBinding
import app.helper.FileUtils
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as MainSchedulers
import com.zlw.main.recorderlib.RecordManager
import io.reactivex.Observable as ApiObservable
import io.reactivex.schedulers.Schedulers as IoSchedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Acts as its own recorder state listener, playback completion listener, visualizer listener and
 * dialog key listener, so every one of these callbacks lands in this class and works on the fields
 * below.
 */
class RoomVoiceDialog : BaseViewBindingBottomDialogFragment<AudioPlayerItemBinding>(), RecordStateListener,
    MediaPlayer.OnCompletionListener, Visualizer.OnDataCaptureListener, DialogInterface.OnKeyListener {

    companion object {
        /**
         * The record, flag and count travel in the arguments Bundle, so Record must be
         * Serializable to be read back by getSerializable; the file callback is kept in a plain
         * field instead.
         */
        fun newInstance(
            record: Record?,
            sendNotice: Boolean,
            noticeCount: Int,
            audioFileCallback: ((roomId: String, file: File) -> Unit),
        ) = RoomVoiceDialog().apply {
            this.audioCallback = audioFileCallback
            this.arguments = bundleOf("key_record" to record, "key_send_notice" to sendNotice, "key_notice_count" to noticeCount)
        }
    }

    private val recordManager by lazy {
        RecordManager.getInstance()
    }
    private val visualizerHelper by lazy {
        AudioVisualizerPlayer()
    }

    private var sendNotice: Boolean = false
    private var noticeCount: Int = 0
    private var record: Record? = null
    private var audioCallback: ((roomId: String, file: File) -> Unit)? = null

    /**
     * Decides what a tap on titleText does; starts at CLICK_TO_RECORD, moves to RECORDING, then
     * switches between AUDITION and PLAYING.
     */
    private var operateState = RecordOperateState.CLICK_TO_RECORD
    /**
     * Set by the recorder's result listener once a take is written; null means there is nothing to
     * play, send or delete.
     */
    private var audioFile: File? = null
    private var auditionDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null
    /**
     * Whole seconds of the current take, written by the recording ticker; also sets how many ticks
     * the playback counter emits.
     */
    private var recordSeconds: Long = 0

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeWithCorners)
    }

    /**
     * Disposes both tickers and stops recorder and player before dropping the listeners, so no
     * callback reaches the binding after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timerDisposable?.dispose()
        auditionDisposable?.dispose()
        recordManager.stop()
        visualizerHelper.stop()
        RecordManager.getInstance().setRecordStateListener(null)
        recordManager.setRecordResultListener(null)
        recordManager.setRecordFftDataListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            @Suppress("DEPRECATION")
            record = it.getSerializable("key_record") as Record?
            sendNotice = it.getBoolean("key_send_notice", false)
            noticeCount = it.getInt("key_notice_count", 0)
        }
        showRecordInfo()
        bindClickListeners()
        // Format, directory and listeners are set here, before any startRecording call, so a take
        // is written as MP3 under the app's external ChatAudio folder and its file is captured.
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3)
        // 音频存储路径
        val rootDir = context?.getExternalFilesDir("ChatAudio")?.absolutePath
        recordManager.changeRecordDir(rootDir + File.separator)
        // Fires after the recorder finishes writing; the file is only kept here and is not sent
        // until confirmRecording runs.
        recordManager.setRecordResultListener { file ->
            this.audioFile = file
        }
        recordManager.setRecordFftDataListener { waveform -> updateWaveform(waveform) }
        recordManager.setRecordStateListener(this)
    }

    /**
     * Builds one styled line in which the prefix is tinted with text_12 and the rest keeps the
     * default color. For example, with a record and sendNotice false, username A and text Hi give
     * A:Hi with only A: tinted; with no record but sendNotice true, only the notice string is
     * tinted and the count text after it is not.
     */
    private fun showRecordInfo() = binding.apply {
        val record = this@RoomVoiceDialog.record
        if (record != null) {
            val noticeText = if (sendNotice) getString(R.string.notice_msg) else ""
            val text = noticeText + record.username + ":"
            val content = SpannableString(text + record.text)
            val colorId = requireContext().getColorCompat(R.color.text_12)
            content.setSpan(ForegroundColorSpan(colorId), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            durationText.text = content
            durationText.isVisible = true
        } else if (sendNotice) {
            val noticeText = getString(R.string.notice_msg)
            val text = noticeText + getString(R.string.notice_count, noticeCount)
            val content = SpannableString(text)
            val colorId = requireContext().getColorCompat(R.color.text_12)
            content.setSpan(ForegroundColorSpan(colorId), 0, noticeText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            durationText.text = content
            durationText.isVisible = true
        } else {
            durationText.isVisible = false
        }
    }

    private fun bindClickListeners() = binding.apply {
        titleText.setOnClickListener { onClick(it) }
        container.setOnClickListener { onClick(it) }
        currentTimeText.setOnClickListener { onClick(it) }
        artistText.setOnClickListener { onClick(it) }
    }

    private fun updateWaveform(waveform: ByteArray) = binding.apply {
        this.waveform.setWaveformDatas(waveform)
    }

    /**
     * PermissionFlowHelper gets two built-in tip texts plus the resource message; its callback
     * starts recording only when the result is true.
     */
    private fun requestRecordPermission() {
        val message = requireActivity().getString(R.string.open_record_permission_tip)
        val defaultMessage = PermissionFlowHelper.buildTips(
            "如需发送语音，以静需要获取你手机的“录音”权限哦~",
            "如需发送语音，以静需要获取你手机的“录音”权限哦，你可以前往手机设置-应用管理-以静-权限管理，打开录音权限哦",
            message
        )
        PermissionFlowHelper.requestInActivity(
            requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO), defaultMessage
        ) {
            if (it) startRecording()
        }
    }

    /**
     * Returns false when the fragment is detached, which sends the tap to the permission request
     * instead.
     */
    private fun hasRecordPermission(): Boolean {
        val context = context
        return context != null && ContextCompat.checkSelfPermission(
            context, Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Only switches the UI and state; the elapsed-time ticker starts later, when the recorder
     * reports RECORDING in onStateChange.
     */
    private fun startRecording() = binding.apply {
        currentTimeText.visibility = View.GONE
        recordManager.start()
        cover.setImageResource(R.drawable.ic_vocie_recording)
        totalTimeText.text = formatMinutesSeconds(recordSeconds)
        operateState = RecordOperateState.RECORDING
    }

    /**
     * Runs when the 180-second ticker completes, ending the take the same way a manual stop does.
     */
    private fun onRecordTimeout() {
        RecordManager.getInstance().stop()
        binding.progress.cancelAnimator()
        showAuditionState()
    }

    override fun onStateChange(state: RecordHelper.RecordState?) {
        when (state) {
            RecordHelper.RecordState.RECORDING -> {
                // Drops any earlier ticker first so a repeated RECORDING state does not run two
                // timers.
                timerDisposable?.dispose()
                binding.apply { progress.startAnimator(180L) }
                // intervalRange(0, 181, 0, 1) emits 0 at once and then 1 through 180 one second
                // apart, so recordSeconds tracks elapsed time and onComplete fires at 180 seconds,
                // matching the 180 passed to the progress animator.
                timerDisposable =
                    ApiObservable.intervalRange(0, 181, 0, 1, TimeUnit.SECONDS)
                        .subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread())
                        .subscribe({
                            recordSeconds = it
                            binding.totalTimeText.text = formatMinutesSeconds(recordSeconds)
                        }, { error ->
                            error.printStackTrace()
                        }) {
                            onRecordTimeout()
                        }
            }

            RecordHelper.RecordState.FINISH -> {
                // Freezes the waveform once the recorder reports it has finished.
                binding.waveform.stop()
            }

            else -> {}
        }
    }

    override fun onError(error: String?) {
        Logger.info(error.orEmpty())
    }

    /**
     * Routes the four tappable views by identity; each branch checks operateState or audioFile
     * before acting.
     */
    fun onClick(v: View?) {
        when (v) {
            /* 关闭录音 */
            binding.container -> {
                // Closing is refused while a take is running; otherwise a stored file asks for
                // confirmation, and with no file the dialog closes at once.
                if (operateState == RecordOperateState.RECORDING) {
                    showFragmentToast(this@RoomVoiceDialog, R.string.chat_error_not_allow_answer)
                } else {
                    if (audioFile != null) showDiscardDialog() else discardRecording()
                }
            }
            /* 录音、停止录音、试听、停止试听 */
            binding.titleText -> {
                when (operateState) {
                    RecordOperateState.CLICK_TO_RECORD -> {
                        if (!hasRecordPermission()) {
                            requestRecordPermission()
                        } else {
                            startRecording()
                        }
                    }

                    RecordOperateState.RECORDING -> {
                        // The first tick sets 0 immediately, so a stop is accepted only after at
                        // least one second has been counted.
                        if (recordSeconds < 1) {
                            showFragmentToast(this@RoomVoiceDialog, R.string.mind_voice_no_duration)
                        } else {
                            stopRecording()
                        }
                    }

                    RecordOperateState.AUDITION -> {
                        startAudition()
                    }

                    RecordOperateState.PLAYING -> {
                        stopPlayback()
                    }
                }
            }
            /* 重录 */
            binding.currentTimeText -> {
                // Re-record stops any playback, resets the counter and deletes the old file before
                // a new take starts.
                releaseAudition()
                recordSeconds = 0
                audioFile?.let { file ->
                    FileUtils.deleteFileReturnSize(file)
                    audioFile = null
                }
                startRecording()
            }
            /* 提交录音 */
            binding.artistText -> {
                confirmRecording()
            }
        }
    }

    private fun stopRecording() = binding.apply {
        // Disposing the ticker before stopping keeps its onComplete from firing, so
        // onRecordTimeout does not run on a manual stop.
        timerDisposable?.dispose()
        recordManager.stop()
        progress.cancelAnimator()
        showAuditionState()
    }

    /**
     * Common landing state after a stop, a timeout, a playback stop or a playback end; it shows
     * the re-record control and the take length.
     */
    private fun showAuditionState() = binding.apply {
        currentTimeText.visibility = View.VISIBLE
        cover.setImageResource(R.drawable.ic_vocie_pause)
        totalTimeText.text = String.format("%s %s", getString(R.string.record_voice_audition), formatMinutesSeconds(recordSeconds))
        operateState = RecordOperateState.AUDITION
    }

    /**
     * Plays the stored file through AudioVisualizerPlayer with this class as completion and
     * visualizer listener, and counts up the display separately. intervalRange(1, recordSeconds,
     * 1, 1) emits 1 through recordSeconds after a one-second delay, so a 5-second take shows 0 and
     * then 1, 2, 3, 4, 5.
     */
    private fun startAudition() = binding.apply {
        currentTimeText.visibility = View.VISIBLE
        operateState = RecordOperateState.PLAYING
        cover.setImageResource(R.drawable.ic_vocie_playing)
        totalTimeText.text = formatMinutesSeconds(0L)
        val audioFilePath = audioFile?.absolutePath
        if (audioFilePath != null) {
            visualizerHelper.play(audioFilePath, this@RoomVoiceDialog, this@RoomVoiceDialog)
            auditionDisposable?.dispose()
            auditionDisposable =
                ApiObservable.intervalRange(1, recordSeconds, 1, 1, TimeUnit.SECONDS)
                    .subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread())
                    .subscribe({
                        totalTimeText.text = formatMinutesSeconds(it)
                    })
        } else {
            showFragmentToastText(this@RoomVoiceDialog, "未找到可播放的音频文件！")
        }
    }

    /**
     * Stop started by the user; onCompletion covers playback reaching the end by itself.
     */
    private fun stopPlayback() {
        releaseAudition()
        showAuditionState()
    }

    /**
     * Shared teardown used before re-recording, closing and sending, so playback does not continue
     * past these actions.
     */
    private fun releaseAudition() {
        auditionDisposable?.dispose()
        visualizerHelper.stop()
        binding.waveform.stop()
    }

    /**
     * Called by the player at the end of the clip; returns to AUDITION so the next tap replays it.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        auditionDisposable?.dispose()
        binding.waveform.stop()
        showAuditionState()
    }

    /**
     * During playback the FFT frames drive the same waveform view the recorder feeds while
     * recording; the raw waveform callback below is left empty.
     */
    override fun onFftDataCapture(visualizer: Visualizer?, fft: ByteArray?, samplingRate: Int) {
        fft?.let {
            binding.waveform.setWaveformDatas(it)
        }
    }

    override fun onWaveFormDataCapture(visualizer: Visualizer?, waveform: ByteArray?, samplingRate: Int) {
    }

    /**
     * The keyboard is hidden after the dialog is dismissed, using whichever view held focus.
     */
    override fun dismiss() {
        super.dismiss()
        dialog?.currentFocus?.hideKeyboard()
    }

    private fun showDiscardDialog() {
        // Only the right button gets a handler; it discards the take and closes the dialog.
        Tools.replaceDialogFragment(
            childFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.discard_voice_title)
                .setInfoRes(R.string.discard_voice_content)
                .setLeftButtonRes(R.string.give_up)
                .setRightButtonRes(R.string.ok_not_answer) { onDiscardConfirmed(it) },
            "showDiscardAnswerDialog"
        )
    }

    private fun onDiscardConfirmed(v: View) {
        discardRecording()
    }

    /**
     * Dismisses first and then deletes the stored file, clearing audioFile so later paths see no
     * take.
     */
    private fun discardRecording() {
        releaseAudition()
        dismiss()
        audioFile?.let {
            FileUtils.deleteFileReturnSize(it)
            audioFile = null
        }
    }

    /**
     * Sending is blocked during a take; otherwise playback is released and the callback gets the
     * record id, or an empty id when there is no record, together with the stored file.
     */
    private fun confirmRecording() {
        if (operateState == RecordOperateState.RECORDING) {
            showFragmentToast(this@RoomVoiceDialog, R.string.chat_error_not_allow_answer)
            return
        }
        releaseAudition()
        if (audioFile != null) {
            audioCallback?.invoke(record?.recordId ?: "", audioFile!!)
            dismiss()
        } else {
            showFragmentToast(this@RoomVoiceDialog, R.string.toast_retry_record_voice)
        }
    }

    /**
     * Back is consumed on every action: ACTION_DOWN returns true with no effect so the dialog does
     * not close by default, and ACTION_UP applies the same rules as tapping container. Other keys
     * return false and keep their default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action != KeyEvent.ACTION_UP) {
                true
            } else if (operateState == RecordOperateState.RECORDING) {
                showFragmentToast(this@RoomVoiceDialog, R.string.chat_error_not_allow_answer)
                true
            } else {
                if (audioFile != null) showDiscardDialog() else discardRecording()
                true
            }
        } else false
    }

    override fun onStart() {
        super.onStart()
        // The key listener is attached in onStart, once the dialog object exists.
        dialog?.setOnKeyListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen during a take stops the recorder and moves to AUDITION, keeping what
        // was recorded so far.
        if (operateState == RecordOperateState.RECORDING) {
            stopRecording()
        }
    }

    enum class RecordOperateState {
        CLICK_TO_RECORD, RECORDING, AUDITION, PLAYING
    }
}
