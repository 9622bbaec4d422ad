/*
 * Declares typed view references and a CommentEntity variable for the trends_details_comments_item
 * layout; the binding logic itself lives in a concrete subclass. Every inflate overload ends in
 * inflateInternal with that layout ID. Both bind overloads attach to an already inflated view of
 * that layout, and the shorter forms substitute DataBindingUtil's default component.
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
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.entity.CommentEntity;
import com.evnotra.mindfulness.widget.ClickSpanTextView;
import com.evnotra.mindfulness.widget.trends.TrendsCommentReplyView;
import com.evnotra.mindfulness.widget.trends.TrendsPhotoView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * This class only stores references; pushing comment data into the views is left to a subclass.
 */
public abstract class CommentItemBinding extends ViewDataBinding {
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TrendsPhotoView photoView;

  @NonNull
  public final TrendsCommentReplyView replyView;

  @NonNull
  public final TextView textName;

  @NonNull
  public final ClickSpanTextView textContent;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textLike;

  @NonNull
  public final TextView textReply;

  @NonNull
  public final TextView textMore;

  /**
   * Holds the bound comment for a subclass's binding pass; nothing in this class assigns it.
   */
  protected CommentEntity comment;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * views arrive already looked up and are only stored.
   */
  protected CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Group groupInfo, @NonNull RoundedImageView avatarImage,
      @NonNull ImageView iconImage, @NonNull TrendsPhotoView photoView,
      @NonNull TrendsCommentReplyView replyView, @NonNull TextView textName,
      @NonNull ClickSpanTextView textContent, @NonNull TextView textTime,
      @NonNull TextView textLike, @NonNull TextView textReply, @NonNull TextView textMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupInfo = groupInfo;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.photoView = photoView;
    this.replyView = replyView;
    this.textName = textName;
    this.textContent = textContent;
    this.textTime = textTime;
    this.textLike = textLike;
    this.textReply = textReply;
    this.textMore = textMore;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached.
    return CommentItemBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return CommentItemBinding.inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // A parent passed with attachToParent false still supplies layout params for the inflated
    // root.
    return ViewDataBinding.<CommentItemBinding>inflateInternal(inflater, R.layout.trends_details_comments_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<CommentItemBinding>inflateInternal(inflater, R.layout.trends_details_comments_item, null, false, bindingComponent);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View view) {
    return CommentItemBinding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout ID lets the binding mapper pick the class, and the cast holds only for a view
    // inflated from trends_details_comments_item.
    return (CommentItemBinding)bind(bindingComponent, view, R.layout.trends_details_comments_item);
  }
}
