/*
 * Lets the user set the profile region either by drilling through a country, province and city
 * list or by saving the device's located position. The lists come from the local address database
 * and are swapped inside one adapter as the level counter moves between 0, 1 and 2, with the back
 * key stepping up a level. Location permission is requested on every start; when it is granted,
 * RegionVModel locates and its LiveData drive the status text. Both paths end in
 * ProfileVModel.updateProfile, and a successful save closes the screen.
 */
package com.evnotra.mindfulness.ui.personal

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityRegionBinding
import app.helper.SystemInfo
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressBean
import com.evnotra.mindfulness.BR
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.personal.adapter.HistoryAdapter
import com.evnotra.mindfulness.ui.personal.adapter.RegionState
import com.evnotra.mindfulness.ui.personal.entity.RegionEntity
import com.evnotra.mindfulness.ui.personal.vm.ProfileVModel
import com.evnotra.mindfulness.ui.personal.vm.RegionVModel
import com.evnotra.mindfulness.util.AddressDatabase
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PermissionFlowHelper

class RegionActivity : BaseDataBindingActivity<ActivityRegionBinding>() {

    /**
     * Starts the screen from any context; a null context does nothing.
     */
    companion object Launcher {
        fun launch(context: Context?) {
            context?.run {
                val intent = Intent(context, RegionActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Set only by the permission callback; saveLocation uses it to choose between the settings
     * dialog and the location paths.
     */
    private var permissionGranted = false
    /**
     * Becomes true when RegionVModel reports a non-empty error, and false on an empty error or a
     * non-null location; while true, saveLocation starts locating again instead of saving.
     */
    private var locationFound = false
    private val profileVModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ProfileVModel::class.java) }
    /**
     * Filled by the list path; onBackPressed clears province and city when the user leaves their
     * level.
     */
    private var country: String? = null
    private var province: String? = null
    private var city: String? = null
    /**
     * Code of the last final item tapped, sent with the list-path save.
     */
    private var regionId: Int? = null

    private val regionVModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RegionVModel::class.java) }
    /**
     * Last location result, possibly null; the location-path save reads its fields with safe
     * calls.
     */
    private var regionEntity: RegionEntity? = null

    private val loadingDialog by lazy { DialogHelper.createDialog(this) }
    private fun observeState() {
        profileVModel.loadingLiveData.run {
            // Removing first keeps one observer per LiveData for this activity even if this method
            // runs again.
            removeObservers(this@RegionActivity)
            observe(this@RegionActivity) { isLoading ->
                if (isLoading) loadingDialog.show() else loadingDialog.dismiss()
            }
        }
        profileVModel.saveResultLiveData.run {
            removeObservers(this@RegionActivity)
            // Only a true result closes the screen; a false result leaves the user on it.
            observe(this@RegionActivity) { isOk ->
                if (isOk) finish()
            }
        }
    }

    private val statusText = ObservableField<String>()
    fun getStatusText(): ObservableField<String> = statusText

