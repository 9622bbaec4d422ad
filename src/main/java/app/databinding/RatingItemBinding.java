/*
 * Binds the rating_item layout: a root ConstraintLayout, a RatingStarView and two text views. The
 * inflate overloads create the layout and feed it to bind, which checks the three children in the
 * order rating_star, first_text_2, second_text_3 and builds the binding only when all three are
 * present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.RatingStarView;


public final class RatingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatingStarView ratingStar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private RatingItemBinding(@NonNull ConstraintLayout rootView, @NonNull RatingStarView ratingStar,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.ratingStar = ratingStar;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the returned root has no layout
    // params from a parent until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_item, parent, false);
    // Runs after an inflate that was told not to attach, so the root is added exactly once; parent
    // must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rating_star;
      RatingStarView ratingStar = (RatingStarView) ViewBindings.findChildViewById(rootView, R.id.rating_star);
      if (ratingStar == null) {
        break missingId;
      }

      id = R.id.first_text_2;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_text_2);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text_3;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_text_3);
      if (secondText == null) {
        break missingId;
      }

      return new RatingItemBinding((ConstraintLayout) rootView, ratingStar, firstText, secondText);
    }
    // Reached only through a break, with id holding the failed lookup; when first_text_2 is
    // absent, for example, the message ends in id/first_text_2 and second_text_3 is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
