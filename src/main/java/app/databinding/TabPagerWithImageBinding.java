/*
 * Typed holder for the tab_pager_with_image layout: a TabPageIndicator, an icon, a label and a
 * NoScrollViewPager under a ConstraintLayout root. inflate builds the tree detached and passes it
 * to bind. bind resolves the four children in order and throws a NullPointerException naming the
 * first missing id. The class only stores references and attaches no listeners.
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


public final class TabPagerWithImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabPageIndicator indicator;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textLabel;

  /**
   * Resolved from R.id.viewPager, an id that differs from the field name.
   */
  @NonNull
  public final NoScrollViewPager pager;

  private TabPagerWithImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabPageIndicator indicator, @NonNull ImageView imageIcon,
      @NonNull TextView textLabel, @NonNull NoScrollViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.imageIcon = imageIcon;
    this.textLabel = textLabel;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind expects. When attachToParent is true, addView attaches the root afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_pager_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerWithImageBinding bind(@NonNull View rootView) {
    int id;
    // If imageIcon is absent, id holds R.id.imageIcon at the break. The exception then names that
    // id, and textLabel and viewPager are never searched.
    missingId: {
      id = R.id.indicator;
      TabPageIndicator indicator = (TabPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager pager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast needs a ConstraintLayout.
      return new TabPagerWithImageBinding((ConstraintLayout) rootView, indicator, imageIcon,
          textLabel, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