    private fun setupRecyclerView() {
        binding.recycler.run {
            layoutManager = LinearLayoutManager(this@RegionActivity, RecyclerView.VERTICAL, false)
            adapter = regionAdapter
        }
        regionAdapter.run {
            onItemClickListener = object : BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Items with the goto flag open the next level; the others are final picks
                    // that are saved at once.
                    val info: RegionState = data[position] as RegionState
                    if (info.isShowGoto()) {
                        when (level) {
                            // Moving from level 0 to 1 keeps the tapped country, hides the country
                            // header and replaces the countries with the province list.
                            0 -> {
                                titleText.set(getString(R.string.personal_region_select_province))
                                country = info.getRegion()
                                countryVisible.set(false)
                                clearItems()
                                addAll(provinceItems)
                                binding.recycler.scrollToPosition(0)
                            }
                            // Moving from level 1 to 2 uses the province's id to select its cities
                            // from the database.
                            1 -> {
                                province = info.getRegion()
                                clearItems()
                                addAll(loadCities(info.getRegionId()))
                                binding.recycler.scrollToPosition(0)
                            }
                        }
                        // Incremented after the when, so the when sees the level being left. City
                        // items are built with the flag false, so the level never passes 2.
                        level++
                    } else {
                        // Final picks at level 0 are the entries after the first, hard-coded one,
                        // so they are saved as abroad with only country set; at level 2 the pick
                        // is a city.
                        if (level == 0) {
                            country = info.getRegion()
                        } else {
                            city = info.getRegion()
                        }
                        regionId = info.getRegionCode()
                        // Manual picks carry no coordinates, so 0.0 is sent for both. Example: a
                        // city tapped at level 2 sends isAbroad 0 with the country and province
                        // picked earlier.
                        profileVModel.updateProfile(
                            country = country,
                            province = province,
                            city = city,
                            longitude = 0.0,
                            latitude = 0.0,
                            regionId = regionId,
                            isAbroad = if (level == 0) 1 else 0,
                        )
                    }
                }
            }
            // The list starts at level 0 with the country items.
            addAll(countryItems)
        }
    }

    /**
     * Turns each database row for the province into a final-pick item; every element is cast to
     * AddressBean.
     */
    private fun loadCities(provinceId: Int): ArrayList<RegionState> {
        val interests = arrayListOf<RegionState>()
        val cities = addressDBHelper.getCitiesByProvince(provinceId)
        cities.forEach {
            it as AddressBean
            interests.add(RegionState(it.name, it.id, it.code, false))
        }
        return interests
    }

    private fun observeLocation() {
        regionVModel.loadingLiveData.run {
            removeObservers(this@RegionActivity)
            observe(this@RegionActivity) { isLoading ->
                if (isLoading) statusText.set(getString(R.string.common_locating))
            }
        }
        regionVModel.errorLiveData.run {
            removeObservers(this@RegionActivity)
            observe(this@RegionActivity) { errorMsg: String? ->
                if (!errorMsg.isNullOrEmpty()) {
                    // Flags that the next saveLocation call should locate again.
                    locationFound = true
                    statusText.set(getString(R.string.location_fail))
                    showToastText(this@RegionActivity, errorMsg)
                } else {
                    locationFound = false
                }
            }
        }
        regionVModel.locationLiveData.run {
            removeObservers(this@RegionActivity)
            // Each result, null included, passes through applyEntity.
            observe(this@RegionActivity) { entity: RegionEntity? ->
                applyEntity(entity)
            }
        }
    }

    private fun applyEntity(entity: RegionEntity?) {
        // Stored before the null check, so a null result also clears any earlier location for
        // saveLocation.
        regionEntity = entity
        if (entity == null) return
        locationFound = false
        statusText.set(formatLocation(entity))
    }

    /**
     * Joins the non-empty country, province and city with " · ". Example: country "A", an empty
     * province and city "C" give "A · C"; if all three are empty, the location_fail text is shown.
     */
    private fun formatLocation(entity: RegionEntity) =
        StringBuilder().run {
            if (entity.country.isNotEmpty()) append(entity.country)
            // The separator is added only once the builder already holds text; append returns the
            // builder, so the part is appended either way.
            if (entity.province.isNotEmpty()) (if (isNotEmpty()) append(" · ") else this).append(entity.province)
            if (entity.city.isNotEmpty()) (if (isNotEmpty()) append(" · ") else this).append(entity.city)
            if (isNotEmpty()) toString() else getString(R.string.location_fail)
        }

    // 存储当前选取的级别
    private var level = 0
    /**
     * Opened lazily and initialised before first use; the country, province and city lists all
     * read from it.
     */
    private val addressDBHelper by lazy {
        AddressDatabase(this).apply {
            initDatabase()
        }
    }

    /**
     * The first, hard-coded entry opens the province list. The rest are the cities stored under
     * the province with code AddressBean.CODE_FORI, each a final pick. If that province is not
     * found, only the first entry is listed.
     */
    private val countryItems by lazy { arrayListOf<RegionState>().apply {
        add(RegionState("中国", 0, 0, true))
        addressDBHelper.getProvinceByCode(AddressBean.CODE_FORI)?.let { province ->
            addressDBHelper.getCitiesByProvince(province.id).forEach {
                it as AddressBean
                add(RegionState(it.name, it.id, it.code, false))
            }
        }
    }}

    private val provinceItems by lazy { arrayListOf<RegionState>().apply {
        // Every province returned by getProvinces(false, true) is built with the flag true, so
        // tapping it opens its city list.
        addressDBHelper.getProvinces(false, true).forEach {
            it as AddressBean
            add(RegionState(it.name, it.id, it.code, true))
        }
    }}

    /**
     * One adapter serves every level; its items are cleared and refilled on each move.
     */
    private val regionAdapter by lazy { HistoryAdapter() }

    private val countryVisible = ObservableBoolean(true)
    fun getCountryVisible(): ObservableBoolean = countryVisible

    private val titleText = ObservableField<String>()
    fun getTitleText(): ObservableField<String> = titleText

    override fun getLayoutId(): Int {
        return R.layout.region_activity
    }

    override fun doBusiness() {
        // Makes this activity the layout's binding variable, so the layout reads statusText,
        // titleText and countryVisible through the getters.
        binding.setVariable(BR.mVM, this)

        titleText.set(getString(R.string.personal_region_select_country))
        setupRecyclerView()
        observeState()
        observeLocation()
    }

    /**
     * Saves the located position. Without permission it offers the app settings; after a locating
     * error it retries; otherwise it saves regionEntity with regionId 0, so a null entity sends
     * null fields.
     */
    fun saveLocation() {
        if (!permissionGranted) {
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.enable_location)
                .setInfoRes(R.string.personal_region_permission_settings)
                .setLeftButtonRes(R.string.common_cancel_tip)
                .setRightButtonRes(R.string.common_go_settings) {
                    // Returning from the settings screen runs onStart, which asks for the
                    // permission again.
                    SystemInfo.openAppSettings(this@RegionActivity)
                }.show(supportFragmentManager, "permissionDialog")
        } else if (locationFound) {
            regionVModel.startLocate()
        } else {
            profileVModel.updateProfile(
                country = regionEntity?.country,
                province = regionEntity?.province,
                city = regionEntity?.city,
                longitude = regionEntity?.longitude,
                latitude = regionEntity?.latitude,
                regionId = 0,
                isAbroad = regionEntity?.isAbroad,
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so a permission granted in the settings screen is picked up and
        // locating restarts.
        requestLocationPermission()
    }

    override fun onBackPressed() {
        // Level 1 restores the country list and header and clears the province; level 2 restores
        // the provinces and clears the city; at level 0 the screen closes normally.
        when (level) {
            1 -> {
                titleText.set(getString(R.string.personal_region_select_country))
                countryVisible.set(true)
                regionAdapter.clearItems()
                regionAdapter.addAll(countryItems)
                province = null
                level--
            }
            2 -> {
                regionAdapter.clearItems()
                regionAdapter.addAll(provinceItems)
                city = null
                level--
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    private fun requestLocationPermission() {
        // The callback stores the result; a grant starts locating, and a denial puts a prompt in
        // the status text.
        PermissionFlowHelper.requestInActivity(
            activity = this,
            permissions = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ),
            tips = PermissionFlowHelper.buildTips(
                desc = "如需获取附近位置，暖阳需要获取你手机的“定位”权限哦~",
                neverAsk = "如需获取附近位置，暖阳需要获取你手机的“定位”权限哦，你可以前往手机设置-应用管理-暖阳-权限管理，打开定位权限哦",
                deny = getString(R.string.pls_set_location_permission),
            ),
            callback = { granted ->
                permissionGranted = granted
                if (granted) {
                    regionVModel.startLocate()
                } else {
                    statusText.set(getString(R.string.pls_set_location_permission))
                }
            },
        )
    }
}
