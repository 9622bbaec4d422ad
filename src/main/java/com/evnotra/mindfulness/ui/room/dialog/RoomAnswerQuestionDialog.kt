/*
 * Records a spoken answer inside a dialog, lets the user listen to it, and passes the finished
 * file to a callback on confirm. The operateState field drives the flow: tapping ivRecordIcon
 * moves it from CLICK_TO_RECORD to RECORDING, and a stop by tap, by the end of the record timer or
 * from X() moves it to AUDITION through showAuditionState. Playback then switches it between
 * AUDITION and PLAYING. The RecordManager listeners set up in a(...) fill audioFile and feed the
 * waveform, and two RxJava timers update the elapsed-time label during recording and playback. The
 * close button, the back key and confirm share the same guards: they are refused while recording
 * and ask for confirmation once a file exists.
 */
package com.evnotra.mindfulness.ui.room.dialog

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
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.b
import androidx.core.os.bundleOf
import com.evnotra.lib.utilandview.util.FileUtil
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDialogFragment
import com.evnotra.mindfulness.extension.colorOf
import com.evnotra.mindfulness.extension.formatDuration
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.showToast
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.room.entity.ChatRecordEntity
import com.evnotra.mindfulness.util.ErrorLogger
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.VisualizerHelper
import com.evnotra.mindfulness.widget.AudioProgressView
import com.evnotra.mindfulness.widget.AudioWaveformView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import io.reactivex.disposables.Disposable
import io.reactivex.e_2
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 课堂答题弹窗
 */
