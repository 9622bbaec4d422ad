/*
 * Shows gender, birthday, region and occupation from the cached profile as observable text, and
 * opens a picker or screen for each. The text is rebuilt in onResume, so changes made in the
 * birthday, industry or region screens appear on return. It is rebuilt again when the view model
 * reports a successful save, which covers the gender dialog that stays on this screen. Missing or
 * out-of-range values display the unchosen string.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import app.databinding.MoreInfoBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.personal.vm.ProfileVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil

/**
 * 文件描述：更多个人资料
 */

class MoreInfoActivity : BaseDataBindingActivity<MoreInfoBinding>() {

    companion object {
        fun start(context: Context?) {
            context?.apply {
                startActivity(Intent(this, MoreInfoActivity::class.java))
            }
        }
    }

    /**
     * Observable holders set by refreshUserInfo; any binding that reads them updates when they
     * change.
     */
    val genderText = ObservableField<String>()
    val birthdayText = ObservableField<String>()
    val regionText = ObservableField<String>()
    val occupationText = ObservableField<String>()

    private val viewModel: ProfileVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ProfileVModel::class.java)
    }
    /**
     * Holds the stored code (1 male, 2 female, 3 secret); 0 when no profile is cached.
     */
    private var gender = 0
    private val loadingDialog by lazy { DialogHelper.createDialog(this) }
    /**
     * Dialog order is secret, male, female, which differs from the stored codes; showGenderDialog
     * converts between them.
     */
    private val genderList: ArrayList<String> by lazy { arrayListOf(getString(R.string.secret), getString(R.string.male), getString(R.string.female)) }
    private val industryArrays: Array<String> by lazy { resources.getStringArray(R.array.hw_industry) }
    private val unChoose: String by lazy { getString(R.string.hw_unchoose) }

    override fun doBusiness() {
        binding.setVariable(1, this@MoreInfoActivity)
        observeViewModel()
    }

    // 1 = male, 2 = female, 3 = secret
    private fun genderLabel(genderType: Int): String = when (genderType) {
        1 -> getString(R.string.male)
        2 -> getString(R.string.female)
        3 -> getString(R.string.secret)
        else -> unChoose
    }

    /**
     * Joins the non-empty country, province and city with a dot separator, skipping a city equal
     * to the province. For example, country A, province B, city B gives "A · B", and all three
     * empty gives the unchosen string.
     */
    private fun buildRegionText(userInfo: UserInfo): String {
        val builder = StringBuilder()
        if (userInfo.country.isNotEmpty()) {
            builder.append(userInfo.country)
        }
        if (userInfo.province.isNotEmpty()) {
            if (builder.isNotEmpty()) builder.append(" · ")
            builder.append(userInfo.province)
        }
        if (userInfo.city.isNotEmpty() && !userInfo.city.contentEquals(userInfo.province)) {
            if (builder.isNotEmpty()) builder.append(" · ")
            builder.append(userInfo.city)
        }
        return if (builder.isNotEmpty()) builder.toString() else unChoose
    }

    private fun refreshUserInfo() {
        val userInfo = PrefsUtil.getUserInfo()
        if (userInfo != null) {
            gender = userInfo.gender
            genderText.set(genderLabel(gender))
            // A null or empty birthday shows the unchosen string.
            val birthdayValue = userInfo.birthday?.takeIf { it.isNotEmpty() } ?: unChoose
            birthdayText.set(birthdayValue)
            regionText.set(buildRegionText(userInfo))
            // Occupation counts from 1; for example, 3 shows industryArrays[2], while 0, a
            // negative value or a value past the array size shows the unchosen string.
            val occupationValue = if (userInfo.occupation > 0 && userInfo.occupation - 1 < industryArrays.size) {
                industryArrays[userInfo.occupation - 1]
            } else {
                unChoose
            }
            occupationText.set(occupationValue)
        } else {
            // Without a cached profile, every field resets to the unchosen string.
            gender = 0
            genderText.set(unChoose)
            birthdayText.set(unChoose)
            regionText.set(unChoose)
            occupationText.set(unChoose)
        }
    }

    private fun observeViewModel() {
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
                // Reads the cached profile again after a successful save.
                refreshUserInfo()
            }
        }
    }

    fun openBirthday() {
        BirthdayActivity.launch(this@MoreInfoActivity)
    }

    fun showGenderDialog() {
        CommonBottomListDialogFragment.newInstance(
            dataList = genderList,
            onItemClickListener = {
                when (it) {
                    // Converts the dialog position to the stored code: 0 (secret) becomes 3, 1
                    // becomes 1, 2 becomes 2; any other position keeps the previous code, which is
                    // still saved.
                    0 -> gender = 3
                    1 -> gender = 1
                    2 -> gender = 2
                }
                viewModel.updateProfile(gender = gender)

            }).show(supportFragmentManager, "genderDialog")
    }

    fun openIndustry() {
        IndustryActivity.start(this@MoreInfoActivity)
    }

    fun openRegion() {
        RegionActivity.launch(this@MoreInfoActivity)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the fields are also filled when the screen
        // opens.
        refreshUserInfo()
    }

    override fun getLayoutId(): Int = R.layout.more_info_activity
}
