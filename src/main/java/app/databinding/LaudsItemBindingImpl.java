/*
 * Shows one LaudsEntity as an avatar and a nickname in a list item layout. The constructor maps
 * the layout's views into a four-slot array, clears their binding tags and calls invalidateAll, so
 * the views are bound once even if setEntity is never called. setEntity and invalidateAll only set
 * dirty bits and request a rebind. executeBindings reads the entity once, after the bits have been
 * taken and cleared under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.together.entity.LaudsEntity;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds a LaudsEntity to the avatar and nickname views. Dirty bit 0x1 marks a new entity and 0x2 a
 * full invalidation; executeBindings() redraws on either.
 */
public class LaudsItemBindingImpl extends LaudsItemBinding {

    /**
     * Maps views found by plain id to their slots; view_line goes to slot 3.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Filled from slot 0, the root ConstraintLayout, which the constructor dereferences at once.
     */
    @Nullable
    private final ConstraintLayout mboundView0;

    // represents bitLong indicating if binding has dirty fields
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 3);
    }

    public LaudsItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LaudsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 hold the RoundedImageView, the TextView and the plain View that the
        // base class keeps. Only the first two are bound to data.
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
                );
        this.roundedImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the entity. Other ids return false, so the caller knows nothing was
        // set.
        if (1 == variableId) {
            setEntity((LaudsEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped. That is harmless
            // because executeBindings() treats 0x2 exactly like 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setEntity(@Nullable LaudsEntity Entity) {
        this.mEntity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The property id 1 matches the id that setVariable accepts for the entity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String entityGetAvatar = null;
        String entityGetNickName = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LaudsEntity entity = mEntity;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null entity leaves both strings null, so the image gets a null URL with the
                // placeholder and the nickname text is set to null.
                if (entity != null) {
                    // read entity.getAvatar()
                    entityGetAvatar = entity.getAvatar();
                    // read entity.getNickname()
                    entityGetNickName = entity.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder drawable is fetched from the image's own context on every rebind.
            ViewBindingAdapters.loadImageWithPlaceholder(this.roundedImage,
                    entityGetAvatar,
                    AppCompatResources.getDrawable(this.roundedImage.getContext(), R.drawable.bg_shape_image_placeholder_dark));
            TextViewBindingAdapter.setText(this.titleText, entityGetNickName);
        }
    }
}
