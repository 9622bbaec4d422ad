/*
 * Binds the views of the refresh_web_view layout: a web view inside a refresh layout, plus images,
 * a title, a spacer and a progress wheel. inflate builds the layout and hands its root to bind.
 * bind looks up each child by id, stopping at the first one not found and throwing a
 * NullPointerException that names its id. The root itself is stored twice, once privately for
 * getRoot and once as the public rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.ProgressWheel;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.webview.CustomWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


public final class RefreshWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind assigns it by casting the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Filled from the icon_image id, while iconImage comes from icon_image_2.
   */
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CustomWebView webView;

  /**
   * Private, so every instance comes from bind after all lookups have returned non-null views.
   */
  private RefreshWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView coverImage, @NonNull ImageView iconImage,
      @NonNull ProgressWheel progressWheel, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Space spacer, @NonNull TextView titleText, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.progressWheel = progressWheel;
    this.refreshLayout = refreshLayout;
    this.spacer = spacer;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. The caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually below. The parent is still given so the root's layout
    // params come from it.
    View root = inflater.inflate(R.layout.refresh_web_view, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshWebViewBinding bind(@NonNull View rootView) {
    // Tracks the id being searched. When a lookup fails, this id is the one reported in the
    // exception.
    int id;
    missingId: {
      // The field named container is filled from the layout_content id.
      id = R.id.layout_content;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No id is set for this step, so it cannot take the missing-id path. A root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.icon_image;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.icon_image_2;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = (ProgressWheel) ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.spacer_3;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_view;
      CustomWebView webView = (CustomWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all seven id lookups succeeded. rootView and rootLayout end up as the
      // same reference.
      return new RefreshWebViewBinding((ConstraintLayout) rootView, container, rootLayout,
          coverImage, iconImage, progressWheel, refreshLayout, spacer, titleText, webView);
    }
    // Converts the failed id to its package:type/name form, so the message shows a readable name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
