/*
 * Binds one nullable URL string to a rounded image inside a constraint root. setAvatarUrl or
 * setVariable store the string in label and set a dirty bit, and invalidateAll sets a second bit.
 * executeBindings later reads and clears those bits under the object lock, turns the stored string
 * into a thumbnail URL and loads it with a placeholder.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.util.Tools;
import com.makeramen.roundedimageview.RoundedImageView;


public class AvatarImageBindingImpl extends RoundedImageBinding {

    /**
     * Null because both views are found through binding tags, so mapBindings needs no id-to-slot
     * table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public AvatarImageBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two slots: index 0 is the root layout and index 1 the image.
        this(component, view, mapBindings(component, view, 2, null, sViewsWithIds));
    }

    private AvatarImageBindingImpl(DataBindingComponent component, View v, Object[] objects) {
        super(component, v, 0, (RoundedImageView) objects[1]);
        // All bits are set until invalidateAll narrows the pending work to bit 1, the full-rebind
        // bit.
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, so no field change can ever request a rebind
        // here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 1 is taken; any other id returns false so the caller knows it was not
        // consumed.
        if (1 == variableId) {
            this.setAvatarUrl((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setAvatarUrl(@Nullable String s) {
        this.label = s;
        synchronized (this) {
            // Bit 0 marks the URL as changed, and OR keeps any pending full-rebind bit.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String thumbnailUrl = null;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running during binding sets fresh
            // bits and schedules another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String url = this.label;
        // Mask 3 covers bit 0 (URL set) and bit 1 (invalidateAll). For example, flags of 1 after
        // setAvatarUrl give 1 & 3 = 1, so the image reloads. A null label is still passed through.
        if ((dirtyFlags & 3) != 0L) {
            thumbnailUrl = Tools.toThumbnailUrl(url);
        }

        if ((dirtyFlags & 3) != 0L) {
            RoundedImageView roundedImage = this.imageView;
            ViewBindingAdapters.loadImageWithPlaceholder(roundedImage,
                    thumbnailUrl, AppCompatResources.getDrawable(roundedImage.getContext(), R.drawable.ic_image_placeholder));
        }
    }


}
