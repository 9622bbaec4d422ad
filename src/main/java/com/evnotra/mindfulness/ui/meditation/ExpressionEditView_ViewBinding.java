/*
 * Binds four image views inside an ExpressionEditView to its onClickEdit(View), which receives
 * whichever view was tapped. Binding happens in the constructor from the given source view;
 * unbind() detaches all four once.
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.mindfulness.R;

public final class ExpressionEditView_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind(); the null check there uses it to reject a second call.
   */
  private ExpressionEditView target;

  private View ivExcellentView;

  private View ivCalmView;

  private View ivSluggishView;

  private View ivBadView;

  public ExpressionEditView_ViewBinding(final ExpressionEditView target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if iv_excellent is not under source; views bound before the
    // failure keep their listeners.
    view = Utils.findRequiredView(source, R.id.iv_excellent, "method 'onClickEdit'");
    ivExcellentView = view;
    // Debounced: a tap that comes before the previous debounced click has been re-enabled on the
    // main thread is ignored, so quick taps on two faces call onClickEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEdit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calm, "method 'onClickEdit'");
    ivCalmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEdit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sluggish, "method 'onClickEdit'");
    ivSluggishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEdit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bad, "method 'onClickEdit'");
    ivBadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEdit(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners reference the captured target, so they are removed rather than just nulling
    // the fields.
    ivExcellentView.setOnClickListener(null);
    ivExcellentView = null;
    ivCalmView.setOnClickListener(null);
    ivCalmView = null;
    ivSluggishView.setOnClickListener(null);
    ivSluggishView = null;
    ivBadView.setOnClickListener(null);
    ivBadView = null;
  }
}
