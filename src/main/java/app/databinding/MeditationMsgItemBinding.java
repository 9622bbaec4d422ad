/*
 * Gives typed access to the two text views of the room_meditation_status_msg_item layout through
 * the data binding base class. All inflate overloads end in ViewDataBinding.inflateInternal with
 * that layout, and both bind overloads end in ViewDataBinding.bind. The overloads that take no
 * component pass DataBindingUtil's default component instead.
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

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.MeditationMsgData;

/**
 * Holds the time and content views of one message row. meditationMsg holds the MeditationMsgData
 * bound to the row.
 */
public abstract class MeditationMsgItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textContent;

  /**
   * Starts null, and nothing in this class assigns it.
   */
  protected MeditationMsgData meditationMsg;

  protected MeditationMsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTime, TextView textContent) {
    // _localFieldCount tells the base class how many observable slots to keep for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.textTime = textTime;
    this.textContent = textContent;
  }

  @NonNull
  public static MeditationMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeditationMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated row is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_meditation_status_msg_item, root, attachToRoot, component);
  }

  @NonNull
  public static MeditationMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeditationMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated with no layout params and left
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_meditation_status_msg_item, null, false, component);
  }

  public static MeditationMsgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MeditationMsgItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class resolves the binding from the layout id, and the cast narrows the result to
    // this type.
    return (MeditationMsgItemBinding) ViewDataBinding.bind(component, view, R.layout.room_meditation_status_msg_item);
  }
}
