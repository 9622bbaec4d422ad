/*
 * Gives typed access to the seven views of meditation_share_quote_page and to a share-state
 * variable. Every inflate and bind overload goes through ViewDataBinding with that one layout id.
 * The data-binding runtime then returns the concrete subclass that does the actual rebinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationShareVpAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract data-bound share card. Instances come from ViewDataBinding for the layout id below, and
 * item carries the share state set on the binding. The view fields are final and set once in the
 * constructor.
 */
public abstract class ShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Never assigned in this class, so it stays null until subclass code sets it.
   */
  protected MeditationShareVpAdapter.ShareState item;

  /**
   * _localFieldCount is passed up to ViewDataBinding as the number of observable fields it tracks.
   * The view arguments are supplied by the subclass after it maps the layout.
   */
  protected ShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView coverImage, ImageView qrImage,
      RoundedImageView roundedImage, TextView titleText, TextView subtitleText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.coverImage = coverImage;
    this.qrImage = qrImage;
    this.roundedImage = roundedImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Both short overloads fill in the default DataBindingComponent. Code that needs a specific
    // component must call an overload that takes one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ShareDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates and binds in one step, attaching to root only when attachToRoot is
    // true. The cast relies on this layout id mapping to a subclass of this type.
    return (ShareDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.meditation_share_quote_page, root, attachToRoot, component);
  }

  public static ShareDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // The same path with no parent and no attach, so the caller adds the returned root wherever it
    // is needed.
    return (ShareDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.meditation_share_quote_page, null, false, component);
  }

  public static ShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShareDialogBinding bind(View view, Object component) {
    // Wraps a view that already holds this layout's tree instead of inflating a new one. The
    // result is cast the same way as inflate's.
    return (ShareDialogBinding)ViewDataBinding.bind(component, view, R.layout.meditation_share_quote_page);
  }
}
