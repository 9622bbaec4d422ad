/*
 * Binds a VideoExtractAudioResultActivity to a screen with an editable name field, two icons and
 * three text views. Two ObservableFields on the activity drive the views: audioName feeds the
 * input field in both directions, and audioDuration feeds titleText2 one way. mDirtyFlags tracks
 * changes with bit 0x1 for audioName, 0x2 for audioDuration, 0x4 for a new activity and 0x8 for a
 * full refresh. executeBindings uses these bits to choose what to re-read and which views to
 * touch. Four click listeners route taps on the icons and two text views to activity methods.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoExtractAudioBinding extends VideoExtractAudioResultBinding implements com.evnotra.mindfulness.generated.callback.OnClickListener.Listener {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only title_text and linear_layout are found by id, at slots 7 and 8 of the nine-slot
        // array. Slot 0 is the root, and the remaining slots are not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.linear_layout, 8);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener is built with a source id that _internalCallbackOnClick switches on. The field
     * number and the source id differ: mCallback5 carries id 3, mCallback6 id 4, mCallback3 id 1
     * and mCallback4 id 2.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.audioName.get()
            //         is activity.audioName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input);
            // localize variables for thread safety
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity.audioName != null
            boolean activityAudioNameJavaLangObjectNull = false;
            // activity
            com.evnotra.mindfulness.ui.videomanagement.VideoExtractAudioResultActivity activity = mActivity;
            // activity.audioName
            androidx.databinding.ObservableField<java.lang.String> activityAudioName = null;

            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {
                activityAudioName = activity.getAudioName();

                activityAudioNameJavaLangObjectNull = (activityAudioName) != (null);
                if (activityAudioNameJavaLangObjectNull) {
                    activityAudioName.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public VideoExtractAudioBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private VideoExtractAudioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives the base class two observable slots, which match updateRegistration slots 0
        // and 1 and the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        this.input.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText2.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 2);
        // invalidateAll comes last so the first pass, which attaches mCallback3 through
        // mCallback6, finds them already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any pending bits. 0x8 alone still passes every mask in
            // executeBindings (0xf, 0xd, 0xe and 0x8), so both fields are re-read and all
            // listeners reattached.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the activity, is accepted. A value of another type throws
        // ClassCastException on the cast.
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.videomanagement.VideoExtractAudioResultActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for audioName and 1 for
        // audioDuration. Returning true reports that a rebind is needed.
        switch (localFieldId) {
            case 0 : {
                return onChangeActivityAudioName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 1 : {
                return onChangeActivityAudioDuration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeActivityAudioName(androidx.databinding.ObservableField<java.lang.String> activityAudioName, int fieldId) {
        // Only field id 0 counts as a change and sets bit 0x1. Other ids return false and leave
        // the flags alone.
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
    private boolean onChangeActivityAudioDuration(androidx.databinding.ObservableField<java.lang.String> activityAudioDuration, int fieldId) {
        // This mirrors the audioName handler, but field id 0 sets bit 0x2.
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

    /**
     * Bit 0x4 is in both 0xd and 0xe. A new activity therefore makes the next pass re-read both
     * fields and move both registrations to the new activity's fields.
     */
    public void setActivity(@Nullable com.evnotra.mindfulness.ui.videomanagement.VideoExtractAudioResultActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared in one locked step. For example, dirtyFlags 0x1 (only
        // audioName changed) passes 0xf and 0xd, so the name is re-read and set on input. 0x1 &
        // 0xe and 0x1 & 0x8 are both 0, so titleText2 and the listeners are left alone.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity.audioName.get()
        java.lang.String activityAudioNameGet = null;
        // activity.audioDuration.get()
        java.lang.String activityAudioDurationGet = null;
        // activity
        com.evnotra.mindfulness.ui.videomanagement.VideoExtractAudioResultActivity activity = mActivity;
        // activity.audioName
        androidx.databinding.ObservableField<java.lang.String> activityAudioName = null;
        // activity.audioDuration
        androidx.databinding.ObservableField<java.lang.String> activityAudioDuration = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8|0x4|0x1: a full refresh, a new activity or an audioName change.
            if ((dirtyFlags & 0xdL) != 0) {
                if (activity != null) {
                    activityAudioName = activity.getAudioName();
                }
                // This runs even when activityAudioName is null, which clears slot 0's
                // registration. A field from a previous activity then stops triggering rebinds.
                updateRegistration(0, activityAudioName);

                if (activityAudioName != null) {
                    // read activity.audioName.get()
                    activityAudioNameGet = activityAudioName.get();
                }
            }
            // 0xe is 0x8|0x4|0x2, the same set with audioDuration's bit in place of audioName's.
            if ((dirtyFlags & 0xeL) != 0) {
                if (activity != null) {
                    activityAudioDuration = activity.getAudioDuration();
                }
                updateRegistration(1, activityAudioDuration);

                if (activityAudioDuration != null) {
                    // read activity.audioDuration.get()
                    activityAudioDurationGet = activityAudioDuration.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, activityAudioNameGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Hooks the inverse listener into input. This happens only on a full refresh because
            // the listener object never changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputandroidTextAttrChanged);
            // Source ids 1 to 4 end up on leftIcon, rightIcon, subtitleText and statusText in that
            // order.
            this.leftIcon.setOnClickListener(mCallback3);
            this.rightIcon.setOnClickListener(mCallback4);
            this.subtitleText.setOnClickListener(mCallback5);
            this.statusText.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText2, activityAudioDurationGet);
        }
    }

    /**
     * sourceId picks the action: 1 goes back, 2 toggles playback, 3 saves with false and 4 saves
     * with true. Any other id does nothing, and a null activity turns every case into a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.evnotra.mindfulness.ui.videomanagement.VideoExtractAudioResultActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.evnotra.mindfulness.ui.videomanagement.VideoExtractAudioResultActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.togglePlayback();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.evnotra.mindfulness.ui.videomanagement.VideoExtractAudioResultActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.saveAudio(false);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                com.evnotra.mindfulness.ui.videomanagement.VideoExtractAudioResultActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.saveAudio(true);
                }
                break;
            }
        }
    }
}
