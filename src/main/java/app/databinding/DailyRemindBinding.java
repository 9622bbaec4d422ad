/*
 * Declares typed view fields and static factories for the daily reminder screen's data-binding
 * layout. Each factory goes through ViewDataBinding, which uses the binding component to build the
 * concrete subclass for R.layout.daily_remind_activity. This abstract class only holds the nine
 * view references that the subclass passes to its constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.personal.DailyRemindActivity;
import com.evnotra.mindfulness.widget.SWheelView;
import com.evnotra.mindfulness.widget.ShSwitchView;

/**
 * Abstract data binding for R.layout.daily_remind_activity. inflate and bind obtain the concrete instance
 * through ViewDataBinding.
 */
public abstract class DailyRemindBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etRemindName;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShSwitchView ssv;

  @NonNull
  public final TextView tvRemindName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final SWheelView wheelHour;

  @NonNull
  public final SWheelView wheelMin;

  /**
   * Layout variable for the screen's activity. Nothing in this class assigns it, so it stays null
   * unless a subclass sets it.
   */
  protected DailyRemindActivity mActivity;

  protected DailyRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, EditText etRemindName, ImageView ivIcon, ShSwitchView ssv,
      TextView tvRemindName, TextView tvTime, TextView tvTip, SWheelView wheelHour,
      SWheelView wheelMin) {
    // The local field count sizes ViewDataBinding's per-field observer slots, so it must match
    // what the concrete subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.etRemindName = etRemindName;
    this.ivIcon = ivIcon;
    this.ssv = ssv;
    this.tvRemindName = tvRemindName;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.wheelHour = wheelHour;
    this.wheelMin = wheelMin;
  }

  @NonNull
  public static DailyRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DailyRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DailyRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the mapper returns the binding class generated for this layout id.
    // Even with attachToRoot set, the result is the binding, not the parent.
    return (DailyRemindBinding) ViewDataBinding.inflateInternal(inflater, R.layout.daily_remind_activity, root,
        attachToRoot, component);
  }

  public static DailyRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the root element's layout_ attributes have no parent to produce
    // LayoutParams, so they are applied only when the view is added somewhere.
    return (DailyRemindBinding) ViewDataBinding.inflateInternal(inflater, R.layout.daily_remind_activity, null,
        false, component);
  }

  public static DailyRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DailyRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // Use this for a view already inflated from daily_remind_activity, which must be that layout's
    // root.
    return ((DailyRemindBinding) ViewDataBinding.bind(component, view, R.layout.daily_remind_activity));
  }
}
