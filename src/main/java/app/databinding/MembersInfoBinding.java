/*
 * Data-binding holder for the room_online_detail_today_item layout. It holds a rounded avatar
 * image, text views for age, count, date, nickname and sign, and the MemberInfo item they display.
 * The factories without a component supply DataBindingUtil.getDefaultComponent() and forward to
 * the full overloads. Those inflate through ViewDataBinding.inflateInternal or bind an existing
 * view through ViewDataBinding.bind, using the same layout id.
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

import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import com.evnotra.mindfulness.R;

public abstract class MembersInfoBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView ageView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView signView;

  /**
   * Member item for this row; it is protected so a concrete subclass can set and read it.
   */
  protected MembersInfoEntity.MemberInfo memberInfo;

  /**
   * Views are stored in the order received; the five TextView parameters share a type, so swapping
   * two compiles yet puts the wrong view in a field.
   */
  protected MembersInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarView, TextView ageView, TextView countView, TextView dateView,
      TextView nicknameView, TextView signView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.ageView = ageView;
    this.countView = countView;
    this.dateView = dateView;
    this.nicknameView = nicknameView;
    this.signView = signView;
  }

  @NonNull
  public static MembersInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MembersInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MembersInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MembersInfoBinding>inflateInternal(inflater, R.layout.room_online_detail_today_item, null, false, component);
  }

  @NonNull
  public static MembersInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MembersInfoBinding>inflateInternal(inflater, R.layout.room_online_detail_today_item, root, attachToRoot, component);
  }

  public static MembersInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MembersInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being a MembersInfoBinding.
    return (MembersInfoBinding) ViewDataBinding.bind(component, view, R.layout.room_online_detail_today_item);
  }
}
