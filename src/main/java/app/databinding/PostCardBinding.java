/*
 * Binds the views of a post card layout that has already been inflated elsewhere; this class
 * offers only bind, with no inflate method. bind looks up thirteen children in field order, from
 * container down to the two stubs. It returns a binding only when every one is present, otherwise
 * it throws with the name of the first missing id. The root is kept as a plain View, so its type
 * is not checked, and the content, avatar and cover views use custom widget classes.
 */
package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.ClickSpanTextView;
import com.makeramen.roundedimageview.RoundedImageView;


public final class PostCardBinding implements ViewBinding {
  /**
   * Typed as View rather than ConstraintLayout, since bind stores the passed root without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Group group;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ClickSpanTextView contentView;

  @NonNull
  public final TextView likeCountView;

  @NonNull
  public final TextView commentCountView;

  /**
   * Held as a ViewStub. Once a stub is inflated it removes itself from its parent, so this
   * reference then points at a detached stub rather than at the inflated content.
   */
  @NonNull
  public final ViewStub imageStub;

  @NonNull
  public final ViewStub videoStub;

  private PostCardBinding(@NonNull View rootView, @NonNull ConstraintLayout container,
      @NonNull Group group, @NonNull CircleImageView avatar, @NonNull RoundedImageView cover,
      @NonNull ImageView icon, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView dateView, @NonNull ClickSpanTextView contentView,
      @NonNull TextView likeCountView, @NonNull TextView commentCountView,
      @NonNull ViewStub imageStub, @NonNull ViewStub videoStub) {
    this.rootView = rootView;
    this.container = container;
    this.group = group;
    this.avatar = avatar;
    this.cover = cover;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.contentView = contentView;
    this.likeCountView = likeCountView;
    this.commentCountView = commentCountView;
    this.imageStub = imageStub;
    this.videoStub = videoStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findChildViewById searches rootView's children, not rootView itself, so container must be
      // a descendant of the root and cannot be the root.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.content_view;
      ClickSpanTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.like_count_view;
      TextView likeCountView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountView == null) {
        break missingId;
      }

      id = R.id.comment_count_view;
      TextView commentCountView = ViewBindings.findChildViewById(rootView, id);
      if (commentCountView == null) {
        break missingId;
      }

      // Both stub ids are looked up as ViewStub, so bind expects a tree whose stubs are not yet
      // inflated. After inflation a stub leaves the hierarchy and this lookup no longer finds it.
      id = R.id.image_stub;
      ViewStub imageStub = ViewBindings.findChildViewById(rootView, id);
      if (imageStub == null) {
        break missingId;
      }

      id = R.id.video_stub;
      ViewStub videoStub = ViewBindings.findChildViewById(rootView, id);
      if (videoStub == null) {
        break missingId;
      }

      // rootView is passed through uncast, so a root of any View type that contains all thirteen
      // children is accepted.
      return new PostCardBinding(rootView, container, group, avatar, cover, icon, titleView,
          subtitleView, dateView, contentView, likeCountView, commentCountView, imageStub,
          videoStub);
    }
    // Reached only through a break. For example, a card missing both date_view and video_stub
    // reports date_view, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
