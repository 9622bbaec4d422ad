/*
 * View binding for the flow_layout layout. bind looks up fourteen required children by id, and
 * only when all are present does it call the private constructor; inflate inflates the layout and
 * then calls bind. The root ConstraintLayout is returned by getRoot and is also exposed as
 * contentLayout. A labelled block makes the first missing id break out to a single throw that
 * names that id, so a layout edit that removes a view fails at bind time rather than later.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlowLayoutBinding implements ViewBinding {
  /**
   * Same object as contentLayout; it is kept private so that getRoot is the accessor the
   * ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final Flow flowView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Group groupView;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FlowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView countText,
      @NonNull TextView dateText, @NonNull View dividerBottom, @NonNull View dividerMiddle,
      @NonNull View dividerTop, @NonNull Flow flowView, @NonNull FrameLayout frameLayout,
      @NonNull Group groupView, @NonNull TextView extraText, @NonNull TextView statusText,
      @NonNull TextView subtitleText, @NonNull TextView tagText, @NonNull TextView timeText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.dateText = dateText;
    this.dividerBottom = dividerBottom;
    this.dividerMiddle = dividerMiddle;
    this.dividerTop = dividerTop;
    this.flowView = flowView;
    this.frameLayout = frameLayout;
    this.groupView = groupView;
    this.extraText = extraText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.tagText = tagText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent supplies layout params, then adds the view
    // only on request. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.flow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the throw reports exactly the one that
    // failed.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.flow_view;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      Flow flowView = ViewBindings.findChildViewById(rootView, id);
      if (flowView == null) {
        break missingId;
      }

      id = R.id.frameDialogContainer;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.group_view_2;
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Field names do not always match ids: dateText comes from label_text, frameLayout from
      // frameDialogContainer and dividerBottom from divider_view, so search by id when editing the
      // layout.
      id = R.id.label_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.status_text_2;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_17;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tag_text_2;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.time_text_4;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text_18;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_middle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.divider_top_2;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new FlowLayoutBinding((ConstraintLayout) rootView, contentLayout, countText, dateText,
          dividerBottom, dividerMiddle, dividerTop, flowView, frameLayout, groupView, extraText,
          statusText, subtitleText, tagText, timeText, titleText);
    }
    // getResourceName turns the numeric id into the "package:id/name" form; for example, a missing
    // count_text yields a message ending in "id/count_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
