/*
 * Connects eleven clickable views of a RoomActivity layout to the activity's onClick(View) method
 * and detaches them again on unbind. Construction runs one step per view: find it by id in source,
 * keep it in a field, and give it a DebouncingOnClickListener whose doClick forwards the clicked
 * view. Every view shares the one handler, so a tap on the view with id 2131297252 reaches
 * target.onClick with that exact View. The handler can then branch on it. unbind requires a
 * completed constructor, because it dereferences every field.
 */
package com.evnotra.mindfulness.ui.room;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RoomActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only so unbind has a null or non-null marker; callbacks go through the
   * final constructor parameter instead.
   */
  private RoomActivity target;

  /**
   * Eleven view fields follow, one per bound id, read only by unbind.
   */
  private View view2131296674;

  private View view2131296680;

  private View view2131296688;

  private View view2131296719;

  private View view2131296721;

  private View view2131296722;

  private View view2131297183;

  private View view2131297252;

  private View view2131297312;

  private View view2131297381;

  private View view2131297413;

  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    // The field is assigned first, so the binding counts as live even if a later lookup throws.
    this.target = target;

    View view;
    // If this id is missing from source, findRequiredView throws an IllegalStateException that
    // quotes the description, and the remaining views are left unbound.
    view = Utils.findRequiredView(source, 2131296674, "method 'onClick'");
    view2131296674 = view;
    // The debouncing base class filters rapid repeated taps before doClick runs, so onClick is not
    // entered twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297252, "method 'onClick'");
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296719, "method 'onClick'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297312, "method 'onClick'");
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297413, "method 'onClick'");
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296680, "method 'onClick'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297381, "method 'onClick'");
    view2131297381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296688, "method 'onClick'");
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296722, "method 'onClick'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296721, "method 'onClick'");
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297183, "method 'onClick'");
    view2131297183 = view;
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
    // Guards against double unbinding: the first call nulls target, so any later call fails at
    // this line.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener is needed to stop the views from keeping the activity reachable,
    // because the anonymous listeners captured target directly. The field is then nulled so the
    // binding itself no longer holds the view.
    this.view2131296674.setOnClickListener(null);
    this.view2131296674 = null;

    this.view2131297252.setOnClickListener(null);
    this.view2131297252 = null;

    this.view2131296719.setOnClickListener(null);
    this.view2131296719 = null;

    this.view2131297312.setOnClickListener(null);
    this.view2131297312 = null;

    this.view2131297413.setOnClickListener(null);
    this.view2131297413 = null;

    this.view2131296680.setOnClickListener(null);
    this.view2131296680 = null;

    this.view2131297381.setOnClickListener(null);
    this.view2131297381 = null;

    this.view2131296688.setOnClickListener(null);
    this.view2131296688 = null;

    this.view2131296722.setOnClickListener(null);
    this.view2131296722 = null;

    this.view2131296721.setOnClickListener(null);
    this.view2131296721 = null;

    this.view2131297183.setOnClickListener(null);
    this.view2131297183 = null;
  }
}
