/*
 * Presents an introduction to the app widget. It shows an endlessly looping ViewPager2 with an
 * indicator that advances every five seconds, above an ExoPlayer view prepared with one
 * progressive video. The loop relies on duplicated end entries and on currentPage, which both the
 * page callback and the timer update. onPause stops the timer and pauses the player while
 * remembering whether it was playing, onResume restores both, and onDestroy releases the player.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.viewpager2.widget.ViewPager2
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.personal.adapter.WidgetIntroVpAdapter
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import app.databinding.PagerPlayerBinding
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

class AppWidgetIntroActivity : BaseViewBindingActivity<PagerPlayerBinding>() {

    companion object {
        fun start(context: Context?) {
            if (context == null) return
            val starter = Intent(context, AppWidgetIntroActivity::class.java)
            context.startActivity(starter)
        }
    }

    private lateinit var player: SimpleExoPlayer
    private val widgetDatas by lazy {
        // Index 0 repeats the value at index 5 and index 6 repeats index 1, so the pager can
        // scroll past either end before wrapping.
        arrayListOf(4, 0, 1, 2, 3, 4, 0)
    }
    private val vpAdapter by lazy { WidgetIntroVpAdapter() }
    private var currentPage = 0

    private var loopDisposable: Disposable? = null
    private var resumePlayback = false

    private fun initViewPager() {
        binding.apply {
            viewPager.adapter = vpAdapter.apply { setData(widgetDatas) }
            // The pager starts on index 1, the first non-duplicate entry, and the indicator starts
            // at 0.
            viewPager.setCurrentItem(1)
            currentPage = 1
            indicatorView.setIndicatorCount(vpAdapter.getRealItemCount())
            indicatorView.setSelectedPosition(0)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // Wrapping waits for SCROLL_STATE_IDLE so the jump happens after the swipe
                    // animation ends and is not visible.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) when (currentPage) {
                        // Landing on index 0, the copy of the last real page, jumps without
                        // animation to the real count position that holds the same content.
                        0 -> viewPager.setCurrentItem(vpAdapter.getRealItemCount(), false)
                        // Landing on index 6 jumps back to index 1, which holds the same value.
                        widgetDatas.lastIndex -> viewPager.setCurrentItem(1, false)
                    }
                }

                override fun onPageSelected(position: Int) {
                    currentPage = position
                    val realPos = vpAdapter.toRealPosition(position)
                    indicatorView.setSelectedPosition(realPos)
                }
            })
        }
    }

    private fun initPlayer() {
        player = SimpleExoPlayer.Builder(this).build()
        binding.playerView.player = player
        // Preparing with playWhenReady false buffers the video without starting playback on its
        // own.
        player.playWhenReady = false
        player.skipSilenceEnabled
        prepareMedia("https://media.example/2021122413521112595.mp4")
    }

    private fun prepareMedia(source: String) {
        val factory = DefaultDataSourceFactory(this@AppWidgetIntroActivity)
        val mediaSource = ProgressiveMediaSource.Factory(factory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(source)))
        player.setMediaSource(mediaSource)
        player.prepare()
    }

    private fun startLoop() {
        // interval first fires after five seconds on a background scheduler. observeOn moves each
        // tick to the main thread, where the pager must be changed.
        loopDisposable = Flowable.interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The pre-increment advances currentPage before the call, and onPageSelected
                    // then sets the same value. When the timer reaches index 6, the idle callback
                    // wraps it back to 1.
                    binding.viewPager.setCurrentItem(++currentPage, true)
                }
    }

    override fun doBusiness() {
        initViewPager()
        initPlayer()

        binding.backgroundView.setOnClick { onBackPressed() }
    }

    override fun onPause() {
        super.onPause()
        // The loop restarts in onResume, so ticks do not move the pager while the activity is
        // paused.
        loopDisposable?.dispose()
        // The flag is read before pause(), because pause() clears playWhenReady and would
        // otherwise always record false.
        resumePlayback = player.playWhenReady
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after the first launch, so the loop starts here. Since onPause
        // disposes the previous subscription, only one timer runs at a time.
        startLoop()
        if (resumePlayback) player.playWhenReady = true
    }

    override fun onDestroy() {
        // Releasing the player frees its decoders and network resources before the activity is
        // torn down.
        player.release()
        super.onDestroy()
    }

}
