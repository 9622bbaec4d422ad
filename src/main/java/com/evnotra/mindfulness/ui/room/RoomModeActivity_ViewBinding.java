/*
 * Connects four clickable views of a RoomModeActivity layout to the activity's onClick(View). The
 * constructor finds each view by id in source, keeps it, and sets a debouncing listener that
 * forwards the clicked view. unbind, valid once, clears all four listeners and references.
 */
package com.evnotra.mindfulness.ui.room;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RoomModeActivity_ViewBinding implements Unbinder {
  /**
   * Only checked and cleared by unbind; the listeners call the captured constructor argument
   * instead.
   */
  private RoomModeActivity target;

  private View view2131296674;

  private View view2131296702;

  private View view2131297186;

  private View view2131297379;

  public RoomModeActivity_ViewBinding(final RoomModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when this id is absent from source, so all four ids must exist in
    // the layout.
    view = Utils.findRequiredView(source, 2131296674, "method 'onClick'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297186, "method 'onClick'");
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297379, "method 'onClick'");
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296702, "method 'onClick'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled immediately after this check, so a second unbind throws here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the activity captured by the anonymous class.
    this.view2131296674.setOnClickListener(null);
    this.view2131296674 = null;

    this.view2131297186.setOnClickListener(null);
    this.view2131297186 = null;

    this.view2131297379.setOnClickListener(null);
    this.view2131297379 = null;

    this.view2131296702.setOnClickListener(null);
    this.view2131296702 = null;
  }
}
