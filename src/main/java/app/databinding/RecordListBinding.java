/*
 * Holds references to the views of the record_list layout: two ConstraintLayout Group helpers, a
 * header, a SwipeRecyclerView list and several text and image views. bind resolves eleven children
 * by ID in a fixed order and throws, naming the first absent one, if any is missing. inflate
 * creates the layout and hands its root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class RecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView noteText;

  private RecordListBinding(@NonNull ConstraintLayout rootView, @NonNull Group emptyGroup,
      @NonNull Group contentGroup, @NonNull TextView dateText, @NonNull ImageView iconImage,
      @NonNull LinearLayout headerLayout, @NonNull SwipeRecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView unitText, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.contentGroup = contentGroup;
    this.dateText = dateText;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent still supplies layout
    // parameters. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out of this block and skips the return, so only the earliest
    // missing view in this order is reported.
    missingId: {
      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Several IDs do not follow the field names. headerLayout comes from header_layout_4,
      // recyclerView from list_main, titleText from title_first, subtitleText from title_second,
      // valueText from scan_hint_text and unitText from unit_text_2.
      id = R.id.header_layout_4;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.list_main;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_first;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_second;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.scan_hint_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unit_text_2;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other view type fails this cast with
      // ClassCastException even when every child was found.
      return new RecordListBinding((ConstraintLayout) rootView, emptyGroup, contentGroup, dateText,
          iconImage, headerLayout, recyclerView, titleText, subtitleText, valueText, unitText,
          noteText);
    }
    // Reached only after a break. getResourceName turns the int ID left in id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
