/*
 * Gives typed access to the meditation_settings_face_sticker_activity layout through the data
 * binding library. The inflate overloads add the default component when none is passed and end in
 * inflateInternal. bind attaches to an inflated view through ViewDataBinding.bind. Each path
 * returns the library's result cast to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.MeditationSettingsFaceStickerActivity;
import com.evnotra.mindfulness.ui.meditation.widget.FaceStickerSelectView;

/**
 * Abstract data binding for the face-sticker settings layout. The view fields are fixed when the
 * binding is built, and the protected mActivity field is left for a subclass to fill.
 */
public abstract class FaceStickerSettingsBinding extends ViewDataBinding {

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final FaceStickerSelectView stickerSelectView;

  protected MeditationSettingsFaceStickerActivity mActivity;

  /**
   * Arguments are positional, so swapping two of the three ImageViews would still compile but bind
   * the wrong views.
   */
  protected FaceStickerSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      FaceStickerSelectView stickerSelectView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.stickerSelectView = stickerSelectView;
  }

  @NonNull
  public static FaceStickerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which forwards attachToRoot
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FaceStickerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FaceStickerSettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.meditation_settings_face_sticker_activity, root, attachToRoot, component);
  }

  public static FaceStickerSettingsBinding inflate(LayoutInflater inflater, Object component) {
    // Uses a null root and no attaching, so the caller must add the returned root view to a parent
    // itself.
    return inflateInternal(inflater, R.layout.meditation_settings_face_sticker_activity, null, false, component);
  }

  public static FaceStickerSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FaceStickerSettingsBinding bind(View view, Object component) {
    // The cast throws ClassCastException if the library returns a binding of another class.
    return (FaceStickerSettingsBinding) ViewDataBinding.bind(component, view, R.layout.meditation_settings_face_sticker_activity);
  }
}
