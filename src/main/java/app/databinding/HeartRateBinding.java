/*
 * Wraps the heart_rate layout and exposes each of its nineteen required child views, including the
 * chart, as final fields. inflate builds the view tree and passes its root to bind. bind is the
 * only caller of the private constructor, so a binding exists only when every child was found.
 * bind checks the children one at a time in field order and throws a NullPointerException naming
 * the first absent id. Beyond that, it checks only the ids and the casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.chart.HeartRateLineChart;

public final class HeartRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout mRootView;

  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling it
   * shows or hides them together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView iconView1;

  @NonNull
  public final ImageView iconView2;

  @NonNull
  public final ImageView iconView3;

  @NonNull
  public final HeartRateLineChart heartRateChart;

  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  @NonNull
  public final TextView valueText3;

  @NonNull
  public final TextView valueText4;

  @NonNull
  public final TextView valueText5;

  @NonNull
  public final TextView valueText6;

  /**
   * Both dividers are held as plain View, so bind needs no cast for them.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView blurView;

  private HeartRateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView avatarView,
      @NonNull TextView nameText, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout chartLayout, @NonNull FrameLayout containerLayout,
      @NonNull Group group, @NonNull ImageView iconView1, @NonNull ImageView iconView2,
      @NonNull ImageView iconView3, @NonNull HeartRateLineChart heartRateChart,
      @NonNull TextView valueText1, @NonNull TextView valueText2, @NonNull TextView valueText3,
      @NonNull TextView valueText4, @NonNull TextView valueText5, @NonNull TextView valueText6,
      @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull ImageView blurView) {
    this.mRootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.chartLayout = chartLayout;
    this.containerLayout = containerLayout;
    this.group = group;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.iconView3 = iconView3;
    this.heartRateChart = heartRateChart;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText3 = valueText3;
    this.valueText4 = valueText4;
    this.valueText5 = valueText5;
    this.valueText6 = valueText6;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.blurView = blurView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return mRootView;
  }

  @NonNull
  public static HeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root is inflated without a container's layout params and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root can be added by hand below; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartRateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup shares this labeled block; a failed check breaks out with id still set to that
    // view's id and skips the constructor call.
    missingId: {
      id = R.id.avatarView;
      // Lookups run in a fixed order, so when several views are missing the exception names the
      // earliest; with both nameText and blurView absent it reports nameText.
      ImageFilterView avatarView = (ImageFilterView) ViewBindings.findChildViewById(rootView, R.id.avatarView);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.nameText);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.chartLayout;
      ConstraintLayout chartLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.chartLayout);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.containerLayout);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.iconView1;
      ImageView iconView1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconView1);
      if (iconView1 == null) {
        break missingId;
      }

      id = R.id.iconView2;
      ImageView iconView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconView2);
      if (iconView2 == null) {
        break missingId;
      }

      id = R.id.iconView3;
      ImageView iconView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconView3);
      if (iconView3 == null) {
        break missingId;
      }

      id = R.id.heartRateChart;
      HeartRateLineChart heartRateChart = (HeartRateLineChart) ViewBindings.findChildViewById(rootView, R.id.heartRateChart);
      if (heartRateChart == null) {
        break missingId;
      }

      id = R.id.valueText1;
      TextView valueText1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.valueText1);
      if (valueText1 == null) {
        break missingId;
      }

      id = R.id.valueText2;
      TextView valueText2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.valueText2);
      if (valueText2 == null) {
        break missingId;
      }

      id = R.id.valueText3;
      TextView valueText3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.valueText3);
      if (valueText3 == null) {
        break missingId;
      }

      id = R.id.valueText4;
      TextView valueText4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.valueText4);
      if (valueText4 == null) {
        break missingId;
      }

      id = R.id.valueText5;
      TextView valueText5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.valueText5);
      if (valueText5 == null) {
        break missingId;
      }

      id = R.id.valueText6;
      TextView valueText6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.valueText6);
      if (valueText6 == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, R.id.dividerTop);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, R.id.dividerBottom);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.blurView;
      // No explicit cast: the generic return type of findChildViewById is inferred from the
      // ImageView variable, and a view of another type still fails at this assignment.
      ImageView blurView = ViewBindings.findChildViewById(rootView, R.id.blurView);
      if (blurView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nineteen lookups pass, so a root of
      // another type fails here and not earlier.
      return new HeartRateBinding((ConstraintLayout) rootView, avatarView, nameText, contentLayout,
          chartLayout, containerLayout, group, iconView1, iconView2, iconView3, heartRateChart,
          valueText1, valueText2, valueText3, valueText4, valueText5, valueText6, dividerTop,
          dividerBottom, blurView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
