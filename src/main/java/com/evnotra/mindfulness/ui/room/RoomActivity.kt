package com.evnotra.mindfulness.ui.room

import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.CheckedTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RoomBinding
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.ui.room.adapter.RoomAdapter
import com.evnotra.mindfulness.ui.room.entity.IRoomDataType
import com.evnotra.mindfulness.ui.room.entity.MsgLikeEntity
import com.evnotra.mindfulness.ui.room.entity.NoMeditatingMsgData
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class RoomActivity {

    private object ChatRecordDatasExcludeLocalFactory : Function0<ArrayList<IRoomDataType>> {
        /**
         * Each call returns a new list, so callers never share one instance.
         */
        override fun invoke(): ArrayList<IRoomDataType> = ArrayList()
    }

    private object NotSyncRecordListFactory : Function0<ArrayList<IRoomDataType>> {
        override fun invoke(): ArrayList<IRoomDataType> = ArrayList()
    }

    // Observers are equal when they wrap the same function.
    private class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
        override fun onChanged(t: T?) {
            function(t)
        }

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Equality needs the other object to be both an Observer and a FunctionAdapter, so a bare
         * Observer wrapping the same function never matches this one.
         */
        override fun equals(other: Any?): Boolean =
            if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

        /**
         * The hash comes from the wrapped function, matching equals(), so a fresh wrapper around
         * the same function is found in hashed collections.
         */
        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }

    private object NoMeditatingMsgDataFactory : () -> NoMeditatingMsgData {
        override fun invoke(): NoMeditatingMsgData = NoMeditatingMsgData()
    }

    private object ExpandOnlineDialogCallback : () -> Unit {
        override fun invoke() {
        }
    }

    private class VoiceDataSelectedListener(private val activity: RoomActivity) : (IRoomDataType) -> Unit {
        override fun invoke(data: IRoomDataType) {
            with(activity) {
                // The item is added first, then afterLocalAddMsgItem runs, so that step sees the
                // new item.
                onLocalAddMsgItem(data, false)
                afterLocalAddMsgItem()
            }
        }
    }

    private object RoomAdapterFactory : Function0<RoomAdapter> {
        override fun invoke(): RoomAdapter = RoomAdapter()
    }


    private class RoomItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The first adapter position gets a 16dp top gap. Every item, the first included, gets
            // a 16dp bottom gap, so items end up 16dp apart. A view without an adapter position
            // gets no top gap.
            outRect.set(0, if (parent.getChildAdapterPosition(view) == 0)
                dipToPx(16f).toInt() else 0, 0, dipToPx(16f).toInt())
        }
    }

    private object RoomPopupManagerFactory : () -> RoomPopupManager {
        override fun invoke(): RoomPopupManager = RoomPopupManager()
    }

    private object TimingRequestErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(e: Throwable) {
            // The error is only printed. It is not rethrown, so the caller carries on.
            e.printStackTrace()
        }
    }

    private object QuoteStringBuilderFactory : Function0<SpannableStringBuilder> {
        override fun invoke(): SpannableStringBuilder = SpannableStringBuilder()
    }

    private class SecondOptionToggleListener(private val binding: RoomBinding, private val activity: RoomActivity) : (CheckedTextView) -> Unit {
        override fun invoke(it: CheckedTextView) = with(binding) {
            secondOption.isChecked = secondOption.isChecked.not()
            // The two options are exclusive. Checking this one unchecks the first, but both may
            // end up unchecked.
            if (firstOption.isChecked && secondOption.isChecked) {
                firstOption.isChecked = false
            }
            // The refresh runs only after both check states are settled, so it never sees both
            // options checked.
            activity.refreshRecordDisplay()
        }
    }

    private class FirstOptionToggleListener(private val binding: RoomBinding, private val activity: RoomActivity) : (CheckedTextView) -> Unit {
        override fun invoke(it: CheckedTextView) = with(binding) {
            firstOption.isChecked = firstOption.isChecked.not()
            // Mirrors the second option's listener: at most one of the two options stays checked.
            if (secondOption.isChecked && firstOption.isChecked) {
                secondOption.isChecked = false
            }
            activity.refreshRecordDisplay()
        }
    }

    private class OnClickDataSelectedListener(private val activity: RoomActivity) : (IRoomDataType) -> Unit {
        override fun invoke(data: IRoomDataType) {
            with(activity) {
                onLocalAddMsgItem(data, false)
                afterLocalAddMsgItem()
            }
        }
    }

    private class NoticeReplaceSpanAction(private val activity: RoomActivity) : () -> Unit {
        override fun invoke() {
            activity.clickNoticeHint = false
            activity.binding.tvNoticeHint.visibility = View.GONE
        }
    }

    private class CourseDataSelectedListener(private val activity: RoomActivity) : (IRoomDataType) -> Unit {
        override fun invoke(data: IRoomDataType) {
            with(activity) {
                onLocalAddMsgItem(data, false)
                afterLocalAddMsgItem()
            }
        }
    }

    private class JumpLikeListListener(private val activity: RoomActivity) : (MsgLikeEntity.MsgLike) -> Unit {
        override fun invoke(it: MsgLikeEntity.MsgLike) {
            PersonalSpaceActivity.start(activity, it.appUid)
        }
    }

    private class IntroductionDataSelectedListener(private val activity: RoomActivity) : (IRoomDataType) -> Unit {
        override fun invoke(data: IRoomDataType) {
            with(activity) {
                onLocalAddMsgItem(data, false)
                afterLocalAddMsgItem()
            }
        }
    }
}
