/*
 * Ties the views of the serial_num_check layout to typed fields through view binding: a
 * SerialNumCheckView, four TextViews and a divider. The inflate overloads inflate the layout,
 * attach it when asked, and pass it to bind. bind looks up six children by ID in order, throws a
 * NullPointerException naming the first one absent, and only then casts the root to
 * ConstraintLayout. Which ID fills which field is fixed by the lookup order in bind, not by the
 * field names.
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

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.SerialNumCheckView;


public final class SerialNumCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final SerialNumCheckView serialCheckView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * The divider is kept as a plain View, so any widget under R.id.divider is accepted.
   */
  @NonNull
  public final View divider;

  private SerialNumCheckBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SerialNumCheckView serialCheckView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.serialCheckView = serialCheckView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SerialNumCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned detached and its root layout params are not
    // applied from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerialNumCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than the parent; the parent only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.serial_num_check, parent, false);
    // Requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerialNumCheckBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that ID; the lookups after it are skipped.
    missingId: {
      id = R.id.check_view;
      SerialNumCheckView serialCheckView = (SerialNumCheckView) ViewBindings.findChildViewById(rootView, id);
      if (serialCheckView == null) {
        break missingId;
      }

      // The text fields map as firstText from text_two, secondText from text_four, thirdText from
      // price_view and fourthText from title_text.
      id = R.id.text_two;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.price_view;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting only after every child is found means a missing child is reported before a wrong
      // root type raises ClassCastException.
      return new SerialNumCheckBinding((ConstraintLayout) rootView, serialCheckView, firstText,
          secondText, thirdText, fourthText, divider);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
