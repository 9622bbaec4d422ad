/*
 * Shows one course collection as a header (cover, author, intro, price and buy button) above a
 * list of its courses. doBusiness wires up the list and the observer, then asks the view model to
 * load the collection whose id came in the intent. On each SUCCESS the observer stores the
 * details, fills the header, marks every course with the collection's purchase and owner flags,
 * and may pop up a buy prompt for the guide course. Buying goes through CommonPayActivity, and its
 * result marks the loaded courses as bought. finish always returns whether the collection is open
 * to the user.
 */
package com.evnotra.mindfulness.ui.room

import com.evnotra.mindfulness.extension.formatPrice
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderCourseListBinding
import app.databinding.RoomCourseCollectionBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.isNumeric
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.CommonPayActivity
import com.evnotra.mindfulness.ui.room.adapter.RoomCourseCollectionAdapter
import com.evnotra.mindfulness.ui.room.dialog.CollectionBuyTipBottomView
import com.evnotra.mindfulness.ui.room.entity.CourseCollectionDetailsEntity
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity
import com.evnotra.mindfulness.ui.room.vm.CourseCollectionVModel
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.SchemeHelper
import com.evnotra.mindfulness.util.StatusResult
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

/**
 * 智慧房课程精选合集
 */
class RoomCourseCollectionActivity : BaseDataBindingActivity<RoomCourseCollectionBinding>() {
    /**
     * Latest loaded details. It stays null until the first SUCCESS, so launchPay does nothing
     * before then and finish reports not bought.
     */
    private var collectionDetails: CourseCollectionDetailsEntity? = null
    /**
     * Starts false to match the two-line collapsed state that initHeaderView sets; only
     * toggleIntroduction flips it.
     */
    private var introExpanded = false  // 是否展开简介
    /**
     * NewInstanceFactory builds the view model through its no-argument constructor.
     */
    private val viewModel: CourseCollectionVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CourseCollectionVModel::class.java)
    }
    private val rvLayoutManager by lazy { LinearLayoutManager(this) }
    private val dataAdapter by lazy { RoomCourseCollectionAdapter() }
    /**
     * Falls back to -1 when the extra is absent, and that -1 is still passed to loadCollection.
     */
    private val collectionId by lazy { intent.getIntExtra(KEY_COLLECTION_ID, -1) }
    /**
     * start and startForResult may store a null extra here, which getIntExtra reads back as the
     * default -1.
     */
    private val guideCourseId by lazy { intent.getIntExtra(KEY_GUIDE_COURSE_ID, -1) }
    private val buyGuideBottomView by lazy {
        CollectionBuyTipBottomView(this)
    }
    /**
     * The activity's root content frame, onto which the buy prompt is shown.
     */
    private val contentView by lazy { window.decorView.findViewById<FrameLayout>(android.R.id.content) }
    /**
     * Inflated against the list's parent for layout params but not attached; initRecyclerView adds
     * it to the list as a header instead.
     */
    private val headerViewBinding: HeaderCourseListBinding by lazy {
        HeaderCourseListBinding.inflate(
            LayoutInflater.from(this),
            binding.courseList.parent as ViewGroup,
            false
        )
    }

    /**
     * 支付回调
     */
    private val collectionResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data
                // Returns when the result carries no data; a missing flag counts as not paid.
                val payResult = data?.getBooleanExtra("is_pay_successful", false) ?: return@registerForActivityResult
                val productId = data.getStringExtra("key_product_id") ?: "" // productId 就是 合集 id

                // Only checks that the returned id is numeric and then uses this screen's own
                // collectionId. For example "42" gives collectionId, while "" or "abc" gives -1
                // and nothing is updated.
                val payCollectionId = if (productId.isNumeric()) collectionId else -1
                if (payResult && payCollectionId != -1) {
                    // 支付成功后就是已购
                    val list = dataAdapter.data as List<CourseRecommendListEntity.CourseRecommend>
                    list.forEach { it.is_buy = 1 }
                    dataAdapter.notifyDataSetChanged()
                    headerViewBinding.tvBuy.isVisible = false
                    binding.emptyText.isVisible = false
                    // Updating the stored details makes later reads, such as the one in finish,
                    // see the purchase.
                    collectionDetails?.is_buy = 1
                }
            }
        }


    /**
     * 简介展开收起
     */
    private fun toggleIntroduction(tvExpand: TextView, tvIntro: TextView) {
        if (introExpanded) {
            tvExpand.text = tvExpand.getViewString(R.string.expand)
            tvIntro.maxLines = 2
        } else {
            tvExpand.text = tvExpand.getViewString(R.string.pack_up)
            tvIntro.maxLines = Int.MAX_VALUE
        }
        introExpanded = !introExpanded
    }

    /**
     * 支付
     */
    fun launchPay() {
        val details = collectionDetails ?: return
        CommonPayActivity.startForResult(
            context = this,
            orderName = details.collection_name,
            price = details.price,
            from = 3,
            productId = details.collection_id.toString(),   // 课程或者专辑id
            payActivityResult = collectionResultLauncher
        )
    }

    override fun getLayoutId(): Int = R.layout.meditation_course_list_activity

    /**
     * The list is set up first so the header is already attached when the data arrives. The header
     * stays hidden until details are loaded.
     */
    override fun doBusiness() {
        binding.setVariable(1, this)
        val color = getColorCompat(R.color.color_f5ebe3)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        initRecyclerView()
        initObserver()
        headerViewBinding.root.isVisible = false

        viewModel.loadCollection(collectionId)
    }

    /**
     * Runs after the header view's next layout pass and reads collectionDetails at that moment, so
     * it uses the most recent details.
     */
    private fun initHeaderView() {
        headerViewBinding.root.post {
            val details = collectionDetails ?: return@post
            headerViewBinding.root.isVisible = true
            GlideUtil.displayImageAny(this, details.avatar, headerViewBinding.ivAvatar, R.drawable.default_avatar)
            headerViewBinding.tvUserName.text = details.username
            GlideUtil.displayImageWithListener(
                this, details.cover, headerViewBinding.ivCover,
                onResourceReady = { _, _, _ ->
                    headerViewBinding.ivShadow.isVisible = true
                }
            )
            headerViewBinding.tvCollectionName.text = details.collection_name
            // An empty description is replaced by a placeholder string.
            val intro = if (details.describe.isEmpty()) {
                getString(R.string.no_more_introduction)
            } else {
                details.describe
            }
            headerViewBinding.tvIntroduce.text = intro
            // lineCount is only valid after layout, hence the post. Longer text is cut to two
            // lines and the expand button is shown; shorter text leaves the button as it is.
            headerViewBinding.tvIntroduce.post {
                // 如果大于2行，则显示展开 按钮
                if (headerViewBinding.tvIntroduce.lineCount > 2) {
                    headerViewBinding.tvExpandOrPackUp.isVisible = true
                    headerViewBinding.tvIntroduce.maxLines = 2
                }
            }
            headerViewBinding.tvExpandOrPackUp.setOnClick {
                toggleIntroduction(headerViewBinding.tvExpandOrPackUp, headerViewBinding.tvIntroduce)
            }
            headerViewBinding.tvBuy.text = "￥${formatPrice(this@RoomCourseCollectionActivity, details.price)} ${getString(R.string.purchase)}"
            // The buy button shows only for a viewer who is not the creator, on a paid collection
            // not yet bought.
            headerViewBinding.tvBuy.isVisible = !details.isCreator && !details.isFree && !details.isBuy
            headerViewBinding.tvBuy.setOnClick { launchPay() }

            binding.emptyText.isVisible = false

            // With no courses, the list title and the hour count are both hidden.
            if (details.list.isEmpty()) {
                //空列表
                headerViewBinding.tvCourseList.isVisible = false
                headerViewBinding.tvCourseHour.isVisible = false
            } else {
                headerViewBinding.tvCourseList.isVisible = true
                headerViewBinding.tvCourseHour.isVisible = true
                headerViewBinding.tvCourseHour.text =
                    getString(R.string.hour, details.audio_count.toString())
            }
        }
    }

    /**
     * Only SUCCESS emissions are handled; any other status is ignored.
     */
    private fun initObserver() {
        viewModel.collectionDetails.reobserve(this, {
            it ?: return@reobserve
            when (it.status) {
                StatusResult.Status.SUCCESS -> {
                    val details = it.data as CourseCollectionDetailsEntity?
                    collectionDetails = details
                    initHeaderView()
                    var name: String? = null
                    val list = details?.list
                    // Each course takes the collection's is_buy and isCreator so the adapter can
                    // draw locks. name takes the guideName of the course whose guideId equals
                    // guideCourseId, and the last match wins.
                    dataAdapter.replaceAll(if (details != null && list != null) {
                        list.map { recommend ->
                            if (recommend.guideId == guideCourseId) {
                                name = recommend.guideName
                            }
                            recommend.is_buy = collectionDetails?.is_buy ?: 0
                            recommend.isRoomOwner = collectionDetails?.isCreator ?: false
                            recommend
                        }
                    } else {
                        emptyList()
                    })
                    // The buy prompt appears only when a matching guide course with a non-empty
                    // name was found, and it appears again on every SUCCESS. Its action starts
                    // payment.
                    if (!name.isNullOrEmpty()) {
                        buyGuideBottomView.setData(
                            collectionName = details?.collection_name ?: "",
                            courseName = name!!,
                            cover = details?.cover ?: "",
                            price = formatPrice(this@RoomCourseCollectionActivity, details?.price ?: 0)
                        ) {
                            launchPay()
                        }.show(contentView)
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * The data adapter is wrapped so the header can sit above the rows. Pull-to-refresh and
     * load-more are both switched off, so the list only shows what a single load returns.
     */
    private fun initRecyclerView() {
        binding.courseList.apply {
            setHasFixedSize(true)
            layoutManager = rvLayoutManager
            val dataWrapper: LRecyclerViewAdapter = LRecyclerViewAdapter(dataAdapter)
            dataWrapper.addHeaderView(headerViewBinding.root)
            adapter = dataWrapper
            // 设置刷新模式
            setPullRefreshEnabled(false)
            // 取消加载更多功能
            setLoadMoreEnabled(false)
            setNoMoreHint("")

            dataAdapter.onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The course opens through its scheme when the viewer is the creator, the
                    // course is free or it is bought; otherwise a purchase hint toast is shown.
                    val item = dataAdapter.data[position] as CourseRecommendListEntity.CourseRecommend
                    if (collectionDetails?.isCreator == true || item.isFree || item.isBuy) {
                        SchemeHelper.openUrl(this@RoomCourseCollectionActivity, item.scheme)
                    } else {
                        showToastText(this@RoomCourseCollectionActivity, getViewString(R.string.purchase_tip))
                    }
                }
            })

            // Acts only while the buy button is visible. For example, a header top of -300 with a
            // button bottom of 280 gives 300 ≥ 280, so emptyText shows and the title becomes the
            // collection name, or the purchased string if that name is empty. Otherwise emptyText
            // hides and the title resets to the purchased string.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (headerViewBinding.tvBuy.visibility == View.VISIBLE) {
                        if (-headerViewBinding.root.top >= headerViewBinding.tvBuy.bottom) {
                            binding.emptyText.isVisible = true
                            binding.titleText.text = collectionDetails?.collection_name?.let { name ->
                                if (name.isEmpty()) getViewString(R.string.course_purchased) else name
                            }
                        } else {
                            binding.emptyText.isVisible = false
                            binding.titleText.text = getViewString(R.string.course_purchased)
                        }
                    }
                }
            })
        }
    }

    /**
     * Always sets RESULT_OK. key_is_buy is true when the viewer is the creator or the collection
     * is free or bought, and the collection id is null if details never loaded.
     */
    override fun finish() {
        val result = Intent()
        val pay = collectionDetails?.let {
            it.isCreator || it.isFree || it.isBuy
        } ?: false
        result.putExtra("key_is_buy", pay)
        result.putExtra("key_collection_id", collectionDetails?.collection_id)
        setResult(Activity.RESULT_OK, result)
        super.finish()
    }

    companion object {
        private const val KEY_COLLECTION_ID = "key_collection_id"
        private const val KEY_GUIDE_COURSE_ID = "key_guide_course_id"

        /**
         * A null context is silently ignored; a null guideCourseId is stored as a null extra.
         */
        fun start(context: Context?, collectionId: Int, guideCourseId: Int? = null) {
            context ?: return
            val intent = Intent(context, RoomCourseCollectionActivity::class.java)
            intent.putExtra(KEY_COLLECTION_ID, collectionId)
            intent.putExtra(KEY_GUIDE_COURSE_ID, guideCourseId)
            context.startActivity(intent)
        }

        /**
         * Unlike start, the context is not null-checked here. The extras set in finish come back
         * through the given launcher.
         */
        fun startForResult(
            context: Context?,
            collectionId: Int,
            guideCourseId: Int?,
            collectionActivityResult: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, RoomCourseCollectionActivity::class.java)
            intent.putExtra(KEY_COLLECTION_ID, collectionId)
            intent.putExtra(KEY_GUIDE_COURSE_ID, guideCourseId)
            collectionActivityResult.launch(intent)
        }
    }
}
