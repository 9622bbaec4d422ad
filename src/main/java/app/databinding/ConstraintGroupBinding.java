/*
 * Binds an already inflated view tree to typed fields; there is no inflate method here, so callers
 * must pass the view to bind themselves. bind resolves ten children by ID in a fixed order and
 * casts each one to its widget type. It throws a NullPointerException that names the first ID it
 * does not find. The binding is constructed only when all ten exist. Unlike bindings whose root is
 * a ConstraintLayout, this one finds its ConstraintLayout as a child by ID and keeps the root only
 * as a plain View, so no type is demanded of the root.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ConstraintGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Group comes from ConstraintLayout and applies visibility to the views it references; it is
   * required here like any drawn view.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Space spaceStart;

  @NonNull
  public final Space spaceEnd;

  /**
   * viewTop and viewBottom are kept as plain View, so any widget type under these IDs is accepted
   * and no cast can fail for them.
   */
  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView footerText;

  private ConstraintGroupBinding(@NonNull View rootView, @NonNull ConstraintLayout layout,
      @NonNull Group group, @NonNull Space spaceStart, @NonNull Space spaceEnd,
      @NonNull View viewTop, @NonNull View viewBottom, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView valueView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.layout = layout;
    this.group = group;
    this.spaceStart = spaceStart;
    this.spaceEnd = spaceEnd;
    this.viewTop = viewTop;
    this.viewBottom = viewBottom;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to the failed ID, so only the first missing
    // view is reported even if several are absent.
    missingId: {
      id = R.id.layout_4;
      // A view of the wrong type under an ID fails here with ClassCastException before the null
      // check runs.
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.group_3;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.space_start;
      Space spaceStart = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceStart == null) {
        break missingId;
      }

      id = R.id.space_end;
      Space spaceEnd = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.title_text_15;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view_4;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.value_view;
      TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.footer_text_2;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView is passed through without a cast, which is why any view type works as the root.
      return new ConstraintGroupBinding(rootView, layout, group, spaceStart, spaceEnd, viewTop,
          viewBottom, titleView, subtitleView, valueView, footerText);
    }
    // getResourceName gives the package:type/entry form of the ID for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
