/*
 * Wires the close and banner views of HomeSplashScreenDialogFragment to its onClick(View) through
 * DebouncingClickListener, and unbind() undoes that. Both views share one handler, so the fragment
 * has to branch on the clicked view. Construct on the UI thread with the inflated root as source,
 * and call unbind() once when the views go away.
 */
package com.evnotra.mindfulness.ui.home.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evnotra.mindfulness.R;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewFinder;

public final class HomeSplashScreenDialogFragment_ViewBinding implements Unbinder {
  private HomeSplashScreenDialogFragment target;

  private View clickView1;

  private View clickView2;

  @UiThread
  public HomeSplashScreenDialogFragment_ViewBinding(final HomeSplashScreenDialogFragment target, View source) {
    this.target = target;

    View view;
    clickView1 = view = ViewFinder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView2 = view = ViewFinder.findRequiredView(source, R.id.iv_banner, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are removed because they hold the constructor's target, and nulling the field
    // does not release it.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
