/*
 * Base binding extended by ForwardChildView_ViewBinding and TrendsChildView_ViewBinding: it finds
 * six required views in a TrendsContainerView's source and routes each click to the single
 * onClick(View), passing the clicked view so the handler can branch on it. Its constructor runs
 * first inside the subclass constructors, and its unbind is where these six listeners and
 * references are dropped.
 */
package com.evnotra.mindfulness.widget.trends;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TrendsContainerView_ViewBinding implements Unbinder {
  private TrendsContainerView target;

  private View view2131362508;

  private View view2131363506;

  private View view2131362578;

  private View view2131363301;

  private View view2131363569;

  private View view2131363562;

  @UiThread
  public TrendsContainerView_ViewBinding(final TrendsContainerView target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this description if source has no such view, so
    // construction stops at the first missing id and the views after it stay unbound.
    view = Utils.findRequiredView(source, 2131362508, "method 'onClick'");
    view2131362508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363506, "method 'onClick'");
    view2131363506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362578, "method 'onClick'");
    view2131362578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363301, "method 'onClick'");
    view2131363301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363569, "method 'onClick'");
    view2131363569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363562, "method 'onClick'");
    view2131363562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because the first one nulled target; without this check the view fields
    // below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362508.setOnClickListener(null);
    view2131362508 = null;
    view2131363506.setOnClickListener(null);
    view2131363506 = null;
    view2131362578.setOnClickListener(null);
    view2131362578 = null;
    view2131363301.setOnClickListener(null);
    view2131363301 = null;
    view2131363569.setOnClickListener(null);
    view2131363569 = null;
    view2131363562.setOnClickListener(null);
    view2131363562 = null;
  }
}
