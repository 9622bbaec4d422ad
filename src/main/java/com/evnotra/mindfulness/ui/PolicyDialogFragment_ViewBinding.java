/*
 * Wires four views in a PolicyDialogFragment's view tree to its single onClick method and undoes
 * that wiring on unbind. The constructor looks up each id under source, keeps the view in a field
 * and sets a debouncing listener on it. unbind must run only once, after the constructor has
 * returned, to clear those listeners and drop the target.
 */
package com.evnotra.mindfulness.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PolicyDialogFragment_ViewBinding implements Unbinder {
  private PolicyDialogFragment target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  public PolicyDialogFragment_ViewBinding(final PolicyDialogFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, with the description string in its message,
    // when the id is missing from source, so a layout lacking any of these four ids fails at bind
    // time rather than on click.
    View clickView = Utils.findRequiredView(source, 2131297141, "method 'onClick'");
    clickView1 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four views land in the same onClick, so the target must tell them apart by
        // clickedView, for example by its id.
        target.onClick(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131297321, "method 'onClick'");
    clickView2 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131297154, "method 'onClick'");
    clickView3 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131297167, "method 'onClick'");
    clickView4 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
  }
}
