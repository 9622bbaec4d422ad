/*
 * Binds the views of the alarm_bell_ring layout to typed fields, so callers need no lookups of
 * their own. A caller can inflate the layout through either inflate method, and both end in bind.
 * A caller can also hand an already inflated root to bind directly. bind looks up all eleven child
 * views by id and throws a NullPointerException naming the first one it cannot find. It builds an
 * instance only when every view is present, and the fields of that instance never change
 * afterwards.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.energyalarm.ui.alarm.widget.AlarmBellRingModeView;


public final class AlarmBellRingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmBellRingModeView bellModeFirst;

  @NonNull
  public final AlarmBellRingModeView bellModeSecond;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ImageView imageBell;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private AlarmBellRingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmBellRingModeView bellModeFirst,
      @NonNull AlarmBellRingModeView bellModeSecond, @NonNull Group groupContent,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull ImageView imageBell, @NonNull TextView textTitle, @NonNull TextView textSubtitle,
      @NonNull ImageView imageCover, @NonNull View dividerView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.bellModeFirst = bellModeFirst;
    this.bellModeSecond = bellModeSecond;
    this.groupContent = groupContent;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.imageBell = imageBell;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.imageCover = imageCover;
    this.dividerView = dividerView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmBellRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmBellRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // done in the next step. When attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.alarm_bell_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmBellRingBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id of the lookup that failed, and the error message is
    // built from it.
    int id;
    // Each lookup breaks out of this block on null, so leaving the block means a required view is
    // absent. The lookups run in a fixed order. If imageBell and pager are both missing, the
    // message names only imageBell.
    missingId: {
      id = R.id.bellModeFirst;
      AlarmBellRingModeView bellModeFirst = (AlarmBellRingModeView) ViewBindings.findChildViewById(rootView, id);
      if (bellModeFirst == null) {
        break missingId;
      }

      id = R.id.bellModeSecond;
      AlarmBellRingModeView bellModeSecond = (AlarmBellRingModeView) ViewBindings.findChildViewById(rootView, id);
      if (bellModeSecond == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.imageBell;
      ImageView imageBell = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBell == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.imageCover;
      ImageView imageCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // dividerView needs no cast because it is bound as a plain View.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root itself must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new AlarmBellRingBinding((ConstraintLayout) rootView, bellModeFirst, bellModeSecond,
          groupContent, guidelineStart, guidelineEnd, imageBell, textTitle, textSubtitle,
          imageCover, dividerView, pager);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
