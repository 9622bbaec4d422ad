/*
 * Binds the order list screen to an OrderListActivity. The constructor creates one click listener,
 * and the first full pass attaches it to the empty-state image. A click routes through
 * _internalCallbackOnClick, which sends a back press to whichever activity is set at that moment.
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
import com.evnotra.mindfulness.ui.order.OrderListActivity;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;

/**
 * Binds the order list screen. It observes nothing, so onFieldChange() always returns false, and only
 * setActivity or invalidateAll start a pass.
 */
public class OrderListActivityBindingImpl extends OrderListBinding implements OnClickListener.Listener {

    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    static {
        // mapBindings places views with these IDs at array indexes 2 and 3; the other entries come
        // from binding tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    private final ConstraintLayout mRoot;

    public OrderListActivityBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private OrderListActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Zero observable slots, which is why onFieldChange ignores every call. Index 1 is the
        // empty image, 3 the recycler view and 2 the title.
        super(dataBindingComponent, view, 0, (ImageView) objArr[1], (LRecyclerViewEx) objArr[3], (TextView) objArr[2]);
        this.emptyImage.setTag(null);
        this.mRoot = (ConstraintLayout) objArr[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        // Must stay before invalidateAll, because executeBindings() hands mCallback1 to backView.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings tests, so this is what attaches the listener.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (1 != i) {
            return false;
        }
        setActivity((OrderListActivity) obj);
        return true;
    }

    public void setActivity(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
        synchronized (this) {
            // Bit 1 marks the activity, but no mask in executeBindings checks it, so the pass it
            // triggers writes nothing; the listener reads the activity at click time instead.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((j & 2) != 0) {
            // Attached once per full refresh. Later activity changes need no new listener, because
            // the callback looks up the field when clicked.
            this.emptyImage.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Every callback id is handled the same way; with no activity set, the click does nothing.
        ComponentActivity componentActivity = this.activity;
        if (componentActivity != null) {
            componentActivity.onBackPressed();
        }
    }
}
