/*
 * Collects a name, price, validity period and introduction for a paid room, then sends them to
 * CreateRoomVModel.createPayRoom. A success opens RoomActivity with the new room id and closes
 * this screen. The period field is filled only by RoomPeriodPickerDialog through
 * PeriodSelectListener, which writes a day count followed by the day unit string. submit validates
 * the fields in order, converts the price to hundredths and strips the unit from the period. A
 * touch listener lets the introduction box scroll its own text inside the scrolling parent.
 */
package com.evnotra.mindfulness.ui.room

import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.ui.room.entity.CreateRoomEntity
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.widget.EditText
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.BR
import com.evnotra.mindfulness.R
import app.databinding.CreatePayRoomBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.login.LoginActivity
import com.evnotra.mindfulness.ui.room.dialog.RoomPeriodPickerDialog
import com.evnotra.mindfulness.ui.room.vm.CreateRoomVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PriceInputFilter
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.LoadingDialog
import kotlin.math.roundToInt

class CreatePayRoomActivity : BaseDataBindingActivity<CreatePayRoomBinding>() {
    companion object {
        /**
         * Passes no extras; this screen only creates rooms.
         */
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(it, CreatePayRoomActivity::class.java)
                it.startActivity(intent)
            }
        }
    }

    private val loadingDialog: LoadingDialog by lazy {
        DialogHelper.createDialog(this)
    }
    private val viewModel: CreateRoomVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CreateRoomVModel::class.java)
    }
    private val titleText = ObservableField("")
    /**
     * Read and written by the layout through the vm variable; PeriodSelectListener also writes
     * period.
     */
    val roomName = ObservableField("")
    val price = ObservableField("")
    val period = ObservableField("")
    val intro = ObservableField("")

    /**
     * Created once, then reused by every showPeriodDialog call. The listener keeps a reference to
     * this activity so it can fill in period.
     */
    private val periodDialog: RoomPeriodPickerDialog by lazy {
        RoomPeriodPickerDialog.newInstance(PeriodSelectListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.create_pay_room_activity
    }

    override fun doBusiness() {
        binding.setVariable(BR.vm, this)
        initView()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.run {
            createRoom.observeStatus(this@CreatePayRoomActivity, loadingDialog, {
                (it as CreateRoomEntity?)?.let {
                    // A null result skips this block, leaving the screen open.
                    RoomActivity.launch(this@CreatePayRoomActivity, it.roomId, roomName.get().orEmpty(), true)
                    binding.nameInput.hideKeyboard()
                    finish()
                }
            }, onError = { _, errorMsg ->
                showOverLimitDialog(errorMsg)
            })
        }
    }

    private fun initView() {
        getColorCompat(R.color.colorPrimary).let {
            StatusBarUtils.setStatusBarColor(this, it, it, false)
        }
        // Replaces any existing filters on the price field. The limits 1000_00.0 and 0.01 match
        // the 100000 and 0.01 shown in the toasts. The callback's flag picks the maximum message
        // when true and the minimum message when false.
        binding.priceInput.filters = arrayOf(
            PriceInputFilter(1000_00.0, 0.01, 2) { valid ->
                if (valid) {
                    showToastText(this, getString(R.string.price_max_error, "100000"))
                } else {
                    showToastText(this, getString(R.string.price_min_error, "0.01"))
                }
            }
        )
        // Keep the parent from intercepting touches while the intro text can still scroll
        binding.descInput.setOnTouchListener { v, event ->
            if (v == binding.descInput) {
                // While the text can scroll, the parent is told not to steal the gesture. On
                // ACTION_UP it may intercept again, so the next gesture starts normally.
                if (canScrollText(binding.descInput)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the EditText still handle the touch itself.
            false
        }
    }

    private fun canScrollText(text: EditText): Boolean {
        // Subtracts the visible content height from the laid-out text height. A 600 px layout in a
        // 400 px view with 20 px top and bottom padding gives 600 - 360 = 240. Short text gives a
        // negative offset, and both comparisons below then fail.
        val offset = text.layout.height - (text.height - text.compoundPaddingTop - text.compoundPaddingBottom)
        if (offset == 0) {
            return false
        }
        // With offset 240, scrollY 0 passes the second test and scrollY 239 passes the first.
        return text.scrollY > 0 || text.scrollY < offset - 1
    }

    private fun showOverLimitDialog(errorMsg: String?) {
        if (errorMsg?.isNotEmpty() == true) {
            val fragment = CommonDialogFragment.factory.create()
                .setTitleRes(R.string.title_oops)
                .setInfo(errorMsg)
                .setLeftButtonRes(R.string.i_know)
                .setRightButtonRes(R.string.tab_feedback) {
                    CommonActivity.startWebPage(this, ApiUrls.feedbackUrl)
                }
            Tools.replaceDialogFragment(supportFragmentManager, fragment, "RoomOverLimitDialog")
        }
    }

    private fun showNotLoggedInDialog() {
        val fragment = CommonDialogFragment.factory.create()
            .setTitleRes(R.string.title_oops)
            .setInfoRes(R.string.text_not_logged_in_pubroom)
            .setLeftButtonRes(R.string.i_know)
            .setRightButtonRes(R.string.login_now) {
                LoginActivity.launcher.start(this, 0)
            }
        Tools.replaceDialogFragment(supportFragmentManager, fragment, "showNotLoggedInDialog")
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and stops. Only emptiness
     * is checked, so whitespace-only values pass.
     */
    fun submit() {
        if (!Tools.hasPendingData()) {
            showNotLoggedInDialog()
            return
        }

        val roomName = roomName.get()
        if (roomName.isNullOrEmpty()) {
            showToastText(this, getString(R.string.pls_input_room_name))
            return
        }
        val price = price.get()
        if (price.isNullOrEmpty()) {
            showToastText(this, getString(R.string.pls_input_room_price))
            return
        }
        val period = period.get()
        if (period.isNullOrEmpty()) {
            showToastText(this, getString(R.string.pls_select_room_valid_period))
            return
        }
        val intro = intro.get()
        if (intro.isNullOrEmpty()) {
            showToastText(this, getString(R.string.input_room_introduction))
            return
        }
        // The price is sent in hundredths, so "12.5" becomes 1250; rounded, as 19.9 * 100 is 1989.99…
        val _price = (price.toDouble() * 100).roundToInt()
        // Drop the trailing unit character to get the number of days
        val _period = period.substring(0, period.lastIndex).toInt()
        // All four values are non-empty here; the price is in hundredths and the period is a
        // number of days.
        viewModel.createPayRoom(roomName, _price, _period, intro)
    }

    /**
     * The same dialog instance is shown each time; the selection comes back through
     * PeriodSelectListener.
     */
    fun showPeriodDialog() {
        Tools.replaceDialogFragment(supportFragmentManager, periodDialog, "periodDialog")
    }
}
