/*
 * Wraps the circle_recycler layout: inflate builds the tree and hands its root to bind, which
 * looks up the list and title views and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class CircleRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout mRootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private CircleRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView title) {
    this.mRootView = rootView;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return mRootView;
  }

  @NonNull
  public static CircleRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets a given parent supply
    // layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.circle_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the view currently being looked up, so a break leaves it naming the
      // missing view for the message below.
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws.
      return new CircleRecyclerBinding((ConstraintLayout) rootView, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
