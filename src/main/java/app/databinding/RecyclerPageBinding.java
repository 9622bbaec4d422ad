/*
 * Binds the recycler_page layout: a ConstraintLayout root holding an action button, a content
 * frame, a Group, an LRecyclerViewEx list and two text views. inflate builds the tree and passes
 * its root to bind. bind finds each child by id in turn and throws on the first one absent. Some
 * field names differ from their layout ids (pageActionButton, pageContentFrame, pageGroup), so
 * search the layout by id rather than by field name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;

public final class RecyclerPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Group groupLayout;

  @NonNull
  public final LRecyclerViewEx recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView hintText;

  private RecyclerPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull FrameLayout contentFrame, @NonNull Group groupLayout,
      @NonNull LRecyclerViewEx recyclerView, @NonNull TextView emptyText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentFrame = contentFrame;
    this.groupLayout = groupLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent shape the root's layout
    // params while the return value stays the root, which bind needs. The optional attach follows.
    View root = inflater.inflate(R.layout.recycler_page, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Assigning id before each search keeps the reported name tied to the view that is actually
    // missing.
    missingId: {
      id = R.id.pageActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.pageContentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.pageGroup;
      Group groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LRecyclerViewEx recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even when all
      // six children are present.
      return new RecyclerPageBinding((ConstraintLayout) rootView, actionButton, contentFrame,
          groupLayout, recyclerView, emptyText, hintText);
    }
    // getResourceName yields the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
