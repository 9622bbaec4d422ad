/*
 * Data binding implementation whose single job is to send a click on the superclass's icon view to
 * the bound IndustryActivity's onBackPressed. Dirty bits in mDirtyFlags record what is pending:
 * 0x1 after setActivity and 0x2 after invalidateAll. executeBindings takes and clears them under
 * the lock, but acts only on 0x2, installing the click listener. The listener reads mActivity at
 * click time, so changing the activity needs no rebind. The constructor maps four view slots,
 * clears the mapping tags and calls invalidateAll, so the first rebind wires the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.personal.IndustryActivity;

public class IndustryActivityBinding extends ActivityIndustryBinding implements OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The recycler view and title text are found by ID into slots 3 and 2; slots 0 and 1 hold
        // the root layout and icon view cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    /**
     * Begins with all bits set; invalidateAll in the constructor overwrites this with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public IndustryActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private IndustryActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tags mapBindings relied on to find these views.
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR, dropping any pending 0x1; this is harmless because
                // only 0x2 causes work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 1 is the only one this binding accepts; any other returns false.
        if (1 == variableId) {
            setActivity((IndustryActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable IndustryActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Example: flags go from 0x2 after construction to 0x3 here; the next executeBindings
            // clears them to 0 and sets the listener a single time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Activity
        ComponentActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull;

        // With no activity bound yet, or null set, a click is ignored.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.onBackPressed();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The read and the reset share one lock, so a bit set concurrently is not wiped before it
        // is seen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.iconView.setOnClickListener(mCallback2);
        }
    }
}
