/*
 * Holds typed references to the icon image and label text of one inflated layout whose root is a
 * LinearLayoutCompat. inflate creates the layout, adds it to a parent if asked, then passes the
 * root to bind. bind looks up each child by id and throws, naming the missing id, if one is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class AlarmBellRingModeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  private AlarmBellRingModeViewBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull ImageView iconImage,
      @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AlarmBellRingModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmBellRingModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still gets layout params from parent; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.icon_text_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmBellRingModeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each search, so after a break it still names the view that could
      // not be found.
      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new AlarmBellRingModeViewBinding((LinearLayoutCompat) rootView, iconImage, labelText);
    }
    // getResourceName turns the numeric id into a readable name for the message, and it runs only
    // on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
