/*
 * Screen for picking a location from a paged list that the user can narrow by typing a search
 * query. start() stores the current LocationEntity as JSON under "extra_data", and handleIntent
 * reads it back, hands it to LocationVModel and triggers refresh. doBusiness sets up the list, the
 * search box and the location permission request. From then on, LiveData from the view model
 * drives the load-more footer, the no-more state and the list contents. Tapping an item posts a
 * LocationSelectedEvent on the default EventBus and closes the screen.
 */
package com.evnotra.mindfulness.ui.meditation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LocationBinding
import app.helper.JsonUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.showKeyboard
import com.evnotra.mindfulness.ui.meditation.adapter.LocationAdapter
import com.evnotra.mindfulness.ui.meditation.vm.LocationVModel
import com.evnotra.mindfulness.ui.personal.entity.LocationEntity
import com.evnotra.mindfulness.util.PermissionFlowHelper
import com.evnotra.mindfulness.widget.LoadMoreView
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import org.greenrobot.eventbus.EventBus
import event.LocationSelectedEvent

class LocationActivity : BaseDataBindingActivity<LocationBinding>() {

    /**
     * The margin is applied inside post so the cast runs after the RecyclerView has given the
     * footer its own RecyclerView.LayoutParams.
     */
    private val loadMoreView: LoadMoreView by lazy {
        LoadMoreView(this).apply {
            post {
                (layoutParams as RecyclerView.LayoutParams)
                    .setMargins(0, this@LocationActivity.dpToPixel(25).toInt(), 0, 0)
            }
        }
    }

    private val dataAdapter: LocationAdapter by lazy {
        LocationAdapter().apply {
            selectAction = { data ->
                val locationSelected = data.type != 0 && data.isSelected.get()
                val popLocationEntity = when (data.type) {
                    0 -> null
                    1 -> LocationEntity(locationCity = data.city)
                    else -> LocationEntity(
                        data.poiId,
                        data.latitude,
                        data.longitude,
                        data.location,
                        data.address,
                        data.city,
                        viewModel.getCurrentPoint()?.latitude ?: 0.0,
                        viewModel.getCurrentPoint()?.longitude ?: 0.0
                    )
                }
                EventBus.getDefault().post(
                    LocationSelectedEvent(
                        locationSelected,
                        popLocationEntity
                    )
                )
                currentFocus?.hideKeyboard()
                finish()
            }
        }
    }

    /**
     * Wraps dataAdapter so the list can show the load-more footer. Items are still added through
     * dataAdapter.
     */
    private val rvAdapter: LuRecyclerViewAdapter by lazy {
        LuRecyclerViewAdapter(dataAdapter)
    }

