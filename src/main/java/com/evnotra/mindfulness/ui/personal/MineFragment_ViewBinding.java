/*
 * Wires eighteen views of the target fragment's layout to three handlers: three go to onClickUser,
 * seven to onClickCommunity and eight to onClick. Each handler receives the tapped view so the
 * fragment can branch on it. The constructor looks up each view by id, stores it and attaches a
 * debouncing listener. unbind later detaches all eighteen listeners, nulls every reference and may
 * run only once.
 */
package com.evnotra.mindfulness.ui.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind to mark the bindings as cleared. The
   * listeners call the constructor's target parameter rather than this field, so clearing it alone
   * does not stop clicks from reaching the fragment.
   */
  private MineFragment target;

  /**
   * The view fields exist so unbind can reach each view again; the numbered suffixes separate
   * views that share one handler.
   */
  private View userView;

  private View userView2;

  private View userView3;

  private View communityView;

  private View communityView2;

  private View communityView3;

  private View communityView4;

  private View communityView5;

  private View communityView6;

  private View communityView7;

  private View clickView;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  private View clickView8;

  /**
   * source must contain all eighteen ids. If one is missing, findRequiredView throws
   * IllegalStateException naming the handler from the description string. The views bound before
   * it keep their listeners, since nothing is rolled back.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296467, "method 'onClickUser'");
    userView = view;
    // ButterKnife's DebouncingOnClickListener checks one flag shared by all its instances and
    // re-enables it with a post to the main thread. After a tap here, a second tap on any of the
    // eighteen views before that post runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUser(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296673, "method 'onClickUser'");
    userView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUser(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297173, "method 'onClickUser'");
    userView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUser(v);
      }
    });
    // The seven community views all forward the same way, so onClickCommunity must use the view it
    // receives to tell the seven apart.
    view = Utils.findRequiredView(source, 2131296808, "method 'onClickCommunity'");
    communityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommunity(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296811, "method 'onClickCommunity'");
    communityView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommunity(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296812, "method 'onClickCommunity'");
    communityView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommunity(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297279, "method 'onClickCommunity'");
    communityView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommunity(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297164, "method 'onClickCommunity'");
    communityView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommunity(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297150, "method 'onClickCommunity'");
    communityView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommunity(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297315, "method 'onClickCommunity'");
    communityView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommunity(v);
      }
    });
    // The last eight bindings go to the general onClick(View); their field names say nothing of
    // each view's role, so the id is the only link to the layout.
    view = Utils.findRequiredView(source, 2131296730, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296743, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297396, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297236, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297220, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297349, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297358, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297290, "method 'onClick'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before any field is touched. After a first call all eighteen view fields are null,
    // so a repeat call would otherwise throw a NullPointerException at userView rather than this
    // IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Setting each listener to null removes the view's link back to the fragment through the
    // captured target, so views that outlive the binding no longer call into it.
    userView.setOnClickListener(null);
    userView = null;
    userView2.setOnClickListener(null);
    userView2 = null;
    userView3.setOnClickListener(null);
    userView3 = null;
    communityView.setOnClickListener(null);
    communityView = null;
    communityView2.setOnClickListener(null);
    communityView2 = null;
    communityView3.setOnClickListener(null);
    communityView3 = null;
    communityView4.setOnClickListener(null);
    communityView4 = null;
    communityView5.setOnClickListener(null);
    communityView5 = null;
    communityView6.setOnClickListener(null);
    communityView6 = null;
    communityView7.setOnClickListener(null);
    communityView7 = null;
    clickView.setOnClickListener(null);
    clickView = null;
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
  }
}
