/*
 * Binds one nullable member record to a list row: an avatar image, two texts, and two views whose
 * visibility follows the record's controller and room-owner flags. setInfo or setVariable store
 * the record and set a dirty bit. executeBindings then reads and clears the bits under the lock,
 * pulls five values from the record and hands them to the view adapters in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity;
import com.github.mikephil.charting.charts.LineChart;


public class MembersInfoBindingImpl extends RoomOnlineDetailMeditationItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views have ids but no binding expression. Their slots, 6 to 11, follow the root at
        // 0 and the five tagged views at 1 to 5, which gives the 12 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group, 6);
        sViewsWithIds.put(R.id.chart, 7);
        sViewsWithIds.put(R.id.badge_view, 8);
        sViewsWithIds.put(R.id.root_layout, 9);
        sViewsWithIds.put(R.id.title_text_5, 10);
        sViewsWithIds.put(R.id.subtitle_text_3, 11);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public MembersInfoBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 12, null, sViewsWithIds));
    }

    private MembersInfoBindingImpl(DataBindingComponent component, View v, Object[] objects) {
        // Each slot is cast to the type the parent constructor expects at that position, so a slot
        // holding a view of another type throws ClassCastException here.
        super(component, v, 0, (ConstraintLayout) objects[9], (Group) objects[6], (ImageView) objects[1],
                (ImageView) objects[8], (LineChart) objects[7], (TextView) objects[10], (TextView) objects[11],
                (TextView) objects[4], (TextView) objects[2], (TextView) objects[3], (TextView) objects[5]);
        // All bits are set until invalidateAll narrows them to bit 1.
        this.mDirtyFlags = -1L;
        this.avatarView.setTag(null);
        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        this.valueText.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false.
        if (1 == variableId) {
            this.setInfo((MembersInfoEntity.MemberInfo) value);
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

    public void setInfo(@Nullable MembersInfoEntity.MemberInfo m) {
        this.member = m;
        synchronized (this) {
            // Bit 0 marks the record as changed without clearing a pending full rebind.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MembersInfoEntity.MemberInfo info = this.member;
        String avatar;
        boolean controller;
        String displayMeditationTime;
        boolean roomOwner;
        String username;
        // Values are read only when bit 0 or bit 1 is set and the record is non-null. Otherwise
        // they fall back to null texts and false flags.
        if ((dirtyFlags & 3) != 0L && info != null) {
            avatar = info.getAvatar();
            controller = info.isController();
            displayMeditationTime = info.getDisplayMeditationTime();
            roomOwner = info.isRoomOwner();
            username = info.getUsername();
        } else {
            controller = false;
            avatar = null;
            displayMeditationTime = null;
            username = null;
            roomOwner = false;
        }

        // With a null record this block still runs when dirty. The avatar then gets a null URL
        // with the default drawable, both flag-driven views receive false, and both texts receive
        // null, replacing what an earlier record showed.
        if ((dirtyFlags & 3) != 0L) {
            ImageView avatarImage = this.avatarView;
            ViewBindingAdapters.loadUrlImage(avatarImage, avatar, AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.ic_avatar_default));
            ViewBindingAdapters.setVisible(this.valueText, controller);
            TextViewBindingAdapter.setText(this.statusText, username);
            ViewBindingAdapters.setVisible(this.dateText, roomOwner);
            TextViewBindingAdapter.setText(this.countText, displayMeditationTime);
        }
    }


}
