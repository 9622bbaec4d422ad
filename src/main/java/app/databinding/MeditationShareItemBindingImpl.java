/*
 * Binds one share-card page to a ShareState, which is set through setShareItem or through
 * setVariable with id 1. Each trigger sets one bit in mDirtyFlags under the object lock and then
 * requests a rebind. The triggers are a new item, a full invalidation, or a change to one of four
 * observed values: the QR flag, the add-photo flag, the background type and the background file.
 * executeBindings takes and clears all bits in one locked step. It rereads only the ShareState
 * parts whose bits are set, re-registers those observables, and writes only the views tied to
 * those bits.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationShareVpAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

public class MeditationShareItemBindingImpl extends MeditationShareGuidePageBinding {

    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, with every bit set. The constructor's invalidateAll then replaces it with bit
     * 32. It is read and written only while holding this object's lock.
     */
    private long mDirtyFlags = -1L;

    static {
        // No view is matched by resource ID, so all 12 entries of the array given to the private
        // constructor come from the layout's binding tags.
        sViewsWithIds = null;
    }

    /**
     * Array entry 0, the outermost view of the layout.
     */
    private final FrameLayout mRootFrame;

    /**
     * Array entry 2. executeBindings loads the item's background icon resource into it, not the
     * avatar URL.
     */
    private final RoundedImageView mAvatar;

    public MeditationShareItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, sViewsWithIds));
    }

    private MeditationShareItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The count 4 reserves observable slots 0 to 3 for updateRegistration. The array indexes
        // passed here and kept below must follow the layout's view order, or the casts fail or
        // views are swapped.
        super(dataBindingComponent, view, 4, (ConstraintLayout) objArr[1], (RoundedImageView) objArr[4], (ImageView) objArr
                [9], (ImageView) objArr[10], (RoundedImageView) objArr[3], (TextView) objArr[11], (TextView) objArr[8], (TextView) objArr[5], (TextView) objArr[7], (TextView) objArr[6]);
        this.rootView.setTag(null);
        this.avatarImage.setTag(null);
        this.playIcon.setTag(null);
        this.coverImage.setTag(null);
        this.mRootFrame = (FrameLayout) objArr[0];
        this.mRootFrame.setTag(null);
        this.mAvatar = (RoundedImageView) objArr[2];
        this.mAvatar.setTag(null);
        this.backgroundImage.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.durationText.setTag(null);
        this.authorText.setTag(null);
        setRootTag(view);
        // Runs after every view field is assigned, because the pass it schedules writes all of
        // them.
        invalidateAll();
    }

    /**
     * Reached for slot 2, the background type. Field id 0 sets bit 4 and returns true, so the base
     * class schedules a rebind; any other id is ignored and returns false.
     */
    private boolean onCountChanged(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Reached for slot 0, the QR flag, and sets bit 1.
     */
    private boolean onLoadingChanged(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Reached for slot 3, the background file, and sets bit 8.
     */
    private boolean onPhotoChanged(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Reached for slot 1, the add-photo flag, and sets bit 2.
     */
    private boolean onVipChanged(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Stays true while any dirty bit is waiting for the next executeBindings() pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Overwrites rather than ORs the flags. Bit 32 is part of every mask executeBindings() tests, so it alone
     * forces a full refresh.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Each slot number must match the first argument passed to G in executeBindings() for the same observable: 0
     * QR flag, 1 add-photo flag, 2 background type, 3 background file. Changing one side without
     * the other sets the wrong bit.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Each cast matches the type registered in that slot; an unknown slot returns false, so no
        // rebind is requested.
        switch (i) {
            case 0:
                return onLoadingChanged((ObservableBoolean) obj, i2);
            case 1:
                return onVipChanged((ObservableBoolean) obj, i2);
            case 2:
                return onCountChanged((ObservableInt) obj, i2);
            case 3:
                return onPhotoChanged((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 1 is accepted. Passing an object that is not a ShareState for it throws
        // ClassCastException.
        if (1 != i) {
            return false;
        }
        setShareItem((MeditationShareVpAdapter.ShareState) obj);
        return true;
    }

    public void setShareItem(MeditationShareVpAdapter.ShareState shareState) {
        // The field is written before bit 16 is set, so a executeBindings() pass that sees the bit also sees the
        // new item.
        this.shareItem = shareState;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // Tells observers of this binding's property 1 about the new value, apart from the view
        // rebind requested next.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A change that arrives during the pass sets fresh bits
        // and is handled by the next pass instead of being lost.
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on one item even if setShareItem runs meanwhile.
        MeditationShareVpAdapter.ShareState shareState = this.shareItem;
        File backgroundFile = null;
        String avatar;
        int avatarRes;
        String guideCount;
        String guideTitle;
        String nickname;
        boolean showQrCode;
        int hideQrCode;
        boolean showAddPhoto;
        Drawable backgroundDrawable;
        Drawable qrCodeDrawable;
        int logoColor;
        int titleColor;
        int nicknameColor;
        int countColor;
        int labelColor;
        String photoText;
        // Dirty bits: 1 QR code flag, 2 add-photo flag, 4 background type, 8 background file, 16 share item, 32 everything.
        if ((j & 63) != 0) {
            // Plain item data is reread only for bit 16 or 32. With a null item, all five values
            // fall back to null or 0.
            if ((j & 48) != 0 && shareState != null) {
                avatar = shareState.getAvatar();
                avatarRes = shareState.getBackgroundIconRes();
                guideCount = shareState.getGuideCount();
                guideTitle = shareState.getGuideTitle();
                nickname = shareState.getNickname();
            } else {
                avatar = null;
                guideCount = null;
                guideTitle = null;
                nickname = null;
                avatarRes = 0;
            }
            // Example: after only the QR flag changes, j is 1. Of the masks 48, 49, 50, 52 and 56
            // only 49 matches, so this branch runs and only the play icon bias and the cover image
            // visibility are rewritten below.
            if ((j & 49) != 0) {
                ObservableBoolean isShowQrCode = shareState != null ? shareState.isShowQrCode() : null;
                // Re-registering moves the slot 0 listener onto the current item's flag, so a
                // replaced item stops triggering updates; with a null item the slot holds nothing.
                updateRegistration(0, isShowQrCode);
                showQrCode = isShowQrCode != null ? isShowQrCode.get() : false;
                j |= showQrCode ? 128L : 64L;
                // hideQrCode is 0 while the QR code shows and 1 while it is hidden, and is later
                // passed to setBias for the play icon.
                hideQrCode = showQrCode ? 0 : 1;
            } else {
                showQrCode = false;
                hideQrCode = 0;
            }
            if ((j & 50) != 0) {
                ObservableBoolean isShowAddPhoto = shareState != null ? shareState.isShowAddPhoto() : null;
                updateRegistration(1, isShowAddPhoto);
                showAddPhoto = isShowAddPhoto != null ? isShowAddPhoto.get() : false;
            } else {
                showAddPhoto = false;
            }
            if ((j & 52) != 0) {
                ObservableInt backgroundType = shareState != null ? shareState.getBackgroundType() : null;
                updateRegistration(2, backgroundType);
                // A missing background type counts as 0. Only the value 11 picks the light text
                // colors, the light QR drawable and the dark card background; every other value
                // uses the default resources.
                boolean customBackground = (backgroundType != null ? backgroundType.get() : 0) == 11;
                j |= customBackground ? 9087488L : 4543744L;
                titleColor = customBackground ? ViewDataBinding.getColorFromResource(this.titleText, R.color.share_text_light) : ViewDataBinding.getColorFromResource(this.titleText, R.color.share_text_default);
                labelColor = customBackground ? ViewDataBinding.getColorFromResource(this.authorText, R.color.share_text_light) : ViewDataBinding.getColorFromResource(this.authorText, R.color.share_text_default);
                countColor = customBackground ? ViewDataBinding.getColorFromResource(this.durationText, R.color.share_count_light) : ViewDataBinding.getColorFromResource(this.durationText, R.color.share_text_default);
                qrCodeDrawable = AppCompatResources.getDrawable(this.coverImage.getContext(), customBackground ? R.drawable.ic_qr_code_light : R.drawable.ic_qr_code);
                if (customBackground) {
                    backgroundDrawable = AppCompatResources.getDrawable(this.rootView.getContext(), R.drawable.bg_share_card_dark);
                } else {
                    backgroundDrawable = AppCompatResources.getDrawable(this.rootView.getContext(), R.drawable.bg_share_card_light);
                }
                logoColor = customBackground ? ViewDataBinding.getColorFromResource(this.playIcon, R.color.share_text_light) : ViewDataBinding.getColorFromResource(this.playIcon, R.color.share_text_default);
                nicknameColor = ViewDataBinding.getColorFromResource(this.timeText, customBackground ? R.color.share_count_light : R.color.share_text_default);
            } else {
                backgroundDrawable = null;
                qrCodeDrawable = null;
                logoColor = 0;
                labelColor = 0;
                nicknameColor = 0;
                titleColor = 0;
                countColor = 0;
            }
            if ((j & 56) != 0) {
                // A null field and a field holding null both leave backgroundFile null, which
                // picks the add-photo text; any file picks the change-photo text.
                ObservableField backgroundFileField = shareState != null ? shareState.getBackgroundFile() : null;
                updateRegistration(3, backgroundFileField);
                if (backgroundFileField != null) {
                    backgroundFile = (File) backgroundFileField.get();
                }
                boolean noBackgroundFile = backgroundFile == null;
                j |= noBackgroundFile ? 2097152L : 1048576L;
                photoText = this.subtitleText.getResources().getString(noBackgroundFile ? R.string.share_add_photo : R.string.share_change_photo);
            } else {
                backgroundFile = null;
                photoText = null;
            }
        } else {
            // No bit from 1 to 32 is set, so every mask below fails and none of these defaults
            // reaches a view.
            backgroundDrawable = null;
            guideTitle = null;
            avatar = null;
            nickname = null;
            qrCodeDrawable = null;
            guideCount = null;
            backgroundFile = null;
            photoText = null;
            logoColor = 0;
            avatarRes = 0;
            labelColor = 0;
            nicknameColor = 0;
            titleColor = 0;
            countColor = 0;
            hideQrCode = 0;
            showAddPhoto = false;
            showQrCode = false;
        }
        // Each write block uses the same mask as the branch that computed its values, so a view is
        // touched only when its inputs were recomputed in this pass.
        if ((j & 52) != 0) {
            ViewBindingAdapter.setBackground(this.rootView, backgroundDrawable);
            ViewBindingAdapters.setTintColor(this.playIcon, logoColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coverImage, qrCodeDrawable);
            this.titleText.setTextColor(titleColor);
            this.timeText.setTextColor(nicknameColor);
            this.durationText.setTextColor(countColor);
            this.authorText.setTextColor(labelColor);
        }
        if ((j & 48) != 0) {
            RoundedImageView roundedImageView = this.avatarImage;
            // The remote avatar gets the default avatar drawable as its placeholder.
            ViewBindingAdapters.loadImageWithPlaceholder(roundedImageView, avatar, AppCompatResources.getDrawable(roundedImageView.getContext(), R.drawable.ic_avatar_default));
            // mAvatar receives the item's background icon resource, with 0 as the last argument.
            ViewBindingAdapters.loadImage(this.mAvatar, avatarRes, 0);
            TextViewBindingAdapter.setText(this.titleText, guideTitle);
            TextViewBindingAdapter.setText(this.timeText, nickname);
            TextViewBindingAdapter.setText(this.durationText, guideCount);
        }
        if ((j & 49) != 0) {
            ViewBindingAdapters.setBias(this.playIcon, hideQrCode);
            ViewBindingAdapters.setVisible(this.coverImage, showQrCode);
        }
        if ((j & 56) != 0) {
            RoundedImageView roundedImageView = this.backgroundImage;
            // The file may be null here; the dark placeholder color is passed with it either way.
            ViewBindingAdapters.loadImage(roundedImageView, backgroundFile, ViewDataBinding.getColorFromResource(roundedImageView, R.color.image_placeholder_dark));
            TextViewBindingAdapter.setText(this.subtitleText, photoText);
        }
        if ((j & 50) != 0) {
            // The subtitle's visibility follows only the add-photo flag on bit 2, while its text
            // follows the background file on bit 8.
            ViewBindingAdapters.setVisible(this.subtitleText, showAddPhoto);
        }
    }
}
