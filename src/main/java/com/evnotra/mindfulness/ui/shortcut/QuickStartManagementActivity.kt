/*
 * Lets the user manage a saved list of meditation quick-start configurations. It loads the list
 * from PrefsUtil into configDatas, shows it through QuickStartManagementAdapter wrapped in a
 * LuRecyclerViewAdapter that carries an add-header row, and writes it back in onPause. configDatas
 * is the one list that every action edits, and each change (move to top, delete, edit result) is
 * followed by refreshAdapter, which rebuilds the rows from it. Row taps are gated on module VIP
 * access before a meditation starts, while adding and editing go through
 * AddQuickStartMeditationActivity and come back through editLauncher.
 */
package com.evnotra.mindfulness.ui.shortcut

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.QuickStartActivityBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.NewBeginMeditationActivity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.shortcut.adapter.QuickStartManagementAdapter
import com.evnotra.mindfulness.ui.vip.FunctionalVipGuideActivity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.SeparatorDecoration
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

/**
 * 编辑快速开始配置列表
 */
class QuickStartManagementActivity : BaseDataBindingActivity<QuickStartActivityBinding>() {

    companion object {
        fun start(context: Context?) {
            // With a null context, start does nothing.
            context ?: return
            Intent(context, QuickStartManagementActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }

    private val dataAdapter: QuickStartManagementAdapter by lazy { QuickStartManagementAdapter() }
    private val headerView: View by lazy {
        LayoutInflater.from(this)
            .inflate(R.layout.quick_start_header_layout, binding.recyclerView.parent as ViewGroup, false)
    }

    private val configDatas = ArrayList<GuideConfigEntity>()
    /**
     * Snapshot read once when the activity is constructed; the VIP gates in the row click read
     * this field, so it must be reloaded after any payment or module-VIP callback.
     */
    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()


    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. Only a RESULT_OK result with is_pay_successful set reloads
     * userInfo, then a callback passed to checkModuleVip for the audio library reloads it again.
     */
    private val vipLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (RESULT_OK == it.resultCode) {
                it.data?.also { intent ->
                    val isPaySuccessful = intent.getBooleanExtra("is_pay_successful", false)
                    if (isPaySuccessful) {
                        userInfo = PrefsUtil.getUserInfo()
                        checkModuleVip("mind_audio_library") {
                            userInfo = PrefsUtil.getUserInfo()
                        }
                    }
                }
            }
        }

    private val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (RESULT_OK == it.resultCode) {
                val intent = it.data
                if (intent != null) {
                    // A missing position extra defaults to -1, which falls outside
                    // configDatas.indices, so the config is inserted at the front; an in-range
                    // index replaces that row, e.g. position 2 in a five-item list replaces the
                    // third item.
                    val pathPos = intent.getIntExtra("key_position", -1)
                    val config =
                        intent.getSerializableExtra("key_quick_start_config") as GuideConfigEntity?
                    if (config != null) {
                        if (pathPos in configDatas.indices) {
                            configDatas[pathPos] = config
                        } else {
                            configDatas.add(0, config)
                        }
                    }
                    // Runs even when no config came back, which leaves the rows unchanged.
                    refreshAdapter()
                }
            }
        }

    /**
     * 弹窗数据
     */
    private val processingList : ArrayList<String> by lazy { arrayListOf(getString(R.string.to_top),getString(R.string.edit),getString(R.string.delete)) }


