package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.widget.ClickSpanTextView;
import com.evnotra.mindfulness.widget.trends.TrendsMeditationChartView;
import com.evnotra.mindfulness.widget.trends.TrendsPhotoView;
import com.makeramen.roundedimageview.RoundedImageView;


/**
 * Holds the fourteen required views of one trends card. bind either fills every field or throws,
 * so no field is ever null.
 */
public final class TrendsCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TrendsMeditationChartView chartView;
    public final Layer tagLayer;
    public final Group group;
    public final RoundedImageView avatarView;
    public final RoundedImageView coverView;
    public final RoundedImageView thumbView;
    public final ImageView imageView;
    public final Layer photoLayer;
    public final TrendsPhotoView photoView;
    public final ClickSpanTextView contentText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView timeText;

    private TrendsCardBinding(ConstraintLayout rootView, TrendsMeditationChartView chartView, Layer tagLayer, Group group, RoundedImageView avatarView, RoundedImageView coverView, RoundedImageView thumbView, ImageView imageView, Layer photoLayer, TrendsPhotoView photoView, ClickSpanTextView contentText, TextView titleText, TextView subtitleText, TextView dateText, TextView timeText) {
        this.rootView = rootView;
        this.chartView = chartView;
        this.tagLayer = tagLayer;
        this.group = group;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.thumbView = thumbView;
        this.imageView = imageView;
        this.photoLayer = photoLayer;
        this.photoView = photoView;
        this.contentText = contentText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TrendsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrendsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. It must be non-null when attachToParent is true,
        // since addView is called on it.
        View root = inflater.inflate(2131558954, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing it throws with the root already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static TrendsCardBinding bind(@NonNull View rootView) {
        // The views are checked in field order, and i tracks each lookup so the exception names
        // the first missing view.
        int i = 2131362023;
        TrendsMeditationChartView chartView = (TrendsMeditationChartView) ViewBindings.findChildViewById(rootView, 2131362023);
        if (chartView != null) {
            i = 2131362416;
            Layer tagLayer = (Layer) ViewBindings.findChildViewById(rootView, 2131362416);
            if (tagLayer != null) {
                i = 2131362417;
                // The Group and both Layers are ConstraintLayout helpers. They are required
                // exactly like ordinary views.
                Group group = (Group) ViewBindings.findChildViewById(rootView, 2131362417);
                if (group != null) {
                    i = 2131362494;
                    RoundedImageView avatarView = (RoundedImageView) ViewBindings.findChildViewById(rootView, 2131362494);
                    if (avatarView != null) {
                        i = 2131362612;
                        RoundedImageView coverView = (RoundedImageView) ViewBindings.findChildViewById(rootView, 2131362612);
                        if (coverView != null) {
                            i = 2131362636;
                            RoundedImageView thumbView = (RoundedImageView) ViewBindings.findChildViewById(rootView, 2131362636);
                            if (thumbView != null) {
                                i = 2131362638;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362638);
                                if (imageView != null) {
                                    i = 2131362669;
                                    Layer photoLayer = (Layer) ViewBindings.findChildViewById(rootView, 2131362669);
                                    if (photoLayer != null) {
                                        i = 2131363218;
                                        TrendsPhotoView photoView = (TrendsPhotoView) ViewBindings.findChildViewById(rootView, 2131363218);
                                        if (photoView != null) {
                                            i = 2131363302;
                                            // A ClickSpanTextView is required here, and a plain
                                            // TextView under this ID fails the cast with
                                            // ClassCastException.
                                            ClickSpanTextView contentText = (ClickSpanTextView) ViewBindings.findChildViewById(rootView, 2131363302);
                                            if (contentText != null) {
                                                i = 2131363387;
                                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363387);
                                                if (titleText != null) {
                                                    i = 2131363508;
                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363508);
                                                    if (subtitleText != null) {
                                                        i = 2131363562;
                                                        TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, 2131363562);
                                                        if (dateText != null) {
                                                            i = 2131363683;
                                                            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, 2131363683);
                                                            if (timeText != null) {
                                                                // The root must be a ConstraintLayout. Any other
                                                                // root type throws ClassCastException.
                                                                return new TrendsCardBinding((ConstraintLayout) rootView, chartView, tagLayer, group, avatarView, coverView, thumbView, imageView, photoLayer, photoView, contentText, titleText, subtitleText, dateText, timeText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The mismatch surfaces as a NullPointerException, so callers catching that type also
        // catch a missing view.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(i));
    }
}
