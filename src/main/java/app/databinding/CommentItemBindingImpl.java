/*
 * Binds a CommentEntity to a comment row: avatar with a default placeholder, nickname in textLike,
 * praise text in textMore, and textMore's selected state from whether the comment is praised.
 * setComment sets bit 0x1 and invalidateAll sets 0x2. executeBindings copies and clears the flags
 * under the lock, then adds bit 0x8 or 0x4 to its local copy from laud_num. That bit chooses
 * between a fixed string and the comment's praise count.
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
import com.evnotra.mindfulness.ui.together.entity.CommentEntity;
import com.evnotra.mindfulness.widget.ClickSpanTextView;
import com.evnotra.mindfulness.widget.trends.TrendsCommentReplyView;
import com.evnotra.mindfulness.widget.trends.TrendsPhotoView;
import com.makeramen.roundedimageview.RoundedImageView;


public class CommentItemBindingImpl extends CommentItemBinding {
  /**
   * These ids fill slots 4 to 11 of the 12-slot array that mapBindings builds; the root sits in
   * slot 0 and the avatar in slot 1.
   */
  private static final SparseIntArray childIndexMap = new SparseIntArray();

  static {
    childIndexMap.put(R.id.group, 4);
    childIndexMap.put(R.id.tv_status, 5);
    childIndexMap.put(R.id.trendsCommentReplyView, 6);
    childIndexMap.put(R.id.trendsPhotoView, 7);
    childIndexMap.put(R.id.textLike, 8);
    childIndexMap.put(R.id.vRoomLevel, 9);
    childIndexMap.put(R.id.textMore, 10);
    childIndexMap.put(R.id.imageLevel, 11);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private  long dirtyFlags = -1;
  public CommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, childIndexMap));
  }
  private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // A local field count of 0 means no observable is registered, so onFieldChange never reports a
    // change.
    super(bindingComponent, root, 0
        , (Group) bindings[4]
        , (RoundedImageView) bindings[1]
        , (ImageView) bindings[11]
        , (TrendsPhotoView) bindings[7]
        , (TrendsCommentReplyView) bindings[8]
        , (TextView) bindings[10]
        , (ClickSpanTextView) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    this.avatarImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textLike.setTag(null);
    this.textMore.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 1 is accepted; any other id returns false without touching the flags.
    if (1 == variableId) {
      setComment((CommentEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setComment(@Nullable CommentEntity comment) {
    this.comment = comment;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under one lock lets a setComment made during binding set a new bit
      // and trigger another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean laudNumZero = false;
    boolean showDefaultText = false;
    CommentEntity comment = this.comment;
    java.lang.String commentNickname = null;
    java.lang.String commentAvatar = null;
    int commentLaudNum = 0;
    boolean commentIsLaud = false;
    java.lang.String praiseText = null;
    java.lang.String commentPraiseNum = null;

    if ((dirtyFlags & 0x3L) != 0) {


        if (comment != null) {
          // read comment.avatar
          commentAvatar = comment.getAvatar();
          // read comment.praised
          commentIsLaud = comment.isPraised();
          // read comment.laud_num
          commentLaudNum = comment.getLaud_num();
          // read comment.nickname
          commentNickname = comment.getNickname();
        }

        // read comment.laud_num == 0
        laudNumZero = (commentLaudNum) == (0);
        // For a null comment, laud_num stays 0, so the default-text branch and bit 0x8 are taken.
        if((dirtyFlags & 0x3L) != 0) {
                showDefaultText = (laudNumZero) ? (true) : (false);
                if (showDefaultText) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
        }
    }
    // praiseNum is read only when laud_num is nonzero (bit 0x4); otherwise commentPraiseNum stays
    // null.
    if ((dirtyFlags & 0x4L) != 0) {


        if (comment != null) {
          // read comment.praiseNum
          commentPraiseNum = comment.getPraiseNum();
        }
    }
        if ((dirtyFlags & 0x3L) != 0) {


                // Example: laud_num 0 gives the R.string.comment_praise text, while laud_num 5
                // with praiseNum "5" gives "5".
                praiseText = (showDefaultText) ? (
                    this.textMore.getResources().getString(R.string.comment_praise)
                    ) : (commentPraiseNum);
        }

    if ((dirtyFlags & 0x3L) != 0) {

        // The placeholder drawable is fetched again from the avatar's context on every pass; a
        // null avatar URL is passed through as is.
        ViewBindingAdapters.loadImageWithPlaceholder(this.avatarImage, commentAvatar, AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.ic_avatar_default));
        TextViewBindingAdapter.setText(this.textLike, commentNickname);
        TextViewBindingAdapter.setText(this.textMore, praiseText);
        // Selected follows isPraised and is false when the comment is null.
        ViewBindingAdapters.setSelectedDelayed(this.textMore, commentIsLaud);
    }
  }
  /* flag mapping
      flag 0 (0x1L): comment
      flag 1 (0x2L): invalidate all
      flag 2 (0x4L): comment.laud_num != 0
      flag 3 (0x8L): comment.laud_num == 0
    flag mapping end*/
}
