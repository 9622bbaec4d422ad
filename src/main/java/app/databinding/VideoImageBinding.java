/*
 * Looks up the child views of the video_image layout once and keeps them in final fields: three
 * image views, a filter image and an ExoPlayer PlayerView, under a ConstraintLayout root. The
 * inflate overloads inflate detached, add the root to the parent when asked, and call bind, which
 * resolves each child by id in order and throws naming the first one not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView topImage;

  public final ImageView bottomImage;

  public final ImageFilterView filterImage;

  public final ImageView coverImage;

  public final PlayerView playerView;

  private VideoImageBinding(ConstraintLayout rootView, ImageView topImage, ImageView bottomImage,
      ImageFilterView filterImage, ImageView coverImage, PlayerView playerView) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.filterImage = filterImage;
    this.coverImage = coverImage;
    this.playerView = playerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root instead of the parent, which bind
    // needs; addView does the attaching and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.video_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoImageBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // A break on any null lookup skips the return and lands on the throw, with id left at the id
    // that failed; the player_view lookup runs only after the four before it succeeded.
    missingId: {
      id = R.id.left_image;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.filter_image;
      ImageFilterView filterImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      // coverImage is read from close_icon and topImage above from left_image, so field names do
      // not match ids.
      id = R.id.close_icon;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new VideoImageBinding((ConstraintLayout) rootView, topImage, bottomImage, filterImage,
          coverImage, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
