/*
 * Connects the header_course_list layout's child views to typed fields. The inflate methods build
 * the view tree and pass its root to bind. bind looks up each required child by id in a fixed
 * order. It either builds the binding or throws an exception that names the first missing id.
 * Fields are set once in the private constructor, and getRoot returns the same root that bind
 * received.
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

/**
 * View binding for the header of a course collection list: name, author, hours, introduction with expand action, and the buy action.
 */
public final class HeaderCourseListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout only when the binding is constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCollectionName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvCourseHour;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvExpandOrPackUp;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final TextView tvCourseList;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  /**
   * Private, so bind is the only way to create an instance, and it passes each view only after
   * checking it is non-null.
   */
  private HeaderCourseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCollectionName,
      @NonNull TextView tvUserName,
      @NonNull TextView tvCourseHour,
      @NonNull TextView tvIntroduce,
      @NonNull TextView tvExpandOrPackUp,
      @NonNull ImageView ivShadow,
      @NonNull TextView tvCourseList,
      @NonNull TextView tvTotal,
      @NonNull TextView tvBuy,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.tvCollectionName = tvCollectionName;
    this.tvUserName = tvUserName;
    this.tvCourseHour = tvCourseHour;
    this.tvIntroduce = tvIntroduce;
    this.tvExpandOrPackUp = tvExpandOrPackUp;
    this.ivShadow = ivShadow;
    this.tvCourseList = tvCourseList;
    this.tvTotal = tvTotal;
    this.tvBuy = tvBuy;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent's layout params still apply, then adds the
    // view by hand. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.header_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCourseListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // Any break skips the return at the end of this block and falls through to the exception code
    // after it.
    missingId: {
      id = R.id.tvCollectionName;
      // Lookups run in the order shown and stop at the first null. For example, if both tvUserName
      // and tvBuy are absent, only tvUserName is reported.
      TextView tvCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvCourseHour;
      TextView tvCourseHour = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseHour == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvExpandOrPackUp;
      TextView tvExpandOrPackUp = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandOrPackUp == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.tvCourseList;
      TextView tvCourseList = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseList == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root cast happens here, after all eleven lookups succeed. A root of another type
      // throws ClassCastException instead of the missing-view error.
      return new HeaderCourseListBinding((ConstraintLayout) rootView, tvCollectionName, tvUserName, tvCourseHour, tvIntroduce, tvExpandOrPackUp, ivShadow, tvCourseList, tvTotal, tvBuy, ivAvatar, ivCover);
    }
    // Reached only through a break, with id still holding the lookup that failed. The resource
    // name makes the message readable instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
