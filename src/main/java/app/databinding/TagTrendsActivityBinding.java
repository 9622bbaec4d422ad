/*
 * Binds the smart_refresh_list_3 layout: a ConstraintLayout root holding a nested
 * ConstraintLayout, an ImageView, a SmartRefreshListView, three TextViews and a plain View. The
 * inflate overloads inflate unattached, add the root to the parent only when asked, and call bind.
 * bind looks up all seven children in a fixed order and builds the binding only if every one is
 * present.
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


public final class TagTrendsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SmartRefreshListView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  private TagTrendsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView icon,
      @NonNull SmartRefreshListView list, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull View divider) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagTrendsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagTrendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout rather than the parent. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.smart_refresh_list_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagTrendsActivityBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.layout;
      // Each lookup searches rootView's descendants for the id. The cast throws ClassCastException
      // if the view found has a different type than the field.
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_image);
      if (icon == null) {
        break missingId;
      }

      id = R.id.list_4;
      SmartRefreshListView list = (SmartRefreshListView) ViewBindings.findChildViewById(rootView, R.id.list_4);
      if (list == null) {
        break missingId;
      }

      id = R.id.text_two;
      // Field names and ids differ here: titleText comes from R.id.text_two and countText below
      // from R.id.title_text. Layout changes must follow these ids, not the field names.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_two);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_11;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text_11);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (countText == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View, so a view of any type under this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root itself must be a ConstraintLayout
      // for this cast.
      return new TagTrendsActivityBinding((ConstraintLayout) rootView, layout, icon, list,
          titleText, subtitleText, countText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
