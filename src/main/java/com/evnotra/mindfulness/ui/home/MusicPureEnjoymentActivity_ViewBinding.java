/*
 * Routes taps on five views of a MusicPureEnjoymentActivity to its one onClick handler and removes
 * those routes on unbind. Unlike the numeric ids used elsewhere, it looks views up through named
 * R.id constants and names each field after the view it holds.
 */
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

  private View coverImageView;

  private View timeTextView;

  private View favoriteTextView;

  private View interactLayoutView;

  private View playImageView;

  public MusicPureEnjoymentActivity_ViewBinding(final MusicPureEnjoymentActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: if source has no view with R.id.cover_image, findRequiredView
    // throws IllegalStateException whose message includes the description string, and the later
    // views are never bound.
    View clickView = Utils.findRequiredView(source, R.id.cover_image, "method 'onClick'");
    coverImageView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The debouncing base class calls doClick only while no other debounced click is pending,
        // so two taps in quick succession yield a single onClick.
        target.onClick(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, R.id.time_text, "method 'onClick'");
    timeTextView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, R.id.favoriteText, "method 'onClick'");
    favoriteTextView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, R.id.interactLayout, "method 'onClick'");
    interactLayoutView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    clickView = Utils.findRequiredView(source, R.id.play_image, "method 'onClick'");
    playImageView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because the first call nulled target; the view fields are
    // cleared only after this check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    coverImageView.setOnClickListener(null);
    coverImageView = null;
    timeTextView.setOnClickListener(null);
    timeTextView = null;
    favoriteTextView.setOnClickListener(null);
    favoriteTextView = null;
    interactLayoutView.setOnClickListener(null);
    interactLayoutView = null;
    playImageView.setOnClickListener(null);
    playImageView = null;
  }
}
