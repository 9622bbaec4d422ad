/*
 * Wraps an already inflated personal-room view tree and gives typed, non-null access to its child
 * views through public final fields. The static bind method is the only way to get an instance. It
 * looks up each required child by resource ID in a fixed order and stops at the first one it
 * cannot find. It then throws with that view's resource name, so a caller never receives a partly
 * filled binding. Once built, the object holds no state beyond these references, and getRoot hands
 * back the same view that was passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.PersonalRoomView;
import com.evnotra.mindfulness.widget.tag.TrendsSingleLineTagView;

public final class PersonalRoomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * avatarView and badgeAvatarView share the CircleImageView type but come from different IDs,
   * avatar_view and lvAvatar, so swapping them in the layout would not fail bind.
   */
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CircleImageView badgeAvatarView;

  @NonNull
  public final LinearLayout container;

  /**
   * A custom view type: a layout element under lvRoom that is not a PersonalRoomView fails with a
   * ClassCastException during bind, not with the missing-view error.
   */
  @NonNull
  public final PersonalRoomView roomView;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final Space spaceMiddle;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TrendsSingleLineTagView tagView;

  /**
   * Filled from R.id.titleView, while footerText is filled from R.id.title_view; these are two
   * distinct IDs, so renaming either one in the layout affects only its own field.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView badgeText;

  /**
   * Typed as plain View, so any widget placed under dividerView or lvBottomDivider is accepted
   * without a cast failure.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View bottomDividerView;

  private PersonalRoomBinding(@NonNull View rootView, @NonNull CircleImageView avatarView,
      @NonNull ImageView iconView, @NonNull CircleImageView badgeAvatarView,
      @NonNull LinearLayout container, @NonNull PersonalRoomView roomView, @NonNull Space spaceTop,
      @NonNull Space spaceMiddle, @NonNull Space spaceBottom,
      @NonNull TrendsSingleLineTagView tagView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView dateText, @NonNull TextView timeText,
      @NonNull TextView nameText, @NonNull TextView contentText, @NonNull TextView countText,
      @NonNull TextView levelText, @NonNull TextView statusText, @NonNull TextView tipText,
      @NonNull TextView valueText, @NonNull TextView labelText, @NonNull TextView hintText,
      @NonNull TextView noteText, @NonNull TextView detailText, @NonNull TextView summaryText,
      @NonNull TextView footerText, @NonNull TextView actionText, @NonNull TextView badgeText,
      @NonNull View dividerView, @NonNull View bottomDividerView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.iconView = iconView;
    this.badgeAvatarView = badgeAvatarView;
    this.container = container;
    this.roomView = roomView;
    this.spaceTop = spaceTop;
    this.spaceMiddle = spaceMiddle;
    this.spaceBottom = spaceBottom;
    this.tagView = tagView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.nameText = nameText;
    this.contentText = contentText;
    this.countText = countText;
    this.levelText = levelText;
    this.statusText = statusText;
    this.tipText = tipText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.noteText = noteText;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.footerText = footerText;
    this.actionText = actionText;
    this.badgeText = badgeText;
    this.dividerView = dividerView;
    this.bottomDividerView = bottomDividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalRoomBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope after a break; it always holds
    // the ID of the lookup currently being attempted.
    int id;
    // Any break out of this block skips the return at its end and falls through to the throw
    // below, so success and failure each have exactly one exit.
    missingId: {
      // Setting id before each lookup is what lets the error name the right view. For example, if
      // avatar_view and icon_view are found but lvAvatar is not, the break happens with id equal
      // to R.id.lvAvatar.
      id = R.id.avatar_view;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, R.id.avatar_view);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.icon_view);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.lvAvatar;
      CircleImageView badgeAvatarView = ViewBindings.findChildViewById(rootView, R.id.lvAvatar);
      if (badgeAvatarView == null) {
        break missingId;
      }

      id = R.id.lvContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.lvContainer);
      if (container == null) {
        break missingId;
      }

      id = R.id.lvRoom;
      PersonalRoomView roomView = ViewBindings.findChildViewById(rootView, R.id.lvRoom);
      if (roomView == null) {
        break missingId;
      }

      id = R.id.lvSpaceTop;
      Space spaceTop = ViewBindings.findChildViewById(rootView, R.id.lvSpaceTop);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.lvSpaceMiddle;
      Space spaceMiddle = ViewBindings.findChildViewById(rootView, R.id.lvSpaceMiddle);
      if (spaceMiddle == null) {
        break missingId;
      }

      id = R.id.lvSpaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, R.id.lvSpaceBottom);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tagView;
      TrendsSingleLineTagView tagView = ViewBindings.findChildViewById(rootView, R.id.tagView);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_view);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateText = ViewBindings.findChildViewById(rootView, R.id.dateView);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeText = ViewBindings.findChildViewById(rootView, R.id.timeView);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_text);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentText = ViewBindings.findChildViewById(rootView, R.id.content_view);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countText = ViewBindings.findChildViewById(rootView, R.id.countView);
      if (countText == null) {
        break missingId;
      }

      id = R.id.levelView;
      TextView levelText = ViewBindings.findChildViewById(rootView, R.id.levelView);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusText = ViewBindings.findChildViewById(rootView, R.id.statusView);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, R.id.tipText);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueText = ViewBindings.findChildViewById(rootView, R.id.valueView);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelView);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hintView);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteText = ViewBindings.findChildViewById(rootView, R.id.noteView);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailText = ViewBindings.findChildViewById(rootView, R.id.detail_view);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.summary_view;
      TextView summaryText = ViewBindings.findChildViewById(rootView, R.id.summary_view);
      if (summaryText == null) {
        break missingId;
      }

      // Found by title_view, not by the titleView ID used for titleText.
      id = R.id.title_view;
      TextView footerText = ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.action_view;
      TextView actionText = ViewBindings.findChildViewById(rootView, R.id.action_view);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.badgeView;
      TextView badgeText = ViewBindings.findChildViewById(rootView, R.id.badgeView);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.dividerView);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.lvBottomDivider;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, R.id.lvBottomDivider);
      if (bottomDividerView == null) {
        break missingId;
      }

      // Reached only when none of the lookups above broke out. The arguments must stay in the
      // constructor's parameter order, because several neighbouring parameters share the TextView
      // type and a swap would still compile.
      return new PersonalRoomBinding(rootView, avatarView, iconView, badgeAvatarView, container,
          roomView, spaceTop, spaceMiddle, spaceBottom, tagView, titleText, subtitleText, dateText,
          timeText, nameText, contentText, countText, levelText, statusText, tipText, valueText,
          labelText, hintText, noteText, detailText, summaryText, footerText, actionText, badgeText,
          dividerView, bottomDividerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without lvAvatar produces "Missing required view with ID:
    // <package>:id/lvAvatar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
