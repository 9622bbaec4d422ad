/*
 * Abstract data-binding class for R.layout.meditation_settings_dialog. It holds a save button,
 * four GuideConfigView rows and their ConstraintLayout container, plus a GuideConfigViewModel slot
 * that subclasses bind. The static inflate and bind methods come in pairs. The overloads without a
 * component argument look up DataBindingUtil's default component and delegate. The
 * component-taking overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id. View references arrive only through the protected constructor and never change
 * afterward.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel;
import com.evnotra.mindfulness.widget.GuideConfigView;

public abstract class MeditationGuideConfigBinding extends ViewDataBinding {
  @NonNull
  public final Button saveButton;

  @NonNull
  public final GuideConfigView timeConfigView;

  @NonNull
  public final GuideConfigView volumeConfigView;

  /**
   * Nothing in this class assigns or reads the view model, so it stays null unless other code sets
   * it.
   */
  protected GuideConfigViewModel mViewModel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GuideConfigView bellConfigView;

  @NonNull
  public final GuideConfigView durationConfigView;

  /**
   * Parameter order decides which view lands in which field, so callers must pass the views in
   * exactly this order.
   */
  protected MeditationGuideConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, GuideConfigView timeConfigView, GuideConfigView volumeConfigView,
      ConstraintLayout contentLayout, GuideConfigView bellConfigView,
      GuideConfigView durationConfigView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.timeConfigView = timeConfigView;
    this.volumeConfigView = volumeConfigView;
    this.contentLayout = contentLayout;
    this.bellConfigView = bellConfigView;
    this.durationConfigView = durationConfigView;
  }

  @NonNull
  public static MeditationGuideConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeditationGuideConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MeditationGuideConfigBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated layout is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.meditation_settings_dialog, root, attachToRoot, component);
  }

  public static MeditationGuideConfigBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attaching, so the caller places the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.meditation_settings_dialog, null, false, component);
  }

  public static MeditationGuideConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MeditationGuideConfigBinding bind(View view,
      Object component) {
    // The cast relies on the library returning this type for the meditation_settings_dialog layout
    // id.
    return (MeditationGuideConfigBinding)ViewDataBinding.bind(component, view, R.layout.meditation_settings_dialog);
  }
}
