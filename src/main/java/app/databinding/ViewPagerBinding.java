/*
 * Gives typed access to the view_pager layout: its ConstraintLayout root, two Space views and a
 * ViewPager2. bind finds the three children in a fixed order and throws, naming the first id it
 * cannot find. Both inflate overloads inflate the layout and delegate to bind.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Space topSpace, @NonNull Space bottomSpace,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.topSpace = topSpace;
    this.bottomSpace = bottomSpace;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so that root remains the
    // returned view.
    View root = inflater.inflate(R.layout.view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // The root itself is the content layout; the other children are required.
    int id;
    missingId: {
      // contentLayout is the root itself, cast rather than looked up, because findChildViewById
      // searches only children. It needs no null check, and the same object is passed to the
      // constructor twice.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      // topSpace is filled from the id spacer, and a match must be a Space or the cast fails.
      Space topSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.spacer);
      if (topSpace == null) {
        id = R.id.spacer;
        break missingId;
      }
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.bottom_space_2);
      if (bottomSpace == null) {
        id = R.id.bottom_space_2;
        break missingId;
      }
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.view_pager_4);
      if (viewPager == null) {
        id = R.id.view_pager_4;
        break missingId;
      }
      // Reached only when all three lookups have succeeded.
      return new ViewPagerBinding((ConstraintLayout) rootView, contentLayout, topSpace, bottomSpace,
          viewPager);
    }
    // If both spaces exist but view_pager_4 is absent, id holds view_pager_4 and the message ends
    // in ":id/view_pager_4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
