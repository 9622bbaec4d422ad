/*
 * Links the cancel button and the ask-question view of RoomAskQuestionDialog to its onClick(View)
 * handler through DebouncingClickListener. The constructor stores both views so that unbind() can
 * strip the listeners. unbind() is valid once; a second call throws IllegalStateException because
 * target is then null.
 */
package com.evnotra.mindfulness.ui.room.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evnotra.mindfulness.R;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewFinder;

public final class RoomAskQuestionDialog_ViewBinding implements Unbinder {
  private RoomAskQuestionDialog target;

  private View clickView1;

  private View clickView2;

  @UiThread
  public RoomAskQuestionDialog_ViewBinding(final RoomAskQuestionDialog target, View source) {
    this.target = target;

    View view;
    // Both views pass themselves as v, which is how the dialog tells cancel from ask.
    clickView1 = view = ViewFinder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    clickView2 = view = ViewFinder.findRequiredView(source, R.id.tv_ask_question, "method 'onClick'");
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

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
