/*
 * Wraps an inflated popup_options layout as typed view references. The inflate overloads build the
 * view tree and pass it to bind, which looks up each required child by ID and only then constructs
 * the binding. Every field is final and set once in the private constructor, so a binding either
 * holds all ten views or is never created. A layout missing any looked-up ID makes bind throw
 * rather than return a partial binding.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupOptionsBinding implements ViewBinding {

  /**
   * Kept private and typed as ConstraintLayout; it is exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView tipView;

  /**
   * Private so that instances come only from bind, after every argument has been checked to be
   * non-null.
   */
  private PopupOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull CheckBox agreeCheckBox, @NonNull Group contentGroup, @NonNull TextView nameView,
      @NonNull TextView dateView, @NonNull TextView countView, @NonNull TextView descriptionView,
      @NonNull TextView priceView, @NonNull TextView statusView, @NonNull TextView tipView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.agreeCheckBox = agreeCheckBox;
    this.contentGroup = contentGroup;
    this.nameView = nameView;
    this.dateView = dateView;
    this.countView = countView;
    this.descriptionView = descriptionView;
    this.priceView = priceView;
    this.statusView = statusView;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view on the next line gives the same inflation whatever
    // attachToParent is, while the parent can still supply layout parameters during inflation.
    View root = inflater.inflate(R.layout.popup_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptionsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the ID that was not
    // found.
    int id;
    // Labeled block: the first failed lookup jumps past the constructor call to the error path
    // below, so later IDs are not searched.
    missingId: {
      id = R.id.button;
      // findChildViewById searches the descendants of rootView; if the view with this ID is not a
      // Button, the cast throws ClassCastException.
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.group_2;
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.count_view;
      TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.price_view;
      TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView tipView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the passed root itself to
      // be a ConstraintLayout.
      return new PopupOptionsBinding((ConstraintLayout) rootView, confirmButton, agreeCheckBox,
          contentGroup, nameView, dateView, countView, descriptionView, priceView, statusView,
          tipView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, for example one
    // ending in id/name_view, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
