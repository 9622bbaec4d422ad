/*
 * Binds the comments-details screen to a CommentsDetailsActivity. Views are taken once from the
 * inflated layout, ten observable fields exposed by the activity are watched, and clicks are
 * routed back to activity methods. When a watched field changes, onFieldChange turns its
 * registration slot into one bit of dirtyFlags, and setActivity and invalidateAll set higher bits.
 * executeBindings then snapshots the bits, re-reads only the affected fields and pushes their
 * values into the matching views. dirtyFlags is read and written under the instance lock, so bits
 * set by change callbacks are not lost during a binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.together.CommentsDetailsActivity;
import com.evnotra.mindfulness.widget.trends.CommentsDetailsBottomBar;
import com.evnotra.mindfulness.widget.trends.TrendsPhotoView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentsDetailsBinding extends ActivityCommentsDetailsBinding implements OnClickListener.Listener {
  /**
   * Views that have an id but no binding expression; mapBindings uses this table to place them in
   * slots 15 through 21 of the bindings array.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar_layout, 15);
    sViewsWithIds.put(R.id.statusBarBackground, 16);
    sViewsWithIds.put(R.id.photoGroup, 17);
    sViewsWithIds.put(R.id.photoView, 18);
    sViewsWithIds.put(R.id.nest_scroll_view, 19);
    sViewsWithIds.put(R.id.layout_comments, 20);
    sViewsWithIds.put(R.id.statusBarPreview, 21);
  }

  /**
   * Source id 1, so a click reaches case 1 of _internalCallbackOnClick (onBackPressed); attached
   * to backIcon on a full rebind.
   */
  @Nullable
  private final View.OnClickListener backListener;

  /**
   * Source id 5 (onClickBottomBar); attached to overlay.
   */
  @Nullable
  private final View.OnClickListener favoriteListener;

  /**
   * Source id 4 (onPraiseComment); attached to nameText.
   */
  @Nullable
  private final View.OnClickListener likeListener;

  /**
   * Source id 6 (openTrendsDetail); attached to divider.
   */
  @Nullable
  private final View.OnClickListener moreListener;

  /**
   * Source id 3 (onSubmitClick); attached to replyText.
   */
  @Nullable
  private final View.OnClickListener replyListener;

  /**
   * Source id 2 (showCommentMoreDialog); attached to moreIcon.
   */
  @Nullable
  private final View.OnClickListener shareListener;

  /**
   * Slot 0 of the bindings array, the layout root, kept here rather than passed to the superclass.
   */
  private final ConstraintLayout rootLayout5;

  /**
   * Slot 11; shown only while the activity's getLoadError flag is true.
   */
  private final TextView titleText;

  /**
   * Slot 12; its visibility follows getLoginOverlayVisible.
   */
  private final View overlay;

  /**
   * Bit 1<<n marks registration slot n (n from 0 to 9) as changed; after construction every access
   * holds the lock on this.
   */
  private long dirtyFlags;

  public CommentsDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // Builds the 22-slot view array from the inflated tree, finding tagged views by their binding
    // tags and the remaining ones through sViewsWithIds; null means no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }

  private CommentsDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 10 is the count of observable registration slots used by executeBindings; the other
    // typed slots go to the superclass fields.
    super(bindingComponent, root, 10, (CommentsDetailsBottomBar) bindings[13], (ConstraintLayout) bindings[15], (Group) bindings[17], (RoundedImageView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[2], (NestedScrollView) bindings[20], (LRecyclerView) bindings[19], (SmartRefreshLayout) bindings[4], (TextView) bindings[10], (TrendsPhotoView) bindings[18], (TextView) bindings[16], (TextView) bindings[9], (TextView) bindings[21], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[3], (View) bindings[14]);
    this.dirtyFlags = -1L;
    // Clears the layout-assigned tag that mapBindings used to locate this view.
    this.commentsBottomBar.setTag((Object) null);
    this.avatarView.setTag((Object) null);
    this.backIcon.setTag((Object) null);
    this.moreIcon.setTag((Object) null);
    this.rootLayout5 = (ConstraintLayout) bindings[0];
    this.rootLayout5.setTag((Object) null);
    this.titleText = (TextView) bindings[11];
    this.titleText.setTag((Object) null);
    this.overlay = (View) bindings[12];
    this.overlay.setTag((Object) null);
    this.refreshLayout.setTag((Object) null);
    this.nicknameView.setTag((Object) null);
    this.contentText.setTag((Object) null);
    this.commentText.setTag((Object) null);
    this.shareText.setTag((Object) null);
    this.nameText.setTag((Object) null);
    this.replyText.setTag((Object) null);
    this.divider.setTag((Object) null);
    // Associates this binding with the root view so it can later be looked up from that view.
    setRootTag(root);
    // The numeric source id, not the field name, decides which activity method runs: for example
    // moreListener carries 6 and so ends in openTrendsDetail.
    this.moreListener = new OnClickListener(this, 6);
    this.backListener = new OnClickListener(this, 1);
    this.likeListener = new OnClickListener(this, 4);
    this.replyListener = new OnClickListener(this, 3);
    this.favoriteListener = new OnClickListener(this, 5);
    this.shareListener = new OnClickListener(this, 2);
    // Replaces the -1 set above with the full-rebind bit 0x800 and schedules the first
    // executeBindings pass.
    invalidateAll();
  }

  /**
   * Slot 1 handler. fieldId 0 is the whole-object change that set() on these observables reports,
   * so it sets bit 0x2 and returns true to request a rebind; any other fieldId is ignored. The bit
   * reaches the avatar block via mask 0xc02.
   */
  private boolean onChangeCommentText(ObservableField<String> observableField, int localFieldId) {
    if(localFieldId != 0) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      }
    }
  }

  /**
   * Slot 0 handler: bit 0x1, re-read from getContentField into contentText.
   */
  private boolean onChangeTitleText(ObservableField<CharSequence> observableField, int localFieldId) {
    if(localFieldId != 0) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }
    }
  }

  /**
   * Slot 6 handler: bit 0x40, the getLoadError flag that drives the visibility of the bottom bar,
   * titleText and refreshLayout.
   */
  private boolean onChangeLikedState(ObservableBoolean observableBoolean, int localFieldId) {
    if(localFieldId != 0) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 0x40L;
        return true;
      }
    }
  }

  /**
   * Slot 3 handler: bit 0x8, the getLoginOverlayVisible flag for overlay.
   */
  private boolean onChangeFollowState(ObservableBoolean observableBoolean, int localFieldId) {
    if(localFieldId != 0) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
        return true;
      }
    }
  }

  /**
   * Slot 7 handler: bit 0x80, getOriginButtonHidden for divider.
   */
  private boolean onChangeShareState(ObservableBoolean observableBoolean, int localFieldId) {
    if(localFieldId != 0) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 0x80L;
        return true;
      }
    }
  }

  /**
   * Slot 9 handler: bit 0x200, getReplyEditing for replyText visibility.
   */
  private boolean onChangeCountVisible(ObservableBoolean observableBoolean, int localFieldId) {
    if(localFieldId != 0) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 0x200L;
        return true;
      }
    }
  }

  /**
   * Slot 8 handler: bit 0x100, getNicknameField for commentText.
   */
  private boolean onChangeCountState(ObservableField<String> observableField, int localFieldId) {
    if(localFieldId != 0) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 0x100L;
        return true;
      }
    }
  }

  /**
   * Slot 2 handler: bit 0x4, getCreateTimeField for shareText.
   */
  private boolean onChangeAuthorState(ObservableField<String> observableField, int localFieldId) {
    if(localFieldId != 0) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
        return true;
      }
    }
  }

  /**
   * Slot 4 handler: bit 0x10, getPraiseTextField for the text of nameText.
   */
  private boolean onChangeDateState(ObservableField<String> observableField, int localFieldId) {
    if(localFieldId != 0) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
        return true;
      }
    }
  }

  /**
   * Slot 5 handler: bit 0x20, getPraised for the selected state of nameText.
   */
  private boolean onChangeMuteState(ObservableBoolean observableBoolean, int localFieldId) {
    if(localFieldId != 0) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 0x20L;
        return true;
      }
    }
  }

  /**
   * Reads the activity when the click happens, so clicks go to whichever activity was set last.
   * With no activity a click does nothing, and an unknown source id falls to default and is
   * dropped.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    CommentsDetailsActivity commentsDetailsActivity;
    switch (sourceId) {
      case 1:
        commentsDetailsActivity = this.activity;
        if (commentsDetailsActivity != null) {
          commentsDetailsActivity.onBackPressed();
        }
        return;
      case 2:
        commentsDetailsActivity = this.activity;
        if (commentsDetailsActivity != null) {
          commentsDetailsActivity.showCommentMoreDialog();
        }
        return;
      case 3:
        commentsDetailsActivity = this.activity;
        if (commentsDetailsActivity != null) {
          commentsDetailsActivity.onSubmitClick();
        }
        return;
      case 4:
        commentsDetailsActivity = this.activity;
        if (commentsDetailsActivity != null) {
          commentsDetailsActivity.onPraiseComment();
        }
        return;
      case 5:
        commentsDetailsActivity = this.activity;
        if (commentsDetailsActivity != null) {
          commentsDetailsActivity.onClickBottomBar();
        }
        return;
      case 6:
        commentsDetailsActivity = this.activity;
        if (commentsDetailsActivity != null) {
          commentsDetailsActivity.openTrendsDetail();
        }
        return;
      default:
        return;
    }
  }

  /**
   * Values whose mask misses keep a null or false default, but those defaults never reach a view,
   * because each view update below is guarded by the same mask as the read above.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock: a change arriving while views are updated sets a fresh
    // bit and gets its own pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    CommentsDetailsActivity activity = this.activity;
    CharSequence contentTextValue;
    boolean contentTextEmpty;
    boolean overlayVisible;
    boolean nameSelected;
    boolean titleVisible;
    boolean dividerHidden;
    boolean countVisible;
    String commentTextValue;
    String avatarUrl;
    boolean contentVisible;
    String nameTextValue;
    String shareTextValue;
    // Bit 0x400 marks a new activity, 0x800 a full rebind; the lower bits belong to the observed fields.
    if ((dirtyFlags & 0xfffL) != 0L) {
      // Example: a change in slot 0 leaves dirtyFlags at 0x1. 0x1 & 0xc01 is nonzero, so this
      // block runs, while 0x1 & 0xc02 is zero, so the avatar block is skipped.
      if ((dirtyFlags & 0xc01L) != 0L) {
        ObservableField<CharSequence> contentTextField = activity != null ? activity.getContentField() : null;
        // Moves the slot-0 listener onto the field returned now, so a new activity's observable is
        // watched and the old one is released; a null field just unregisters the slot.
        updateRegistration(0, contentTextField);
        contentTextValue = contentTextField != null ? contentTextField.get() : null;
        String contentString = contentTextValue != null ? contentTextValue.toString() : null;
        // Null text counts as non-empty, so only an actual empty string gives true: "" yields
        // true, null yields false.
        contentTextEmpty = contentString != null ? contentString.isEmpty() : false;
      } else {
        contentTextValue = null;
        contentTextEmpty = false;
      }
      if ((dirtyFlags & 0xc02L) != 0L) {
        ObservableField<String> avatarField = activity != null ? activity.getAvatarField() : null;
        updateRegistration(1, avatarField);
        avatarUrl = avatarField != null ? avatarField.get() : null;
      } else {
        avatarUrl = null;
      }
      if ((dirtyFlags & 0xc04L) != 0L) {
        ObservableField<String> shareTextField = activity != null ? activity.getCreateTimeField() : null;
        updateRegistration(2, shareTextField);
        shareTextValue = shareTextField != null ? shareTextField.get() : null;
      } else {
        shareTextValue = null;
      }
      if ((dirtyFlags & 0xc08L) != 0L) {
        ObservableBoolean overlayVisibleField = activity != null ? activity.getLoginOverlayVisible() : null;
        updateRegistration(3, overlayVisibleField);
        overlayVisible = overlayVisibleField != null ? overlayVisibleField.get() : false;
      } else {
        overlayVisible = false;
      }
      if ((dirtyFlags & 0xc10L) != 0L) {
        ObservableField<String> nameTextField = activity != null ? activity.getPraiseTextField() : null;
        updateRegistration(4, nameTextField);
        nameTextValue = nameTextField != null ? nameTextField.get() : null;
      } else {
        nameTextValue = null;
      }
      if ((dirtyFlags & 0xc20L) != 0L) {
        ObservableBoolean nameSelectedField = activity != null ? activity.getPraised() : null;
        updateRegistration(5, nameSelectedField);
        nameSelected = nameSelectedField != null ? nameSelectedField.get() : false;
      } else {
        nameSelected = false;
      }
      if ((dirtyFlags & 0xc40L) != 0L) {
        ObservableBoolean titleVisibleField = activity != null ? activity.getLoadError() : null;
        updateRegistration(6, titleVisibleField);
        titleVisible = titleVisibleField != null ? titleVisibleField.get() : false;
        // contentVisible is the inverse of the error flag, e.g. true gives titleVisible true and
        // contentVisible false; with no activity both stay false.
        contentVisible = !titleVisible;
      } else {
        titleVisible = false;
        contentVisible = false;
      }
      if ((dirtyFlags & 0xc80L) != 0L) {
        ObservableBoolean dividerHiddenField = activity != null ? activity.getOriginButtonHidden() : null;
        updateRegistration(7, dividerHiddenField);
        dividerHidden = dividerHiddenField != null ? dividerHiddenField.get() : false;
      } else {
        dividerHidden = false;
      }
      // 0xd00 is 0x800 | 0x400 | 0x100: a full rebind, a new activity, or a change in slot 8.
      if ((dirtyFlags & 0xd00L) != 0L) {
        ObservableField<String> commentTextField = activity != null ? activity.getNicknameField() : null;
        updateRegistration(8, commentTextField);
        commentTextValue = commentTextField != null ? commentTextField.get() : null;
      } else {
        commentTextValue = null;
      }
      // 0xe00 is 0x800 | 0x400 | 0x200, the same pattern for slot 9.
      if ((dirtyFlags & 0xe00L) != 0L) {
        ObservableBoolean countVisibleField = activity != null ? activity.getReplyEditing() : null;
        updateRegistration(9, countVisibleField);
        countVisible = countVisibleField != null ? countVisibleField.get() : false;
      } else {
        countVisible = false;
      }
    } else {
      avatarUrl = null;
      contentTextValue = null;
      commentTextValue = null;
      shareTextValue = null;
      countVisible = false;
      dividerHidden = false;
      contentTextEmpty = false;
      contentVisible = false;
      overlayVisible = false;
      nameSelected = false;
      titleVisible = false;
      nameTextValue = null;
    }
    if ((dirtyFlags & 0xc40L) != 0L) {
      ViewBindingAdapters.setVisible(this.commentsBottomBar, contentVisible);
      ViewBindingAdapters.setVisible(this.titleText, titleVisible);
      ViewBindingAdapters.setVisible(this.refreshLayout, contentVisible);
    }
    if ((dirtyFlags & 0xc02L) != 0L) {
      // The avatar_default placeholder is resolved from the view's context on every pass that hits
      // this mask.
      ViewBindingAdapters.loadImageWithPlaceholder(this.avatarView, avatarUrl, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.avatar_default));
    }
    // Listeners and the selected state of nicknameView are set only on a full rebind, not on
    // 0x400, because the listeners look up the activity at click time.
    if ((dirtyFlags & 0x800L) != 0L) {
      this.backIcon.setOnClickListener(this.backListener);
      this.moreIcon.setOnClickListener(this.shareListener);
      this.overlay.setOnClickListener(this.favoriteListener);
      ViewBindingAdapters.setSelectedDelayed(this.nicknameView, true);
      this.nameText.setOnClickListener(this.likeListener);
      this.replyText.setOnClickListener(this.replyListener);
      this.divider.setOnClickListener(this.moreListener);
    }
    if ((dirtyFlags & 0xc08L) != 0L) {
      ViewBindingAdapters.setVisible(this.overlay, overlayVisible);
    }
    if ((dirtyFlags & 0xc01L) != 0L) {
      TextViewBindingAdapter.setText(this.contentText, contentTextValue);
      ViewBindingAdapters.setInvisible(this.contentText, contentTextEmpty);
    }
    if ((dirtyFlags & 0xd00L) != 0L) {
      TextViewBindingAdapter.setText(this.commentText, commentTextValue);
    }
    if ((dirtyFlags & 0xc04L) != 0L) {
      TextViewBindingAdapter.setText(this.shareText, shareTextValue);
    }
    if ((dirtyFlags & 0xc10L) != 0L) {
      TextViewBindingAdapter.setText(this.nameText, nameTextValue);
    }
    // nameText takes its text from slot 4 and its selected state from slot 5, so each part is
    // refreshed independently.
    if ((dirtyFlags & 0xc20L) != 0L) {
      ViewBindingAdapters.setSelectedDelayed(this.nameText, nameSelected);
    }
    if ((dirtyFlags & 0xe00L) != 0L) {
      ViewBindingAdapters.setVisible(this.replyText, countVisible);
    }
    if ((dirtyFlags & 0xc80L) != 0L) {
      ViewBindingAdapters.setInvisible(this.divider, dividerHidden);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment is enough because every mask tested in executeBindings includes 0x800, so
      // any bits already pending are covered.
      this.dirtyFlags = 0x800L;
    }
    requestRebind();
  }

  /**
   * Any set bit counts as pending, including 0x400 alone after setActivity.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only variable id 1 is accepted and passed to setActivity, where a non-activity object fails
   * the cast. Other ids leave the binding untouched and return false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setActivity((com.evnotra.mindfulness.ui.together.CommentsDetailsActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Slot n is sent to the handler that sets bit 1<<n, e.g. slot 8 goes to onChangeCountState and
   * sets 0x100; unknown slots return false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
        case 0 :
            return onChangeTitleText((ObservableField<CharSequence>) object, fieldId);
        case 1 :
            return onChangeCommentText((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeAuthorState((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeFollowState((ObservableBoolean) object, fieldId);
        case 4 :
            return onChangeDateState((ObservableField<String>) object, fieldId);
        case 5 :
            return onChangeMuteState((ObservableBoolean) object, fieldId);
        case 6 :
            return onChangeLikedState((ObservableBoolean) object, fieldId);
        case 7 :
            return onChangeShareState((ObservableBoolean) object, fieldId);
        case 8 :
            return onChangeCountState((ObservableField<String>) object, fieldId);
        case 9 :
            return onChangeCountVisible((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  /**
   * Bit 0x400 is in every field mask, so the next pass re-reads and re-registers all ten fields
   * from the new activity; notifyPropertyChanged(1) reports the variable change to this binding's
   * listeners.
   */
  public void setActivity(CommentsDetailsActivity activity) {
    this.activity = activity;
    synchronized (this) {
      this.dirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
