/*
 * Bottom-sheet dialog for picking a timer type from a list of names, where users with "mind_timer"
 * module access can also add or delete custom names. The adapter is filled in initRecyclerView,
 * and the name passed in is marked as selected. The edit button switches edit mode on or off by
 * appending or removing a trailing add row. A tap in normal mode selects the item and closes the
 * dialog. However the dialog closes, saveCustomTimerTypes runs once: it hands the selected name to
 * the caller's callback and stores the entries past the GuideConfigHelper.getTimerTypeNames()
 * count as custom types.
 */
package com.evnotra.mindfulness.ui.meditation.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ButtonRecyclerBinding
import com.evnotra.lib.utilandview.extension.screenHeight
import com.evnotra.lib.utilandview.extension.nullToEmpty
import com.evnotra.lib.utilandview.extension.setClickAction
import com.evnotra.lib.utilandview.extension.showToast
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.checkVipAndPay
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.adapter.TimerTypeSelectAdapter
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools

class TimerTypeSelectDialog : BaseViewBindingBottomDialogFragment<ButtonRecyclerBinding>() {

    companion object {

        private const val EXTRA_SELECTED_TYPE = "extra_selected_type"

        /**
         * The callback is kept in a field rather than in the arguments bundle, so it does not
         * survive recreation. Only the selected type goes into the arguments.
         */
        fun newInstance(
            selectedType: String,
            dismissAction: ((selectedType: String) -> Unit)
        ): TimerTypeSelectDialog {
            val dialog = TimerTypeSelectDialog()
            dialog.dismissAction = dismissAction
            dialog.arguments = bundleOf(
                EXTRA_SELECTED_TYPE to selectedType,
            )
            return dialog
        }
    }

    /**
     * Invoked once when the dialog closes, with the adapter's selected name. It is null after
     * recreation, when the dialog closes itself without reporting anything.
     */
    private var dismissAction: ((selectedType: String) -> Unit)? = null

    /**
     * Guard so that onDismiss and onCancel, which can both run for one close, report and save only
     * once.
     */
    private var customTypesSaved = false

    /**
     * Read when the fragment is constructed. Both buttons in checkVip's prompt re-read it on
     * completion, so a later tap on the edit button sees newly granted access.
     */
    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()

    private val dataAdapter by lazy {
        TimerTypeSelectAdapter()
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.RoundCorneredBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        if (savedInstanceState != null) {
            // dismissAction is not kept across recreation. Closed after the list is loaded, as
            // closing saves the custom names from it.
            dismissAllowingStateLoss()
            return
        }
        initClickListeners()
    }

