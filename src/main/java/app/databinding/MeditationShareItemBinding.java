/*
 * Binds a share card view tree to a MeditationShareVpAdapter.ShareState. setShareItem stores the
 * item and sets bit 0x4. Changes to the item's QR flag and background type observables arrive
 * through onFieldChange as bits 0x1 and 0x2, and invalidateAll sets 0x8. executeBindings takes and
 * clears these bits under the object lock, then updates three groups of views separately: texts,
 * images and type-driven visibility when the item changes; text colours and the top background
 * when the background type changes; and the badge and share images when the QR flag changes.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationShareVpAdapter;
import com.evnotra.mindfulness.widget.chart.MeditationShareChartView;
import com.makeramen.roundedimageview.RoundedImageView;


public class MeditationShareItemBinding extends MeditationShareBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // mapBindings puts the views with these ids into slots 17, 18 and 19 of the 20-slot array,
        // and the constructor hands them to the parent along with the other slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarFrame, 17);
        sViewsWithIds.put(R.id.group, 18);
        sViewsWithIds.put(R.id.chart, 19);
    }
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * The root is slot 0 and this image view is slot 2; neither is exposed by the parent, and
     * executeBindings loads the item's background icon into this one.
     */
    @NonNull
    private final RoundedImageView mboundView2;

    public MeditationShareItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private MeditationShareItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the QR flag and 1 for the background type, matching the
        // indexes given to updateRegistration.
        super(bindingComponent, root, 2
            , (MeditationShareChartView) bindings[19]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[1]
            , (Group) bindings[8]
            , (Group) bindings[7]
            , (Group) bindings[18]
            , (RoundedImageView) bindings[15]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            );
        this.containerTop.setTag(null);
        this.textGroup.setTag(null);
        this.imgGroup.setTag(null);
        this.imgAvatar.setTag(null);
        this.imgBadge.setTag(null);
        this.imgShare.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvCount.setTag(null);
        this.tvQuote.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        this.tvTimeExtra.setTag(null);
        this.tvLabel.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // runs immediate bindings
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports true whenever any bit is set, including the initial all-ones value before the
        // first pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and leaves the item
        // unchanged.
        if (1 == variableId) {
            setShareItem((MeditationShareVpAdapter.ShareState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in every mask executeBindings tests (0xc, 0xd, 0xe, 0xf), so it
                // alone makes every view refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true lets the base class
        // schedule a rebind; returning false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeObservableShareItemIsShowQrCode((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeObservableShareItemBackgroundType((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservableShareItemIsShowQrCode(ObservableBoolean ObservableShareItemIsShowQrCode, int fieldId) {
        // Only fieldId 0 counts here. Bit 0x1 is matched by mask 0xd alone, so a QR flag change
        // refreshes just the badge and share images.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeObservableShareItemBackgroundType(ObservableInt ObservableShareItemBackgroundType, int fieldId) {
        // Bit 0x2 is matched by mask 0xe alone, so a background type change refreshes just the
        // text colours and the top background.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    public void setShareItem(@Nullable MeditationShareVpAdapter.ShareState ShareItem) {
        this.adapter = ShareItem;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xc, 0xd and 0xe, since a new item can change every bound
            // value and its observables must be registered again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed together, so a change arriving during this pass sets
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeditationShareVpAdapter.ShareState shareItem = this.adapter;
        String shareItemAvatar;
        String shareItemStartDateText;
        int shareItemType;
        boolean shareItemTypeFour;
        Drawable contentBackground;
        boolean shareItemIsShowQrCode;
        int qrCodeHidden;
        int currentDurationColor;
        String shareItemTodayDuration;
        String shareItemNickname;
        int todayDurationLabelColor;
        boolean shareItemTypeTwo;
        int nicknameColor;
        String shareItemCurrentDuration;
        int continuousDayColor;
        int continuousDayLabelColor;
        int currentDurationLabelColor;
        int todayDurationColor;
        int shareItemBackgroundIconRes;
        String shareItemGuideTitle;
        String shareItemContinuousDay;

        // Every local value gets a default in each branch. A default only reaches a view when that
        // view's mask below is also dirty, so an unrelated change never overwrites a view with
        // these zeros or nulls.
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xc means the item was replaced or everything was invalidated; only then are
            // the item's plain getters read. A null item gives type 0 and null strings.
            long shareItemDirty = dirtyFlags & 0xcL;
            if (shareItemDirty != 0) {
                if (shareItem != null) {
                    // read shareItem.currentDuration
                    shareItemCurrentDuration = shareItem.getCurrentDuration();
                    // read shareItem.avatar
                    shareItemAvatar = shareItem.getAvatar();
                    // read shareItem.backgroundIconRes
                    shareItemBackgroundIconRes = shareItem.getBackgroundIconRes();
                    // read shareItem.todayDuration
                    shareItemTodayDuration = shareItem.getTodayDuration();
                    // read shareItem.startDateText
                    shareItemStartDateText = shareItem.getStartDateText();
                    // read shareItem.continuousDay
                    shareItemContinuousDay = shareItem.getContinuousDay();
                    // read shareItem.guideTitle
                    shareItemGuideTitle = shareItem.getGuideTitle();
                    // read shareItem.type
                    shareItemType = shareItem.getType();
                    // read shareItem.nickname
                    shareItemNickname = shareItem.getNickname();
                } else {
                    shareItemCurrentDuration = null;
                    shareItemAvatar = null;
                    shareItemType = 0;
                    shareItemBackgroundIconRes = 0;
                    shareItemTodayDuration = null;
                    shareItemStartDateText = null;
                    shareItemContinuousDay = null;
                    shareItemGuideTitle = null;
                    shareItemNickname = null;
                }

                // read shareItem.type == 4
                shareItemTypeFour = shareItemType == 4;
                // read shareItem.type == 2
                shareItemTypeTwo = shareItemType == 2;
                // These local bits record the result of the type tests: 0x20000 if the type is 4,
                // else 0x10000; 0x8000 if it is 2, else 0x4000. They gate the type 3 and type 1
                // tests further down.
                if (shareItemDirty != 0) {
                    if (shareItemTypeFour) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (shareItemTypeTwo) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                shareItemCurrentDuration = null;
                shareItemAvatar = null;
                shareItemType = 0;
                shareItemTypeFour = false;
                shareItemTypeTwo = false;
                shareItemBackgroundIconRes = 0;
                shareItemTodayDuration = null;
                shareItemStartDateText = null;
                shareItemContinuousDay = null;
                shareItemGuideTitle = null;
                shareItemNickname = null;
            }
            // Mask 0xd means the QR flag changed, the item was replaced, or everything was
            // invalidated.
            long qrCodeDirty = dirtyFlags & 0xdL;
            if (qrCodeDirty != 0) {
                ObservableBoolean shareItemShowQrCode;
                if (shareItem != null) {
                    // read shareItem.isShowQrCode
                    shareItemShowQrCode = shareItem.isShowQrCode();
                } else {
                    shareItemShowQrCode = null;
                }
                // Moves the slot 0 listener to the current item's ObservableBoolean. Passing null
                // drops it, so a replaced item's flag no longer triggers rebinds here.
                updateRegistration(0, shareItemShowQrCode);
                if (shareItemShowQrCode != null) {
                    // read shareItem.isShowQrCode.get()
                    shareItemIsShowQrCode = shareItemShowQrCode.get();
                } else {
                    shareItemIsShowQrCode = false;
                }
                if (qrCodeDirty != 0) {
                    // Bits 32 and 16 record whether the flag was read as true or false.
                    dirtyFlags |= shareItemIsShowQrCode ? 32L : 16L;
                }
                // qrCodeHidden is 1 when the flag is false or its observable is null, and 0 when
                // the flag is true.
                qrCodeHidden = shareItemIsShowQrCode ? 0 : 1;
            } else {
                shareItemIsShowQrCode = false;
                qrCodeHidden = 0;
            }
            long backgroundTypeDirty = dirtyFlags & 0xeL;
            if (backgroundTypeDirty != 0) {
                ObservableInt shareItemBackgroundType;
                if (shareItem != null) {
                    // read shareItem.backgroundType
                    shareItemBackgroundType = shareItem.getBackgroundType();
                } else {
                    shareItemBackgroundType = null;
                }
                // Does for the background type's ObservableInt in slot 1 what slot 0 does for the
                // QR flag.
                updateRegistration(1, shareItemBackgroundType);
                // read shareItem.backgroundType.get() == 11
                boolean backgroundType11 = (shareItemBackgroundType != null ? shareItemBackgroundType.get() : 0) == 11;
                if (backgroundTypeDirty != 0) {
                    dirtyFlags |= backgroundType11 ? 44575360L : 22287680L;
                }
                // Value 11 chooses the dark palette: tvTitle, tvCount and tvLabel white;
                // tvSubtitle, tvQuote, tvTime and tvDescription app_text_color_two; containerTop
                // drawable_round_main_dark_bg_text_two_int. Any other value, e.g. 0, gives
                // app_text_color throughout and drawable_round_main_color_bg. Each colour is
                // resolved through its target view's resources.
                continuousDayColor = backgroundType11 ? ViewDataBinding.getColorFromResource(tvTitle, R.color.app_white) : ViewDataBinding.getColorFromResource(tvTitle, R.color.app_text_color);
                nicknameColor = backgroundType11 ? ViewDataBinding.getColorFromResource(tvTime, R.color.app_text_color_two) : ViewDataBinding.getColorFromResource(tvTime, R.color.app_text_color);
                contentBackground = backgroundType11 ? AppCompatResources.getDrawable(this.containerTop.getContext(), R.drawable.drawable_round_main_dark_bg_text_two_int) : AppCompatResources.getDrawable(this.containerTop.getContext(), R.drawable.drawable_round_main_color_bg);
                currentDurationColor = backgroundType11 ? ViewDataBinding.getColorFromResource(tvCount, R.color.app_white) : ViewDataBinding.getColorFromResource(tvCount, R.color.app_text_color);
                continuousDayLabelColor = backgroundType11 ? ViewDataBinding.getColorFromResource(tvSubtitle, R.color.app_text_color_two) : ViewDataBinding.getColorFromResource(tvSubtitle, R.color.app_text_color);
                todayDurationColor = backgroundType11 ? ViewDataBinding.getColorFromResource(tvLabel, R.color.app_white) : ViewDataBinding.getColorFromResource(tvLabel, R.color.app_text_color);
                currentDurationLabelColor = backgroundType11 ? ViewDataBinding.getColorFromResource(tvQuote, R.color.app_text_color_two) : ViewDataBinding.getColorFromResource(tvQuote, R.color.app_text_color);
                todayDurationLabelColor = backgroundType11 ? ViewDataBinding.getColorFromResource(tvDescription, R.color.app_text_color_two) : ViewDataBinding.getColorFromResource(tvDescription, R.color.app_text_color);
            } else {
                nicknameColor = 0;
                todayDurationColor = 0;
                contentBackground = null;
                currentDurationColor = 0;
                continuousDayLabelColor = 0;
                todayDurationLabelColor = 0;
                continuousDayColor = 0;
                currentDurationLabelColor = 0;
            }
        } else {
            nicknameColor = 0;
            todayDurationColor = 0;
            contentBackground = null;
            currentDurationLabelColor = 0;
            shareItemAvatar = null;
            shareItemType = 0;
            shareItemTypeFour = false;
            shareItemContinuousDay = null;
            currentDurationColor = 0;
            continuousDayLabelColor = 0;
            shareItemTypeTwo = false;
            todayDurationLabelColor = 0;
            continuousDayColor = 0;
            qrCodeHidden = 0;
            shareItemTodayDuration = null;
            shareItemGuideTitle = null;
            shareItemNickname = null;
            shareItemStartDateText = null;
            shareItemCurrentDuration = null;
            shareItemBackgroundIconRes = 0;
            shareItemIsShowQrCode = false;
        }
        // read shareItem.type == 3
        boolean shareItemTypeThree = (dirtyFlags & 0x10000L) != 0 && shareItemType == 3;
        // read shareItem.type == 1
        boolean shareItemTypeOne = (dirtyFlags & 0x4000L) != 0 && shareItemType == 1;
        // Recomputed from the updated local flags; only bits 0x4 and 0x8 count, so the type bits
        // added above do not change it.
        long shareItemDirty = dirtyFlags & 0xcL;
        boolean shareItemTypeThreeOrFour;
        boolean shareItemTypeOneOrTwo;
        // Worked cases: type 3 or 4 makes textGroup visible and imgGroup not; type 1 or 2 does the
        // reverse. A null item (type 0) or a type such as 5 passes false for both.
        if (shareItemDirty != 0) {
            shareItemTypeThreeOrFour = shareItemTypeFour ? true : shareItemTypeThree;
            shareItemTypeOneOrTwo = shareItemTypeTwo ? true : shareItemTypeOne;
        } else {
            shareItemTypeOneOrTwo = false;
            shareItemTypeThreeOrFour = false;
        }
        // Colours and the top background are written only under mask 0xe, so a change to the QR
        // flag alone leaves them as they were.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapter.setBackground(this.containerTop, contentBackground);
            this.tvTitle.setTextColor(continuousDayColor);
            this.tvSubtitle.setTextColor(continuousDayLabelColor);
            this.tvCount.setTextColor(currentDurationColor);
            this.tvQuote.setTextColor(currentDurationLabelColor);
            this.tvTime.setTextColor(nicknameColor);
            this.tvLabel.setTextColor(todayDurationColor);
            this.tvDescription.setTextColor(todayDurationLabelColor);
        }
        if (shareItemDirty != 0) {
            ViewBindingAdapters.setVisible(this.textGroup, shareItemTypeThreeOrFour);
            ViewBindingAdapters.setVisible(this.imgGroup, shareItemTypeOneOrTwo);
            RoundedImageView avatar = this.imgAvatar;
            // Passes the item's avatar string, with icon_avatar_default as the placeholder
            // drawable resolved from the avatar view's context.
            ViewBindingAdapters.loadImageWithPlaceholder(avatar, shareItemAvatar
                    , AppCompatResources.getDrawable(avatar.getContext(), R.drawable.icon_avatar_default));
            // A null item passes resource id 0.
            ViewBindingAdapters.loadResImage(this.mboundView2, shareItemBackgroundIconRes);
            TextViewBindingAdapter.setText(this.tvTitle, shareItemContinuousDay);
            TextViewBindingAdapter.setText(this.tvCount, shareItemCurrentDuration);
            TextViewBindingAdapter.setText(this.tvName, shareItemStartDateText);
            TextViewBindingAdapter.setText(this.tvTime, shareItemNickname);
            TextViewBindingAdapter.setText(this.tvTimeExtra, shareItemGuideTitle);
            // tvName shows startDateText and tvTimeExtra shows guideTitle; every text here is null
            // when the item is null.
            TextViewBindingAdapter.setText(this.tvLabel, shareItemTodayDuration);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With the flag true, imgBadge gets setInvisible(false) and imgShare gets
            // setVisible(true). With it false or its observable null, they get setInvisible(true)
            // and setVisible(false).
            ViewBindingAdapters.setInvisible(this.imgBadge, qrCodeHidden != 0);
            ViewBindingAdapters.setVisible(this.imgShare, shareItemIsShowQrCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
