/*
 * Binds the views of the home_fragment layout to typed fields, so callers reach each child without
 * repeated lookups. Both inflate methods create the layout and pass its root to bind. bind looks
 * up each required child by id in a fixed order and casts it to its widget type. If any lookup
 * comes back null, bind stops there and throws a NullPointerException naming that id. Otherwise it
 * builds one holder whose fields all point into the same view tree.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.widget.HomeCourseView;
import com.evnotra.mindfulness.ui.home.widget.HomeFloatVideoView;
import com.evnotra.mindfulness.ui.home.widget.HomeListView;
import com.evnotra.mindfulness.ui.home.widget.HomeQuickStartView;
import com.evnotra.mindfulness.ui.home.widget.HomeWhiteNoiseView;
import com.evnotra.mindfulness.widget.vip.VipExclusiveForNewcomersView;


/**
 * Holds one reference per bound view. Every field is final and set once by the private
 * constructor, so a different view tree needs a new binding from bind.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final HomeCourseView courseView;

  @NonNull
  public final HomeFloatVideoView floatVideoView;

  /**
   * The root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableCenterTextView actionButton;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageFilterView filterImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final Layer layer;

  @NonNull
  public final HomeListView listView;

  @NonNull
  public final HomeQuickStartView quickStartView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View and filled from the view with id overlay_view, so only View methods are
   * available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final HomeListView secondListView;

  @NonNull
  public final HomeWhiteNoiseView whiteNoiseView;

  @NonNull
  public final VipExclusiveForNewcomersView vipView;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeListView listView, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull HomeCourseView courseView,
      @NonNull HomeFloatVideoView  floatVideoView, @NonNull ImageView bannerImage,
      @NonNull ImageFilterView filterImage, @NonNull HomeListView secondListView,
      @NonNull Layer layer,
      @NonNull HomeWhiteNoiseView whiteNoiseView, @NonNull Space topSpace,
      @NonNull Space bottomSpace, @NonNull DrawableCenterTextView actionButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider,
      @NonNull HomeQuickStartView quickStartView, @NonNull VipExclusiveForNewcomersView vipView) {
    this.rootView = rootView;
    this.listView = listView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.courseView = courseView;
    this.floatVideoView = floatVideoView;
    this.bannerImage = bannerImage;
    this.filterImage = filterImage;
    this.secondListView = secondListView;
    this.layer = layer;
    this.whiteNoiseView = whiteNoiseView;
    this.topSpace = topSpace;
    this.bottomSpace = bottomSpace;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.quickStartView = quickStartView;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object for the whole life of the binding.
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent and
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. The parent is still given so
    // the inflater can build the root's layout params from it.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. A missing child therefore throws even though the root may
    // already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is set before each search so that, after a break,
    // it names the view that was not found.
    int id;
    // Any break in this labeled block skips the return and falls through to the throw below.
    // Success leaves by returning from inside the block.
    missingId: {
      id = R.id.list_view;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing has the id.
      HomeListView listView = (HomeListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The field named headerLayout is filled from the navigation_container id.
      id = R.id.navigation_container;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.course_view;
      HomeCourseView courseView = (HomeCourseView) ViewBindings.findChildViewById(rootView, id);
      if (courseView == null) {
        break missingId;
      }

      id = R.id.float_video_view;
      HomeFloatVideoView floatVideoView = (HomeFloatVideoView) ViewBindings.findChildViewById(rootView, id);
      if (floatVideoView == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.filter_image_2;
      ImageFilterView filterImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.second_list_view;
      HomeListView secondListView = (HomeListView) ViewBindings.findChildViewById(rootView, id);
      if (secondListView == null) {
        break missingId;
      }

      id = R.id.layer;
      Layer layer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.white_noise_view;
      HomeWhiteNoiseView whiteNoiseView = (HomeWhiteNoiseView) ViewBindings.findChildViewById(rootView, id);
      if (whiteNoiseView == null) {
        break missingId;
      }

      id = R.id.top_space_2;
      Space topSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.action_button_3;
      DrawableCenterTextView actionButton = (DrawableCenterTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.title_text_16;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_13;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.quick_start_view;
      HomeQuickStartView quickStartView = (HomeQuickStartView) ViewBindings.findChildViewById(rootView, id);
      if (quickStartView == null) {
        break missingId;
      }

      id = R.id.vip_view;
      VipExclusiveForNewcomersView vipView = (VipExclusiveForNewcomersView) ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. Casting the root to ConstraintLayout
      // throws ClassCastException if the layout root is another type.
      return new HomeFragmentBinding((ConstraintLayout) rootView, listView, headerLayout,
          footerLayout, courseView, floatVideoView, bannerImage, filterImage, secondListView, layer,
          whiteNoiseView, topSpace, bottomSpace, actionButton, titleText, subtitleText, divider,
          quickStartView, vipView);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if
    // float_video_view is missing, the message names it and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
