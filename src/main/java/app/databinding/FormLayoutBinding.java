/*
 * Holds typed references to the views of the form_layout layout, found once so callers need no
 * repeated lookups. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up ten required children by id in a fixed order and builds the binding through the private
 * constructor, and if any child is absent it throws an exception naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FormLayoutBinding implements ViewBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final EditText secondInput;

  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private FormLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull EditText firstInput, @NonNull EditText secondInput, @NonNull FrameLayout container,
      @NonNull ImageView avatar, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.button = button;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.container = container;
    this.avatar = avatar;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params declared on the XML root are not applied.
   */
  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent so its layout params apply, but attaches by hand afterwards;
   * passing attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int attachLocation = R.layout.form_layout;
    View root = inflater.inflate(attachLocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets each lookup break out on the first null, leaving id set to the view
   * that was missing. For example, if second_input is absent the lookups stop there, and the
   * message names id/second_input.
   */
  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.first_input;
      EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.first_input);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.second_input;
      EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.second_input);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.left_panel;
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.left_panel);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.right_panel);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.action_text);
      if (actionText == null) {
        break missingId;
      }

      return new FormLayoutBinding((ConstraintLayout) rootView, button, firstInput, secondInput,
          container, avatar, leftPanel, rightPanel, titleText, subtitleText, actionText);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
