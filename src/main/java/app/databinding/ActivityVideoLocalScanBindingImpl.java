/*
 * Concrete data binding for the video local scan screen. It maps the inflated view tree into an
 * index array, passes the typed views to the base constructor, and routes clicks on emptyImage
 * through a generated click callback to the activity's onBackPressed. mDirtyFlags records pending
 * work: 0x1 when the activity variable changes and 0x2 from invalidateAll. executeBindings reads
 * and clears these flags under the object's lock, and it sets the click listener only when 0x2 is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;

public class ActivityVideoLocalScanBindingImpl extends ActivityVideoLocalScanBinding implements OnClickListener.Listener {

    // view ids mapped to their binding indices
    private static final SparseIntArray sViewsWithIds;
    static {
        // Lists views that have ids but no binding expressions, at indices 2 to 4. Index 0 is the
        // root and index 1 is emptyImage, which mapBindings finds through its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.scan_hint_text, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ActivityVideoLocalScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates five slots, covering indices 0 to 4, which the private constructor then reads
        // and casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityVideoLocalScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is tracked, which is why
        // onFieldChange handles no ids.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tag that mapBindings used to locate this view, and does the same for
        // the root below.
        this.emptyImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks the binding dirty so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 instead of adding to them; executeBindings
                // acts only on this bit.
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
        // Variable id 1 is the activity; any other id is reported as unhandled by returning false.
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.videomanagement.VideoLocalScanActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.evnotra.mindfulness.ui.videomanagement.VideoLocalScanActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // executeBindings does nothing for 0x1 alone. The click handler reads mActivity when
            // the click happens, so a new activity takes effect without rebinding the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made during binding sets
            // them again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.emptyImage.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.evnotra.mindfulness.ui.videomanagement.VideoLocalScanActivity activity = mActivity;
        // activity != null
        boolean ActivityJavaLangObjectNull = false;



        // When no activity has been set, the click is ignored instead of calling a method on null.
        ActivityJavaLangObjectNull = (activity) != (null);
        if (ActivityJavaLangObjectNull) {




            activity.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
