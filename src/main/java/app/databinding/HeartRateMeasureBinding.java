/*
 * Holds direct references to the views of the heart_rate_measure layout. inflate loads the layout
 * and passes the root to bind, which looks up thirteen children by ID and returns a binding only
 * when every one is present. getRoot returns the ConstraintLayout root under which the other views
 * were found.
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
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.AutoFitSurfaceView;
import com.evnotra.mindfulness.widget.GradualProgressView;
import com.evnotra.mindfulness.widget.chart.CameraHeartRateChartView;

/**
 * All fields are final and set once by the private constructor, so an instance can only come from
 * bind or inflate.
 */
public final class HeartRateMeasureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoFitSurfaceView surfaceView;

  @NonNull
  public final CameraHeartRateChartView heartRateChart;

  @NonNull
  public final GradualProgressView progressView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final TextView heartRateValue;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  private HeartRateMeasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoFitSurfaceView surfaceView, @NonNull CameraHeartRateChartView heartRateChart,
      @NonNull GradualProgressView progressView, @NonNull ImageView closeButton,
      @NonNull ImageView settingsButton, @NonNull ImageView helpButton,
      @NonNull TextView heartRateValue, @NonNull TextView statusText, @NonNull TextView timerText,
      @NonNull TextView hintText, @NonNull TextView unitText, @NonNull View topDivider,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.heartRateChart = heartRateChart;
    this.progressView = progressView;
    this.closeButton = closeButton;
    this.settingsButton = settingsButton;
    this.helpButton = helpButton;
    this.heartRateValue = heartRateValue;
    this.statusText = statusText;
    this.timerText = timerText;
    this.hintText = hintText;
    this.unitText = unitText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartRateMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartRateMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent still supplies layout
    // parameters. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.heart_rate_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartRateMeasureBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out of this block and skips the return. Later IDs are then
    // never checked, so a failure reports only one missing view.
    missingId: {
      id = R.id.surface_view;
      AutoFitSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.heart_rate_chart;
      CameraHeartRateChartView heartRateChart = ViewBindings.findChildViewById(rootView, id);
      if (heartRateChart == null) {
        break missingId;
      }

      id = R.id.progress_view;
      GradualProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The IDs do not follow the field names. closeButton comes from icon_image, timerText from
      // subtitle_view, hintText from price_text and unitText from title_text.
      id = R.id.icon_image;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.heart_rate_value;
      TextView heartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (heartRateValue == null) {
        break missingId;
      }

      id = R.id.status_text_4;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider_3;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other view type fails this cast with
      // ClassCastException even when all children were found.
      return new HeartRateMeasureBinding((ConstraintLayout) rootView, surfaceView, heartRateChart,
          progressView, closeButton, settingsButton, helpButton, heartRateValue, statusText,
          timerText, hintText, unitText, topDivider, bottomDivider);
    }
    // Reached only after a break. getResourceName turns the int ID left in id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
