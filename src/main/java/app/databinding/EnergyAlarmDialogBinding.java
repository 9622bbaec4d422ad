/*
 * Wraps a layout of four text views under a ConstraintLayout root. inflate builds the layout and
 * passes its root to bind. bind finds the four children in order and throws, naming the id, at the
 * first one missing. The field names and the ids differ: firstText comes from title_view,
 * secondText from second_text_2, thirdText from price_text, and fourthText from fourth_text.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EnergyAlarmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private EnergyAlarmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView fourthText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnergyAlarmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergyAlarmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attachToParent true adds the view itself and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.four_text_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergyAlarmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order first, fourth, second, third, so with several views missing, the
    // first of those in this order is the one reported.
    missingId: {
      id = R.id.title_view;
      // No cast is written because findChildViewById is generic and infers TextView from the
      // assignment.
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.second_text_2;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast, so bind expects a ConstraintLayout root.
      return new EnergyAlarmDialogBinding((ConstraintLayout) rootView, firstText, fourthText, secondText,
          thirdText);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
