/*
 * Binds seven more views of a ForwardChildView to its onForwardClick(View), on top of the six that
 * the TrendsContainerView binding attaches. The super constructor runs first, so the container's
 * views are wired before these; unbind reverses that order, clearing these seven and then calling
 * super.unbind(). Each lookup goes through ButterKnife's Utils.findRequiredView, which throws
 * IllegalStateException when the id is absent from source, so the layout must contain all thirteen
 * views.
 */
package com.evnotra.mindfulness.widget.trends;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ForwardChildView_ViewBinding extends TrendsContainerView_ViewBinding {
  /**
   * Separate from the superclass's private target field; construction sets both and unbind nulls
   * both.
   */
  private ForwardChildView target;

  private View view2131363390;

  private View view2131362552;

  private View view2131362063;

  private View view2131363348;

  private View view2131363395;

  private View view2131363396;

  private View view2131363399;

  @UiThread
  public ForwardChildView_ViewBinding(final ForwardChildView target, View source) {
    // None of the seven ids below is one of the parent's six, so no setOnClickListener here
    // replaces a parent listener; a shared id would leave only the later onForwardClick listener
    // on that view.
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363390, "method 'onForwardClick'");
    view2131363390 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag among its instances and
    // ignores further clicks until it re-enables itself on a later main-thread pass, so rapid taps
    // on these views reach onForwardClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362552, "method 'onForwardClick'");
    view2131362552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362063, "method 'onForwardClick'");
    view2131362063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363348, "method 'onForwardClick'");
    view2131363348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363395, "method 'onForwardClick'");
    view2131363395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363396, "method 'onForwardClick'");
    view2131363396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363399, "method 'onForwardClick'");
    view2131363399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before super.unbind() runs, so a repeated call throws here without touching either
    // class's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363390.setOnClickListener(null);
    view2131363390 = null;
    view2131362552.setOnClickListener(null);
    view2131362552 = null;
    view2131362063.setOnClickListener(null);
    view2131362063 = null;
    view2131363348.setOnClickListener(null);
    view2131363348 = null;
    view2131363395.setOnClickListener(null);
    view2131363395 = null;
    view2131363396.setOnClickListener(null);
    view2131363396 = null;
    view2131363399.setOnClickListener(null);
    view2131363399 = null;

    // Called last because TrendsContainerView_ViewBinding.unbind is marked @CallSuper; skipping it
    // would leave the container's six listeners attached.
    super.unbind();
  }
}
