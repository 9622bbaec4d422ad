/*
 * Shows one list of audio entries and manages it: the list comes from observeGuideList when the
 * type is 0 and from observeBgmList for any other type. doBusiness wires the RecyclerView, the
 * view model observers and the import button, then loads the list, which comes back through
 * observeStatus into VideoManagementAdapter. Tapping a row plays its path on a shared MusicPlayer,
 * and the player's state callbacks set and clear that row's isPlaying flag through
 * playingPosition. The import menu and the per-row menu start activities or view model calls whose
 * results reload the list or show toasts. Sort mode attaches the drag helper, and saveSortOrder
 * stores the adapter's current order, leaving sort mode only when the save succeeds.
 */
package com.evnotra.mindfulness.ui.videomanagement

import android.app.Activity.RESULT_OK
import android.content.Context
import android.os.Vibrator
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evnotra.mindfulness.R
import app.databinding.RecyclerEmptyBinding
import app.helper.DateUtils
import app.push.model.PushAudioInfoEntity
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.videomanagement.adapter.VideoManagementAdapter
import com.evnotra.mindfulness.ui.videomanagement.dialog.VideoRenameDialog
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.ImageSelector
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.widget.LoadingDialog
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.MediaItem

class VideoManagementFragment : BaseViewBindingFragment<RecyclerEmptyBinding>(), IPlayerStateChanged, IPlayerEventListener {

