/*
 * Binds a layout with a ConstraintLayout root so that a click on imageView calls onBackPressed()
 * on the attached MeditationCourseAllActivity. The constructor fills the base class view fields
 * from the mapped slots, clears the tags on the two views it binds and calls invalidateAll(),
 * which sets dirty bit 0x2 and requests a rebind. executeBindings() then attaches the single click
 * listener. _internalCallbackOnClick() reads the activity only when a click arrives, so
 * setActivity() may come before or after the first bind.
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
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.NoScrollViewPager;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.home.MeditationCourseAllActivity;
import com.evnotra.mindfulness.widget.indicator.TabPageIndicator;

public class MeditationCourseAllBindingImpl extends MeditationCourseAllBinding implements OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 4 are found through these ids; slots 0 and 1 are not listed here, and the
        // constructor reads them from bindings[0] and bindings[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.tab_indicator, 3);
        sViewsWithIds.put(R.id.view_pager_2, 4);
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback;
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll() overwrites it with 0x2
     * before any bind.
     */
    private long mDirtyFlags = -1L;

    public MeditationCourseAllBindingImpl(@Nullable DataBindingComponent component, @NonNull View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 5, null, sViewsWithIds));
    }

    private MeditationCourseAllBindingImpl(@Nullable DataBindingComponent component, View root, Object[] bindings) {
        // A field count of 0 is why onFieldChange() has no cases.
        super(component, root, 0
                , (TabPageIndicator) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (NoScrollViewPager) bindings[4]
        );
        this.imageView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from setActivity() is dropped;
            // executeBindings() never reads 0x1, so no work is lost.
            mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 1 is the activity variable, and a value of another type fails the cast with
        // ClassCastException; any other id returns false.
        if (1 == variableId) {
            setActivity((MeditationCourseAllActivity) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only bit 0x1 is set, and executeBindings() does not act on it; the listener reads this.activity when
     * clicked.
     */
    public void setActivity(@Nullable MeditationCourseAllActivity meditationCourseAllActivity) {
        this.activity = meditationCourseAllActivity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so bits set by another thread while
            // binding runs survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageView.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click before setActivity(), or after it is given null, does nothing.
        MeditationCourseAllActivity activity = this.activity;
        boolean activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onBackPressed();
        }
    }
}
