/*
 * Gives typed access to five children of the list_with_button layout: a button, a frame container,
 * a constraint Group, a RecyclerView and a title text. inflate creates the layout without
 * attaching and passes the root to bind. bind looks up the children by id in a fixed order and
 * either builds the binding or throws, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class ListWithButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references rather than holding
   * them as children.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleText;

  private ListWithButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
      @NonNull FrameLayout containerLayout, @NonNull Group emptyGroup,
      @NonNull RecyclerView recyclerList, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.containerLayout = containerLayout;
    this.emptyGroup = emptyGroup;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithButtonBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order btn_create, container_layout, empty_group, recycler_list, title_text_11
    // decides which id the exception reports when several are absent.
    missingId: {
      // The actionButton field is filled from the btn_create id.
      id = R.id.btn_create;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The titleText field is filled from the title_text_11 id.
      id = R.id.title_text_11;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ListWithButtonBinding((ConstraintLayout) rootView, actionButton, containerLayout,
          emptyGroup, recyclerList, titleText);
    }
    // The id that failed is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
