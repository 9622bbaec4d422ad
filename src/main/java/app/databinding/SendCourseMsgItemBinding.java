/*
 * Typed data binding base for room_send_course_msg_item, holding an avatar, a filter image and
 * four texts for name, date, body and status. Each static inflate or bind overload funnels into
 * one of two library calls with the layout id. When no component is passed, DataBindingUtil's
 * default component is substituted. The constructor only stores views the library has already
 * resolved.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.SendCourseMsgData;

/**
 * Abstract data binding for one send-course message item. mData holds the SendCourseMsgData
 * variable, and the subclass chosen from the layout id maps it onto the six views.
 */
public abstract class SendCourseMsgItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageFilterView filterImage;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textStatus;

  /**
   * This class never writes it. It is protected so the concrete binding can read it when it binds.
   */
  protected SendCourseMsgData mData;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observable fields.
   */
  protected SendCourseMsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, ImageFilterView filterImage, TextView textName,
      TextView textDate, TextView textBody, TextView textStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.filterImage = filterImage;
    this.textName = textName;
    this.textDate = textDate;
    this.textBody = textBody;
    this.textStatus = textStatus;
  }

  @NonNull
  public static SendCourseMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SendCourseMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent and no attach, the inflated root is standalone and must be added to a container
   * separately if needed.
   */
  public static SendCourseMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SendCourseMsgItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_send_course_msg_item, null, false, component);
  }

  public static SendCourseMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are passed through to the library's inflate, which attaches the
    // root when attachToRoot is true.
    return (SendCourseMsgItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_send_course_msg_item, root, attachToRoot, component);
  }

  public static SendCourseMsgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must already be this layout's root for the library to resolve the binding for it.
   */
  public static SendCourseMsgItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SendCourseMsgItemBinding) ViewDataBinding.bind(component, view, R.layout.room_send_course_msg_item);
  }
}
