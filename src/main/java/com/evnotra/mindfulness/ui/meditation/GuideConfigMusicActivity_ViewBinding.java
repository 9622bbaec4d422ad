/*
 * Routes the back and save views of a GuideConfigMusicActivity layout to its onClick(View), which
 * tells them apart by the view passed. Listeners are attached in the constructor and removed by
 * one later unbind().
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.mindfulness.R;

public final class GuideConfigMusicActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind(); the check there uses it to reject a repeat.
   */
  private GuideConfigMusicActivity target;

  private View btnBackView;

  private View tvSaveView;

  public GuideConfigMusicActivity_ViewBinding(final GuideConfigMusicActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when btn_back is absent, stopping before save is bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener releases its captured target; nulling the field alone would not.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
