/*
 * Binds a PersonalSpaceRoomEditActivity to its edit screen: the activity's select-all
 * ObservableBoolean decides which views are shown, and two click listeners route back and save
 * taps to the activity. setActivity marks bit 0x2 and a change of the observed flag marks bit 0x1.
 * executeBindings copies and clears the bits, re-reads the flag and updates visibility, while the
 * listeners are attached only on a full rebind (bit 0x4). Clicks read the activity at tap time, so
 * a tap after setActivity(null) does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;

/**
 * PersonalSpaceRoomEditBinding 子类
 */
public class PersonalSpaceRoomEditBindingImpl extends PersonalSpaceRoomEditBinding implements OnClickListener.Listener  {

    /**
     * Only title_text and separatorView are looked up by id, at slots 6 and 7; the other views are
     * found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.separatorView, 7);
    }

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    private final TextView saveText;

    /**
     * Each listener forwards to _internalCallbackOnClick with its own source id: 2 for save, 1 for
     * back.
     */
    private final android.view.View.OnClickListener saveClickListener;
    private final android.view.View.OnClickListener backClickListener;
    // 0x1: selectAll, 0x2: activity, 0x4: full rebind
    private long mDirtyFlags = -1;

    public PersonalSpaceRoomEditBindingImpl(@androidx.annotation.Nullable final androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull final View root) {
        // 8 slots, indices 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PersonalSpaceRoomEditBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final java.lang.Object[] bindings) {
        // 1 is the count of local observable slots, used for the select-all ObservableBoolean.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[7]
        );
        this.imageView.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.saveText = (android.widget.TextView) bindings[2];
        this.saveText.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // These source ids must match the cases in _internalCallbackOnClick: 2 submits and 1 goes
        // back.
        saveClickListener = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 2);
        backClickListener = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 1);
        // Starts from bit 0x4, so the first pass both attaches the listeners and sets visibility.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted and sent to setActivity; other ids return false.
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.together.PersonalSpaceRoomEditActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 alone matches both masks in executeBindings, so the listeners and the
            // visibility are both refreshed.
            mDirtyFlags = 0x4L;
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

    /**
     * Marks bit 0x2 and requests a rebind; the select-all observer moves to the new activity's
     * flag in executeBindings.
     */
    public void setActivity(@Nullable com.evnotra.mindfulness.ui.together.PersonalSpaceRoomEditActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(androidx.databinding.ObservableBoolean ActivitySelectAll, int fieldId) {
        // Only field id 0 marks bit 0x1; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener that fired; an unknown id matches no case and does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.evnotra.mindfulness.ui.together.PersonalSpaceRoomEditActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                // The activity is copied to a local first, so the null check and the call use the
                // same reference.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onBackPressed();
                }
                break;
            }
            // Save tap: with an activity set, calls submitSortedIds; otherwise the tap is ignored.
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.evnotra.mindfulness.ui.together.PersonalSpaceRoomEditActivity activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.submitSortedIds();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock; a change during binding sets bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        com.evnotra.mindfulness.ui.together.PersonalSpaceRoomEditActivity activity = this.activity;
        // activity.getSelectAll()
        androidx.databinding.ObservableBoolean activitySelectAll = null;
        // activity.getSelectAll().get()
        boolean activitySelectAllC = false;
        // !activity.getSelectAll().get()
        boolean activitySelectAllCNot = false;

        // Any of the three bits re-reads the flag. Example: a null activity, or a null
        // ObservableBoolean, leaves activitySelectAllC false and its inverse true.
        if ((dirtyFlags & 0x7L) != 0) {
            if (activity != null) {
                // read activity.getSelectAll()
                activitySelectAll = activity.getSelectAll();
            }
            // Moves the observer at slot 0 to the current flag, or drops it when null, so a change
            // on that flag reaches onFieldChange as slot 0.
            updateRegistration(0, activitySelectAll);

            if (activitySelectAll != null) {
                // read activity.getSelectAll().get()
                activitySelectAllC = activitySelectAll.get();
            }
            activitySelectAllCNot = !activitySelectAllC;
        }
        // The listeners never change, so they are set only on a full rebind, not on bit 0x1 or
        // 0x2.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView.setOnClickListener(backClickListener);
            this.saveText.setOnClickListener(saveClickListener);
        }
        // Example: select-all true gives false to saveText, recyclerView and titleText and true to
        // subtitleText; select-all false gives the reverse.
        if ((dirtyFlags & 0x7L) != 0) {
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.saveText, activitySelectAllCNot);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.recyclerView, activitySelectAllCNot);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.titleText, activitySelectAllCNot);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.subtitleText, activitySelectAllC);
        }
    }
}
