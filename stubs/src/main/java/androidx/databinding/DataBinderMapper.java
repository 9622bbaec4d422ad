package androidx.databinding;

/*
 * Stand-in for androidx.databinding.DataBinderMapper of the data-binding runtime (not served
 * here): maps a layout id to the binding class generated for it.
 */

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id whose root carries this tag, or 0. */
    public abstract int getLayoutId(String tag);

    public String convertBrIdToString(int id) {
        return null;
    }

    /** Mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
