/*
 * Shows ReviewEntity items decoded from a JSON string extra under a header inflated from
 * l_first_guide_view. If the decoded list is empty, it shows titleText instead. loadData runs
 * before setupRecyclerView and fills the ReviewAdapter. setupRecyclerView then wraps that adapter
 * in an LRecyclerViewAdapter that carries the header. Pull-to-refresh and load-more are both
 * turned off, so the list never changes after it is shown.
 */
package com.evnotra.mindfulness.ui.meditation

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.ui.meditation.adapter.ReviewAdapter
import com.evnotra.mindfulness.ui.personal.entity.ReviewEntity
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.gson.reflect.TypeToken
import app.databinding.LRecyclerBinding
import app.helper.JsonUtils

class MeditationReviewActivity : BaseViewBindingActivity<LRecyclerBinding>() {

    companion object

    private val rvAdapter by lazy { ReviewAdapter() }

    private fun setupRecyclerView() {
        val listView = binding.listView

        listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        val headerAndFooterAdapter = LRecyclerViewAdapter(rvAdapter)
        headerAndFooterAdapter.addHeaderView(
            LayoutInflater.from(this).inflate(
                R.layout.l_first_guide_view,
                binding.listView.parent as ViewGroup, false
            )
        )
        listView.adapter = headerAndFooterAdapter
        listView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, position: Int, parent: RecyclerView
            ) {
                // The last item gets a larger bottom spacing than the others
                val lastIndex = listView.adapter?.itemCount?.minus(1)
                outRect.set(0, 0, 0, when {
                    // If the count is unknown (null), every item falls back to the 1dp spacing.
                    lastIndex == null || position != lastIndex -> this@MeditationReviewActivity.dpToPixel(1).toInt()
                    else -> this@MeditationReviewActivity.dpToPixel(20).toInt()
                })
            }
        })

        listView.setPullRefreshEnabled(false)
        listView.setLoadMoreEnabled(false)
    }

    private fun loadData() {
        // A missing extra is parsed as an empty string, and a null parse result becomes an empty
        // list through orEmpty. The element type is nullable, so null entries in the JSON are
        // kept.
        @Suppress("UNCHECKED_CAST")
        val review = (JsonUtils.fromJsonList<ReviewEntity?>(
            intent.getStringExtra("key_review") ?: "",
            object : TypeToken<List<ReviewEntity?>?>() {}.type
        )).orEmpty().toMutableList()

        if (review.isEmpty()) {
            // titleText serves as the empty-state message while the list is hidden.
            binding.titleText.isVisible = true
            binding.listView.isVisible = false
        } else {
            binding.titleText.isVisible = false
            binding.listView.isVisible = true
            // The adapter is filled before setupRecyclerView wraps it and attaches it to the list.
            rvAdapter.addAll(review)
        }
    }

    override fun doBusiness() {
        loadData()
        setupRecyclerView()
        binding.imageView.setOnClickListener(::onBackClick)
    }

    override fun getLayoutId() = R.layout.l_recycler

    private fun onBackClick(view: View) {
        onBackPressed()
    }
}
