/*
 * Concrete data binding that shows a TogetherHomeEntity.Circle in a header: its picture in the
 * avatar, its title in textTitle and its update-threads value in nameView. setCircle stores the
 * entity, marks bit 0x1 dirty and requests a rebind; invalidateAll marks bit 0x2. executeBindings
 * later takes and clears the dirty bits under the lock. If either bit was set, it reads the three
 * values and pushes them into the views. The dirty flags are the state shared between setters and
 * the binding pass, and after construction they are read and written under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.together.entity.TogetherHomeEntity;

@SuppressWarnings("unchecked")
public class CircleHeaderBinding extends TogetherCircleBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView textTitle;

    public CircleHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the inflated tree. Slot 0 is the root, slot 1
        // the inherited avatar, slot 2 the title and slot 3 the inherited nameView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CircleHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageFilterView) bindings[1]
            , (TextView) bindings[3]
            );
        // Clearing the tags removes the markers the binding library used to locate these views
        // during mapping.
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textTitle = (TextView) bindings[2];
        this.textTitle.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first binding pass writes all three views even before a
        // circle is set.
        invalidateAll();
    }
    /**
     * Bits of the bindings that still have to run; all set at start.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so the all-ones starting value is cut to just bit 0x2.
            // executeBindings still treats that bit as dirty through its 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 1 is recognised and it maps to circle. Any other id leaves the
            // binding unchanged and returns false.
            if (1 == variableId) {
                setCircle((TogetherHomeEntity.Circle) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // No observable fields are registered (the field count passed up is 0), so no change is
        // handled and false is returned.
        switch (localFieldId) {
        }
        return false;
    }


    public void setCircle(@Nullable TogetherHomeEntity.Circle Circle) {
        this.mCircle = Circle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change for id 1 before scheduling the rebind that will write the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock, so a setCircle arriving during the pass sets fresh
            // bits and gets its own rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // circle.updateThreadsValue
        String circleUpdateThreadsValue = null;
        // circle.pic
        String circlePic = null;
        // circle.title
        String circleTitle = null;
        // circle
        TogetherHomeEntity.Circle circle = mCircle;

        // A null circle leaves all three values null, and they are still written below. For
        // example, flags 0x2 with no circle set clears both texts and passes a null picture to
        // loadImage.
        if ((dirtyFlags & 0x3L) != 0 && circle != null) {
            // read circle.updateThreadsValue
            circleUpdateThreadsValue = circle.getUpdateThreadsValue();
            // read circle.pic
            circlePic = circle.getPic();
            // read circle.title
            circleTitle = circle.getTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.loadImage(this.avatar, circlePic, 0);
            TextViewBindingAdapter.setText(this.textTitle, circleTitle);
            TextViewBindingAdapter.setText(this.nameView, circleUpdateThreadsValue);
        }
    }
}
