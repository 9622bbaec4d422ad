/*
 * Holds typed references to the seven child views of the item_card layout plus its
 * ConstraintLayout root. Inflating routes through bind, which fetches each child by id and throws
 * a NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView titleText;

  /**
   * bind casts the root view to ConstraintLayout, so the layout root must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull RoundedImageView avatar,
      @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView detailText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.avatar = avatar;
    this.titleText = titleText;
    this.messageText = messageText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent so its layout params apply, then adds the view itself only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    int attachLocation = R.layout.item_card;
    View root = inflater.inflate(attachLocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing view, whose id is left in id. Field
   * names differ from ids here: avatar is found under card_avatar, titleText under card_title and
   * footerText under action_text.
   */
  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.positive_button;
      Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, R.id.positive_button);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, R.id.negative_button);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.card_avatar;
      RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.card_avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.card_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_text);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, R.id.detail_text);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.action_text);
      if (footerText == null) {
        break missingId;
      }

      return new ItemCardBinding((ConstraintLayout) rootView, positiveButton, negativeButton,
          avatar, titleText, messageText, detailText, footerText);
    }
    // Converts the missing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
