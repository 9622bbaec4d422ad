/*
 * Wires sixteen views of the target activity's layout to five of its click handlers, then undoes
 * that wiring on request. The constructor looks up each view by id, keeps it in its own field and
 * attaches a debouncing listener that forwards the click. Several views share one handler, so
 * onClickMoreInfo, onClickComplete and onClickVideo get the tapped view and must tell their views
 * apart by it. unbind reverses every binding and may run only once.
 */
package com.evnotra.mindfulness.ui.meditation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NewEndMeditateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark the bindings as cleared.
   * The listeners never read this field; they capture the constructor parameter, so nulling the
   * field alone does not release the activity.
   */
  private NewEndMeditateActivity target;

  /**
   * Each view field keeps its view only so unbind can detach that view's listener later.
   */
  private View moreInfoView;

  private View moreInfoView2;

  private View moreInfoView3;

  private View moreInfoView4;

  private View moreInfoView5;

  private View moreInfoView6;

  private View moreInfoView7;

  private View closeView;

  private View completeView;

  private View completeView2;

  private View completeView3;

  private View completeView4;

  private View chartView;

  private View videoView;

  private View videoView2;

  private View videoView3;

  /**
   * source must contain every id below. If one is absent, findRequiredView throws
   * IllegalStateException naming the handler from its description string. The views bound before
   * that point keep their listeners, because nothing is rolled back.
   */
  public NewEndMeditateActivity_ViewBinding(NewEndMeditateActivity target, View source) {
    this.target = target;

    View view;
    // All seven views bound to onClickMoreInfo pass the tapped view through, so the handler can
    // branch on its id.
    view = Utils.findRequiredView(source, 2131297364, "method 'onClickMoreInfo'");
    moreInfoView = view;
    // ButterKnife's DebouncingOnClickListener checks one enabled flag shared by all its instances
    // and re-enables it by posting to the main thread. A second tap on any bound view before that
    // post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreInfo(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296695, "method 'onClickMoreInfo'");
    moreInfoView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreInfo(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296615, "method 'onClickMoreInfo'");
    moreInfoView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreInfo(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296619, "method 'onClickMoreInfo'");
    moreInfoView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreInfo(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296618, "method 'onClickMoreInfo'");
    moreInfoView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreInfo(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296624, "method 'onClickMoreInfo'");
    moreInfoView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreInfo(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296623, "method 'onClickMoreInfo'");
    moreInfoView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreInfo(v);
      }
    });
    // onClickClose and onClickChart take no argument, so the tapped view is discarded, and each
    // has a single view bound to it.
    view = Utils.findRequiredView(source, 2131296682, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    // Four views lead to onClickComplete and three further down lead to onClickVideo; both
    // handlers receive the view to tell the source apart.
    view = Utils.findRequiredView(source, 2131296375, "method 'onClickComplete'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComplete(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296381, "method 'onClickComplete'");
    completeView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComplete(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296752, "method 'onClickComplete'");
    completeView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComplete(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296719, "method 'onClickComplete'");
    completeView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComplete(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296402, "method 'onClickChart'");
    chartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChart();
      }
    });
    view = Utils.findRequiredView(source, 2131296762, "method 'onClickVideo'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296380, "method 'onClickVideo'");
    videoView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296687, "method 'onClickVideo'");
    videoView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The check must come before any field is touched. After a first call every view field is
    // null, so a second call would otherwise fail with a NullPointerException at moreInfoView
    // instead of this IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Detaching each listener is what drops the activity reference captured by the anonymous
    // listeners. After this, taps on these views do nothing, even if the views stay on screen.
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
    moreInfoView2.setOnClickListener(null);
    moreInfoView2 = null;
    moreInfoView3.setOnClickListener(null);
    moreInfoView3 = null;
    moreInfoView4.setOnClickListener(null);
    moreInfoView4 = null;
    moreInfoView5.setOnClickListener(null);
    moreInfoView5 = null;
    moreInfoView6.setOnClickListener(null);
    moreInfoView6 = null;
    moreInfoView7.setOnClickListener(null);
    moreInfoView7 = null;
    closeView.setOnClickListener(null);
    closeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    completeView2.setOnClickListener(null);
    completeView2 = null;
    completeView3.setOnClickListener(null);
    completeView3 = null;
    completeView4.setOnClickListener(null);
    completeView4 = null;
    chartView.setOnClickListener(null);
    chartView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    videoView2.setOnClickListener(null);
    videoView2 = null;
    videoView3.setOnClickListener(null);
    videoView3 = null;
  }
}
