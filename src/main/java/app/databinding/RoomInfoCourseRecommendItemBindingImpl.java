/*
 * Binds one course recommendation to a list row. setRecommend stores the item and marks bit 0x1,
 * invalidateAll marks bit 0x2, and both then ask for a rebind. executeBindings later takes the
 * dirty bits and clears them under the lock, reads the item's fields and writes the cover, type
 * icon, lock visibility, title and subtitle to the views. Course type 1 counts as audio and
 * decides which pair of text getters is read; every other type takes the other pair, including the
 * default 0 used when the item is null. No observable fields are watched, so changes inside the
 * item only show after setRecommend or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;


public class RoomInfoCourseRecommendItemBindingImpl extends RoomInfoCourseRecommendItemBinding {

    /**
     * Two views carry no binding expression but still need a field, so they are found by id:
     * overlay_view goes to slot 6 and divider to slot 7 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_view, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    /**
     * Slot 0 of the bindings array. It is held here rather than in the base class, and its tag is
     * cleared in the constructor like those of the other bound views.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RoomInfoCourseRecommendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7: the root, the five views with expressions found through their
        // binding tags, and the two views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private RoomInfoCourseRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, because this binding registers no observables. The base
        // class takes the views in its own order, so the order of the casts does not follow the
        // slot numbers.
        super(bindingComponent, root, 0
            , (com.evnotra.lib.utilandview.view.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            );
        // Removes the binding tags that mapBindings used to find these views. The root gets its
        // own tag from setRootTag afterwards.
        this.avatarImage.setTag(null);
        this.playIcon.setTag(null);
        this.lockIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Forces one full bind at the next scheduled rebind, so the row shows its default state
        // even before setRecommend is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing: the field only ever holds 0x1, 0x2 or
                // its initial all-ones value, because the higher bits are added to a local copy
                // inside executeBindings. Bit 0x2 passes the 0x3 test there, so everything is
                // recomputed just as it would be for a new item.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the recommend variable, the same id that setRecommend passes to
        // notifyPropertyChanged. Any other id returns false, so the caller knows nothing was
        // applied.
        if (1 == variableId) {
            setRecommend((com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity.CourseRecommend) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecommend(@Nullable com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity.CourseRecommend Recommend) {
        // A null item is accepted. executeBindings then binds defaults: the video icon, true
        // passed to setVisible for the lock icon, a null cover and null texts.
        this.courseRecommend = Recommend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are no observable fields, so no field change ever
        // marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setRecommend that arrives during this
            // pass sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every step of this pass uses the same item even if
        // setRecommend replaces the field meanwhile.
        com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity.CourseRecommend Recommend = courseRecommend;
        java.lang.String guideNameCourseRecommendGetGuideName = null;
        int courseTypeCourseRecommendGetCourseType = 0;
        boolean isAudio = false;
        android.graphics.drawable.Drawable playIconJavaLangObjectJavaLangObject = null;
        java.lang.String avatarImageCourseRecommendGetCover = null;
        java.lang.String titleTextAudioCountItemViewMoreItemVi = null;
        java.lang.String subtitleTextCellCollectionItemVie = null;
        java.lang.String titleTextPracticeDuration = null;
        boolean recommendIsCollection = false;
        boolean recommendIsCollectionViewGoneViewVisible = false;

        // 0x3 covers both a new item (0x1) and invalidateAll (0x2). In either case the type, cover
        // and collection flag are read again.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Recommend != null) {
                    // read recommend.isCollection
                    recommendIsCollection = Recommend.isCollection();
                    // read recommend.cover
                    avatarImageCourseRecommendGetCover = Recommend.getCover();
                    // read recommend.courseType
                    courseTypeCourseRecommendGetCourseType = Recommend.getCourseType();
                }

                // read (!recommend.isCollection)
                recommendIsCollectionViewGoneViewVisible = !recommendIsCollection;

            // read (recommend.courseType == 1)
            isAudio = (courseTypeCourseRecommendGetCourseType) == (1);
            // Sets bits in the local copy that choose which text getters run below. 0xa8 includes
            // 0x8 and 0x80, so an audio course reads audioCountDesc and collectionName. 0x54
            // includes 0x4 and 0x40, so any other type reads practiceDuration and guideName. Only
            // the pair that will be shown is fetched.
            if((dirtyFlags & 0x3L) != 0) {
                if(isAudio) {
                        dirtyFlags |= 0xa8L;
                }
                else {
                        dirtyFlags |= 0x54L;
                }
            }

            // pick the icon drawable by course type
            playIconJavaLangObjectJavaLangObject = isAudio ? AppCompatResources.getDrawable(playIcon.getContext(), R.drawable.ic_course_type_audio) : AppCompatResources.getDrawable(playIcon.getContext(), R.drawable.ic_course_type_video);
        }
        // guideName is only needed for the subtitle of a course that is not audio.
        if ((dirtyFlags & 0x40L) != 0) {

                if (Recommend != null) {
                    // read recommend.guideName
                    guideNameCourseRecommendGetGuideName = Recommend.getGuideName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                if (Recommend != null) {
                    // read recommend.practiceDuration()
                    titleTextPracticeDuration = Recommend.practiceDuration();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (Recommend != null) {
                    // read recommend.audioCountDesc
                    titleTextAudioCountItemViewMoreItemVi = Recommend.getAudioCountDesc();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if (Recommend != null) {
                    // read recommend.collectionName
                    subtitleTextCellCollectionItemVie = Recommend.getCollectionName();
                }
        }

        // Example: courseType 1 takes the title from audioCountDesc and the subtitle from
        // collectionName. courseType 2 takes practiceDuration and guideName. The locals that were
        // not picked stay null, because their bits were never set.
        if ((dirtyFlags & 0x3L) != 0) {

                // read isAudio ? (audioCount) : (practiceDuration)
                titleTextAudioCountItemViewMoreItemVi = isAudio ? titleTextAudioCountItemViewMoreItemVi : titleTextPracticeDuration;
                // read isAudio ? (collectionName) : (guideName)
                subtitleTextCellCollectionItemVie = isAudio ? subtitleTextCellCollectionItemVie : guideNameCourseRecommendGetGuideName;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views are written together whenever the item changed or invalidateAll ran.
            ViewBindingAdapters.loadImage(this.avatarImage, avatarImageCourseRecommendGetCover, 0);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playIcon, playIconJavaLangObjectJavaLangObject);
            ViewBindingAdapters.setVisible(this.lockIcon, recommendIsCollectionViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextAudioCountItemViewMoreItemVi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextCellCollectionItemVie);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
