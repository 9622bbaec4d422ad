/*
 * Declares the typed view fields and the activity variable for the order_details_activity
 * data-binding layout. Every bind and inflate call is routed through ViewDataBinding's static
 * helpers with that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so all of them end in the two-argument bind or in
 * inflateInternal. The concrete object comes from the data-binding runtime for that layout and is
 * only cast here, so the layout must map to a subclass of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.order.OrderDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract base holding the order-details views and the mActivity variable; a subclass does the
 * actual binding.
 */
public abstract class OrderDetailsActivityBinding extends ViewDataBinding {
  
    public final Barrier barrier;
  
    public final ImageView imageView;
  
    public final SmartRefreshLayout refreshLayout;
  
    public final TextView titleText;
  
    public final TextView subtitleText;
  
    public final TextView priceText;
  
    public final TextView statusText;
  
    public final TextView addressText;
  
    public final TextView nameText;
  
    public final TextView phoneText;
  
    public final TextView timeText;
  
    public final TextView remarkText;
  
    public final TextView totalText;
  
    public final TextView discountText;
  
    public final TextView payText;
  
    public final View divider;
  
    /**
     * Protected so the concrete subclass can read it when evaluating binding expressions; nothing
     * in this class assigns it.
     */
    protected OrderDetailsActivity mActivity;
  
    protected OrderDetailsActivityBinding(Object bindingComponent, View root, int localFieldCount
        , Barrier barrier
        , ImageView imageView
        , SmartRefreshLayout refreshLayout
        , TextView titleText
        , TextView subtitleText
        , TextView priceText
        , TextView statusText
        , TextView addressText
        , TextView nameText
        , TextView phoneText
        , TextView timeText
        , TextView remarkText
        , TextView totalText
        , TextView discountText
        , TextView payText
        , View divider
        ) {
        // localFieldCount is passed to ViewDataBinding unchanged; the view arguments are then
        // stored once and never reassigned.
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.imageView = imageView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.addressText = addressText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.timeText = timeText;
        this.remarkText = remarkText;
        this.totalText = totalText;
        this.discountText = discountText;
        this.payText = payText;
        this.divider = divider;
    }
  
    public static OrderDetailsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    public static OrderDetailsActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id, not this class, selects which generated binding is created; the cast
        // narrows the ViewDataBinding result.
        return (OrderDetailsActivityBinding)bind(bindingComponent, view, R.layout.order_details_activity);
    }
  
    @NonNull
    public static OrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static OrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must place the returned root
        // itself.
        return (OrderDetailsActivityBinding)inflateInternal(inflater, R.layout.order_details_activity, null, false, bindingComponent);
    }
  
    @NonNull
    public static OrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static OrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (OrderDetailsActivityBinding)inflateInternal(inflater, R.layout.order_details_activity, root, attachToRoot, bindingComponent);
    }
}
