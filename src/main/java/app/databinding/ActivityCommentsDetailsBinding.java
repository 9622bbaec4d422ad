/*
 * Declares the views of the trends_comment_details_activity layout as public final fields that are
 * set once in the constructor, plus a protected activity variable for the binding to use. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout's id, and every bind
 * overload ends in ViewDataBinding.bind against an already inflated view. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so both routes produce the same
 * binding. The library builds the concrete binding, which is then cast to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.CommentsDetailsActivity;
import com.evnotra.mindfulness.widget.trends.CommentsDetailsBottomBar;
import com.evnotra.mindfulness.widget.trends.TrendsPhotoView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityCommentsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final CommentsDetailsBottomBar commentsBottomBar;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TrendsPhotoView photoView;

  @NonNull
  public final LRecyclerView recyclerView;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Activity variable available to binding expressions; nothing in this class assigns it, so it
   * stays null until a subclass setter stores a value.
   */
  protected CommentsDetailsActivity activity;

  protected ActivityCommentsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommentsDetailsBottomBar commentsBottomBar, @NonNull ConstraintLayout rootLayout,
      Group contentGroup, RoundedImageView avatarView, ImageView backIcon, ImageView moreIcon,
      NestedScrollView nestedScrollView, LRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, TextView commentText, TrendsPhotoView photoView,
      TextView contentText, TextView likeText, TextView nameText, TextView nicknameView,
      TextView replyText, TextView shareText, TextView timeText, View divider) {
    // The parameter order differs from the field declaration order, and each value is matched to
    // its field by name, so a caller must pass views in parameter order. _localFieldCount is the
    // number of observable fields the superclass tracks for change notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.backIcon = backIcon;
    this.commentText = commentText;
    this.commentsBottomBar = commentsBottomBar;
    this.contentGroup = contentGroup;
    this.contentText = contentText;
    this.divider = divider;
    this.likeText = likeText;
    this.moreIcon = moreIcon;
    this.nameText = nameText;
    this.nicknameView = nicknameView;
    this.nestedScrollView = nestedScrollView;
    this.photoView = photoView;
    this.recyclerView = recyclerView;
    this.replyText = replyText;
    this.refreshLayout = refreshLayout;
    this.shareText = shareText;
    this.rootLayout = rootLayout;
    this.timeText = timeText;
  }

  @NonNull
  public static ActivityCommentsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this is the usual entry point when no custom
    // DataBindingComponent is configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommentsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a generic ViewDataBinding; the cast throws ClassCastException if the
    // binding generated for this layout id is not a subtype of this class.
    return (ActivityCommentsDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trends_comment_details_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommentsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; the caller must add it to a parent or set it as content.
    return (ActivityCommentsDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trends_comment_details_activity, null, false, component);
  }

  public static ActivityCommentsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommentsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a trends_comment_details_activity inflation; the library finds
    // the generated binding for that layout id and returns it.
    return (ActivityCommentsDetailsBinding) ViewDataBinding.bind(component, view, R.layout.trends_comment_details_activity);
  }
}
