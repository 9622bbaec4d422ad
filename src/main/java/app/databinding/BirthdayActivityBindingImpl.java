/*
 * Binds a birthday screen layout to a BirthdayActivity. The activity's birthday string fills
 * subtitleText, its gender number shows one of two image views and marks dateText or titleText
 * selected, and four views send taps back to activity methods. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and rereads only the values each bit covers. With no activity set, the
 * birthday text stays null, both gender booleans stay false and every tap is ignored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnotra.mindfulness.BR;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;

public class BirthdayActivityBindingImpl extends BirthdayActivityBinding implements OnClickListener.Listener {

    /**
     * Views that are found by id alone still get a field; each value is the view's slot in the
     * bindings array that mapBindings fills.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.title_text, 7);
        VIEW_ID_MAP.put(R.id.cancel_button, 8);
        VIEW_ID_MAP.put(R.id.divider_view, 9);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final ImageView sex;
    private final ImageView sexIcon;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener pressClickListener;
    private final View.OnClickListener saveClickListener;
    private final View.OnClickListener pickClickListener;

    public BirthdayActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one slot per view, indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_ID_MAP));
    }
    private BirthdayActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // 2 is the number of observables this binding can watch: slot 0 for the birthday field and
        // slot 1 for the gender field. The casts pick views by mapBindings index, so each must
        // land in the matching base constructor parameter.
        super(bindingComponent, root_, 2

            , (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // The tags marked bound views for mapBindings; they are cleared once the views have been
        // found.
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sex = (ImageView) bindings[4];
        this.sex.setTag(null);
        this.sexIcon = (ImageView) bindings[6];
        this.sexIcon.setTag(null);
        this.dateText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root_);
        // listeners
        this.backClickListener = new OnClickListener(this, 3);
        this.pressClickListener = new OnClickListener(this, 4);
        this.saveClickListener = new OnClickListener(this, 1);
        this.pickClickListener = new OnClickListener(this, 2);
        // Sets only the full-rebind bit 0x8, which falls inside every mask in executeBindings, so
        // the first pass reads both fields and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are replaced by 0x8, which
                // already covers them.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout takes; any other id returns false so the caller
        // knows it was not applied.
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.personal.BirthdayActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.evnotra.mindfulness.ui.personal.BirthdayActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new activity rereads both fields and moves
            // registration slots 0 and 1 onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBirthday((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeGender((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBirthday(androidx.databinding.ObservableField<java.lang.String> Birthday, int fieldId) {
        // Only a whole-object notification dirties the binding; any other property id returns
        // false and nothing is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGender(androidx.databinding.ObservableInt Gender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change arriving during this
            // pass sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> birthdayField = null;
        java.lang.String birthdayText = null;
        androidx.databinding.ObservableInt genderField = null;
        boolean genderIsOne = false;
        int genderValue = 0;
        boolean genderIsTwo = false;
        com.evnotra.mindfulness.ui.personal.BirthdayActivity activity = mActivity;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the birthday bit 0x1 plus activity 0x4 plus full rebind 0x8, so a gender-only
            // change (0x2) skips this block and leaves subtitleText alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (activity != null) {
                        // read activity.birthdayField
                        birthdayField = activity.getBirthdayField();
                    }
                    // Runs even when birthdayField is null, keeping slot 0 in step with the
                    // current activity; later changes to the field arrive through
                    // onChangeBirthday.
                    updateRegistration(0, birthdayField);


                    if (birthdayField != null) {
                        // read activity.birthdayField.get()
                        birthdayText = birthdayField.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (activity != null) {
                        // read activity.genderField
                        genderField = activity.getShowTypeField();
                    }
                    updateRegistration(1, genderField);


                    if (genderField != null) {
                        // read activity.genderField.get()
                        genderValue = genderField.get();
                    }


                    // read activity.genderField.get() == 1
                    genderIsOne = (genderValue) == (1);
                    // read activity.genderField.get() == 2
                    genderIsTwo = (genderValue) == (2);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners never change, so they are attached only on a full rebind.
            this.icon.setOnClickListener(saveClickListener);
            this.dateText.setOnClickListener(backClickListener);
            this.subtitleText.setOnClickListener(pickClickListener);
            this.titleText.setOnClickListener(pressClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: a gender value of 2 gives genderIsOne false and genderIsTwo true, so
            // sexIcon gets true, sex gets false and only titleText is marked selected. A value of
            // 0 or any number other than 1 and 2 makes both false.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.sex, genderIsOne);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.sexIcon, genderIsTwo);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setSelectedDelayed(this.dateText, genderIsOne);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setSelectedDelayed(this.titleText, genderIsTwo);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null activity or field, birthdayText stays null and null is what setText
            // receives.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, birthdayText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mActivity is read once into a local, and the dispatch below uses only that copy.
        com.evnotra.mindfulness.ui.personal.BirthdayActivity activity = mActivity;
        // activity != null
        boolean activityNotNull = false;



        activityNotNull = (activity) != (null);
        if (activityNotNull) {


            // A null activity skips this switch entirely, and a sourceId outside 1 to 4 matches no
            // case, so either tap does nothing.
            switch(sourceId) {
                case 1: {
                    activity.onBackPressed();
                    break;
                }
                case 2: {
                    activity.onClickBirth();
                    break;
                }
                case 3: {
                    activity.setLunarType();
                    break;
                }
                case 4: {
                    activity.setSolarType();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.birthdayField
        flag 1 (0x2L): activity.genderField
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
