/*
 * Binds the together_search_more_result_activity layout to a back image, an LRecyclerViewEx list
 * and a text view. The constructor receives the views ready-made from a concrete subclass. The
 * static inflate overloads create the tree and the binding in one step, and the bind overloads
 * attach to a tree that already exists. Overloads without a component argument forward to ones
 * with it, using DataBindingUtil's default component, so only the four-argument inflate, the
 * two-argument inflate and the two-argument bind touch the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.TogetherSearchMoreResultActivity;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;

/**
 * Abstract data binding for the search result list screen. mActivity holds the layout variable for
 * subclasses.
 */
public abstract class TogetherSearchMoreResultBinding extends ViewDataBinding {
  public final ImageView backImage;

  /**
   * Typed as the custom LRecyclerViewEx widget rather than the plain RecyclerView.
   */
  public final LRecyclerViewEx recyclerView;

  public final TextView emptyView;

  protected TogetherSearchMoreResultActivity mActivity;

  /**
   * The first three arguments go unchanged to ViewDataBinding; the views are stored exactly as
   * given.
   */
  protected TogetherSearchMoreResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, LRecyclerViewEx recyclerView, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  /**
   * Chains to the component overload, which inflates with a null parent and no attachment.
   */
  @NonNull
  public static TogetherSearchMoreResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TogetherSearchMoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the new tree to root; false only uses root to supply layout params.
   */
  @NonNull
  public static TogetherSearchMoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TogetherSearchMoreResultBinding>inflateInternal(inflater, R.layout.together_search_more_result_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TogetherSearchMoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TogetherSearchMoreResultBinding>inflateInternal(inflater, R.layout.together_search_more_result_activity, null, false, component);
  }

  public static TogetherSearchMoreResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result, so the view must be the root of this layout.
   */
  public static TogetherSearchMoreResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TogetherSearchMoreResultBinding)bind(component, view, R.layout.together_search_more_result_activity);
  }
}
