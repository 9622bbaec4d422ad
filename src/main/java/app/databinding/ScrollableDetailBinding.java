/*
 * Holds typed references to the views of the scrollable_detail layout, with no data binding
 * expressions involved. inflate builds the view tree, optionally attaches it to a parent, and then
 * hands the root to bind. bind looks up each child by resource ID in a fixed order. Only when
 * every lookup succeeds does it build an instance through the private constructor. If any lookup
 * fails, bind stops at that view and throws a NullPointerException that names its resource, so a
 * caller gets either a fully populated binding or none.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.evnotra.mindfulness.R;
import com.makeramen.roundedimageview.RoundedImageView;


/**
 * The class is final and can only be built through bind, so every instance has all of its view
 * fields set and non-null, and none of them is reassigned afterwards.
 */
public final class ScrollableDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to ConstraintLayout,
   * so the layout's top element must be a ConstraintLayout or construction throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The fields list infoLayout before headerLayout, but the constructor takes headerLayout first.
   * Match arguments to the parameter list, not to this declaration order.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * bind casts to the rounded image view class, so the layout's avatarImage must be that class or
   * a subclass of it.
   */
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView avatarToggle;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  /**
   * row1 to row6 are cast to LinearLayout in bind. Changing any of them to another container in
   * the layout needs the same type change here, in the constructor and in bind.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  /**
   * Cast to NestedScrollView in bind, so the layout element with this ID must be that widget or a
   * subclass.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spaceTop1;

  @NonNull
  public final Space spaceTop2;

  @NonNull
  public final Space spaceTop3;

  /**
   * A cast to TextView also accepts any subclass, so each text field still binds if the layout
   * uses a TextView subclass under that ID.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text15;

  @NonNull
  public final TextView text16;

  @NonNull
  public final TextView text17;

  @NonNull
  public final TextView text18;

  @NonNull
  public final TextView text19;

  @NonNull
  public final TextView text20;

  @NonNull
  public final TextView text21;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text23;

  /**
   * The constructor parameters and the argument list at the end of bind both put actionButton
   * between text23 and text24. Most of its neighbours share the TextView type, so a shifted
   * argument among them would still compile and quietly wire the wrong view. All three lists must
   * be kept in step.
   */
  @NonNull
  public final DrawableCenterTextView actionButton;

  @NonNull
  public final TextView text24;

  @NonNull
  public final TextView text25;

  @NonNull
  public final TextView text26;

  @NonNull
  public final TextView text27;

  @NonNull
  public final TextView text28;

  @NonNull
  public final TextView text29;

  @NonNull
  public final TextView text30;

  @NonNull
  public final TextView text31;

  @NonNull
  public final TextView text32;

  @NonNull
  public final TextView text33;

  @NonNull
  public final TextView text34;

  /**
   * The dividers are typed as plain View, so bind stores them without a cast, and any widget class
   * in the layout fits them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * Private, so bind is the only way to build an instance. It copies references and does no
   * checks, relying on bind to have already rejected missing views. The parameters are positional
   * and many share a type, so argument order is the only thing tying each view to its field.
   */
  private ScrollableDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTop, @NonNull Barrier barrierEnd,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull LinearLayout infoLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull RoundedImageView avatarImage, @NonNull ImageView avatarToggle,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull LinearLayout row5, @NonNull LinearLayout row6,
      @NonNull NestedScrollView scrollView, @NonNull Space spaceTop1, @NonNull Space spaceTop2,
      @NonNull Space spaceTop3, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView nameText, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull TextView text7, @NonNull TextView text8,
      @NonNull TextView text9, @NonNull TextView text10, @NonNull TextView text11,
      @NonNull TextView text12, @NonNull TextView text13, @NonNull TextView text14,
      @NonNull TextView text15, @NonNull TextView text16, @NonNull TextView text17,
      @NonNull TextView text18, @NonNull TextView text19, @NonNull TextView text20,
      @NonNull TextView text21, @NonNull TextView text22, @NonNull TextView text23,
      @NonNull DrawableCenterTextView actionButton, @NonNull TextView text24,
      @NonNull TextView text25, @NonNull TextView text26, @NonNull TextView text27,
      @NonNull TextView text28, @NonNull TextView text29, @NonNull TextView text30,
      @NonNull TextView text31, @NonNull TextView text32, @NonNull TextView text33,
      @NonNull TextView text34, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.barrierEnd = barrierEnd;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.footerLayout = footerLayout;
    this.avatarImage = avatarImage;
    this.avatarToggle = avatarToggle;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.scrollView = scrollView;
    this.spaceTop1 = spaceTop1;
    this.spaceTop2 = spaceTop2;
    this.spaceTop3 = spaceTop3;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
    this.text18 = text18;
    this.text19 = text19;
    this.text20 = text20;
    this.text21 = text21;
    this.text22 = text22;
    this.text23 = text23;
    this.actionButton = actionButton;
    this.text24 = text24;
    this.text25 = text25;
    this.text26 = text26;
    this.text27 = text27;
    this.text28 = text28;
    this.text29 = text29;
    this.text30 = text30;
    this.text31 = text31;
    this.text32 = text32;
    this.text33 = text33;
    this.text34 = text34;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
  }

  /**
   * Meets the ViewBinding contract by returning the same ConstraintLayout that bind received, not
   * a copy or a child of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching. The root gets no
   * container LayoutParams and is left for the caller to place.
   */
  @NonNull
  public static ScrollableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads end in bind, so the missing-view check and its exception apply to
   * freshly inflated trees as well.
   */
  @NonNull
  public static ScrollableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams from the root's layout_*
    // attributes. attachToRoot is false so that the returned view is the inflated root and not the
    // parent. Attaching is done below instead. The layout ID must be the layout whose view
    // IDs bind looks up.
    View root = inflater.inflate(R.layout.scrollable_detail, parent, false);
    // parent is nullable in the signature, but addView is called on it here, so a caller that
    // passes true must also pass a non-null parent or a NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root from inflate or from anywhere else. ViewBindings.findChildViewById searches the
   * views beneath rootView, skips rootView itself, and returns null when nothing under it has the
   * ID. A root that is not a ViewGroup therefore fails at the first lookup.
   */
  @NonNull
  public static ScrollableDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives the break and identifies the
    // view that was not found.
    int id;
    // The labelled block acts as an early exit. Every failed lookup breaks out to the error path
    // below, and only a pass through every check reaches the return inside.
    missingId: {
      id = R.id.barrierTop;
      // The cast runs before the null check. A null result casts without error, but a view of a
      // different class under this ID throws ClassCastException instead of the missing-ID
      // exception.
      Barrier barrierTop = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      // Example: if barrierTop resolves but barrierEnd does not, id is still R.id.barrierEnd when
      // the break fires, and the message names that resource.
      id = R.id.barrierEnd;
      Barrier barrierEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      // The lookup order decides what is reported. If several views are absent, only the earliest
      // one in this sequence appears in the exception.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      RoundedImageView avatarImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatarToggle;
      ImageView avatarToggle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarToggle == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row4;
      LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row5;
      LinearLayout row5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.row6;
      LinearLayout row6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spaceTop1;
      Space spaceTop1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTop1 == null) {
        break missingId;
      }

      id = R.id.spaceTop2;
      Space spaceTop2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTop2 == null) {
        break missingId;
      }

      id = R.id.spaceTop3;
      Space spaceTop3 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTop3 == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The search covers the whole subtree, so a lookup succeeds whether the view sits directly
      // under the root or deep inside scrollView or another container.
      id = R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView text7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.text9;
      TextView text9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView text10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView text12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text13;
      TextView text13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = R.id.text14;
      TextView text14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = R.id.text15;
      TextView text15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      id = R.id.text16;
      TextView text16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text16 == null) {
        break missingId;
      }

      id = R.id.text17;
      TextView text17 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text17 == null) {
        break missingId;
      }

      id = R.id.text18;
      TextView text18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text18 == null) {
        break missingId;
      }

      id = R.id.text19;
      TextView text19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text19 == null) {
        break missingId;
      }

      id = R.id.text20;
      TextView text20 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text20 == null) {
        break missingId;
      }

      id = R.id.text21;
      TextView text21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text21 == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView text22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.text23;
      TextView text23 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text23 == null) {
        break missingId;
      }

      // actionButton is looked up here because this is its slot in the constructor call below.
      // Moving the lookup changes only which missing view is reported first, not the binding
      // itself.
      id = R.id.actionButton;
      DrawableCenterTextView actionButton = (DrawableCenterTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.text24;
      TextView text24 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text24 == null) {
        break missingId;
      }

      id = R.id.text25;
      TextView text25 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text25 == null) {
        break missingId;
      }

      id = R.id.text26;
      TextView text26 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text26 == null) {
        break missingId;
      }

      id = R.id.text27;
      TextView text27 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text27 == null) {
        break missingId;
      }

      id = R.id.text28;
      TextView text28 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text28 == null) {
        break missingId;
      }

      id = R.id.text29;
      TextView text29 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text29 == null) {
        break missingId;
      }

      id = R.id.text30;
      TextView text30 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text30 == null) {
        break missingId;
      }

      id = R.id.text31;
      TextView text31 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text31 == null) {
        break missingId;
      }

      id = R.id.text32;
      TextView text32 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text32 == null) {
        break missingId;
      }

      id = R.id.text33;
      TextView text33 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text33 == null) {
        break missingId;
      }

      id = R.id.text34;
      TextView text34 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text34 == null) {
        break missingId;
      }

      // No cast is needed because findChildViewById already returns a View, so only presence is
      // checked for the dividers.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      // divider5 is the last lookup. Once it passes, nothing else in bind can break out to the
      // error path.
      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout, and the arguments must follow the
      // constructor's parameter order exactly.
      return new ScrollableDetailBinding((ConstraintLayout) rootView, barrierTop, barrierEnd,
          contentLayout, headerLayout, infoLayout, footerLayout, avatarImage, avatarToggle, icon1,
          icon2, icon3, icon4, row1, row2, row3, row4, row5, row6, scrollView,
          spaceTop1, spaceTop2, spaceTop3, titleText, subtitleText, nameText, text1, text2, text3,
          text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, text14, text15,
          text16, text17, text18, text19, text20, text21, text22, text23, actionButton, text24,
          text25, text26, text27, text28, text29, text30, text31, text32, text33, text34, divider1,
          divider2, divider3, divider4, divider5);
    }
    // getResourceName turns the failed ID into its full package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here with the resource name makes a mismatch between layout and binding fail at
    // bind time, rather than as a null field later. Callers get no partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
