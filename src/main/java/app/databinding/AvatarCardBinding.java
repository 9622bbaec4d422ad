/*
 * Gives typed access to the seven views of an avatar card inside a view the caller has already
 * inflated. There are no inflate methods, so bind is the only way to build one. bind looks the
 * views up by id in a fixed order and throws, naming the first absent one, so an instance never
 * holds a null field. The root is kept as a plain View and is not cast.
 */
package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group is a helper view with its own id. It is found like any other child,
   * so its referenced views can be shown or hidden together through this field.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  /**
   * A ViewStub replaces itself in the hierarchy once it is inflated. bind must therefore run
   * before either stub is inflated; otherwise the lookup finds nothing and bind throws.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final ViewStub errorStub;

  private AvatarCardBinding(@NonNull View rootView, @NonNull Group contentGroup,
      @NonNull RoundedImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull TextView titleText, @NonNull TextView detailText, @NonNull ViewStub emptyStub,
      @NonNull ViewStub errorStub) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.detailText = detailText;
    this.emptyStub = emptyStub;
    this.errorStub = errorStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.emptyStub;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.errorStub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      // The root is stored as given, with no cast, so this binding works whatever view type the
      // card's root is.
      return new AvatarCardBinding(rootView, contentGroup, avatarImage, badgeImage, titleText,
          detailText, emptyStub, errorStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, when only the error stub is absent, every earlier lookup succeeds and the
    // message names the errorStub resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
