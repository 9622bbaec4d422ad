/*
 * Renders a CourseRecommend into the course row: the avatar from the cover with a default
 * drawable, a share button for non-collections, an icon for collections, and a name. The name is
 * the collection name for course type 1 and the guide name otherwise. setRecommend or
 * invalidateAll set a dirty bit and ask for a rebind. executeBindings reads the bits under the
 * lock, derives the values, and writes all four views together whenever bit 0x1 or 0x2 was set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;

public class RoomSendCourseItemBindingImpl extends RoomSendCourseItemBinding {

    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView4;

    // 0x1L: recommend changed, 0x2L: full rebind
    private long mDirtyFlags = -1L;

    public RoomSendCourseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RoomSendCourseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are the avatar, name and share button handed to the base class; slot 0 is
        // the root and slot 4 the collection icon kept here.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.shareButton.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // The first pass runs even with no recommendation, so the row starts with the placeholder
        // avatar and a share-button flag of true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is known; other ids return false.
        if (1 == variableId) {
            setRecommend((com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity.CourseRecommend) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecommend(@Nullable com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity.CourseRecommend recommend) {
        this.mRecommend = recommend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable getters
        com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity.CourseRecommend recommend = mRecommend;
        java.lang.String recommendCover;
        boolean recommendCollection;
        boolean notRecommendCollection;
        boolean recommendCourseTypeIsOne;

        // A new recommendation (0x1) and a full refresh (0x2) both take this path. With neither
        // bit set, every value falls back to null or false and no view is written below.
        if ((dirtyFlags & 0x3L) != 0) {
            int recommendCourseType;
            if(recommend != null) {
                // read recommend.cover
                recommendCover = recommend.getCover();
                // read recommend.collection
                recommendCollection = recommend.isCollection();
                // read recommend.courseType
                recommendCourseType = recommend.getCourseType();
            } else {
                recommendCover = null;
                recommendCollection = false;
                // A null recommendation counts as course type 0, so it takes the guide-name branch
                // with a null name.
                recommendCourseType = 0;
            }
            notRecommendCollection = !recommendCollection;
            recommendCourseTypeIsOne = recommendCourseType == 1;
            // 0x8L: the collection name is shown, 0x4L: the guide name is shown
            if (recommendCourseTypeIsOne) {
                // These bits live only inside this pass and decide which of the two names is read
                // below.
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
        } else {
            recommendCover = null;
            notRecommendCollection = false;
            recommendCollection = false;
            recommendCourseTypeIsOne = false;
        }
        // Example: courseType 2 sets 0x4, so only getGuideName is called; courseType 1 sets 0x8,
        // so only getCollectionName is called.
        java.lang.String recommendGuideName = (dirtyFlags & 0x4L) != 0 && recommend != null ? recommend.getGuideName() : null;
        java.lang.String recommendCollectionName = (dirtyFlags & 0x8L) != 0 && recommend != null ? recommend.getCollectionName() : null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (!recommendCourseTypeIsOne) {
                // The guide name moves into the same variable, so nameView always gets whichever
                // name the course type picked.
                recommendCollectionName = recommendGuideName;
            }
        } else {
            recommendCollectionName = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.shareButton, notRecommendCollection);
            // The default avatar drawable is resolved on each pass from the avatar view's context
            // and passed along with the cover.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImageWithPlaceholder(this.avatarView, recommendCover, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.icon_avatar_default));
            // The share button and the collection icon get opposite flags from the same collection
            // value.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.mboundView4, recommendCollection);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, recommendCollectionName);
        }
    }
}
