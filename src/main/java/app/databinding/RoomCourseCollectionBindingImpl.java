/*
 * Wires the course-collection screen's back icon and empty text to a RoomCourseCollectionActivity.
 * The views hold no data expressions, so executeBindings only attaches two click listeners on a
 * full invalidation (bit 0x2). Each tap reads the current activity and calls onBackPressed or
 * launchPay on it. setActivity stores the activity and marks bit 0x1. The pass that follows writes
 * nothing, because the listeners look up the activity at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.room.RoomCourseCollectionActivity;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;

public class RoomCourseCollectionBindingImpl extends RoomCourseCollectionBinding implements OnClickListener.Listener {

    /**
     * Maps the title and recycler view ids to slots 3 and 4; neither view is written by a binding.
     */
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mBackClickListener;
    private final View.OnClickListener mCollectionClickListener;

    // represents bitLong indicating if binding has dirty fields
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.recycle_view, 4);
    }

    public RoomCourseCollectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, icon image 1, empty text 2, title 3 and recycler view 4, as the
        // other constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RoomCourseCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LRecyclerViewEx) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                );
        this.iconImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 pick the branch in _internalCallbackOnClick: 1 goes back and 2 calls
        // launchPay.
        mBackClickListener = new OnClickListener(this, 1);
        mCollectionClickListener = new OnClickListener(this, 2);
        // Called last so the first pass finds both listeners already created.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; any other id returns false.
        if (1 == variableId) {
            setActivity((RoomCourseCollectionActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setActivity(@Nullable RoomCourseCollectionActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only here, so a pass caused by setActivity alone (bit 0x1)
        // changes no view.
        if ((dirtyFlags & 0x2L) != 0) {

            this.iconImage.setOnClickListener(mBackClickListener);
            this.emptyText.setOnClickListener(mCollectionClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean ActivityJavaLangObjectNull = false;
        // An unknown source id does nothing. A null activity in either case skips the call, so the
        // tap is ignored.
        switch(sourceId) {
            case 1: {
                // Activity
                RoomCourseCollectionActivity Activity = mActivity;
                // Activity != null
                ActivityJavaLangObjectNull = (Activity) != (null);
                if (ActivityJavaLangObjectNull) {

                    Activity.onBackPressed();
                }
                break;
            }
            case 2: {
                // Activity
                RoomCourseCollectionActivity Activity2 = mActivity;
                // Activity != null
                ActivityJavaLangObjectNull = (Activity2) != (null);
                if (ActivityJavaLangObjectNull) {

                    Activity2.launchPay();
                }
                break;
            }
        }
    }
}
