/*
 * Binds the chart settings layout: a ConstraintLayout root plus twelve required child views,
 * including two MeditationChartView charts, a heart rate chart, a Group, and a RadioGroup with
 * day, week and month buttons. inflate creates the layout and passes it to bind. bind resolves
 * each child by id in a fixed order and either returns a fully filled instance or throws naming
 * the first missing id. The root view is stored twice, as the private rootView behind getRoot and
 * as the public contentRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.chart.HeartRateShareChartView;
import com.evnotra.mindfulness.widget.chart.MeditationChartView;

public final class ChartSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind casts the root view to ConstraintLayout and passes that one
   * reference for both fields, so no id lookup is made for this field.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final MeditationChartView bodyChart;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view. It is still resolved by id like
   * the others, and bind fails if the layout lacks it.
   */
  @NonNull
  public final Group groupHeader;

  @NonNull
  public final HeartRateShareChartView heartRateChart;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RadioButton radioDay;

  @NonNull
  public final RadioButton radioWeek;

  @NonNull
  public final RadioButton radioMonth;

  /**
   * radioDay, radioWeek and radioMonth are bound as separate fields, and this group is bound too.
   * bind requires all four to be present.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MeditationChartView summaryChart;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dividerView;

  /**
   * The parameter swipeRoot becomes the field contentRoot. The constructor only assigns and does
   * no null checks, relying on bind to have verified every view first.
   */
  private ChartSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout swipeRoot,
      @NonNull FrameLayout chartContainer, @NonNull MeditationChartView bodyChart,
      @NonNull Group groupHeader, @NonNull HeartRateShareChartView heartRateChart,
      @NonNull ImageView iconView, @NonNull RadioButton radioDay, @NonNull RadioButton radioWeek,
      @NonNull RadioButton radioMonth, @NonNull RadioGroup radioGroup,
      @NonNull MeditationChartView summaryChart, @NonNull TextView titleView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.contentRoot = swipeRoot;
    this.chartContainer = chartContainer;
    this.bodyChart = bodyChart;
    this.groupHeader = groupHeader;
    this.heartRateChart = heartRateChart;
    this.iconView = iconView;
    this.radioDay = radioDay;
    this.radioWeek = radioWeek;
    this.radioMonth = radioMonth;
    this.radioGroup = radioGroup;
    this.summaryChart = summaryChart;
    this.titleView = titleView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment is left to the explicit addView below.
    // attachToParent true with a null parent therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.chart_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartSettingsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the block reports the first view that
    // was not found.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view exception below.
      ConstraintLayout swipeRoot = (ConstraintLayout) rootView;

      id = R.id.chartContainer;
      FrameLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.body_chart;
      MeditationChartView bodyChart = ViewBindings.findChildViewById(rootView, id);
      if (bodyChart == null) {
        break missingId;
      }

      id = R.id.groupHeader;
      Group groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.heart_rate_chart;
      HeartRateShareChartView heartRateChart = ViewBindings.findChildViewById(rootView, id);
      if (heartRateChart == null) {
        break missingId;
      }

      id = R.id.chart_icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.radioDay;
      RadioButton radioDay = ViewBindings.findChildViewById(rootView, id);
      if (radioDay == null) {
        break missingId;
      }

      id = R.id.radioWeek;
      RadioButton radioWeek = ViewBindings.findChildViewById(rootView, id);
      if (radioWeek == null) {
        break missingId;
      }

      id = R.id.radioMonth;
      RadioButton radioMonth = ViewBindings.findChildViewById(rootView, id);
      if (radioMonth == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.summary_chart;
      MeditationChartView summaryChart = ViewBindings.findChildViewById(rootView, id);
      if (summaryChart == null) {
        break missingId;
      }

      id = R.id.chart_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast again here for rootView. Because swipeRoot came from the same cast,
      // rootView and contentRoot end up as one object.
      return new ChartSettingsBinding((ConstraintLayout) rootView, swipeRoot, chartContainer,
          bodyChart, groupHeader, heartRateChart, iconView, radioDay, radioWeek, radioMonth,
          radioGroup, summaryChart, titleView, dividerView);
    }
    // getResourceName gives the full resource name of the failing id, in the form
    // package:id/entry. For example, if only radioWeek is absent, the lookups for chartContainer
    // through radioDay succeed, the radioWeek check breaks out, and the message names radioWeek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
