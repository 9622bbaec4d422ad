/*
 * Declares the data binding for the system_course_fragment layout: twelve view fields, five of
 * them GuideConfigView, plus a GuideConfigViewModel variable. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads funnel into
 * ViewDataBinding's static bind with the same id. Because this class is abstract, the library
 * creates an instance of a concrete subclass. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.energyalarm.widget.GuideClickView;
import com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel;
import com.evnotra.mindfulness.widget.GuideConfigView;

/**
 * Abstract data binding for the guide configuration layout. mModel holds the variable that
 * subclass bindings use.
 */
public abstract class SystemCourseFragmentBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final GuideConfigView guideView1;

  public final ConstraintLayout container;

  public final GuideConfigView guideView2;

  public final GuideConfigView guideView3;

  public final GuideConfigView guideView4;

  public final GuideConfigView guideView5;

  public final FrameLayout frameLayout;

  public final Group group;

  public final GuideClickView clickView;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  protected GuideConfigViewModel mModel;

  protected SystemCourseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, GuideConfigView guideView1, ConstraintLayout container,
      GuideConfigView guideView2, GuideConfigView guideView3, GuideConfigView guideView4,
      GuideConfigView guideView5, FrameLayout frameLayout, Group group, GuideClickView clickView,
      RecyclerView recyclerView, TextView titleView) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
    // view arguments are stored as given, with no lookup done here.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.guideView1 = guideView1;
    this.container = container;
    this.guideView2 = guideView2;
    this.guideView3 = guideView3;
    this.guideView4 = guideView4;
    this.guideView5 = guideView5;
    this.frameLayout = frameLayout;
    this.group = group;
    this.clickView = clickView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static SystemCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SystemCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SystemCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the layout inflater unchanged. component is the
    // DataBindingComponent the binding is built with and may be null.
    return ViewDataBinding.<SystemCourseFragmentBinding>inflateInternal(inflater, R.layout.system_course_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SystemCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the inflated view gets no layout params from a parent, so
    // the caller sets them or adds the view later.
    return ViewDataBinding.<SystemCourseFragmentBinding>inflateInternal(inflater, R.layout.system_course_fragment, null, false, component);
  }

  public static SystemCourseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SystemCourseFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for the view by this layout id, and the
    // result is cast to this type.
    return (SystemCourseFragmentBinding)bind(component, view, R.layout.system_course_fragment);
  }
}
