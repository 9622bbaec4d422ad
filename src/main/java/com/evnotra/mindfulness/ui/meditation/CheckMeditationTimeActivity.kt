/*
 * Lets the user shorten the recorded duration of one saved meditation session and sends the whole
 * record back to the server. The record arrives as a serializable extra set by launch and read in
 * handleIntent. Each keystroke is checked by isValidTime, which only shows toasts, while the save
 * button checks again and then calls saveTime. A successful save posts two EventBus events and
 * closes the screen; a failure leaves it open with a toast.
 */
package com.evnotra.mindfulness.ui.meditation

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.DialogTransformer
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.util.Tools
import app.databinding.ItemFormBinding
import event.MeditationSavedEvent
import event.MeditationTimeChangedEvent
import app.helper.StatusBarUtils
import org.greenrobot.eventbus.EventBus

/**
 * 修改静心时间
 *
 */
class CheckMeditationTimeActivity : BaseViewBindingActivity<ItemFormBinding>() {
    /**
     * Set in handleIntent. Its length_of_time is the upper bound for any new time, and its id is
     * replaced with the server's after a save.
     */
    private lateinit var mindfulness: Mindfulness

    companion object {
        /**
         * Returns without starting anything if either argument is null, so the extra that
         * handleIntent casts is present whenever the screen is opened this way.
         */
        fun launch(context: Context?, mindfulness: Mindfulness?) {
            mindfulness ?: return
            context ?: return
            val intent = Intent(context, CheckMeditationTimeActivity::class.java)
            intent.putExtra("key_mindfulness", mindfulness)
            context.startActivity(intent)
        }
    }

    /**
     * Accepts a whole number from 1 to length_of_time and shows the matching toast otherwise. The
     * length test runs first, so an input with more digits than the limit is rejected before toInt
     * runs. With length_of_time 30, "123" fails on length, "0" gives error 1, "45" fails the range
     * check and "20" passes.
     */
    private fun isValidTime(time: String): Boolean {
        if (time.length > mindfulness.length_of_time.toString().length) {
            showToastText(this, getString(R.string.check_time_error_2))
            return false
        } else if (time.toInt() <= 0) {
            showToastText(this, getString(R.string.check_time_error_1))
            return false
        } else if (time.toInt() > mindfulness.length_of_time) {
            showToastText(this, getString(R.string.check_time_error_2))
            return false
        }
        return true
    }

    /**
     * Sends every stored field unchanged except the new duration and a few fixed arguments: a
     * bgm_id of -1 is sent as 0, the four nulled values, and a boolean that is always false.
     */
    private fun saveTime(newTime: Int) {
        TServerImpl.postMindfulness(
            this,
            mindfulness.id,
            mindfulness.start_time,
            mindfulness.title,
            mindfulness.type,
            mindfulness.album_id,
            mindfulness.tracks_id,
            newTime,
            mindfulness.mood,
            mindfulness.mood_text,
            mindfulness.body_shaking_times,
            mindfulness.body_shaking_time,
            mindfulness.frown_times,
            mindfulness.frown_time,
            mindfulness.is_assistant,
            mindfulness.stability_review_swing,
            mindfulness.stability_review_frown,
            mindfulness.posture,
            mindfulness.location_uid,
            mindfulness.longitude,
            mindfulness.latitude,
            mindfulness.location_name,
            mindfulness.location_addr,
            mindfulness.location_city,
            mindfulness.current_longitude,
            mindfulness.current_latitude,
            mindfulness.stability_version,
            if (mindfulness.bgm_id == -1) 0 else mindfulness.bgm_id,
            mindfulness.quote_content,
            mindfulness.quote_author,
            mindfulness.guide_id,
            mindfulness.warning_tone_id_start,
            mindfulness.warning_tone_id_end,
            mindfulness.cycle_sound_id,
            // heart rate, its source, watch flag and camera rate are left as stored on the server
            null, null, null,
            null,
            mindfulness.warning_tone_id_start_count,
            mindfulness.warning_tone_id_end_count,
            mindfulness.cycle_sound_type,
            mindfulness.cycle_sound_config,
            mindfulness.choose_length_of_time,
            false,
            mindfulness.study_course_id,
            mindfulness.timer_type
        )
            .compose(DialogTransformer(this))
            .subscribe(object : LiveDataSingleObserver<Mindfulness>() {
                // Runs only on a server success. It keeps the returned id and notifies listeners
                // before closing. The time event re-reads the text field instead of using newTime,
                // so it carries whatever the field holds at that moment.
                override fun onNext(t: Mindfulness) {
                    super.onNext(t)
                    showToastText(
                        this@CheckMeditationTimeActivity,
                        getString(R.string.save_successfully)
                    )
                    mindfulness.id = t.id
                    // The flag is true when Tools.hasPendingData reports nothing pending.
                    EventBus.getDefault().post(MeditationSavedEvent(!Tools.hasPendingData()))
                    EventBus.getDefault().post(MeditationTimeChangedEvent(binding.editText.text.toString().toInt()))
                    finish()
                }

                // The activity stays open, so the user can retry with the same input.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    showToastText(
                        this@CheckMeditationTimeActivity,
                        getString(R.string.save_fail)
                    )
                }
            })
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        mindfulness = intent.getSerializableExtra("key_mindfulness") as Mindfulness
    }

    override fun getLayoutId(): Int {
        return R.layout.item_form
    }

    /**
     * Validation here only gives feedback while typing; whether to save is decided in onClick. The
     * title view and the image view both go to onClick, which chooses what to do from the clicked
     * view's id.
     */
    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(this, -0x1, -0x1, true)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s ?: return
                if (s.toString().isNotEmpty()) {
                    isValidTime(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.titleView.setOnClickListener(::onClick)
        binding.imageView.setOnClickListener(::onClick)
    }

    fun onClick(view: View) {
        val binding = binding
        when (view.id) {
            R.id.icon_image -> {
                binding.editText.hideKeyboard()
                onBackPressed()
            }
            // An empty field counts as leaving without a change: the screen closes and nothing is
            // sent.
            R.id.left_text -> {
                val newTime = binding.editText.text.toString()
                if (newTime.isEmpty()) {
                    binding.editText.hideKeyboard()
                    finish()
                    return
                }
                if (!isValidTime(newTime)) return
                binding.editText.hideKeyboard()
                saveTime(newTime.toInt())
            }
        }
    }
}
