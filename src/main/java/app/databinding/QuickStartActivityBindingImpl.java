/*
 * Data binding for the quick-start management screen that links an image to the
 * QuickStartManagementActivity variable. The constructor maps the layout into four slots, clears
 * their tags and invalidates everything, so the first executeBindings attaches a generated click
 * callback to the image. A click reaches _internalCallbackOnClick, which reads the activity at
 * that moment and calls its onBackPressed if one is set. dirtyFlags is guarded by
 * synchronized(this) and cleared at the start of each executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.shortcut.QuickStartManagementActivity;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class QuickStartActivityBindingImpl extends QuickStartActivityBinding implements OnClickListener.Listener {

    /**
     * Ids without binding expressions mapped to their slots: the title text to 2 and the recycler
     * to 3; slot 0 is the root and slot 1 the image.
     */
    private static final SparseIntArray viewIdToIndex;

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callback;
    // 0x1: the activity, 0x2: rebind everything
    private long dirtyFlags;

    public QuickStartActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdToIndex));
    }

    private QuickStartActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[1], (LuRecyclerView)bindings[3], (TextView)bindings[2]);
        // All bits set until invalidateAll at the end of this constructor narrows it to 0x2.
        dirtyFlags = -1;
        imageView.setTag(null);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId on each click; one callback is created here and
        // reused on every rebind.
        callback = new OnClickListener(this, 1);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean _localVal = true;
        // Variable id 1 is the activity; any other id changes nothing and returns false.
        if (1 == variableId) {
            setActivity((QuickStartManagementActivity) variable);
        }
        else {
            _localVal = false;
        }
        return _localVal;
    }

    public void setActivity(@Nullable QuickStartManagementActivity activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener; a new activity alone (0x1) needs no view
        // update because the callback reads the field when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(callback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean activityJavaLangObjectNull = false;
        QuickStartManagementActivity activity = this.activity;

        // True when an activity is set, despite its name; a click before setActivity, or after
        // setting null, does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onBackPressed();
        }
    }

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.title_text, 2);
        viewIdToIndex.put(R.id.recycler_view, 3);
    }
}
