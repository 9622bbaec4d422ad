/*
 * Exposes the five child views of the content_recycler layout plus its ConstraintLayout root: a
 * title text, a confirm button, a frame container, a recycler list and a text held as textEmpty.
 * inflate creates the tree without attaching and hands it to bind. bind checks the views in order
 * and throws a NullPointerException naming the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;


public final class ContentRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Looked up under R.id.textLabel; the field name and the layout id differ.
   */
  @NonNull
  public final TextView textEmpty;

  private ContentRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTitle,
      @NonNull Button buttonConfirm, @NonNull FrameLayout frameContainer,
      @NonNull RecyclerView recyclerList, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.buttonConfirm = buttonConfirm;
    this.frameContainer = frameContainer;
    this.recyclerList = recyclerList;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root while layout params still come
    // from parent. The addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If frameContainer is absent, id is
    // R.id.frameContainer when the block breaks, and recyclerList and textLabel are never
    // searched.
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      return new ContentRecyclerBinding((ConstraintLayout) rootView, textTitle, buttonConfirm,
          frameContainer, recyclerList, textEmpty);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
