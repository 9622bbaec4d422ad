/*
 * Binds one CourseRecommend entry to a recommended-course item. setRecommend or invalidateAll
 * marks the binding dirty and requests a rebind; executeBindings then reads the entry and writes
 * image, visibility and text values into the inherited views. A long of dirty bits guarded by
 * synchronized(this) is shared between the setters and executeBindings: 0x1 means the variable
 * changed and 0x2 means everything must be rebound. executeBindings takes and clears those bits in
 * one step, then adds local bits that decide which type-specific getters it calls.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity;

public class CourseRecommendItemBinding extends CourseRecommendBinding {
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Maps ids of views with no binding expression to slots in the array that mapBindings
        // fills; slots 8 and 9 match the constructor, which passes bindings[8] as a plain View and
        // bindings[9] as a TextView.
        sViewIds.put(R.id.barrier, 8);
        sViewIds.put(R.id.title_text, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public CourseRecommendItemBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root's view tree into a 10-slot array (indices 0 to 9), and slot 0
        // holds the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
    }
    private CourseRecommendItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evnotra.lib.utilandview.view.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            );
        // Tags are cleared on the root and on exactly the seven views that executeBindings writes
        // to; the barrier and title views found through sViewIds are left alone.
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.badgeImage.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit, but invalidateAll replaces that
        // value with 0x2 and schedules the first bind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped; 0x2 alone already
                // passes the 0x3 test that triggers a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use; any nonzero value means executeBindings
            // has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the same id setRecommend passes to notifyPropertyChanged. The cast throws
        // ClassCastException for a non-null variable of another type, while null is accepted.
        if (1 == variableId) {
            setRecommend((com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity.CourseRecommend) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecommend(@Nullable com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity.CourseRecommend Recommend) {
        this.course = Recommend;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both kinds of change survive until the
            // next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the constructor passes a
        // local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock: a setter that runs during binding sets a fresh bit
        // and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseRecommendListEntity.CourseRecommend recommend = this.course;
        String recommendPriceDesc = null;
        String recommendDescribe = null;
        String recommendCover = null;
        boolean recommendIsCollectionNot = false;
        boolean recommendIsFreeNot = false;
        boolean recommendCourseTypeEquals1 = false;
        boolean recommendDescribeIsEmptyNot = false;
        Drawable coverImageDrawable = null;
        String recommendGuideName = null;
        String recommendPracticeDuration = null;
        String recommendAudioCountDesc = null;
        String recommendCollectionName = null;

        // With a null recommend every value keeps its default. courseType 0 picks the video
        // drawable and both negated flags become true. describe stays null, so its isEmpty test
        // yields false and recommendDescribeIsEmptyNot becomes true.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean recommendIsCollection = false;
            boolean recommendIsFree = false;
            int recommendCourseType = 0;
            if (recommend != null) {
                // read recommend.isCollection
                recommendIsCollection = recommend.isCollection();
                // read recommend.isFree
                recommendIsFree = recommend.isFree();
                // read recommend.priceDesc
                recommendPriceDesc = recommend.getPriceDesc();
                // read recommend.describe
                recommendDescribe = recommend.getDescribe();
                // read recommend.cover
                recommendCover = recommend.getCover();
                // read recommend.courseType
                recommendCourseType = recommend.getCourseType();
            }

            // read !recommend.isCollection
            recommendIsCollectionNot = !recommendIsCollection;
            // read !recommend.isFree
            recommendIsFreeNot = !recommendIsFree;
            // read recommend.courseType == 1
            recommendCourseTypeEquals1 = (recommendCourseType) == (1);
            // mark which texts are read below: audio course or practice course
            if (recommendCourseTypeEquals1) {
                // These bits live only in the local copy and are never stored back. Here 0x8 and
                // 0x80 enable the audio count and collection name reads below, while the else
                // branch's 0x4 and 0x40 enable practice duration and guide name.
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            }
            // read recommend.describe.isEmpty()
            boolean recommendDescribeIsEmpty = recommendDescribe != null ? recommendDescribe.isEmpty() : false;
            coverImageDrawable = AppCompatResources.getDrawable(this.coverImage.getContext(), recommendCourseTypeEquals1 ? R.drawable.ic_course_type_audio : R.drawable.ic_course_type_video);
            // read !recommend.describe.isEmpty()
            recommendDescribeIsEmptyNot = !recommendDescribeIsEmpty;
        }

        // Each of these reads runs only when its bit was set inside the 0x3 block, so a pass with
        // neither 0x1 nor 0x2 calls no getter.
        if ((dirtyFlags & 0x40L) != 0 && recommend != null) {
            // read recommend.guideName
            recommendGuideName = recommend.getGuideName();
        }
        if ((dirtyFlags & 0x4L) != 0 && recommend != null) {
            // read recommend.practiceDuration()
            recommendPracticeDuration = recommend.practiceDuration();
        }
        if ((dirtyFlags & 0x8L) != 0 && recommend != null) {
            // read recommend.audioCountDesc
            recommendAudioCountDesc = recommend.getAudioCountDesc();
        }
        if ((dirtyFlags & 0x80L) != 0 && recommend != null) {
            // read recommend.collectionName
            recommendCollectionName = recommend.getCollectionName();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: courseType 1 shows audioCountDesc in timeText and collectionName in
            // statusText; any other value, such as 2, shows practiceDuration and guideName
            // instead.
            String collectionNameOrGuideName = recommendCourseTypeEquals1 ? recommendCollectionName : recommendGuideName;
            String audioCountDescOrDuration = recommendCourseTypeEquals1 ? recommendAudioCountDesc : recommendPracticeDuration;

            ViewBindingAdapters.loadImage(this.avatarImage, recommendCover, 0);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coverImage, coverImageDrawable);
            // setVisible receives negated values: !isCollection for badgeImage, !isFree for
            // countText, and a non-empty-describe test for subtitleText that is also true when
            // describe is null.
            ViewBindingAdapters.setVisible(this.badgeImage, recommendIsCollectionNot);
            TextViewBindingAdapter.setText(this.subtitleText, recommendDescribe);
            ViewBindingAdapters.setVisible(this.subtitleText, recommendDescribeIsEmptyNot);
            TextViewBindingAdapter.setText(this.timeText, audioCountDescOrDuration);
            TextViewBindingAdapter.setText(this.countText, recommendPriceDesc);
            ViewBindingAdapters.setVisible(this.countText, recommendIsFreeNot);
            TextViewBindingAdapter.setText(this.statusText, collectionNameOrGuideName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
