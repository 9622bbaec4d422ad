/*
 * Lists the industries from a string array, marks the one saved in the cached user profile, and
 * saves a tapped choice through the profile view model. doBusiness reads the stored occupation
 * before it builds the list, so the initial mark depends on that order. The view model's loading
 * flag shows or hides a progress dialog, and a true save result closes the screen. Occupation is
 * stored counting from 1, while list positions count from 0.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityIndustryBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.ui.personal.adapter.IndustryAdapter
import com.evnotra.mindfulness.ui.personal.adapter.IndustryState
import com.evnotra.mindfulness.ui.personal.vm.ProfileVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil

/**
 * 文件描述：行业选择
 */

class IndustryActivity : BaseDataBindingActivity<ActivityIndustryBinding>() {

    companion object {
        fun start(context: Context?) {
            context?.apply {
                startActivity(Intent(this, IndustryActivity::class.java))
            }
        }
    }

    private val industryArrays: Array<String> by lazy { resources.getStringArray(R.array.hw_industry) }
    private val viewModel: ProfileVModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ProfileVModel::class.java) }
    /**
     * 0 means nothing chosen; then no item is selected, because the selected index would be -1.
     */
    private var occupation: Int = 0
    private val loadingDialog by lazy { DialogHelper.createDialog(this) }

    private fun initRecyclerView() {
        binding.listView.apply {
            layoutManager = LinearLayoutManager(this@IndustryActivity, LinearLayoutManager.VERTICAL, false)
            val adapter = IndustryAdapter().apply {
                // Position 0 is saved as occupation 1, matching the minus-one offset used when the
                // selection state is built.
                onItemClickAction = { position ->
                    viewModel.updateProfile(occupation = position + 1)
                }
                clearItems()
                // Each entry records whether it is the last one and whether it sits at occupation
                // - 1; for example, with occupation 3 and ten names, index 2 is selected and index
                // 9 is flagged as last.
                addAll(industryArrays.mapIndexed { index, name ->
                    IndustryState(
                        name,
                        index == (industryArrays.size - 1),
                        ObservableBoolean(index == (occupation - 1))
                    )
                })
            }
            this.adapter = adapter
        }
    }

    private fun observeViewModel() {
        // Clearing observers owned by this activity first keeps them from stacking if this runs
        // again.
        viewModel.loadingLiveData.removeObservers(this)
        viewModel.loadingLiveData.observe(this) {
            if (it) {
                loadingDialog?.show()
            } else {
                loadingDialog?.dismiss()
            }
        }
        viewModel.saveResultLiveData.removeObservers(this)
        viewModel.saveResultLiveData.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    override fun doBusiness() {
        binding.setVariable(1, this@IndustryActivity)
        val userInfo = PrefsUtil.getUserInfo()
        occupation = userInfo?.occupation ?: 0
        // Must follow the read of occupation, since the item states are computed from it when the
        // list is built.
        initRecyclerView()
        observeViewModel()
    }

    override fun getLayoutId(): Int = R.layout.industry_activity
}
