/*
 * Abstract data-binding base for the search_user_item layout. It holds the avatar, name and time
 * views and the UserState variable, and offers static factories that either inflate the layout or
 * attach to a view already inflated from it. Every factory ends in ViewDataBinding.bind or
 * inflateInternal, keyed by the layout id, so the caller gets back a concrete binding whose views
 * are already mapped. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.adapter.TogetherSearchAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base binding for the together-search mItem. It exposes the avatar, name and time views and keeps
 * the UserState being shown.
 */
public abstract class SearchUserItemBinding extends ViewDataBinding {
    public final RoundedImageView avatarView;
    public final TextView nameView;
    public final TextView timeView;
    /**
     * Written by the concrete binding's setter and read each time bindings execute; it may be
     * null, and a null item binds null avatar and name values.
     */
    protected TogetherSearchAdapter.UserState mItem;

    protected SearchUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView avatarView, TextView nameView, TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.timeView = timeView;
    }

    public static SearchUserItemBinding bind(@NonNull View v) {
        return bindTo(v, DataBindingUtil.getDefaultComponent());
    }

    public static SearchUserItemBinding bindTo(View v, Object component) {
        // Builds the binding over an existing view that was inflated from search_user_item,
        // instead of inflating a new one, and casts the library's result.
        return (SearchUserItemBinding) ViewDataBinding.bind(component, v, R.layout.search_user_item);
    }

    @NonNull
    public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SearchUserItemBinding inflateDefault(LayoutInflater inflater, Object component) {
        // Passes a null parent and attach false, so the new root is returned detached and no
        // parent supplies its layout params.
        return (SearchUserItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_user_item, null, false, component);
    }

    @NonNull
    public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchUserItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated tree is added to root. LayoutInflater requires a
        // non-null root in that case.
        return (SearchUserItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_user_item, root, attachToRoot, component);
    }
}
