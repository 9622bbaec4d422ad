/*
 * Connects eleven views in a HomeFragment's layout to two handlers: the first two ids go to
 * onClickTeamMode and the other nine go to onClickMainView, each receiving the tapped view. Each
 * view is stored in its own numbered field so that unbind can reach it later; the local clickView
 * is reused between lookups and holds nothing after the constructor. The constructor must finish,
 * with every id present, before unbind can be called, and unbind may run only once.
 */
package com.evnotra.mindfulness.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  private View clickView8;

  private View clickView9;

  private View clickView10;

  private View clickView11;

  /**
   * Lookups run in a fixed order and stop at the first missing id, because findRequiredView throws
   * IllegalStateException; views looked up earlier already carry listeners, but no binding object
   * is returned that could unbind them.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View clickView = Utils.findRequiredView(source, 2131296463, "method 'onClickTeamMode'");
    clickView1 = clickView;
    // DebouncingOnClickListener shares one enabled flag across every instance, so a tap on one of
    // these views suppresses a tap on any other until that flag is reset on the next main-thread
    // pass.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both team-mode views share this handler, so onClickTeamMode must branch on clickedView
        // to know which one was tapped.
        target.onClickTeamMode(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131296440, "method 'onClickTeamMode'");
    clickView2 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTeamMode(clickedView);
      }
    });
    // From here on, nine ids all route to onClickMainView; for example, a tap on the view found
    // with the id below reaches onClickMainView with that same view as its argument.
    clickView = Utils.findRequiredView(source, 2131297294, "method 'onClickMainView'");
    clickView3 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMainView(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131297280, "method 'onClickMainView'");
    clickView4 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMainView(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131296701, "method 'onClickMainView'");
    clickView5 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMainView(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131297336, "method 'onClickMainView'");
    clickView6 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMainView(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131297390, "method 'onClickMainView'");
    clickView7 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMainView(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131297257, "method 'onClickMainView'");
    clickView8 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMainView(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131297221, "method 'onClickMainView'");
    clickView9 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMainView(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131296372, "method 'onClickMainView'");
    clickView10 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMainView(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, 2131296670, "method 'onClickMainView'");
    clickView11 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMainView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listeners capture the constructor's target parameter, not this field, so clearing the
    // field alone would not stop clicks reaching the fragment; removing each listener below is
    // what cuts them off.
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
    clickView8.setOnClickListener(null);
    clickView8 = null;
    clickView9.setOnClickListener(null);
    clickView9 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    clickView11.setOnClickListener(null);
    clickView11 = null;
  }
}
