/*
 * Binds the recent users list layout: a search field, an icon, a list, a row of recent users, a
 * title, a subtitle and a divider under a ConstraintLayout root. inflate creates the tree and
 * hands the root to bind. bind resolves the seven children in a fixed order, throws on the first
 * one absent, and otherwise passes them all to the private constructor, after which the public
 * final fields stay fixed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.RecentMeditationUsersView;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;


public final class RecentUsersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecentMeditationUsersView recentUsersView;

  /**
   * Bound from R.id.user_list. It is cast to LRecyclerViewEx, so a layout that puts a plain
   * RecyclerView under that id fails with ClassCastException.
   */
  @NonNull
  public final LRecyclerViewEx userList;

  /**
   * A plain View with no cast, so any view class with R.id.view_divider fits.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order (userList before recentUsersView, titleText before subtitleText) differs
   * from the field order. Both TextView parameters share a type, so swapping them compiles but
   * binds the title and subtitle to the wrong fields.
   */
  private RecentUsersListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull ImageView imageView, @NonNull LRecyclerViewEx userList,
      @NonNull RecentMeditationUsersView recentUsersView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View dividerView) {
    this.rootLayout = rootView;
    this.editText = editText;
    this.imageView = imageView;
    this.recentUsersView = recentUsersView;
    this.userList = userList;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecentUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, and attach is false, so the returned view is this layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.recent_users_list, parent, false);
    if (attachToParent) {
      // This branch calls addView on parent, so attachToParent with a null parent throws before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentUsersListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.user_list;
      LRecyclerViewEx userList = (LRecyclerViewEx) ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.view;
      // The generic id R.id.view is what must exist in the layout; the field name recentUsersView
      // does not appear in the resources.
      RecentMeditationUsersView recentUsersView =
          (RecentMeditationUsersView) ViewBindings.findChildViewById(rootView, id);
      if (recentUsersView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order, which is not the field order.
      return new RecentUsersListBinding((ConstraintLayout) rootView, editText, imageView, userList,
          recentUsersView, titleText, subtitleText, dividerView);
    }
    // id still holds the lookup that broke out, so the message names the earliest absent view in
    // the sequence above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
