/*
 * Hands Glide's setup to MindfulnessGlideModule. Each configuration hook forwards to the one
 * module instance created in the constructor. Request managers come from a factory that builds
 * AppRequestManager objects.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.evnotra.mindfulness.AppRequestManager;
import com.evnotra.mindfulness.MindfulnessGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor makes from the app's @GlideModule
 * (MindfulnessGlideModule): Glide loads it by name, applies the module and builds every request
 * manager as an AppRequestManager, which the casts in GlideUtils rely on.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MindfulnessGlideModule appGlideModule;

  /**
   * The context argument is not used, and the module is created with no arguments.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new MindfulnessGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Whether Glide also reads modules from the manifest is left to the module's own answer.
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set excludes no other module classes.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Each call returns a new factory object. Each build call makes a fresh AppRequestManager from
    // the four arguments Glide passes in.
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new AppRequestManager(glide, lifecycle, treeNode, context);
      }
    };
  }
}
