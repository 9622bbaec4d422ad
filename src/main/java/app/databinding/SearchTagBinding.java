/*
 * Binds the tag search screen to a SearchTagActivity, with one behaviour: a tap on clearIcon calls
 * the activity's onBackPressed. No observable fields are tracked, so executeBindings only attaches
 * the click listener. It does so only on a full rebind after invalidateAll. The activity is read
 * at tap time rather than at binding time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.together.SearchTagActivity;

public class SearchTagBinding extends ActivitySearchTagBinding implements OnClickListener.Listener {
    private static final SparseIntArray sViewIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks a new activity and 0x2 a full rebind; only 0x2 changes any view.
     */
    private long mDirtyFlags = -1L;

    static {
        // titleText, divider, searchInput and recyclerView take slots 2 to 5; slot 0 holds the
        // root ConstraintLayout.
        sViewIds.put(R.id.titleText, 2);
        sViewIds.put(R.id.divider, 3);
        sViewIds.put(R.id.searchInput, 4);
        sViewIds.put(R.id.recyclerView, 5);
    }

    public SearchTagBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private SearchTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0, (EditText) bindings[4], (ImageView) bindings[1], (RecyclerView) bindings[5], (TextView) bindings[2],
                (View) bindings[3]);
        this.clearIcon.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        // Its sourceId of 1 is ignored by _internalCallbackOnClick, which has a single action.
        this.clickListener = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((SearchTagActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which executeBindings never tests, so a new activity changes no view. The
     * click handler still reaches it because it reads the field at tap time.
     */
    public void setActivity(@Nullable SearchTagActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener does not depend on the activity, so it is set only once per full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.clearIcon.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // activity
        SearchTagActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // A tap before any activity is set does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.onBackPressed();
        }
    }
}
