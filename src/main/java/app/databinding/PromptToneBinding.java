/*
 * Declares the abstract data binding for the meditation_cyclic_sound_item layout: two icons and
 * three text views fixed at construction, plus a prompt tone variable and a cyclic sound config
 * variable. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that one layout id, using DataBindingUtil's default component when
 * none is passed, and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig;
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity;

public abstract class PromptToneBinding extends ViewDataBinding {
  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView descText;

  /**
   * Protected for a subclass to assign; no code here writes this field or mConfig.
   */
  protected GuideLanguageAndBgmEntity.PromptTone mTone;

  protected CyclicSoundConfig mConfig;

  protected PromptToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView titleText, TextView subtitleText,
      TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descText = descText;
  }

  @NonNull
  public static PromptToneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromptToneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PromptToneBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if the library maps this layout id to a subclass of this type; otherwise
    // ClassCastException is thrown.
    return (PromptToneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.meditation_cyclic_sound_item, root, attachToRoot, component);
  }

  public static PromptToneBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attach, so the returned root is detached.
    return (PromptToneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.meditation_cyclic_sound_item, null, false, component);
  }

  public static PromptToneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PromptToneBinding bind(View view, Object component) {
    // Binds an existing view from this layout rather than inflating a new one.
    return (PromptToneBinding) ViewDataBinding.bind(component, view, R.layout.meditation_cyclic_sound_item);
  }
}
