/*
 * Looks up a label, two more text views and one WheelView from the wheel_text layout and keeps
 * them in final fields, with the ConstraintLayout root from getRoot. The inflate overloads inflate
 * detached, add the root to the parent when asked, and call bind, which resolves the four children
 * in order or throws naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.evnotra.mindfulness.R;

public final class WheelTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView unitText;

  public final WheelView wheelPicker;

  private WheelTextBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText,
      TextView unitText, WheelView wheelPicker) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.unitText = unitText;
    this.wheelPicker = wheelPicker;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the layout's root, not the parent; addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wheel_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelTextBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks past the return to the throw, with id holding the failed id; if
    // wheel_picker is absent, the three text lookups succeeded and the message names wheel_picker.
    missingId: {
      id = R.id.label_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Fields and ids differ: subtitleText comes from left_text and unitText from title_text.
      id = R.id.left_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView unitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.wheel_picker;
      WheelView wheelPicker = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      return new WheelTextBinding((ConstraintLayout) rootView, titleText, subtitleText, unitText,
          wheelPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
