/*
 * Holds typed references to the views of the activity_new_end_meditate layout. inflate inflates
 * the layout and hands its root to bind. bind looks each view up by id in a fixed order, and then
 * either passes all of them to the private constructor or throws, naming the first id that was not
 * found. A binding object therefore exists only with every field set, and its final fields point
 * into the view tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.ExpressionEditView;
import com.evnotra.mindfulness.widget.ResizeConstraintLayout;
import com.evnotra.mindfulness.widget.chart.MeditationChartView;
import com.evnotra.mindfulness.widget.chart.MeditationHeartRateChartView;

/**
 * View binding for activity_new_end_meditate, the end page of a meditation: the record summary, the
 * stability and heart-rate charts, the video card and the save bars. The root is clResizeRoot.
 */
public final class ActivityNewEndMeditateBinding implements ViewBinding {
    /**
     * The same object as clResizeRoot; getRoot returns it typed as ResizeConstraintLayout.
     */
    private final ResizeConstraintLayout rootView;
    /**
     * Not found by id. bind casts the view it is given, so the layout's root must be a
     * ResizeConstraintLayout or bind throws ClassCastException.
     */
    public final ResizeConstraintLayout clResizeRoot;
    public final ImageView ivBackground;
    public final NestedScrollView nestedScrollView;
    public final Space spaceOffset;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final TextView tvSummary;
    public final TextView tvQuoteContent;
    public final TextView tvQuoteAuthor;
    public final TextView tvLengthOfTime;
    public final TextView tvTodayLengthOfTime;
    public final TextView tvConsecutiveDays;
    /**
     * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
     * setting it shows or hides them together.
     */
    public final Group groupTodayDuration;
    /**
     * Same as groupTodayDuration, with its own set of referenced views.
     */
    public final Group groupContinuousDay;
    public final Space spaceMain;
    public final LinearLayout llRecordNotExist;
    /**
     * Both stability charts are MeditationChartView, and bind tells them apart only by id:
     * chart_view_frown here, chart_view_shaking next.
     */
    public final MeditationChartView chartViewFrown;
    public final MeditationChartView chartViewShaking;
    /**
     * Bound to heart_rate_chart_view. authCardView has the same type but is bound to
     * auth_card_view.
     */
    public final MeditationHeartRateChartView heartRateChartView;
    public final MeditationHeartRateChartView authCardView;
    /**
     * Bound to R.id.cl_video_card.
     */
    public final ConstraintLayout clVideo;
    public final ImageView ivVideoCover;
    public final ImageView ivPlay;
    public final ImageView ivVideoNew;
    public final TextView tvVideoState;
    /**
     * Bound to R.id.btn_create_video.
     */
    public final TextView tvRetry;
    public final TextView tvVideoDuration;
    /**
     * Bound to R.id.iv_delete_video but typed TextView, so the view with that id must be a
     * TextView or a subclass.
     */
    public final TextView tvDeleteVideo;
    /**
     * A plain View, so only View methods are available without a cast.
     */
    public final View viewTitle;
    public final ImageView ivClose;
    /**
     * Bound to R.id.cover_view.
     */
    public final ImageView ivShare;
    /**
     * Bound to R.id.share_button.
     */
    public final ImageView ivMore;
    public final LinearLayout llSaveBar;
    /**
     * Bound to R.id.btn_save.
     */
    public final TextView tvSave;
    public final LinearLayout llSavedBar;
    /**
     * Bound to R.id.btn_share_trends.
     */
    public final TextView tvPublish;
    public final ExpressionEditView expressionEditView;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is null. The root view
     * fills both rootView and clResizeRoot.
     */
    private ActivityNewEndMeditateBinding(@NonNull ResizeConstraintLayout rootView, @NonNull ImageView ivBackground, @NonNull NestedScrollView nestedScrollView, @NonNull Space spaceOffset, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvSummary, @NonNull TextView tvQuoteContent, @NonNull TextView tvQuoteAuthor, @NonNull TextView tvLengthOfTime, @NonNull TextView tvTodayLengthOfTime, @NonNull TextView tvConsecutiveDays, @NonNull Group groupTodayDuration, @NonNull Group groupContinuousDay, @NonNull Space spaceMain, @NonNull LinearLayout llRecordNotExist, @NonNull MeditationChartView chartViewFrown, @NonNull MeditationChartView chartViewShaking, @NonNull MeditationHeartRateChartView heartRateChartView, @NonNull MeditationHeartRateChartView authCardView, @NonNull ConstraintLayout clVideo, @NonNull ImageView ivVideoCover, @NonNull ImageView ivPlay, @NonNull ImageView ivVideoNew, @NonNull TextView tvVideoState, @NonNull TextView tvRetry, @NonNull TextView tvVideoDuration, @NonNull TextView tvDeleteVideo, @NonNull View viewTitle, @NonNull ImageView ivClose, @NonNull ImageView ivShare, @NonNull ImageView ivMore, @NonNull LinearLayout llSaveBar, @NonNull TextView tvSave, @NonNull LinearLayout llSavedBar, @NonNull TextView tvPublish, @NonNull ExpressionEditView expressionEditView) {
        this.rootView = rootView;
        this.clResizeRoot = rootView;
        this.ivBackground = ivBackground;
        this.nestedScrollView = nestedScrollView;
        this.spaceOffset = spaceOffset;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvSummary = tvSummary;
        this.tvQuoteContent = tvQuoteContent;
        this.tvQuoteAuthor = tvQuoteAuthor;
        this.tvLengthOfTime = tvLengthOfTime;
        this.tvTodayLengthOfTime = tvTodayLengthOfTime;
        this.tvConsecutiveDays = tvConsecutiveDays;
        this.groupTodayDuration = groupTodayDuration;
        this.groupContinuousDay = groupContinuousDay;
        this.spaceMain = spaceMain;
        this.llRecordNotExist = llRecordNotExist;
        this.chartViewFrown = chartViewFrown;
        this.chartViewShaking = chartViewShaking;
        this.heartRateChartView = heartRateChartView;
        this.authCardView = authCardView;
        this.clVideo = clVideo;
        this.ivVideoCover = ivVideoCover;
        this.ivPlay = ivPlay;
        this.ivVideoNew = ivVideoNew;
        this.tvVideoState = tvVideoState;
        this.tvRetry = tvRetry;
        this.tvVideoDuration = tvVideoDuration;
        this.tvDeleteVideo = tvDeleteVideo;
        this.viewTitle = viewTitle;
        this.ivClose = ivClose;
        this.ivShare = ivShare;
        this.ivMore = ivMore;
        this.llSaveBar = llSaveBar;
        this.tvSave = tvSave;
        this.llSavedBar = llSavedBar;
        this.tvPublish = tvPublish;
        this.expressionEditView = expressionEditView;
    }

