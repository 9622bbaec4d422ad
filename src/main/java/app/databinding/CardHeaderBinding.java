/*
 * Keeps typed references to the icon and the two text views of the card_header layout, so callers
 * reach them without their own lookups. inflate builds the view tree and passes it to bind, and
 * bind can also wrap a tree that already exists. bind finds the children in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. The root has to be a
 * ConstraintLayout, because bind casts it to one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;


public final class CardHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The constructor is private, so instances come only from bind, after it has found all three
   * views.
   */
  private CardHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so the returned view is the layout root and
    // not the parent. Attaching happens separately below, and an attachToParent of true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Inside this labeled block only a full match returns. Any failed lookup drops to the code
    // after the block, where id still holds the id that failed.
    missingId: {
      id = R.id.iconImage;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iconImage);
      if (iconImage != null) {
        // The titleText field is filled from the view with id nameText, and subtitleText below
        // from the view with id descText.
        id = R.id.nameText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.nameText);
        if (titleText != null) {
          id = R.id.descText;
          TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.descText);
          if (subtitleText != null) {
            return new CardHeaderBinding((ConstraintLayout) rootView, iconImage, titleText,
                subtitleText);
          }
        }
      }
      break missingId;
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view, for example descText when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
