/*
 * Binds the tab_pager_4 layout and six children: a header ConstraintLayout, a TabPageIndicator, an
 * ImageView, two TextViews and a NoScrollViewPager. bind resolves them in a fixed order. The first
 * absent id stops the search and is named in a NullPointerException, so every public field is
 * non-null once a binding exists. Callers either inflate the layout here or hand an existing root
 * to bind.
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
import androidx.viewbinding.ViewBindings;


import com.evnotra.lib.utilandview.view.NoScrollViewPager;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.indicator.TabPageIndicator;

/**
 * View binding for R.layout.tab_pager_4. headerLayout is a second ConstraintLayout inside the root,
 * separate from getRoot().
 */
public final class GuideConfigMusicActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TabPageIndicator tabIndicator;

  /**
   * Bound from the view with id leftIcon, not an id matching this field's name.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final NoScrollViewPager viewPager;

  private GuideConfigMusicActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull TabPageIndicator tabIndicator,
      @NonNull ImageView avatarImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.tabIndicator = tabIndicator;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideConfigMusicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideConfigMusicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so bind always gets the inflated root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_pager_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideConfigMusicActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.headerLayout;
      // findChildViewById takes its type from the assignment, so a view of another type under this
      // id makes the cast fail.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      TabPageIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // Example: if leftIcon is absent, id still holds R.id.leftIcon when the block is left, so
      // the message names that id.
      id = R.id.leftIcon;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself is cast; a root that is not a ConstraintLayout throws ClassCastException.
      return new GuideConfigMusicActivityBinding((ConstraintLayout) rootView, headerLayout, tabIndicator,
          avatarImage, titleText, subtitleText, viewPager);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
