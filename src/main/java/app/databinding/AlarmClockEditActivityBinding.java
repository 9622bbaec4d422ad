/*
 * Gives typed access to the views of an alarm editing screen with a ConstraintLayout root: three
 * AlarmConfigView panels, three container layouts, two images, a pager with its indicator, eight
 * text views and a divider. inflate creates the layout and passes its root to bind. bind finds
 * each child by id in a fixed order, then either builds the holder with all nineteen views or
 * throws, naming the first id it could not find. The fields are final and keep the view objects
 * found at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.energyalarm.widget.AlarmConfigView;
import com.evnotra.mindfulness.widget.PagerIndicatorView;


public final class AlarmClockEditActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AlarmConfigView alarmConfigView1;

  @NonNull
  public final AlarmConfigView alarmConfigView2;

  @NonNull
  public final AlarmConfigView alarmConfigView3;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final PagerIndicatorView pagerIndicator;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow the order bind passes them, with layoutThree before layoutTwo; swapping two
   * arguments of the same type would still compile but would bind the wrong views.
   */
  private AlarmClockEditActivityBinding(@NonNull ConstraintLayout root,
      @NonNull AlarmConfigView alarmConfigView1, @NonNull AlarmConfigView alarmConfigView2,
      @NonNull AlarmConfigView alarmConfigView3, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutThree, @NonNull ConstraintLayout layoutTwo,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull PagerIndicatorView pagerIndicator, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive, @NonNull TextView textSix, @NonNull TextView textSeven,
      @NonNull TextView textEight, @NonNull View divider, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.alarmConfigView1 = alarmConfigView1;
    this.alarmConfigView2 = alarmConfigView2;
    this.alarmConfigView3 = alarmConfigView3;
    this.layoutOne = layoutOne;
    this.layoutThree = layoutThree;
    this.layoutTwo = layoutTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.pagerIndicator = pagerIndicator;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlarmClockEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmClockEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, then adds the root itself, so the parent
    // still supplies layout params and bind receives the layout root rather than the parent. A
    // null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.energy_alarm_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmClockEditActivityBinding bind(@NonNull View rootView) {
    // Each step stores its id before searching, so after a break, id names the missing view; the
    // labelled block is left either by returning the new holder or by a break.
    int id;
    missingId: {
      id = R.id.alarmConfigView1;
      // The cast throws ClassCastException if the id belongs to a view of another type, which is a
      // different error from the missing-view exception below.
      AlarmConfigView alarmConfigView1 = (AlarmConfigView) ViewBindings.findChildViewById(rootView, id);
      if (alarmConfigView1 == null) {
        break missingId;
      }

      id = R.id.alarmConfigView2;
      AlarmConfigView alarmConfigView2 = (AlarmConfigView) ViewBindings.findChildViewById(rootView, id);
      if (alarmConfigView2 == null) {
        break missingId;
      }

      id = R.id.alarmConfigView3;
      AlarmConfigView alarmConfigView3 = (AlarmConfigView) ViewBindings.findChildViewById(rootView, id);
      if (alarmConfigView3 == null) {
        break missingId;
      }

      // These resource ids use underscores, while the field names are camelCase: layout_one
      // becomes layoutOne, and the same holds for the images and texts below.
      id = R.id.layout_one;
      ConstraintLayout layoutOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_three;
      ConstraintLayout layoutThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.layout_two;
      ConstraintLayout layoutTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // Only the first missing view is reported; later lookups never run once one fails.
      id = R.id.pagerIndicator;
      PagerIndicatorView pagerIndicator = (PagerIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_eight;
      TextView textEight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is kept as a plain View, so a view of any type under that id is accepted
      // without a cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new AlarmClockEditActivityBinding((ConstraintLayout) rootView, alarmConfigView1, alarmConfigView2,
          alarmConfigView3, layoutOne, layoutThree, layoutTwo, imageOne, imageTwo, pagerIndicator,
          textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, divider,
          viewPager);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, and it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
