/*
 * Wraps the text_grid layout, seven TextViews and two plain Views, in typed fields using view
 * binding. inflate always inflates without attaching, adds the root to the parent by hand when
 * asked, and passes it to bind. bind looks up all nine children by id in a fixed order and builds
 * the binding only when every one exists; otherwise it throws. Field names do not follow the
 * layout ids, and only bind pairs each id with its field.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class TextGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  /**
   * Arguments are positional and seven of them share the TextView type, so swapping two would
   * still compile but bind the wrong views; the order must match the call in bind.
   */
  private TextGridBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textFifth,
      @NonNull TextView textFirst, @NonNull TextView textFourth, @NonNull TextView textSecond,
      @NonNull TextView textSeventh, @NonNull TextView textSixth, @NonNull TextView textThird,
      @NonNull View viewFirst, @NonNull View viewSecond) {
    this.rootView = rootView;
    this.textFifth = textFifth;
    this.textFirst = textFirst;
    this.textFourth = textFourth;
    this.textSecond = textSecond;
    this.textSeventh = textSeventh;
    this.textSixth = textSixth;
    this.textThird = textThird;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root is returned; parent, if given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.text_grid, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_fifth;
      TextView textFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      // textFirst comes from label_text, and the fields below are paired with ids the same way, so
      // renaming a layout id means editing its lookup here.
      id = R.id.label_text;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView textSeventh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView textSixth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.view_first_2;
      // Looked up as a plain View, so any view class under view_first_2 satisfies the lookup.
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = R.id.view_second_2;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TextGridBinding((ConstraintLayout) rootView, textFifth, textFirst, textFourth,
          textSecond, textSeventh, textSixth, textThird, viewFirst, viewSecond);
    }
    // Reached only through a break, with id holding the first missing child; for example, a
    // missing price_text is named even if title_text is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
