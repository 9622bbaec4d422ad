/*
 * Gives typed access to the input field, three text views and divider of the dialog_input_2
 * layout. The inflate overloads build the view tree and hand its root to bind. bind finds each
 * required child by id in a fixed order and throws on the first gap, so a binding never exists
 * half filled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;


/**
 * Holds the views of R.layout.dialog_input_2; once bind returns, every field is non-null.
 */
public final class InputThreeTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final View divider;

  private InputThreeTextBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.input = input;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputThreeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root carries no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputThreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the new root rather than the parent.
    // Attaching is then done with addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputThreeTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The divider field is backed by the x_divider id, so a layout that defines only an id named
      // divider fails here.
      id = R.id.x_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new InputThreeTextBinding((ConstraintLayout) rootView, input, firstText, secondText,
          thirdText, divider);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // For example, a missing thirdText is reported by that entry's full resource name rather than
    // by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
