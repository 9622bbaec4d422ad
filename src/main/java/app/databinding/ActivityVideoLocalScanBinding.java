/*
 * Abstract data-binding type for the video_local_scan_activity layout, exposing its empty-state
 * image, list, hint and title views as fields. The inflate and bind overloads differ only in
 * whether a parent and a binding component are supplied. Those without a component fill in
 * DataBindingUtil's default component, and every path ends in ViewDataBinding's own inflation or
 * binding for this layout id.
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
import com.evnotra.mindfulness.ui.videomanagement.VideoLocalScanActivity;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;

/**
 * Data-binding base for R.layout.video_local_scan_activity. Instances come from inflateInternal or
 * ViewDataBinding.bind, which pick the concrete implementation by layout id.
 */
public abstract class ActivityVideoLocalScanBinding extends ViewDataBinding {
  /**
   * Protected activity reference; nothing in this class assigns or reads it.
   */
  protected VideoLocalScanActivity mActivity;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LRecyclerViewEx recyclerView;

  @NonNull
  public final TextView scanHintText;

  @NonNull
  public final TextView titleText;

  protected ActivityVideoLocalScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyImage, LRecyclerViewEx recyclerView, TextView scanHintText, TextView titleText) {
    // The binding component, root and local field count go to ViewDataBinding unchanged; this
    // class stores only the four views.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.recyclerView = recyclerView;
    this.scanHintText = scanHintText;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityVideoLocalScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoLocalScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attaching is requested, it is done inside inflateInternal rather than here.
    return ViewDataBinding.<ActivityVideoLocalScanBinding>inflateInternal(inflater, R.layout.video_local_scan_activity, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityVideoLocalScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoLocalScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false leaves the inflated tree detached.
    return ViewDataBinding.<ActivityVideoLocalScanBinding>inflateInternal(inflater, R.layout.video_local_scan_activity, null, false, component);
  }

  public static ActivityVideoLocalScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoLocalScanBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the result is cast down to this
    // class.
    return (ActivityVideoLocalScanBinding)ViewDataBinding.bind(component, view, R.layout.video_local_scan_activity);
  }
}
