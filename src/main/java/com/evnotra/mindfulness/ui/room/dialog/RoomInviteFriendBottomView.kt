/*
 * Shows a bottom sheet with a tabbed pager of invite pages for a room. Callers pass the room
 * details and a type through setData, which returns the view for chaining. doBusiness then sizes
 * the sheet, picks the subtitle and image by type, and builds the pager. InviteVpAdapter reads the
 * room fields only on first use, so setData has to run before doBusiness.
 */
package com.evnotra.mindfulness.ui.room.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getNavigationBarHeight
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.room.adapter.InviteVpAdapter
import com.evnotra.mindfulness.widget.BottomSheetView
import app.databinding.RoomInviteFriendBottomViewBinding

class RoomInviteFriendBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomSheetView(context, attrs, defStyleAttr) {
    /**
     * 0 shows the invite subtitle with the image, 1 shows the history subtitle without it, and any
     * other value blanks the subtitle and hides the image.
     */
    private var type = 0
    var roomId = ""
    var roomName = ""
    var roomOwner = ""
    /**
     * Assigned in initChildBinding, which must run before doBusiness; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var childBinding: RoomInviteFriendBottomViewBinding

    override fun getLayoutId(): Int {
        return R.layout.tab_pager_6
    }

    /**
     * The context must be a FragmentActivity, or the cast throws. The room values are captured on
     * first access, so setData calls made after that do not reach the adapter.
     */
    private val vpAdapter: InviteVpAdapter by lazy {
        val fm = (context as FragmentActivity).supportFragmentManager
        InviteVpAdapter(fm, roomId, roomName, roomOwner)
    }

    private fun initVp() {
        val vp = childBinding.viewPager
        vp.adapter = vpAdapter
        vp.setScroll(false)
        // Keeps up to three pages on each side of the current one alive.
        vp.setOffscreenPageLimit(3)
        val indicator = childBinding.tabIndicator
        indicator.setTabLayoutGravity(Gravity.BOTTOM)
        indicator.setTabDrawableRes(R.drawable.bg_radius8_app_bottom_indicator)  // 设置indicator样式
        indicator.setTabTextColorRes(R.color.app_color)  // 设置tab title的颜色
        indicator.setViewPager(childBinding.viewPager)
        // Opens on the first tab.
        indicator.setCurrentItem(0)
    }

    override fun doBusiness() {
        // For example, (2000 + 120) * 0.753 = 1596.36, truncated to 1596 px.
        val contentHeight =
            (((context.getScreenHeight()) + context.getNavigationBarHeight()) * 0.753).toInt()
        setLayout(parentHeight = contentHeight)
        when (type) {
            0 -> {
                childBinding.run {
                    subtitleView.text = context.getString(R.string.string_invite_friend)
                    imageView.visibility = View.VISIBLE
                }
            }
            1 -> {
                childBinding.run {
                    subtitleView.text = context.getString(R.string.history_list)
                    imageView.visibility = View.GONE
                }
            }
            else -> {
                childBinding.run {
                    subtitleView.text = ""
                    imageView.visibility = View.GONE
                }
            }
        }

        initVp()
        // Tapping the title closes the sheet.
        childBinding.titleView.setOnClick {
            dismiss()
        }
    }

    override fun initChildBinding() {
        childBinding = RoomInviteFriendBottomViewBinding.bind(childRootView)
    }


    /**
     * Stores the room values and type, then returns this so calls can be chained before the sheet
     * is shown.
     */
    fun setData(
        roomId: String,
        type: Int,
        roomName: String,
        roomOwner: String
    ): RoomInviteFriendBottomView {
        this.roomId = roomId
        this.type = type
        this.roomOwner = roomOwner
        this.roomName = roomName
        return this
    }

}
