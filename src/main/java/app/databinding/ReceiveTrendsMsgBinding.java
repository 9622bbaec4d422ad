/*
 * Declares the data-binding holder for the room_receive_trends_msg_item layout. It holds eleven
 * views, including a constraint Barrier and an ImageFilterView, plus a ReceiveTrendsMsgData
 * variable for the layout's expressions. Each inflate and bind overload resolves to the
 * data-binding runtime with that layout id, which returns the concrete subclass. Overloads without
 * a component use DataBindingUtil's default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.ReceiveTrendsMsgData;

public abstract class ReceiveTrendsMsgBinding extends ViewDataBinding {
  /**
   * Barrier is a ConstraintLayout helper whose position follows the views it references. It is
   * held here like any other view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageFilterView filterView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  /**
   * Message data read by the layout's expressions. It stays null until a subclass setter assigns
   * it.
   */
  protected ReceiveTrendsMsgData msgData;

  protected ReceiveTrendsMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout layout, ImageFilterView filterView, ImageView icon,
      CircleImageView avatar, ImageView badge, TextView nameText, TextView timeText,
      TextView contentText, TextView countText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.layout = layout;
    this.filterView = filterView;
    this.icon = icon;
    this.avatar = avatar;
    this.badge = badge;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.countText = countText;
    this.divider = divider;
  }

  @NonNull
  public static ReceiveTrendsMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Routed through the component overload, so this form has no parent and never attaches.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiveTrendsMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component. root may be null when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiveTrendsMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime selects the concrete class for this layout id and performs any attachment
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_receive_trends_msg_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReceiveTrendsMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_receive_trends_msg_item, null, false, component);
  }

  public static ReceiveTrendsMsgBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReceiveTrendsMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is checked at run time on the binding the runtime returns for the layout id.
    return (ReceiveTrendsMsgBinding)ViewDataBinding.bind(component, view, R.layout.room_receive_trends_msg_item);
  }
}
