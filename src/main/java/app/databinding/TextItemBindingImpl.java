/*
 * Concrete data binding for a layout with a ConstraintLayout root and one TextView, which it finds
 * through the id table rather than by tag and passes to TextItemBinding. It declares no variables.
 * setVariable returns true for any id without storing anything, and executeBindings only clears
 * the dirty flags, so no view is written.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextItemBindingImpl extends TextItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public TextItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root and slot 1 is the TextView placed there through
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, bindings[1] != null ? TextView.class.cast(bindings[1]) : null);
        this.mDirtyFlags = -1L;
        rootLayout = bindings[0] != null ? ConstraintLayout.class.cast(bindings[0]) : null;
        rootLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) {
        boolean bound = true;
        return bound;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps R.id.text_view_2 to binding slot 1, which the constructor hands to the super class
        // as the TextView.
        sViewsWithIds.put(R.id.text_view_2, 1);
    }
}
