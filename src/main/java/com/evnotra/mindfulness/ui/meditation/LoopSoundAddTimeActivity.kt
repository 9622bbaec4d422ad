package com.evnotra.mindfulness.ui.meditation

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LoopSoundAddTimeActivityBinding
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.checkVipAndPay
import com.evnotra.mindfulness.extension.showToastByType
import com.evnotra.mindfulness.ui.meditation.adapter.PromptToneAdapter
import com.evnotra.mindfulness.ui.meditation.entity.CustomIntervalEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.music.MusicPlayer

/**
 * 设置-循环音：添加/编辑一个打钟时间，或选择开始、结束提示音
 *
 * Two modes, picked by what the caller passes:
 * - a prompt tone entry (id -1 start tone, -2 end tone): the tone list and the ring count; the
 *   result is `extra_promp_tone_entity` with the chosen tone id as audioId and the ring count as
 *   frequency.
 * - a custom interval (an existing entry to edit, or none to add one): the time after the start
 *   (hours 0–24, minutes 0–59), the tone and the ring count; the result is
 *   `extra_custom_interval_entity`, or `extra_delete_id` when an edited entry is deleted.
 *
 * Tones other than the first need the "mind_timer" VIP; without it, choosing one opens the VIP
 * sheet and saving with one opens the VIP purchase.
 *
 * Views of [LoopSoundAddTimeActivityBinding]: imageLeft back, titleText title, imageRight delete (editing only),
 * subtitleText the time label with hourWheel/hourText and minuteWheel/minuteText, labelText the
 * tone label over recyclerView, secondWheel/secondText the ring count, hintText the VIP hint,
 * footerText save.
 */
class LoopSoundAddTimeActivity : BaseViewBindingActivity<LoopSoundAddTimeActivityBinding>() {

    companion object {
        const val EXTRA_PROMPT_TONE_ENTITY = "extra_promp_tone_entity"
        const val EXTRA_CUSTOM_INTERVAL_ENTITY = "extra_custom_interval_entity"
        const val EXTRA_DELETE_ID = "extra_delete_id"

        /**
         * Opens the screen for a start/end tone ([promptToneEntity]), for an interval to edit
         * ([intervalEntity]) or, with neither, for a new interval. The result reaches [launcher].
         */
        fun launch(
            context: Context,
            promptToneEntity: CustomIntervalEntity? = null,
            intervalEntity: CustomIntervalEntity? = null,
            launcher: ActivityResultLauncher<Intent>,
        ) {
            val intent = Intent(context, LoopSoundAddTimeActivity::class.java)
            intent.putExtra(EXTRA_PROMPT_TONE_ENTITY, promptToneEntity)
            intent.putExtra(EXTRA_CUSTOM_INTERVAL_ENTITY, intervalEntity)
            launcher.launch(intent)
        }
    }

    private var promptToneEntity: CustomIntervalEntity? = null
    private var intervalEntity: CustomIntervalEntity? = null

    private val isPromptToneMode get() = promptToneEntity != null

    private val hours = HourData()
    private val minutes = MinuteData()
    private val ringCounts = SoundData()
    private val tones: List<GuideLanguageAndBgmEntity.PromptTone> = PromptToneList()
    private val toneAdapter: PromptToneAdapter = LoopToneCustomPlayAdapter()

    private val musicPlayer by lazy { MusicPlayer.obtain() }

    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()

    private val isVip get() = userInfo?.isModuleVipAccess("mind_timer") == true