    override fun adjustWindowSize() {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            // The sheet is three quarters of the screen height. For example, a 2000 px screen
            // gives a 1500 px sheet, anchored to the bottom.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (requireContext().screenHeight * 0.75).toInt()
            )
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        saveCustomTimerTypes()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        saveCustomTimerTypes()
    }

    /**
     * Called on both dismiss and cancel but runs only once, so closing by tapping outside or
     * pressing back also reports the current selection and saves the custom names.
     */
    private fun saveCustomTimerTypes() {
        if (customTypesSaved) return
        customTypesSaved = true
        // Set from the arguments in initRecyclerView and changed by selectItem when a row is
        // tapped in normal mode.
        val selectedType = dataAdapter.selectedName
        dismissAction?.invoke(selectedType)
        // The leading getTimerTypeNames().size entries are skipped. filterIsInstance drops the add
        // row if the dialog closes while still in edit mode. Example: with 3 leading names, a list
        // of 3 names, 2 custom names and the add row gives subList(3, 6), and two names are
        // stored.
        PrefsUtil.setCustomTimerTypeDatas(dataAdapter.dataList.subList(GuideConfigHelper.getTimerTypeNames().size, dataAdapter.dataList.size)
            .filterIsInstance<TimerTypeSelectAdapter.TimerTypeItem.NamedTimerType>().map { it.name }.toList())
        // Runs after the preferences are written, so the shared data is refreshed from the new
        // list.
        SharedData.updateCustomTimerType()
    }

    // region RecycleView
    private fun initRecyclerView() {
        binding.recyclerView.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = dataAdapter.apply {
                setOnItemClickListener(object : BaseViewBindingRVAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // In normal mode a tap selects and closes, which reaches
                        // saveCustomTimerTypes through onDismiss. In edit mode only the add row
                        // reacts, and other rows are left to the delete listener.
                        if (editable.not()) {
                            selectItem(position)
                            dismissAllowingStateLoss()
                        } else if (dataList[position] is TimerTypeSelectAdapter.TimerTypeItem.CustomItem) {
                            onAddItemClicked()
                        }
                    }
                })

                onDeleteListener = { position ->
                    onDeleteItemClicked(position)
                }
            }
        }
        // The data is set before selectedName so that indexOfSelected can look the name up in the
        // filled list.
        dataAdapter.setData(GuideConfigHelper.getAllTimerTypeNames()
            .map { TimerTypeSelectAdapter.TimerTypeItem.NamedTimerType(it) })
        dataAdapter.selectedName = nullToEmpty(arguments?.getString(EXTRA_SELECTED_TYPE))

        // Brings the preselected entry into view when the sheet opens.
        binding.recyclerView.scrollToPosition(dataAdapter.indexOfSelected())
    }
    // endregion

    // region 点击事件
    private fun initClickListeners() {
        binding.button.setClickAction {
            // When editable is true, this tap leaves edit mode. Otherwise it tries to enter edit
            // mode.
            if (dataAdapter.editable) {
                it.setText(R.string.action_edit)

                // drop the trailing "add" item appended when editing started
                dataAdapter.dataList.removeLast()
                dataAdapter.editable = false
                dataAdapter.notifyDataSetChanged()
            } else {
                // checkVip shows a prompt and returns false when access is missing, and in that
                // case edit mode is not entered.
                if (checkVip()) {
                    it.setText(R.string.timer_type_select_action_finish)

                    // The add row must stay last: onAddItemClicked inserts before it, and leaving
                    // edit mode removes it with removeLast.
                    dataAdapter.dataList.add(TimerTypeSelectAdapter.TimerTypeItem.CustomItem)
                    dataAdapter.editable = true
                    dataAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun checkVip(): Boolean {
        if (userInfo?.isModuleVipAccess("mind_timer") == true) {
            return true
        }

        // Shown under the tag "VipTipDialog". Neither button re-enters edit mode by itself, so the
        // user has to tap the edit button again after buying or logging in.
        Tools.replaceDialogFragment(
            childFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.dialog_tips_title)
                .setInfoRes(R.string.my_timer_only_vip_enable)
                .setLeftButtonRes(R.string.my_timer_only_vip_enable_buy) {
                    checkModuleVip("mind_timer", true, null) {
                        userInfo = PrefsUtil.getUserInfo()
                    }
                }
                .setRightButtonRes(R.string.my_timer_only_vip_enable_login) {
                    requireContext().checkVipAndPay { _, _ ->
                        userInfo = PrefsUtil.getUserInfo()
                    }
                },
            "VipTipDialog"
        )
        return false
    }

    private fun onAddItemClicked() {
        Tools.replaceDialogFragment(
            childFragmentManager,
            TimerTypeAddDialog.create { name ->
                if (dataAdapter.hasTypeName(name)) {
                    showToast(getString(R.string.same_type_tip))
                } else {
                    binding.recyclerView.layoutManager?.removeAllViews()
                    // Inserting at lastIndex places the name just before the add row. Example: if
                    // the add row is at index 4, the new name takes index 4 and the add row moves
                    // to 5.
                    dataAdapter.dataList.add(
                        dataAdapter.dataList.lastIndex,
                        TimerTypeSelectAdapter.TimerTypeItem.NamedTimerType(name)
                    )
                    dataAdapter.notifyDataSetChanged()

                    // Scrolls to the add row, so the new entry just above it comes into view.
                    binding.recyclerView.scrollToPosition(dataAdapter.dataList.lastIndex)
                }
            },
            "AddTimerTypeDialog"
        )
    }

    private fun onDeleteItemClicked(position: Int) {
        // The row is removed only after the user confirms. The position is the one captured when
        // the delete control was tapped.
        Tools.replaceDialogFragment(
            childFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.dialog_tips_title)
                .setInfoRes(R.string.dialog_delete_make_sure)
                .setLeftButtonRes(R.string.dialog_make_sure_yes) {
                    binding.recyclerView.layoutManager?.removeAllViews()
                    dataAdapter.dataList.removeAt(position)
                    dataAdapter.notifyDataSetChanged()

                    // Keeps the area where the removed entry was in view after the full refresh.
                    binding.recyclerView.scrollToPosition(position)
                }
                .setRightButtonRes(R.string.cancel),
            "DeleteTypeDialog"
        )
    }
    // endregion

}
