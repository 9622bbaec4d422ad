/*
 * Declares the data-binding holder for the comment_details_reply_item layout: nine views, among
 * them a rounded avatar, a TrendsPhotoView, and like and reply count texts. The inflate overloads
 * differ only in parent, attachment and component, and all reach inflateInternal with that layout
 * id. bind wraps a view of the layout that already exists. Calls without a component fall back to
 * DataBindingUtil's default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.entity.ReplyEntity;
import com.evnotra.mindfulness.widget.trends.TrendsPhotoView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract base for a mEntity item layout. Instances come only from inflate or bind for this layout
 * id.
 */
public abstract class ReplyItemBinding extends ViewDataBinding {
  /**
   * ConstraintLayout Group: it changes the visibility of the views it references together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TrendsPhotoView photo;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView replyCountText;

  /**
   * The mEntity being shown. It starts null, and nothing in this class assigns it.
   */
  protected ReplyEntity mEntity;

  /**
   * _localFieldCount goes to the base class, which uses it to size its tracking of observed
   * fields.
   */
  protected ReplyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group group, RoundedImageView avatar, ImageView badge, TrendsPhotoView photo,
      TextView nicknameText, TextView contentText, TextView timeText, TextView likeCountText,
      TextView replyCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.avatar = avatar;
    this.badge = badge;
    this.photo = photo;
    this.nicknameText = nicknameText;
    this.contentText = contentText;
    this.timeText = timeText;
    this.likeCountText = likeCountText;
    this.replyCountText = replyCountText;
  }

  @NonNull
  public static ReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the overload below, no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in only the default component. root may be null when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete subclass registered for this layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.comment_details_reply_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: the parent is null and attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.comment_details_reply_item, null, false, component);
  }

  public static ReplyItemBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReplyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The component may be null. The runtime's result is cast to this type at run time.
    return (ReplyItemBinding)ViewDataBinding.bind(component, view, R.layout.comment_details_reply_item);
  }
}