    /**
     * NewInstanceFactory creates LocationVModel through its no-argument constructor, scoped to
     * this activity.
     */
    private val viewModel: LocationVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            LocationVModel::class.java
        )
    }

    /**
     * These are public so the layout can read them, because doBusiness binds this activity into
     * it. canLoadMore is written by the list observer and by the permission callback.
     */
    val canLoadMore = ObservableBoolean(true)
    // 是否为搜索输入状态
    val editMode = ObservableBoolean(false)


    companion object {
        fun start(context: Context?, currentLocationEntity: LocationEntity?) {
            // A null context makes this a silent no-op.
            context ?: return
            Intent(context, LocationActivity::class.java).apply {
                // When the entity is null, no extra is written, so handleIntent receives a null
                // string.
                if (currentLocationEntity != null) {
                    putExtra("extra_data", JsonUtils.toJsonString(currentLocationEntity))
                }
                context.startActivity(this)
            }
        }
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // The key must match the one written in start().
        val currentLocationEntity = JsonUtils.fromJson(
            intent.getStringExtra("extra_data"),
            LocationEntity::class.java
        ) as LocationEntity?
        viewModel.setLocationEntity(currentLocationEntity)
        // refresh runs after setLocationEntity, so the first load sees the passed entity.
        viewModel.refresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.location_activity
    }

    override fun doBusiness() {
        binding.setVariable(1, this)
        initRecyclerView()
        initSearch()
        requestLocationPermission()
    }

    private fun initRecyclerView() {
        with(binding.locationList) {
            layoutManager = LinearLayoutManager(
                this@LocationActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            // 适配器
            adapter = rvAdapter
            setLoadMoreEnabled(true)
            setLoadMoreFooter(loadMoreView, true)
            // Reaching the footer calls retry, which serves as the next-page request.
            setOnLoadMoreListener {
                viewModel.retry()
            }
            // 滑动时掩藏键盘
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The value 1 is SCROLL_STATE_DRAGGING, so editing ends as soon as the user
                    // starts dragging the list.
                    if (newState == 1) {
                        setEditing(false)
                    }
                }
            })
        }
        // Observers are attached only after the adapters and footer have been set up.
        observeData()
    }

    private fun initSearch() {
        // 监听搜索框输入变化
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke resets first and then searches with the whole current text, so
                // results for the new query do not stack onto the previous pages.
                viewModel.reset()
                viewModel.search(s.toString())
            }
        })
    }

    private fun observeData() {
        // Removing existing observers first keeps repeated calls from registering duplicate
        // observers.
        viewModel.getErrorData().removeObservers(this)
        viewModel.getErrorData().observe(this) {
            // A non-empty error message stops the footer's loading state. An empty or null one
            // leaves the footer as it is.
            if (it.isNullOrEmpty().not()) {
                loadMoreView.onComplete()
            }
        }
        viewModel.getLoadingData().removeObservers(this)
        viewModel.getLoadingData().observe(this) {
            if (it) {
                loadMoreView.onLoading()
            } else {
                loadMoreView.onComplete()
            }
        }
        viewModel.getEndReachedData().removeObservers(this)
        viewModel.getEndReachedData().observe(this) {
            binding.locationList.setNoMore(it)
        }
        viewModel.getListData().removeObservers(this)
        viewModel.getListData().observe(this) { list ->
            if (list.isNullOrEmpty()) return@observe
            dataAdapter.clearItems()
            dataAdapter.addAll(list)
            // 只有一项、两项且第二项类型为 1，或不超过三项且最后一项已选中
            val isFinish =
                (list.size == 1 || (list.size == 2 && list[1].type == 1) || (list.size <= 3 && list[list.size - 1].isSelected.get()))
            // This is true only when the footer is not loading and the short-list condition holds.
            canLoadMore.set(!loadMoreView.isLoading && isFinish)
        }
    }

    private fun requestLocationPermission() {
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val denyHint = getString(R.string.location_permission_deny_hint)
        // buildTips takes two inline hint texts plus the denial hint from resources, and the
        // lambda receives whether every requested permission was granted.
        PermissionFlowHelper.requestInActivity(
            this,
            locationPermissions,
            PermissionFlowHelper.buildTips(
                "如需获取附近位置，以静需要获取你手机的“定位”权限哦~",
                "如需获取附近位置，以静需要获取你手机的“定位”权限哦，你可以前往手机设置-应用管理-以静-权限管理，打开定位权限哦",
                denyHint
            )
        ) { allGranted ->
            if (allGranted) {
                viewModel.stopLocating()
            } else {
                // On denial the footer stays in its loading state and canLoadMore is forced to
                // false.
                loadMoreView.onLoading()
                canLoadMore.set(false)
            }
        }
    }

    /**
     * 设置输入状态
     */
    fun setEditing(isEdit: Boolean) {
        if (isEdit.not()) {
            // The keyboard always hides, but edit mode ends only when the field is empty, so a
            // typed query keeps the search state visible.
            binding.searchInput.hideKeyboard()
            if (binding.searchInput.text.isNullOrEmpty()) {
                editMode.set(false)
            }
        } else {
            // editMode switches immediately, while the keyboard appears 200 ms later.
            binding.searchInput.postDelayed({ binding.searchInput.showKeyboard() }, 200)
            editMode.set(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard of whichever view currently has focus whenever the screen is paused.
        currentFocus?.hideKeyboard()
    }

}
