/*
 * Binds a CourseRecommendListActivity to a list screen. Clicks on backImage and titleView go to
 * the activity, and visibility follows the activity's empty ObservableBoolean. Flag bits are 1 for
 * an observable change, 2 for a new activity and 4 for a full invalidation. executeBindings copies
 * and clears the flags, registers the observable in local slot 0, and shows titleView and
 * recyclerView when the list is not empty, or subtitleText when it is. A change to the observable
 * comes back through onFieldChange, which sets bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.CourseRecommendListActivity;

public class CourseRecommendListBindingImpl extends CourseRecommendListBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps ids with no binding expression to slots 5 to 7 of the eight-slot array built by
     * mapBindings.
     */
    private static final SparseIntArray VIEW_IDS;
    private final View.OnClickListener backClickListener;
    private long dirtyFlags;
    private final View.OnClickListener moreClickListener;
    private final ConstraintLayout rootLayout;
    private final TextView titleView;

    static {
        SparseIntArray vi = new SparseIntArray();
        VIEW_IDS = vi;
        vi.put(R.id.tv_title, 5);
        vi.put(R.id.viewDivider, 6);
        vi.put(R.id.empty_hint_text, 7);
    }

    public CourseRecommendListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private CourseRecommendListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable slot, 0, used by
        // updateRegistration.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[7], (TextView) bindings[5], (View) bindings[6]);
        // All bits are set until invalidateAll narrows them to 4.
        this.dirtyFlags = -1L;
        this.backImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The two callbacks are created once and carry source ids 1 and 2, which
        // _internalCallbackOnClick uses to tell them apart.
        this.backClickListener = new OnClickListener(this, 1);
        this.moreClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone still passes the mask 7 test, so a full invalidation refreshes both the
            // visibility and the listeners.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        ObservableBoolean emptyObservable;
        boolean emptyLocal;
        boolean emptyLocal2;
        boolean z;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CourseRecommendListActivity courseRecommendListActivity = this.activity;
        // Mask 7 covers all three bits, so visibility is recomputed after any change.
        long dirtyFlags2 = dirtyFlags & 7;
        if (dirtyFlags2 != 0) {
            if (courseRecommendListActivity != null) {
                emptyObservable = courseRecommendListActivity.getEmptyObservable();
            } else {
                emptyObservable = null;
            }
            // Registering slot 0 again follows a new activity's observable and drops the old one;
            // a null value leaves nothing observed.
            updateRegistration(0, emptyObservable);
            if (emptyObservable != null) {
                emptyLocal = emptyObservable.get();
            } else {
                emptyLocal = false;
            }
            // Example: empty true hides titleView and recyclerView and shows subtitleText. A null
            // activity reads as not empty, so the list shows and the subtitle is hidden.
            if (!emptyLocal) {
                emptyLocal2 = true;
            } else {
                emptyLocal2 = false;
            }
        } else {
            emptyLocal = false;
            emptyLocal2 = false;
        }
        // Listeners are set only on a full invalidation, because the callbacks never change after
        // construction.
        if ((dirtyFlags & 4) != 0) {
            this.backImage.setOnClickListener(this.backClickListener);
            this.titleView.setOnClickListener(this.moreClickListener);
        }
        if (dirtyFlags2 != 0) {
            ViewBindingAdapters.setVisible(this.titleView, emptyLocal2);
            z = emptyLocal2;
            ViewBindingAdapters.setVisible(this.recyclerView, z);
            ViewBindingAdapters.setVisible(this.subtitleText, emptyLocal);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // The cast holds because slot 0 is registered only with an ObservableBoolean.
        return onObservableBooleanChange((ObservableBoolean) object, fieldId);
    }

    private boolean onObservableBooleanChange(ObservableBoolean observableBoolean, int fieldId) {
        // ObservableBoolean reports its changes with field id 0; any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Returning true tells the framework that bit 1 is set and a rebind is needed.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setActivity((CourseRecommendListActivity) variable);
        return true;
    }

    public void setActivity(CourseRecommendListActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // com.evnotra.mindfulness.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source 2 calls saveSelection, source 1 calls onBackPressed, and any other id, or a null
        // activity, does nothing.
        if (sourceId != 1) {
            if (sourceId == 2 && this.activity != null) {
                this.activity.saveSelection();
                return;
            }
            return;
        }
        CourseRecommendListActivity courseRecommendListActivity = this.activity;
        if (courseRecommendListActivity != null) {
            courseRecommendListActivity.onBackPressed();
        }
    }
}
