/*
 * Concrete binding for the circle details layout, whose only live binding is a click listener:
 * tapping imageView calls onBackPressed on the bound activity. invalidateAll sets full-rebind bit
 * 0x2, and executeBindings attaches the listener only when that bit is present. setActivity sets
 * bit 0x1, which triggers a pass that changes no views, since the listener reads the activity at
 * tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;

public class CircleDetailsActivityBindingImpl extends CircleDetailsActivityBinding implements OnClickListener.Listener {

    /**
     * Views found by id alone: title_text goes to slot 2 and recycler_view to slot 3, while slots
     * 0 and 1 hold the root and imageView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    private final ConstraintLayout rootView;

    private final android.view.View.OnClickListener backClickListener;
    // 0x1: activity changed, 0x2: full rebind
    private long mDirtyFlags = -1;

    public CircleDetailsActivityBindingImpl(@androidx.annotation.Nullable final androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CircleDetailsActivityBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final java.lang.Object[] bindings) {
        // 0 observable slots: this binding watches no observable fields.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.imageView.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Id 1 comes back as sourceId but is never checked, this being the only listener.
        backClickListener = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.together.CircleDetailsActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, the one bit executeBindings acts on.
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

    public void setActivity(@Nullable com.evnotra.mindfulness.ui.together.CircleDetailsActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.evnotra.mindfulness.ui.together.CircleDetailsActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // The activity is read at tap time, so a tap before any activity is set, or after
        // setActivity(null), is ignored.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onBackPressed();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A pass caused only by setActivity (bit 0x1) fails this test and leaves the views as they
        // are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(backClickListener);
        }
    }
}
