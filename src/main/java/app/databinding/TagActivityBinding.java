/*
 * Concrete binding for the tag screen, wiring one image view to a back action. The public
 * constructor maps seven view slots from the root, passes six to TrendsTagBinding and keeps slot 0
 * as the root ConstraintLayout. A dirty-flag long, guarded by synchronized blocks, records what
 * must be rebound. executeBindings clears the flags and sets the click listener; the callback
 * calls onBackPressed on the MyTagActivity variable when one is set.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;

public class TagActivityBinding extends TrendsTagBinding implements OnClickListener.Listener {

    /**
     * Maps view IDs to slots in the bindings array. Slots 0 and 1, the root and the image view,
     * are absent because they are found through binding tags, which the constructor then clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.v_status, 3);
        sViewsWithIds.put(R.id.edit, 4);
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.save, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public TagActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 7 is the slot count, covering indices 0 through 6; 6 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private TagActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evnotra.mindfulness.widget.tag.TrendsTagView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.evnotra.mindfulness.widget.tag.TrendsTagView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Tags used only to locate these views are cleared, so they do not stay on the views.
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        // Sets bit 0x2, so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.together.MyTagActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.evnotra.mindfulness.ui.together.MyTagActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings acts on 0x2 alone, so the listener is not
            // set again. The callback reads this.activity at click time, so a new activity still
            // takes effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the base class got a local field count of 0. No
        // field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset in one synchronized block. A setter running at the same
            // time sets its bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The same listener instance serves every pass. It holds no activity reference of its
            // own.
            this.imageView.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            com.evnotra.mindfulness.ui.together.MyTagActivity activity = this.activity;
            // activity != null
            boolean activityJavaLangObjectNull = false;



            // With no activity set, a click on the image view does nothing.
            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {




                activity.onBackPressed();
            }
    }
}
