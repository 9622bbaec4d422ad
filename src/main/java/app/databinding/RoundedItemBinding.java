/*
 * Binds the rounded_item views, inflating them straight into a caller's container instead of
 * creating a separate root. inflateInto adds the layout's views to the parent and then binds the
 * parent itself. That parent becomes getRoot, and each child field is found by searching under it.
 * As in the other bindings, a lookup that finds nothing stops bind with a NullPointerException
 * naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.makeramen.roundedimageview.RoundedImageView;


public final class RoundedItemBinding implements ViewBinding {
  /**
   * Typed as View, not a specific layout, because it is whatever container the views were inflated
   * into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the title_text id, while titleText comes from title_text_6.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  /**
   * Private, so instances come from bind once all seven lookups have succeeded.
   */
  private RoundedItemBinding(@NonNull View rootView, @NonNull FrameLayout frameLayout,
      @NonNull RoundedImageView avatarImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView countText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflateInto this is the caller's parent, not a view created from rounded_item.
    return rootView;
  }

  @NonNull
  public static RoundedItemBinding inflateInto(@NonNull LayoutInflater inflaterInto,
                                               @NonNull ViewGroup parent) {
    // An explicit null check, since the inflater call below would otherwise receive a null root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views are added to
    // parent before binding.
    inflaterInto.inflate(R.layout.rounded_item, parent);
    // Binds the parent, not the inflated view. findChildViewById returns the first child of parent
    // that contains each id, so a view with the same id added earlier to parent would be bound
    // instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static RoundedItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.frame_layout_5;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image_2;
      RoundedImageView avatarImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.title_text_6;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_7;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.count_text_5;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Typed as plain View, filled from divider_4.
      id = R.id.divider_4;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Unlike the other bindings, rootView is passed without a cast, so a root of any view type
      // is accepted.
      return new RoundedItemBinding(rootView, frameLayout, avatarImage, titleText, subtitleText,
          timeText, countText, divider);
    }
    // The message uses the resource name of the failed id, for example the name for count_text_5
    // if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
