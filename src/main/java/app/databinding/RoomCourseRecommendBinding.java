/*
 * Binds the room_info_course_recommend_view layout to typed view references: a RecyclerView plus
 * title and subtitle text views. Static inflate overloads create the view tree and the binding
 * together, while bind overloads attach a binding to a view that already exists. Every overload
 * that omits a component fills in DataBindingUtil's default component before reaching the call
 * that takes the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.RoomCourseRecommendView;

public abstract class RoomCourseRecommendBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView subtitleView;

  public final TextView titleView;

  /**
   * Layout variable of the custom recommend widget type, reachable only from this class and its
   * subclasses.
   */
  protected RoomCourseRecommendView recommendView;

  /**
   * Receives views already looked up by the concrete binding; the first three arguments go
   * unchanged to ViewDataBinding.
   */
  protected RoomCourseRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's root element are not
   * applied.
   */
  @NonNull
  public static RoomCourseRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomCourseRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both root-aware overloads end here; attachToRoot true adds the inflated tree to root at once,
   * false only uses root for layout params.
   */
  @NonNull
  public static RoomCourseRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoomCourseRecommendBinding>inflateInternal(inflater, R.layout.room_info_course_recommend_view, root, attachToRoot, component);
  }

  @NonNull
  public static RoomCourseRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RoomCourseRecommendBinding>inflateInternal(inflater, R.layout.room_info_course_recommend_view, null, false, component);
  }

  /**
   * Does not inflate: the view must already be the root of this layout, and the base bind result
   * is cast to this type.
   */
  public static RoomCourseRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RoomCourseRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RoomCourseRecommendBinding)bind(component, view, R.layout.room_info_course_recommend_view);
  }
}
