/*
 * Keeps the name and trendsNum of a TagRecommend in sync with two TextViews. setRecommend stores
 * the entity and sets dirty bit 1, invalidateAll sets bit 2, and both request a rebind.
 * executeBindings later takes and clears the flags under the lock and, if either bit is set,
 * writes the entity's name and trend count to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.ui.together.entity.TogetherHomeEntity;

public class TagRecommendBindingImpl extends TagRecommendBinding  {
    /**
     * Null because no views are mapped by id alone. mapBindings fills three slots from tags: the
     * root and the two TextViews.
     */
    private static final SparseIntArray viewIds = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public TagRecommendBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, null, viewIds));
    }

    private TagRecommendBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 1 is nameView and slot 2 is countView, the order the super constructor takes them.
        super(component, view, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings read, now that the views are held in fields.
        this.rootLayout.setTag(null);
        this.countView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and its value must be a TagRecommend or the cast throws.
        // Any other id returns false, which tells the caller the variable was not bound.
        if (1 == variableId) {
            setRecommend((TogetherHomeEntity.TagRecommend) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecommend(TogetherHomeEntity.TagRecommend recommend) {
        this.recommend = recommend;
        synchronized (this) {
            this.dirtyFlags |= 1;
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
        long flags;
        String trendsNum;
        String name;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TogetherHomeEntity.TagRecommend recommend = this.recommend;
        // Mask 3 tests both bits. After setRecommend flags is 1 and after invalidateAll it is 2;
        // either gives a non-zero result, while 0 skips the view updates. A null recommend clears
        // both texts.
        if ((flags & 3) != 0) {
            if (recommend != null) {
                name = recommend.getName();
                trendsNum = recommend.getTrendsNum();
            } else {
                name = null;
                trendsNum = null;
            }
        } else {
            name = null;
            trendsNum = null;
        }
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.countView, trendsNum);
            TextViewBindingAdapter.setText(this.nameView, name);
        }
    }
}
