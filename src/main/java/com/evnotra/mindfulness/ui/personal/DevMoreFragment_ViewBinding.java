/*
 * Connects seven button views of DevMoreFragment to one onClick(View) handler and later
 * disconnects them. The constructor looks up each id in source, stores the view in its clickViewN
 * field and sets a DebouncingClickListener that forwards the clicked view, so the fragment tells
 * the buttons apart by v. unbind() is the counterpart: a single call after construction clears
 * target, every listener and every view reference.
 */
package com.evnotra.mindfulness.ui.personal;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evnotra.mindfulness.R;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewFinder;

public final class DevMoreFragment_ViewBinding implements Unbinder {
  private DevMoreFragment target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  @UiThread
  public DevMoreFragment_ViewBinding(final DevMoreFragment target, View source) {
    // The field target is read only by unbind(), which uses it as a marker. The listeners call the
    // captured constructor parameter instead.
    this.target = target;

    View view;
    // Every button routes to the same onClick, so a button added here reaches the fragment only as
    // a view it must recognise by id.
    clickView1 = view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView2 = view = ViewFinder.findRequiredView(source, R.id.btn_test_switch, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView3 = view = ViewFinder.findRequiredView(source, R.id.btn_wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView4 = view = ViewFinder.findRequiredView(source, R.id.btn_d1, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView5 = view = ViewFinder.findRequiredView(source, R.id.btn_d4, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView6 = view = ViewFinder.findRequiredView(source, R.id.btn_writing, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView7 = view = ViewFinder.findRequiredView(source, R.id.btn_dialog_template_example, "method 'onClick'");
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
    // Nulling target first makes any later unbind() call fail the check above with
    // IllegalStateException.
    target = null;

    // Each listener is set to null because it still references the fragment through the captured
    // target. Only after that is the view field dropped.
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
