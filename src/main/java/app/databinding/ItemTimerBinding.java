/*
 * Binds a simple row layout that holds a text view and a divider but no bound variables or
 * observable fields. The constructor maps the root and the two views found by id into three slots
 * and passes them to the parent type. The dirty-flag cycle still runs, but executeBindings only
 * clears the flags, so a rebind changes no view.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemTimerBinding extends SimpleTextBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view, 1);
        sViewsWithIds.put(R.id.divider, 2);
    }

    @NonNull
    private final LinearLayout layoutRoot;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemTimerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root layout, 1 the text view, 2 the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable field slots, consistent with onFieldChange returning false unconditionally.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.view.View) bindings[2]
        );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and its value dropped; returning true means a caller never
        // gets false for an unknown variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound by expression; only the dirty flags are cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
