/*
 * Abstract binding for the search_title_item layout that holds a TitleState for the row and has no
 * view fields of its own. bind and the two inflate overloads supply DataBindingUtil's default
 * component and delegate to bindWithComponent, inflateWithComponent or inflateToNoParent. Those
 * call the library with this layout id and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.adapter.TogetherSearchAdapter;

public abstract class SearchTitleItemBinding extends ViewDataBinding {
    /**
     * Title state for the row, set by a subclass and null until then.
     */
    protected TogetherSearchAdapter.TitleState searchHandler;

    protected SearchTitleItemBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public static SearchTitleItemBinding bindWithComponent(View root, Object component) {
        return (SearchTitleItemBinding) ViewDataBinding.bind(component, root, R.layout.search_title_item);
    }

    @NonNull
    public static SearchTitleItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SearchTitleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_title_item, root, attachToRoot, component);
    }

    @NonNull
    public static SearchTitleItemBinding inflateToNoParent(LayoutInflater inflater, Object component) {
        // There is no parent and no attach, so the caller adds the returned root view.
        return (SearchTitleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_title_item, null, false, component);
    }

    @NonNull
    public static SearchTitleItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated row is also added to root as a child.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateToNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
