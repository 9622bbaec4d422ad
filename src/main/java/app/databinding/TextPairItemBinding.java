/*
 * Data-binding class for a two-text layout with no bound variables. The constructor lets
 * ViewDataBinding.mapBindings collect the root and two TextViews into a three-slot array, passes
 * the TextViews to the parent binding and marks everything dirty. dirtyFlags, guarded by
 * synchronized(this), tracks pending work, and executeBindings only clears it because nothing is
 * bound.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextPairItemBinding extends TextPairBinding {

    /**
     * Maps each child view ID to its slot in the array that mapBindings returns; slot 0 holds the
     * root, so the array has three entries.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Non-zero means bindings are pending; the starting value of -1 counts as dirty even before
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    static {

        viewIndexes.put(R.id.title_text_13, 1);

        viewIndexes.put(R.id.subtitle_text_12, 2);
    }

    public TextPairItemBinding(DataBindingComponent dataBindingComponent, View view) {

        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewIndexes));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

    public void invalidateAll() {

        synchronized (this) {

            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {

            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (this.dirtyFlags == 0L) {

                return false;
            }
        }

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    private TextPairItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] viewArr) {

        super(dataBindingComponent, view, 0, (TextView) viewArr[1], (TextView) viewArr[2]);

        this.rootLayout = (ConstraintLayout) viewArr[0];

        this.rootLayout.setTag(null);

        setRootTag(view);

        invalidateAll();
    }
}
