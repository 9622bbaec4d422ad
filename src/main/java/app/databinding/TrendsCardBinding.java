/*
 * Holds typed references to the views of the trends card layout, found once by id so callers avoid
 * repeated lookups. inflate creates the layout and passes its root to bind. bind looks up each
 * required child in turn and builds the binding only when all fourteen are present; otherwise it
 * throws, naming the first missing id. The instance holds only final view references and does not
 * change after construction.
 */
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

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.ClickSpanTextView;
import com.evnotra.mindfulness.widget.trends.TrendsMeditationChartView;
import com.evnotra.mindfulness.widget.trends.TrendsPhotoView;
import com.makeramen.roundedimageview.RoundedImageView;


public final class TrendsCardBinding implements ViewBinding {
    /**
     * Private because getRoot exposes it with the ConstraintLayout type that bind casts to.
     */
    private final ConstraintLayout rootView;
    public final TrendsMeditationChartView chartView;
    /**
     * Layer and Group are ConstraintLayout helper views; they are held here like any other child
     * so callers can reach them directly.
     */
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

    /**
     * Only bind calls this, after confirming that every argument is non-null.
     */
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

    /**
     * Returns the same layout on every call, narrowed from View to ConstraintLayout.
     */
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
        // Inflating against parent with attach false lets the root take layout params from parent
        // while this method decides when to add it; parent may be null only when attachToParent is
        // false, because addView is otherwise called on it.
        View root = inflater.inflate(R.layout.trends_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrendsCardBinding bind(@NonNull View rootView) {
        // i tracks the id being looked up, so when a lookup fails the exception at the end names
        // that view; each branch updates it just before its own lookup.
        int i = R.id.chart_view;
        // findChildViewById searches the root's children; a null result here or at any later step
        // falls through all the nested checks to the throw.
        TrendsMeditationChartView chartView = (TrendsMeditationChartView) ViewBindings.findChildViewById(rootView, R.id.chart_view);
        if (chartView != null) {
            i = R.id.tag_layer;
            Layer tagLayer = (Layer) ViewBindings.findChildViewById(rootView, R.id.tag_layer);
            if (tagLayer != null) {
                i = R.id.group_4;
                Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.group_4);
                if (group != null) {
                    i = R.id.avatar_view;
                    RoundedImageView avatarView = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.avatar_view);
                    if (avatarView != null) {
                        i = R.id.cover_view;
                        RoundedImageView coverView = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.cover_view);
                        if (coverView != null) {
                            i = R.id.thumb_view;
                            RoundedImageView thumbView = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.thumb_view);
                            if (thumbView != null) {
                                i = R.id.image_view_5;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_5);
                                if (imageView != null) {
                                    i = R.id.photo_layer;
                                    Layer photoLayer = (Layer) ViewBindings.findChildViewById(rootView, R.id.photo_layer);
                                    if (photoLayer != null) {
                                        i = R.id.photo_view;
                                        TrendsPhotoView photoView = (TrendsPhotoView) ViewBindings.findChildViewById(rootView, R.id.photo_view);
                                        if (photoView != null) {
                                            i = R.id.content_text;
                                            ClickSpanTextView contentText = (ClickSpanTextView) ViewBindings.findChildViewById(rootView, R.id.content_text);
                                            if (contentText != null) {
                                                // The title field uses id text_two_2, and the
                                                // subtitle, date and time fields each use their own
                                                // ids; because field names and ids differ, renaming
                                                // either side needs the other checked.
                                                i = R.id.text_two_2;
                                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_two_2);
                                                if (titleText != null) {
                                                    i = R.id.subtitle_text_10;
                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text_10);
                                                    if (subtitleText != null) {
                                                        i = R.id.date_text_2;
                                                        TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.date_text_2);
                                                        if (dateText != null) {
                                                            i = R.id.time_text_2;
                                                            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_text_2);
                                                            if (timeText != null) {
                                                                // The root is cast without a check, so a layout
                                                                // whose root is not a ConstraintLayout fails here
                                                                // with a ClassCastException.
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
        // Example: if chart_view and tag_layer are found but group_4 is missing, i still holds
        // R.id.group_4 and the message names that resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(i));
    }
}
