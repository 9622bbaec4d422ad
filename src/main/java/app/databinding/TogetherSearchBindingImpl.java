/*
 * Ties a search layout to a TogetherSearchActivity: the EditText shows the activity's
 * searchKeyword field and writes edits back to it, and the clear button's click calls the
 * activity's onBackPressed. setActivity and keyword changes only set a dirty bit and request a
 * rebind; executeBindings then re-reads the field, re-registers its observer and pushes the text.
 * Only a full rebind attaches the text watcher and the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;

public class TogetherSearchBindingImpl extends TogetherSearchBinding implements OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are located by id into slots 3, 4 and 5 of the
        // bindings array; slots 0 to 2 are the tagged root, clear button and search input.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.recent_users_view, 4);
        sViewsWithIds.put(R.id.results_empty_text, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * When the EditText's text changes, copies the current text into activity.searchKeyword, doing
     * nothing while the activity or its field is null.
     */
    private androidx.databinding.InverseBindingListener inputListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of activity.searchKeyword
                //         is activity.searchKeyword.set(callbackArg0)
                java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
                // activity
                com.evnotra.mindfulness.ui.together.TogetherSearchActivity activity = TogetherSearchBindingImpl.this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity.searchKeyword
                androidx.databinding.ObservableField<java.lang.String> activitySearchKeyword = null;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activitySearchKeyword = activity.getSearchKeyword();
                    if (activitySearchKeyword != null) {
                        activitySearchKeyword.set(callbackArg0);
                    }
                }
            }
        };


    public TogetherSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root, the two tagged views and the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private TogetherSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can register, matching the single slot
        // used by updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.evnotra.mindfulness.widget.RecentMeditationUsersView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.searchInput.setTag(null);
        this.clearButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks the binding for a full pass, so the first executeBindings attaches the text
        // watcher and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x4, which lies inside every mask executeBindings tests,
                // so the initial all-ones value is replaced without losing any work.
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.together.TogetherSearchActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable com.evnotra.mindfulness.ui.together.TogetherSearchActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // 0x2 falls inside the 0x7 mask, so a new activity makes the next pass read its
            // searchKeyword and move the slot 0 registration to that field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the activity's searchKeyword, the only slot registered in
                // executeBindings.
                return onChangeActivitySearchKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivitySearchKeyword(androidx.databinding.ObservableField<java.lang.String> ActivitySearchKeyword, int fieldId) {
        // fieldId 0 means the observable's own value changed; any other id sets no bit and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so bits set by a change during this pass
            // remain for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ActivitySearchKeywordGet = null;
        com.evnotra.mindfulness.ui.together.TogetherSearchActivity activity = this.activity;
        androidx.databinding.ObservableField<java.lang.String> activitySearchKeyword = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (activity != null) {
                    // read activity.searchKeyword
                    activitySearchKeyword = activity.getSearchKeyword();
                }
            // Re-registers slot 0 on every matching pass so a replaced activity or field is the
            // one observed; with a null activity the text written below is null.
            updateRegistration(0, activitySearchKeyword);


            if (activitySearchKeyword != null) {
                // read activity.searchKeyword.get()
                ActivitySearchKeywordGet = activitySearchKeyword.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, ActivitySearchKeywordGet);
        }
        // 0x4 is only set by invalidateAll, so the watcher and click listener are attached once
        // per full rebind and not on every keyword change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputListener);
            this.clearButton.setOnClickListener(mCallback1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        com.evnotra.mindfulness.ui.together.TogetherSearchActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // The activity is read when the click happens, so a click before setActivity, or after it
        // is set to null, does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.searchKeyword
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
