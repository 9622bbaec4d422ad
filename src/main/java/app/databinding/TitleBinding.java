/*
 * Abstract data-binding class for R.layout.together_tag_recommend_item that exposes no view
 * fields, only a protected title string for subclasses to bind. The static overloads without a
 * component argument fetch DataBindingUtil's default component and delegate. The others call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and cast the result.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
  /**
   * Never read or set in this class.
   */
  protected String title;

  /**
   * Only the component, root and observed-field count are needed, since no views are held.
   */
  protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.together_tag_recommend_item, root, attachToRoot, component);
  }

  public static TitleBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.together_tag_recommend_item, null, false, component);
  }

  public static TitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TitleBinding bind(View view, Object component) {
    return (TitleBinding)ViewDataBinding.bind(component, view, R.layout.together_tag_recommend_item);
  }
}
