/*
 * Ties the views of the window_insets_radio layout to typed fields through view binding: a
 * WindowInsetsFrameLayout, four radio buttons, a RadioGroup and two plain views. The inflate
 * overloads inflate the layout, attach it to a parent on request, and pass it to bind. bind looks
 * up eight children by ID in a fixed order and throws a NullPointerException naming the first ID
 * that is missing. The binding is built only when all eight are found. The root is cast to
 * ConstraintLayout at the end and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.WindowInsetsFrameLayout;


public final class WindowInsetsRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final WindowInsetsFrameLayout insetsLayout;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioFour;

  /**
   * The divider field is filled from R.id.divider_2; footerView below is the one filled from
   * R.id.divider.
   */
  @NonNull
  public final View divider;

  /**
   * The group and its four buttons are looked up as separate required children, each found
   * anywhere under the root by ID.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final View footerView;

  private WindowInsetsRadioBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull WindowInsetsFrameLayout insetsLayout, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree,
      @NonNull RadioButton radioFour, @NonNull View divider, @NonNull RadioGroup radioGroup,
      @NonNull View footerView) {
    this.rootLayout = rootLayout;
    this.insetsLayout = insetsLayout;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.divider = divider;
    this.radioGroup = radioGroup;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WindowInsetsRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowInsetsRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; the parent, if any, lends only
    // layout params until addView on the next lines.
    View root = inflater.inflate(R.layout.window_insets_radio, parent, false);
    // A true flag with a null parent fails on the addView call, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowInsetsRadioBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup exits with id at the failed ID, so the thrown message names the first
    // missing view; later ones are not checked.
    missingId: {
      id = R.id.insets_layout;
      // A view of the wrong class under one of these IDs fails at its cast with
      // ClassCastException, before the null check.
      WindowInsetsFrameLayout insetsLayout = (WindowInsetsFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (insetsLayout == null) {
        break missingId;
      }

      id = R.id.radio_one;
      RadioButton radioOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.radio_three;
      RadioButton radioThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.radio_four;
      RadioButton radioFour = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }

      id = R.id.divider_2;
      // divider and footerView are kept as plain View, so no cast can fail for them and any widget
      // type is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root cast comes after all lookups; a non-ConstraintLayout root fails here with
      // ClassCastException.
      return new WindowInsetsRadioBinding((ConstraintLayout) rootView, insetsLayout, radioOne,
          radioTwo, radioThree, radioFour, divider, radioGroup, footerView);
    }
    // getResourceName gives the readable package:type/entry form of the failing ID for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
