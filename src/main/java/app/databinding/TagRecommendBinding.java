/*
 * Holds the name and count text views of R.layout.together_find_content_item, plus a protected
 * TogetherHomeEntity.TagRecommend slot that a concrete subclass binds. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * Those given no component use DataBindingUtil.getDefaultComponent().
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
import com.evnotra.mindfulness.ui.together.entity.TogetherHomeEntity;

public abstract class TagRecommendBinding extends ViewDataBinding {

    public final TextView nameView;

    public final TextView countView;

    /**
     * Not assigned here, so it stays null until a subclass sets it.
     */
    protected TogetherHomeEntity.TagRecommend recommend;

    /**
     * The two views are stored as passed, while _bindingComponent, _root and _localFieldCount go
     * to ViewDataBinding.
     */
    protected TagRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameView, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.countView = countView;
    }

    @NonNull
    public static TagRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TagRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TagRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.together_find_content_item, parent, attachToParent, component);
    }

    public static TagRecommendBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.together_find_content_item, null, false, component);
    }

    public static TagRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TagRecommendBinding bind(View view, Object component) {
        // The cast holds only for a view inflated from together_find_content_item.
        return (TagRecommendBinding) ViewDataBinding.bind(component, view, R.layout.together_find_content_item);
    }
}
