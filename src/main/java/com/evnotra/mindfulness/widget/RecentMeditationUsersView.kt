/*
 * Shows a horizontal row of up to maxAvatarCount round avatars of recent co-meditating users,
 * loaded from the server. refresh sends the lastStartTime returned by the previous response,
 * replaces the adapter items and stores the new value, so each tap on secondText asks for the
 * following set. AvatarLayoutListener reads cellSize and maxAvatarCount from this view to space
 * the avatars once the list is measured. Tapping an avatar opens that user's personal space.
 */
package com.evnotra.mindfulness.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecentMeditationUsersViewBinding
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.personal.entity.SearchResultEntity
import com.evnotra.mindfulness.ui.personal.entity.SearchUserEntity
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 最近的共修人显示控件
 */
class RecentMeditationUsersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The pixel size of each square avatar, which AvatarLayoutListener also uses as the unit when
     * computing gaps.
     */
    internal val cellSize by lazy { resources.getDimensionPixelSize(R.dimen.col_width) }
    private val mAdapter by lazy { UserAdapter() }
    /**
     * Serves as the request limit, the cap on shown items and the divisor base for the spacing.
     */
    internal val maxAvatarCount = 8  //显示的最大头像数

    /**
     * Property initializers and init blocks run in declaration order, so binding must stay above
     * the init block that uses it.
     */
    private val binding: RecentMeditationUsersViewBinding = RecentMeditationUsersViewBinding.bind(
        inflate(
            context,
            R.layout.recycler_list_5, this
        )
    )

    init {

        val padding = resources.getDimensionPixelSize(R.dimen.public_page_border)
        // Only horizontal padding is applied; vertical spacing comes from the layout.
        setPadding(padding, 0, padding, 0)

        binding.secondText.setOnClickListener {
            //点击刷新
            refresh()
        }

        binding.list.apply {
            // Turns off item animations, so a full replacement of the avatars redraws without
            // animating.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = mAdapter

            //列表测量出宽度后，按头像尺寸计算头像间距
            viewTreeObserver.addOnGlobalLayoutListener(
                AvatarLayoutListener(
                    binding,
                    this@RecentMeditationUsersView,
                    context
                )
            )
        }
    }

    /**
     * Starts at 0 for the first request and is overwritten by each successful response.
     */
    private var lastStartTime = 0

    @SuppressLint("CheckResult")
    fun refresh() {
        TServerImpl.getUserSearchResult(
            limit = maxAvatarCount,
            lastStartTime = lastStartTime
        )
            .subscribe(object : LiveDataSingleObserver<SearchResultEntity>() {
                override fun onNext(result: SearchResultEntity) {
                    super.onNext(result)
                    // take caps the row at maxAvatarCount even if the server returns more. A null
                    // list replaces the row with an empty one.
                    mAdapter.setItems(result.list?.take(maxAvatarCount) ?: listOf<Any?>(), true)
                    lastStartTime = result.last_start_time
                }

                // Errors are ignored. The shown avatars and lastStartTime stay unchanged, so the
                // next tap repeats the same request.
                override fun onError(code: Int, msg: String?) {

                }

            })
    }

    /**
     * 共修列表加载器
     */
    inner class UserAdapter : BaseRVAdapter(null) {

        /**
         * No layout resource is given; the item view is built in code by getItemView.
         */
        override fun getItemLayoutId(viewType: Int): Int = 0

        override fun getItemId(position: Int): Long {
            // Uses the user's app_uid as the item id when it is present, and otherwise falls back
            // to the default id.
            return (getItem(position) as SearchUserEntity?)?.app_uid?.toLong() ?: super.getItemId(position)
        }

        override fun getItemView(viewType: Int): View = RoundedImageView(
            context
        ).apply {
            // A cellSize square clipped to an oval gives a circular avatar, and CENTER_CROP fills
            // it without distortion.
            layoutParams = ViewGroup.LayoutParams(cellSize, cellSize)
            scaleType = ImageView.ScaleType.CENTER_CROP
            isOval = true
        }

        override fun onBindItem(
            holder: BaseRVAdapter.SimpleViewHolder,
            position: Int
        ) {
            val item = getItem(position) as SearchUserEntity?

            GlideUtils.withView(holder.itemView)
                .load(item?.avatar)
                .placeholder(R.drawable.avatar_default)
                .into(holder.itemView as ImageView)

            holder.itemView.setOnClick {
                // A missing item or uid opens the personal space with id 0.
                PersonalSpaceActivity.start(it.context, item?.app_uid ?: 0)
            }
        }
    }

}
