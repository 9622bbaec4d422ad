/*
 * Turns a TogetherSearchAdapter.TitleState into the title text and divider visibility of one
 * search result header. setSearchHandler, or setVariable with id 1, stores the state, sets a dirty
 * bit and calls requestRebind to schedule a pass. executeBindings then reads the state once and
 * writes both views. The constructor captures the three tagged views and calls invalidateAll, so a
 * first pass is scheduled even before any state is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.ui.together.adapter.TogetherSearchAdapter;

/**
 * Binding for a section title of the together search results: slot 1 shows the title and slot 2,
 * the divider, is shown only when the state asks for it. Bit 0x1 marks a new state and 0x2 a full
 * rebind.
 */
public class TogetherSearchItemBinding extends SearchTitleItemBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final View divider;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any pass can run.
     */
    private long mDirtyFlags = -1L;

    public TogetherSearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 1 and 2 are found by their binding tags; no view is looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TogetherSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is registered, so a change inside an already set
        // TitleState reaches the views only when setSearchHandler is called again or invalidateAll
        // runs.
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because a full rebind already rewrites everything the 0x1
            // bit would.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false to report that it was not handled. A non-null value of
        // another type throws ClassCastException in the cast.
        if (1 == variableId) {
            setSearchHandler((TogetherSearchAdapter.TitleState) variable);
            return true;
        }
        return false;
    }

    public void setSearchHandler(@Nullable TogetherSearchAdapter.TitleState searchHandler) {
        this.searchHandler = searchHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TogetherSearchAdapter.TitleState state = this.searchHandler;
        String title = null;
        boolean showDivider = false;
        // With a null state, title stays null and showDivider stays false. A rebind then clears
        // the text and sets the divider to GONE.
        if ((dirtyFlags & 0x3L) != 0 && state != null) {
            title = state.getTitle();
            showDivider = state.isShowDivider();
        }
        // The mask 0x3 accepts either bit, and both views are always written together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            this.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }
}
