/*
 * Binds the room manager-list screen to a RoomAddManagerListActivity. An observable empty flag
 * from the activity switches between the list with its add action and the subtitle text. Two click
 * listeners forward back and add taps to the activity. setActivityClick stores the activity and
 * marks bit 0x2, changes to the observed ObservableBoolean arrive through onFieldChange and mark
 * 0x1, and invalidateAll marks 0x4. executeBindings re-reads the flag and re-registers the
 * observer when any bit is set, but attaches the click listeners only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.RoomAddManagerListActivity;

@SuppressWarnings("unchecked")
public class RoomAddManagerListBindingImpl extends RoomAddManagerListBinding implements OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views looked up by id rather than by binding tag, each mapped to its slot in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textLabel, 5);
        sViewsWithIds.put(R.id.layoutContainer, 6);
        sViewsWithIds.put(R.id.subtitleText, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * This view is kept here rather than in the parent. It is shown only while the list is not
     * empty, and it forwards add taps.
     */
    @NonNull
    private final TextView actionText2;
    // listeners
    @NonNull
    private final View.OnClickListener backClickListener;
    @NonNull
    private final View.OnClickListener addClickListener;

    public RoomAddManagerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, three tagged views, and the views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private RoomAddManagerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0 for the activity's empty-state
        // observable.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[6]
            );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText2 = (TextView) bindings[2];
        this.actionText2.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new OnClickListener(this, 1);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on: 1 calls onBackPressed
        // and 2 calls addMembers.
        addClickListener = new OnClickListener(this, 2);
        // Runs after both listeners exist, because the first pass attaches them.
        invalidateAll();
    }
    /**
     * Bits of the bindings that still have to run; all set at start.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full invalidation; it is the only bit that attaches the click
            // listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setActivityClick((RoomAddManagerListActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // Local field 0 is the only observed field; changes reported for any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityStatus((ObservableBoolean) obj, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityStatus(ObservableBoolean ActivityStatus, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change needs a rebind. Other field ids
            // return false.
            return true;
        }
        return false;
    }


    public void setActivityClick(@Nullable RoomAddManagerListActivity ActivityClick) {
        this.mActivityClick = ActivityClick;
        synchronized (this) {
            // Bit 0x2 records a new activity, so the next pass re-reads its empty state and
            // re-registers the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activityClick.isEmpty
        ObservableBoolean activityStatusObject = null;
        // activityClick.isEmpty.get()
        boolean activityIsEmpty = false;
        // activityClick
        RoomAddManagerListActivity activityClick = mActivityClick;

        // Mask 0x7 runs this block for any pending bit, whether it comes from a flag change, a new
        // activity or an invalidation.
        if ((dirtyFlags & 0x7L) != 0) {
                if (activityClick != null) {
                    // read activityClick.isEmpty
                    activityStatusObject = activityClick.getEmptyState();
                }
                // Moves the observer at local field 0 to the current ObservableBoolean, or drops
                // it when the activity or its flag is null. After that, changes on a previous flag
                // no longer reach onChangeActivityStatus.
                updateRegistration(0, activityStatusObject);
                // A missing flag leaves activityIsEmpty false, so the add text and list are made
                // visible and the subtitle is not.
                if (activityStatusObject != null) {
                    activityIsEmpty = activityStatusObject.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a true empty flag passes false for actionText2 and recyclerView and true
            // for subtitleText.
            ViewBindingAdapters.setVisible(this.actionText2, !activityIsEmpty);
            ViewBindingAdapters.setVisible(this.recyclerView, !activityIsEmpty);
            ViewBindingAdapters.setVisible(this.subtitleText, activityIsEmpty);
        }
        // The listeners are attached only on a full invalidation. Setting a new activity does not
        // need them reattached, because each tap reads mActivityClick when it happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView.setOnClickListener(backClickListener);
            this.actionText2.setOnClickListener(addClickListener);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // activityClick
        RoomAddManagerListActivity activityClick = mActivityClick;
        // The activity is read once per tap. A null activity makes the tap do nothing, and any
        // other source id is ignored.
        if (sourceId == 1) {
            if (activityClick != null) {
                activityClick.onBackPressed();
            }
        }
        else if (sourceId == 2) {
            if (activityClick != null) {
                activityClick.addMembers();
            }
        }
    }
}
