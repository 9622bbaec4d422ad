/*
 * Keeps typed references to the icon and the six text views of the list_item layout. inflate
 * builds the layout and hands the root to bind, and bind can also wrap a tree that already exists.
 * bind checks the views one after another: icon, titleText, subtitleText, timeText, countText,
 * statusText and actionText. The first one that is absent ends the lookups with a
 * NullPointerException naming its id. Only when all seven are found does it return a binding.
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


public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView actionText;

  /**
   * The constructor is private, so every field is non-null once a ListItemBinding exists, because
   * bind checks each view before it calls this constructor.
   */
  private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText,
      @NonNull TextView countText, @NonNull TextView statusText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
    this.statusText = statusText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added to the parent afterwards only when asked,
    // so the returned view is this item's root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The nested ifs mean a later lookup runs only after every earlier view was found. For
    // example, if timeText is absent, id ends as R.id.timeText, and countText, statusText and
    // actionText are never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon != null) {
        id = R.id.titleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText != null) {
          id = R.id.subtitleText;
          TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitleText);
          if (subtitleText != null) {
            id = R.id.timeText;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.timeText);
            if (timeText != null) {
              id = R.id.countText;
              TextView countText = (TextView) ViewBindings.findChildViewById(rootView, R.id.countText);
              if (countText != null) {
                id = R.id.statusText;
                TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusText);
                if (statusText != null) {
                  id = R.id.actionText;
                  TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.actionText);
                  if (actionText != null) {
                    // This is the single successful exit. The root cast means the layout root must
                    // be a ConstraintLayout.
                    return new ListItemBinding((ConstraintLayout) rootView, icon, titleText,
                        subtitleText, timeText, countText, statusText, actionText);
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // This is reached only by the break. The id of the last failed lookup is turned into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
