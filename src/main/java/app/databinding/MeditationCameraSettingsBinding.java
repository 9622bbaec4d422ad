/*
 * Holds the views of the meditation camera settings screen for data binding: six ConstraintLayout
 * sections, four icons, three ShSwitchView toggles and the text views that label them, plus a
 * protected reference to a MeditationCameraSettingsActivity. Every view field is final and set
 * once in the constructor, so the set of views is fixed for the life of the binding. The static
 * inflate and bind overloads without a component argument supply DataBindingUtil's default
 * component and forward to the ones that take it. Those pass the layout id
 * meditation_camera_settings_activity to ViewDataBinding to build the concrete binding.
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
import com.evnotra.mindfulness.ui.meditation.MeditationCameraSettingsActivity;
import com.evnotra.mindfulness.widget.ShSwitchView;

public abstract class MeditationCameraSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutCameraPermission;

  @NonNull
  public final ConstraintLayout layoutFirstTrack;

  @NonNull
  public final ConstraintLayout layoutSecondTrack;

  @NonNull
  public final ConstraintLayout layoutMusicPlayer;

  @NonNull
  public final ConstraintLayout layoutMeditateTime;

  @NonNull
  public final ConstraintLayout layoutStickers;

  @NonNull
  public final ImageView iconCamera;

  @NonNull
  public final ImageView iconFirstTrack;

  @NonNull
  public final ImageView iconSecondTrack;

  @NonNull
  public final ImageView iconStickers;

  @NonNull
  public final TextView textStickerTitle;

  @NonNull
  public final ShSwitchView switchCameraPermission;

  @NonNull
  public final ShSwitchView switchFirstTrack;

  @NonNull
  public final ShSwitchView switchSecondTrack;

  @NonNull
  public final TextView textCameraPermission;

  @NonNull
  public final TextView textFirstTrack;

  @NonNull
  public final TextView textSecondTrack;

  @NonNull
  public final TextView textMusicPlayer;

  @NonNull
  public final TextView textMeditateTime;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textUnit;

  @NonNull
  public final TextView textRemind;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textTitle;

  /**
   * Nothing in this class assigns activity. It stays null until code outside this class, such as a
   * subclass, sets it, so any read must allow for null.
   */
  protected MeditationCameraSettingsActivity activity;

  /**
   * Each argument is stored by position into the field of the same name. Many parameters share a
   * type, so passing two TextViews or two switches in the wrong order still compiles but wires the
   * wrong view to the field.
   */
  protected MeditationCameraSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutCameraPermission,
      ConstraintLayout layoutFirstTrack, ConstraintLayout layoutSecondTrack,
      ConstraintLayout layoutMusicPlayer, ConstraintLayout layoutMeditateTime,
      ConstraintLayout layoutStickers, ImageView iconCamera, ImageView iconFirstTrack,
      ImageView iconSecondTrack, ImageView iconStickers, TextView textStickerTitle,
      ShSwitchView switchCameraPermission, ShSwitchView switchFirstTrack,
      ShSwitchView switchSecondTrack, TextView textCameraPermission, TextView textFirstTrack,
      TextView textSecondTrack, TextView textMusicPlayer, TextView textMeditateTime,
      TextView textDuration, TextView textUnit, TextView textRemind, TextView textHint,
      TextView textSummary, TextView textTitle) {
    // ViewDataBinding uses _localFieldCount to size its tracking of observed local fields, so the
    // count must fit the observable variables the concrete binding uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCameraPermission = layoutCameraPermission;
    this.layoutFirstTrack = layoutFirstTrack;
    this.layoutSecondTrack = layoutSecondTrack;
    this.layoutMusicPlayer = layoutMusicPlayer;
    this.layoutMeditateTime = layoutMeditateTime;
    this.layoutStickers = layoutStickers;
    this.iconCamera = iconCamera;
    this.iconFirstTrack = iconFirstTrack;
    this.iconSecondTrack = iconSecondTrack;
    this.iconStickers = iconStickers;
    this.textStickerTitle = textStickerTitle;
    this.switchCameraPermission = switchCameraPermission;
    this.switchFirstTrack = switchFirstTrack;
    this.switchSecondTrack = switchSecondTrack;
    this.textCameraPermission = textCameraPermission;
    this.textFirstTrack = textFirstTrack;
    this.textSecondTrack = textSecondTrack;
    this.textMusicPlayer = textMusicPlayer;
    this.textMeditateTime = textMeditateTime;
    this.textDuration = textDuration;
    this.textUnit = textUnit;
    this.textRemind = textRemind;
    this.textHint = textHint;
    this.textSummary = textSummary;
    this.textTitle = textTitle;
  }

  @NonNull
  public static MeditationCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static MeditationCameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view instead of inflating a new one. The view must come from the
   * meditation_camera_settings_activity layout.
   */
  public static MeditationCameraSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MeditationCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. The returned
    // binding wraps the inflated layout in either case.
    return ViewDataBinding.inflateInternal(inflater, R.layout.meditation_camera_settings_activity, root, attachToRoot, component);
  }

  public static MeditationCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach set to false create the root detached, with no layout params from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.meditation_camera_settings_activity, null, false, component);
  }

  public static MeditationCameraSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (MeditationCameraSettingsBinding)ViewDataBinding.bind(component, view, R.layout.meditation_camera_settings_activity);
  }
}
