/*
 * Binds the comment_input layout, whose root is a LinearLayout holding one EditText and two
 * TextViews. inflate() builds the view tree and passes its root to bind(), which finds all three
 * children or throws.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class CommentInputBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  /**
   * The field names do not follow the ids: titleView is R.id.label_text and subtitleView is
   * R.id.label_two, as bind() shows.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private CommentInputBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.input = input;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout params, and bind() then
    // gets the layout's own root rather than parent. Passing attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.input;
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayout, or this cast throws ClassCastException
      // instead of the missing-view error.
      return new CommentInputBinding((LinearLayout) rootView, input, titleView, subtitleView);
    }
    // getResourceName gives the full package:type/name form, so the message identifies the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
