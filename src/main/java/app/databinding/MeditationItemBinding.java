/*
 * Declares the data-binding holder for the location_item layout: an image, two text views and a
 * LocationState slot. Its static factories delegate to ViewDataBinding. Inflate overloads go
 * through ViewDataBinding.inflateInternal, and bind overloads go through ViewDataBinding.bind,
 * falling back to DataBindingUtil's default component when none is supplied. Results are cast to
 * this abstract type, and the concrete subclass comes from the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.adapter.LocationState;

public abstract class MeditationItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Protected and not assigned anywhere in this class, so it is null unless a subclass sets it.
     */
    protected LocationState adapter;

    protected MeditationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView imageView
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
    ) {
        // The base class is initialised with the component, root and local field count before the
        // view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static MeditationItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach, so the caller must place the returned root.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeditationItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeditationItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is location_item. With attachToRoot true, the new root is added to the
        // given parent.
        return (MeditationItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.location_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MeditationItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        return (MeditationItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.location_item, null, false, bindingComponent);
    }

    public static MeditationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MeditationItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Only a view inflated from location_item can be bound here, since that is the layout id
        // passed to ViewDataBinding.bind.
        return (MeditationItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.location_item);
    }
}
