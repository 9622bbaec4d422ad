/*
 * Binds three views inside PersonalSpaceHeaderView: the avatar image, the user name text and the
 * search field. A tap on any of them calls the header's onClick(View) with the tapped view. Each
 * listener is debounced, and the views are kept only for unbind(), which clears their listeners,
 * nulls every field and throws if it runs twice.
 */
package com.evnotra.mindfulness.widget;

import android.view.View;

import com.evnotra.mindfulness.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Description : PersonalSpaceHeaderView_ViewBinding
 */

public final class PersonalSpaceHeaderView_ViewBinding implements Unbinder {
  private PersonalSpaceHeaderView target;

  private View userHeadView;
  private View userNameView;
  private View searchView;

  public PersonalSpaceHeaderView_ViewBinding(PersonalSpaceHeaderView target, View source) {
    this.target = target;

    View view;
    // If any of the three ids is missing under source, findRequiredView throws and binding stops
    // partway, which leaves the listeners set earlier still attached.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "method 'onClick'");
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "method 'onClick'");
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    userHeadView.setOnClickListener(null);
    userHeadView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
