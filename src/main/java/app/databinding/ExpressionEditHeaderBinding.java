/*
 * Wraps a header layout: a ConstraintLayout root holding nested ConstraintLayouts, an edit text, a
 * check box, an icon, a RecyclerView and three text views. inflate builds the layout and passes
 * its root to bind. bind checks nine children one by one, jumping to the exception at the first
 * miss. The root itself is stored twice, as the private root returned by getRoot and as the public
 * containerLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class ExpressionEditHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  // Same view as the root layout
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ExpressionEditHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView hintText,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull EditText editText, @NonNull ImageView iconImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.hintText = hintText;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.containerLayout = containerLayout;
    this.headerLayout = headerLayout;
    this.editText = editText;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExpressionEditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressionEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent for layout params only; attachToParent true then adds
    // the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.content_layout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressionEditHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in a fixed order, and only the first missing view is reported even if
    // several are absent.
    missingId: {
      id = R.id.hintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This step has no lookup and no break, because it only casts the root. id still holds
      // contentLayout's id here, which no longer matters since that lookup already succeeded.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // bind only finds this view; it sets no adapter or layout manager on it.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root goes in as the first argument and as containerLayout, so both fields end up
      // pointing to the same object.
      return new ExpressionEditHeaderBinding(containerLayout, hintText, checkBox, contentLayout,
          containerLayout, headerLayout, editText, iconImage, recyclerView, subtitleText,
          titleText);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
