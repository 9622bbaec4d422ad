/*
 * Binds an account-security screen's views to an AccountSecurityActivity. Two
 * ObservableField<String> values from the activity fill phoneText and emailText, and four click
 * listeners with source ids 1 to 4 call back into the activity. setActivity and the field
 * callbacks OR bits into mDirtyFlags under the lock and then request a rebind. executeBindings
 * takes those bits out and refreshes only the views whose masks match. Listeners are attached only
 * on a pass that carries bit 0x8, which invalidateAll sets when the constructor calls it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evnotra.mindfulness.R;

public class AccountSecurityBindingImpl extends AccountSecurityBinding implements com.evnotra.mindfulness.generated.callback.OnClickListener.Listener {

    /**
     * Ids of views with no binding expression, mapped to slots 7 to 9; the superclass takes these
     * views as its three label text views, in the order 8, 9, 7.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.summary_text, 7);
        viewIdMap.put(R.id.first_label_text, 8);
        viewIdMap.put(R.id.second_label_text, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Slot 3; shows the value read from getPhoneField.
     */
    @NonNull
    private final android.widget.TextView phoneText;
    /**
     * Slot 5; shows the value read from getWeChatNameField.
     */
    @NonNull
    private final android.widget.TextView emailText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    /**
     * Each listener number equals the source id handled in _internalCallbackOnClick: 1 goes back,
     * 2 calls openCheckPhone, 3 calls onUnbindRequest and 4 calls openAccountClose.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;

    public AccountSecurityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the view array, slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private AccountSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields watched and must cover registration slots 0
        // (phoneField) and 1 (weChatNameField) used in executeBindings(). The layouts come from slots 2, 6 and
        // 4, in that order.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
        );
        // Each view found through a layout tag has that tag cleared after mapping, while the three
        // label views from viewIdMap keep theirs.
        this.firstArrow.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[3];
        this.phoneText.setTag(null);
        this.emailText = (android.widget.TextView) bindings[5];
        this.emailText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener4 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 4);
        clickListener2 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 2);
        clickListener3 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 3);
        clickListener1 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 1);
        // Called last, after every view and listener field is assigned, because the pass it
        // schedules reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, yet it matches both masks 0xd and 0xe in executeBindings(). The first pass
            // therefore reads both fields and attaches all listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including the bits of a pass that is queued but
            // has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled, and a value of the wrong type makes the cast throw
        // ClassCastException. Any other id returns false.
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.personal.AccountSecurityActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable com.evnotra.mindfulness.ui.personal.AccountSecurityActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // 0x4 lies in both masks 0xd and 0xe, so a new activity makes the next pass fetch both
            // fields from it and register them again.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration in executeBindings(): 0 is phoneField and 1 is weChatNameField.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0: {
                return onFieldChanged0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onFieldChanged1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onFieldChanged0(androidx.databinding.ObservableField<java.lang.String> phoneField, int fieldId) {
        // Only fieldId 0, meaning the whole field changed, sets bit 0x1, which lies only in mask
        // 0xd.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFieldChanged1(androidx.databinding.ObservableField<java.lang.String> weChatNameField, int fieldId) {
        // Only fieldId 0 sets bit 0x2, which lies only in mask 0xe.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the bits are taken and cleared under the lock, bits set during this pass are
        // kept for the next rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phoneFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> phoneField = null;
        java.lang.String weChatNameFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> weChatNameField = null;
        com.evnotra.mindfulness.ui.personal.AccountSecurityActivity activity = mActivity;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: if only phoneField changed, the flags are 0x1. Then 0x1 & 0xd is 0x1 and
            // 0x1 & 0xe is 0, so phoneText is refreshed and emailText is left as it is.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read activity.phoneField
                    phoneField = (activity != null) ? activity.getPhoneField() : null;
                    // Registration replaces the field held in slot 0. With no activity, a null
                    // field is registered.
                    updateRegistration(0, phoneField);


                // When the field is null, phoneFieldGet stays null and phoneText is given null
                // text.
                if (phoneField != null) {
                    // read activity.phoneField.get()
                    phoneFieldGet = phoneField.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read activity.weChatNameField
                    weChatNameField = (activity != null) ? activity.getWeChatNameField() : null;
                    // Slot 1 now watches the activity's weChatNameField, or null when no activity
                    // is set.
                    updateRegistration(1, weChatNameField);


                if (weChatNameField != null) {
                    // read activity.weChatNameField.get()
                    weChatNameFieldGet = weChatNameField.get();
                }
            }
        }
        // setActivity does not attach listeners again. The callbacks read mActivity at click time,
        // so they do not need to.
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstArrow.setOnClickListener(clickListener1);
            this.firstLayout.setOnClickListener(clickListener2);
            // secondLayout gets id 4 and thirdLayout gets id 3, so the listener numbers do not
            // follow the layout order.
            this.secondLayout.setOnClickListener(clickListener4);
            this.thirdLayout.setOnClickListener(clickListener3);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, phoneFieldGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // emailText shows the weChatNameField value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, weChatNameFieldGet);
        }
    }
    /**
     * Dispatches on the source id given to each listener. Every case reads mActivity at click time
     * and does nothing when it is null.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 4: {
                // activity
                com.evnotra.mindfulness.ui.personal.AccountSecurityActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    // Reached from secondLayout, listener id 4.
                    activity.openAccountClose();
                }
                break;
            }
            case 2: {
                // activity
                com.evnotra.mindfulness.ui.personal.AccountSecurityActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    // Reached from firstLayout, listener id 2.
                    activity.openCheckPhone();
                }
                break;
            }
            case 3: {
                // activity
                com.evnotra.mindfulness.ui.personal.AccountSecurityActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    // Reached from thirdLayout, listener id 3.
                    activity.onUnbindRequest();
                }
                break;
            }
            case 1: {
                // activity
                com.evnotra.mindfulness.ui.personal.AccountSecurityActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    // Reached from firstArrow, listener id 1.
                    activity.onBackPressed();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.phoneField
        flag 1 (0x2L): activity.weChatNameField
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
