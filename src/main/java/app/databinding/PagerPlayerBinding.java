/*
 * Collects the views of the pager_player layout: two nested constraint layouts, a pager with its
 * page indicator, a player view, a background image and two text views for position and duration.
 * inflate builds the layout and passes its root to bind. bind searches the tree for all eight
 * children in a fixed order and constructs the binding only when all of them are present.
 * Otherwise it throws a NullPointerException naming the first missing ID. Fields are final and set
 * once, so a binding stays tied to one inflated tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.PagerIndicatorView;
import com.google.android.exoplayer2.ui.PlayerView;


public final class PagerPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final PagerIndicatorView indicatorView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final TextView totalDuration;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reached only from bind, with every argument already checked to be non-null.
   */
  private PagerPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull PagerIndicatorView indicatorView, @NonNull ImageView backgroundView,
      @NonNull TextView currentPosition, @NonNull TextView totalDuration,
      @NonNull PlayerView playerView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.bottomLayout = bottomLayout;
    this.indicatorView = indicatorView;
    this.backgroundView = backgroundView;
    this.currentPosition = currentPosition;
    this.totalDuration = totalDuration;
    this.playerView = playerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the root lets one path serve both cases. With
    // attachToParent true, the parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.pager_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so a break leaves id on the failed view. For
    // example, a missing player view leaves id as R.id.player_view.
    missingId: {
      id = R.id.background_layout;
      ConstraintLayout backgroundLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.background_layout);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      PagerIndicatorView indicatorView = (PagerIndicatorView) ViewBindings.findChildViewById(rootView, R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      // The backgroundView field is looked up under R.id.iconView, so the layout must keep that ID
      // on the background image.
      id = R.id.iconView;
      ImageView backgroundView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconView);
      if (backgroundView == null) {
        break missingId;
      }

      // currentPosition is found under R.id.info_text, an ID that other layouts here also use for
      // their text views.
      id = R.id.info_text;
      TextView currentPosition = (TextView) ViewBindings.findChildViewById(rootView, R.id.info_text);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.total_duration;
      TextView totalDuration = (TextView) ViewBindings.findChildViewById(rootView, R.id.total_duration);
      if (totalDuration == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, R.id.player_view);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new PagerPlayerBinding((ConstraintLayout) rootView, backgroundLayout, bottomLayout,
          indicatorView, backgroundView, currentPosition, totalDuration, playerView, viewPager);
    }
    // The resource name is the full package:type/entry string, so the message points at the exact
    // layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
