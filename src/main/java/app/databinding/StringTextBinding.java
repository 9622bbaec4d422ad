/*
 * Binds a single string to a TextView that is the whole layout root. setText stores the value in
 * the inherited title field, marks bit 1 dirty and requests a rebind. executeBindings then pushes
 * title into the TextView. mDirtyFlags is always read and written while synchronized on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StringTextBinding extends TitleBinding {

    private static final SparseIntArray sIdToViewMap;

    private final TextView textView;

    // bit 1: text; bit 2: rebind everything
    private long mDirtyFlags = -1L;

    static {
        // No child id map is needed, because the root itself is the only bound view.
        sIdToViewMap = null;
    }

    public StringTextBinding(DataBindingComponent parent, View root) {
        // The slot count is 1: mapBindings places the root view in slot 0, which the constructor
        // reads as the TextView.
        this(parent, root, ViewDataBinding.mapBindings(parent, root, 1, null, sIdToViewMap));
    }

    private StringTextBinding(DataBindingComponent parent, View root, Object[] data) {
        super(parent, root, 0);
        this.textView = (TextView) data[0];
        this.textView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 2 alone still makes the next executeBindings write the text, even if
            // setText was never called.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Only variable id 1 is accepted, and the value is cast to String. Any other id returns
        // false and changes nothing.
        if (1 == variableId) {
            setText((String) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void setText(String Text) {
        this.title = Text;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeFlags) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.title;
        // Mask 0x3 covers both bits, so either a new text or a full rebind writes the view. For
        // example, flags 1 after setText and flags 2 after invalidateAll both pass.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }
}
