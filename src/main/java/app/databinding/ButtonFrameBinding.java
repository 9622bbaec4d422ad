/*
 * Ties the views of the button_frame layout to typed fields without data binding. Both inflate
 * overloads inflate the layout and can add it to a parent, then pass it to bind, which is the only
 * place a binding is built. bind looks up each required child by ID in a fixed order and stops at
 * the first one that is absent, naming it in a NullPointerException. The root must itself be a
 * ConstraintLayout and is stored twice: as the private root returned by getRoot and as the public
 * layout field.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ButtonFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button button;

  /**
   * This is the same object as the root, taken from the cast in bind rather than found by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private ButtonFrameBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button button,
      @NonNull ConstraintLayout layout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.layout = layout;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ButtonFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of the parent, which bind
    // needs; the parent still supplies layout params, and attaching is done on the next line
    // instead.
    View root = inflater.inflate(R.layout.button_frame, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFrameBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried, so the
    // message below names the first view found missing.
    missingId: {
      id = R.id.button_submit;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, not with the missing-view
      // message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.frame_layout_3;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_view_4;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_view_7;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new ButtonFrameBinding((ConstraintLayout) rootView, button, layout, frameLayout,
          imageView, titleView, subtitleView);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
