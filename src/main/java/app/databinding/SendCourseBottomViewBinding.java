/*
 * Wraps the send-course panel layout in typed fields. inflate builds the view tree, optionally
 * attaches it to a parent, and hands the root to bind. bind looks up the six required children by
 * id and builds an instance only when every one is present; otherwise it throws, naming the first
 * missing id. The constructor is private, so instances come only through these two paths.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

/**
 * View binding for the send-course panel: title, back icon, course list with its empty text, and the add and send actions.
 */
public final class SendCourseBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivCollectionBack;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnSendCollection;

  private SendCourseBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title,
      @NonNull ImageView ivCollectionBack,
      @NonNull RecyclerView rvData,
      @NonNull TextView tvEmpty,
      @NonNull TextView btnAdd,
      @NonNull TextView btnSendCollection) {
    this.rootView = rootView;
    this.title = title;
    this.ivCollectionBack = ivCollectionBack;
    this.rvData = rvData;
    this.tvEmpty = tvEmpty;
    this.btnAdd = btnAdd;
    this.btnSendCollection = btnSendCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static SendCourseBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendCourseBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so bind receives the layout's own root rather than the parent.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.list_panel_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendCourseBottomViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // The first missing view breaks out of this labelled block with id still set to its id, so
    // later views are never checked.
    missingId: {
      id = R.id.title;
      // The target type is inferred from the variable, so a view of another type here throws
      // ClassCastException.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ivCollectionBack;
      ImageView ivCollectionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionBack == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnSendCollection;
      TextView btnSendCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCollection == null) {
        break missingId;
      }

      // The cast ties this binding to layouts whose root is a ConstraintLayout.
      return new SendCourseBottomViewBinding((ConstraintLayout) rootView, title, ivCollectionBack, rvData, tvEmpty, btnAdd, btnSendCollection);
    }
    // getResourceName throws its own exception if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
