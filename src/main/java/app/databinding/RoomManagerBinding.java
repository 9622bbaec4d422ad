/*
 * Binds a RoomManagerListActivity to its list screen. setActivity stores the activity, and two
 * click listeners built in the constructor route taps on imageView and titleText into
 * _internalCallbackOnClick. That method calls the activity's openAddManager or onBackPressed.
 * mDirtyFlags, guarded by synchronizing on this, records pending work: invalidateAll and
 * setActivity set bits and request a rebind, and executeBindings reads and clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.room.RoomManagerListActivity;
import com.evnotra.mindfulness.widget.SmartRefreshListView;

public class RoomManagerBinding extends RoomManagerListBinding implements OnClickListener.Listener {

    /**
     * Maps view ids to slots in the array that mapBindings returns: textView goes to slot 3 and
     * refreshListView to slot 4.
     */
    private static final SparseIntArray sIdToViewMap;

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener2;

    private final View.OnClickListener clickListener1;

    // bit 1: activity; bit 2: rebind everything
    private long mDirtyFlags = -1L;

    static {
        sIdToViewMap = new SparseIntArray();
        sIdToViewMap.put(R.id.textView, 3);
        sIdToViewMap.put(R.id.refreshListView, 4);
    }

    public RoomManagerBinding(DataBindingComponent parent, View root) {
        // 5 is the size of the slot array, since the constructor below reads slots 0 to 4.
        this(parent, root, ViewDataBinding.mapBindings(parent, root, 5, null, sIdToViewMap));
    }

    private RoomManagerBinding(DataBindingComponent parent, View root, Object[] data) {
        // Slot 0 is the root layout. Slots 1, 4, 2 and 3 go to the base class as the image, list,
        // title and text views, in that order.
        super(parent, root, 0, (ImageView) data[1], (SmartRefreshListView) data[4], (TextView) data[2], (TextView) data[3]);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) data[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The numbers 2 and 1 are the sourceId values that _internalCallbackOnClick switches on: 2
        // for titleText and 1 for imageView.
        this.clickListener2 = new OnClickListener(this, 2);
        this.clickListener1 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only bit 2, which executeBindings treats as the
            // signal to attach both listeners.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Variable id 1 is the only one accepted. For any other id, nothing changes and false is
        // returned.
        if (1 == variableId) {
            setActivity((RoomManagerListActivity) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void setActivity(RoomManagerListActivity Activity) {
        this.accountActivity = Activity;
        synchronized (this) {
            // Bit 1 marks the activity as changed, but the click handlers read accountActivity at
            // click time. A new activity therefore takes effect without re-attaching listeners.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeFlags) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during this pass marks a
            // fresh pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(this.clickListener1);
            this.titleText.setOnClickListener(this.clickListener2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // Reading the field into a local once makes the null check and the call use the
                // same reference.
                RoomManagerListActivity accountActivity = this.accountActivity;
                if (accountActivity != null) {
                    accountActivity.openAddManager();
                }
                break;
            }
            case 1: {
                ComponentActivity activity = this.accountActivity;
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
        }
    }
}
