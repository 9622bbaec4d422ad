/*
 * Shows a four-column grid of pure-music items from one of two sources chosen by the type
 * argument: the server list cached in SharedData, or the user's audio entries from VideoDBVModel.
 * doBusiness attaches the adapter, draws whatever server list is already cached, wires the import
 * button, then starts loadMusicData, which both observes the bgm list and requests the server
 * list. Clicks look up musicList or audioList by row position, so those lists must stay in step
 * with the adapter rows. needsReload, set when a locked item is opened, makes the next onResume
 * fetch again before redrawing from the shared copy.
 */
package com.evnotra.mindfulness.ui.home

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.observeList
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.home.adapter.MusicPureEnjoymentListAdapter
import com.evnotra.mindfulness.ui.home.adapter.MusicPureEnjoymentListAdapter.MusicPureState
import com.evnotra.mindfulness.ui.meditation.entity.MusicEnjoymentEntity
import com.evnotra.mindfulness.ui.videomanagement.VideoManagementActivity
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import app.databinding.ListWithButtonBinding

class MusicPureEnjoymentListFragment : BaseViewBindingFragment<ListWithButtonBinding>() {
    private var needsReload = false // 是否 onResume 时重新加载纯音乐列表数据
    /**
     * getInt also yields 0 for a missing key, so a fragment without arguments ends up in server
     * mode either way.
     */
    private val type by lazy { arguments?.getInt(KEY_TYPE) ?: TYPE_SERVER }
    private val dbViewModel: VideoDBVModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(VideoDBVModel::class.java)
    }
    private var audioList: List<AudioStateEntity> = emptyList()
    private var musicList: List<MusicEnjoymentEntity.MusicEnjoy> = emptyList()
    /**
     * Read once when the fragment is built and refreshed only by the requestVipAccess callback, so
     * the VIP check in the click handler may see stale data until then.
     */
    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()
    /**
     * Built on first access, which is in setupRecyclerView while musicList is still empty, so the
     * initial addAll adds nothing and rows arrive through later replaceAll calls.
     */
    private val adapter by lazy {
        MusicPureEnjoymentListAdapter().apply {
            val newItems = musicList.map {
                MusicPureState(
                    it.getSquareCover(),
                    it.getMusicName(), it.isLocked()
                )
            }
            addAll(newItems)
        }
    }

    private fun updateMusicList() {
        if (type == TYPE_SERVER) {
            // With no cached data or an empty list it returns early and leaves the current rows
            // and musicList untouched.
            val music = SharedData.musicEnjoymentData ?: return
            if (music.getMusicEnjoy().isEmpty()) return
            musicList = music.getMusicEnjoy()
            val musicItems = musicList.map {
                MusicPureState(it.getSquareCover(), it.getMusicName(), it.isLocked())
            }
            (binding.recyclerList.adapter as MusicPureEnjoymentListAdapter).replaceAll(musicItems)
        } else {
            dbViewModel.getAllAudios(1)
        }
    }

    private fun loadMusicData() {
        // Each non-null emission replaces audioList and redraws every row as name-only and
        // unlocked, then refreshes the empty-state group.
        dbViewModel.observeBgmList().observeList(this, null, { list ->
            if (list == null) return@observeList
            audioList = list as List<AudioStateEntity>
            val musicItems =
                audioList.map { MusicPureState(null, it.name, false) }
            adapter.replaceAll(musicItems)
            updateImportVisibility()
        })
        TServerImpl.getMusicEnjoymentData().subscribe(object :
            LiveDataSingleObserver<MusicEnjoymentEntity>() {
            override fun onNext(t: MusicEnjoymentEntity) {
                super.onNext(t)
                // Persist only when the response differs from the cached copy and has items; an
                // empty response keeps the current list.
                if (SharedData.musicEnjoymentData != t && t.getMusicEnjoy().isNotEmpty()) {
                    PrefsUtil.instance.setMusicEnjoymentEntity(t)
                    SharedData.updateMusicEnjoyment()
                }
                // The other tab's answer may have stored the same list first, so this tab redraws
                // from the shared copy either way.
                updateMusicList()
                // A successful but empty response is reported with message code 1, distinct from a
                // network failure.
                if (t.getMusicEnjoy().isEmpty()) showErrorDialog(1)
            }

            override fun onError(code: Int, msg: String?) {
                showErrorDialog(0)
            }
        })
    }

    private fun setupRecyclerView() {
        with(binding.recyclerList) {
            layoutManager = GridLayoutManager(context, 4)
            val musicAdapter = this@MusicPureEnjoymentListFragment.adapter
            musicAdapter.onItemClickListener = object : BaseRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    if (type == TYPE_SERVER) {
                        // The position indexes musicList, which matches the rows only because both
                        // were set together in updateMusicList.
                        if (musicList[position].isLocked()) {
                            Analytics.reportEvent("pure", "unlock", "unlock")
                            MusicPureEnjoymentActivity.start(
                                context,
                                musicList[position].getId()
                            )
                            // Opening a locked item may change its lock state, so the next
                            // onResume refetches the server list.
                            needsReload = true
                        } else {
                            MusicPureEnjoymentActivity.start(
                                context,
                                musicList[position].getId()
                            )
                        }
                    } else {
                        val info = userInfo
                        // Audio-library items open only when the stored user has VIP access to the
                        // "mind_audio_library" module; a missing user counts as no access.
                        if (info != null && info.isModuleVipAccess("mind_audio_library")) {
                            MusicPureEnjoymentActivity.start(
                                context,
                                audioList[position].id,
                                true
                            )
                        } else {
                            showOpenVipDialog()
                        }
                    }
                }
            }
            adapter = musicAdapter
        }
    }

    private fun setupImportButton() {
        with(binding.actionButton) {
            setOnClick {
                VideoManagementActivity.start(requireContext(), 1)
            }
        }
    }

    private fun showErrorDialog(code: Int) {
        // 0 means a request error and 1 means empty data; any other code falls back to the network
        // message.
        val msgRes = when (code) {
            0 -> R.string.errmsg_network_exception_without_code
            1 -> R.string.errmsg_music_enjoyment_no_data
            else -> R.string.errmsg_network_exception_without_code
        }
        val dialog = CommonDialogFragment.create()
            .setTitle(getString(R.string.text_reminder))
            .setInfoRes(msgRes)
            .setLeftButtonRes(R.string.back) { requireActivity().finish() }
            .setRightButton(getString(R.string.click_to_retry)) {
                loadMusicData()
            }
        // Not cancelable, so the user must either leave the activity or retry, which reruns
        // loadMusicData and registers its observer and request again.
        dialog.isCancelable = false
        Tools.replaceDialogFragment(childFragmentManager, dialog, "musicEnjoymentErrorDialog")
    }

    private fun showOpenVipDialog() {
        val dialog = CommonDialogFragment.create().setTitleRes(R.string.text_reminder)
            .setInfoRes(R.string.vip_module_open_hint)
            .setLeftButtonRes(R.string.cancel)
            .setRightButtonRes(R.string.confirm) {
                requestVipAccess()
            }
        Tools.replaceDialogFragment(childFragmentManager, dialog, "OpenVipDialog")
    }

    // 请求会员权限
    private fun requestVipAccess() {
        (requireActivity() as FRxAppCompatActivity).showModuleVipBottomView("mind_audio_library") {
            // Re-reads the stored user so the next click checks the updated VIP state.
            userInfo = PrefsUtil.getUserInfo()
        }
    }

    private fun updateImportVisibility() {
        // Only the audio mode shows or hides the empty group; in server mode it is left as laid
        // out.
        if (type == TYPE_AUDIO) {
            binding.emptyGroup.visibility =
                if (adapter.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun doBusiness() {
        setupRecyclerView()
        updateMusicList()
        setupImportButton()
        loadMusicData()
    }

    override fun onResume() {
        super.onResume()
        // Reloading first and then calling updateMusicList redraws from the cached copy now, and
        // the fetched answer redraws again when it arrives.
        if (needsReload) {
            loadMusicData()
            needsReload = false // 重置标志
        }
        updateMusicList()
    }

    companion object {
        const val KEY_TYPE = "key_type"
        /**
         * Values match the newInstance parameter: 0 for the server list and 1 for the user's audio
         * library.
         */
        const val TYPE_SERVER = 0
        const val TYPE_AUDIO = 1

        /**
         * @param type 0服务端推荐，1我的音频库
         */
        fun newInstance(type: Int): MusicPureEnjoymentListFragment {
            // Refreshes the shared cache before the fragment exists, so the updateMusicList call
            // in doBusiness can draw stored data immediately.
            SharedData.updateMusicEnjoyment()
            return MusicPureEnjoymentListFragment().apply {
                arguments = bundleOf(KEY_TYPE to type)
            }
        }
    }
}
