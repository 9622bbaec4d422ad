/*
 * Binds a member row from a MembersInfoEntity.MemberInfo, which supplies an avatar URL, a
 * username, two display strings and three flags. executeBindings writes these into an avatar image
 * and several TextViews, setting the texts and passing the flags to
 * ViewBindingAdapters.setVisible. setInfo and invalidateAll set bits in dirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the object lock, then reads the entity
 * once per pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity;
import com.makeramen.roundedimageview.RoundedImageView;

public class MemberInfoBinding extends MembersInfoBinding {

    private final ConstraintLayout rootLayout;

    /**
     * Left null, so mapBindings gets no id map and fills its 7 slots without an id lookup.
     */
    private static final SparseIntArray viewIdMap = null;

    /**
     * Bit 0x1 marks a new info value and bit 0x2 a full invalidation. The starting value -1 keeps
     * it pending until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public MemberInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private MemberInfoBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (RoundedImageView) objects[1], (TextView) objects[4], (TextView) objects[5], (TextView) objects[2], (TextView) objects[3], (TextView) objects[6]);
        // Clears each captured view's tag once the view is held in a field.
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.nicknameView.setTag(null);
        this.ageView.setTag(null);
        this.signView.setTag(null);
        this.dateView.setTag(null);
        this.countView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setInfo(@Nullable MembersInfoEntity.MemberInfo info) {
        this.memberInfo = info;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to take the flags, so a value set
            // while a pass runs still leaves a bit for the next pass.
            this.dirtyFlags |= 0x1L;
        }
        // Field id 1 is reported to property observers before a rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so an earlier 0x1 bit is dropped. The 0x3 mask in
            // executeBindings still covers 0x2, so the rebind happens anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        if (1 == localFieldId) {
            setInfo((MembersInfoEntity.MemberInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a setInfo that arrives after this snapshot raises a
            // fresh bit and triggers a later pass.
            this.dirtyFlags = 0;
        }
        boolean infoGetDisplayTodayMeditationGetBoolean = false;
        String infoGetDisplayToday = null;
        String infoGetUsername = null;
        boolean infoIsRoomOwnerGetBooleanTrueJavaLangObjectNullBoolean = false;
        boolean infoIsController = false;
        String infoGetDisplayTodayMeditation = null;
        MembersInfoEntity.MemberInfo info = this.memberInfo;
        String infoGetAvatar = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null info every read is skipped. The texts are then set to null, the
                // image adapter gets a null URL, and the three flags stay false.
                if (info != null) {
                    // read info.getAvatar()
                    infoGetAvatar = info.getAvatar();
                    // read info.isController()
                    infoIsController = info.isController();
                    // read info.getDisplayToday()
                    infoGetDisplayToday = info.getDisplayToday();
                    // read info.getDisplayTodayMeditation()
                    infoGetDisplayTodayMeditation = info.getDisplayTodayMeditation();
                    // read info.isRoomOwner()
                    infoIsRoomOwnerGetBooleanTrueJavaLangObjectNullBoolean = info.isRoomOwner();
                    // read info.getUsername()
                    infoGetUsername = info.getUsername();
                }


            // For "" the isEmpty result is true and is negated to false. For "5 min" the result is
            // true. For null the check is skipped and the value stays false, which the negation
            // turns to true, so a null string passes true to setVisible.
            if (infoGetDisplayTodayMeditation != null) {
                // read info.getDisplayTodayMeditation().isEmpty()
                infoGetDisplayTodayMeditationGetBoolean = infoGetDisplayTodayMeditation.isEmpty();
            }
            // read !info.getDisplayTodayMeditation().isEmpty()
            infoGetDisplayTodayMeditationGetBoolean = !infoGetDisplayTodayMeditationGetBoolean;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The default avatar drawable is resolved from the avatar view's own context and
            // passed as the placeholder.
            ViewBindingAdapters.loadImageWithPlaceholder(this.avatarView, infoGetAvatar, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.ic_avatar_default));
            ViewBindingAdapters.setVisible(this.nicknameView, infoIsController);
            TextViewBindingAdapter.setText(this.ageView, infoGetDisplayTodayMeditation);
            ViewBindingAdapters.setVisible(this.ageView, infoGetDisplayTodayMeditationGetBoolean);
            TextViewBindingAdapter.setText(this.signView, infoGetUsername);
            ViewBindingAdapters.setVisible(this.dateView, infoIsRoomOwnerGetBooleanTrueJavaLangObjectNullBoolean);
            TextViewBindingAdapter.setText(this.countView, infoGetDisplayToday);
        }
    }
}
