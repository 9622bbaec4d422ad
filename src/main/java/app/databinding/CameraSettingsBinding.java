/*
 * Binds the camera settings screen's views to an activity variable. Three observable booleans
 * taken from the activity set the music player layout's visibility and the selected state of two
 * text views, and five click listeners send taps back to activity methods. Each change sets a bit
 * in mDirtyFlags under the object's lock and asks for a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose inputs changed. The constructor maps the
 * inflated views into slots, hands them to the superclass, creates the listeners and then calls
 * invalidateAll, so the first pass installs the listeners and reads all three states.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;

public class CameraSettingsBinding extends MeditationCameraSettingsBinding implements OnClickListener.Listener  {

    /**
     * Maps view IDs to slots in the array that mapBindings fills; slots 7 to 25 are found through
     * this table. For example, layout_first_track lands in slot 23, which the private constructor
     * passes on as its second layout argument. Slots 0 to 6 are not listed here; they are the
     * views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray ITEM_KEYS_SPARSE_ARRAY;
    static {
        ITEM_KEYS_SPARSE_ARRAY = new android.util.SparseIntArray();
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.layout_meditate_time, 7);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.text_camera_permission, 8);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.layout_stickers, 9);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.switch_second_track, 10);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.icon_stickers, 11);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.text_first_track, 12);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.text_second_track, 13);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.text_sticker_title, 14);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.icon_second_track, 15);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.text_summary, 16);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.icon_first_track, 17);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.text_music_player, 18);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.text_title, 19);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.layout_second_track, 20);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.text_duration, 21);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.switch_first_track, 22);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.layout_first_track, 23);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.text_meditate_time, 24);
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.switch_camera_permission, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * One listener per clickable view. Each carries the source id that _internalCallbackOnClick
     * switches on, so the number given to new OnClickListener and the case label must match.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public CameraSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 26 covers slots 0 through 25, the highest slot used in
        // ITEM_KEYS_SPARSE_ARRAY and in the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, ITEM_KEYS_SPARSE_ARRAY));
    }
    private CameraSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding tracks, matching registration
        // slots 0, 1 and 2 used by updateRegistration and dispatched by onFieldChange. Each cast
        // assumes the layout puts a view of that type at that slot; a mismatch fails here with
        // ClassCastException.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.evnotra.mindfulness.widget.ShSwitchView) bindings[25]
            , (com.evnotra.mindfulness.widget.ShSwitchView) bindings[22]
            , (com.evnotra.mindfulness.widget.ShSwitchView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            );
        // These views, together with the root at slot 0, are the ones not listed in
        // ITEM_KEYS_SPARSE_ARRAY; their tags are cleared once they have been mapped into place.
        this.layoutCameraPermission.setTag(null);
        this.layoutMusicPlayer.setTag(null);
        this.iconCamera.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textUnit.setTag(null);
        this.textRemind.setTag(null);
        this.textHint.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback2 = new OnClickListener(this, 2);
        // Must come after the listeners exist, because the first executeBindings pass attaches
        // them to the views through the 0x10 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x10. That still
                // recomputes everything, because the 0x19, 0x1a and 0x1c masks in executeBindings
                // each include 0x10, and 0x10 also installs the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the 0x10 that invalidateAll sets before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the one setActivity passes to notifyPropertyChanged. Any other id is reported as
        // unhandled by returning false, and an object of the wrong type fails the cast.
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.meditation.MeditationCameraSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.evnotra.mindfulness.ui.meditation.MeditationCameraSettingsActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x8 lies in all three masks 0x19, 0x1a and 0x1c, so a new activity makes
            // executeBindings re-read and re-register all three state fields. Listeners are not
            // reinstalled, since they read the activity at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for switch, 1
        // for flash and 2 for camera. Any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeSwitchState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFlashState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeCameraState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSwitchState(androidx.databinding.ObservableBoolean SwitchState, int fieldId) {
        // Only a whole-object change marks the bit; any other fieldId returns false, so no rebind
        // is scheduled. The three handlers differ only in the bit they set: 0x1, 0x2 or 0x4.
        if (fieldId == com.evnotra.mindfulness.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlashState(androidx.databinding.ObservableBoolean FlashState, int fieldId) {
        if (fieldId == com.evnotra.mindfulness.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCameraState(androidx.databinding.ObservableBoolean CameraState, int fieldId) {
        if (fieldId == com.evnotra.mindfulness.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while the views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnotra.mindfulness.ui.meditation.MeditationCameraSettingsActivity activity = this.activity;
        androidx.databinding.ObservableBoolean switchState = null;
        boolean androidxDatabindingObservableFieldsIsUnboxedCameraStateGet = false;
        androidx.databinding.ObservableBoolean flashState = null;
        androidx.databinding.ObservableBoolean cameraState = null;
        boolean androidxDatabindingObservableFieldsIsUnboxedFlashStateGet = false;
        boolean androidxDatabindingObservableFieldsIsUnboxedSwitchStateGet = false;

        // 0x1f is the union of all five bits; with none set, no state is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a flash change sets only 0x2. Here 0x19 & 0x2 is 0, so this block is
            // skipped, while 0x1a & 0x2 is nonzero, so only textHint is updated below. With a null
            // activity the state stays null and the value stays false, so after the inversion
            // below the music player layout is shown.
            if ((dirtyFlags & 0x19L) != 0) {
                if (activity != null) {
                    switchState = activity.getSwitchState();
                }
                // Re-registering with the object just fetched moves observation to the activity's
                // current ObservableBoolean, so later changes reach onFieldChange as slot 0.
                this.updateRegistration(0, switchState);

                if (switchState != null) {
                    androidxDatabindingObservableFieldsIsUnboxedSwitchStateGet = switchState.get();
                }

                // the layout is shown while the switch state is off
                androidxDatabindingObservableFieldsIsUnboxedSwitchStateGet = !androidxDatabindingObservableFieldsIsUnboxedSwitchStateGet;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (activity != null) {
                    flashState = activity.getFlashState();
                }
                this.updateRegistration(1, flashState);

                if (flashState != null) {
                    androidxDatabindingObservableFieldsIsUnboxedFlashStateGet = flashState.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (activity != null) {
                    cameraState = activity.getCameraState();
                }
                this.updateRegistration(2, cameraState);

                if (cameraState != null) {
                    androidxDatabindingObservableFieldsIsUnboxedCameraStateGet = cameraState.get();
                }
            }
        }
        // Only invalidateAll sets 0x10, so listeners are attached in the first pass and after any
        // later invalidateAll, never on a plain state change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.layoutCameraPermission.setOnClickListener(mCallback3);
            this.iconCamera.setOnClickListener(mCallback1);
            this.textUnit.setOnClickListener(mCallback2);
            this.textRemind.setOnClickListener(mCallback5);
            this.textHint.setOnClickListener(mCallback4);
        }
        // The view updates run after all reads, and each one uses the same mask as its read block
        // above, so a view is touched only when its own input was recomputed in this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.layoutMusicPlayer, androidxDatabindingObservableFieldsIsUnboxedSwitchStateGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // textRemind follows cameraState and textHint follows flashState, both through the
            // delayed selected-state adapter.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setSelectedDelayed(this.textRemind, androidxDatabindingObservableFieldsIsUnboxedCameraStateGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setSelectedDelayed(this.textHint, androidxDatabindingObservableFieldsIsUnboxedFlashStateGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The activity is read when the click happens, so clicks before setActivity, or after it
        // is set to null, do nothing.
        com.evnotra.mindfulness.ui.meditation.MeditationCameraSettingsActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity != null
        boolean activityJavaLangObjectNull1 = false;
        // activity != null
        boolean activityJavaLangObjectNull2 = false;
        // activity != null
        boolean activityJavaLangObjectNull3 = false;
        // activity != null
        boolean activityJavaLangObjectNull4 = false;



        // Source ids match the constructor. Id 1 (iconCamera) goes to onBackPressed, 2 (textUnit)
        // to onSettingTextClick, 3 (layoutCameraPermission) to onSettingLayoutClick, 4 (textHint)
        // to onFlashOptionClick and 5 (textRemind) to onCameraOptionClick. An unknown id makes no
        // call.
        switch(sourceId) {
            case 3: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onSettingLayoutClick();
                }
                break;
            }
            case 1: {
                // activity != null
                activityJavaLangObjectNull1 = (activity) != (null);
                if (activityJavaLangObjectNull1) {


                    activity.onBackPressed();
                }
                break;
            }
            case 4: {
                // activity != null
                activityJavaLangObjectNull2 = (activity) != (null);
                if (activityJavaLangObjectNull2) {


                    activity.onFlashOptionClick();
                }
                break;
            }
            case 5: {
                // activity != null
                activityJavaLangObjectNull3 = (activity) != (null);
                if (activityJavaLangObjectNull3) {


                    activity.onCameraOptionClick();
                }
                break;
            }
            case 2: {
                // activity != null
                activityJavaLangObjectNull4 = (activity) != (null);
                if (activityJavaLangObjectNull4) {


                    activity.onSettingTextClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): switchState
        flag 1 (0x2L): flashState
        flag 2 (0x4L): cameraState
        flag 3 (0x8L): activity
        flag 4 (0x10L): null
    flag mapping end*/
}
