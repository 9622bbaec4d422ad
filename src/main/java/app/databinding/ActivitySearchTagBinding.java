/*
 * Data binding holder for the together_search_tag_activity layout: a search EditText, a clear
 * icon, a tag RecyclerView, an empty-state text and a divider. The inflate overloads pass
 * R.layout.together_search_tag_activity to ViewDataBinding.inflateInternal, and the bind overloads
 * pass it to ViewDataBinding.bind. The two-argument forms hand over
 * DataBindingUtil.getDefaultComponent() when no component is supplied. The fields are filled once
 * by the constructor and read directly by callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.SearchTagActivity;

public abstract class ActivitySearchTagBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView emptyText;

  /**
   * Plain View, so any View subtype in the layout fits this field.
   */
  @NonNull
  public final View divider;

  /**
   * Layout variable typed as SearchTagActivity. It is protected, so only this class, its
   * subclasses and the package see it.
   */
  protected SearchTagActivity activity;

  protected ActivitySearchTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, ImageView clearIcon, RecyclerView tagList, TextView emptyText,
      View divider) {
    // ViewDataBinding uses the local field count to size the set of observable fields it listens
    // to.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.tagList = tagList;
    this.emptyText = emptyText;
    this.divider = divider;
  }

  @NonNull
  public static ActivitySearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root. Otherwise root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as Object.
   */
  public static ActivitySearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which inflated hierarchy this binding describes. A mismatch in the
    // mapped binding class fails on this return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.together_search_tag_activity, root, attachToRoot, component);
  }

  /**
   * Inflates the layout unattached, with the given binding component passed as Object.
   */
  public static ActivitySearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false give a detached root with no parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.together_search_tag_activity, null, false, component);
  }

  public static ActivitySearchTagBinding bind(@NonNull View view) {
    // Fills in the default component. The view must come from the together_search_tag_activity
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an inflated view with the given binding component, passed as Object.
   */
  public static ActivitySearchTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchTagBinding)bind(component, view, R.layout.together_search_tag_activity);
  }
}
