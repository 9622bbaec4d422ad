/*
 * View binding for the smart_refresh_list layout: a ConstraintLayout root with an icon, a
 * SmartRefreshListView, two texts and a separator. bind resolves five required children by id and
 * builds the binding; the first missing one aborts with a NullPointerException that names its
 * resource. inflate inflates the layout, attaches it to the parent only on request and then
 * delegates to bind.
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
import com.evnotra.mindfulness.widget.SmartRefreshListView;

public final class SmartRefreshListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SmartRefreshListView listView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private SmartRefreshListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull SmartRefreshListView listView, @NonNull View separatorView,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.listView = listView;
    this.separatorView = separatorView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the view receive the parent's layout
    // params; addView runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartRefreshListBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so the failure path can name it.
    int id;
    missingId: {
      id = R.id.icon_image;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.list_view_2;
      SmartRefreshListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // subtitleText is bound from scan_hint_text and separatorView from divider_view. The same
      // ids appear in other layouts, but the lookup is confined to this root's subtree, so they do
      // not clash.
      id = R.id.scan_hint_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new SmartRefreshListBinding((ConstraintLayout) rootView, iconView, listView,
          separatorView, subtitleText, titleText);
    }
    // Converts the failing id to its resource name, such as "package:id/title_text", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
