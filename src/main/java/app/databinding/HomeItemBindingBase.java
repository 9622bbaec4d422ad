/*
 * Holds the views of the home_meditation_circle_item layout for data binding: an avatar image, a
 * name text and a content text, plus a protected item of type HomeListAdapter.HomeListState for
 * subclasses to use. The overloads without a component argument fill in DataBindingUtil's default
 * component and pass to the overloads that take one. Those give the layout id to ViewDataBinding,
 * which builds the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter;

public abstract class HomeItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final TextView contentText;

  protected HomeListAdapter.HomeListState item;

  @NonNull
  public final TextView nameText;

  /**
   * The views arrive already found in the layout and are stored by position. contentText and
   * nameText are both TextViews, so a caller that swaps them still compiles but wires the wrong
   * view.
   */
  protected HomeItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView avatar, TextView contentText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.contentText = contentText;
    this.nameText = nameText;
  }

  @NonNull
  public static HomeItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HomeItemBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_meditation_circle_item, root, attachToRoot, component);
  }

  public static HomeItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach set to false leave the new root detached, with no layout params
    // taken from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_meditation_circle_item, null, false, component);
  }

  public static HomeItemBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout. The cast throws
    // ClassCastException if the result is not this type.
    return (HomeItemBindingBase) ViewDataBinding.bind(component, view, R.layout.home_meditation_circle_item);
  }
}
