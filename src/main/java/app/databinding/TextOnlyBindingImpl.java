/*
 * Binds a layout whose one mapped view, in slot 0, is a TextView, and tracks pending work in
 * dirtyFlags. The constructor maps the root, marks the binding dirty and requests a rebind.
 * setVariable accepts variable id 1 as the item, and executeBindings only clears the flags, so
 * after one pass hasPendingBindings reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evnotra.mindfulness.ui.home.adapter.HomeTopicAdapter;

public class TextOnlyBindingImpl extends TextOnlyBinding {

    private static final SparseIntArray sIdMap;
    private long dirtyFlags;

    public TextOnlyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a single slot from the root; with a null id map no view is looked up
        // by resource id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sIdMap));
    }

    private TextOnlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.dirtyFlags = -1;
        this.textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing it, replacing the initial -1 so that one pending bit
            // remains until executeBindings clears it.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean bound = true;
        if (1 == variableId) {
            // A value of another type passed with id 1 fails the cast with ClassCastException; any
            // other id returns false.
            this.setItem((HomeTopicAdapter) value);
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        final boolean result = false;
        return result;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public void setItem(HomeTopicAdapter item) {
    }

    static {
        sIdMap = null;
    }
}