    /**
     * 点击弹窗中的删除
     */
    private fun showDeleteDialog(position: Int){
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.tip).setInfoRes(R.string.delete_tip)
                .setLeftButtonRes(R.string.delete)
            {
                // Uses the position captured when the options sheet opened, which still matches
                // because the list is not changed while the dialog is shown.
                configDatas.removeAt(position)
                refreshAdapter()
            }
                .setRightButtonRes(R.string.cancel)
                .setLeftTextColor(R.color.color_ff363636)
                .setRightTextColor(R.color.color_ff4D8FE8),
            "DeleteDialog"
        )
    }

    /**
     * 置顶方法
     */
    private fun moveItemToTop(position: Int){
        // Example: [A, B, C] with position 2 becomes [C, A, B].
        val item = configDatas.removeAt(position)
        configDatas.add(0, item)
        refreshAdapter()
    }

    /**
     * 弹窗监听
     */
    private fun showItemOptions(position: Int){
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonBottomListDialogFragment.newInstance("", processingList, {
                //弹窗中置顶、编辑、删除
                when(it){
                    // The index of the chosen entry in processingList selects the action.
                    0 -> moveItemToTop(position)
                    1 -> AddQuickStartMeditationActivity.launch(
                        this@QuickStartManagementActivity,
                        position,
                        configDatas[position],
                        editLauncher
                    )
                    2 -> showDeleteDialog(position)
                }
            }),
            "ProcessingDialog"
        )
    }



    /**
     * Single-button info dialog showing the given text.
     */
    private fun showTipDialog(tip: String){
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance().setTitleRes(R.string.tip).setInfo(tip).setConfirmButtonRes(R.string.ok),
            "TipDialog"
        )
    }


    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        // Called with a row position from the adapter and opens the top/edit/delete sheet for that
        // row.
        dataAdapter.listener = { pos: Int ->
            showItemOptions(pos)
        }
        dataAdapter.onItemClickListener =
            object : BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The position indexes configDatas directly, which works because
                    // refreshAdapter builds the adapter rows from configDatas in the same order.
                    val guideConfig = configDatas[position]

                    // A null userInfo or one without mind_timer access opens the VIP guide through
                    // vipLauncher and stops, so no meditation is launched.
                    userInfo?.takeIf { it.isModuleVipAccess("mind_timer") } ?: run {
                        FunctionalVipGuideActivity.start(
                            this@QuickStartManagementActivity,
                            "quick_start_page_guide",
                            "mind_timer",
                            vipLauncher
                        )
                        return
                    }

                    // Configs with guidePathType 1 also need mind_audio_library access; otherwise
                    // the module VIP bottom view is shown, and its callback reloads userInfo.
                    if (guideConfig.guidePathType == 1) {
                        userInfo?.takeIf { it.isModuleVipAccess("mind_audio_library") } ?: run {
                            showModuleVipBottomView("mind_audio_library") {
                                userInfo = PrefsUtil.getUserInfo()
                            }
                            return
                        }
                    }
                    NewBeginMeditationActivity.launch(
                        this@QuickStartManagementActivity,
                        guideConfig = guideConfig
                    )
                }
            }
        //配置RecyclerView样式
        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@QuickStartManagementActivity)
            // The header goes on the wrapper, not on dataAdapter, so dataAdapter.itemCount counts
            // only configs.
            val wrappedAdapter = LuRecyclerViewAdapter(dataAdapter).also { it.addHeaderView(headerView) }
            headerView.setOnClick {
                // Caps the list at 20: once there are exactly 20 configs, a tip is shown instead
                // of opening the add screen.
                if (dataAdapter.itemCount == 20) {
                    showTipDialog(getString(R.string.quick_start_cannot_more_than_20))
                    return@setOnClick
                }
                AddQuickStartMeditationActivity.launch(
                    this@QuickStartManagementActivity,
                    null,
                    null,
                    editLauncher
                )
            }
            adapter = wrappedAdapter
            val decoration = SeparatorDecoration()
            decoration.setLineWidth(resources.getDimensionPixelSize(R.dimen.quick_start_management_item_divider).toFloat())
            decoration.setPosition(0)
            // A color of 0 is fully transparent, so the separator only adds spacing of the given
            // width.
            decoration.setColor(0)
            addItemDecoration(decoration)
        }
    }

    private fun refreshAdapter() {
        // Rows whose languageGuideId is -1 have no guide, so their title is the timer type or its
        // default; all others show the guide name.
        dataAdapter.replaceAll(configDatas.map {
            QuickStartManagementAdapter.MyHabitState(
                if (it.languageGuideId == -1) it.getTimerTypeOrDefault() else it.guideName,
                it.duration,
                it.note
            )
        })
    }

    private fun loadConfigs() {
        configDatas.clear()
        // A null stored config gives an empty list.
        configDatas.addAll(PrefsUtil.getMeditationQuickStartConfig() ?: emptyList())
        refreshAdapter()
    }

    override fun doBusiness() {
        // 绑定布局变量
        binding.setVariable(1, this)
        val color = getColorCompat(R.color.color_ff554c8e)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        initRecyclerView()
        loadConfigs()
    }

    override fun onBackPressed() {
        // Default back handling runs only when dismissBottomSheet returns false.
        if (!dismissBottomSheet()) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saving here persists every edit whenever the activity leaves the foreground, including
        // when it opens the add, edit or meditation screens.
        PrefsUtil.setMeditationQuickStartConfig(configDatas)
    }

    override fun getLayoutId(): Int = R.layout.quick_start_management_activity
}
