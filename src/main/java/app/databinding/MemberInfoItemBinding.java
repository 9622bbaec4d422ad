/*
 * Binds one member entry to a row of views. setInfo stores the entry and marks it dirty, and
 * executeBindings later copies its fields into the avatar, text views and visibility flags. A bit
 * mask guarded by the object's lock records what needs rebinding. executeBindings reads and clears
 * that mask in one locked step, so a change made during a rebind schedules another pass instead of
 * being lost. The view references live in the superclass, filled from the slot array that
 * mapBindings builds from the layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity;
import com.makeramen.roundedimageview.RoundedImageView;


public class MemberInfoItemBinding extends RoomOnlineDetailAllItemBinding {

    /**
     * Maps the id of a view that has no binding tag to its slot in the bindings array; the barrier
     * is found this way and lands in slot 8.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    // bit 0: info changed, bit 1: everything invalidated
    private long dirtyFlags;

    static {
        viewsWithIds.put(R.id.control_barrier, 8);
    }

    public MemberInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: slot 0 is the root layout, slots 1 to 7 are the tagged views, and slot 8 is
        // the barrier registered above; the private constructor reads them by these indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is handled; any other id returns false so the caller knows this
        // binding has no such variable, and the cast below throws if the value is not a
        // MemberInfo.
        if (1 != variableId) {
            return false;
        }
        setInfo((MembersInfoEntity.MemberInfo) variable);
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing still passes the mask of 3 in executeBindings, so the
            // next pass rebinds every view.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since zero local field ids are passed to super, so
        // this is never asked to react to a field change.
        return false;
    }

    private MemberInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Barrier) bindings[8], (RoundedImageView) bindings[1], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[6]);
        // Marks everything pending while the views are still being set up; invalidateAll at the
        // end replaces it with 2 and schedules the first bind.
        this.dirtyFlags = -1L;
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.genderView.setTag(null);
        this.ageView.setTag(null);
        this.cityView.setTag(null);
        this.descView.setTag(null);
        this.tagView.setTag(null);
        // setRootTag links the root view to this binding so the binding can later be looked up
        // from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void setInfo(MembersInfoEntity.MemberInfo info) {
        // The field is written outside the lock; only the dirty bit is guarded, and
        // executeBindings reads that bit under the same lock.
        this.memberInfo = info;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // notifyPropertyChanged informs listeners on this binding, and requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setInfo arriving after this point sets a
            // fresh bit and triggers another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MembersInfoEntity.MemberInfo info = this.memberInfo;
        boolean introduceVisible = false;
        Object lengthOfTime = null;
        String avatar = null;
        // Either bit counts: 1 comes from setInfo and 2 from invalidateAll, and both rebind all
        // views because there is only one variable.
        long infoDirty = dirtyFlags & 3L;
        boolean controller;
        boolean roomOwner;
        String username;
        String introduce;
        String dayText;
        String timeText;
        if (infoDirty != 0L) {
            Integer day;
            if (info != null) {
                controller = info.isController();
                roomOwner = info.isRoomOwner();
                lengthOfTime = info.getLength_of_time();
                username = info.getUsername();
                avatar = info.getAvatar();
                day = info.getDay();
                introduce = info.getIntroduce();
            } else {
                username = null;
                introduce = null;
                day = null;
                controller = false;
                roomOwner = false;
            }
            timeText = lengthOfTime + this.tagView.getResources().getString(R.string.minute_unit);
            dayText = day + this.nameView.getResources().getString(R.string.day_unit);
            // Example: a null introduction leaves the flag false and the flip below makes it true;
            // "" sets it true and the flip makes it false.
            if (introduce != null) {
                introduceVisible = introduce.isEmpty();
            }
            // shown unless the introduction is an empty string
            introduceVisible ^= true;
        } else {
            username = null;
            timeText = null;
            introduce = null;
            dayText = null;
            controller = false;
            roomOwner = false;
        }
        // Each view takes one fixed value: the name view shows the day text, the gender view the
        // introduction, the city view the username and the tag view the minute text, while the age
        // and desc views follow the controller and owner flags.
        if (infoDirty != 0L) {
            RoundedImageView view = this.avatarImage;
            ViewBindingAdapters.loadImageWithPlaceholder(view, avatar, AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_avatar_default));
            TextViewBindingAdapter.setText(this.nameView, dayText);
            TextViewBindingAdapter.setText(this.genderView, introduce);
            ViewBindingAdapters.setVisible(this.genderView, introduceVisible);
            ViewBindingAdapters.setVisible(this.ageView, controller);
            TextViewBindingAdapter.setText(this.cityView, username);
            ViewBindingAdapters.setVisible(this.descView, roomOwner);
            TextViewBindingAdapter.setText(this.tagView, timeText);
        }
    }
}
