/*
 * Gives typed access to the views of the energy_alarm_guide layout so callers reach them without
 * repeated lookups. inflate builds the view tree from R.layout.energy_alarm_guide and hands its
 * root to bind. bind looks up each required child by ID and passes the results to the private
 * constructor. A binding therefore exists only when every child was found. The root
 * ConstraintLayout itself fills both rootView and layoutNavigation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.energyalarm.widget.GuideClickView;
import com.evnotra.mindfulness.energyalarm.widget.GuideSlideView;
import com.evnotra.mindfulness.energyalarm.widget.GuideVipView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;


/**
 * Implements ViewBinding so getRoot exposes the top view, and every public field is non-null once
 * bind succeeds.
 */
public final class EnergyAlarmGuideBinding implements ViewBinding {
  /**
   * This is the same object as layoutNavigation, because bind passes the cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * This view is not found by a child lookup: bind assigns the root view here, so this field and
   * getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutNavigation;

  @NonNull
  public final ConstraintLayout navigationContainer;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Field names do not follow the layout IDs: this one is found by R.id.guideline, and guideFirst
   * by R.id.click_view.
   */
  @NonNull
  public final Guideline guideFifth;

  @NonNull
  public final GuideClickView guideFirst;

  @NonNull
  public final Guideline guideFirstBottom;

  @NonNull
  public final GuideSlideView guideSlideFirst;

  @NonNull
  public final GuideSlideView guideSlideSecond;

  @NonNull
  public final GuideVipView guideVip;

  /**
   * Found by R.id.date_text and cast to ImageView; a view of any other class under that ID makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final SwipeRecyclerView listMain;

  @NonNull
  public final RecyclerView listNavigation;

  @NonNull
  public final Space spaceToHidePager;

  @NonNull
  public final TextView titleFirst;

  @NonNull
  public final TextView titleSecond;

  @NonNull
  public final TextView titleThird;

  /**
   * Looked up by R.id.scan_hint_text, while textThird uses R.id.subtitle_view and viewSixth uses
   * R.id.divider_view.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewSixth;

  @NonNull
  public final View viewThird;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Private, so instances come only from bind after each argument has been checked for null; the
   * parameters follow the field order.
   */
  private EnergyAlarmGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ConstraintLayout layoutNavigation,
      @NonNull ConstraintLayout navigationContainer, @NonNull FrameLayout frameContainer,
      @NonNull Guideline guideFifth, @NonNull GuideClickView guideFirst,
      @NonNull Guideline guideFirstBottom, @NonNull GuideSlideView guideSlideFirst,
      @NonNull GuideSlideView guideSlideSecond, @NonNull GuideVipView guideVip,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond,
      @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond,
      @NonNull SwipeRecyclerView listMain, @NonNull RecyclerView listNavigation,
      @NonNull Space spaceToHidePager, @NonNull TextView titleFirst,
      @NonNull TextView titleSecond, @NonNull TextView titleThird, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull View viewFirst,
      @NonNull View viewSecond, @NonNull View viewSixth, @NonNull View viewThird,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.layoutNavigation = layoutNavigation;
    this.navigationContainer = navigationContainer;
    this.frameContainer = frameContainer;
    this.guideFifth = guideFifth;
    this.guideFirst = guideFirst;
    this.guideFirstBottom = guideFirstBottom;
    this.guideSlideFirst = guideSlideFirst;
    this.guideSlideSecond = guideSlideSecond;
    this.guideVip = guideVip;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.listMain = listMain;
    this.listNavigation = listNavigation;
    this.spaceToHidePager = spaceToHidePager;
    this.titleFirst = titleFirst;
    this.titleSecond = titleSecond;
    this.titleThird = titleThird;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewSixth = viewSixth;
    this.viewThird = viewThird;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top ConstraintLayout of the inflated layout, the view to attach to a window or a
    // parent.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static EnergyAlarmGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so the inflater can build layout params for the root, then attaches by
   * hand; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static EnergyAlarmGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, because with true the inflater returns the parent instead of the
    // layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.energy_alarm_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException, naming the ID, if the inflated layout lacks any required child.
    return bind(root);
  }

  /**
   * Resolves children in a fixed order; the first lookup that returns null breaks out of the
   * labelled block with id still holding that child's ID.
   */
  @NonNull
  public static EnergyAlarmGuideBinding bind(@NonNull View rootView) {
    int id;
    // Every success falls through to the return inside this block, so the code after it runs only
    // when a view is missing.
    missingId: {
      id = R.id.content_container;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root that is not a ConstraintLayout throws
      // ClassCastException before any later lookup.
      ConstraintLayout layoutNavigation = (ConstraintLayout) rootView;

      id = R.id.navigation_container;
      ConstraintLayout navigationContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideFifth = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideFifth == null) {
        break missingId;
      }

      id = R.id.click_view;
      GuideClickView guideFirst = (GuideClickView) ViewBindings.findChildViewById(rootView, id);
      if (guideFirst == null) {
        break missingId;
      }

      id = R.id.guide_first_bottom;
      Guideline guideFirstBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideFirstBottom == null) {
        break missingId;
      }

      id = R.id.guide_slide_first;
      GuideSlideView guideSlideFirst = (GuideSlideView) ViewBindings.findChildViewById(rootView, id);
      if (guideSlideFirst == null) {
        break missingId;
      }

      id = R.id.guide_slide_second;
      GuideSlideView guideSlideSecond = (GuideSlideView) ViewBindings.findChildViewById(rootView, id);
      if (guideSlideSecond == null) {
        break missingId;
      }

      id = R.id.guide_vip;
      GuideVipView guideVip = (GuideVipView) ViewBindings.findChildViewById(rootView, id);
      if (guideVip == null) {
        break missingId;
      }

      id = R.id.date_text;
      ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.layout_first;
      LinearLayout layoutFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_second;
      LinearLayout layoutSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.list_main;
      SwipeRecyclerView listMain = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listMain == null) {
        break missingId;
      }

      id = R.id.list_navigation;
      RecyclerView listNavigation = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listNavigation == null) {
        break missingId;
      }

      id = R.id.space_to_hide_pager;
      Space spaceToHidePager = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceToHidePager == null) {
        break missingId;
      }

      id = R.id.title_first;
      TextView titleFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFirst == null) {
        break missingId;
      }

      id = R.id.title_second;
      TextView titleSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSecond == null) {
        break missingId;
      }

      id = R.id.title_third;
      TextView titleThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleThird == null) {
        break missingId;
      }

      id = R.id.scan_hint_text;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.view_first;
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = R.id.view_second;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View viewSixth = ViewBindings.findChildViewById(rootView, id);
      if (viewSixth == null) {
        break missingId;
      }

      id = R.id.view_third;
      View viewThird = ViewBindings.findChildViewById(rootView, id);
      if (viewThird == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // layoutNavigation is passed twice: once as the root and once as the layoutNavigation field.
      return new EnergyAlarmGuideBinding(layoutNavigation, contentContainer, layoutNavigation,
          navigationContainer, frameContainer, guideFifth, guideFirst, guideFirstBottom,
          guideSlideFirst, guideSlideSecond, guideVip, iconFirst, iconSecond, layoutFirst,
          layoutSecond, listMain, listNavigation, spaceToHidePager, titleFirst, titleSecond,
          titleThird, textFirst, textSecond, textThird, viewFirst, viewSecond, viewSixth,
          viewThird, vpContent);
    }
    // Turns the integer ID into its resource name, in the form package:id/name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
