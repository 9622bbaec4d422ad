/*
 * Pushes a CourseRecommend into a list row. subtitleText shows the guide name, and coverImage
 * shows a play drawable when the course is owned, free or bought, and a lock drawable otherwise.
 * setRecommend() stores the item, sets dirty bit 0x1 and requests a rebind, and invalidateAll()
 * sets 0x2; executeBindings() runs its whole pass when either bit is set. Inside that pass,
 * further bits on a local copy decide which getters to call, so isFree() and isBuy() are read only
 * when earlier checks leave the answer open. titleText, countText and divider get no values here.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity;

public class MeditationCourseListItemBindingImpl extends MeditationCourseListItemBinding {

    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout layout;
    private long dirtyFlags = -1L;

    static {
        // Slots 3 to 5 are found through these ids; the constructor takes slots 0 to 2 (root
        // layout, subtitleText, coverImage) from the same array and clears their tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.count_text_3, 3);
        viewIdMap.put(R.id.title_text_9, 4);
        viewIdMap.put(R.id.divider, 5);
    }

    public MeditationCourseListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private MeditationCourseListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindingComponents) {
        // titleText receives slot 4 (title_text_9) and countText slot 3 (count_text_3).
        super(bindingComponent, root, 0
                , (ImageView) bindingComponents[2]
                , (TextView) bindingComponents[4]
                , (TextView) bindingComponents[1]
                , (TextView) bindingComponents[3]
                , (View) bindingComponents[5]
        );
        this.coverImage.setTag(null);
        this.layout = (ConstraintLayout) bindingComponents[0];
        this.layout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value){
        boolean variableSet = true;
        if (1 == variableId) {
            setRecommend((CourseRecommendListEntity.CourseRecommend) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecommend(@Nullable CourseRecommendListEntity.CourseRecommend Recommend) {
        this.recommend = Recommend;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Working copy of the flags; the bits 0x4 to 0x80 added below live only in this local and
        // never reach the field.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CourseRecommendListEntity.CourseRecommend recommend = this.recommend;
        String courseRecommendGuideName = null;
        boolean courseRecommendIsFree = false;
        boolean courseRecommendIsBuy = false;
        boolean RoomOwnerFree = false;
        Drawable coverImageAndroidDrawableCoverImageContextCompatCoverImageGetDrawableIconGone = null;
        boolean isRoomOwner = false;
        CourseRecommendListEntity.CourseRecommend courseRecommend = null;
        boolean courseRecommendIsFreeIsBuySubtitleTextAndroidDrawableSubtitleTextContextCompatSubtitleTextGetDrawableRecIconGone = false;
        String courseRecommendGuideNameFinal = null;

        // With a null recommend, isRoomOwner stays false and the guide name stays null, so the row
        // ends with the lock drawable and a null subtitle.
        if ((dirtyFlags & 0x3L) != 0) {
                if (recommend != null) {
                    courseRecommend = recommend;
                    courseRecommendGuideName = courseRecommend.getGuideName();
                    isRoomOwner = courseRecommend.isRoomOwner();
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    // 0x20 marks an owner and 0x10 a non-owner; only 0x10 leads to the isFree()
                    // read below.
                    if (isRoomOwner) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                courseRecommendGuideNameFinal = courseRecommendGuideName;
        }
        if ((dirtyFlags & 0x10L) != 0) {
                if (recommend != null) {
                    courseRecommend = recommend;
                    courseRecommendIsFree = courseRecommend.isFree();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Example: an owner gives true here without isFree() ever being called.
                RoomOwnerFree = isRoomOwner ? true : courseRecommendIsFree;

                if ((dirtyFlags & 0x3L) != 0) {
                    // 0x8 means owner or free; 0x4 means neither, and only 0x4 leads to the
                    // isBuy() read.
                    if (RoomOwnerFree) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                if (recommend != null) {
                    courseRecommend = recommend;
                    courseRecommendIsBuy = courseRecommend.isBuy();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Example: a course that is not owned, not free but bought sets 0x10 and 0x4,
                // reads isFree() as false and isBuy() as true, so this is true and the play
                // drawable is chosen.
                courseRecommendIsFreeIsBuySubtitleTextAndroidDrawableSubtitleTextContextCompatSubtitleTextGetDrawableRecIconGone = RoomOwnerFree ? true : courseRecommendIsBuy;

                if ((dirtyFlags & 0x3L) != 0) {
                    if (courseRecommendIsFreeIsBuySubtitleTextAndroidDrawableSubtitleTextContextCompatSubtitleTextGetDrawableRecIconGone) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if (courseRecommendIsFreeIsBuySubtitleTextAndroidDrawableSubtitleTextContextCompatSubtitleTextGetDrawableRecIconGone) {
                        // The drawable is loaded from coverImage's context on every pass that
                        // reaches here.
                        coverImageAndroidDrawableCoverImageContextCompatCoverImageGetDrawableIconGone = AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.ic_course_cover_play);
                }

                else {
                        coverImageAndroidDrawableCoverImageContextCompatCoverImageGetDrawableIconGone = AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.ic_course_cover_lock);
                }
        }
        // Both views are written together on any pass where bit 0x1 or 0x2 is set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coverImage, coverImageAndroidDrawableCoverImageContextCompatCoverImageGetDrawableIconGone);
            TextViewBindingAdapter.setText(this.subtitleText, courseRecommendGuideNameFinal);
        }
    }
}
