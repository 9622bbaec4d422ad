/*
 * Declares the data-binding base for the prompt-tone row layout, with static factories that
 * inflate or bind that layout and cast the result to this type. Overloads without a component
 * argument pass the default component from DataBindingUtil.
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
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity;
import com.evnotra.mindfulness.ui.meditation.entity.PromptToneConfig;

/**
 * Base class for a prompt-tone row. It holds two variables, promptTone and promptToneConfig, and
 * six views fixed at construction.
 */
public abstract class MeditationPromptToneItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Held for the concrete binding to read when it writes the row views; nothing in this class
   * assigns it.
   */
  protected GuideLanguageAndBgmEntity.PromptTone promptTone;

  protected PromptToneConfig promptToneConfig;

  /**
   * Views arrive as three icons and then three texts, an order that differs from the field
   * declarations, so a subclass must pass them in exactly this order.
   */
  protected MeditationPromptToneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, TextView titleText,
      TextView subtitleText, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.durationText = durationText;
    this.subtitleText = subtitleText;
    this.thirdIcon = thirdIcon;
    this.titleText = titleText;
    this.secondIcon = secondIcon;
  }

  @NonNull
  public static MeditationPromptToneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MeditationPromptToneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through inflateInternal with the row layout ID, and the cast assumes that
    // layout produces a binding of this type.
    return (MeditationPromptToneItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.meditation_prompt_tone_item, root,
        attachToRoot, component);
  }

  @NonNull
  public static MeditationPromptToneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MeditationPromptToneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving the caller to add the root view.
    return (MeditationPromptToneItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.meditation_prompt_tone_item, null, false,
        component);
  }

  public static MeditationPromptToneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MeditationPromptToneItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated, which is expected to come from the prompt-tone row
    // layout.
    return (MeditationPromptToneItemBinding) ViewDataBinding.bind(component, view, R.layout.meditation_prompt_tone_item);
  }
}
