/*
 * Binds a reminder screen's views to a DailyRemindActivity. The edit text shows the activity's
 * content ObservableField and writes edits back into it, and a click on the icon calls the
 * activity's onBackPressed. Setters and field-change callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits under the object's lock,
 * then pushes values to the views. Bit 0x1 means the observed field's value changed, 0x2 means a
 * new activity was set, and 0x4 means a full invalidation, which is also the only case that
 * installs the text watcher and click listener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.personal.DailyRemindActivity;

public class DailyRemindBindingImpl extends DailyRemindBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewIdMap;

    static {
        // Gives the views that have no expressions slots 3 to 9 of the bindings array. Slots 0 to
        // 2 (the root, the icon and the edit text) are left out of this map.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.title_text, 3);
        sViewIdMap.put(R.id.container_4, 4);
        sViewIdMap.put(R.id.tv_time, 5);
        sViewIdMap.put(R.id.ssv, 6);
        sViewIdMap.put(R.id.hour_ones_wheel, 7);
        sViewIdMap.put(R.id.center_wheel, 8);
        sViewIdMap.put(R.id.content_text, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout3;
    /**
     * This is the write-back half of the two-way text binding. On each edit it copies the edit
     * text's string into activity.getContent(). If either the activity or that field is null, the
     * edit is not stored anywhere.
     */
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.content2.get()
            //         is activity.content2.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etRemindName);
            // activity.content2 != null
            boolean activityContent2JavaLangObjectNull = false;
            // activity.content2
            ObservableField<String> activityContent2 = null;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity
            DailyRemindActivity activity = mActivity;

            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {

                activityContent2 = activity.getContent();

                activityContent2JavaLangObjectNull = (activityContent2) != (null);
                if (activityContent2JavaLangObjectNull) {

                    activityContent2.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true from the start. invalidateAll in
     * the constructor then narrows it to 0x4.
     */
    private long dirtyFlags = -1L;
    /**
     * A single listener tagged with source id 1, which routes clicks back to
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback1;

    public DailyRemindBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIdMap));
    }

    private DailyRemindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observable slots this binding can register, matching
        // the single slot 0 used by updateRegistration below.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (com.evnotra.mindfulness.widget.ShSwitchView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (com.evnotra.mindfulness.widget.SWheelView) bindings[7]
                , (com.evnotra.mindfulness.widget.SWheelView) bindings[8]
        );
        this.etRemindName.setTag(null);
        this.ivIcon.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first bind with bit 0x4, so the watcher and the click listener are
        // attached on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. This loses nothing, because every mask tested in
            // executeBindings includes 0x4.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the activity. Any other id returns false, so the caller knows the
        // variable was not taken.
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.personal.DailyRemindActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable com.evnotra.mindfulness.ui.personal.DailyRemindActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Bit 0x2 alone makes executeBindings re-read the field and reset the text; the
            // listeners are left as they are.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldDirty((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onFieldDirty(ObservableField<java.lang.String> Content2, int fieldId) {
        // A fieldId of 0 stands for a change to the whole field. Only that case marks bit 0x1 and
        // reports the change as handled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String activityContent2Value = null;
        com.evnotra.mindfulness.ui.personal.DailyRemindActivity activity = mActivity;
        java.lang.String content2Value = null;
        androidx.databinding.ObservableField<java.lang.String> activityContent2 = null;

        // 0x7 matches any of the three bits. For example, flags of 0x2 after setActivity still
        // re-read the field and refresh the text.
        if ((dirtyFlags & 0x7L) != 0) {

            if (activity != null) {
                // read activity.content2
                activityContent2 = activity.getContent();
            }
            // Slot 0 is registered again on every pass. A new activity moves the listener to its
            // field, and a null activity or null field clears the slot.
            updateRegistration(0, activityContent2);

            if (activityContent2 != null) {
                // read activity.content2.get()
                activityContent2Value = activityContent2.get();
            }

            content2Value = activityContent2Value;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null content value is passed straight through, so the edit text shows no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRemindName, content2Value);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only for bit 0x4, since neither the watcher nor the click listener captures the
            // activity. Both read mActivity when an event fires.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRemindName, null, null, null, textChangeListener);
            this.ivIcon.setOnClickListener(mCallback1);
        }
    }

    /**
     * sourceId is not checked because mCallback1 is the only callback. A click with no activity
     * set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // activity
        com.evnotra.mindfulness.ui.personal.DailyRemindActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.onBackPressed();
        }
    }
}
