/*
 * Holds typed references to the views of the room_receive_voice_msg_item layout plus a
 * ReceiveVoiceMsgData variable; the binding logic lives in a concrete subclass. The inflate
 * overloads all reach inflateInternal with that layout ID. The bind overloads wrap an existing
 * view of it, and the shorter forms pass DataBindingUtil's default component.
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

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.ReceiveVoiceMsgData;

public abstract class ReceiveVoiceMsgBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Current message data for a subclass's binding pass; this class never assigns it.
   */
  protected ReceiveVoiceMsgData data;

  /**
   * Parameter order differs from field declaration order (rootLayout first, then avatarImage), so
   * callers must match views by parameter position.
   */
  protected ReceiveVoiceMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout rootLayout, @NonNull CircleImageView avatarImage,
      @NonNull ImageView iconImage, @NonNull TextView textTitle, @NonNull TextView textSubtitle,
      @NonNull TextView textDuration, @NonNull TextView textStatus) {
    // _localFieldCount sizes ViewDataBinding's tracking of observable fields for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textDuration = textDuration;
    this.textStatus = textStatus;
  }

  @NonNull
  public static ReceiveVoiceMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return ReceiveVoiceMsgBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiveVoiceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return ReceiveVoiceMsgBinding.inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiveVoiceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ReceiveVoiceMsgBinding>inflateInternal(inflater, R.layout.room_receive_voice_msg_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ReceiveVoiceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with no parent and no attaching, so the root gets no
    // container layout params.
    return ViewDataBinding.<ReceiveVoiceMsgBinding>inflateInternal(inflater, R.layout.room_receive_voice_msg_item, null, false, bindingComponent);
  }

  @NonNull
  public static ReceiveVoiceMsgBinding bind(@NonNull View view) {
    return ReceiveVoiceMsgBinding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiveVoiceMsgBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout ID tells the binding mapper which class to build, and the cast succeeds only for
    // a view of that layout.
    return (ReceiveVoiceMsgBinding)bind(bindingComponent, view, R.layout.room_receive_voice_msg_item);
  }
}
