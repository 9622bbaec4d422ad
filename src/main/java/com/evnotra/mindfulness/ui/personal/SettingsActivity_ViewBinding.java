/*
 * Connects seven clickable views of a SettingsActivity layout to the activity's single
 * onClick(View) handler, using ButterKnife's Unbinder contract. The constructor finds each view by
 * resource id inside the given source view and stores it. It then installs a debouncing listener
 * that passes the clicked view on, so onClick must tell the buttons apart by the View it receives.
 * unbind undoes all of this and may be called only once.
 */
package com.evnotra.mindfulness.ui.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats null as the already-unbound state; the listeners never
   * read this field because they capture the constructor's target parameter.
   */
  private SettingsActivity target;

  /**
   * Each view field is named after the resource id it was found by and exists only so unbind can
   * later remove that view's listener.
   */
  private View view2131296376;

  private View view2131296674;

  private View view2131297141;

  private View view2131297321;

  private View view2131297337;

  private View view2131297411;

  private View view2131297429;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description string, when source has no view with this
    // id, so the layout must contain all seven ids for construction to finish.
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
    view = Utils.findRequiredView(source, 2131297429, "method 'onClick'");
    view2131297429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297337, "method 'onClick'");
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297141, "method 'onClick'");
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297321, "method 'onClick'");
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296376, "method 'onClick'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void  doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297411, "method 'onClick'");
    view2131297411 = view;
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
    // Because target is cleared right after this check, a second unbind call throws here instead
    // of repeating the cleanup.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener is what lets go of the activity, since each anonymous listener still
    // holds the captured target after the field above is nulled.
    this.view2131296674.setOnClickListener(null);
    this.view2131296674 = null;

    this.view2131297429.setOnClickListener(null);
    this.view2131297429 = null;

    this.view2131297337.setOnClickListener(null);
    this.view2131297337 = null;

    this.view2131297141.setOnClickListener(null);
    this.view2131297141 = null;

    this.view2131297321.setOnClickListener(null);
    this.view2131297321 = null;

    this.view2131296376.setOnClickListener(null);
    this.view2131296376 = null;

    this.view2131297411.setOnClickListener(null);
    this.view2131297411 = null;
  }
}
