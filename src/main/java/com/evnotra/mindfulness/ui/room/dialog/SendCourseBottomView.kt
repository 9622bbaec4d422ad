/*
 * Shows a bottom sheet of recommended courses for one room and lets the user open a course
 * collection inside the same list. Recommendations come from CourseRecommendVModel and collection
 * contents from CourseCollectionVModel; both are scoped to the hosting context, which must be a
 * ViewModelStoreOwner and a LifecycleOwner. setData supplies the room id, the owner flag and the
 * send callback that the loads and the adapter read later. courseList and currentCollection let
 * the back icon switch from a collection back to the recommend list. A RefreshCourseRecommendEvent
 * on EventBus reloads the list.
 */
package com.evnotra.mindfulness.ui.room.dialog

import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.ui.room.entity.CourseCollectionDetailsEntity
import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getNavigationBarHeight
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.room.CourseRecommendListActivity
import com.evnotra.mindfulness.ui.room.adapter.RoomSendCourseAdapter
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity
import com.evnotra.mindfulness.ui.room.vm.CourseCollectionVModel
import com.evnotra.mindfulness.ui.room.vm.CourseRecommendVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.widget.BottomSheetView
import app.databinding.SendCourseBottomViewBinding
import event.RefreshCourseRecommendEvent
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SendCourseBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BottomSheetView(context, attrs, defStyleAttr), LifecycleObserver {

    private val dataAdapter by lazy {
        RoomSendCourseAdapter()
    }
    private var roomId = ""
    private var isRoomOwner = false
    private val loadingDialog by lazy {
        DialogHelper.createDialog(context)
    }
    /**
     * The view model is created with NewInstanceFactory, so any other user of the same owner gets
     * the same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            context as ViewModelStoreOwner,
            ViewModelProvider.NewInstanceFactory()
        ).get(CourseRecommendVModel::class.java)
    }
    private val collectionViewModel by lazy {
        ViewModelProvider(
            context as ViewModelStoreOwner,
            ViewModelProvider.NewInstanceFactory()
        ).get(CourseCollectionVModel::class.java)
    }
    /**
     * Copy of the last recommend list, kept so the back icon can restore it after a
     * collection is shown.
     */
    private val courseList = mutableListOf<CourseRecommendListEntity.CourseRecommend>()
    private var currentCollection: CourseRecommendListEntity.CourseRecommend? = null
    private lateinit var childBinding: SendCourseBottomViewBinding

    init {
        // Registration happens at construction; the matching unregister only runs if this view has
        // been added as an observer of a lifecycle.
        EventBus.getDefault().register(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.list_panel_2
    }

    override fun initChildBinding() {
        childBinding = SendCourseBottomViewBinding.bind(childRootView)
    }

    override fun doBusiness() {
        // Uses 0.723 of the screen height plus the navigation bar. For example, 2000 + 100 = 2100,
        // and 2100 × 0.723 = 1518.3, which becomes 1518. If the screen height is null, the height
        // is 0.
        val screenHeight =
            (context.getScreenHeight()?.plus(context.getNavigationBarHeight()))?.times(0.723)
                ?.toInt() ?: 0
        setLayout(parentHeight = screenHeight)
        childBinding.btnAdd.setOnClick {
            CourseRecommendListActivity.start(context, roomId)
        }
        childBinding.ivCollectionBack.setOnClick {
            childBinding.ivCollectionBack.isVisible = false
            childBinding.btnSendCollection.isVisible = false
            childBinding.title.text = getViewString(R.string.course_recommend)
            // Restores the saved recommend list, because the adapter's data was replaced by the
            // collection's courses.
            dataAdapter.replaceAll(courseList)
            toggleEmptyView()
            currentCollection = null
        }
        childBinding.btnSendCollection.setOnClick {
            // Sends the whole collection entry through the same callback used for a single course.
            currentCollection?.let { dataAdapter.onCourseClick?.invoke(it) }
        }
        initRV()
        // Always asks for page 1 with the roomId set by setData, so setData must run before this
        // for the right room to load.
        viewModel.loadRecommend(roomId, 1)
        viewModel.courseRecommend.reobserve(context as LifecycleOwner) { t ->
            courseList.clear()
            // Keeps a separate copy so the back icon can restore it after a collection replaces
            // the adapter's data.
            courseList.addAll(t.list)
            dataAdapter.replaceAll(t.list)
            toggleEmptyView()
        }
        collectionViewModel.collectionDetails.observeStatus(
            context as LifecycleOwner, loadingDialog, { data ->
                val it = data as CourseCollectionDetailsEntity?
                if (it != null) {
                    childBinding.ivCollectionBack.isVisible = true
                    childBinding.btnSendCollection.isVisible = true
                    childBinding.title.text = it.collection_name
                    dataAdapter.replaceAll(it.list.map { l ->
                        l.apply {
                            // Changes each course in place to type 2, so those same objects stay
                            // type 2 wherever else they are held.
                            courseType = 2
                        }
                    })
                }
            }
        )
    }

    private fun toggleEmptyView() {
        // When the list is empty, only the room owner sees the add button; a list with items
        // always hides it.
        if (dataAdapter.data.isEmpty()) {
            childBinding.rvData.isVisible = false
            childBinding.tvEmpty.isVisible = true
            childBinding.btnAdd.isVisible = isRoomOwner
        } else {
            childBinding.rvData.isVisible = true
            childBinding.tvEmpty.isVisible = false
            childBinding.btnAdd.isVisible = false
        }
    }

    private fun initRV() {
        childBinding.rvData.layoutManager = LinearLayoutManager(childBinding.rvData.context)
        dataAdapter.onCollectionClick = {
            it?.let {
                collectionViewModel.loadCollection(it.collectionId)
                currentCollection = it
            }
        }
        childBinding.rvData.adapter = dataAdapter
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun refreshCourseRecommend(refreshCourseRecommendEvent: RefreshCourseRecommendEvent) {
        // Reloads page 1 for the current room, which replaces both the saved copy and the shown
        // list.
        viewModel.loadRecommend(roomId, 1)
    }


    /**
     * Returns this so it can be chained after construction. The defaults are an empty room id and
     * a non-owner.
     */
    fun setData(
        roomId: String = "",
        isRoomOwner: Boolean = false,
        sendCourseAction: ((course: CourseRecommendListEntity.CourseRecommend?) -> Unit)?
    ): SendCourseBottomView {
        this.roomId = roomId
        this.isRoomOwner = isRoomOwner
        // A null action leaves course taps, and the send-collection button, with nothing to call.
        dataAdapter.onCourseClick = sendCourseAction
        return this
    }

}
