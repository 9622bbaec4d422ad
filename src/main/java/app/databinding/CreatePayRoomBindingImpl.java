/*
 * Implements the binding for the paid-room creation screen. One CreatePayRoomActivity variable
 * supplies four observable string fields (intro, room name, period and price), which are shown in
 * three inputs and labelTip, and edits in those four views are written back to the same fields.
 * Field changes, setActivity and invalidateAll each set a bit of dirtyFlags under the object's
 * lock and request a rebind. executeBindings snapshots and clears the bits, re-reads and
 * re-registers only the affected fields, and on the first full pass attaches the text watchers and
 * click listeners. Clicks on coverImage, labelDesc and labelTip reach _internalCallbackOnClick
 * with source ids 1, 2 and 3.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.evnotra.mindfulness.R;

public class CreatePayRoomBindingImpl extends CreatePayRoomBinding implements com.evnotra.mindfulness.generated.callback.OnClickListener.Listener {

    /**
     * Views found by id rather than by tag, mapped to bindings slots 7 through 15.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_bottom, 7);
        sViewsWithIds.put(R.id.v_line_top, 8);
        sViewsWithIds.put(R.id.tv_explain_title, 9);
        sViewsWithIds.put(R.id.tv_explain, 10);
        sViewsWithIds.put(R.id.tv_explain2_title, 11);
        sViewsWithIds.put(R.id.tv_explain2, 12);
        sViewsWithIds.put(R.id.tv_explain3_title, 13);
        sViewsWithIds.put(R.id.tv_explain3, 14);
        sViewsWithIds.put(R.id.tv_explain4_title, 15);
    }

    /**
     * Bits: 0x1 intro, 0x2 room name, 0x4 period, 0x8 price, 0x10 activity, 0x20 full rebind. All
     * bits stay set until the constructor's invalidateAll narrows them.
     */
    private long dirtyFlags = -1L;

    public CreatePayRoomBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // Sixteen slots, 0 to 15, cover the root, the tagged bound views and the id-mapped views
        // above.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 16, null, sViewsWithIds)
        );
    }

    /**
     * Holds slot 0 of the bindings array and is assigned in the constructor.
     */
    private final ConstraintLayout rootLayout;

    private CreatePayRoomBindingImpl(
            DataBindingComponent bindingComponent,
            View v0,
            Object[] objects
    ) {
        // 4 sizes the observable registration slots used by the four fields. The remaining
        // arguments hand each bindings slot, cast to its view type, to the superclass.
        super(
                bindingComponent,
                v0,
                4,
                (android.widget.EditText) objects[6],
                (android.widget.EditText) objects[3],
                (android.widget.EditText) objects[4],
                (ImageView) objects[1],
                (TextView) objects[2],
                (TextView) objects[15],
                (TextView) objects[9],
                (TextView) objects[10],
                (TextView) objects[13],
                (TextView) objects[14],
                (TextView) objects[11],
                (TextView) objects[12],
                (TextView) objects[5],
                (TextView) objects[7],
                (View) objects[8]
        );
        // Tags are cleared on the bound views once mapBindings has found them.
        nameInput.setTag(null);
        this.descInput.setTag(null);
        priceInput.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = ((ConstraintLayout) objects[0]);
        this.rootLayout.setTag(null);
        this.labelDesc.setTag(null);
        this.labelTip.setTag(null);

        setRootTag(v0);
        // listeners
        periodClickListener = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 3);
        backClickListener = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 1);
        submitClickListener = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the id that setActivity notifies, is accepted.
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.room.CreatePayRoomActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, full rebind, which passes every mask in executeBindings.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    public void setActivity(@Nullable com.evnotra.mindfulness.ui.room.CreatePayRoomActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // 0x10 passes all four field masks, so a new activity makes every field be re-read and
            // re-registered.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object, int fieldId
    ) {
        // Local field ids are the updateRegistration slots: 0 intro, 1 room name, 2 period, 3
        // price.
        switch (localFieldId) {
            case 0: {
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onAmountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onNoteChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField reports from set, and only that
        // change sets bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onAmountChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onNoteChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared in one locked step, so a change made during the pass
        // schedules a fresh one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The activity is read once into a local, so every field in this pass comes from the same
        // object.
        com.evnotra.mindfulness.ui.room.CreatePayRoomActivity activity = this.activity;
        androidx.databinding.ObservableField<java.lang.String> activityIntro = null;
        androidx.databinding.ObservableField<java.lang.String> activityRoomName = null;
        androidx.databinding.ObservableField<java.lang.String> activityPeriod = null;
        androidx.databinding.ObservableField<java.lang.String> activityPrice = null;
        java.lang.String introGet = null;
        java.lang.String roomNameGet = null;
        java.lang.String periodGet = null;
        java.lang.String priceGet = null;

        // 0x3f means any bit is set; each of the four masks below combines one field bit with the
        // activity and full-rebind bits.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31: the intro changed, the activity was replaced, or a full rebind was requested.
            if ((dirtyFlags & 0x31L) != 0) {
                if (activity != null) {
                    // read activity.getIntro()
                    activityIntro = activity.getIntro();
                }
                // Moves slot 0 to the current intro field, dropping any earlier one; with no
                // field, introGet stays null.
                updateRegistration(0, activityIntro);
                if (activityIntro != null) {
                    // read activity.getIntro().get()
                    introGet = activityIntro.get();
                }
            }
            // 0x32: the room name changed, the activity was replaced, or a full rebind was
            // requested.
            if ((dirtyFlags & 0x32L) != 0) {
                if (activity != null) {
                    // read activity.getRoomName()
                    activityRoomName = activity.getRoomName();
                }
                updateRegistration(1, activityRoomName);
                if (activityRoomName != null) {
                    // read activity.getRoomName().get()
                    roomNameGet = activityRoomName.get();
                }
            }
            // 0x34: the period changed, the activity was replaced, or a full rebind was requested.
            if ((dirtyFlags & 0x34L) != 0) {
                if (activity != null) {
                    // read activity.getPeriod()
                    activityPeriod = activity.getPeriod();
                }
                updateRegistration(2, activityPeriod);
                if (activityPeriod != null) {
                    // read activity.getPeriod().get()
                    periodGet = activityPeriod.get();
                }
            }
            // 0x38 covers the price. For example, setting the price field makes onNoteChanged add
            // 0x8, and only this block and the priceInput write below run.
            if ((dirtyFlags & 0x38L) != 0) {
                if (activity != null) {
                    // read activity.getPrice()
                    activityPrice = activity.getPrice();
                }
                updateRegistration(3, activityPrice);
                if (activityPrice != null) {
                    // read activity.getPrice().get()
                    priceGet = activityPrice.get();
                }
            }
        }
        // Runs only on a full rebind: nameInput is capped at 150 characters, each edited view gets
        // the inverse listener for its field, and the click listeners are attached.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.nameInput, 150);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, titleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descInput, null, null, null, subtitleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.priceInput, null, null, null, amountandroidTextAttrChanged);
            this.coverImage.setOnClickListener(backClickListener);
            this.labelDesc.setOnClickListener(submitClickListener);
            // labelTip gets both a click listener that opens the period dialog and a text watcher
            // that writes its text back to the period field.
            this.labelTip.setOnClickListener(periodClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelTip, null, null, null, noteandroidTextAttrChanged);
        }
        // Field values go to their views here: the room name to nameInput, then the intro, price
        // and period below.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, roomNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descInput, introGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceInput, priceGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTip, periodGet);
        }
    }

    /**
     * Field initializers run right after the superclass constructor and before the constructor
     * body, so these listeners exist before invalidateAll schedules the first pass.
     */
    private InverseBindingListener titleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.roomName
            java.lang.String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // The activity is read at edit time; with no activity or no room-name field, the typed
            // text is dropped.
            com.evnotra.mindfulness.ui.room.CreatePayRoomActivity activity = CreatePayRoomBindingImpl.this.activity;
            if (activity != null) {
                androidx.databinding.ObservableField<java.lang.String> activityRoomName = activity.getRoomName();
                if (activityRoomName != null) {
                    activityRoomName.set(newValue);
                }
            }
        }
    };
    private InverseBindingListener subtitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.intro
            java.lang.String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descInput);
            // descInput edits go to the intro field, under the same null checks.
            com.evnotra.mindfulness.ui.room.CreatePayRoomActivity activity = CreatePayRoomBindingImpl.this.activity;
            if (activity != null) {
                androidx.databinding.ObservableField<java.lang.String> activityIntro = activity.getIntro();
                if (activityIntro != null) {
                    activityIntro.set(newValue);
                }
            }
        }
    };
    private InverseBindingListener amountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.price
            java.lang.String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(priceInput);
            // priceInput text is stored in the price field as a string, without parsing.
            com.evnotra.mindfulness.ui.room.CreatePayRoomActivity activity = CreatePayRoomBindingImpl.this.activity;
            if (activity != null) {
                androidx.databinding.ObservableField<java.lang.String> activityPrice = activity.getPrice();
                if (activityPrice != null) {
                    activityPrice.set(newValue);
                }
            }
        }
    };
    private InverseBindingListener noteandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.period
            java.lang.String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(labelTip);
            // labelTip's text is written back to the period field under the same null checks.
            com.evnotra.mindfulness.ui.room.CreatePayRoomActivity activity = CreatePayRoomBindingImpl.this.activity;
            if (activity != null) {
                androidx.databinding.ObservableField<java.lang.String> activityPeriod = activity.getPeriod();
                if (activityPeriod != null) {
                    activityPeriod.set(newValue);
                }
            }
        }
    };
    /**
     * Assigned in the constructor; each forwards clicks with its own source id.
     */
    private final View.OnClickListener periodClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener submitClickListener;

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 goes back, 2 submits and 3 opens the period dialog; a null activity or any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                com.evnotra.mindfulness.ui.room.CreatePayRoomActivity activity = this.activity;
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                com.evnotra.mindfulness.ui.room.CreatePayRoomActivity activity = this.activity;
                if (activity != null) {
                    activity.submit();
                }
                break;
            }
            case 3: {
                com.evnotra.mindfulness.ui.room.CreatePayRoomActivity activity = this.activity;
                if (activity != null) {
                    activity.showPeriodDialog();
                }
                break;
            }
        }
    }
}
