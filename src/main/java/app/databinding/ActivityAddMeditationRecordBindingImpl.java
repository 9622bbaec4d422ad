/*
 * Binds the add-meditation-record layout to an AddMeditationRecordActivity, which is its only
 * variable, and keeps three observable string fields of that activity in step with the screen.
 * setActivity, invalidateAll and the per-field callbacks reached through onFieldChange each set
 * bits in dirtyFlags and then ask for a rebind. executeBindings later takes and clears those bits
 * under the lock and redraws only the views whose masks overlap them. beginTimeText feeds
 * titleText and endTimeText feeds timeText. guideMusicTitle is shown in inputEdit and written back
 * from it through editTextChangedListener. A click on cover is routed into
 * _internalCallbackOnClick, which asks the activity to go back.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.AddMeditationRecordActivity;

/**
 * Implements OnClickListener.Listener so one callback method serves the click listener built with
 * source id 1.
 */
public class ActivityAddMeditationRecordBindingImpl extends AddMeditationRecordBinding implements com.evnotra.mindfulness.generated.callback.OnClickListener.Listener {

    /**
     * Maps ids of views that have no binding expression to their slots in the bindings array.
     * Slots 0 to 4 hold the root and the four views with expressions, which is why these slots
     * start at 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.layer_end, 6);
        sViewsWithIds.put(R.id.subtitle_text_2, 7);
        sViewsWithIds.put(R.id.duration_text, 8);
        sViewsWithIds.put(R.id.layer_start, 9);
        sViewsWithIds.put(R.id.count_text_2, 10);
        sViewsWithIds.put(R.id.action_button, 11);
    }

    /**
     * Built in the constructor with this binding as its Listener and source id 1. It is attached
     * to cover only on a full rebind, marked by bit 0x10.
     */
    private final View.OnClickListener mboundView1;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Reverse direction of the inputEdit binding: as the text watcher's change callback, it copies
     * the edited text into activity.guideMusicTitle. That set can raise field change 1 (bit 0x2),
     * so the next pass writes the text back to inputEdit. TextViewBindingAdapter.setText leaves
     * the view alone when the text is unchanged, which stops this from looping. With no activity
     * or no field, the typed text is dropped.
     */
    private InverseBindingListener editTextChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.guideMusicTitle.get()
            //         is activity.guideMusicTitle.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputEdit);
            // activity
            AddMeditationRecordActivity activity = mActivity;
            // activity.guideMusicTitle
            androidx.databinding.ObservableField<java.lang.String> activityGuideMusicTitle = null;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity.guideMusicTitle != null
            boolean activityGuideMusicTitleJavaLangObjectNull = false;

            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {

                activityGuideMusicTitle = activity.getGuideMusicTitle();

                activityGuideMusicTitleJavaLangObjectNull = (activityGuideMusicTitle) != (null);
                if (activityGuideMusicTitleJavaLangObjectNull) {

                    activityGuideMusicTitle.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pending-work bits: 0x1 is endTimeText, 0x2 guideMusicTitle, 0x4 beginTimeText, 0x8 the
     * activity variable and 0x10 a full rebind. The initial all-ones value lasts only until
     * invalidateAll in the constructor replaces it with 0x10.
     */
    private long dirtyFlags = -1L;

    public ActivityAddMeditationRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 12-slot array, filled from tagged views and sViewsWithIds, and
        // passes it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityAddMeditationRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding may register, matching local field
        // ids 0 to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[11]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.helper.widget.Layer) bindings[9]
                , (androidx.constraintlayout.helper.widget.Layer) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tags that marked these views during mapping.
        this.inputEdit.setTag(null);
        this.cover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        mboundView1 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass with bit 0x10, so every view, the text watcher and the click
        // listener get set up.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is endTimeText, 1
        // guideMusicTitle and 2 beginTimeText. Returning true tells the base class that a rebind
        // is needed.
        switch (localFieldId) {
            case 0:
                return onChangeFieldIndex0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeFieldIndex1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeFieldIndex2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFieldIndex0(androidx.databinding.ObservableField<java.lang.String> FieldIndex0, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value changes. Any other id is
        // ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFieldIndex1(androidx.databinding.ObservableField<java.lang.String> FieldIndex1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFieldIndex2(androidx.databinding.ObservableField<java.lang.String> FieldIndex2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the activity. Any other id returns false, so the caller can tell the
        // value was not applied.
        if (1 == variableId) {
            setActivity((AddMeditationRecordActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 already overlaps every mask in executeBindings
            // and the other bits would add nothing.
            dirtyFlags = 0x10L;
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

    public void setActivity(@Nullable AddMeditationRecordActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Bit 0x8 is in all three field masks, so a new activity makes every field be re-read
            // and re-registered.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A change that lands during the pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // activity
        AddMeditationRecordActivity activity = mActivity;
        // activity.beginTimeText != null
        boolean activityBeginTimeTextJavaLangObjectNull = false;
        // activity.endTimeText != null
        boolean activityEndTimeTextJavaLangObjectNull = false;
        java.lang.String activityGuideMusicTitleGet = null;
        // activity.endTimeText != null ? activity.endTimeText.get() : null
        java.lang.String activityEndTimeTextJavaLangObjectNullActivityEndTimeTextGet = null;
        // activity.endTimeText.get()
        java.lang.String activityEndTimeTextGet = null;
        java.lang.String activityBeginTimeTextGet = null;
        // activity.beginTimeText != null ? activity.beginTimeText.get() : null
        java.lang.String activityBeginTimeTextJavaLangObjectNullActivityBeginTimeTextGet = null;
        // activity.beginTimeText
        androidx.databinding.ObservableField<java.lang.String> activityBeginTimeText = null;
        // Holds the guideMusicTitle text that goes to inputEdit.
        java.lang.String activityEndTimeTextJavaLangObjectNullActivityEndTimeTextGetActivityGuideMusicTitleGet = null;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity.guideMusicTitle
        androidx.databinding.ObservableField<java.lang.String> activityGuideMusicTitle = null;
        // activity.endTimeText
        androidx.databinding.ObservableField<java.lang.String> activityEndTimeText = null;


        activityJavaLangObjectNull = (activity) != (null);
        // 0x1f is the union of all five bits. Example: if only guideMusicTitle changed, the flags
        // are 0x2; 0x2 & 0x19 and 0x2 & 0x1c are 0 while 0x2 & 0x1a is 0x2, so only that field is
        // read and only inputEdit is updated.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // read activity.endTimeText
                    if (activityJavaLangObjectNull) {


                        activityEndTimeText = activity.getEndTimeText();
                    }
                    // Runs even when the activity is null: registering null in slot 0 drops the
                    // listener on any earlier endTimeText, so a previous activity's field no
                    // longer triggers rebinds.
                    updateRegistration(0, activityEndTimeText);

                if (activityEndTimeText != null) {
                    // read activity.endTimeText.get()
                    activityEndTimeTextGet = activityEndTimeText.get();
                }


                // A null field leaves the shown value null, so timeText is cleared rather than
                // left as it was.
                activityEndTimeTextJavaLangObjectNull = (activityEndTimeText) != (null);
                if (activityEndTimeTextJavaLangObjectNull) {


                    activityEndTimeTextJavaLangObjectNullActivityEndTimeTextGet = activityEndTimeTextGet;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read activity.guideMusicTitle
                    if (activityJavaLangObjectNull) {


                        activityGuideMusicTitle = activity.getGuideMusicTitle();
                    }
                    updateRegistration(1, activityGuideMusicTitle);

                if (activityGuideMusicTitle != null) {
                    // read activity.guideMusicTitle.get()
                    activityGuideMusicTitleGet = activityGuideMusicTitle.get();
                }


                activityEndTimeTextJavaLangObjectNullActivityEndTimeTextGetActivityGuideMusicTitleGet = activityGuideMusicTitleGet;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read activity.beginTimeText
                    if (activityJavaLangObjectNull) {


                        activityBeginTimeText = activity.getBeginTimeText();
                    }
                    updateRegistration(2, activityBeginTimeText);

                if (activityBeginTimeText != null) {
                    // read activity.beginTimeText.get()
                    activityBeginTimeTextGet = activityBeginTimeText.get();
                }


                activityBeginTimeTextJavaLangObjectNull = (activityBeginTimeText) != (null);
                if (activityBeginTimeTextJavaLangObjectNull) {


                    activityBeginTimeTextJavaLangObjectNullActivityBeginTimeTextGet = activityBeginTimeTextGet;
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, activityEndTimeTextJavaLangObjectNullActivityEndTimeTextGetActivityGuideMusicTitleGet);
        }
        // Only a full rebind attaches the text watcher and the click listener, so they are set
        // once rather than on every field change.
        if ((dirtyFlags & 0x10L) != 0) {

            // The three nulls leave the before-change, on-change and after-change hooks unset;
            // only the inverse-binding listener is wired.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, editTextChangedListener);
            this.cover.setOnClickListener(mboundView1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, activityBeginTimeTextJavaLangObjectNullActivityBeginTimeTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, activityEndTimeTextJavaLangObjectNullActivityEndTimeTextGet);
        }
    }

    /**
     * sourceId is not consulted because cover's listener is the only one built. With no activity
     * bound, the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // activity
        AddMeditationRecordActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.onBackPressed();
        }
    }
}
