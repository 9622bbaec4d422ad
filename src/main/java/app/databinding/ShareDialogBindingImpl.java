/*
 * Concrete data binding that renders one ShareState onto a card. It sets the card's background,
 * tint and text colours by style, shows either the QR code or the cover, fills in quote and author
 * texts, and loads a background photo with a title string that depends on the file. Besides the
 * item itself, it observes four of the item's fields through updateRegistration slots 0 to 3: the
 * QR-code boolean, the add-photo boolean, the background-type int and the background-file field.
 * Each change sets its own dirty bit through onFieldChange. executeBindings recomputes only the
 * groups whose bits are set and writes each group of views under the matching mask.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationShareVpAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

public class ShareDialogBindingImpl extends ShareDialogBinding {

    /**
     * Stays null, so mapBindings maps no extra views by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout frameRoot;
    /**
     * The slot 2 view; it receives the item's background icon resource rather than a file.
     */
    @NonNull
    private final RoundedImageView avatarImage;
    // Bits 0-3: observable fields of the item, bit 4: the item itself, bit 5: full rebind.
    private long mDirtyFlags;

    public ShareDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the frame root, 2 is the avatar image, and the other slots go to the
        // base class fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ShareDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four updateRegistration slots used in
        // executeBindings. Each cast is applied only when its slot is non-null.
        super(bindingComponent, root, 4, bindings[1] != null ? ConstraintLayout.class.cast(bindings[1]) : null, bindings[6] != null ? ImageView.class.cast(bindings[6]) : null, bindings[7] != null ? ImageView.class.cast(bindings[7]) : null, bindings[3] != null ? RoundedImageView.class.cast(bindings[3]) : null, bindings[8] != null ? TextView.class.cast(bindings[8]) : null, bindings[5] != null ? TextView.class.cast(bindings[5]) : null, bindings[4] != null ? TextView.class.cast(bindings[4]) : null);
        // All bits are set until invalidateAll narrows them to bit 5 (32) at the end of this
        // constructor.
        this.mDirtyFlags = -1L;
        container.setTag((Object) null);
        coverImage.setTag((Object) null);
        qrImage.setTag((Object) null);
        frameRoot = bindings[0] != null ? FrameLayout.class.cast(bindings[0]) : null;
        frameRoot.setTag((Object) null);
        avatarImage = bindings[2] != null ? RoundedImageView.class.cast(bindings[2]) : null;
        avatarImage.setTag((Object) null);
        roundedImage.setTag((Object) null);
        titleText.setTag((Object) null);
        subtitleText.setTag((Object) null);
        footerText.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) {
        boolean bound = true;
        if (1 == id) {
            setShareItem((MeditationShareVpAdapter.ShareState) variable);
        } else {
            bound = false;
        }
        return bound;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 32 is bit 5, which every mask in executeBindings includes (0x3f, 0x31, 0x30, 0x32,
            // 0x34 and 0x38 all contain 0x20), so a full rebind refreshes every group.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 is the QR-code flag, 1 the add-photo
        // flag, 2 the background type and 3 the background file.
        switch (localFieldId) {
            case 0:
                return onChangeSelectedField((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeLoadingField((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeCountField((ObservableInt) object, fieldId);
            case 3:
                return onChangeFileField((ObservableField<File>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSelectedField(ObservableBoolean SelectedField, int fieldId) {
        // fieldId 0 means the whole observable changed, and any other id is ignored. Returning
        // true tells the library to schedule a rebind.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 0 selects the QR group under mask 0x31.
                mDirtyFlags |= 1L;
            }
            return true;
        }
    }

    private boolean onChangeLoadingField(ObservableBoolean LoadingField, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 1 selects the title-visibility group under mask 0x32.
                mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    private boolean onChangeCountField(ObservableInt CountField, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 2 selects the style group under mask 0x34.
                mDirtyFlags |= 4L;
            }
            return true;
        }
    }

    private boolean onChangeFileField(ObservableField<File> FileField, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 3 selects the background-file group under mask 0x38.
                mDirtyFlags |= 8L;
            }
            return true;
        }
    }

    public void setShareItem(@Nullable MeditationShareVpAdapter.ShareState item) {
        this.item = item;
        synchronized (this) {
            // Bit 4 appears in every mask, so a new item refreshes every group and re-registers
            // all four observables.
            mDirtyFlags |= 16L;
        }
        // 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock means a change that lands
            // mid-pass sets fresh bits for the next pass.
            mDirtyFlags = 0L;
        }
        MeditationShareVpAdapter.ShareState item = this.item;
        File itemBackgroundFile = null;
        int showQrCode;
        int hideCover;
        int itemImageRes;
        Drawable qrDrawable;
        Drawable containerBackground;
        int coverTintColor;
        int footerTextColor;
        int subtitleTextColor;
        String titleString;
        String itemFooter;
        String itemSubtitle;
        boolean showTitle;
        // 0x3f covers bits 0 to 5. When none of them is set, every local takes the defaults in the
        // else branch below and no view is written.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Bits 0, 4 and 5: the QR-code flag, a new item or a full rebind.
            long qrDirtyFlags = dirtyFlags & 0x31L;
            if (qrDirtyFlags != 0L) {
                ObservableBoolean itemShowQrCode;
                if (item != null) {
                    itemShowQrCode = item.isShowQrCode();
                } else {
                    itemShowQrCode = null;
                }
                // Registers slot 0 on the current observable, or drops the old listener when it is
                // null, so later changes reach onChangeSelectedField.
                updateRegistration(0, itemShowQrCode);
                if (itemShowQrCode != null) {
                    showQrCode = itemShowQrCode.get() ? 1 : 0;
                } else {
                    showQrCode = 0;
                }
                if (qrDirtyFlags != 0L) {
                    dirtyFlags |= showQrCode != 0 ? 128L : 64L;
                }
                // XOR with 1 flips between 0 and 1. For example, showQrCode 1 gives hideCover 0,
                // so the cover is hidden exactly when the QR code is shown.
                hideCover = showQrCode ^ 1;
            } else {
                showQrCode = 0;
                hideCover = 0;
            }

            // Plain reads from the item under bits 4 and 5 only. A null item leaves the texts null
            // and the icon resource 0.
            if ((dirtyFlags & 0x30L) != 0L && item != null) {
                itemImageRes = item.getBackgroundIconRes();
                itemFooter = item.getQuoteAuthor();
                itemSubtitle = item.getQuote();
            } else {
                itemFooter = null;
                itemSubtitle = null;
                itemImageRes = 0;
            }

            // Bits 1, 4 and 5. A missing item or observable yields false.
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableBoolean itemShowTitle;
                if (item != null) {
                    itemShowTitle = item.isShowAddPhoto();
                } else {
                    itemShowTitle = null;
                }
                updateRegistration(1, itemShowTitle);
                if (itemShowTitle != null) {
                    showTitle = itemShowTitle.get();
                } else {
                    showTitle = false;
                }
            } else {
                showTitle = false;
            }

            // Bits 2, 4 and 5: the background type, a new item or a full rebind.
            long styleDirtyFlags = dirtyFlags & 0x34L;
            if (styleDirtyFlags != 0L) {
                ObservableInt itemStyleType;
                if (item != null) {
                    itemStyleType = item.getBackgroundType();
                } else {
                    itemStyleType = null;
                }
                updateRegistration(2, itemStyleType);
                int isAltStyle;
                // A null observable counts as 0. Only the value 11 selects the alternate resource
                // set; any other value selects the default set.
                if ((itemStyleType != null ? itemStyleType.get() : 0) == 11) {
                    isAltStyle = 1;
                } else {
                    isAltStyle = 0;
                }
                if (styleDirtyFlags != 0L) {
                    dirtyFlags |= isAltStyle != 0 ? 666112L : 333056L;
                }
                // Each resource is resolved from the context of the view it will be applied to.
                // For example, type 11 gives ic_qr_code_light, bg_share_card_dark, and
                // share_text_light on the cover and subtitle; any other type gives ic_qr_code,
                // bg_share_card_light and share_text_default.
                qrDrawable = AppCompatResources.getDrawable(qrImage.getContext(), isAltStyle != 0 ? R.drawable.ic_qr_code_light : R.drawable.ic_qr_code);
                containerBackground = AppCompatResources.getDrawable(container.getContext(), isAltStyle != 0 ? R.drawable.bg_share_card_dark : R.drawable.bg_share_card_light);
                ImageView coverView = coverImage;
                coverTintColor = isAltStyle != 0 ? ViewDataBinding.getColorFromResource(coverView, R.color.share_text_light) : ViewDataBinding.getColorFromResource(coverView, R.color.share_text_default);
                TextView footerView = footerText;
                // The footer uses share_count_light in the alternate style and share_text_default
                // otherwise.
                footerTextColor = isAltStyle != 0 ? ViewDataBinding.getColorFromResource(footerView, R.color.share_count_light) : ViewDataBinding.getColorFromResource(footerView, R.color.share_text_default);
                TextView subtitleView = subtitleText;
                subtitleTextColor = isAltStyle != 0 ? ViewDataBinding.getColorFromResource(subtitleView, R.color.share_text_light) : ViewDataBinding.getColorFromResource(subtitleView, R.color.share_text_default);
            } else {
                qrDrawable = null;
                containerBackground = null;
                footerTextColor = 0;
                subtitleTextColor = 0;
                coverTintColor = 0;
            }

            // Bits 3, 4 and 5: the background file, a new item or a full rebind.
            long fileDirtyFlags = dirtyFlags & 0x38L;
            if (fileDirtyFlags != 0L) {
                ObservableField itemBackgroundFileField;
                if (item != null) {
                    itemBackgroundFileField = item.getBackgroundFile();
                } else {
                    itemBackgroundFileField = null;
                }
                updateRegistration(3, itemBackgroundFileField);
                if (itemBackgroundFileField != null) {
                    // The cast is needed because the observable is held through a raw type.
                    itemBackgroundFile = (File) itemBackgroundFileField.get();
                }
                int noBackgroundFile;
                // No file, from either a null observable or a null value, selects share_add_photo
                // as the title; an existing file selects share_change_photo.
                if (itemBackgroundFile == null) {
                    noBackgroundFile = 1;
                } else {
                    noBackgroundFile = 0;
                }
                if (fileDirtyFlags != 0L) {
                    dirtyFlags |= noBackgroundFile != 0 ? 32768L : 16384L;
                }
                titleString = titleText.getResources().getString(noBackgroundFile != 0 ? R.string.share_add_photo : R.string.share_change_photo);
            } else {
                itemBackgroundFile = null;
                titleString = null;
            }
        } else {
            // Nothing relevant is dirty, so only defaults are set here. Every mask below is a
            // subset of 0x3f and fails too, so none of these defaults is applied.
            itemSubtitle = null;
            itemFooter = null;
            itemBackgroundFile = null;
            qrDrawable = null;
            containerBackground = null;
            titleString = null;
            footerTextColor = 0;
            subtitleTextColor = 0;
            showQrCode = 0;
            hideCover = 0;
            itemImageRes = 0;
            coverTintColor = 0;
            showTitle = false;
        }

        // Style group: the container background, cover tint, QR drawable and both text colours are
        // written together.
        if ((dirtyFlags & 0x34L) != 0L) {
            ViewBindingAdapter.setBackground(this.container, containerBackground);
            ViewBindingAdapters.setTintColor(this.coverImage, coverTintColor);
            ImageViewBindingAdapter.setImageDrawable(this.qrImage, qrDrawable);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.footerText.setTextColor(footerTextColor);
        }

        // QR group: the cover becomes invisible exactly when the QR image becomes visible.
        if ((dirtyFlags & 0x31L) != 0L) {
            ViewBindingAdapters.setInvisible(this.coverImage, hideCover != 0);
            ViewBindingAdapters.setVisible(this.qrImage, showQrCode != 0);
        }

        if ((dirtyFlags & 0x30L) != 0L) {
            // The avatar view receives a drawable resource id with 0 as the third argument; the id
            // is 0 when the item is null.
            ViewBindingAdapters.loadImage(this.avatarImage, itemImageRes, 0);
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            TextViewBindingAdapter.setText(this.footerText, itemFooter);
        }

        if ((dirtyFlags & 0x38L) != 0L) {
            RoundedImageView backgroundView = this.roundedImage;
            // The background file may be null. The dark placeholder colour is resolved from this
            // view's own resources.
            ViewBindingAdapters.loadImage(backgroundView, itemBackgroundFile, ViewDataBinding.getColorFromResource(backgroundView, R.color.image_placeholder_dark));
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }

        if ((dirtyFlags & 0x32L) != 0L) {
            // Only this group depends on the add-photo flag, so toggling that flag touches no
            // other view.
            ViewBindingAdapters.setVisible(this.titleText, showTitle);
        }

    }

    static {
        // Assigned in a trailing static block. Class initialization finishes before any
        // constructor runs, so mapBindings always receives null.
        sViewsWithIds = null;
    }
}
