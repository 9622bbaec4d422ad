/*
 * Connects the nickname screen's views to a RoomModifyNicknameActivity held in the activity field.
 * Setting the activity, changes to its nickname ObservableField and invalidateAll each set a bit
 * in mDirtyFlags and request a rebind. executeBindings later clears the bits and copies the
 * nickname into nicknameInput. Text typed into the input flows back through nicknameListener into
 * the same field. Two click listeners route taps on clearIcon and hintText to
 * _internalCallbackOnClick, which calls the activity. Reads and writes of mDirtyFlags happen under
 * the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.BR;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.room.RoomModifyNicknameActivity;

public class ModifyNicknameBinding extends ActivityRoomModifyNicknameBinding implements OnClickListener.Listener {
    /**
     * Maps ids of views without binding expressions to their slots in the bindings array:
     * titleText to 4 and divider to 5.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener saveClickListener;
    private final View.OnClickListener backClickListener;
    // Writes text typed into the nickname input back into the activity's nickname field
    private InverseBindingListener nicknameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nickname = TextViewBindingAdapter.getTextString(nicknameInput);
            RoomModifyNicknameActivity currentActivity = activity;
            ObservableField<String> field = null;
            boolean hasActivity = false;
            if (currentActivity != null) {
                field = currentActivity.getNickname();
                hasActivity = true;
            }
            if (hasActivity && field != null) {
                field.set(nickname);
            }
        }
    };
    /**
     * Bit 0x1 marks the nickname field changed, 0x2 a new activity, and 0x4 a full rebind that
     * also installs listeners. The constructor's invalidateAll replaces the initial all-ones value
     * with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewIds.put(R.id.titleText, 4);
        sViewIds.put(R.id.divider, 5);
    }

    public ModifyNicknameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private ModifyNicknameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the superclass is the count of observable slots; slot 0 holds the
        // nickname field in executeBindings.
        super(bindingComponent, root, 1, (EditText) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4],
                (View) bindings[5]);
        this.nicknameInput.setTag((Object) null);
        this.clearIcon.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.hintText.setTag((Object) null);
        setRootTag(root);
        // These numbers are the sourceId values that _internalCallbackOnClick switches on: 2
        // submits the nickname, 1 goes back.
        this.saveClickListener = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 2);
        this.backClickListener = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4, so the first executeBindings both fills the text and installs the
        // listeners.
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNicknameFieldChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onNicknameFieldChanged(ObservableField<String> object, int fieldId) {
        // BR._all is the id sent when the whole value changes, as ObservableField.set does; any
        // other property id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((RoomModifyNicknameActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2 only, so the next pass refreshes the text and the field registration but does
     * not reinstall listeners.
     */
    public void setActivity(@Nullable RoomModifyNicknameActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a change that arrives while
            // bindings run sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomModifyNicknameActivity ac = activity;
        String nicknameFieldString = null;
        ObservableField<String> nicknameField = null;

        // Any of the three bits re-reads the nickname. With no activity or no field,
        // nicknameFieldString stays null and the input is given null text.
        if ((dirtyFlags & 0x7L) != 0) {


            if (ac != null) {
                // read activity.nicknameField
                nicknameField = ac.getNickname();
            }
            // Moves observation of slot 0 to the current field, or stops it when the field is
            // null, so a field from an earlier activity no longer marks this binding dirty.
            updateRegistration(0, nicknameField);

            if (nicknameField != null) {
                // read activity.nicknameField.get()
                nicknameFieldString = nicknameField.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text already matches, so a
            // value nicknameListener just wrote back is not set again.
            TextViewBindingAdapter.setText(this.nicknameInput, nicknameFieldString);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The three null callbacks mean only the inverse listener is attached; this happens
            // only on a full rebind.
            TextViewBindingAdapter.setTextWatcher(this.nicknameInput, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nicknameListener);
            this.clearIcon.setOnClickListener(this.backClickListener);
            this.hintText.setOnClickListener(this.saveClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor. An unknown id does
        // nothing, and so does a tap before any activity is set.
        switch (sourceId) {
            case 1: {
                ComponentActivity activity = this.activity;

                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {

                RoomModifyNicknameActivity activity = this.activity;
                if (activity != null) {
                    activity.submitNickname();
                }
                break;
            }
        }
    }
}
