/*
 * Implements the binding for the free-room creation screen around one CreateFreeRoomActivity
 * variable, three observable string fields read from it, and two click callbacks. Setting the
 * activity, a field change and invalidateAll each set a bit in dirtyFlags under the object's lock
 * and ask for a rebind. executeBindings then snapshots the bits and re-reads and re-registers only
 * the fields whose own bit, or the activity or full-rebind bit, is set, before pushing their text
 * into the views. Edits in editText flow back through inverseBindingListener into the activity's
 * room-name field, and clicks arrive in _internalCallbackOnClick tagged with source id 1 or 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.BR;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.room.CreateFreeRoomActivity;

public class CreateFreeRoomBindingImpl extends CreateFreeRoomBinding implements OnClickListener.Listener {

    /**
     * Lists views reached only by id; divisionLine goes to slot 5 of the bindings array.
     */
    private static final SparseIntArray sIdMap;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener finishClickListener;
    /**
     * Set once in the constructor and attached to editText's text watcher on the full-rebind pass.
     */
    private InverseBindingListener inverseBindingListener;
    // Bits 0-2: observable fields, bit 3: activity, bit 4: full rebind.
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        sIdMap = new SparseIntArray();
        sIdMap.put(R.id.divisionLine, 5);
    }

    public CreateFreeRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, read by the private constructor as: 0 the root layout, 1 icon, 2
        // textCountText, 3 titleText, 4 editText, 5 divisionLine.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sIdMap));
    }

    private CreateFreeRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can register, matching local field ids
        // 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3, (EditText) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (View) bindings[5]);
        this.inverseBindingListener = new InverseBindingListener() {

            @Override
            public void onChange() {
                // Writes the edited text back into the activity's room name.
                String callbackArg = TextViewBindingAdapter.getTextString(editText);
                // The activity is read when the edit happens rather than captured, so a later
                // setActivity takes effect. With no activity or no room-name field, the edit is
                // dropped.
                CreateFreeRoomActivity activity = CreateFreeRoomBindingImpl.this.activity;
                if (activity != null) {
                    ObservableField<String> observable = activity.getRoomName();
                    if (observable != null) {
                        observable.set(callbackArg);
                    }
                }
            }
        };
        // All bits are set until invalidateAll below narrows them to the full-rebind bit.
        this.dirtyFlags = -1;
        this.editText.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.textCountText.setTag(null);
        this.setRootTag(root);
        // Each generated listener forwards its click to _internalCallbackOnClick with a fixed
        // source id.
        this.backClickListener = new OnClickListener(this, 1);
        this.finishClickListener = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 4, and that bit alone passes every mask in executeBindings.
            this.dirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean bound = true;
        if (1 == variableId) {
            this.setActivity((CreateFreeRoomActivity) value);
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Local field ids match the updateRegistration slots in executeBindings: 0 is the title
        // text, 1 the room name and 2 the action text.
        switch (localFieldId) {
            case 0:
                result = this.onField0Changed((ObservableField<String>) object, fieldId);
                break;
            case 1:
                result = this.onField1Changed((ObservableField<String>) object, fieldId);
                break;
            case 2:
                result = this.onField2Changed((ObservableField<String>) object, fieldId);
                break;
            default:
                break;
        }
        return result;
    }

    private boolean onField0Changed(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change sets the field's bit; any other property id is ignored
            // and reported as not handled.
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
            default:
                break;
        }
        return false;
    }

    private boolean onField1Changed(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 0x2;
                }
                return true;
            default:
                break;
        }
        return false;
    }

    private boolean onField2Changed(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 0x4;
                }
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long oldDirtyFlags = 0;
        String titleTextTitleText = null;
        String roomNameRoomName = null;
        String titleRoomName = null;
        synchronized (this) {
            oldDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreateFreeRoomActivity activity = this.activity;
        if ((oldDirtyFlags & 0x1fL) != 0) {
            // 0x19 is bits 0, 3 and 4: the title-text field changed, the activity was replaced, or
            // a full rebind was requested.
            if ((oldDirtyFlags & 0x19L) != 0) {
                ObservableField<String> titleText = null;
                if (activity != null) {
                    titleText = activity.getTitleText();
                }
                // Re-registering moves slot 0 to the current field, so the field of a replaced
                // activity stops marking this binding dirty.
                updateRegistration(0, titleText);
                if (titleText != null) {
                    titleTextTitleText = titleText.get();
                }
            }

            // 0x1a is bits 1, 3 and 4. For example, typing sets the room name, onField1Changed
            // sets 0x2, and only this branch and the editText write below run.
            if ((oldDirtyFlags & 0x1aL) != 0) {
                ObservableField<String> roomName = null;
                if (activity != null) {
                    roomName = activity.getRoomName();
                }
                updateRegistration(1, roomName);
                if (roomName != null) {
                    roomNameRoomName = roomName.get();
                }
            }

            // 0x1c is bits 2, 3 and 4, covering the action text.
            if ((oldDirtyFlags & 0x1cL) != 0) {
                ObservableField<String> actionText = null;
                if (activity != null) {
                    actionText = activity.getActionText();
                }
                updateRegistration(2, actionText);
                if (actionText != null) {
                    titleRoomName = actionText.get();
                }
            }

        }
        if ((oldDirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.editText, roomNameRoomName);
        }
        // Listeners are attached only on a full rebind, since none of them depends on which
        // activity is set.
        if ((oldDirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, inverseBindingListener);
            this.icon.setOnClickListener(backClickListener);
            this.titleText.setOnClickListener(finishClickListener);
        }
        // The action-text field's value, held in titleRoomName, becomes the text of titleText.
        if ((oldDirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleRoomName);
        }
        // textCountText shows the activity's title-text field.
        if ((oldDirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.textCountText, titleTextTitleText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source 1 calls onBackPressed and source 2 calls submit; a null activity or any other id
        // does nothing.
        CreateFreeRoomActivity activity = null;
        switch (sourceId) {
            case 1: {
                activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.submit();
                }
                break;
            }
        }
    }

    public void setActivity(CreateFreeRoomActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 3 alone makes the next pass re-read and re-register all three fields.
            this.dirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
}
