/*
 * Wraps a view tree inflated from the flow_content layout and exposes its sixteen required
 * children as final fields, so callers reach them without repeated ID lookups. Both inflate
 * overloads end in bind. bind resolves each child by ID in a fixed order and builds the object
 * only after every lookup has succeeded. The root must be a ConstraintLayout, because bind casts
 * it before storing it. Instances hold no state beyond these view references, which the
 * constructor sets once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FlowContentBinding implements ViewBinding {
  /**
   * Returned by getRoot, so callers attach or remove the whole tree through that accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flowTags;

  /**
   * Bound to the view with ID bottom_flow.
   */
  @NonNull
  public final Flow flowLabels;

  /**
   * Bound to avatar_image; the layout must declare a RoundedImageView at that ID, or the typed
   * lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Bound to label_one.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView authorText;

  /**
   * Bound to detail_text.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View divider;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private FlowContentBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flowTags,
      @NonNull Flow flowLabels, @NonNull RoundedImageView coverImage,
      @NonNull ImageView badgeImage, @NonNull LinearLayout actionLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView durationText,
      @NonNull TextView authorText, @NonNull TextView countText, @NonNull TextView timeText,
      @NonNull TextView tagText, @NonNull TextView statusText, @NonNull TextView priceText,
      @NonNull TextView descText, @NonNull View divider) {
    this.rootView = rootView;
    this.flowTags = flowTags;
    this.flowLabels = flowLabels;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.authorText = authorText;
    this.countText = countText;
    this.timeText = timeText;
    this.tagText = tagText;
    this.statusText = statusText;
    this.priceText = priceText;
    this.descText = descText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while the branch below decides whether to attach.
    View root = inflater.inflate(R.layout.flow_content, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowContentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID being
    // searched, so control falls through to the throw; only a full set of successful lookups
    // reaches the return inside.
    missingId: {
      id = R.id.flow_tags;
      Flow flowTags = ViewBindings.findChildViewById(rootView, id);
      if (flowTags == null) {
        break missingId;
      }

      id = R.id.bottom_flow;
      Flow flowLabels = ViewBindings.findChildViewById(rootView, id);
      if (flowLabels == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_6;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.duration_text_2;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.author_text;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.time_text_3;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.status_text_5;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.price_text_2;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root view is not a ConstraintLayout.
      return new FlowContentBinding((ConstraintLayout) rootView, flowTags, flowLabels, coverImage,
          badgeImage, actionLayout, titleText, subtitleText, durationText, authorText, countText,
          timeText, tagText, statusText, priceText, descText, divider);
    }
    // Example: if flow_tags is found but bottom_flow is not, id equals R.id.bottom_flow at the
    // break, and getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
