/*
 * Binds an add-tag screen to an AddTagActivity through two click listeners, one on the back image
 * and one on the done text. No observables are registered, so only setActivity and invalidateAll
 * put bits into dirtyFlags. executeBindings acts only on the invalidate bit, and then it attaches
 * both listeners. Each listener looks up the activity field at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.together.AddTagActivity;
import com.evnotra.mindfulness.widget.tag.TrendsTagView;

public class AddTagBindingImpl extends AddTagBinding implements OnClickListener.Listener {

    /**
     * Maps view ids to slots 3 to 8 of the array mapBindings fills; the constructor casts those
     * slots into the superclass fields.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener doneClickListener;
    private final ConstraintLayout rootLayout;
    // bit 0: activity changed, bit 1: everything invalidated
    private long dirtyFlags;

    static {
        viewsWithIds.put(R.id.title_text, 3);
        viewsWithIds.put(R.id.divider, 4);
        viewsWithIds.put(R.id.space, 5);
        viewsWithIds.put(R.id.tag_view_a, 6);
        viewsWithIds.put(R.id.tag_view_b, 7);
        viewsWithIds.put(R.id.tag_view_c, 8);
    }

    public AddTagBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 9 slots, which covers 8, the highest index used in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setActivity((AddTagActivity) variable);
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding is built with 0 local fields, so no observable change can
        // trigger a rebind.
        return false;
    }

    private AddTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TrendsTagView) bindings[6], (ImageView) bindings[1], (TrendsTagView) bindings[7], (TrendsTagView) bindings[8], (Space) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[4]);
        // This value is replaced straight away by invalidateAll, which leaves only the invalidate
        // bit set.
        this.dirtyFlags = -1L;
        this.ibBack.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDone.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 given here are what _internalCallbackOnClick switches on.
        this.doneClickListener = new OnClickListener(this, 2);
        this.backClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void setActivity(AddTagActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // com.evnotra.mindfulness.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        // Id 1 runs onBackPressed and id 2 runs openSearchTag; any other id, or a click before an
        // activity is set, does nothing.
        if (callbackArg_0 == 1) {
            AddTagActivity activity = this.activity;
            if (activity == null) {
                return;
            }
            activity.onBackPressed();
        } else if (callbackArg_0 == 2) {
            AddTagActivity activity = this.activity;
            if (activity != null) {
                activity.openSearchTag();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the invalidate bit is tested. A call to setActivity sets bit 1 and changes no
        // views, which is enough because the listeners read the activity field when clicked.
        if ((dirtyFlags & 2) != 0) {
            this.ibBack.setOnClickListener(this.backClickListener);
            this.tvDone.setOnClickListener(this.doneClickListener);
        }
    }
}
