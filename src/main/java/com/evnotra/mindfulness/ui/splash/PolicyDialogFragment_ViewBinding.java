/*
 * Wires four clickable views of a PolicyDialogFragment's layout to its single onClick(View)
 * handler, and later detaches them. The constructor looks each view up in source with
 * ViewFinder.find, keeps it in a field, and installs a ClickListener whose doClick passes the
 * clicked view on, so the handler has to tell the four apart by the view it receives. unbind is
 * meant to run once, after which every view field is null.
 */
package com.evnotra.mindfulness.ui.splash;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import r0.ClickListener;
import r0.ViewFinder;

public final class PolicyDialogFragment_ViewBinding implements Unbinder {
  private PolicyDialogFragment target;

  private View view2131363239;

  private View view2131363560;

  private View view2131363279;

  private View view2131363303;

  @UiThread
  public PolicyDialogFragment_ViewBinding(final PolicyDialogFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.find(source, 2131363239, "method 'onClick'");
    view2131363239 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.find(source, 2131363560, "method 'onClick'");
    view2131363560 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.find(source, 2131363279, "method 'onClick'");
    view2131363279 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.find(source, 2131363303, "method 'onClick'");
    view2131363303 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind fail here with IllegalStateException instead of
    // reaching view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener matters because the anonymous listeners hold the constructor's target
    // parameter, not this field, so clearing the field alone would leave the views still referring
    // to the fragment.
    view2131363239.setOnClickListener(null);
    view2131363239 = null;
    view2131363560.setOnClickListener(null);
    view2131363560 = null;
    view2131363279.setOnClickListener(null);
    view2131363279 = null;
    view2131363303.setOnClickListener(null);
    view2131363303 = null;
  }
}
