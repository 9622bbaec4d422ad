/*
 * Looks up the child views of the vip_video layout once and holds them in final fields, with a
 * ConstraintLayout root returned by getRoot. The inflate overloads inflate detached, add the root
 * to the parent when asked, and pass it to bind, which resolves ten children by id in a fixed
 * order and either constructs the binding or throws naming the first id it did not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.VipBuyButtonView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VipVideoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView playIcon;

  public final ImageView closeIcon;

  public final LinearLayout bottomBar;

  /**
   * Typed as plain View, so bind does not cast it and the view under spacer may be of any class.
   */
  public final View divider;

  public final Space spacer;

  public final TextView titleText;

  public final TextView priceText;

  public final PlayerView playerView;

  public final View overlayView;

  public final VipBuyButtonView buyButton;

  private VipVideoBinding(ConstraintLayout rootView, ImageView playIcon, ImageView closeIcon,
      LinearLayout bottomBar, View divider, Space spacer, TextView titleText, TextView priceText,
      PlayerView playerView, View overlayView, VipBuyButtonView buyButton) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.closeIcon = closeIcon;
    this.bottomBar = bottomBar;
    this.divider = divider;
    this.spacer = spacer;
    this.titleText = titleText;
    this.priceText = priceText;
    this.playerView = playerView;
    this.overlayView = overlayView;
    this.buyButton = buyButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the layout's own root, not the parent; addView then
    // attaches it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.vip_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipVideoBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // A null from any lookup breaks out of this block past the return, so the throw below reports
    // the id set just before that lookup. For example, if price_text is absent, the first six
    // views were found and the message names price_text.
    missingId: {
      // playIcon is read from bottom_image, so field names here do not mirror the ids.
      id = R.id.bottom_image;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.spacer;
      // No cast, unlike most other lookups, so any view type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.spacer_2;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.second_text_2;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.player_view_2;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.buy_button;
      VipBuyButtonView buyButton = (VipBuyButtonView) ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new VipVideoBinding((ConstraintLayout) rootView, playIcon, closeIcon, bottomBar,
          divider, spacer, titleText, priceText, playerView, overlayView, buyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
