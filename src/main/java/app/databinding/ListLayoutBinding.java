/*
 * Binds the list_layout view tree, giving typed access to its ConstraintLayout root and six
 * children: title, subtitle and more texts, a header layout, an image and a RecyclerView. Callers
 * either inflate, which creates the views and then calls bind, or call bind on an existing root.
 * bind resolves each child in declaration order and throws on the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView subtitleText;

  private ListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayoutCompat headerLayout, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull TextView moreText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.moreText = moreText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater size the root from parent's
    // layout params without attaching it; attaching happens below only when it is requested.
    View root = inflater.inflate(R.layout.list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order titleText, headerLayout, imageView, recyclerView, moreText,
    // subtitleText. If, say, imageView is absent, id still equals R.id.imageView when the block is
    // left, and the exception reports that name.
    missingId: {
      id = R.id.button;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayoutCompat headerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ListLayoutBinding((ConstraintLayout) rootView, titleText, headerLayout, imageView,
          recyclerView, moreText, subtitleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
