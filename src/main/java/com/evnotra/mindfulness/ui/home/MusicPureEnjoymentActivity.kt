/*
 * Full-screen player that pages through background tracks: either a remote list cached in
 * SharedData, or local audio entries from the database view model, depending on the key_is_local
 * extra. Each list is padded with a copy of its last item in front and its first item at the end,
 * so the ViewPager can wrap around. Landing on a copy triggers a silent jump to the real page.
 * currentIndex holds the unpadded position, while padded lists are read at currentIndex + 1. The
 * view model plays tracks and reports player state through onPlayerStateChange, which drives one
 * shared Rx timer that either counts up or counts down a picked duration. Listening time is
 * uploaded when a countdown ends or the user leaves through the cover or guide buttons, and the
 * last remote track id is saved on pause.
 */
package com.evnotra.mindfulness.ui.home

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.databinding.MusicEnjoymentBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.extension.addPageChangeListener
import com.evnotra.mindfulness.extension.formatMinutesSeconds
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.openDrainagePage
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.home.adapter.MusicPureEnjoymentAdapter
import com.evnotra.mindfulness.ui.home.dialog.TimingPickerDialogFragment
import com.evnotra.mindfulness.ui.home.dialog.WhiteNoiseTrialFinishDialog
import com.evnotra.mindfulness.ui.home.vm.MusicEnjoymentViewModel
import com.evnotra.mindfulness.ui.meditation.MeditationGuideConfigActivity
import com.evnotra.mindfulness.ui.meditation.entity.MusicEnjoymentEntity
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Registers itself with the view model in initPlayback, so player state changes arrive in
 * onPlayerStateChange.
 */
class MusicPureEnjoymentActivity : BaseDataBindingActivity<MusicEnjoymentBinding>(), IPlayerStateChanged {
    /**
     * Unpadded index of the shown track; the view model's play calls take it as is, while padded
     * lists are read at currentIndex + 1.
     */
    private var currentIndex = 0//当前滑动到的界面位置
    /**
     * Padded pager position from the last onPageSelected; checked when scrolling settles to detect
     * a landing on a wrap-around copy.
     */
    private var currentPagePosition = 0
    /**
     * Set true only when a time is picked, and back to false when that countdown completes;
     * decides which counter is resumed and which is reported.
     */
    private var counting = false//false 为正计时

    /**
     * Kept across pauses, so a resumed countdown only runs the remaining countDownTime - countTime
     * seconds.
     */
    private var countTime = 0L//倒计时已计时秒数
    /**
     * Kept across pauses, so count-up resumes from here; reset to 0 only when a countdown
     * completes.
     */
    private var seconds = 0L//正计时秒数

