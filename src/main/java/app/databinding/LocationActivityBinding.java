/*
 * Connects a location screen to its LocationActivity. Two observable booleans on the activity
 * decide which views are visible, and three click wrappers route taps on the root, the location
 * icon and the map container back to the activity. setActivity stores the activity and marks it
 * dirty; executeBindings re-reads and re-observes the edit-mode and can-load-more flags, and
 * attaches the click listeners only on a full invalidation. A change to either flag marks only
 * that flag's bit, and taps are dispatched by source id in _internalCallbackOnClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;

public class LocationActivityBinding extends LocationBinding implements OnClickListener.Listener {

    /**
     * Only recycler_view is listed by id, at slot 6. Slot 0 is the root, and mapBindings fills
     * slots 1 to 5 without an id entry.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Held only by this class, not passed to the superclass. Its visibility follows the
     * can-load-more flag.
     */
    @NonNull
    private final TextView titleText;
    /**
     * The click wrappers are created once in the constructor, and their numbers 1 to 3 match the
     * cases in _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallbackTwo;
    @NonNull
    private final View.OnClickListener mCallbackThree;
    @NonNull
    private final View.OnClickListener mCallbackOne;
    /**
     * Dirty bits are 0x1 for edit mode, 0x2 for can-load-more, 0x4 for the activity and 0x8 for
     * everything.
     */
    private long mDirtyFlags = -1L;

    public LocationActivityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private LocationActivityBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 2 matches the two local field ids, 0 and 1, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.github.jdsjlzx.recyclerview.LuRecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.searchInput.setTag(null);
        this.mapContainer.setTag(null);
        this.locationIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackTwo = new OnClickListener(this, 2);
        mCallbackThree = new OnClickListener(this, 3);
        mCallbackOne = new OnClickListener(this, 1);
        // Runs after the wrappers exist, because the 0x8 pass it triggers attaches them to the
        // views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the activity, is taken.
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.meditation.LocationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x4, which both read masks 0xe and 0xd include, so a new activity makes both flags be
     * re-read and re-registered. The click listeners are not re-attached, because they read
     * mActivity at tap time.
     */
    public void setActivity(@Nullable com.evnotra.mindfulness.ui.meditation.LocationActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the edit-mode flag and local id 1 is the can-load-more flag, as registered
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onFirstFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onSecondFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0 marks 0x1 and returns true; any other id is ignored.
     */
    private boolean onFirstFlagChanged(androidx.databinding.ObservableBoolean FlagChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondFlagChanged(androidx.databinding.ObservableBoolean FlagChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean activityEditMode = false;
        androidx.databinding.ObservableBoolean activityEditMode1 = null;
        boolean activityCanLoadMore = false;
        com.evnotra.mindfulness.ui.meditation.LocationActivity activity = mActivity;
        boolean activityEditModeNot = false;
        androidx.databinding.ObservableBoolean activityCanLoadMore1 = null;

        // 0xe means that can-load-more, the activity or everything changed.
        if ((dirtyFlags & 0xeL) != 0) {

                if (activity != null) {
                    // read activity.canLoadMore
                    activityCanLoadMore1 = activity.getCanLoadMore();
                }
                // Observes can-load-more under local id 1. A null activity leaves it null, so the
                // flag reads false and titleText is hidden.
                updateRegistration(1, activityCanLoadMore1);

                if (activityCanLoadMore1 != null) {
                    // read activity.canLoadMore.get()
                    activityCanLoadMore = activityCanLoadMore1.get();
                }
        }
        // 0xd means that edit mode, the activity or everything changed.
        if ((dirtyFlags & 0xdL) != 0) {

                if (activity != null) {
                    // read activity.editMode
                    activityEditMode1 = activity.getEditMode();
                }
                updateRegistration(0, activityEditMode1);

                if (activityEditMode1 != null) {
                    // read activity.editMode.get()
                    activityEditMode = activityEditMode1.get();
                }

                // read !activity.editMode.get()
                activityEditModeNot = !activityEditMode;
        }
        // Listeners are attached only under 0x8, the full invalidation, because the wrappers never
        // change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mapContainer.setOnClickListener(mCallbackThree);
            this.locationIcon.setOnClickListener(mCallbackTwo);
            this.rootLayout.setOnClickListener(mCallbackOne);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.titleText, activityCanLoadMore);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // searchInput and emptyText take opposite visibility. Edit mode true shows searchInput
            // and hides emptyText, and a null activity reads as false, which shows emptyText.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.searchInput, activityEditMode);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.emptyText, activityEditModeNot);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.evnotra.mindfulness.ui.meditation.LocationActivity activity = mActivity;

        // Every case does nothing when no activity is bound. Case 1 (root) leaves editing, case 2
        // (location icon) calls onBackPressed, and case 3 (map container) enters editing.
        switch(sourceId) {
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.setEditing(false);
                }
                break;
            }
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onBackPressed();
                }
                break;
            }
            case 3: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.setEditing(true);
                }
                break;
            }
        }
    }
}
