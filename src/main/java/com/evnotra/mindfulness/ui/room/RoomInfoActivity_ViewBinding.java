/*
 * Connects nine clickable views of a RoomInfoActivity layout to that activity's onClick(View) and
 * later removes them through unbind. For each id the constructor looks the view up in source,
 * stores it, and sets a debouncing listener that calls target.onClick with the clicked view.
 * unbind walks the same views in the same order, dropping each listener and reference. It must
 * follow a successful constructor and may run only once.
 */
package com.evnotra.mindfulness.ui.room;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RoomInfoActivity_ViewBinding implements Unbinder {
  /**
   * This field is only the bound or unbound marker checked by unbind; the listeners use the
   * captured constructor argument, not this field.
   */
  private RoomInfoActivity target;

  /**
   * Nine view fields follow, each kept solely so its listener can be removed in unbind.
   */
  private View view2131296674;

  private View view2131297144;

  private View view2131297193;

  private View view2131297213;

  private View view2131297244;

  private View view2131297246;

  private View view2131297255;

  private View view2131297299;

  private View view2131297313;

  public RoomInfoActivity_ViewBinding(final RoomInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks this id, naming the description string in the message, so the layout
    // must provide all nine ids.
    view = Utils.findRequiredView(source, 2131296674, "method 'onClick'");
    view2131296674 = view;
    // Every view gets its own listener instance, but all of them lead to the same onClick, and the
    // handler tells them apart by the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297193, "method 'onClick'");
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297299, "method 'onClick'");
    view2131297299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297246, "method 'onClick'");
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297244, "method 'onClick'");
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297255, "method 'onClick'");
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297213, "method 'onClick'");
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297313, "method 'onClick'");
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297144, "method 'onClick'");
    view2131297144 = view;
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
    // A repeated call would otherwise try to clear views already set to null; this check fails
    // first with a clear message.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the listener to null breaks the view's link to the captured activity, and nulling
    // the field drops this binding's link to the view.
    this.view2131296674.setOnClickListener(null);
    this.view2131296674 = null;

    this.view2131297193.setOnClickListener(null);
    this.view2131297193 = null;

    this.view2131297299.setOnClickListener(null);
    this.view2131297299 = null;

    this.view2131297246.setOnClickListener(null);
    this.view2131297246 = null;

    this.view2131297244.setOnClickListener(null);
    this.view2131297244 = null;

    this.view2131297255.setOnClickListener(null);
    this.view2131297255 = null;

    this.view2131297213.setOnClickListener(null);
    this.view2131297213 = null;

    this.view2131297313.setOnClickListener(null);
    this.view2131297313 = null;

    this.view2131297144.setOnClickListener(null);
    this.view2131297144 = null;
  }
}
