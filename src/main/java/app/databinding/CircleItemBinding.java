/*
 * Gives typed access to the four child views of the circle_item layout: avatar, badge, content
 * text and time text. inflate builds the tree and delegates to bind. bind resolves the views one
 * id at a time and stops at the first that is absent, reporting that id's resource name in a
 * NullPointerException. The result only holds references and sets no data on the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.OmissionTextView;
import com.makeramen.roundedimageview.RoundedImageView;


public final class CircleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imageAvatar;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final OmissionTextView textContent;

  @NonNull
  public final TextView textTime;

  private CircleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imageAvatar, @NonNull ImageView imageBadge,
      @NonNull OmissionTextView textContent, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageBadge = imageBadge;
    this.textContent = textContent;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root and not parent. When
    // attachToParent is true, the view is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.circle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so after a break id names the first missing
    // view. For example, if textContent is absent, the message names R.id.textContent and textTime
    // is never looked up.
    missingId: {
      id = R.id.imageAvatar;
      RoundedImageView imageAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageBadge;
      ImageView imageBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.textContent;
      // The cast needs the view under R.id.textContent to be an OmissionTextView; a plain TextView
      // there throws ClassCastException.
      OmissionTextView textContent = (OmissionTextView) ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The root must be a ConstraintLayout for
      // the cast to succeed.
      return new CircleItemBinding((ConstraintLayout) rootView, imageAvatar, imageBadge,
          textContent, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