class RoomAnswerQuestionDialog : BaseDialogFragment(),
    RecordStateListener,
    MediaPlayer.OnCompletionListener,
    Visualizer.OnDataCaptureListener,
    DialogInterface.OnKeyListener {

    companion object {
        private const val KEY_TYPE = "key_type"
        private const val KEY_RECORD = "key_record"

        /**
         * @param type 答题类型，为 3 时显示问题
         * @param record 要显示的问题
         * @param audioFileCallback 确认后回调录音文件
         */
        fun newInstance(
            type: Int = 4,
            record: ChatRecordEntity.ChatRecord.Record? = null,
            audioFileCallback: ((audioFile: File) -> Unit)
        ) = RoomAnswerQuestionDialog().apply {
            // The callback is kept only as a field and is not put in the arguments bundle; only
            // type and record go through bundleOf.
            this.audioFileCallback = audioFileCallback
            m(
                bundleOf(
                    KEY_TYPE to type,
                    KEY_RECORD to record,
                )
            )
        }
    }


    private val recordManager: RecordManager by lazy { RecordManager.c() }
    private val rxPermission: RxPermissions by lazy { RxPermissions(this) }
    private val visualizerHelper: VisualizerHelper by lazy { VisualizerHelper() }

    /// region init data
    // 确认后回调录音文件
    private var audioFileCallback: ((audioFile: File) -> Unit)? = null

    // 答题类型，为 3 时显示问题
    private var recordType: Int = 4

    // 显示的问题
    private var record: ChatRecordEntity.ChatRecord.Record? = null

    /// endregion init data

    /// region 录音逻辑
    private var operateState = RecordOperateState.CLICK_TO_RECORD
    /**
     * Set only from the record timer's emitted values and reset to 0 before a re-recording; it is
     * a count of timer ticks with TimeUnit.SECONDS, and it also sets how far the playback timer
     * counts.
     */
    private var duration: Long = 0

    // 录音定时
    private var recordDisposable: Disposable? = null

    // 录音完成后的音频文件
    private var audioFile: File? = null
    /**
     * Holds the playback label timer so that stopWaveform, onCompletion, V() and a repeated
     * startPlayback can dispose it before anything else replaces it.
     */
    private var playbackDisposable: Disposable? = null

    // endregion

    override fun initStyle() {
        b(0, R.style.DialogTranslucentTheme)
    }

    override fun a(contentView: View, savedInstanceState: Bundle?) {
        super.a(contentView, savedInstanceState)

        // Both arguments are read before refreshQuestion runs, because refreshQuestion branches on
        // recordType and reads record.
        recordType = g()?.getInt(KEY_TYPE) ?: 4
        // The record is read back with getSerializable, so the value given to newInstance has to
        // be Serializable for bundleOf to store it.
        record = g()?.getSerializable(KEY_RECORD) as ChatRecordEntity.ChatRecord.Record?

        refreshQuestion()

        val manager = recordManager
        manager.a(RecordConfig.RecordFormat.MP3)
        // 录音文件保存目录
        val absolutePath = i()?.getExternalFilesDir("ChatAudio")?.absolutePath
        // A separator is appended so the configured value ends with a directory separator.
        manager.a(absolutePath + File.separator)
        // This listener is the only place where audioFile becomes non-null, and the close and
        // confirm paths test that value to tell whether a recording exists.
        manager.a(RecordResultListener { file: File ->
            audioFile = file
        })
        // Live data captured while recording goes straight to the waveform view; during playback
        // the view is fed by onFftDataCapture instead.
        manager.a(RecordFftDataListener { data: ByteArray ->
            requireView().findViewById<AudioWaveformView>(R.id.awvWaveform).setWaveformDatas(data)
        })

        // Registers this dialog as the RecordStateListener, so onStateChange starts the record
        // timer and onError logs failures.
        manager.a(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_room_answer_question
    }

    override fun X() {
        super.X()
        // Recording is stopped here only if it is still running, which moves the UI to AUDITION
        // with whatever was captured so far.
        if (operateState == RecordOperateState.RECORDING) {
            stopRecording()
        }
    }

    override fun V() {
        super.V()
        // timer取消
        recordDisposable?.dispose()
        // Both timers are disposed first so that no further tick calls requireView() on this
        // fragment.
        playbackDisposable?.dispose()
        // 释放
        recordManager.b()
        visualizerHelper.stop()
        // Passes null for each of the three listener types that a(...) registered on the
        // RecordManager.
        RecordManager.c().a(null as RecordStateListener?)
        RecordManager.c().a(null as RecordResultListener?)
        RecordManager.c().a(null as RecordFftDataListener?)
    }

    override fun Z() {
        super.Z()
        // Routes the back key to onKey, so every exit by back goes through the same guards as
        // ivClose.
        s0()?.setOnKeyListener(this)
    }

    override fun q0() {
        super.q0()
        s0()?.let { dialog ->
            dialog.currentFocus?.let { view ->
                hideKeyboard(view)
            }
        }
    }

    // region 录音相关回调
    override fun onStateChange(state: RecordHelper.RecordState?) {
        when (state) {
            RecordHelper.RecordState.RECORDING -> {
                // An earlier timer is disposed so a re-recording never leaves two timers writing
                // duration.
                recordDisposable?.dispose()
                requireView().findViewById<AudioProgressView>(R.id.apvProgress)
                    .startAnimator(180L)
                // The arguments 0 and 180L + 1 go with the 180 given to startAnimator; each
                // emitted value becomes duration and the tip text, and the completion Action stops
                // the manager and switches to AUDITION the same way stopRecording does.
                recordDisposable = e_2.a(0, 180L + 1, 0, 1, TimeUnit.SECONDS)
                    .b(Schedulers.b())
                    .a(io.reactivex.h.b.a.a())
                    .a(gb@{ time: Long ->
                        duration = time
                        requireView().findViewById<TextView>(R.id.tvRecordTip).text =
                            formatDuration(duration)
                    }, PrintStackTraceConsumer, Action {
                        RecordManager.c().b()
                        requireView().findViewById<AudioProgressView>(R.id.apvProgress)
                            .cancelAnimator()
                        showAuditionState()
                    })
            }

            RecordHelper.RecordState.FINISH -> {
                // Only the waveform is stopped on FINISH; the switch of the state and the label is
                // done by stopRecording or by the timer's completion Action.
                requireView().findViewById<AudioWaveformView>(R.id.awvWaveform).stop()
            }

            else -> {}
        }
    }

    override fun onError(error: String?) {
        // A null message is logged as an empty string.
        ErrorLogger.log(error ?: "")
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // Natural end of playback: the label timer, the waveform and the state are reset to
        // AUDITION, the same end state that stopPlayback reaches.
        playbackDisposable?.dispose()
        requireView().findViewById<AudioWaveformView>(R.id.awvWaveform).stop()
        showAuditionState()
    }

    override fun onFftDataCapture(v: Visualizer?, data: ByteArray?, byteArr: Int) {
        // Null data is ignored; only FFT data drives the waveform, since onWaveFormDataCapture
        // does nothing.
        data?.let {
            requireView().findViewById<AudioWaveformView>(R.id.awvWaveform).setWaveformDatas(it)
        }
    }

    override fun onWaveFormDataCapture(v: Visualizer?, data: ByteArray?, byteArr: Int) {}
    // endregion

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back event other than ACTION_UP is consumed without action, so one press acts
            // only once; a null event acts at once.
            if (event != null && event.action != KeyEvent.ACTION_UP) {
                return true
            }
            // For the back key the method always returns true, so back never passes through to
            // default handling; other keys return false.
            if (operateState == RecordOperateState.RECORDING) {
                showToast(R.string.toast_record_dialog_close)
                return true
            }
            // Same three-step check as ivClose in onClick: a toast while recording, a confirm
            // dialog when a file exists, otherwise a direct discard.
            if (audioFile != null) {   // 已经进入或有过录音
                showDiscardDialog()
                return true
            }
            discardRecording()
            return true
        }
        return false
    }

    // region 点击事件
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivClose -> {   // 返回
                // 正在录音时，点返回触发toast提示
                if (operateState == RecordOperateState.RECORDING) {
                    showToast(R.string.toast_record_dialog_close)
                    return
                }
                // 如果已经进入或有过录音，返回时弹框提示
                if (audioFile != null) {
                    showDiscardDialog()
                    return
                }
                // 未进入过录音，退出时不弹框
                discardRecording()
            }
            R.id.ivRecordIcon -> {  // 录音按钮
                when (operateState) {
                    RecordOperateState.CLICK_TO_RECORD -> { // 点击开始录音
                        if (!hasRecordPermission()) {
                            showOpenPermissionDialog()
                            return
                        }
                        startRecording()
                    }

                    RecordOperateState.RECORDING -> {   // 停止录音
                        // duration is set only by the record timer, so stopping is refused until
                        // the timer has delivered a value of at least 1.
                        if (duration < 1) {
                            showToast(R.string.toast_record_too_short)
                            return
                        }
                        stopRecording()
                    }

                    RecordOperateState.AUDITION -> startPlayback()  // 开始播放
                    RecordOperateState.PLAYING -> stopPlayback()    // 停止播放


                    else -> {}
                }
            }
            R.id.tvReRecording -> { // 重新录音
                // 清空上一次录音的内容
                stopWaveform()
                duration = 0
                audioFile?.let {
                    FileUtil.delete(it)
                    audioFile = null
                }
                startRecording()
            }
            R.id.tvConfirm -> { // 完成按钮
                confirmRecording()
            }
        }
    }
    // endregion

    private fun confirmRecording() {
        // Confirm is refused during recording, because audioFile could still hold the previous
        // file or null at that moment.
        if (operateState == RecordOperateState.RECORDING) {
            showToast(R.string.toast_record_dialog_close)
            return
        }
        stopWaveform()
        if (audioFile != null) {
            // 确定按钮，我们这边会传递内容，然后结束掉当前fragment
            audioFileCallback?.invoke(audioFile!!)
            q0()
        } else {
            val res =
                if (recordType == 3) R.string.toast_record_hint_answer_question else R.string.toast_record_hint_answer_circle
            showToast(res)
        }
    }

    /**
     * 放弃录音弹窗
     */
    private fun showDiscardDialog() {
        val manager = h()
        val dialog = CommonDialogFragment.newInstance().apply {
            setTitle(R.string.tips)
            // This check is on recordType == 4, while refreshQuestion and confirmRecording check
            // for 3.
            setContent(
                if (recordType == 4)
                    R.string.abandon_recording_record_subject
                else
                    R.string.abandon_recording_answer_subject
            )
            setRightButton(R.string.cancel)
            // Only the left button has a listener, which discards; the right button is given no
            // listener.
            setLeftButton(
                R.string.close_exam,
                View.OnClickListener { discardRecording() })
        }
        Tools.showDialog(manager, dialog, "showDiscardAnswerDialog")
    }

    /**
     * 开启麦克风权限弹窗
     */
    private fun showOpenPermissionDialog() {
        val manager = h()
        val dialog = CommonDialogFragment.newInstance().apply {
            setTitle(R.string.tips)
            setContent(R.string.content_open_microphone)
            setLeftButton(R.string.cancel)
            setRightButton(
                R.string.to_set,
                View.OnClickListener {
                    // Recording starts only when the Boolean delivered for RECORD_AUDIO is true; a
                    // refusal leaves the state at CLICK_TO_RECORD.
                    rxPermission.c(Manifest.permission.RECORD_AUDIO)
                        .b { granted ->
                            if (granted) {
                                startRecording()
                            }
                        }
                })
        }
        Tools.showDialog(manager, dialog, "showOpenPermissionDialog")
    }

    private fun discardRecording() {
        // Playback and the waveform are stopped before q0(), and the file is deleted after it;
        // audioFile is set to null so later checks see no recording.
        stopWaveform()
        q0()
        audioFile?.let {
            FileUtil.delete(it)
            audioFile = null
        }
    }

    // region 播放
    private fun startPlayback() {
        requireView().findViewById<TextView>(R.id.tvReRecording).visibility = View.VISIBLE
        // The state and icon change before the file check, so a null audioFile shows a toast while
        // the state stays PLAYING.
        operateState = RecordOperateState.PLAYING
        requireView().findViewById<ImageView>(R.id.ivRecordIcon)
            .setImageResource(R.drawable.ic_record_play_running)
        requireView().findViewById<TextView>(R.id.tvRecordTip).text = formatDuration(0)
        audioFile?.let { audioFile ->
            visualizerHelper.play(audioFile.absolutePath, this,this)
            playbackDisposable?.dispose()
            // The label is updated from the playback timer's values, bounded by the recorded
            // duration, and not from the player's position.
            playbackDisposable = e_2.a(1, duration, 1, 1, TimeUnit.SECONDS)
                .b(Schedulers.b())
                .a(io.reactivex.h.b.a.a())
                .b { time: Long ->
                    requireView().findViewById<TextView>(R.id.tvRecordTip).text =
                        formatDuration(time)
                }
        } ?: showToast("未找到可播放的音频文件！")
    }

    private fun stopPlayback() {
        stopWaveform()
        showAuditionState()
    }
    // endregion

    // region 录音
    private fun startRecording() {
        requireView().findViewById<TextView>(R.id.tvReRecording).visibility = View.GONE
        // The state is set to RECORDING only after this call; the timer itself is started later by
        // onStateChange.
        recordManager.a()
        requireView().findViewById<ImageView>(R.id.ivRecordIcon)
            .setImageResource(R.drawable.ic_record_play_pause)
        requireView().findViewById<TextView>(R.id.tvRecordTip).text = formatDuration(duration)
        operateState = RecordOperateState.RECORDING
    }

    private fun stopRecording() {
        // The timer is disposed before the manager is stopped, so its completion Action does not
        // also run showAuditionState.
        recordDisposable?.dispose()
        recordManager.b()
        requireView().findViewById<AudioProgressView>(R.id.apvProgress).cancelAnimator()
        showAuditionState()
    }
    // endregion

    private fun stopWaveform() {
        playbackDisposable?.dispose()
        visualizerHelper.stop()
        requireView().findViewById<AudioWaveformView>(R.id.awvWaveform).stop()
    }

    private fun showAuditionState() {
        // This method is the single route into AUDITION; it shows tvReRecording and a tip that
        // combines the audition string with duration, for example the audition text followed by
        // the formatted value of 12.
        requireView().findViewById<TextView>(R.id.tvReRecording).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivRecordIcon)
            .setImageResource(R.drawable.ic_record_play_start)
        requireView().findViewById<TextView>(R.id.tvRecordTip).text =
            "${a(R.string.audition)} ${formatDuration(duration)}"
        operateState = RecordOperateState.AUDITION
    }

    private fun hasRecordPermission(): Boolean {
        return i()?.let {
            // Returns false when i() yields null, so the permission dialog is shown instead of
            // starting recording.
            b.a(it, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }

    private fun refreshQuestion() {
        if (recordType == 3) {
            requireView().findViewById<TextView>(R.id.tvQuestion).visibility = View.VISIBLE
            record?.let {
                /**
                 * For example, a nickname "abc" and content "why?" give "abc：why?"; the colour
                 * span runs from 0 to 3 and covers only "abc", not the full-width colon.
                 */
                val question = "${it.nickname}：${it.content}"
                requireView().findViewById<TextView>(R.id.tvQuestion).text =
                    SpannableString(question).apply {
                        setSpan(
                            ForegroundColorSpan(
                                colorOf(
                                    i()!!,
                                    R.color.color_303030
                                )
                            ), 0, it.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            }
        } else {
            // For any type other than 3 the question view is hidden; for type 3 with a null record
            // it is shown with its text left unchanged.
            requireView().findViewById<TextView>(R.id.tvQuestion).visibility = View.GONE
        }
    }

    enum class RecordOperateState {
        CLICK_TO_RECORD, // 点击开始录音
        RECORDING, // 录音中
        AUDITION, // 试听
        PLAYING // 播放中
    }

    /**
     * Used as the error consumer of the record timer, so a failure there is printed and no crash
     * follows from it.
     */
    private object PrintStackTraceConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            e.printStackTrace()
        }
    }
}
