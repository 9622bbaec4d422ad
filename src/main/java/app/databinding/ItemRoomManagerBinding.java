/*
 * Declares four views of room_invite_user_item for the data binding library: a checked text, a
 * constraint Group, an avatar and a name. Every factory points at that layout. Overloads without a
 * component use DataBindingUtil's default one, and those without a parent inflate with no parent
 * and no attach. Each result is cast from what the library returns for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.adapter.InviteUserState;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract data binding for the room manager item. The concrete class is chosen from the layout
 * id. mItem holds the InviteUserState variable that the subclass binds.
 */
public abstract class ItemRoomManagerBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView checkedTextView;

  /**
   * A ConstraintLayout Group, so setting its visibility shows or hides all the views it references
   * together.
   */
  @NonNull
  public final Group groupLayout;

  @NonNull
  public final RoundedImageView imageAvatar;

  @NonNull
  public final TextView textName;

  protected InviteUserState mItem;

  protected ItemRoomManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView checkedTextView, Group groupLayout, RoundedImageView imageAvatar,
      TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedTextView = checkedTextView;
    this.groupLayout = groupLayout;
    this.imageAvatar = imageAvatar;
    this.textName = textName;
  }

  @NonNull
  public static ItemRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so only one inflateInternal
    // call handles the parent case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemRoomManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_invite_user_item, null, false, component);
  }

  public static ItemRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRoomManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_invite_user_item, root, attachToRoot, component);
  }

  /**
   * ViewDataBinding.bind resolves the binding for the room_invite_user_item id, so the view must
   * be that layout's inflated root.
   */
  public static ItemRoomManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRoomManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRoomManagerBinding) ViewDataBinding.bind(component, view, R.layout.room_invite_user_item);
  }
}
