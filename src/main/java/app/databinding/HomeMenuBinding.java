/*
 * Wraps the home menu layout in a typed holder of its child views. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id in a fixed order, stops at
 * the first one absent and throws, or else passes them all to the private constructor. The root is
 * cast to ConstraintLayout and stored twice: as the value getRoot returns and as contentLayout.
 * Once bind returns, callers read the public final fields directly; none is ever reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.widget.HomeMenuView;
import com.evnotra.mindfulness.widget.vip.VipExclusiveForNewcomersView;


/**
 * Binding for R.layout.home_menu with 34 required views. bind throws on the first one not found, so
 * no field is null once constructed.
 */
public final class HomeMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as contentLayout, because bind
   * passes the cast rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final TextView bannerSubtitle;

  @NonNull
  public final TextView bannerTitle;

  /**
   * Not found by id. bind fills it with rootView itself, so contentLayout and getRoot() refer to
   * one view, and changing one's layout changes the other.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View because bind does not cast the menu_divider lookup, so a view of any class
   * with that id binds here.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final HomeMenuView menuView;

  /**
   * Bound from R.id.newbcomer_vip_text. A rename of that id in the layout must be matched in bind,
   * or bind throws at that step.
   */
  @NonNull
  public final VipExclusiveForNewcomersView newcomerVipView;

  @NonNull
  public final Space spaceOne;

  @NonNull
  public final Space spaceThree;

  @NonNull
  public final Space spaceTwo;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Only bind calls this constructor. The parameter order follows the lookup order in bind, not
   * the field order below. When adding a view, extend this parameter list and bind's call
   * together, or arguments of the same type can land in the wrong field without a compile error.
   */
  private HomeMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull HomeMenuView menuView, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameTop,
      @NonNull FrameLayout frameBottom, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineMiddle, @NonNull Guideline guidelineEnd,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull ImageView iconFour, @NonNull ImageView iconFive, @NonNull ImageView iconSix,
      @NonNull Space spaceOne, @NonNull Space spaceTwo, @NonNull Space spaceThree,
      @NonNull ConstraintLayout bannerLayout, @NonNull ImageView bannerIcon,
      @NonNull TextView bannerTitle, @NonNull TextView bannerSubtitle,
      @NonNull ConstraintLayout footerLayout, @NonNull ImageView footerIcon,
      @NonNull TextView footerTitle, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull TextView labelSeven, @NonNull View dividerView,
      @NonNull VipExclusiveForNewcomersView newcomerVipView) {
    this.rootLayout = rootView;
    this.actionButton = actionButton;
    this.bannerLayout = bannerLayout;
    this.bannerIcon = bannerIcon;
    this.bannerSubtitle = bannerSubtitle;
    this.bannerTitle = bannerTitle;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.frameBottom = frameBottom;
    this.frameTop = frameTop;
    this.footerLayout = footerLayout;
    this.footerIcon = footerIcon;
    this.footerTitle = footerTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineStart = guidelineStart;
    this.iconFive = iconFive;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconSix = iconSix;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelSeven = labelSeven;
    this.labelSix = labelSix;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.menuView = menuView;
    this.newcomerVipView = newcomerVipView;
    this.spaceOne = spaceOne;
    this.spaceThree = spaceThree;
    this.spaceTwo = spaceTwo;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's own root, never the parent that inflate may have attached it to.
    return rootLayout;
  }

  @NonNull
  public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams until a
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams from it, while false keeps inflate
    // returning the layout's root instead of the parent. Attaching is then done by hand below, so
    // bind always receives the right view.
    View root = inflater.inflate(R.layout.home_menu, parent, false);
    // attachToParent requires a non-null parent, because the branch calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the view has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static HomeMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block ends in a return, so control reaches the lines after it only through a
    // break. When it does, id still holds the failing lookup's id. For example, if every view up
    // to frameTop exists but R.id.frame_top does not, id equals R.id.frame_top at the throw.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches within rootView's children. Each cast throws ClassCastException
      // if a view of another class carries that id, rather than reporting it as missing.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are absent; only the earliest
      // one in this sequence appears in the message.
      id = R.id.menuView;
      HomeMenuView menuView = (HomeMenuView) ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // No lookup is done here; the root itself becomes contentLayout. A root that is not a
      // ConstraintLayout fails here with ClassCastException, before the later lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.frame_top;
      FrameLayout frameTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      FrameLayout frameBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineMiddle;
      Guideline guidelineMiddle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.iconFour;
      ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.iconFive;
      ImageView iconFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.iconSix;
      ImageView iconSix = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.spaceOne;
      Space spaceOne = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceOne == null) {
        break missingId;
      }

      id = R.id.spaceTwo;
      Space spaceTwo = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTwo == null) {
        break missingId;
      }

      id = R.id.spaceThree;
      Space spaceThree = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceThree == null) {
        break missingId;
      }

      // The resource ids from here on are snake_case names such as layout_banner, mapped onto
      // camelCase fields. The id string, not the field name, must match the layout.
      id = R.id.layout_banner;
      ConstraintLayout bannerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_icon;
      ImageView bannerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.banner_subtitle;
      TextView bannerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerSubtitle == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_icon;
      ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.footer_title;
      TextView footerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.labelFour;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.labelFive;
      TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.labelSix;
      TextView labelSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.labelSeven;
      TextView labelSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.menu_divider;
      // Left uncast, to fit the plain View field type.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.newbcomer_vip_text;
      VipExclusiveForNewcomersView newcomerVipView =
          (VipExclusiveForNewcomersView) ViewBindings.findChildViewById(rootView, id);
      if (newcomerVipView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so this call and the constructor
      // signature must change together.
      return new HomeMenuBinding((ConstraintLayout) rootView, actionButton, menuView, topLayout,
          contentLayout, frameTop, frameBottom, guidelineStart, guidelineMiddle, guidelineEnd,
          iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, spaceOne, spaceTwo, spaceThree,
          bannerLayout, bannerIcon, bannerTitle, bannerSubtitle, footerLayout, footerIcon,
          footerTitle, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven,
          dividerView, newcomerVipView);
    }
    // getResourceName gives the fully qualified form, for example "<package>:id/frame_top", so the
    // message names the exact layout id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not an inflation error, whenever the layout lacks any
    // required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
