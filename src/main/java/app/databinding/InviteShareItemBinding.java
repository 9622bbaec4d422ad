/*
 * Declares the data-binding type for the invite_share_item layout: one ImageView field, a
 * SharePlatformState variable, and static factories that inflate or bind the layout through
 * ViewDataBinding. ViewDataBinding picks the concrete instance by layout id, which is why each
 * factory casts its result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.adapter.SharePlatformState;

public abstract class InviteShareItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    /**
     * Holds the bound SharePlatformState variable. It is protected so that subclasses can read it
     * when binding.
     */
    protected SharePlatformState adapter;

    protected InviteShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public static InviteShareItemBinding bind(@NonNull View view) {
        // Delegates with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static InviteShareItemBinding bind(@NonNull View view, Object _bindingComponent) {
        // The view must come from invite_share_item. ViewDataBinding.bind looks up the binding by
        // that layout id, and the cast assumes the result is this type.
        return (InviteShareItemBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.invite_share_item);
    }

    @NonNull
    public static InviteShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InviteShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InviteShareItemBinding inflate(@NonNull LayoutInflater inflater, Object _bindingComponent) {
        // Inflates with no parent and no attachment, so the root's layout_ attributes are not
        // applied to a container.
        return (InviteShareItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invite_share_item, null, false, _bindingComponent);
    }

    @NonNull
    public static InviteShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, Object _bindingComponent) {
        return (InviteShareItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invite_share_item, root, attachToParent, _bindingComponent);
    }
}