    private var countDownTime = 0L//倒计时总时间（秒）
    private var unLock = false //是否unlock ，若unLock，则回到此界面后在请求MusicDat，更新页面
    /**
     * Padded remote list [last, all tracks..., first], always two entries longer than its source.
     */
    private val musicEnjoymentList: ArrayList<MusicEnjoymentEntity.MusicEnjoy> by lazy { arrayListOf<MusicEnjoymentEntity.MusicEnjoy>() }
    /**
     * One cover state per padded entry, shared with the adapter, which is refreshed after each
     * rebuild.
     */
    private val adapterListData: ArrayList<MusicPureEnjoymentAdapter.MusicPureState> by lazy { arrayListOf<MusicPureEnjoymentAdapter.MusicPureState>() }
    private val adapter: MusicPureEnjoymentAdapter by lazy { MusicPureEnjoymentAdapter(this, adapterListData) }
    /**
     * Starts from the saved preference and follows remote page changes; onPause writes it back, so
     * a later launch without a bgm id reopens this track.
     */
    private var lastBgmId = PrefsUtil.getSelectedMusicEnjoymentId()
    /**
     * NewInstanceFactory builds the view models with their no-argument constructors, scoped to
     * this activity.
     */
    private val viewModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(MusicEnjoymentViewModel::class.java) }
    private val videoDbViewModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(VideoDBVModel::class.java) }
    /**
     * Single timer slot shared by count-up and countdown; each start checks or disposes it first.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Read once from the launch intent; for this activity's whole life it fixes whether the remote
     * or the local list drives the pager.
     */
    private val isLocal by lazy {
        intent.getBooleanExtra("key_is_local", false)
    }
    /**
     * Padded local list; null until a non-empty database result arrives.
     */
    private var localBgmList: List<AudioStateEntity>? = null

    override fun getLayoutId(): Int {
        return R.layout.home_pure_enjoyment_activity
    }

    override fun doBusiness() {
        StatusBarUtils.setTransparentStatusBar(this)
        binding.setVariable(3, viewModel)
        // The three init steps run together on the main looper 300 ms after doBusiness returns:
        // the SharedData cache is read first, then the player listener is registered and loading
        // starts, and only then are the result observers attached.
        Handler(mainLooper).postDelayed({
            initMusicData()
            initPlayback()
            initObservers()
        }, 300)
    }

    private fun initObservers() {
        // Each emission re-runs initMusicData, which builds the pager only if SharedData now holds
        // a non-empty list.
        viewModel.getEmptyListLiveData().observe(this, Observer {
            initMusicData()
        })
        viewModel.getErrorLiveData().observe(this, Observer {
            // The dialog appears only while the loading flag is true; errors arriving after
            // loading ended are ignored.
            if (viewModel.getLoadingLiveData().value == true) {
                showErrorDialog(it)
            }
        })
        viewModel.getVisibleLiveData().reobserve(this, Observer {
            if (it) {
                // The running timer is stopped first, so no counter keeps ticking behind the trial
                // dialog.
                timerDisposable?.dispose()
                showNoiseTrialFinishDialog()
            }
        })
        // Each non-null database result rebuilds the padded local list and its pager.
        videoDbViewModel.observeBgmList().observeStatus(this, null, onSuccess = {
            if (it == null) return@observeStatus
            setLocalBgmList(it as List<AudioStateEntity>)
            initLocalViewPager()
        })
    }

    private fun initMusicData() {
        if (isLocal) {
            initPlayerControls()
        } else {
            // Remote mode needs cached data with at least one track; setMusicEnjoyList relies on
            // this because it calls first() and last().
            val enjoymentData = SharedData.musicEnjoymentData ?: return
            if (enjoymentData.getMusicEnjoy().isEmpty()) return
            setMusicEnjoyList(enjoymentData.getMusicEnjoy())
            initPlayerControls()
        }
    }

    private fun initPlayerControls() {
        if (!isLocal) {
            initRemoteViewPager()

            // Lock state picks the call: a locked track goes through playTrack, an unlocked one
            // through playTrackSilently, both with the unpadded index.
            val musicEnjoyment = musicEnjoymentList[currentIndex + 1]
            if (!musicEnjoyment.isLocked()) viewModel.playTrackSilently(currentIndex)
            else viewModel.playTrack(currentIndex)
        }
        // In local mode, highlighting and click wiring are all that happens here; the pager itself
        // is built later by initLocalViewPager.
        adapter.highlightPage(binding.viewPager.currentItem)
        binding.apply {
            timeText.setOnClickListener(::onClick)
            subtitleText.setOnClickListener(::onClick)
            durationText.setOnClickListener(::onClick)
            playImage.setOnClickListener(::onClick)
        }
    }

    private fun initPlayback() {
        viewModel.addPlayerStateListener(this)
        if (!isLocal) {
            viewModel.loadMusicList()
        } else {
            // The local result comes back through observeBgmList in initObservers.
            videoDbViewModel.getAllAudios(1)
        }
    }

    /**
     * 白噪音音乐的页面初始化
     */
    private fun initRemoteViewPager() {
        if (isLocal) return
        val musicEnjoymentData = SharedData.musicEnjoymentData ?: return
        // -2 is start()'s default, meaning no track was requested; any larger id is looked up,
        // otherwise the saved lastBgmId is used.
        val intentBgmId = intent.getIntExtra("key_bgm_id", -2)
        currentIndex = when {
            intentBgmId > -2 -> {
                musicEnjoymentData.indexOfId(intentBgmId)
            }
            else -> {
                musicEnjoymentData.indexOfId(lastBgmId)
            }
        }
        // A lookup result of -1 falls back to the first track.
        if (currentIndex == -1) {
            currentIndex = 0
        }
        // Replaces a stale saved id with the id actually shown, so the next pause stores a valid
        // one.
        lastBgmId = musicEnjoymentData.getIdAt(currentIndex)

        binding.viewPager.apply {
            adapter = this@MusicPureEnjoymentActivity.adapter
            // Padded position: with tracks [A, B, C] the pager holds [C, A, B, C, A], so A (index
            // 0) sits on page 1.
            setCurrentItem(currentIndex + 1)
            binding.pagerIndicator.setIndicatorCount(this@MusicPureEnjoymentActivity.adapter.getRealCount())
            binding.pagerIndicator.setSelectedPosition(currentIndex)

            binding.countText.text = musicEnjoymentList[currentIndex + 1].getMusicName()

            var currentPage = 0
            // When scrolling settles on a copy, the pager jumps without animation to the real
            // page. Page 0 (the copy of C) jumps to page getRealCount(), which is 3 when that
            // count is the unpadded size. The last page (the copy of A) jumps to page 1.
            addPageChangeListener(onScrollStateChanged = {
                if (it == ViewPager.SCROLL_STATE_IDLE) {
                    if (currentPagePosition == 0) {
                        setCurrentItem(this@MusicPureEnjoymentActivity.adapter.getRealCount(), false)
                    } else if (currentPagePosition == musicEnjoymentList.lastIndex) {
                        setCurrentItem(1, false)
                    }
                }
            }, onPageSelected = {
                currentPage = it
                currentPagePosition = currentPage
                currentIndex = when (currentPage) {
                    // Copies map to the track they duplicate: with [C, A, B, C, A], page 0 gives
                    // 2, page 4 gives 0 and page 2 gives 1. The name is read at the padded page,
                    // so copies show the same name.
                    0 -> this@MusicPureEnjoymentActivity.adapter.getRealCount() - 1
                    musicEnjoymentList.lastIndex -> 0
                    else -> currentPagePosition - 1
                }
                binding.pagerIndicator.setSelectedPosition(currentIndex)
                lastBgmId = musicEnjoymentData.getIdAt(currentIndex)

                binding.countText.text = musicEnjoymentList[it].getMusicName()
                this@MusicPureEnjoymentActivity.adapter.highlightPage(this@apply.currentItem)
                if (currentPage != 0 && musicEnjoymentList.lastIndex != currentPage) {
                    //播放音频
                    if (musicEnjoymentList[currentIndex + 1].isLocked()) {
                        // Copy pages play nothing: the silent jump selects the real page, and that
                        // selection starts the track.
                        viewModel.playTrack(currentIndex)
                    } else {
                        viewModel.playTrackSilently(currentIndex)
                    }
                }
            })
        }
    }

    private fun initLocalViewPager() {
        val localBgmList = localBgmList ?: return
        val intentBgmId = intent.getIntExtra("key_bgm_id", -2)
        // Searches only the entries between the two copies, so the match is already an unpadded
        // index; no match gives -1 and then 0.
        currentIndex = localBgmList.subList(1, localBgmList.size - 1).indexOfFirst { it?.id == intentBgmId }
        if (currentIndex == -1) {
            currentIndex = 0
        }

        binding.viewPager.let { pager ->
            pager.adapter = this@MusicPureEnjoymentActivity.adapter
            pager.setCurrentItem(currentIndex + 1)
            binding.pagerIndicator.setIndicatorCount(this@MusicPureEnjoymentActivity.adapter.getRealCount())
            binding.pagerIndicator.setSelectedPosition(currentIndex)

            // Names and paths are read at the padded index currentIndex + 1.
            binding.countText.text = localBgmList[currentIndex + 1].name

            var currentPage = 0
            // Same wrap-around jumps as the remote pager, measured against the padded local list.
            pager.addPageChangeListener(onScrollStateChanged = {
                if (it == ViewPager.SCROLL_STATE_IDLE) {
                    if (currentPagePosition == 0) {
                        pager.setCurrentItem(this@MusicPureEnjoymentActivity.adapter.getRealCount(), false)
                    } else if (currentPagePosition == localBgmList.lastIndex) {
                        pager.setCurrentItem(1, false)
                    }
                }
            }, onPageSelected = {
                currentPage = it
                currentPagePosition = currentPage
                currentIndex = when (currentPage) {
                    0 -> this@MusicPureEnjoymentActivity.adapter.getRealCount() - 1
                    localBgmList.lastIndex -> 0
                    else -> currentPagePosition - 1
                }
                binding.pagerIndicator.setSelectedPosition(currentIndex)

                binding.countText.text = localBgmList[it].name
                adapter.highlightPage(pager.currentItem)
                if (currentPage != 0 && localBgmList.lastIndex != currentPage) {
                    // Plays by path at the padded page index; copy pages are skipped, so only the
                    // real page reached after the jump plays.
                    viewModel.playUrl(localBgmList[it].path)
                }
            })
        }
        // Starts the initially shown local track at once, since initPlayerControls starts only
        // remote tracks.
        viewModel.playUrl(localBgmList[currentIndex + 1].path)
    }

    private fun setMusicEnjoyList(musicEnjoyList: List<MusicEnjoymentEntity.MusicEnjoy>) {
        // Rebuilt from scratch: [A, B, C] becomes [C, A, B, C, A].
        musicEnjoymentList.clear()
        musicEnjoymentList.add(musicEnjoyList.last())
        musicEnjoymentList.addAll(musicEnjoyList)
        musicEnjoymentList.add(musicEnjoyList.first())

        adapterListData.clear()
        // Each padded entry gets its big cover, so copy pages look like the track they duplicate.
        adapterListData.addAll(musicEnjoymentList.map { MusicPureEnjoymentAdapter.MusicPureState(it.getBigCover()) })
        adapter.notifyDataSetChanged()
    }

    private fun setLocalBgmList(list: List<AudioStateEntity>) {
        // Empty results are ignored, leaving any previous list and pager in place.
        if (list.isEmpty()) return
        val localBgmList = ArrayList<AudioStateEntity>()
        localBgmList.clear()
        localBgmList.add(list.last())
        localBgmList.addAll(list)
        localBgmList.add(list.first())
        this.localBgmList = localBgmList

        adapterListData.clear()
        // Local pages carry no cover.
        adapterListData.addAll(localBgmList.map { MusicPureEnjoymentAdapter.MusicPureState(null) })
        adapter.notifyDataSetChanged()
    }

    override fun onPlayerStateChange(playState: Int) {
        // State 1 resumes counting: count-up restarts when no countdown was chosen, and a chosen
        // countdown restarts only when no timer is live. State 2 disposes the timer but keeps both
        // counts.
        when (playState) {
            1 -> {
                if (!counting) {
                    startPlaybackProgress()
                }
                if (!counting) return
                // A countdown that is still ticking is left alone.
                if (timerDisposable?.isDisposed == false) return
                startCountDown()
            }
            2 -> {
                timerDisposable?.dispose()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set after the user went to unlock; reloading refreshes lock states, and clearing the
        // flag limits this to once per unlock.
        if (unLock) {
            viewModel.loadMusicList()
            unLock = false
        }
    }

    override fun onPause() {
        super.onPause()
        //缓存上次停留的页面ID
        if (!isLocal) {
            // Only remote ids are saved; local mode leaves the preference untouched.
            PrefsUtil.setSelectedMusicEnjoymentId(lastBgmId)
        }
    }

    private fun startCountDown() {
        // Cancels any count-up or earlier countdown, so only one timer writes the title.
        timerDisposable?.dispose()

        // Remaining seconds: a 5-minute pick paused after 120 s gives 300 - 120 = 180.
        val duration = countDownTime - countTime
        // Emits 1..duration, the first at once and then one per second, so the title shows
        // duration - it, counting 179 down to 0. A zero duration completes at once.
        timerDisposable = Flowable.intervalRange(1, duration, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.flowableSchedulers())
                .subscribe({
                    binding.titleText.text = formatMinutesSeconds(duration - it)
                    countTime++
                    if (duration - it in 0..9) {
                        // The last ten ticks, with 9 down to 0 seconds left, each lower the volume
                        // once.
                        viewModel.decreaseVolume()
                    }
                }, {
                    it.printStackTrace()
                }, {
                    // The report runs while counting is still true, so it sends countTime as a
                    // countdown. Then playback stops and the screen returns to count-up with
                    // seconds cleared.
                    reportListeningDuration()
                    viewModel.stopPlayback()
                    counting = false
                    seconds = 0
                })
    }

    private fun startPlaybackProgress() {
        // Count-up starts only when no countdown is chosen and no timer is live, so pause and
        // resume never stack tickers.
        if (counting) return
        if (timerDisposable?.isDisposed == false) return
        timerDisposable?.dispose()

        // Shows the stored count at once, because interval's first tick comes after one second.
        binding.titleText.text = formatMinutesSeconds(seconds)
        timerDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.flowableSchedulers())
                .subscribe({
                    seconds++
                    binding.titleText.text = formatMinutesSeconds(seconds)
                }, { it.printStackTrace() })
    }

    private fun showUnlockDialog() {
        val dialog = CommonDialogFragment.newInstance()
                .setTitle(getString(R.string.friendly_tip))
                .setInfoRes(R.string.music_enjoyment_unlock_tip)
                .setLeftButtonRes(R.string.cancel)
                .setRightButton(getString(R.string.goto_purchase)) {
                    Analytics.reportEvent("pure", "unlock", "unlock")
                    openDrainagePage(this)
                    // Lets onResume reload the list with updated lock states after the user
                    // returns from the purchase page.
                    unLock = true
                }
                .setRightTextColor(R.color.red_FF2142FF)
        // Back and outside taps do not dismiss it; a button must be chosen.
        dialog.isCancelable = false
        Tools.replaceDialogFragment(supportFragmentManager, dialog, "MusicPureEnjoymentListDialog")
    }

    /**
     * Set only on the guide-button path; when true, onDestroy skips pausePlayback so the replay()
     * started there keeps going.
     */
    private var finishedByUser = false

    override fun onDestroy() {
        super.onDestroy()
        timerDisposable?.dispose()
        if (finishedByUser.not()) {
            viewModel.pausePlayback()
        }
    }

    private fun reportListeningDuration() {
        // Only unlocked remote tracks are reported; local mode and locked tracks send nothing.
        if (isLocal) return
        if (!musicEnjoymentList[currentIndex + 1].isLocked()) {
            val id = musicEnjoymentList[currentIndex + 1].getId()
            // Uses the local entry's name at the same padded index when a local list is loaded,
            // otherwise the remote track name.
            val name = localBgmList?.get(currentIndex + 1)?.name
                    ?: musicEnjoymentList[currentIndex + 1].getMusicName()
            // This local seconds shadows the field, hence this.seconds. A countdown reports
            // elapsed countTime; a count-up reports seconds.
            val (seconds, timerDesc) = if (counting) {
                Pair(countTime.toInt(), "倒计时")
            } else {
                Pair(this.seconds.toInt(), "正计时")
            }
            // A zero count sends nothing.
            if (seconds == 0) return
            TServerImpl.pushMusicEnjoyData(id, name, seconds, timerDesc)
                    .subscribe(BgmReportCallback())
        }
    }

    private fun showNoiseTrialFinishDialog() {
        WhiteNoiseTrialFinishDialog.show(supportFragmentManager) {
            // -> 解锁
            unLock = true
        }
    }

    private fun showErrorDialog(type: Int) {
        // Types 1 and 2 get their own messages; any other type shows the no-network text.
        val content = when (type) {
            1 -> R.string.err_server_format
            2 -> R.string.new_network_request_failed
            else -> R.string.no_network
        }
        val dialog = CommonDialogFragment.newInstance()
                .setTitle(getString(R.string.friendly_tip))
                .setInfoRes(content)
                .setLeftButtonRes(R.string.quit) {
                    finish()
                }
                .setRightButton(getString(R.string.retry)) {
                    // Retry reloads the list for types 0 and 2 and replays the current track for
                    // type 1; other types do nothing on retry.
                    when (type) {
                        0, 2 -> {
                            viewModel.loadMusicList()
                        }
                        1 -> {
                            if (!isLocal) viewModel.playTrackSilently(currentIndex)
                            else viewModel.playUrl(localBgmList?.get(currentIndex + 1)?.path.nullToEmpty())
                        }
                    }
                }
        dialog.isCancelable = false
        Tools.replaceDialogFragment(supportFragmentManager, dialog, "musicEnjoymentErrorDialog")
    }

    fun onClick(view: View?) {
        when (view?.id) {
            // Reports before pausing, while the counters still hold this session's time.
            binding.coverImage.id -> {
                reportListeningDuration()
                viewModel.pausePlayback()
                finish()
            }
            binding.timeText.id -> {
                // Locked remote tracks open the unlock dialog instead of toggling; local tracks
                // skip the lock check.
                if (!isLocal && musicEnjoymentList[currentIndex + 1].isLocked()) {
                    showUnlockDialog()
                } else {
                    // Toggles on the view model's playing flag; a null value counts as not
                    // playing.
                    if (viewModel.getPlayingLiveData().value == true) {
                        viewModel.stopPlayback()
                    } else {
                        if (!isLocal) viewModel.playTrackSilently(currentIndex)
                        else viewModel.playUrl(localBgmList?.get(currentIndex + 1)?.path.nullToEmpty())
                    }
                }
            }
            binding.subtitleText.id -> {
                if (!isLocal && musicEnjoymentList[currentIndex + 1].isLocked()) {
                    showUnlockDialog()
                } else {
                    val timingPickerDialogFragment = TimingPickerDialogFragment.newInstance(object : TimingPickerDialogFragment.IOnTimingSelectedListener {
                        override fun onTimingSelected(min: Int) {
                            // Minutes become seconds (15 gives 900). countTime is cleared so the
                            // full time runs, and startCountDown replaces any running timer.
                            countDownTime = min * 60L
                            counting = true//true 为倒计时
                            countTime = 0L
                            startCountDown()
                        }
                    })
                    Tools.replaceDialogFragment(supportFragmentManager, timingPickerDialogFragment, TimingPickerDialogFragment::class.java.simpleName)
                }
            }
            binding.durationText.id -> {
                // Reports first, then marks finishedByUser so onDestroy does not pause the
                // replay() started next.
                reportListeningDuration()
                finishedByUser = true
                viewModel.replay()
                MeditationGuideConfigActivity.launch(this)
                // If the list screen is the current activity, it is closed too before this screen
                // finishes.
                val activity = MindfulnessApplication.currentActivity()
                if (activity is MusicPureEnjoymentListActivity) {
                    activity.finish()
                }
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, bgmId: Int = -2, isLocal: Boolean = false) {
            // Runs before the null check, so it happens even when nothing is launched.
            SharedData.updateMusicEnjoyment()
            if (context != null) {
                val intent = Intent(context, MusicPureEnjoymentActivity::class.java)
                // -2 means no track was requested; initRemoteViewPager then falls back to the
                // saved id.
                intent.putExtra("key_bgm_id", bgmId)
                intent.putExtra("key_is_local", isLocal)
                context.startActivity(intent)
            }
        }
    }
}
