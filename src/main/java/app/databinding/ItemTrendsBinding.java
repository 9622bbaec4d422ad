/*
 * Data binding holder for the trends_details_forwards_item layout, with a content Group, a rounded
 * avatar, and name, time and content texts. The inflate overloads route to
 * ViewDataBinding.inflateInternal and the bind overloads route to ViewDataBinding.bind, both keyed
 * to R.layout.trends_details_forwards_item. DataBindingUtil.getDefaultComponent() fills in a
 * missing component. The fields are set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemTrendsBinding extends ViewDataBinding {
  /**
   * ConstraintLayout Group, so visibility set on it applies to all the views it references
   * together.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * RoundedImageView from the makeramen roundedimageview library, an ImageView subclass that draws
   * rounded corners.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  /**
   * Layout variable of type TrendsEntity. It is protected, so only this class, its subclasses and
   * the package reach it.
   */
  protected TrendsEntity entity;

  protected ItemTrendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group contentGroup, RoundedImageView avatar, TextView nameText, TextView timeText,
      TextView contentText) {
    // The local field count tells ViewDataBinding how many observable fields it may be asked to
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroup = contentGroup;
    this.avatar = avatar;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  @NonNull
  public static ItemTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. As a list item, it is usually inflated with its parent
    // for layout parameters and attachToRoot false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as Object.
   */
  public static ItemTrendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is inferred as ItemTrendsBinding. A layout mapped to another binding class fails
    // on this return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.trends_details_forwards_item, root, attachToRoot, component);
  }

  /**
   * Inflates the layout unattached, with the given binding component passed as Object.
   */
  public static ItemTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.trends_details_forwards_item, null, false, component);
  }

  public static ItemTrendsBinding bind(@NonNull View view) {
    // The view must be the root of an inflated trends_details_forwards_item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an inflated view with the given binding component, passed as Object.
   */
  public static ItemTrendsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTrendsBinding)bind(component, view, R.layout.trends_details_forwards_item);
  }
}
