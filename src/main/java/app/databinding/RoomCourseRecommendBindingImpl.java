/*
 * Binds a course recommendation block to a RoomCourseRecommendView, which is set through setView.
 * The subtitle shows the remaining-course text from an observed field on that view and is hidden
 * when the text is empty. A change to that field, a new view, or invalidateAll each set a dirty
 * bit and request a rebind. Clicking the subtitle forwards to the current view's
 * onClickMoreCourse.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.widget.RoomCourseRecommendView;

public class RoomCourseRecommendBindingImpl extends RoomCourseRecommendBinding implements OnClickListener.Listener {

    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views with these IDs go to array indexes 2 and 3; the others come from binding tags.
        sparseIntArray.put(R.id.subtitleView, 2);
        sViewsWithIds.put(R.id.recycler_view_3, 3);
    }

    private final ConstraintLayout mRoot;

    public RoomCourseRecommendBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private RoomCourseRecommendBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // One observable slot, slot 0, which holds the remaining-course field.
        super(dataBindingComponent, view, 1, (RecyclerView) objArr[3], (TextView) objArr[1], (TextView) objArr[2]);
        this.mRoot = (ConstraintLayout) objArr[0];
        this.mRoot.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // Must stay before invalidateAll, because executeBindings() hands mCallback1 to the subtitle.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Field id 0 sets bit 1 and returns true, so the base class schedules a rebind.
     */
    private boolean onRemainCourseChanged(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks tested in executeBindings, so it forces both the
            // listener and the text to be applied.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onRemainCourseChanged((ObservableField) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (1 != i) {
            return false;
        }
        setView((RoomCourseRecommendView) obj);
        return true;
    }

    public void setView(RoomCourseRecommendView roomCourseRecommendView) {
        this.recommendView = roomCourseRecommendView;
        synchronized (this) {
            // Bit 2 is inside mask 7, so the next pass rereads the text from the new view's field.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RoomCourseRecommendView roomCourseRecommendView = this.recommendView;
        String str = null;
        boolean visible = false;
        // Mask 7 covers the field change, the new view and the full refresh.
        if ((j & 7) != 0) {
            ObservableField<String> observableField;
            if (roomCourseRecommendView != null) {
                observableField = roomCourseRecommendView.getRemainCourseNum();
            } else {
                observableField = null;
            }
            // Registers the current field in slot 0 and drops any listener left on a previous
            // view's field.
            updateRegistration(0, observableField);
            if (observableField != null) {
                str = observableField.get();
            }
            // Worked values: "3" gives isEmpty false, which the flip turns into true. "" gives
            // true, flipped to false. A null string skips the check, so false is flipped to true
            // and the subtitle shows with no text.
            if (str != null) {
                visible = str.isEmpty();
            }
            visible ^= true;
        }
        if ((j & 4) != 0) {
            // Attached only on the full refresh from the constructor. The callback reads
            // recommendView when clicked, so replacing the view needs no new listener.
            this.subtitleView.setOnClickListener(this.mCallback1);
        }
        if ((j & 7) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, str);
            ViewBindingAdapters.setVisible(this.subtitleView, visible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        RoomCourseRecommendView roomCourseRecommendView = this.recommendView;
        // With no view set, the click is ignored.
        if (roomCourseRecommendView != null) {
            roomCourseRecommendView.onClickMoreCourse();
        }
    }
}
