/*
 * Shows one album's tracks in a paged list, with a header that describes the album. handleIntent
 * reads the album from the intent. doBusiness then takes its id, shows a loading dialog, fills the
 * header, builds the list and requests page 1. Each response appends tracks and rewrites the
 * header count. Reaching the footer increments page and requests again, until an empty page
 * switches paging off. Tapping a track opens its detail screen, and its play control starts a
 * meditation; both pass the album id.
 */
package com.evnotra.mindfulness.ui.meditation

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderCourseListBinding
import app.databinding.RoomCourseCollectionBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationCourseListAdapter
import com.evnotra.mindfulness.ui.meditation.entity.Album
import com.evnotra.mindfulness.ui.meditation.entity.AlbumListEntity
import com.evnotra.mindfulness.ui.meditation.entity.Track
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.widget.LoadMoreView
import com.evnotra.mindfulness.widget.LoadingDialog
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

class MeditationCourseListActivity : BaseViewBindingActivity<RoomCourseCollectionBinding>() {

    /**
     * True while the introduction is shown in full; flipped by the header's expand/collapse text.
     */
    private var expanded = false

    /**
     * Filled from album in doBusiness, falling back to 0 when album is null.
     */
    private var albumId = 0L
    private var album: Album? = null
    /**
     * 1-based page sent with each request; only loadNextPage changes it, always upward.
     */
    private var page = 1
    private val pageSize = 20
    private val courseListAdapter by lazy {
        MeditationCourseListAdapter()
    }
    private val progressDialog by lazy {
        LoadingDialog(this)
    }
    /**
     * Inflated against the list's parent without attaching, so it gets matching layout params;
     * initRecyclerView hands it to LRecyclerViewAdapter as the header.
     */
    private val headerBinding by lazy {
        HeaderCourseListBinding.inflate(LayoutInflater.from(this), binding.courseList.parent as ViewGroup, false)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // The extra must be present, since casting null to the non-null Album type throws.
        album = intent.getSerializableExtra("key_album") as Album
    }

    override fun doBusiness() {
        albumId = album?.id ?: 0
        // Stays up until the first response arrives in loadAlbumList.
        DialogHelper.showDialog(progressDialog)

        initHeaderView()
        initRecyclerView()
        loadAlbumList()
        binding.iconImage.setOnClickListener(this::onBackClick)
    }

    override fun getLayoutId(): Int {
        return R.layout.meditation_course_list_activity
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Runs for every non-empty page, so the count text and the click listener are set again each
     * time, while expanded keeps its value across calls.
     */
    private fun showHeaderInfo(courseListEntity: AlbumListEntity) {
        headerBinding.run {
            tvTotal.text = String.format(
                getString(
                    R.string.string_meditation_count,
                    courseListEntity.totalCount.toString()
                )
            )
            tvExpandOrPackUp.setOnClick {
                if (expanded) {
                    // Collapsing goes back to the same 2-line limit that firstRun applies.
                    tvIntroduce.maxLines = 2
                    tvExpandOrPackUp.text = getString(R.string.text_see_more)
                } else {
                    tvIntroduce.maxLines = Integer.MAX_VALUE
                    tvExpandOrPackUp.text = getString(R.string.text_collapse)
                }
                expanded = !expanded
            }
        }
    }

    private fun initHeaderView() {
        val headerView = headerBinding
        // Posted to the header root so the filling runs after the view is laid out.
        headerView.root.post {
            firstRun(headerView)
        }
    }

    private fun firstRun(headerView: HeaderCourseListBinding) {
        GlideUtil.displayColorPlaceholder(
            this,
            album?.announcer?.avatarUrl ?: "",
            headerView.ivAvatar
        )
        headerView.tvUserName.text = album?.announcer?.nickname ?: ""
        GlideUtil.displayImageWithListener(
            this,
            album?.coverUrlLarge ?: "",
            headerView.ivCover,
            { _, _, _ ->
                headerView.ivShadow.isVisible = true
            }
        )
        headerView.tvCollectionName.text = album?.albumTitle ?: ""

        // A null albumIntro leaves the text null, while an empty one shows the no-intro string.
        headerView.tvIntroduce.text = album?.albumIntro?.let {
            if (it.isEmpty()) {
                getString(R.string.text_course_no_intro)
            } else {
                it
            }
        }
        // lineCount is only meaningful after layout, hence the post; for example, a 5-line intro
        // is cut to 2 lines and the toggle appears, while a 2-line intro shows no toggle.
        headerView.tvIntroduce.post {
            headerView.tvIntroduce.isVisible = true
            if (headerView.tvIntroduce.lineCount > 2) {
                headerView.tvExpandOrPackUp.isVisible = true
                headerView.tvIntroduce.maxLines = 2
            }

        }
    }

    private fun initRecyclerView() {
        val recyclerView = binding.courseList
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        courseListAdapter.onItemClickListener = (object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes courseListAdapter.data directly, and each item is cast to
                // Track.
                MeditationCourseDetailActivity.start(
                    this@MeditationCourseListActivity,
                    albumId.toInt(),
                    courseListAdapter.data[position] as Track
                )
            }
        })
        courseListAdapter.playClickListener = (object:MeditationCourseListAdapter.OnPlayClickListener{
            override fun onPlayClick(position: Int) {
                //选择冥想课程开始冥想时，需要传入albumId
                BeginMeditateActivity.launch(
                    this@MeditationCourseListActivity,
                    courseListAdapter.data[position] as Track,
                    1,
                    albumId.toInt()
                )
            }
        })

        // The wrapper holds the header and the load-more footer; pull-to-refresh is turned off, so
        // the list only grows.
        val lAdapter = LRecyclerViewAdapter(courseListAdapter)
        lAdapter.addHeaderView(headerBinding.root)
        recyclerView.adapter = lAdapter
        recyclerView.setPullRefreshEnabled(false)
        recyclerView.setLoadMoreEnabled(true)
        val footer = LoadMoreView(this)
        recyclerView.setLoadMoreFooter(footer, true)
        footer.onComplete()
        // Adds a 10 dp gap above the footer by changing its RecyclerView layout params.
        val lp = footer.layoutParams as RecyclerView.LayoutParams
        lp.topMargin = dpToPixel(10).toInt()
        footer.layoutParams = lp
        recyclerView.setOnLoadMoreListener { loadNextPage() }
    }

    private fun loadNextPage() {
        // The page is raised before the request, so page 2 is asked for after page 1 has been
        // shown.
        page++
        loadAlbumList()
    }

    private fun loadAlbumList() {
        TServerImpl.getMeditationList(this, albumId, page, pageSize)
            .subscribe(object : LiveDataSingleObserver<AlbumListEntity>() {
                override fun onNext(t: AlbumListEntity) {
                    super.onNext(t)
                    DialogHelper.dismissDialog(progressDialog)
                    val list = t.tracks
                    // Passing the count ends the footer's loading state for this page.
                    binding.courseList.refreshComplete(list.size)
                    // An empty page stops further loading; for example, 20 tracks on page 1
                    // followed by an empty page 2 stops at 20. If the first page is empty, the
                    // header count is never set.
                    if (list.isEmpty()) {
                        binding.courseList.setLoadMoreEnabled(false)
                    } else {
                        showHeaderInfo(t)
                        courseListAdapter.addAll(list)
                    }
                }
            })
    }

    companion object
}