    companion object {
        /**
         * The type is stored under "key_type" so the lazy type property can read it back after the
         * fragment is recreated.
         */
        fun createInstance(type: Int): VideoManagementFragment {
            val fragment = VideoManagementFragment()
            fragment.arguments = bundleOf("key_type" to type)
            return fragment
        }
    }
    //是否需要刷新数据
    var needRefresh = true
    /**
     * Read once, on first use, and 0 when there are no arguments; it picks the observed list and
     * is passed to every view model call.
     */
    private val type by lazy { arguments?.getInt("key_type") ?: 0 }
    /**
     * NewInstanceFactory scoped to this fragment, so each fragment instance has its own view model
     * and its own unreadAudioSet.
     */
    private val dbViewModel: VideoDBVModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(VideoDBVModel::class.java) }
    private val loadingDialog : LoadingDialog by lazy {
        DialogHelper.createDialog(requireContext())
    }
    private val dataAdapter by lazy { VideoManagementAdapter(type) }

    /**
     * The player is obtained on first use and this fragment is registered as its event listener
     * then; stopPlayback touches it too, so onPause can be the call that creates it.
     */
    private val musicPlayer: MusicPlayer by lazy { MusicPlayer.obtain().also { it.setPlayerEventListener(this) } }
    /**
     * -1 means no row is playing; playVideo sets it, and updatePlayState(false) resets it.
     */
    private var playingPosition: Int = -1

    //最新插入的数据
    val newAudioList by lazy { ArrayList<PushAudioInfoEntity>() }

    /**
     * Created eagerly but attached to the RecyclerView only while sort mode is on, so drags are
     * impossible outside sort mode.
     */
    private val itemTouchHelper =
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // 设置拖拽的方向（上下）
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                // 不允许滑动
                val swipeFlags = 0
                // Swipe flags are 0, so rows can only be dragged vertically and never swiped away,
                // which leaves onSwiped empty.
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
            }

            override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // 处理拖拽逻辑，交换数据
                val fromPosition = source.adapterPosition
                val toPosition = target.adapterPosition
                // The adapter moves its own data from the source position to the target position;
                // returning true tells ItemTouchHelper the move was applied, so it keeps tracking
                // the drag.
                dataAdapter.moveItem(fromPosition, toPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun isLongPressDragEnabled(): Boolean {
                // 启用长按拖拽
                return true
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                // Any non-idle state means a drag has begun, since swipes are disabled, so the
                // vibration marks the start of each drag.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(70) // 震动70毫秒
                }
                super.onSelectedChanged(viewHolder, actionState)
            }
        })

    /**
     * Tells the host activity about the mode, hides containerFrame while sorting and resets
     * isOrderChanged, so isSelectMode reports false until the next drag; the full rebind redraws
     * every row for the new mode.
     */
    private fun updateSortMode(isSort: Boolean) {
        (requireActivity() as? VideoManagementActivity)?.setSorting(isSort)
        binding.containerFrame.visibility = if (isSort) View.GONE else View.VISIBLE
        if (isSort) {
            itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        } else {
            itemTouchHelper.attachToRecyclerView(null) // Detach ItemTouchHelper when not in sort mode
        }
        // Reset list changes
        dataAdapter.isOrderChanged = false
        // Enable/Disable drag and drop
        dataAdapter.isSortMode = isSort
        dataAdapter.notifyDataSetChanged()
    }

    /**
     * Index order matches showImportDialog: 0 opens the video picker, 1 opens the local scan.
     */
    private val importList by lazy {
        arrayListOf(
            getString(R.string.add_from_f1),
            getString(R.string.add_from_f2)
        )
    }

    /**
     * Picks a single video with cropping and compression off; only the first resolved path is
     * passed on, and an empty result does nothing.
     */
    private fun openVideoSelector() {
        ImageSelector.create(requireActivity() as FRxAppCompatActivity)
            .setCropEnabled(false)
            .setCompressEnabled(false)
            .setMaxSelectNum(1)
            .setCallBack { result ->
                val videos = ImageSelector.getFilesByPath(result)
                if (videos.isNotEmpty()) {
                    Logger.info("视频地址：${videos[0]}")
                    // The result of this activity returns through insertVideoLauncher, which may
                    // reopen this picker.
                    VideoExtractAudioResultActivity.launch(
                        requireContext(),
                        videos[0],
                        type,
                        insertVideoLauncher
                    )
                }
            }
            .requestVideoGallery()
    }

    // 1. 使用Activity Result API，替代startActivityForResult
    private val insertVideoLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        Logger.info("onResult, ${result.data}, ${result.resultCode}")
        // Both launchers are registered while the fragment is being constructed, as
        // registerForActivityResult requires; any result other than RESULT_OK, or one with no
        // data, is ignored.
        if (RESULT_OK == result.resultCode) {
            result.data?.let {data ->
                if (data.getBooleanExtra("key_select_video_again", false)) {
                    // The called activity can ask for another pick; the insert extra below is
                    // still handled in the same result.
                    openVideoSelector()
                }
                val item = data.getParcelableExtra<PushAudioInfoEntity>("key_insert_video")
                // The number of newly inserted entries goes along with the reload: 1 when the
                // extra holds an entity, 0 when it is missing.
                val size = if(item != null) 1 else 0
                dbViewModel.getAllAudios(type, size)
                item?.let { newAudioList.add(it) }
            }
        }
    }
    // 2. 使用Activity Result API，替代startActivityForResult
    private val insertVideosLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        Logger.info("onResult, ${result.data}, ${result.resultCode}")
        // Same handling for the local scan result, which carries a list; for example, three
        // scanned items give a size of 3, and a missing extra gives 0.
        if (RESULT_OK == result.resultCode) {
            result.data?.let {data ->
                val items = data.getParcelableArrayListExtra<PushAudioInfoEntity>("key_insert_video")
                val size = items?.size ?: 0
                dbViewModel.getAllAudios(type, size)
                items?.let { newAudioList.addAll(it) }
            }
        }
    }

    private fun initClick() {
        binding.actionButton.setOnClick {
            showImportDialog()
        }
    }

    private fun initObservers() {
        // The choice is made once, so a fragment observes only the list for its own type.
        val observable = if (type == 0) dbViewModel.observeGuideList() else dbViewModel.observeBgmList()
        // A null list is skipped. Each item's red point is set from whether its id is in
        // unreadAudioSet, and the view scrolls to the top once after a load while needRefresh is
        // true.
        observable.observeStatus(
            this,
            loadingDialog,
            onSuccess = { list ->
                list ?: return@observeStatus
                @Suppress("UNCHECKED_CAST")
                dataAdapter.replaceItems((list as List<AudioStateEntity>).map { it.apply { isShowRedPoint = it.id in dbViewModel.unreadAudioSet } })
                if (needRefresh) {
                    binding.recyclerView.smoothScrollToPosition(0)
                    // Clearing the flag makes reloadIfNeeded do nothing after the first successful
                    // load.
                    needRefresh = false
                }
                updateEmptyView()
            },
            onError = { _, msg ->
                msg?.let { showFragmentToastText(this, msg) }
                updateEmptyView()
            }
        )
        // A successful delete only shows a toast; this handler does not reload the list.
        dbViewModel.observeDeleteAudio().observeStatus(
            this,
            loadingDialog,
            onSuccess = {
                it ?: return@observeStatus
                showFragmentToastText(this, getString(R.string.successfully_deleted))
            },
            onError = { _, msg ->
               msg?.let { showFragmentToastText(this, msg) }
            }
        )
        dbViewModel.observeRenameAudio().observeStatus(
            this,
            loadingDialog,
            onSuccess = {
                it ?: return@observeStatus
                showFragmentToastText(this, getString(R.string.rename_successfully))
            },
            onError = { _, msg ->
                msg?.let { showFragmentToastText(this, msg) }
            }
        )
        // The payload is cast to a pair of ints and handed to the host activity's updateItem.
        dbViewModel.observeMoveAudio().observeStatus(
            this,
            loadingDialog,
            onSuccess = {
                it ?: return@observeStatus
                @Suppress("UNCHECKED_CAST")
                val moved = it as Pair<Int, Int>
                (requireActivity() as? VideoManagementActivity)?.updateItem(moved.first, moved.second)
            },
            onError = { _, msg ->
                msg?.let { showFragmentToastText(this, msg) }
            }
        )
        // A saved order shows a toast and leaves sort mode, which detaches the drag helper.
        dbViewModel.observeSortAudio().observeStatus(
            this,
            loadingDialog,
            onSuccess = {
                it ?: return@observeStatus
                showFragmentToastText(this, getString(R.string.save_successfully))
                updateSortMode(false)
            },
            onError = { _, msg ->
                msg?.let { showFragmentToastText(this, msg) }
            }
        )
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = dataAdapter
            // Turning off change animations stops the row from flashing when notifyItemChanged
            // switches its play state.
            if (itemAnimator is SimpleItemAnimator) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
        dataAdapter.apply {
            setLastUpdateTime(DateUtils.currentUnixSeconds())
            moreClickListener = { position, item -> showProcessingDialog(position, item) }
            // Taps are ignored in sort mode. With row 2 playing, tapping row 2 stops playback, and
            // tapping row 5 starts row 5 instead.
            itemClickListener = { p ->
                if(!dataAdapter.isSortMode){
                    val item = dataAdapter.data[p]
                    if (playingPosition != p) {
                        playVideo(item, p)
                    } else {
                        stopPlayback()
                    }
                }
            }
        }
    }

    private fun playVideo(videoState: AudioStateEntity, position: Int) {
        val url = videoState.path
        // An entry with an empty path is not played, and playingPosition is left unchanged.
        if (url.isEmpty()) return
        musicPlayer.run {
            // The current track is stopped first, so only one entry plays at a time; the new one
            // plays once, without repeat, and starts as soon as it is ready.
            stop()
            playUrl(url, this@VideoManagementFragment)
            setRepeat(false)
            setPlayWhenReady(true)
        }
        playingPosition = position
        // Playing an entry counts as seeing it, so its id leaves the unread set and its red point
        // is cleared at once.
        dbViewModel.unreadAudioSet.remove(videoState.id)
        dataAdapter.updateItem(position, videoState.apply {
            isShowRedPoint = false
        })
    }

    private fun loadVideos() {
        dbViewModel.getAllAudios(type)
    }

    override fun onPlayerError(error: PlaybackException?) {
        error?.message?.let { showFragmentToastText(this, it) }
    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onMediaItemTransition(mediaItem: MediaItem) {

    }

    override fun onPlayerStateChange(playState: Int) {
        // State 1 marks the current row as playing, states 2, 3 and 4 clear it, and other values
        // change nothing.
        when (playState) {
            1 -> {
                updatePlayState(true)
            }

            2 -> {
                updatePlayState(false)
            }

            3 -> {
                updatePlayState(false)
            }

            4 -> {
                updatePlayState(false)
            }
        }
    }

    private fun updatePlayState(isPlay: Boolean) {
        val size = dataAdapter.data.size
        // Guards against a stale index; for example, with 3 rows and playingPosition 5 after a
        // reload, nothing is changed.
        if (playingPosition < 0 || playingPosition >= size) {
            return
        }
        (dataAdapter.data[playingPosition] as AudioStateEntity).isPlaying = isPlay
        dataAdapter.notifyItemChanged(playingPosition)
        if (!isPlay) {
            // Resetting the position means the next tap on the same row starts playback again
            // instead of stopping it.
            playingPosition = -1
        }
    }

    private fun showImportDialog() {
        // Any choice in the import menu also stops playback before the picker or the scan opens.
        Tools.replaceDialogFragment(childFragmentManager, CommonBottomListDialogFragment.newInstance("",importList, onItemClickListener = {
            when (it) {
                0 -> openVideoSelector()
                1 -> VideoLocalScanActivity.launch(requireContext(), type, insertVideosLauncher)
            }
            stopPlayback()
        }), "ImportDialog")
    }

    /**
     * Index order matches showProcessingDialog: 0 move, 1 rename, 2 sort, 3 delete; only the first
     * label depends on whether type is 1.
     */
    private val processingList by lazy {
        arrayListOf(
            getString(if (type == 1) R.string.melodic_move else R.string.video_move),
            getString(R.string.melodic_rename),
            getString(R.string.melodic_sort),
            getString(R.string.delete)
        )
    }
    private fun showProcessingDialog(position: Int, videoState: AudioStateEntity) {
        Tools.replaceDialogFragment(childFragmentManager, CommonBottomListDialogFragment.newInstance("",processingList, onItemClickListener = {
            when (it) {
                // Move and delete go straight to the view model, and their outcome arrives through
                // the observers set up in initObservers.
                0 -> dbViewModel.moveAudio(type, videoState)
                1 -> showRenameDialog(videoState, position)
                2 -> {
                    updateSortMode(true)
                    dataAdapter.notifyDataSetChanged()
                }

                3 -> dbViewModel.deleteAudio(type, videoState)
            }
            stopPlayback()
        }), "ProcessingDialog")
    }


    private fun showRenameDialog(videoState: AudioStateEntity, position: Int) {
        Tools.replaceDialogFragment(childFragmentManager, VideoRenameDialog.newInstance(oldName = videoState.name) {
            // The new name from the dialog is sent together with the row position.
            dbViewModel.renameAudio(type, it, videoState, position)
        }, "RenameDialog")
    }

    private fun updateEmptyView() {
        // Runs after both success and error, so the empty text follows whatever the adapter holds
        // at that moment.
        binding.emptyText.visibility = if (dataAdapter.isDataEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The adapter must be attached and the observers registered before loadVideos, so the first
     * result has a place to land.
     */
    override fun doBusiness() {
        initRecyclerView()
        initObservers()
        initClick()
        loadVideos()
    }

    fun isSelectMode(): Boolean{
        // Reports whether a drag changed the order since sort mode was last entered or left.
        return dataAdapter.isOrderChanged
    }

    fun reloadIfNeeded() {
        // True only until the first successful load clears needRefresh, unless the flag is set
        // again from outside.
        if (needRefresh) loadVideos()
    }

    fun addSelectedId(newItemId: Int) {
        // The id gets a red point the next time the list is delivered, because the observer checks
        // unreadAudioSet for each item.
        dbViewModel.unreadAudioSet.add(newItemId)
    }

    fun reload() {
        // Reloads from the view model and leaves sort mode, which drops any drag order that was
        // not saved.
        loadVideos()
        updateSortMode(false)
    }

    fun saveSortOrder() {
        // Stores the adapter's current order; sort mode ends only when observeSortAudio reports
        // success.
        dbViewModel.updateSort(type, dataAdapter.data)
    }

    override fun getLayoutId(): Int {
        return R.layout.recycler_empty
    }

    fun stopPlayback() {
        // Stops only while something is playing; the resulting state change clears the row's
        // playing flag.
        if (musicPlayer.isPlaying()) {
            musicPlayer.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment is paused, so audio never keeps playing behind
        // another screen.
        stopPlayback()
    }
}
