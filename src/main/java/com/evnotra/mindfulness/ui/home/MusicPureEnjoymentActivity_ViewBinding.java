package com.evnotra.mindfulness.ui.home;

import android.view.View;

import com.evnotra.mindfulness.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds five views to target.onClick, which must switch on clickedView's id to tell them apart: the
 * close image, the play/stop, timer and "go meditate" texts, and the play image.
 */
public final class MusicPureEnjoymentActivity_ViewBinding implements Unbinder {
  private MusicPureEnjoymentActivity target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  public MusicPureEnjoymentActivity_ViewBinding(final MusicPureEnjoymentActivity target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id, so all five views must be in the layout before
    // binding.
    View clickView = Utils.findRequiredView(source, R.id.cover_image, "method 'onClick'");
    clickView1 = clickView;
    // Each listener captures target; unbind removes them so the views stop holding the activity.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, R.id.time_text, "method 'onClick'");
    clickView2 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, R.id.favoriteText, "method 'onClick'");
    clickView3 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, R.id.interactLayout, "method 'onClick'");
    clickView4 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, R.id.play_image, "method 'onClick'");
    clickView5 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here; target is nulled before the views are touched.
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
  }
}
