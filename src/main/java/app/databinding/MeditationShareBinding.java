/*
 * Gives typed access to the chart, containers, groups, images and text views of the
 * meditation_share_data_page layout through the data binding base class. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout, and each bind overload ends in
 * ViewDataBinding.bind with it. The overloads that take no component pass DataBindingUtil's
 * default component. All views are fixed when the instance is constructed; adapter is the only
 * field that can change.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationShareVpAdapter;
import com.evnotra.mindfulness.widget.chart.MeditationShareChartView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of one share layout as final fields, each set once by the constructor. adapter
 * holds the ShareState currently bound to it.
 */
public abstract class MeditationShareBinding extends ViewDataBinding {
    @NonNull
    public final MeditationShareChartView chartView;
    @NonNull
    public final ConstraintLayout containerBottom;
    @NonNull
    public final ConstraintLayout containerTop;
    /**
     * imgAvatar uses the RoundedImageView library type rather than a platform ImageView.
     */
    @NonNull
    public final RoundedImageView imgAvatar;
    @NonNull
    public final ImageView imgBadge;
    @NonNull
    public final ImageView imgShare;
    /**
     * textGroup, imgGroup and emptyGroup are ConstraintLayout Group helpers. Each one applies its
     * visibility to every view it references, so showing or hiding one group switches a whole
     * block of the page.
     */
    @NonNull
    public final Group textGroup;
    @NonNull
    public final Group imgGroup;
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvQuote;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimeExtra;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvDescription;
    /**
     * Starts null, and nothing in this class assigns it.
     */
    protected MeditationShareVpAdapter.ShareState adapter;

    /**
     * The parameter order differs from the field declaration order: the three groups come before
     * imgAvatar, imgBadge and imgShare. A caller must pass the views in this parameter order, not
     * in field order.
     */
    protected MeditationShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MeditationShareChartView chartView, ConstraintLayout containerBottom,
            ConstraintLayout containerTop, Group textGroup, Group imgGroup, Group emptyGroup,
            RoundedImageView imgAvatar, ImageView imgBadge, ImageView imgShare, TextView tvTitle,
            TextView tvSubtitle, TextView tvCount, TextView tvQuote, TextView tvName, TextView tvTime,
            TextView tvTimeExtra, TextView tvLabel, TextView tvDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartView = chartView;
        this.containerBottom = containerBottom;
        this.containerTop = containerTop;
        this.textGroup = textGroup;
        this.imgGroup = imgGroup;
        this.emptyGroup = emptyGroup;
        this.imgAvatar = imgAvatar;
        this.imgBadge = imgBadge;
        this.imgShare = imgShare;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvCount = tvCount;
        this.tvQuote = tvQuote;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTimeExtra = tvTimeExtra;
        this.tvLabel = tvLabel;
        this.tvDescription = tvDescription;
    }

    @NonNull
    public static MeditationShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using DataBindingUtil's default component, which is null
        // unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeditationShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot true adds the page to root. False uses root only to build layout params,
        // and a null root gives the page none.
        return ViewDataBinding.inflateInternal(inflater, R.layout.meditation_share_data_page, root, attachToRoot, component);
    }

    @NonNull
    public static MeditationShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeditationShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and false, so the page is inflated detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.meditation_share_data_page, null, false, component);
    }

    public static MeditationShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MeditationShareBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Resolved through the meditation_share_data_page layout id, with the result cast to this
        // type.
        return (MeditationShareBinding) ViewDataBinding.bind(component, view, R.layout.meditation_share_data_page);
    }
}
