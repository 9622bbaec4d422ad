/*
 * Gives typed, non-null access to every view of the meditation report screen. inflate builds the
 * layout detached, optionally adds it to a parent, then hands the root to bind. bind looks up each
 * required view by id and builds nested bindings for the two included layouts; only then does it
 * call the private constructor. Any missing view stops the lookups and ends in an exception naming
 * that id, so a returned binding never holds a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.ExpressionEditView;
import com.evnotra.mindfulness.widget.ResizeConstraintLayout;
import com.github.mikephil.charting.charts.LineChart;


/**
 * Instances come only from bind, which passes the root view both as root and as resizeLayout.
 */
public final class MeditationReportBinding implements ViewBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Binding of the layout included under include_tip, built by its own bind call on that view.
     */
    @NonNull
    public final ContentItemBinding includeTip;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Same object as the value returned by getRoot, because bind uses rootView for both.
     */
    @NonNull
    public final ResizeConstraintLayout resizeLayout;

    /**
     * Binding of the layout included under include_stats, created before include_tip is looked up.
     */
    @NonNull
    public final ConstraintGroupBinding includeStats;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final ExpressionEditView expressionEdit;

    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView rangeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView summaryText;


    /**
     * Private so that only bind can create an instance, after every lookup has succeeded;
     * arguments come in a different order from the field declarations and are matched by name.
     */
    private MeditationReportBinding(@NonNull ResizeConstraintLayout root, @NonNull Button actionButton, @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout contentLayout, @NonNull ResizeConstraintLayout resizeLayout, @NonNull FrameLayout frameLayout, @NonNull Guideline guideline, @NonNull ConstraintGroupBinding includeStats, @NonNull ContentItemBinding includeTip, @NonNull CircleImageView avatarImage, @NonNull ImageView imageLeft, @NonNull ImageView imageRight, @NonNull ExpressionEditView expressionEdit, @NonNull LineChart lineChart, @NonNull NestedScrollView scrollView, @NonNull Space spaceTop, @NonNull Space spaceBottom, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView valueText, @NonNull TextView unitText, @NonNull TextView noteText, @NonNull TextView hintText, @NonNull TextView summaryText, @NonNull TextView labelText, @NonNull TextView dateText, @NonNull TextView rangeText, @NonNull View bottomDivider) {
        this.root = root;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.resizeLayout = resizeLayout;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
        this.includeStats = includeStats;
        this.includeTip = includeTip;
        this.avatarImage = avatarImage;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.expressionEdit = expressionEdit;
        this.lineChart = lineChart;
        this.scrollView = scrollView;
        this.spaceTop = spaceTop;
        this.spaceBottom = spaceBottom;
        this.bottomDivider = bottomDivider;
        this.timeText = timeText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.rangeText = rangeText;
        this.dateText = dateText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.summaryText = summaryText;
    }

    /**
     * The inflated top-level layout; it is declared after the constructor but, like every final
     * field, is assigned there.
     */
    @NonNull
    private final ResizeConstraintLayout root;

    @NonNull
    @Override
    public ResizeConstraintLayout getRoot() {
        return root;
    }


    @NonNull
    public static MeditationReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller places the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeditationReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached and attached separately below, so it is added to
        // parent at most once.
        View root = inflater.inflate(R.layout.meditation_report, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is attached, so a missing child throws with root already inside
        // parent.
        return bind(root);
    }

    /**
     * Views are looked up in the same order as the constructor's parameters, so the first missing
     * one in that order is the one reported. The method fails with a NullPointerException rather
     * than returning a partial binding.
     */
    @NonNull
    public static MeditationReportBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name
        int id;
        // Every break leaves this labeled block and skips the return, so the code after it runs
        // only when some lookup returned null; id then still holds the id of that lookup.
        missingId:
        {
            id = R.id.actionButton;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the id, rather than throwing.
            Button actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another type throws
            // ClassCastException here instead of reaching the missing-id report; no id is recorded
            // for it.
            ResizeConstraintLayout resizeLayout = (ResizeConstraintLayout) rootView;

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
            if (guideline == null) {
                break missingId;
            }

            // The include's id is applied to the included layout's root, so this lookup finds that
            // root.
            id = R.id.include_stats;
            // Fetched as a plain View because only its nested binding is kept; the nested bind
            // then looks up that layout's children.
            View includeStats = ViewBindings.findChildViewById(rootView, R.id.include_stats);
            if (includeStats == null) {
                break missingId;
            }
            // Any exception from the nested bind passes straight out of this method, leaving id
            // unused.
            ConstraintGroupBinding binding0 = ConstraintGroupBinding.bind(includeStats);

            id = R.id.include_tip;
            View includeTip = ViewBindings.findChildViewById(rootView, R.id.include_tip);
            if (includeTip == null) {
                break missingId;
            }
            // Built only after include_stats succeeded, so a layout missing both includes reports
            // include_stats.
            ContentItemBinding binding1 = ContentItemBinding.bind(includeTip);

            id = R.id.avatarImage;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatarImage);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.imageLeft;
            ImageView imageLeft = ViewBindings.findChildViewById(rootView, R.id.imageLeft);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.imageRight;
            ImageView imageRight = ViewBindings.findChildViewById(rootView, R.id.imageRight);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.expressionEdit;
            ExpressionEditView expressionEdit = ViewBindings.findChildViewById(rootView, R.id.expressionEdit);
            if (expressionEdit == null) {
                break missingId;
            }

            id = R.id.lineChart;
            LineChart lineChart = ViewBindings.findChildViewById(rootView, R.id.lineChart);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.spaceTop;
            Space spaceTop = ViewBindings.findChildViewById(rootView, R.id.spaceTop);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.spaceBottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, R.id.spaceBottom);
            if (spaceBottom == null) {
                break missingId;
            }

            // Ids from here mostly use underscores while fields stay camel case, so title_text is
            // stored as titleText; dateText and rangeText keep camel-case ids.
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, R.id.value_text);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.unit_text;
            TextView unitText = ViewBindings.findChildViewById(rootView, R.id.unit_text);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.note_text;
            TextView noteText = ViewBindings.findChildViewById(rootView, R.id.note_text);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hint_text);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, R.id.summary_text);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, R.id.label_text);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, R.id.dateText);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.rangeText;
            TextView rangeText = ViewBindings.findChildViewById(rootView, R.id.rangeText);
            if (rangeText == null) {
                break missingId;
            }

            // bottom_divider is typed as View, so any view type with that id is accepted.
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottom_divider);
            if (bottomDivider == null) {
                break missingId;
            }

            // rootView goes in twice, cast as root and again as resizeLayout, so both fields point
            // to one object.
            return new MeditationReportBinding((ResizeConstraintLayout) rootView, actionButton, headerLayout, contentLayout, resizeLayout, frameLayout, guideline, binding0, binding1, avatarImage, imageLeft, imageRight, expressionEdit, lineChart, scrollView, spaceTop, spaceBottom, titleText, subtitleText, timeText, valueText, unitText, noteText, hintText, summaryText, labelText, dateText, rangeText, bottomDivider);
        }
        // getResourceName gives the full resource name of the id in package:type/entry form; if
        // spaceTop were missing, the message would end with id/spaceTop after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers cannot receive a binding whose non-null
        // fields hold null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
