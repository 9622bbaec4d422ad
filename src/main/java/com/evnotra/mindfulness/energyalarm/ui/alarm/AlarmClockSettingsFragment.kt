/*
 * Base screen for the alarm sub-settings pages. It reads an AlarmConfigEntity from the arguments
 * and shows a list, backed by AlarmClockSettingsAdapter, that never scrolls. When a launched
 * sub-alarm screen returns a result, that result is applied to the adapter. doBusiness runs the
 * hooks initViews, initRecyclerView, initListeners and loadData in that order, so subclasses fill
 * in those steps. subAlarmConfigs reads the adapter's current entries back out.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.AlarmConfigBinding
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.energyalarm.ui.alarm.adapter.AlarmClockSettingsAdapter
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.SubAlarmConfigEntity
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

/**
 *
 * @Description: 闹钟子设置界面基类
 *
 */
abstract class AlarmClockSettingsFragment : BaseViewBindingFragment<AlarmConfigBinding>() {
    /**
     * Created on first use. A bowl tap is forwarded to playAudio only when the host activity is an
     * AlarmClockSettingsActivity; under any other host the tap does nothing.
     */
    protected val dataAdapter: AlarmClockSettingsAdapter by lazy {
        AlarmClockSettingsAdapter().apply {
            onBowlClick = {
                (requireActivity() as? AlarmClockSettingsActivity)?.playAudio(it)
            }
        }
    }
    /**
     * lateinit and only assigned in initArguments, so reading it before that call throws.
     */
    lateinit var alarmConfig: AlarmConfigEntity

    protected open fun initViews() {}

    protected open fun initListeners() {}

    override fun initArguments(arguments: Bundle?) {
        super.initArguments(arguments)
        // A missing bundle or a missing extra falls back to a fresh AlarmConfigEntity, so
        // alarmConfig is always set after this call.
        alarmConfig = arguments?.getSerializable("extra_alarm_config") as AlarmConfigEntity?
            ?: AlarmConfigEntity()
    }

    override fun doBusiness() {
        initViews()
        initRecyclerView()
        initListeners()
        loadData()
    }

    protected open fun loadData(isResetData: Boolean = false) {

    }

    /**
     * Registered in a property initializer, which runs while the fragment is being constructed;
     * androidx requires registration before the fragment is created.
     */
    protected val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleSubAlarmResult(result)
        }

    private fun handleSubAlarmResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val subAlarmConfig =
                    it.getSerializableExtra("extra_sub_alarm_config") as SubAlarmConfigEntity?
                val index = it.getIntExtra("extra_index", -1)
                // A non-null config with an index of 0 or more edits that row. A non-null config
                // with index -1 (no index extra) goes to onConfigChanged. A null config removes
                // the row at index. Only RESULT_OK results that carry data reach this point.
                if (subAlarmConfig != null) {
                    if (index > -1) {
                        dataAdapter.onEditItem(index, subAlarmConfig)
                    } else {
                        dataAdapter.onConfigChanged(subAlarmConfig)
                    }
                } else {
                    dataAdapter.onRemoveItem(index)
                }
            }
        }
    }

    val subAlarmConfigs: List<SubAlarmConfigEntity>
        get() = dataAdapter.data.mapNotNull { (it as AlarmClockSettingsAdapter.AlarmSettingsState).subAlarmConfig }

    protected open fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager =
                object : LinearLayoutManager(requireContext()) {
                    // Returning false stops the RecyclerView itself from ever scrolling
                    // vertically.
                    override fun canScrollVertically(): Boolean = false
                }
            // The adapter is wrapped by LuRecyclerViewAdapter, and its load-more footer is
            // switched off on the next line.
            adapter = LuRecyclerViewAdapter(dataAdapter)
            setLoadMoreEnabled(false)
        }
    }

    companion object

}
