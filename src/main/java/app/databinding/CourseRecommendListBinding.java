/*
 * Abstract data-binding base for the room_course_recommend_list_activity layout. It holds six view
 * references and a CourseRecommendListActivity variable. Its static factories inflate or bind that
 * layout and cast the result to this type. The overloads without a component pass
 * DataBindingUtil's default component on to bindView, inflateStandalone or inflateInto, and each
 * of these ends in ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.CourseRecommendListActivity;

public abstract class CourseRecommendListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View emptyView;

    /**
     * Activity read by the layout's expressions; this class declares no setter for it.
     */
    protected CourseRecommendListActivity activity;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The view arguments arrive in this
     * parameter order, which differs from the field declaration order, so callers must match the
     * parameters, not the fields.
     */
    protected CourseRecommendListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, RecyclerView recyclerView, TextView subtitleText, TextView titleText, TextView emptyText, View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.emptyView = emptyView;
    }

    @NonNull
    public static CourseRecommendListBinding bind(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CourseRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflateStandalone(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CourseRecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is the attach flag: when true, the inflated root is added to viewGroup.
        return inflateInto(inflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CourseRecommendListBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach, @Nullable Object component) {
        return (CourseRecommendListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_course_recommend_list_activity, parent, attach, component);
    }

    @NonNull
    public static CourseRecommendListBinding inflateStandalone(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CourseRecommendListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_course_recommend_list_activity, null, false, component);
    }

    public static CourseRecommendListBinding bindView(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; bind(View) is this call with the default
        // component.
        return (CourseRecommendListBinding) ViewDataBinding.bind(component, view, R.layout.room_course_recommend_list_activity);
    }
}
