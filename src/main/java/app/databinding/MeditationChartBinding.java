/*
 * Gives typed, final access to the fourteen named children of R.layout.meditation_chart, among
 * them nested layouts, a Group, a MeditationLineChart, stat texts and dividers. inflate builds the
 * view tree and passes its root to bind, and bind can also take a root inflated elsewhere. bind
 * looks the children up one at a time in a fixed order. It either throws on the first absent child
 * or passes all of them, with the root, to the private constructor. No field changes after
 * construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.chart.MeditationLineChart;

public final class MeditationChartBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * A ConstraintLayout Group is a View subclass, so bind finds it by id like any other child and
   * fails the same way if it is absent.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final MeditationLineChart lineChart;

  @NonNull
  public final TextView statText1;

  @NonNull
  public final TextView statText2;

  @NonNull
  public final TextView statText3;

  /**
   * bind fills this field from R.id.desc_text rather than from an id following the stat_text
   * pattern, so layout edits to desc_text affect this field.
   */
  @NonNull
  public final TextView statText4;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final android.widget.ImageView blurView;

  private MeditationChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatarImage, @NonNull TextView nameText,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout chartLayout,
      @NonNull FrameLayout containerLayout, @NonNull Group group,
      @NonNull MeditationLineChart lineChart, @NonNull TextView statText1,
      @NonNull TextView statText2, @NonNull TextView statText3, @NonNull TextView statText4,
      @NonNull View divider1, @NonNull View divider2, @NonNull android.widget.ImageView blurView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.chartLayout = chartLayout;
    this.containerLayout = containerLayout;
    this.group = group;
    this.lineChart = lineChart;
    this.statText1 = statText1;
    this.statText2 = statText2;
    this.statText3 = statText3;
    this.statText4 = statText4;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.blurView = blurView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeditationChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached anywhere and gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeditationChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout
    // parameters, and bind must receive the inflated root itself.
    View root = inflater.inflate(R.layout.meditation_chart, parent, false);
    // If attachToParent is true and parent is null, the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeditationChartBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // so the code after the block knows which child was missing.
    missingId: {
      id = R.id.avatar_image;
      // findChildViewById is generic, so a view of another type at this id fails with
      // ClassCastException on assignment rather than returning null.
      ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.chart_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.chart_layout;
      ConstraintLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.line_chart;
      MeditationLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.stat_text1;
      TextView statText1 = ViewBindings.findChildViewById(rootView, id);
      if (statText1 == null) {
        break missingId;
      }

      id = R.id.stat_text2;
      TextView statText2 = ViewBindings.findChildViewById(rootView, id);
      if (statText2 == null) {
        break missingId;
      }

      id = R.id.stat_text3;
      TextView statText3 = ViewBindings.findChildViewById(rootView, id);
      if (statText3 == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView statText4 = ViewBindings.findChildViewById(rootView, id);
      if (statText4 == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.blur_view;
      android.widget.ImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new MeditationChartBinding((ConstraintLayout) rootView, avatarImage, nameText,
          contentLayout, chartLayout, containerLayout, group, lineChart, statText1, statText2,
          statText3, statText4, divider1, divider2, blurView);
    }
    // getResourceName gives a package:type/entry string, so for a missing avatar the message ends
    // with something of the form package:id/avatar_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
