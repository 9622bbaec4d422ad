/*
 * Fills one trends list item from a TrendsEntity: an avatar image with a default placeholder, a
 * relative time built from the entity's creation time, and the nickname. setEntity and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings clears the bits
 * under the lock and writes all three views together. No observable fields are tracked, so changes
 * made to an entity after it is set appear only when setEntity or invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity;
import com.evnotra.mindfulness.util.TimeFormatter;
import com.makeramen.roundedimageview.RoundedImageView;


public class TrendsItemBinding extends ItemTrendsBinding {
    private static final SparseIntArray sViewIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a new entity and 0x2 a full rebind; either one rewrites all three views.
     */
    private long mDirtyFlags = -1L;

    static {
        // groupHeader and infoText take slots 4 and 5 and have no binding expressions; slot 0
        // holds the root layout.
        sViewIds.put(R.id.groupHeader, 4);
        sViewIds.put(R.id.infoText, 5);
    }

    public TrendsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private TrendsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0, (Group) bindings[4], (RoundedImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[2]);
        this.avatar.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.timeText.setTag((Object) null);
        this.contentText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setEntity((TrendsEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null entity is accepted; the next pass then passes null avatar and nickname and a time of
     * 0 to the views.
     */
    public void setEntity(@Nullable TrendsEntity Entity) {
        this.entity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrendsEntity entity = this.entity;
        String timeTextFormatRelativeTimeEntityGetCrea = null;
        String contentTextEntityGetNicknameString = null;
        long createTimeForMethodEntityGetCreate_time = 0;
        String avatarGetAvatarEntityString = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null entity, avatar and nickname stay null and create_time stays 0.
            if (entity != null) {


                avatarGetAvatarEntityString = entity.getAvatar();
                // read entity.create_time
                createTimeForMethodEntityGetCreate_time = entity.getCreate_time();
                // read entity.nickname
                contentTextEntityGetNicknameString = entity.getNickname();
            }
            // read TimeFormatter.INSTANCE.formatRelativeTime(entity.create_time)
            timeTextFormatRelativeTimeEntityGetCrea = TimeFormatter.INSTANCE.formatRelativeTime(createTimeForMethodEntityGetCreate_time);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder drawable is fetched from resources on every pass that rewrites the
            // views.
            ViewBindingAdapters.loadImageWithPlaceholder(this.avatar, avatarGetAvatarEntityString,
                    AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.ic_default_avatar));
            TextViewBindingAdapter.setText(this.timeText, timeTextFormatRelativeTimeEntityGetCrea);
            TextViewBindingAdapter.setText(this.contentText, contentTextEntityGetNicknameString);
        }
    }
}
