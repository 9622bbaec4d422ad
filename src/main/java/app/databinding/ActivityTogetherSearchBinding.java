/*
 * Binds a search-results layout to an activity variable: the activity's getTip() field supplies
 * the empty view's text, and the back image forwards clicks to the activity's onBackPressed.
 * Setting the activity, or a change in that observable field, raises a bit in mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears those bits under the object lock
 * and updates only the views the bits cover. The click listener is created once in the constructor
 * and attached on a full rebind; it reads the current activity at click time, not at bind time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;

public class ActivityTogetherSearchBinding extends TogetherSearchMoreResultBinding implements OnClickListener.Listener {

    /**
     * Maps the recycler view's id to slot 3 of the bindings array, so mapBindings finds it by id;
     * slots 0 to 2 hold the root, the text view and the image.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag: 0x1 tip field, 0x2 activity, 0x4 everything
    private long mDirtyFlags = -1L;

    public ActivityTogetherSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, which the private constructor then casts slot by
        // slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityTogetherSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable field slots this binding can register; slot 0 is used
        // for the tip field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx) bindings[3]
            , (android.widget.TextView) bindings[1]
        );
        // Tags on bound views are cleared once the views have been captured in the bindings array.
        this.backImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in _internalCallbackOnClick, which ignores it because this is the
        // only callback.
        mCallback1 = new OnClickListener(this, 1);
        // Sets the everything bit, so the first executeBindings fills the text and attaches the
        // click listener.
        invalidateAll();
    }

    private boolean onChangeActivityTitle(ObservableField<String> ActivityTitle, int fieldId) {
        // Only field id 0, the id an ObservableField reports for a change to its value, marks the
        // tip dirty; any other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x4 alone is enough: every block in
                // executeBindings tests a mask that includes it.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        switch (variableId) {
        
            case 1 :
                setActivity((com.evnotra.mindfulness.ui.together.TogetherSearchMoreResultActivity) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags inside one lock means a change that arrives during the
        // view updates below sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> activityTitle = null;
        com.evnotra.mindfulness.ui.together.TogetherSearchMoreResultActivity activity = mActivity;
        java.lang.String activityTitleGet = null;

        // Mask 0x7 covers the tip field, the activity and everything; e.g. a tip change alone
        // (0x1) rereads getTip() and resets the text but skips the listener block, which needs
        // 0x4.
        if ((dirtyFlags & 0x7L) != 0) {
                if (activity != null) {
                    // read activity.tip
                    activityTitle = activity.getTip();
                }
                // Registering slot 0 with the field just read moves the change listener to the
                // current activity's field, or drops it when the activity or its field is null.
                updateRegistration(0, activityTitle);


                if (activityTitle != null) {
                    // read activity.tip.get()
                    activityTitleGet = activityTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.backImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Null text reaches setText whenever the activity or its tip field is null.
            TextViewBindingAdapter.setText(this.emptyView, activityTitleGet);
        }
    }

    public void setActivity(@Nullable com.evnotra.mindfulness.ui.together.TogetherSearchMoreResultActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x7 mask, so the next pass rereads the tip from the new
            // activity and re-registers it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        com.evnotra.mindfulness.ui.together.TogetherSearchMoreResultActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // The activity is read when the click happens, so clicks before setActivity, or after it
        // is set to null, do nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {



            activity.onBackPressed();
        }
    }
}
