/*
 * Connects seven views of BottomShareDialog to its onClick(View) handler and later disconnects
 * them. The constructor looks up each view in source by resource id and stores it in a clickViewN
 * field. It gives each view a DebouncingClickListener whose onDebouncedClick passes the clicked
 * view on, so the dialog must tell the buttons apart by v. unbind() must come after the
 * constructor and at most once: it clears target, removes every listener and drops the stored
 * views.
 */
package com.evnotra.mindfulness.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evnotra.mindfulness.R;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewFinder;

public class BottomShareDialog_ViewBinding implements Unbinder {
  private BottomShareDialog target;

  /**
   * The clickViewN fields exist only so unbind() can reach the same views again and remove their
   * listeners.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  @UiThread
  public BottomShareDialog_ViewBinding(final BottomShareDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a label with the id that names the handler method the view is wired to;
    // here it is 'onClick' for all seven.
    clickView1 = view = ViewFinder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // The listener calls the constructor's final parameter target, not the field. Clearing the
        // field in unbind() therefore does not stop clicks on its own; removing the listener does.
        target.onClick(v);
      }
    });
    clickView2 = view = ViewFinder.findRequiredView(source, R.id.tv_share_sub_title, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView3 = view = ViewFinder.findRequiredView(source, R.id.btn_back_to_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView4 = view = ViewFinder.findRequiredView(source, R.id.tv_pyq, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView5 = view = ViewFinder.findRequiredView(source, R.id.tv_wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView6 = view = ViewFinder.findRequiredView(source, R.id.tv_ofvc, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView7 = view = ViewFinder.findRequiredView(source, R.id.tv_ofsc, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() finds target already null and throws IllegalStateException rather than
    // running again.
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
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
  }
}
