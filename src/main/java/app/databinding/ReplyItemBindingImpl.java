/*
 * Fills one reply row from a ReplyEntity: the avatar image, the nickname in timeText, the relative
 * creation time in likeCountText, and praise text plus a selected state in replyCountText.
 * setEntity stores the entity, marks bit 0x1 and requests a rebind. executeBindings takes the
 * dirty bits under the lock, reads the entity's fields and writes the views. The praise text
 * depends on laud_num. When it is zero, a fixed string resource is shown; otherwise the entity's
 * praiseNum is shown. The choice passes through bits 0x4 and 0x8, which are set only on the local
 * copy inside one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;

public class ReplyItemBindingImpl extends ReplyItemBinding {

    /**
     * Maps the ids of views that no binding writes to slots 5 through 9 of the bindings array.
     * Slots 0 through 4 hold the root and the views that executeBindings fills.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.group_replies, 5);
        VIEW_ID_MAP.put(R.id.reply_comment_content, 6);
        VIEW_ID_MAP.put(R.id.reply_comment_photo, 7);
        VIEW_ID_MAP.put(R.id.reply_comment_photo_divider, 8);
        VIEW_ID_MAP.put(R.id.reply_divider, 9);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ReplyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root, four bound views and five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_ID_MAP));
    }
    private ReplyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // The array slots are passed in the order the parent constructor declares its view fields.
        // Each cast assumes the layout holds that view type at that slot.
        super(bindingComponent, root_, 0

            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (com.evnotra.mindfulness.widget.trends.TrendsPhotoView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared only on the root and the views that bindings write, not on the
        // id-mapped views.
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.likeCountText.setTag(null);
        this.replyCountText.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit. Assigning it replaces any pending 0x1,
                // which is harmless because mask 0x3 in executeBindings treats the two bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; any other id returns false.
        if (1 == variableId) {
            setEntity((com.evnotra.mindfulness.ui.together.entity.ReplyEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable com.evnotra.mindfulness.ui.together.entity.ReplyEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String entityNickname = null;
        String entityPraiseNum = null;
        boolean entityPraised = false;
        int entityCreateTime = 0;
        String entityAvatar = null;
        String praiseNumText = null;
        int entityLaudNum = 0;
        boolean entityLaudNum0 = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String createTimeText = null;
        com.evnotra.mindfulness.ui.together.entity.ReplyEntity entity = mEntity;

        // The entity is read only when bit 0x1 or 0x2 is pending.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null entity, the defaults stay in place: laud_num 0, create_time 0, null
                // avatar and null nickname. A zero laud_num means the fixed praise string is
                // chosen.
                if (entity != null) {
                    // read entity.praised
                    entityPraised = entity.isPraised();
                    // read entity.laud_num
                    entityLaudNum = entity.getLaud_num();
                    // read entity.create_time
                    entityCreateTime = entity.getCreate_time();
                    // read entity.avatar
                    entityAvatar = entity.getAvatar();
                    // read entity.nickname
                    entityNickname = entity.getNickname();
                }


                // read entity.laud_num == 0
                entityLaudNum0 = (entityLaudNum) == (0);
                // read TimeFormatter.INSTANCE.formatRelativeTime(entity.create_time)
                createTimeText = com.evnotra.mindfulness.util.TimeFormatter.INSTANCE.formatRelativeTime(entityCreateTime);

            // Picks a branch bit. For example, laud_num 3 sets 0x4, so praiseNum is read below.
            // laud_num 0 sets 0x8, so praiseNum is never read.
            if((dirtyFlags & 0x3L) != 0) {
                if(entityLaudNum0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // praiseNum is fetched only on the non-zero branch. On the zero branch it stays null and
        // goes unused.
        if ((dirtyFlags & 0x4L) != 0) {

                if (entity != null) {
                    // read entity.praiseNum
                    entityPraiseNum = entity.getPraiseNum();
                }
        }

        // The fixed text comes from replyCountText's own resources.
        if ((dirtyFlags & 0x3L) != 0) {

                // read entity.laud_num == 0 ? default praise text : entity.praiseNum
                praiseNumText = ((entityLaudNum0) ? (this.replyCountText.getResources().getString(R.string.comment_praise)) : (entityPraiseNum));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The default avatar drawable is passed as the placeholder, including when the avatar
            // URL is null.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImageWithPlaceholder(this.avatar, entityAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.ic_avatar_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, entityNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, createTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyCountText, praiseNumText);
            // The praised flag is applied as replyCountText's selected state through the shared
            // adapter.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setSelectedDelayed(this.replyCountText, entityPraised);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
        flag 2 (0x4L): entity.laud_num == 0 ? false
        flag 3 (0x8L): entity.laud_num == 0 ? true
    flag mapping end*/
}
