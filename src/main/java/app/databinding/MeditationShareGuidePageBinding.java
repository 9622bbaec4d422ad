/*
 * Declares the data-binding base for one share-guide pager page, keeping ten views and one
 * share-state variable for the concrete binding to use. Static factories inflate or bind the page
 * layout. The shorter overloads fill in the default component, and where no parent is given they
 * pass a null, unattached parent.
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
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationShareVpAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class MeditationShareGuidePageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RoundedImageView backgroundImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView authorText;

  /**
   * The page's state, held for the concrete binding to read; no code here sets it.
   */
  protected MeditationShareVpAdapter.ShareState shareItem;

  /**
   * Argument order must match the fields. The avatar and background are RoundedImageView, the play
   * icon and cover are plain ImageView, and five TextViews follow.
   */
  protected MeditationShareGuidePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootView, RoundedImageView avatarImage, ImageView playIcon,
      ImageView coverImage, RoundedImageView backgroundImage, TextView titleText,
      TextView subtitleText, TextView timeText, TextView durationText, TextView authorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.playIcon = playIcon;
    this.coverImage = coverImage;
    this.backgroundImage = backgroundImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.durationText = durationText;
    this.authorText = authorText;
  }

  @NonNull
  public static MeditationShareGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: default component, no parent, not attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeditationShareGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static MeditationShareGuidePageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Every inflate path ends here or in the two-argument component form, and both use
    // inflateInternal with the page layout and cast the result to this type.
    return (MeditationShareGuidePageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.meditation_share_guide_page, parent, attachToParent, component);
  }

  public static MeditationShareGuidePageBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent, LayoutInflater builds no layout params for the root, so the page gets
    // them only once it is added to a container.
    return (MeditationShareGuidePageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.meditation_share_guide_page, null, false, component);
  }

  public static MeditationShareGuidePageBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static MeditationShareGuidePageBinding bind(View view, Object component) {
    // Binds a view already inflated from the page layout and casts the result to this type.
    return (MeditationShareGuidePageBinding) ViewDataBinding.bind(component, view, R.layout.meditation_share_guide_page);
  }
}
