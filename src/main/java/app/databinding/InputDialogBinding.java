/*
 * Binds the input dialog layout: two buttons, an EditText, two FrameLayouts and a message TextView
 * under a ConstraintLayout root. inflate creates the layout and delegates to bind. bind looks up
 * the six children in order and either returns an instance with every field filled or throws
 * naming the first id that could not be found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class InputDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it is given to ConstraintLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final TextView messageView;

  private InputDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull EditText inputEdit, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.inputEdit = inputEdit;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. Attaching happens through addView, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // Example trace: if the layout has positive_button but lacks negative_button, the first check
    // passes and id becomes R.id.negative_button. That lookup returns null, the break skips the
    // return, and the exception reports negative_button; input_edit and the views after it are
    // never looked up.
    int id;
    missingId: {
      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.left_frame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.right_frame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // All six views were checked non-null above, so the constructor can store them without
      // checks of its own.
      return new InputDialogBinding((ConstraintLayout) rootView, positiveButton, negativeButton,
          inputEdit, leftFrame, rightFrame, messageView);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
