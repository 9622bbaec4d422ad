/*
 * Keeps typed references to the container, the group, the images, the refreshing list, the spacer
 * and the four text views of the meditation_list layout. inflate builds the layout and passes the
 * root to bind, and bind can also wrap an existing tree. bind looks the children up one at a time
 * and breaks out at the first missing one. That missing id becomes the message of a
 * NullPointerException, and a binding is returned only when every lookup succeeds. The root itself
 * becomes both rootView and container, so the root has to be a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.SmartRefreshListView;
import com.makeramen.roundedimageview.RoundedImageView;


public final class MeditationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RoundedImageView badgeImage;

  @NonNull
  public final SmartRefreshListView listView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  /**
   * The constructor is private, so instances are built only by bind, after all ten child lookups
   * have returned non-null views.
   */
  private MeditationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Group group, @NonNull ImageView coverImage,
      @NonNull ImageView avatarImage, @NonNull RoundedImageView badgeImage,
      @NonNull SmartRefreshListView listView, @NonNull Space spacer, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.container = container;
    this.group = group;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.listView = listView;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeditationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeditationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added to the parent afterwards only when
    // requested, so the returned root is this layout's view. An attachToParent of true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.meditation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeditationListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // No lookup is made for the container. The root is cast directly, so a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here on, each step records its id and then returns early on null. The checks run flat
      // instead of nested, so the order of the blocks is the order in which failures are reported.
      id = R.id.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.coverImage);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.avatarImage);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      RoundedImageView badgeImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.badgeImage);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.listView;
      SmartRefreshListView listView = (SmartRefreshListView) ViewBindings.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, R.id.spacer);
      if (spacer == null) {
        break missingId;
      }

      // The four text fields are filled from the ids courseTitle, courseSubtitle, courseCount and
      // courseTime, and not from ids that match the field names.
      id = R.id.courseTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.courseTitle);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.courseSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.courseSubtitle);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.courseCount;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, R.id.courseCount);
      if (countText == null) {
        break missingId;
      }

      id = R.id.courseTime;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.courseTime);
      if (timeText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. rootView is passed twice, as the root and as
      // container.
      return new MeditationListBinding((ConstraintLayout) rootView, container, group, coverImage,
          avatarImage, badgeImage, listView, spacer, titleText, subtitleText, countText, timeText);
    }
    // Reached only through a break. id names the first missing view, for example R.id.spacer when
    // the group, images and listView were found but the spacer was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
