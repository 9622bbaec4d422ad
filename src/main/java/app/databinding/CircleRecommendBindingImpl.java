/*
 * Shows one circle recommendation in a cover image and three text views. setRecommend stores the
 * object and sets dirty bit 0x1, and invalidateAll replaces the flags with 0x2. Both then request
 * a rebind. executeBindings takes a copy of the flags and clears them under the lock, then pushes
 * the picture, title, introduction and user count into the views. A null recommendation sends null
 * to every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.together.entity.TogetherHomeEntity;

public class CircleRecommendBindingImpl extends CircleRecommendBinding {

    private final ConstraintLayout rootLayout;

    private static final SparseIntArray viewIdMap = null;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports work even before the
     * constructor's invalidateAll narrows the flags to 0x2.
     */
    private long dirtyFlags = -1L;

    public CircleRecommendBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot view array; with viewIdMap null it gets no extra
        // id-to-slot entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private CircleRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 0 is the root layout and slots 1 to 4 go to the superclass. A local field count of
        // 0 means no observables are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (ImageFilterView) objects[1], (TextView) objects[4], (TextView) objects[3], (TextView) objects[2]);
        this.coverView.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.memberCountView.setTag(null);

        setRootTag(root);
        // Marks everything dirty, so the first binding pass fills every view even if setRecommend
        // is never called.
        invalidateAll();
    }

    public void setRecommend(@Nullable TogetherHomeEntity.CircleRecommend recommend) {
        this.circleRecommend = recommend;
        // The flags are changed only under the lock, so a concurrent executeBindings cannot lose
        // this bit between its read and its clear.
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted and every other id returns false; a value of the wrong
        // type throws ClassCastException on the cast.
        if (1 == localFieldId) {
            setRecommend((TogetherHomeEntity.CircleRecommend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together, so a setRecommend made during this pass
            // sets a fresh bit and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String recommendGetTitle = null;
        String recommendGetCircleIntroduction = null;
        String recommendGetCircleUsersNum = null;
        String recommendGetPic = null;
        TogetherHomeEntity.CircleRecommend recommend = this.circleRecommend;

        // Mask 0x3 matches either a new recommendation (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                if (recommend != null) {
                    // read recommend.getTitle()
                    recommendGetTitle = recommend.getTitle();
                    // read recommend.getCircleIntroduction()
                    recommendGetCircleIntroduction = recommend.getCircleIntroduction();
                    // read recommend.getCircleUsersNum()
                    recommendGetCircleUsersNum = recommend.getCircleUsersNum();
                    // read recommend.getPic()
                    recommendGetPic = recommend.getPic();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.loadImage(this.coverView, recommendGetPic, 0);
            // titleView shows the title, subtitleView the introduction, and memberCountView
            // the user count.
            TextViewBindingAdapter.setText(this.titleView, recommendGetTitle);
            TextViewBindingAdapter.setText(this.subtitleView, recommendGetCircleIntroduction);
            TextViewBindingAdapter.setText(this.memberCountView, recommendGetCircleUsersNum);
        }
    }
}
