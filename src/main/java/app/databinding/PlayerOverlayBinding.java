/*
 * Binds R.layout.player_overlay, which has a ConstraintLayout root, to eight child views: a
 * container, two images, a mask check view, the ExoPlayer PlayerControlView and PlayerView, a
 * switch text and a full-screen view. inflate inflates unattached, adds the root to the parent
 * itself if asked, then calls bind. bind resolves all eight IDs in a fixed order and throws an
 * exception naming the first one absent. A binding is built only after every lookup succeeds, so
 * every public field is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.widget.OverlayMaskCheckView;
import com.evnotra.mindfulness.ui.meditation.widget.SwitchTextView;
import com.evnotra.mindfulness.widget.FullScreenFitView;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;


public final class PlayerOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageFirst;

  /**
   * Read from R.id.image_overlay, not from an ID named image_second.
   */
  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final OverlayMaskCheckView maskCheckView;

  @NonNull
  public final PlayerControlView controlView;

  @NonNull
  public final SwitchTextView switchText;

  @NonNull
  public final FullScreenFitView fullScreenView;

  @NonNull
  public final PlayerView playerView;

  private PlayerOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull OverlayMaskCheckView maskCheckView,
      @NonNull PlayerControlView controlView, @NonNull SwitchTextView switchText,
      @NonNull FullScreenFitView fullScreenView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.maskCheckView = maskCheckView;
    this.controlView = controlView;
    this.switchText = switchText;
    this.fullScreenView = fullScreenView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent; a true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.player_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order; for example, if container_layout and image_first exist but
    // image_overlay does not, id is R.id.image_overlay at the break and the last five IDs are
    // never searched.
    missingId: {
      id = R.id.container_layout;
      ConstraintLayout containerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.image_first;
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_overlay;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.mask_check_view;
      OverlayMaskCheckView maskCheckView = (OverlayMaskCheckView) ViewBindings.findChildViewById(rootView, id);
      if (maskCheckView == null) {
        break missingId;
      }

      id = R.id.control_view;
      PlayerControlView controlView = (PlayerControlView) ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.switch_text;
      SwitchTextView switchText = (SwitchTextView) ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      id = R.id.full_screen_view;
      FullScreenFitView fullScreenView = (FullScreenFitView) ViewBindings.findChildViewById(rootView, id);
      if (fullScreenView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PlayerOverlayBinding((ConstraintLayout) rootView, containerLayout, imageFirst,
          imageSecond, maskCheckView, controlView, switchText, fullScreenView, playerView);
    }
    // getResourceName returns the full package:id/name form, so the message carries, for example,
    // image_overlay with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