    /**
     * Called by the VIP sheet and purchase callbacks once they are done: later checks read the
     * refreshed account.
     */
    fun updateUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
        binding.hintText.visibility = if (isVip) View.GONE else View.VISIBLE
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        promptToneEntity = intent.getSerializableExtra(EXTRA_PROMPT_TONE_ENTITY) as? CustomIntervalEntity
        intervalEntity = intent.getSerializableExtra(EXTRA_CUSTOM_INTERVAL_ENTITY) as? CustomIntervalEntity
    }

    override fun doBusiness() {
        val entity = promptToneEntity ?: intervalEntity
        binding.titleText.setText(
            when {
                promptToneEntity?.id == -1 -> R.string.loop_sound_start_tone
                promptToneEntity != null -> R.string.loop_sound_end_tone
                intervalEntity != null -> R.string.loop_sound_edit_time
                else -> R.string.loop_sound_add_time
            }
        )
        binding.imageLeft.setOnClickListener { onBackPressed() }
        binding.footerText.setText(R.string.save)
        binding.footerText.setOnClickListener { save() }
        // Only an interval that already exists can be deleted.
        binding.imageRight.visibility = if (intervalEntity != null) View.VISIBLE else View.GONE
        binding.imageRight.setOnClickListener { delete() }
        binding.periodWheel.visibility = View.GONE

        // 时间：开始/结束提示音没有时间
        val timeVisibility = if (isPromptToneMode) View.GONE else View.VISIBLE
        for (view in listOf(binding.subtitleText, binding.hourWheel, binding.hourText, binding.minuteWheel, binding.minuteText)) {
            view.visibility = timeVisibility
        }
        binding.subtitleText.setText(R.string.loop_sound_time_label)
        binding.hourText.setText(R.string.hour)
        binding.minuteText.setText(R.string.minute)
        binding.hourWheel.setCyclic(false)
        binding.hourWheel.adapter = ArrayWheelAdapter(hours)
        binding.minuteWheel.setCyclic(false)
        binding.minuteWheel.adapter = ArrayWheelAdapter(minutes)
        val seconds = intervalEntity?.durationInSeconds ?: 0L
        binding.hourWheel.currentItem = hours.indexOf((seconds / 3600).toInt()).coerceAtLeast(0)
        binding.minuteWheel.currentItem = minutes.indexOf((seconds % 3600 / 60).toInt()).coerceAtLeast(0)

        // 响铃次数
        binding.secondText.setText(R.string.loop_sound_ring_unit)
        binding.secondWheel.setCyclic(false)
        binding.secondWheel.adapter = ArrayWheelAdapter(ringCounts)
        binding.secondWheel.currentItem = ringCounts.indexOf(entity?.frequency ?: 1).coerceAtLeast(0)

        // 提示音
        binding.labelText.setText(R.string.loop_sound_tone_label)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = toneAdapter
        toneAdapter.setData(tones)
        toneAdapter.setSelectedPosition(tones.indexOfFirst { it.id == entity?.audioId }.coerceAtLeast(0))
        toneAdapter.setOnItemClickListener(object : BaseViewBindingRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                onToneClick(position)
            }
        })
        binding.hintText.setText(R.string.loop_sound_vip_hint)
        updateUserInfo(userInfo)
    }

    private fun onToneClick(position: Int) {
        val tone = tones.getOrNull(position) ?: return
        // 试听
        musicPlayer.stop()
        if (tone.audio.isNotEmpty()) {
            musicPlayer.playUrl(tone.audio, null)
            musicPlayer.setPlayWhenReady(true)
        }
        if (position > 0 && !isVip) {
            showModuleVipBottomView("mind_timer", ShowVipDialogCallback(this))
            return
        }
        toneAdapter.setSelectedPosition(position)
    }

    private fun save() {
        val position = toneAdapter.getSelectedPosition()
        val tone = tones.getOrNull(position) ?: tones.firstOrNull() ?: return
        val isVipTone = position > 0
        if (isVipTone && !isVip) {
            checkVipAndPay(block = ShowVipDialogResultCallback(this))
            return
        }
        val ringNumber = ringCounts.getOrNull(binding.secondWheel.currentItem) ?: 1
        val data = Intent()
        val promptTone = promptToneEntity
        if (promptTone != null) {
            data.putExtra(EXTRA_PROMPT_TONE_ENTITY, CustomIntervalEntity(promptTone.id, tone.id, 0, ringNumber, if (isVipTone) 1 else 0))
        } else {
            val hour = hours.getOrNull(binding.hourWheel.currentItem) ?: 0
            val minute = minutes.getOrNull(binding.minuteWheel.currentItem) ?: 0
            val durationInSeconds = hour * 3600L + minute * 60L
            if (durationInSeconds <= 0L) {
                showToastByType(this, R.string.loop_sound_time_empty)
                return
            }
            // A new entry gets an id of its own; an edited one keeps its id.
            val id = intervalEntity?.id ?: (System.currentTimeMillis() / 1000 % Int.MAX_VALUE).toInt()
            data.putExtra(EXTRA_CUSTOM_INTERVAL_ENTITY, CustomIntervalEntity(id, tone.id, durationInSeconds, ringNumber, if (isVipTone) 1 else 0))
        }
        setResult(RESULT_OK, data)
        finish()
    }

    private fun delete() {
        val entity = intervalEntity ?: return
        setResult(RESULT_OK, Intent().putExtra(EXTRA_DELETE_ID, entity.id))
        finish()
    }

    override fun onBackPressed() {
        if (dismissBottomSheet()) return
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        musicPlayer.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        musicPlayer.recycle()
    }
}
