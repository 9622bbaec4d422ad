/*
 * Data binding implementation that connects a click on the superclass's image view to the bound
 * FaceStickerSelectView. mDirtyFlags records pending work as bits: 0x1 when the view variable is
 * set and 0x2 after invalidateAll. executeBindings reads and clears these bits under a lock. Only
 * the 0x2 bit leads to work, namely installing the click listener, because the listener reads
 * mView when the click happens rather than at bind time. The constructor maps the views, clears
 * their tags and calls invalidateAll, so the listener is installed on the first rebind.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.meditation.widget.FaceStickerSelectView;

public class FaceStickerBinding extends FaceStickerSelectBinding implements OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // title_text goes to slot 2 and recycler_view_10 to slot 3 of the four mapped slots; slots
        // 0 and 1, cast below to the root layout and the image view, are filled by mapBindings
        // without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.recycler_view_10, 3);
    }

    /**
     * Starting at -1 sets every bit; the constructor's invalidateAll then replaces the value with
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FaceStickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FaceStickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These clear the tags mapBindings used to locate the views, so the tags do not stay on
        // them.
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost,
                // because executeBindings acts only on 0x2.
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
        // Only variable ID 1 is accepted; any other returns false so the caller knows it was not
        // handled here.
        if (1 == variableId) {
            setView((FaceStickerSelectView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable FaceStickerSelectView View) {
        this.mView = View;
        synchronized(this) {
            // For example, flags are 0x2 after construction and 0x3 after setView; executeBindings
            // reads 0x3, clears it to 0 and installs the listener once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // View
        FaceStickerSelectView view = mView;
        // view != null
        boolean viewJavaLangObjectNull;

        // A click before any view is set, or after null is set, does nothing.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {

            view.onSaveSticker();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed up is 0, so field
        // changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing happen under one lock so a flag set by another thread between the
        // two steps is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.imageView.setOnClickListener(mCallback1);
        }
    }
}
