/*
 * Builds the binding for one switch row, either by inflating the layout or from an existing root,
 * and checks each required child in turn before calling the private constructor. A missing child
 * stops the checks and raises a NullPointerException carrying that child's resource name. Callers
 * therefore get either a complete binding or none.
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

/**
 * View binding for R.layout.switch_item_2. The root must be a ConstraintLayout, and all five
 * looked-up views must exist.
 */
public final class IconSwitchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout mRootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ShSwitchView switchView;

  /**
   * Found through R.id.title; the field name does not match the id.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Found through R.id.tv_title, so if this view is missing the exception reports tv_title rather
   * than descText.
   */
  @NonNull
  public final TextView descText;

  private IconSwitchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView iconView,
      @NonNull ShSwitchView switchView, @NonNull TextView titleText, @NonNull TextView descText) {
    this.mRootView = rootView;
    this.container = container;
    this.iconView = iconView;
    this.switchView = switchView;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return mRootView;
  }

  @NonNull
  public static IconSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached by hand; parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.switch_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconSwitchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.switchView;
      // The cast fails if the view with this id is not a ShSwitchView.
      ShSwitchView switchView = (ShSwitchView) ViewBindings.findChildViewById(rootView, R.id.switchView);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (descText == null) {
        break missingId;
      }

      // Only after all five lookups pass is the root cast to ConstraintLayout, which throws for
      // any other root type.
      return new IconSwitchItemBinding((ConstraintLayout) rootView, container, iconView, switchView,
          titleText, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
