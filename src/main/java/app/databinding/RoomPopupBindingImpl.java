/*
 * Binds a RoomPopupManager to the popup's confirm and cancel views. The manager exposes two
 * ObservableField<Integer> text values and an ObservableBoolean. executeBindings registers each
 * one in its own local slot, so later changes come back through onFieldChange, which sets one
 * dirty bit and leads to a rebind. Bit 16 marks a full invalidate and bit 8 a new manager; either
 * one re-reads all three observables, while the bit of a single observable only refreshes the view
 * it feeds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.RoomPopupManager;

public class RoomPopupBindingImpl extends RoomPopupBinding  {
    /**
     * null means none of the three views is found by id; mapBindings finds them all by their
     * binding tags.
     */
    private static final SparseIntArray viewIds = null;
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 16.
     */
    private long dirtyFlags = -1;

    public RoomPopupBindingImpl(DataBindingComponent component, View view) {
        // Three slots: 0 is the root, and 1 and 2 are the two text views.
        this(component, view, mapBindings(component, view, 3, null, viewIds));
    }

    private RoomPopupBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // 3 is the number of observable slots registered in executeBindings: 0 for the primary
        // text, 1 for the secondary text and 2 for canAnswer.
        super(component, view, 3, (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmView.setTag(null);
        this.cancelView.setTag(null);
        setRootTag(view);
        invalidateAll();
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

    public void invalidateAll() {
        synchronized (this) {
            // 16 on its own matches every mask in executeBindings, so all observables are read and
            // registered again.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the manager variable; any other id returns false.
        if (1 == variableId) {
            setManager((RoomPopupManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setManager(RoomPopupManager roomPopupManager) {
        this.roomPopupManager = roomPopupManager;
        synchronized (this) {
            // Bit 8 is part of masks 25, 26 and 28. A new manager therefore refreshes both texts
            // and the visibility, and moves the registrations to its own observables.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    private boolean onFirstFieldChanged(ObservableField<Integer> observableField, int fieldId) {
        // Only fieldId 0 counts as a change of the whole value. Any other id returns false and
        // leaves the flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Returning true lets the base class schedule a rebind. Bit 1 is only in mask 25, so
            // only the confirm text is read again.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onSecondFieldChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is only in mask 26, so only the cancel text is read again.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onObservableBooleanChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 is only in mask 28, so only the confirm view's visibility is set again.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, which tells which observable
        // changed.
        switch (localFieldId) {
            case 0:
                return onFirstFieldChanged((ObservableField) object, fieldId);
            case 1:
                return onSecondFieldChanged((ObservableField) object, fieldId);
            case 2:
                return onObservableBooleanChanged((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        boolean canAnswer;
        ObservableBoolean canAnswerField;
        ObservableField<Integer> secondaryTextField;
        ObservableField<Integer> primaryTextField;
        long flags;
        int primaryText = 0;
        int secondaryText = 0;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RoomPopupManager roomPopupManager = this.roomPopupManager;
        // Bits 1, 2 and 4 mark the observables as changed, bit 8 the manager.
        if ((31 & flags) != 0) {
            // 25 = 16|8|1: a full invalidate, a new manager, or a change to the primary text.
            if ((flags & 25) != 0) {
                if (roomPopupManager != null) {
                    primaryTextField = roomPopupManager.getPrimaryText();
                } else {
                    primaryTextField = null;
                }
                // Registering slot 0 with the current field replaces any earlier registration, so
                // a replaced manager's field stops notifying. A null field just removes the
                // registration.
                updateRegistration(0, primaryTextField);
                // safeUnbox turns a null field or a null value into 0.
                primaryText = ViewDataBinding.safeUnbox(primaryTextField != null ? primaryTextField.get() : null);
            }
            // 26 = 16|8|2: a full invalidate, a new manager, or a change to the secondary text.
            if ((flags & 26) != 0) {
                if (roomPopupManager != null) {
                    secondaryTextField = roomPopupManager.getSecondaryText();
                } else {
                    secondaryTextField = null;
                }
                updateRegistration(1, secondaryTextField);
                secondaryText = ViewDataBinding.safeUnbox(secondaryTextField != null ? secondaryTextField.get() : null);
            }
            // 28 = 16|8|4. A null manager or a null field leaves canAnswer false.
            if ((28 & flags) != 0) {
                if (roomPopupManager != null) {
                    canAnswerField = roomPopupManager.getCanAnswer();
                } else {
                    canAnswerField = null;
                }
                updateRegistration(2, canAnswerField);
                if (canAnswerField != null) {
                    canAnswer = canAnswerField.get();
                } else {
                    canAnswer = false;
                }
            } else {
                canAnswer = false;
            }
        } else {
            canAnswer = false;
        }
        // Example: only the boolean changes, so flags = 4. 28 & 4 is nonzero, but 25 & 4 and 26 &
        // 4 are 0, so only the visibility is set and both texts keep their values.
        if ((28 & flags) != 0) {
            ViewBindingAdapters.setVisible(this.confirmView, canAnswer);
        }
        if ((25 & flags) != 0) {
            // The int overload of setText takes a string resource id, so primaryText is used as
            // one.
            this.confirmView.setText(primaryText);
        }
        if ((flags & 26) != 0) {
            this.cancelView.setText(secondaryText);
        }
    }
}
