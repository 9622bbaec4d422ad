/*
 * Inflates a price-option layout, or takes one already inflated, and bind looks up six required
 * child views in a fixed order before wrapping them with the root in a holder whose fields are
 * final. Both inflate overloads end in bind, so every path shares the same checks. The first
 * absent view stops the lookups and raises NullPointerException naming that id, so no partly
 * filled binding is ever returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

/**
 * View binding for a VIP price option: name, price, original price, offer badge, selection icon and divider.
 */
public final class VipMoneyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final ImageView ivLimitedTimeOffer;

  /**
   * vLine is typed as a plain View, so a view of any class with that id passes the lookup.
   */
  @NonNull
  public final View vLine;

  private VipMoneyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView statusView,
      @NonNull TextView subtitleView,
      @NonNull TextView tvOriginalPrice,
      @NonNull ImageView ivLimitedTimeOffer,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.icon = icon;
    this.statusView = statusView;
    this.subtitleView = subtitleView;
    this.tvOriginalPrice = tvOriginalPrice;
    this.ivLimitedTimeOffer = ivLimitedTimeOffer;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMoneyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMoneyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than the parent; parent
    // must be non-null when attachToParent is true, since it is then used to add the view.
    View root = inflater.inflate(R.layout.vip_money_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMoneyItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each lookup sets id before its check, so if statusView is absent the break leaves id equal
    // to R.id.statusView and the later views are never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.ivLimitedTimeOffer;
      ImageView ivLimitedTimeOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitedTimeOffer == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound view is a ConstraintLayout.
      return new VipMoneyItemBinding((ConstraintLayout) rootView, icon, statusView, subtitleView, tvOriginalPrice, ivLimitedTimeOffer, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
