/*
 * Shows a bottom sheet of weekdays with check marks for choosing when an alarm repeats.
 * newInstance puts the current repeat string into the arguments and keeps the callback.
 * onViewCreated turns that string into one entity per weekday, hands the entities to the adapter,
 * and makes clicks toggle entries in place. Confirm passes the adapter's repeatDays string to the
 * callback and closes, while tapping the title closes without saving.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentRecyclerBinding
import app.helper.DateUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.energyalarm.ui.alarm.adapter.AlarmRepeatAdapter
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmRepeatEntity
import com.evnotra.mindfulness.extension.setOnClick

class AlarmRepeatDialog : BaseViewBindingBottomDialogFragment<ContentRecyclerBinding>() {
  private val alarmRepeatAdapter: AlarmRepeatAdapter by lazy { AlarmRepeatAdapter() }
  /**
   * Filled by loadDates, which must run before setupRecyclerView reads it, or the lateinit access
   * throws.
   */
  private lateinit var dateList: List<AlarmRepeatEntity>
  private var saveListener: ((String) -> Unit)? = null

  private fun loadDates() {
    val repeatDates = arguments?.getString("key_repeat_dates") ?: ""
    val weekdays = DateUtils.weekdayNames
    // A day is checked when its index appears in the repeat string
    dateList = weekdays.mapIndexed { index, s ->
      AlarmRepeatEntity(s, repeatDates.contains(index.toString()))
    }
  }

  private fun initListeners() {
    binding.textTitle.setOnClick {
      dismiss()
    }
    binding.buttonConfirm.setOnClick {
      saveListener?.invoke(alarmRepeatAdapter.repeatDays)
      dismiss()
    }
  }

  private fun setupRecyclerView() {
    binding.recyclerList.run {
      layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
      alarmRepeatAdapter.apply {
        onItemClickListener = object : BaseRVAdapter.OnItemClickListener {
          override fun onItemClick(view: View, position: Int) {
            val alarmRepeatEntity = alarmRepeatAdapter.data[position] as AlarmRepeatEntity
            // Flips the entity object itself, then redraws only that row.
            alarmRepeatEntity.isChecked = !alarmRepeatEntity.isChecked
            notifyItemChanged(position)
          }
        }
        adapter = this
        addAll(dateList)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    loadDates()
    setupRecyclerView()
    initListeners()
  }

  override fun applyStyle() {
    setStyle(STYLE_NORMAL, R.style.CommonBottomDialogStyle)
  }

  companion object {
    fun newInstance(
      repeatDates: String,
      onSave: (String) -> Unit,
    ): AlarmRepeatDialog {
      return AlarmRepeatDialog().apply {
        this.saveListener = onSave
        arguments = bundleOf("key_repeat_dates" to repeatDates)
      }
    }
  }
}
