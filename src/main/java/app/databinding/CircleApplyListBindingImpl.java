/*
 * Binds the apply-list screen to a CircleApplyListActivity. The activity's empty-state flag
 * decides whether the list or titleText is visible, and a tap on iconImage calls the activity's
 * onBackPressed. A change to the activity or its flag only sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears the bits, re-registers slot 0 on the current
 * flag and reapplies visibility. Every bit in use (0x1 flag, 0x2 activity, 0x4 full rebind) falls
 * inside mask 0x7, so any change recomputes both views.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.together.CircleApplyListActivity;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;

public class CircleApplyListBindingImpl extends CircleApplyListBinding implements OnClickListener.Listener {

    /**
     * Maps the one id-only view, R.id.tv_title, to slot 4 of the five-slot bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mBackClickListener;

    // represents bitLong indicating if binding has dirty fields
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    public CircleApplyListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CircleApplyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the activity's empty-state flag.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (LRecyclerViewEx) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                );
        this.iconImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.applyList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Id 1 comes back as sourceId, but the callback never checks it because this is the only
        // listener.
        mBackClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((CircleApplyListActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, which falls in both 0x7 and 0x4, so the next pass
            // sets visibility and the listener.
            mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
        // Only property id 0 marks bit 0x1; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setActivity(@Nullable CircleApplyListActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean ActivityEmptyStateCGetValue = false;
        boolean CircleApplyListActivityEmptyStateCGetValue = false;
        ObservableBoolean ActivityEmptyState = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CircleApplyListActivity Activity = mActivity;
        if ((dirtyFlags & 0x7L) != 0) {

                if (Activity != null) {
                    // read Activity.getEmptyState()
                    ActivityEmptyState = Activity.getEmptyState();
                }
            // Slot 0 now watches the current activity's flag, so toggling the flag reaches
            // onChangeLoadingState.
            updateRegistration(0, ActivityEmptyState);

                if (ActivityEmptyState != null) {
                    // read Activity.emptyState.get()
                    ActivityEmptyStateCGetValue = ActivityEmptyState.get();
                }

                // read !Activity.emptyState.get()
                CircleApplyListActivityEmptyStateCGetValue = !ActivityEmptyStateCGetValue;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener never changes, so it is attached only on a full rebind.
            this.iconImage.setOnClickListener(mBackClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapters.setVisible(this.applyList, CircleApplyListActivityEmptyStateCGetValue);
            ViewBindingAdapters.setVisible(this.titleText, ActivityEmptyStateCGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Activity
        CircleApplyListActivity Activity = mActivity;
        // Activity != null
        boolean ActivityJavaLangObjectNull = false;

        // mActivity is read once into a local; with no activity set the tap does nothing.
        ActivityJavaLangObjectNull = (Activity) != (null);
        if (ActivityJavaLangObjectNull) {

            Activity.onBackPressed();
        }
    }
}
