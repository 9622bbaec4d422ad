/*
 * Binds a layout with a LinearLayout root that holds a title text and a content frame. inflate
 * creates the tree and gives its root to bind. bind finds frame_title and then content_frame,
 * throws naming the first absent one, and otherwise returns the holder with both fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;


public final class TextFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  private TextFrameBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull FrameLayout contentFrame) {
    this.rootLayout = rootView;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TextFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams but without attaching, so the layout's root,
    // not the parent, reaches bind. Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.text_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFrameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is frame_title although the field is titleText; the resource name is what must
      // match the layout.
      id = R.id.frame_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TextFrameBinding((LinearLayout) rootView, titleText, contentFrame);
    }
    // The message names whichever of the two ids failed first, and frame_title takes precedence
    // when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