    @Override
    public @NonNull ResizeConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull ActivityNewEndMeditateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to build LayoutParams from
        // until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    public static @NonNull ActivityNewEndMeditateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root, which bind needs. A
        // non-null parent is still used to build the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_new_end_meditate, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; a null parent makes this line
            // throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks every view up under rootView; the first one missing is reported by its id name.
     */
    public static @NonNull ActivityNewEndMeditateBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Labelled block: a failed lookup breaks out to the throw below, and success returns from
        // inside the block.
        missingId: {
            id = R.id.iv_background;
            // findChildViewById searches below rootView and returns null when the id is absent.
            // The generic result is cast on assignment, so a view of another class under that id
            // throws ClassCastException instead.
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }
            id = R.id.space_offset;
            Space spaceOffset = ViewBindings.findChildViewById(rootView, id);
            if (spaceOffset == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.tv_summary;
            TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSummary == null) {
                break missingId;
            }
            id = R.id.tv_quote_content;
            TextView tvQuoteContent = ViewBindings.findChildViewById(rootView, id);
            if (tvQuoteContent == null) {
                break missingId;
            }
            id = R.id.tv_quote_author;
            TextView tvQuoteAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvQuoteAuthor == null) {
                break missingId;
            }
            id = R.id.tv_length_of_time;
            TextView tvLengthOfTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLengthOfTime == null) {
                break missingId;
            }
            id = R.id.tv_today_length_of_time;
            TextView tvTodayLengthOfTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayLengthOfTime == null) {
                break missingId;
            }
            id = R.id.tv_consecutive_days;
            TextView tvConsecutiveDays = ViewBindings.findChildViewById(rootView, id);
            if (tvConsecutiveDays == null) {
                break missingId;
            }
            id = R.id.group_today_duration;
            Group groupTodayDuration = ViewBindings.findChildViewById(rootView, id);
            if (groupTodayDuration == null) {
                break missingId;
            }
            id = R.id.group_continuous_day;
            Group groupContinuousDay = ViewBindings.findChildViewById(rootView, id);
            if (groupContinuousDay == null) {
                break missingId;
            }
            id = R.id.space_main;
            Space spaceMain = ViewBindings.findChildViewById(rootView, id);
            if (spaceMain == null) {
                break missingId;
            }
            id = R.id.ll_record_not_exist;
            LinearLayout llRecordNotExist = ViewBindings.findChildViewById(rootView, id);
            if (llRecordNotExist == null) {
                break missingId;
            }
            // The frown and shaking charts share a type and are found only by these two ids.
            id = R.id.chart_view_frown;
            MeditationChartView chartViewFrown = ViewBindings.findChildViewById(rootView, id);
            if (chartViewFrown == null) {
                break missingId;
            }
            id = R.id.chart_view_shaking;
            MeditationChartView chartViewShaking = ViewBindings.findChildViewById(rootView, id);
            if (chartViewShaking == null) {
                break missingId;
            }
            id = R.id.heart_rate_chart_view;
            MeditationHeartRateChartView heartRateChartView = ViewBindings.findChildViewById(rootView, id);
            if (heartRateChartView == null) {
                break missingId;
            }
            id = R.id.auth_card_view;
            MeditationHeartRateChartView authCardView = ViewBindings.findChildViewById(rootView, id);
            if (authCardView == null) {
                break missingId;
            }
            // The card's id is cl_video_card, while its field is clVideo.
            id = R.id.cl_video_card;
            ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
            if (clVideo == null) {
                break missingId;
            }
            id = R.id.iv_video_cover;
            ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCover == null) {
                break missingId;
            }
            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }
            id = R.id.iv_video_new;
            ImageView ivVideoNew = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoNew == null) {
                break missingId;
            }
            id = R.id.tv_video_state;
            TextView tvVideoState = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoState == null) {
                break missingId;
            }
            // The view with id btn_create_video becomes tvRetry.
            id = R.id.btn_create_video;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }
            id = R.id.tv_video_duration;
            TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDuration == null) {
                break missingId;
            }
            // A TextView is expected under iv_delete_video.
            id = R.id.iv_delete_video;
            TextView tvDeleteVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteVideo == null) {
                break missingId;
            }
            id = R.id.view_title;
            View viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            // ivShare is the ImageView with id cover_view; ivMore, next, has id share_button.
            id = R.id.cover_view;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }
            id = R.id.share_button;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.ll_save_bar;
            LinearLayout llSaveBar = ViewBindings.findChildViewById(rootView, id);
            if (llSaveBar == null) {
                break missingId;
            }
            // tvSave is the TextView with id btn_save.
            id = R.id.btn_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            id = R.id.ll_saved_bar;
            LinearLayout llSavedBar = ViewBindings.findChildViewById(rootView, id);
            if (llSavedBar == null) {
                break missingId;
            }
            // tvPublish is the TextView with id btn_share_trends.
            id = R.id.btn_share_trends;
            TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
            if (tvPublish == null) {
                break missingId;
            }
            // This is the last of the 36 lookups; reaching the return below means every one was
            // found.
            id = R.id.expression_edit_view;
            ExpressionEditView expressionEditView = ViewBindings.findChildViewById(rootView, id);
            if (expressionEditView == null) {
                break missingId;
            }
            // The arguments are positional and must stay in the constructor's order. Many
            // neighbours share a type such as TextView or ImageView, so a swap would still compile
            // but bind the wrong view.
            return new ActivityNewEndMeditateBinding((ResizeConstraintLayout) rootView, ivBackground, nestedScrollView, spaceOffset, ivAvatar, tvNickname, tvSummary, tvQuoteContent, tvQuoteAuthor, tvLengthOfTime, tvTodayLengthOfTime, tvConsecutiveDays, groupTodayDuration, groupContinuousDay, spaceMain, llRecordNotExist, chartViewFrown, chartViewShaking, heartRateChartView, authCardView, clVideo, ivVideoCover, ivPlay, ivVideoNew, tvVideoState, tvRetry, tvVideoDuration, tvDeleteVideo, viewTitle, ivClose, ivShare, ivMore, llSaveBar, tvSave, llSavedBar, tvPublish, expressionEditView);
        }
        // id still holds the failed lookup's id, and getResourceName returns its full name in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing id's full name goes into the message; if tv_summary were absent, it would be
        // named here, and later lookups would not run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
