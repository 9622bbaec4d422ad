/*
 * Attaches a DebouncingClickListener to the single cancel view of RoomInviteFriendDialog that
 * forwards clicks to onClick(View). unbind() removes it once, and calling unbind() again throws
 * IllegalStateException.
 */
package com.evnotra.mindfulness.ui.room.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evnotra.mindfulness.R;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewFinder;

public final class RoomInviteFriendDialog_ViewBinding implements Unbinder {
  private RoomInviteFriendDialog target;

  private View clickView1;

  @UiThread
  public RoomInviteFriendDialog_ViewBinding(final RoomInviteFriendDialog target, View source) {
    this.target = target;

    View view;
    clickView1 = view = ViewFinder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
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

    // Removing the listener matters because it captured the constructor's target, not the field
    // cleared just above.
    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}
