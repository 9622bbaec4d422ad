/*
 * Declares the views and the shareItem variable of the meditation_share_heart_rate_page layout on
 * top of ViewDataBinding. Because this class is abstract, every binding the factories return is an
 * instance of a concrete subclass. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal, and both bind overloads funnel into ViewDataBinding.bind. Any
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() in its place.
 * The fifteen view fields are final and set once by the protected constructor.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationShareVpAdapter;
import com.evnotra.mindfulness.widget.chart.HeartRateShareChartView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Data binding base for R.layout.meditation_share_heart_rate_page. It is abstract, and shareItem is protected so a
 * subclass can set and read the layout variable.
 */
public abstract class HeartRateShareBinding extends ViewDataBinding {

  // variables
  protected MeditationShareVpAdapter.ShareState shareItem;

  // views
  @NonNull
  public final HeartRateShareChartView chartView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconBottom;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noteText;

  /**
   * _localFieldCount goes straight to the ViewDataBinding constructor, which uses it to size its
   * observed-field slots; the view arguments are stored without checks.
   */
  protected HeartRateShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull HeartRateShareChartView chartView, @NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView avatarImage, @NonNull ImageView iconStart,
      @NonNull ImageView iconEnd, @NonNull ImageView iconBottom, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView dateText,
      @NonNull TextView timeText, @NonNull TextView durationText, @NonNull TextView scoreText,
      @NonNull TextView labelText, @NonNull TextView noteText) {
    // Java requires the superclass to be constructed first, so the view fields are assigned only
    // after ViewDataBinding has taken the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.chartView = chartView;
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.iconBottom = iconBottom;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.durationText = durationText;
    this.scoreText = scoreText;
    this.labelText = labelText;
    this.noteText = noteText;
  }

  @NonNull
  public static HeartRateShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, DataBindingUtil.getDefaultComponent() is passed in its place. All paths end in the same
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeartRateShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with no parent, so the root is neither attached nor
    // given parent-derived layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal is generic in its return type, so this overload needs no cast, whereas the
   * bind overload below casts explicitly.
   */
  public static HeartRateShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload and bind must name R.layout.meditation_share_heart_rate_page. A different id would
    // build a binding for another layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.meditation_share_heart_rate_page, root, attachToRoot, component);
  }

  public static HeartRateShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload called with a null parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.meditation_share_heart_rate_page, null, false, component);
  }

  /**
   * Uses the default component, matching the inflate overloads that omit one.
   */
  public static HeartRateShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HeartRateShareBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated meditation_share_heart_rate_page tree, because the
    // layout id tells ViewDataBinding which binding to build for it.
    return (HeartRateShareBinding) ViewDataBinding.bind(component, view, R.layout.meditation_share_heart_rate_page);
  }
}
