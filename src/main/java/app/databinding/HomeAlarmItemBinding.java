/*
 * View binding for the switch_item_3 layout that resolves a fixed set of child views once and
 * exposes them as final fields. inflate always inflates without attaching and then adds the root
 * itself if asked. Both inflate paths end in bind, which either finds every required child or
 * throws.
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

public final class HomeAlarmItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view: bind casts the root into this field as well.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ShSwitchView switchView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private HomeAlarmItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView descriptionText, @NonNull TextView footerText, @NonNull TextView hintText,
      @NonNull ImageView icon, @NonNull TextView labelText, @NonNull TextView statusText,
      @NonNull ShSwitchView switchView, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.container = container;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.icon = icon;
    this.labelText = labelText;
    this.statusText = statusText;
    this.switchView = switchView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value (with true it would be the
    // parent), which bind needs. attachToParent = true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.switch_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAlarmItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first child not found.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.switch_view_4;
      ShSwitchView switchView = (ShSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // labelText is bound to the start_text id.
      id = R.id.start_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.status_text_3;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title_text_17;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text_5;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the root is passed twice, once as the root
      // and once as the container.
      return new HomeAlarmItemBinding((ConstraintLayout) rootView, container, descriptionText,
          footerText, hintText, icon, labelText, statusText, switchView, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name of the missing id, for example when a
    // layout variant lacks one of these children.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
