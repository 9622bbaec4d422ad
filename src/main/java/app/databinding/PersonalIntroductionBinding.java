/*
 * Connects a PersonalIntroductionActivity, set as variable 1, to an introduction screen. The
 * activity supplies the max length and text for etIntroduction and the text for actionView, and
 * clicks on avatarView and titleView are passed back to it. Setters, observable field callbacks
 * and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object's lock and updates only the views whose masks match. Both
 * observable fields are registered during executeBindings, so their later changes come back
 * through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.personal.PersonalIntroductionActivity;

/**
 * Dirty bits: 0x1 is the actionText field, 0x2 the introduction field, 0x4 the activity variable
 * and 0x8 a full rebind. Every mask tested in executeBindings() includes 0x8.
 */
public class PersonalIntroductionBinding extends PersonalIntroBinding implements OnClickListener.Listener {

    /**
     * Finds titleLayout by id and stores it in slot 5 of the six-slot array that mapBindings
     * fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 5);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public PersonalIntroductionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings goes to the private constructor, which casts each slot to its
        // view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // activity.actionText changed
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // ObservableField reports a change of its value with field id 0. Any other id leaves the
        // flags alone and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // activity.introduction changed
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.personal.PersonalIntroductionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.evnotra.mindfulness.ui.personal.PersonalIntroductionActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 is part of masks 0xc, 0xd and 0xe, so on the next pass a new activity
            // refreshes the max length and both texts, and re-registers both fields.
            mDirtyFlags |= 0x4L;
        }
        // Tells property listeners that variable 1 changed; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mActivity is read once, so the checks and the call below all use the same instance; with
        // a null activity a click does nothing.
        com.evnotra.mindfulness.ui.personal.PersonalIntroductionActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = (activity) != (null);
        // activity.onBackPressed()
        boolean activityOnBackPressedInvoke0 = false;
        if (activityJavaLangObjectNull) {
            activityOnBackPressedInvoke0 = true;
        }

        // Source id 1 comes from mCallback5 on avatarView and calls onBackPressed; id 2 comes from
        // mCallback6 on titleView and calls submitIntroduction. Any other id is ignored.
        boolean case1 = ((sourceId) == (1));
        boolean case2 = ((sourceId) == (2));
        // activity != null
        boolean activityJavaLangObjectNull1 = (activity) != (null);
        // activity.submitIntroduction()
        boolean activityTitleViewClickInvoke1 = false;
        if (activityJavaLangObjectNull1) {
            activityTitleViewClickInvoke1 = true;
        }
        if ((case1)) {
                if (activityOnBackPressedInvoke0) {

                    activity.onBackPressed();
                }
        }
        else if ((case2)) {

            if (activityTitleViewClickInvoke1) {
                activity.submitIntroduction();
            }
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs the flags. Because every mask in executeBindings() contains 0x8,
                // all bindings and the click listeners are reapplied.
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                {
                    // Local field 0 is the actionText field registered in executeBindings(). Local field 1 is
                    // introduction.
                    return onChangeViewModelTitle(((ObservableField<String>) object), fieldId);
                }
            case 1 :
                {
                    return onChangeViewModelSubtitle(((ObservableField<String>) object), fieldId);
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Modifiable local dirty flags
        final long dirtyFlagsLocal;
        // Flags are copied and zeroed under the lock, so a change that lands while views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Localized variables
        PersonalIntroductionActivity activity = mActivity;

        // These defaults are what the views receive when activity is null: max length 0 and null
        // text.
        int maxLimit = 0;
        java.lang.String ViewModelSubtitleGet = null;
        java.lang.String ViewModelTitleGet = null;

        // 0xf covers every bit, so this block runs whenever any flag is set; the inner masks then
        // choose which values to read again.
        if ((((dirtyFlagsLocal) & ((0xfL))) != (0))) {


            if ((((dirtyFlagsLocal) & ((0xcL))) != (0))) {

                if (activity != null) {
                    // read activity.maxLimit
                            maxLimit = activity.getMaxLength();
                }
            }
            // Worked case: if only actionText changed, dirtyFlagsLocal is 0x1. 0x1 & 0xc is 0, so
            // maxLimit is skipped; 0x1 & 0xd is non-zero, so actionText is read again; 0x1 & 0xe
            // is 0, so below only actionView is updated.
            if ((((dirtyFlagsLocal) & ((0xdL))) != (0))) {
                    ObservableField<String> activityActionText = null;

                    if (activity != null) {
                        // read activity.actionText
                                activityActionText = activity.getCountText();
                    }
                    // The field is registered under local id 0, so its later changes reach onFieldChange() and
                    // set 0x1. A null activity passes null here.
                    updateRegistration(0, activityActionText);

                    ViewModelSubtitleGet = ((activityActionText) != (null) ? activityActionText.get() : null);
            }
            if ((((dirtyFlagsLocal) & ((0xeL))) != (0))) {
                    ObservableField<String> activityIntroduction = null;

                    if (activity != null) {
                        // read activity.introduction
                                activityIntroduction = activity.getIntroduction();
                    }
                    // Registered under local id 1, which case 1 of onFieldChange maps to bit 0x2.
                    updateRegistration(1, activityIntroduction);

                    ViewModelTitleGet = ((activityIntroduction) != (null) ? activityIntroduction.get() : null);
            }
        }
        if ((((dirtyFlagsLocal) & ((0xcL))) != (0))) {

            // Runs before setText in the same pass, so the new limit is already set when the text
            // is applied.
            TextViewBindingAdapter.setMaxLength(this.etIntroduction, maxLimit);
        }
        if ((((dirtyFlagsLocal) & ((0xeL))) != (0))) {

            TextViewBindingAdapter.setText(this.etIntroduction, ViewModelTitleGet);
        }
        // Only a full rebind (0x8) attaches the listeners; invalidateAll in the constructor makes
        // the first pass attach them.
        if ((((dirtyFlagsLocal) & ((0x8L))) != (0))) {

            this.avatarView.setOnClickListener(mCallback5);
            this.titleView.setOnClickListener(mCallback6);
        }
        if ((((dirtyFlagsLocal) & ((0xdL))) != (0))) {

            TextViewBindingAdapter.setText(this.actionView, ViewModelSubtitleGet);
        }
    }

    // Constructor
    private PersonalIntroductionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 2 is the number of observable local fields, which matches registration slots 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.etIntroduction.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        // Invalidate all bindings
        invalidateAll();
    }
}
