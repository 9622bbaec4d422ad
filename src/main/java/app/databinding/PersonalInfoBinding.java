/*
 * Binds the personal info layout. It exposes an EditText, an included sub-layout wrapped in its
 * own TripleImageBinding, two avatar images, an icon, a LinearLayout, two dividers, a RecyclerView
 * and eight label TextViews. bind resolves seventeen ids in a fixed order; for the included layout
 * it passes the found view to TripleImageBinding.bind and stores that binding. Any missing id ends
 * binding with an exception naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PersonalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  /**
   * Unlike every other field, this holds a nested binding rather than a view. Its root is the view
   * found under id included_item, passed through TripleImageBinding.bind.
   */
  @NonNull
  public final TripleImageBinding includedItem;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final RoundedImageView roundedAvatar;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final View footerDivider;

  /**
   * Only assigns. Every argument has already been null-checked by bind, and includedItem arrives
   * as the nested binding, not the raw view.
   */
  private PersonalInfoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull TripleImageBinding includedItem, @NonNull ImageView avatarView,
      @NonNull RoundedImageView roundedAvatar, @NonNull ImageView iconView,
      @NonNull LinearLayout linearLayout, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
      @NonNull View footerDivider) {
    this.rootView = rootView;
    this.editText = editText;
    this.includedItem = includedItem;
    this.avatarView = avatarView;
    this.roundedAvatar = roundedAvatar;
    this.iconView = iconView;
    this.linearLayout = linearLayout;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is done by addView below. attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the exception after the block names the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.edit_view;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.included_item;
      // Fetched as a plain View, because it is handed to another binding's bind instead of being
      // stored directly.
      View includedItem = ViewBindings.findChildViewById(rootView, id);
      if (includedItem == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never given null. Any
      // exception thrown inside it propagates out of this method, and the lookups after it do not
      // run.
      TripleImageBinding binding_includedItem = TripleImageBinding.bind(includedItem);

      id = R.id.image_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.rounded_avatar;
      RoundedImageView roundedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roundedAvatar == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.info_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The eight labels are checked one by one in numeric order. For example, if tv_label_5 is
      // missing, labels 1 to 4 are found, the exception names tv_label_5, and labels 6 to 8 and
      // footer_divider are never looked up.
      id = R.id.tv_label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.tv_label_4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.tv_label_5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.tv_label_6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.tv_label_7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.tv_label_8;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even after every lookup has succeeded.
      return new PersonalInfoBinding((ConstraintLayout) rootView, editText, binding_includedItem,
          avatarView, roundedAvatar, iconView, linearLayout, dividerView, recyclerView, label1,
          label2, label3, label4, label5, label6, label7, label8, footerDivider);
    }
    // getResourceName produces the package:id/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
