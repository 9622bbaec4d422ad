/*
 * Exposes the views of the pay room creation screen: three EditText inputs, a cover image, ten
 * label TextViews and a divider. Static inflate overloads inflate create_pay_room_activity through
 * inflateInternal, and bind attaches to a view already inflated from that layout. Overloads
 * without a component use DataBindingUtil's default component. The protected constructor forwards
 * the root to ViewDataBinding and stores each view in its final field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.CreatePayRoomActivity;

public abstract class CreatePayRoomBinding extends ViewDataBinding {
  /**
   * The three EditText fields hold the user's typed values; the only variable this binding
   * declares is the activity, so the input text is read from these views directly.
   */
  @NonNull
  public final EditText descInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText priceInput;

  @NonNull
  public final ImageView coverImage;

  /**
   * The ten label TextViews run from labelDesc to labelTitle, and the constructor receives them in
   * the same order as they are declared here.
   */
  @NonNull
  public final TextView labelDesc;

  @NonNull
  public final TextView labelDuration;

  @NonNull
  public final TextView labelEnd;

  @NonNull
  public final TextView labelLimit;

  @NonNull
  public final TextView labelNote;

  @NonNull
  public final TextView labelPrice;

  @NonNull
  public final TextView labelStart;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final TextView labelTip;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final View divider;

  /**
   * Screen variable of the activity type; the constructor does not set it, so it is null until
   * assigned.
   */
  protected CreatePayRoomActivity activity;

  protected CreatePayRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText descInput, EditText nameInput, EditText priceInput, ImageView coverImage,
      TextView labelDesc, TextView labelDuration, TextView labelEnd, TextView labelLimit,
      TextView labelNote, TextView labelPrice, TextView labelStart, TextView labelTime,
      TextView labelTip, TextView labelTitle, View divider) {
    // Arguments arrive as three inputs, then the cover image, then the ten labels, then the
    // divider. Callers must keep that order, because many parameters share the TextView type and a
    // swap would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.descInput = descInput;
    this.nameInput = nameInput;
    this.priceInput = priceInput;
    this.coverImage = coverImage;
    this.labelDesc = labelDesc;
    this.labelDuration = labelDuration;
    this.labelEnd = labelEnd;
    this.labelLimit = labelLimit;
    this.labelNote = labelNote;
    this.labelPrice = labelPrice;
    this.labelStart = labelStart;
    this.labelTime = labelTime;
    this.labelTip = labelTip;
    this.labelTitle = labelTitle;
    this.divider = divider;
  }

  @NonNull
  public static CreatePayRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the same result as the two-argument form with the default component: no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatePayRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static CreatePayRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates create_pay_room_activity and returns its binding; when attachToRoot
    // is true, the new view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.create_pay_room_activity, root, attachToRoot, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static CreatePayRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.create_pay_room_activity, null, false, component);
  }

  public static CreatePayRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  public static CreatePayRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from create_pay_room_activity, the layout id given to the base
    // bind.
    return (CreatePayRoomBinding) ViewDataBinding.bind(component, view, R.layout.create_pay_room_activity);
  }
}
