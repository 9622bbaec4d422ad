/*
 * Shows a titled two-column grid of VIP intro items that does not scroll itself. setData stores
 * the entity, sets the title and passes its sub-entries to the adapter. Tapping an item opens its
 * url in a web page when the url is non-empty. Every tap is then reported to the server and to
 * analytics, with a label built from the stored entity's id and the item's id.
 */
package com.evnotra.mindfulness.widget.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.vip.adapter.VipIntroAdapter
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.vip.entity.VipIntroEntity
import com.evnotra.mindfulness.ui.vip.entity.SubVipIntroEntity
import com.evnotra.mindfulness.util.Analytics
import app.databinding.CircleRecyclerBinding

class VipIntroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kept only so clickItem can put the parent entity's id into the analytics label.
     */
    private var data: VipIntroEntity? = null

    private val dataAdapter by lazy {
        VipIntroAdapter()
    }

    private val binding: CircleRecyclerBinding = CircleRecyclerBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.circle_recycler, this, true)
    )

    fun setData(data: VipIntroEntity) {
        this.data = data
        binding.title.text = data.title
        dataAdapter.setData(data.data)
    }

    init {
        initRv()
    }

    private fun initRv() {
        with(binding.list) {
            // Two columns, and vertical scrolling is refused so all rows lay out at once.
            layoutManager = object : GridLayoutManager(context, 2) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // Reading the lazy property here creates the adapter; the listener below captures this
            // local reference.
            val dataAdapter = dataAdapter
            dataAdapter.setOnItemClickListener(object :
                BaseViewBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The position indexes the adapter's current data, which is cast to
                    // SubVipIntroEntity.
                    val entity = dataAdapter.getData()[position] as SubVipIntroEntity
                    if (entity.url.isNotEmpty()) {
                        CommonActivity.startWebPage(context, entity.url)
                    }
                    // Runs for every tap, including items with an empty url that open nothing.
                    clickItem(entity.id)
                }
            })
            adapter = dataAdapter
        }
    }

    private fun clickItem(id: Int) {
        // The empty observer subscribes the request and ignores its result.
        TServerImpl.clickVipGuide(id).subscribe(object : LiveDataSingleObserver<Any>() {})
        // The label joins the parent id and the item id. A parent with id 3 and item 5 gives
        // "3[5]"; before setData the parent id is null, giving "null[5]".
        Analytics.reportEvent(
            "vip",
            "vip",
            "${data?.id}[$id]"
        )

    }
}
