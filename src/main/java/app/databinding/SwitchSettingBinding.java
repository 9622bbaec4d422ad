/*
 * Binds the views of the switch_setting layout: two ConstraintLayouts, an icon, a switch and a
 * label. inflate builds the layout and passes its root to bind. bind finds each child by id in
 * order and builds the holder only if all five are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.ShSwitchView;


public final class SwitchSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the header_layout id, while contentLayout comes from layout_content.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ShSwitchView switchView;

  /**
   * Filled from the title_text id.
   */
  @NonNull
  public final TextView labelText;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private SwitchSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView iconImage, @NonNull ShSwitchView switchView,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.switchView = switchView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, but uses the parent to build the root's layout params.
    View root = inflater.inflate(R.layout.switch_setting, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so a failure can leave the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static SwitchSettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, which becomes the one named in the exception if the block is
    // left by break.
    int id;
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.switch_view;
      ShSwitchView switchView = (ShSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout root has
      // another type.
      return new SwitchSettingBinding((ConstraintLayout) rootView, headerLayout, contentLayout,
          iconImage, switchView, labelText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
