/*
 * Shows the locally stored guide audios in a vertical list and gates playing them on module VIP
 * access. doBusiness wires the buttons, sets up the list, subscribes to the view model's guide
 * list and then requests the audios. onResume requests them again, so the list is re-queried each
 * time the fragment resumes. Every emitted list replaces the adapter contents and switches between
 * the import section and the management footer. vipAccess is read from prefs when the fragment is
 * created and again only when the VIP sheet's callback runs.
 */
package com.evnotra.mindfulness.ui.meditation

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MeditationSettingsBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.extension.observeWithCallbacks
import com.evnotra.mindfulness.ui.meditation.adapter.AudioNameAdapter
import com.evnotra.mindfulness.ui.videomanagement.VideoManagementActivity
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.AdEventHelper
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.PrefsUtil

/**
 * 本地课程音频列表.
 */
class LocalCourseFragment : BaseViewBindingFragment<MeditationSettingsBinding>() {

    companion object {
        fun newInstance(): LocalCourseFragment = LocalCourseFragment()
    }

    /**
     * One adapter per fragment, reused by every reload through replaceAll.
     */
    private val localCoursesMusicAdapter by lazy { AudioNameAdapter() }
    private val dbViewModel by lazy {
        // The NewInstanceFactory with this fragment as owner gives the fragment its own
        // VideoDBVModel, kept for the fragment's lifetime.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            VideoDBVModel::class.java
        )
    }

    /** 登陆用户信息 */
    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()

    /** 是否拥有本地音频库模块的vip权限: [UserInfo.isModuleVipAccess] == true */
    private var vipAccess = userInfo.let {
        // A missing saved user yields false, so a logged-out user is treated as having no access.
        it != null && it.isModuleVipAccess("mind_audio_library")
    }

    override fun getLayoutId(): Int = R.layout.meditation_settings

    override fun doBusiness() {
        // The entry event is reported only for users without access.
        if (!vipAccess) Analytics.reportEvent("meditate", "local", "entry")
        bindClickListeners()
        initVp()
        initObserver()
        loadVideos()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(android.R.transition.move)
    }

    private fun bindClickListeners() {
        binding.cancelButton.setOnClickListener(::onClick)
        binding.confirmButton.setOnClickListener(::onClick)
    }

    /**
     * Both buttons open VideoManagementActivity; only the confirm button reports the manage event
     * for users without access.
     */
    fun onClick(view: View?) {
        when (view) {
            binding.confirmButton -> {
                if (!vipAccess) Analytics.reportEvent("meditate", "local", "manage")
                VideoManagementActivity.start(mContext)
            }
            binding.cancelButton -> {
                VideoManagementActivity.start(mContext)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loadVideos()
    }

    /**
     * 加载本地引导语视频
     */
    private fun loadVideos() {
        dbViewModel.getAllAudios(0)
    }

    private fun initObserver() {
        // The guide list observer is registered here before loadVideos issues the first request.
        dbViewModel.observeGuideList().observeWithCallbacks(this, onNext = {
            it?.let { guideList ->
                localCoursesMusicAdapter.replaceAll(guideList as List<*>)
                // Button visibility is refreshed after each list and also on error, so it always
                // follows the adapter's current data.
                updateImportButtons()
            }
        }, onError = { _, message ->
            message?.let { showFragmentToastText(this, it) }
            updateImportButtons()
        })
    }

    private fun initVp() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            localCoursesMusicAdapter.onItemClickListener = (object : BaseRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // vipAccess is read at click time, so a change made by the VIP sheet's
                    // callback applies to the next tap.
                    if (vipAccess) {
                        (localCoursesMusicAdapter.data[position] as AudioStateEntity).let { stateEntity ->
                            with(PrefsUtil.getGuideConfigEntityOrDefault()) {
                                // The config from prefs gets the tapped audio's id and is written
                                // back before the meditation screen starts.
                                languageGuideId = stateEntity.id
                                guidePathType = 1
                                PrefsUtil.setGuideConfigEntity(this)
                            }
                            AdEventHelper.onEvent("key_behavior")
                            NewBeginMeditationActivity.launch(mContext)
                        }
                    } else {
                        Analytics.reportEvent("meditate", "local", "audio")
                        (requireActivity() as FRxAppCompatActivity).showModuleVipBottomView("mind_audio_library") {
                            // The callback only re-reads the user and recomputes access; it does
                            // not start the tapped audio, so the user must tap again.
                            userInfo = PrefsUtil.getUserInfo()
                            vipAccess = userInfo.let {
                                it != null && it.isModuleVipAccess("mind_audio_library")
                            }
                        }
                    }
                }
            })
            adapter = localCoursesMusicAdapter
        }
    }

    /**
     * 列表为空时显示导入入口,否则显示管理入口.
     */
    private fun updateImportButtons() {
        binding.apply {
            // Exactly one entry is shown: an empty list shows sectionLayout and hides
            // footerLayout, and any non-empty list does the reverse.
            sectionLayout.visibility = if (localCoursesMusicAdapter.data.isEmpty()) View.VISIBLE else View.GONE
            footerLayout.visibility = if (!localCoursesMusicAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
