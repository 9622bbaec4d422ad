/*
 * Declares the data-binding holder for the home_white_noise_item layout: three view fields plus a
 * HomeListState slot, with static factories that delegate to ViewDataBinding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding.bind. When no binding component is given, DataBindingUtil's default
 * component is used. Each result is cast to this abstract type, so the concrete instance comes
 * from the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState;

public abstract class ImageFilterBinding extends ViewDataBinding {

    @NonNull
    public final ImageFilterView leftImage;

    @NonNull
    public final ImageFilterView rightImage;

    @NonNull
    public final TextView titleText;

    /**
     * Protected and never written by this class, so it stays null unless a subclass assigns it.
     */
    protected HomeListState adapter;

    /**
     * Hands the component, root and local field count to ViewDataBinding before storing the three
     * views.
     */
    protected ImageFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.utils.widget.ImageFilterView leftImage
            , androidx.constraintlayout.utils.widget.ImageFilterView rightImage
            , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
    }

    @NonNull
    public static ImageFilterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default component and no parent, so the returned binding's root is detached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageFilterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageFilterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates home_white_noise_item, not a layout named after this class. The cast fails if
        // the binding created for that layout is not an ImageFilterBinding.
        return (ImageFilterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.home_white_noise_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ImageFilterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        return (ImageFilterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.home_white_noise_item, null, false, bindingComponent);
    }

    public static ImageFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ImageFilterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view passed in must come from home_white_noise_item, since that layout id is what
        // ViewDataBinding.bind is asked to bind.
        return (ImageFilterBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.home_white_noise_item);
    }
}
