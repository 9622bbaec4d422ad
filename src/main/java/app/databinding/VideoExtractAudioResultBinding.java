/*
 * Declares the typed view fields and an activity variable for the
 * video_extract_audio_result_activity layout on top of data binding's ViewDataBinding. Every
 * inflate and bind overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout ID. When no component is passed, the default binding component is used. The
 * class is abstract, so the object returned is the concrete binding the data binding library
 * creates for the layout, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.videomanagement.VideoExtractAudioResultActivity;

public abstract class VideoExtractAudioResultBinding extends ViewDataBinding {
  /**
   * Holds the activity supplied as the layout's data binding variable.
   */
  protected VideoExtractAudioResultActivity mActivity;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText2;

  /**
   * Parameters arrive in a different order from the field declarations, so callers must pass views
   * by parameter position.
   */
  protected VideoExtractAudioResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout linearLayout, @NonNull EditText input, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView durationText, @NonNull TextView statusText,
      @NonNull TextView subtitleText, @NonNull TextView titleText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationText = durationText;
    this.input = input;
    this.leftIcon = leftIcon;
    this.linearLayout = linearLayout;
    this.rightIcon = rightIcon;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText2 = titleText2;
  }

  @NonNull
  public static VideoExtractAudioResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoExtractAudioResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment. The cast relies on the library mapping this
    // layout ID to a subclass of this type.
    return (VideoExtractAudioResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_extract_audio_result_activity, null, false, component);
  }

  @NonNull
  public static VideoExtractAudioResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoExtractAudioResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the plain view bindings, attaching is left to inflateInternal, which receives
    // attachToParent directly.
    return (VideoExtractAudioResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_extract_audio_result_activity, parent, attachToParent, component);
  }

  public static VideoExtractAudioResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VideoExtractAudioResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the layout ID lets the library choose the
    // matching concrete binding.
    return (VideoExtractAudioResultBinding)ViewDataBinding.bind(component, view, R.layout.video_extract_audio_result_activity);
  }
}
