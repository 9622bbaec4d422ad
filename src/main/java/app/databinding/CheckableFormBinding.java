/*
 * Gives typed, non-null handles to the views of R.layout.checkable_form. inflate builds the view
 * tree, adds it to a parent only when asked, and hands the root to bind. bind looks up each id in
 * a fixed order and stops at the first one with no view, throwing with that id's resource name;
 * otherwise it passes the root and every view to the private constructor. Besides these final
 * references the binding keeps no state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

/**
 * Holds the ten child views of R.layout.checkable_form under a ConstraintLayout root. Every
 * field is non-null once built.
 */
public final class CheckableFormBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final FrameLayout leadingFrame;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final LinearLayout optionsRow;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CheckBox rememberCheckBox;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout trailingFrame;

  /**
   * Private, so every instance passes through bind, which has already null-checked each argument
   * in the same order as these parameters.
   */
  private CheckableFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull EditText inputField, @NonNull FrameLayout leadingFrame, @NonNull ImageView leadingIcon,
      @NonNull ImageView trailingIcon, @NonNull LinearLayout optionsRow, @NonNull TextView hintText,
      @NonNull CheckBox rememberCheckBox, @NonNull TextView errorText,
      @NonNull FrameLayout trailingFrame) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.inputField = inputField;
    this.leadingFrame = leadingFrame;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.optionsRow = optionsRow;
    this.hintText = hintText;
    this.rememberCheckBox = rememberCheckBox;
    this.errorText = errorText;
    this.trailingFrame = trailingFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout attributes have no parent to be resolved against, so
   * whoever adds it later supplies the layout params.
   */
  @NonNull
  public static CheckableFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false lets the inflater build layout params from parent without
    // adding the view; the add happens separately just below.
    View root = inflater.inflate(R.layout.checkable_form, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException before any
    // id is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing id throws while the root already sits inside parent.
    return bind(root);
  }

  @NonNull
  public static CheckableFormBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // The block ends either in the return, when all lookups succeed, or in a break that leaves id
    // holding the id that failed.
    missingId: {
      id = R.id.actionButton;
      // The cast comes before the null check: a view with this id but an unrelated class throws
      // ClassCastException, not the missing-view error.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.leadingFrame;
      FrameLayout leadingFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leadingFrame == null) {
        break missingId;
      }

      id = R.id.leadingIcon;
      ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.trailingIcon;
      ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.optionsRow;
      LinearLayout optionsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsRow == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.rememberCheckBox;
      CheckBox rememberCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.trailingFrame;
      FrameLayout trailingFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (trailingFrame == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails only after
      // every child was found.
      return new CheckableFormBinding((ConstraintLayout) rootView, actionButton, inputField,
          leadingFrame, leadingIcon, trailingIcon, optionsRow, hintText, rememberCheckBox,
          errorText, trailingFrame);
    }
    // For example, if inputField is absent, id still holds R.id.inputField and getResourceName
    // gives its package:id/inputField form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
