/*
 * Connects two clickable views of a RoomModifyIntroActivity layout to its onClick(View) method,
 * which receives the tapped view to tell them apart. unbind, allowed once, removes both listeners
 * and references.
 */
package com.evnotra.mindfulness.ui.room;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RoomModifyIntroActivity_ViewBinding implements Unbinder {
  private RoomModifyIntroActivity target;

  private View view2131296674;

  private View view2131297375;

  public RoomModifyIntroActivity_ViewBinding(final RoomModifyIntroActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the description in its message if source has no view with this id.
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
    view = Utils.findRequiredView(source, 2131297375, "method 'onClick'");
    view2131297375 = view;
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
    // A second call fails here, since the line below has already cleared target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the activity reference that the anonymous listener captured.
    this.view2131296674.setOnClickListener(null);
    this.view2131296674 = null;

    this.view2131297375.setOnClickListener(null);
    this.view2131297375 = null;
  }
}
