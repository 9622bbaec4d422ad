/*
 * Data-binding entry points for the video_local_scan_item layout, exposing its cover image, count,
 * time and title text and a divider. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for that layout and casts the result to
 * this class. The overloads without a component fill in the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.videomanagement.adapter.VideoLocalAdapter;

/**
 * Abstract base for the video_local layout. A concrete subclass supplies the bindings and reads
 * videoState, the bound variable.
 */
public abstract class VideoLocalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  protected VideoLocalAdapter.VideoState videoState;

  /**
   * _localFieldCount is forwarded to the superclass, which uses it to size its observable
   * registrations.
   */
  protected VideoLocalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView countText, TextView timeText, TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.countText = countText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.divider = divider;
  }

  /**
   * Supplies the default DataBindingComponent and delegates to the four-argument overload.
   */
  @NonNull
  public static VideoLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the layout is inflated standalone with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static VideoLocalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the binding created for R.layout.video_local_scan_item is a
    // VideoLocalBinding.
    return (VideoLocalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_local_scan_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VideoLocalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_local_scan_item, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating one; the view must come from
   * video_local_scan_item for the cast to hold.
   */
  public static VideoLocalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VideoLocalBinding) ViewDataBinding.bind(component, view, R.layout.video_local_scan_item);
  }
}
