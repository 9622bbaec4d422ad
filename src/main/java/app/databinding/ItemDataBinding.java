/*
 * Binds an item layout by finding its child views through a static id-to-slot map and passing them
 * to the superclass, and tracks one dirty flag with no variables to bind. The constructor maps the
 * tree, clears the root's tag and calls invalidateAll, which sets the flag and requests a rebind.
 * executeBindings only clears the flag, so hasPendingBindings turns false once the first pass has
 * run.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDataBinding extends IconTextBinding {

    // Child view ids mapped to their slots in the bound views array.
    private static final SparseIntArray viewIdMap;

    static {
        // Slot 0 is absent from the map because the constructor reads it as the root layout; the
        // mapped slots 1 to 5 must stay under the array size of 6 given to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.subtitle_view_5, 1);
        viewIdMap.put(R.id.title_view_8, 2);
        viewIdMap.put(R.id.icon, 3);
        viewIdMap.put(R.id.left_icon, 4);
        viewIdMap.put(R.id.divider_view, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * All bits are set here, but the constructor then overwrites this through L. From then on hasPendingBindings()
     * reports pending work until j clears it.
     */
    private long dirtyFlags = -1L;

    public ItemDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
            null, viewIdMap));
    }

    private ItemDataBinding(DataBindingComponent bindingComponent, View root, Object[] varItems) {
        // Slot order differs from parameter order: slot 4 (left_icon) is passed first and slot 3
        // (icon) second.
        super(bindingComponent, root, 0,
            (AppCompatImageView) varItems[4],
            (AppCompatImageView) varItems[3],
            (TextView) varItems[1],
            (TextView) varItems[2],
            (View) varItems[5]);

        this.rootLayout = (ConstraintLayout) varItems[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        return false;
    }
}
