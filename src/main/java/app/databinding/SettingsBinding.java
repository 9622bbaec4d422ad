/*
 * Binds the settings layout. inflate() builds the tree, and bind() resolves ten required children
 * under a ConstraintLayout root: two nested ConstraintLayouts, an avatar image, a RecyclerView, a
 * ShSwitchView, four TextViews and a plain divider View. Lookup stops at the first absent id and
 * throws naming it, so a partly built binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.ShSwitchView;


public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * ivAvatar is bound to R.id.icon_image.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShSwitchView switchView;

  @NonNull
  public final TextView titleView;

  /**
   * The field names do not follow the ids: subtitleView is R.id.left_text, valueView is
   * R.id.subtitle_view and actionView is R.id.title_text.
   */
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final View dividerView;

  private SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutContent,
      @NonNull ImageView ivAvatar, @NonNull RecyclerView recyclerView,
      @NonNull ShSwitchView switchView, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView valueView, @NonNull TextView actionView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutContent = layoutContent;
    this.ivAvatar = ivAvatar;
    this.recyclerView = recyclerView;
    this.switchView = switchView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.actionView = actionView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent-based layout params. Passing attachToParent
    // as true needs a non-null parent.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.layout_header;
      ConstraintLayout layoutHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Only the views with these exact ids are bound. Any other RecyclerView or switch in the
      // layout stays unbound.
      id = R.id.recycler_view_4;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_view_2;
      // The view with switch_view_2 must be a ShSwitchView or a subclass. Otherwise this cast
      // throws ClassCastException rather than the missing-view error.
      ShSwitchView switchView = (ShSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.title_view_3;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView actionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // There is no cast here, so divider_view may be a view of any class.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root of the layout must be a ConstraintLayout for this cast to succeed.
      return new SettingsBinding((ConstraintLayout) rootView, layoutHeader, layoutContent, ivAvatar,
          recyclerView, switchView, titleView, subtitleView, valueView, actionView, dividerView);
    }
    // The exception message carries the full package:type/name of the first absent id, which is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
