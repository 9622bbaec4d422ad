/*
 * Shows a room's course recommendations in a bottom sheet, or a tip instead of the list when VIP
 * is not opened or has expired. setData stores the room id and the three flags, and doBusiness
 * reads them to pick the state. In the list state, CourseRecommendVModel loads page 1 and an
 * observer fills the adapter. Clicking an item opens the full list, opens the item's scheme, or
 * starts payment; a successful payment result marks the matching item as bought. The view
 * registers with EventBus when it is constructed, reloads when a RefreshCourseRecommendEvent
 * arrives, and unregisters on ON_DESTROY of the lifecycle it observes. The context must be an
 * FRxAppCompatActivity that is also a ViewModelStoreOwner and a LifecycleOwner.
 */
package com.evnotra.mindfulness.ui.room.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getNavigationBarHeight
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.isNumeric
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.common.CommonPayActivity
import com.evnotra.mindfulness.ui.room.CourseRecommendListActivity
import com.evnotra.mindfulness.ui.room.adapter.CourseRecommendationAdapter
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity
import com.evnotra.mindfulness.ui.room.vm.CourseRecommendVModel
import com.evnotra.mindfulness.util.SchemeHelper
import com.evnotra.mindfulness.widget.BottomSheetView
import com.evnotra.mindfulness.widget.DividerItemDecoration
import app.databinding.LayoutListBinding
import event.RefreshCourseRecommendEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CourseRecommendBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomSheetView(context, attrs, defStyleAttr), LifecycleObserver {

    override fun getLayoutId(): Int = R.layout.layout_list

    /**
     * Bound in initChildBinding and used by every later step.
     */
    private lateinit var childBinding: LayoutListBinding

    private var roomId: String = ""
    /**
     * When true, items open directly without payment, the adapter runs in buy mode, and an extra
     * leading item is added.
     */
    private var isRoomOwner: Boolean = false
    private var isOpenedVip: Boolean = false
    private var isVipExpired: Boolean = false

    private val recommendationAdapter: CourseRecommendationAdapter by lazy {
        CourseRecommendationAdapter()
    }
    /**
     * The view model is scoped to the hosting activity, so the sheet shares it with anything else
     * that uses the same activity store.
     */
    private val viewModel: CourseRecommendVModel by lazy {
        ViewModelProvider(
            context as ViewModelStoreOwner, ViewModelProvider.NewInstanceFactory()
        )[CourseRecommendVModel::class.java]
    }

    init {
        // Registration happens at construction. onActivityDestroy must eventually run for the
        // default bus to release this view.
        EventBus.getDefault().register(this)
    }

    /**
     * Registration happens during construction. The activity-result API throws if an activity
     * registers after it has reached STARTED, so this view has to be built early in the activity's
     * life.
     */
    private val payActivityResult = (context as FRxAppCompatActivity)
        .registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.run {
                    val isPaySuccessful = getBooleanExtra("is_pay_successful", false)
                    // The product id comes back as a string. For example, "42" becomes 42, while a
                    // missing or non-numeric id becomes -1.
                    val productId = (getStringExtra("key_product_id") ?: "").let {
                        if (it.isNumeric()) it.toInt() else -1
                    }
                    // A failed payment or an unusable id leaves the list unchanged.
                    if (!isPaySuccessful || productId == -1) return@registerForActivityResult
                    // This is a linear scan. Only the first item whose guideId matches is updated,
                    // and only that row is redrawn.
                    recommendationAdapter.data.forEachIndexed { index, iCourseData ->
                        if (iCourseData is CourseRecommendListEntity.CourseRecommend && iCourseData.guideId == productId) {
                            iCourseData.apply {
                                is_buy = 1
                            }
                            recommendationAdapter.notifyItemChanged(index)
                            return@registerForActivityResult
                        }
                    }
                }
            }
        }

    private val onItemClickListener = object : BaseDataBindingRVAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // Every adapter element must be an ICourseData, otherwise this cast throws.
            val data = recommendationAdapter.data[position] as CourseRecommendationAdapter.ICourseData
            // 17：尾部条目，打开完整列表
            if (data.type == 17) {
                CourseRecommendListActivity.start(
                    context, roomId
                )
            } else {
                // Apart from the type-17 tail item, elements that are not CourseRecommend are
                // ignored on click.
                val item =
                    (data as? CourseRecommendListEntity.CourseRecommend) ?: return
                // Owners, and items that are bought, free or in a collection, open their scheme
                // directly. Anything else goes through payment, where the guideId sent as a string
                // is what the result handler parses back to match.
                if (isRoomOwner || item.isBuy || item.isFree || item.isCollection) {
                    SchemeHelper.openUrl(context, item.scheme)
                } else {
                    CommonPayActivity.startForResult(
                        context,
                        orderName = item.guideName,
                        price = item.price,
                        from = 2,
                        productId = item.guideId.toString(),
                        roomId = roomId,
                        payActivityResult = payActivityResult
                    )
                }
            }
        }
    }

    /**
     * Makes the R.string.course_teacher_wx_id text inside tip coloured and clickable. tip must
     * contain that text, because indexOf gives -1 as the start otherwise.
     */
    private fun doTextSpan(textView: TextView, tip: String) {
        val copyText = textView.getViewString(R.string.course_teacher_wx_id)
        // LinkMovementMethod is what delivers taps to the ClickableSpan. The transparent highlight
        // hides the press background.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        val spannable = SpannableStringBuilder(tip)
        val startIndex = spannable.indexOf(copyText)
        val linkSpan = TipLinkSpan(textView, copyText)
        val foreColorSpan = ForegroundColorSpan(
            textView.context.getColorCompat(R.color.color_music_select_color)
        )
        spannable.setColorSpans(
            foreColorSpan, linkSpan,
            startIndex,
            startIndex + copyText.length
        )
        textView.text = spannable
    }

    private fun initRV() = childBinding.recyclerView.run {
        layoutManager = LinearLayoutManager(context)
        recommendationAdapter.onItemClickListener = onItemClickListener
        // Buy mode follows ownership and is set before the adapter is attached.
        recommendationAdapter.buyMode = isRoomOwner
        adapter = recommendationAdapter
        // Draws a 1 px line of color_f3f3f3 under items only, offset by 20 dp.
        addItemDecoration(
            DividerItemDecoration(
                context,
                RecyclerView.VERTICAL,
                offset = dipToPx(20f).toInt(),
                onlyBottom = true
            ).apply {
                setDrawable(
                    PaintDrawable(context.getColorCompat(R.color.color_f3f3f3)).apply {
                        intrinsicHeight = 1
                        intrinsicWidth = 1
                    }
                )
            }
        )
    }

    private fun initView() = childBinding.run {
        // countInfo holds the WeChat tip and goes into extraView. wxInfo holds the VIP id tip and
        // goes into footerView. Both texts link the same copyable id.
        val countInfo = this@CourseRecommendBottomView.getViewString(R.string.course_teacher_wx_tip)
        doTextSpan(extraView, countInfo)
        val wxInfo = this@CourseRecommendBottomView.getViewString(R.string.course_teacher_vip_id_tip)
        doTextSpan(footerView, wxInfo)
    }

    override fun doBusiness() {
        // The sheet height is 72.3% of screen plus navigation bar. For example, (2000 + 100) ×
        // 0.723 = 1518.3, which becomes 1518 px.
        setLayout(
            parentHeight = ((context.getScreenHeight() + context.getNavigationBarHeight()) * 0.723).toInt()
        )
        initView()
        when {
            // This is checked first, so isVipExpired only matters once VIP is opened.
            !isOpenedVip -> {
                childBinding.extraView.visibility = View.VISIBLE
                childBinding.recyclerView.visibility = View.GONE
                // These early returns also skip the title click set up below, so the title only
                // opens the full list in the list state.
                return
            }
            isVipExpired -> {
                childBinding.footerView.visibility = View.VISIBLE
                childBinding.recyclerView.visibility = View.GONE
                return
            }
            else -> {
                initRV()
                viewModel.loadRecommend(roomId, 1)
                // reobserve uses the activity as the owner. A later reload from
                // refreshCourseRecommend redraws through this same observer.
                viewModel.courseRecommend.reobserve(context as LifecycleOwner) {
                    // The empty-state group shows only for owners. A non-owner with an empty list
                    // sees neither the group nor the list.
                    childBinding.groupView.visibility =
                        if (it.list.isEmpty() && isRoomOwner) View.VISIBLE else View.GONE
                    childBinding.recyclerView.visibility =
                        if (it.list.isEmpty()) View.GONE else View.VISIBLE
                    // An empty result hides the list but leaves the adapter's previous items in
                    // place.
                    if (it.list.isNotEmpty()) {
                        recommendationAdapter.clearItems()
                        if (isRoomOwner) {
                            // For owners, createDefaultData's item is added ahead of the loaded
                            // list.
                            recommendationAdapter.appendItem(recommendationAdapter.createDefaultData())
                        }
                        recommendationAdapter.addAll(it.list)
                    }
                }
            }
        }

        childBinding.titleView.setOnClick {
            CourseRecommendListActivity.start(
                context, roomId
            )
        }
    }

    override fun initChildBinding() {
        childBinding = LayoutListBinding.bind(childRootView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun refreshCourseRecommend(refreshCourseRecommendEvent: RefreshCourseRecommendEvent) {
        viewModel.loadRecommend(roomId, 1)
    }

    /**
     * Every argument has a default. Call this before doBusiness runs, since doBusiness reads these
     * fields to choose its state.
     */
    fun setData(
        roomId: String = "",
        isRoomOwner: Boolean = false,
        isOpenedVip: Boolean = false,
        isVipExpired: Boolean = false
    ) = apply {
        this.roomId = roomId
        this.isRoomOwner = isRoomOwner
        this.isOpenedVip = isOpenedVip
        this.isVipExpired = isVipExpired
    }
}
