/*
 * Binds one circle member row. A member state comes in through setUser or setVariable, which
 * stores it, raises a dirty bit and queues a rebind. executeBindings later reads the role label,
 * avatar and username and writes them into the avatar image and the two text views. The dirtyFlags
 * bits are shared by the setters, invalidateAll and executeBindings, and are always read and
 * written under the instance lock. No field inside the member state is observed, so a change there
 * reaches the views only when setUser or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.adapter.CircleDetailsAdapter;
import com.evnotra.mindfulness.ui.together.entity.CircleUserEntity;
import com.makeramen.roundedimageview.RoundedImageView;

public class CircleUserItemBinding extends CircleDetailsBinding {

    /**
     * Null means mapBindings is given no extra id-only views beyond the tagged ones.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new member state and bit 0x2 a full invalidation; the constructor's call to
     * invalidateAll replaces this all-ones start value with 2.
     */
    private long dirtyFlags = -1L;

    public CircleUserItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
        );
    }

    private final ConstraintLayout rootLayout;

    private CircleUserItemBinding(
            DataBindingComponent bindingComponent,
            View v0,
            Object[] objects
    ) {
        super(
                bindingComponent,
                v0,
                0,
                (RoundedImageView) objects[1],
                (TextView) objects[2],
                (TextView) objects[3]
        );
        // The tags were needed only while mapBindings located the views, so they are cleared once
        // the views are held.
        avatarImage.setTag(null);
        this.rootLayout = ((ConstraintLayout) objects[0]);
        this.rootLayout.setTag(null);
        nameText.setTag(null);
        countText.setTag(null);

        setRootTag(v0);
        // Marking everything dirty makes the first bind fill all views even if setUser is never
        // called; they then get null values.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and any other id returns false so the caller knows this
        // layout does not use it.
        if (1 == variableId) {
            setUser((CircleDetailsAdapter.MemberState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops any pending 0x1 bit, which loses nothing because executeBindings
            // tests both bits with mask 3.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setUser(@Nullable CircleDetailsAdapter.MemberState user) {
        // The field is written before the lock is taken, and executeBindings reads it only after
        // taking the same lock, so a bind that sees the new bit also sees this value.
        this.viewHolder = user;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setUser that arrives
            // during binding sets a fresh bit and causes another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CircleDetailsAdapter.MemberState member = this.viewHolder;

        java.lang.String user1Label = null;
        boolean user1LabelIsEmpty = false;
        java.lang.String user1Avatar = null;
        java.lang.String userUsername = null;
        CircleUserEntity user = null;

        // Mask 3 covers both bits, so a new member (flags 1), invalidateAll (flags 2) or both (3 &
        // 3 = 3) all re-read every value.
        long dirtyFlags_1 = dirtyFlags & 3L;
        if (dirtyFlags_1 != 0) {
            // With a null member state the label, avatar and username all stay null.
            if (member != null) {
                // read user.label
                user1Label = member.getRoleLabel();
                user = member.getMember();
            }
            // A null label leaves user1LabelIsEmpty false, so the label view gets null text and is
            // still passed true for visibility.
            if (user1Label != null) {
                // read user.label.empty
                user1LabelIsEmpty = user1Label.isEmpty();
            }
            if (user != null) {
                // read user.avatar
                user1Avatar = user.getAvatar();
                // read user.username
                userUsername = user.getUsername();
            }
        }

        if (dirtyFlags_1 != 0) {
            // The default avatar drawable is resolved from the image's own context and passed as
            // the placeholder.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImageWithPlaceholder(this.avatarImage, user1Avatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.ic_avatar_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, user1Label);
            // the label stays visible unless it is an empty string
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.countText, !user1LabelIsEmpty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
