/*
 * Plain view binding, without data binding expressions, for the edit_text_form layout. inflate
 * inflates the layout, attaches it if asked, then hands the root to bind. bind looks up five child
 * views by id and builds the instance. If any of them is absent, it throws a NullPointerException
 * that names the missing id. The root must be a ConstraintLayout, since bind casts it and getRoot
 * returns it as one.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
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


public final class EditTextFormBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, the ViewBinding entry point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView hintText;

  private EditTextFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull EditText input, @NonNull TextView labelText,
      @NonNull TextView unitText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.layout = layout;
    this.input = input;
    this.labelText = labelText;
    this.unitText = unitText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind was given, not the inner layout field.
    return rootView;
  }

  @NonNull
  public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching, so here the parent only supplies layout
    // parameters. Attaching happens in the addView below. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.edit_text_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout lacking any required child fails at this point.
    return bind(root);
  }

  @NonNull
  public static EditTextFormBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // break missingId leaves the block with id still holding the id being looked up, and control
    // falls through to the throw below. For example, if layout_3 and input_3 are found but
    // label_text is not, id is R.id.label_text when the break runs.
    missingId: {
      id = R.id.layout_3;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_3);
      if (layout == null) {
        break missingId;
      }

      id = R.id.input_3;
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, R.id.input_3);
      if (input == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_text);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.unit_text_4;
      TextView unitText = (TextView) ViewBindings.findChildViewById(rootView, R.id.unit_text_4);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.hint_text_6;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint_text_6);
      if (hintText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires rootView to be a
      // ConstraintLayout.
      return new EditTextFormBinding((ConstraintLayout) rootView, layout, input, labelText,
          unitText, hintText);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
