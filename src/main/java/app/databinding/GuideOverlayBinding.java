/*
 * Binds the guide_overlay layout without data binding. bind looks up each required child under the
 * root view, and inflate inflates the layout and then hands its root to bind. The lookups run in a
 * fixed order inside one labelled block, and each one stores its id before searching. That way the
 * first view found missing can be reported by resource name in a NullPointerException. The
 * constructor runs only when every lookup succeeds, and getRoot returns the view that bind cast to
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.energyalarm.widget.GuideClickView;
import com.evnotra.mindfulness.widget.AutoFitSurfaceView;

/**
 * View binding for guide_overlay. All thirty-three children are required, and an instance exists
 * only once each one has been found.
 */
public final class GuideOverlayBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the same object passed to bind, after the
     * cast to ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;
    public final AutoFitSurfaceView surfaceView;
    /**
     * Typed as plain View, so any view class carrying the overlay_view id satisfies this lookup.
     */
    public final View overlayView;
    public final ConstraintLayout controlsLayout;
    public final FrameLayout frameLayout;
    public final GuideClickView guideView;
    public final ImageView imageTop;
    public final ImageView imageBottom;
    public final ImageView imagePlay;
    public final ImageView imageStop;
    public final ImageView imageClose;
    public final ImageView imageInfo;
    public final ImageView imageSettings;
    public final Space spacer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView durationText;
    public final TextView hintText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView statusText;
    public final TextView footerText;
    public final TextView buttonText;
    public final TextView counterText;
    public final ConstraintLayout clPromptBox;
    public final TextView tvPromptLeft;
    public final TextView tvPromptRight;
    public final TextView tvPromptContent;
    public final TextView tvCameraSettings;
    public final ImageView ivVideoNew;
    public final TextView tvVideoNew;
    public final ImageView ivCameraSettingsBadge;
    public final TextView tvCameraSettingsBadge;

    /**
     * Private so that instances come only from bind, which passes views it has already checked for
     * null. Each argument is stored in the field of the same name.
     */
    private GuideOverlayBinding(
            ConstraintLayout rootLayout,
            AutoFitSurfaceView surfaceView,
            View overlayView,
            ConstraintLayout controlsLayout,
            FrameLayout frameLayout,
            GuideClickView guideView,
            ImageView imageTop,
            ImageView imageBottom,
            ImageView imagePlay,
            ImageView imageStop,
            ImageView imageClose,
            ImageView imageInfo,
            ImageView imageSettings,
            Space spacer,
            TextView titleText,
            TextView subtitleText,
            TextView timeText,
            TextView durationText,
            TextView hintText,
            TextView labelText,
            TextView valueText,
            TextView statusText,
            TextView footerText,
            TextView buttonText,
            TextView counterText,
            ConstraintLayout clPromptBox,
            TextView tvPromptLeft,
            TextView tvPromptRight,
            TextView tvPromptContent,
            TextView tvCameraSettings,
            ImageView ivVideoNew,
            TextView tvVideoNew,
            ImageView ivCameraSettingsBadge,
            TextView tvCameraSettingsBadge) {
        this.rootLayout = rootLayout;
        this.surfaceView = surfaceView;
        this.overlayView = overlayView;
        this.controlsLayout = controlsLayout;
        this.frameLayout = frameLayout;
        this.guideView = guideView;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.imagePlay = imagePlay;
        this.imageStop = imageStop;
        this.imageClose = imageClose;
        this.imageInfo = imageInfo;
        this.imageSettings = imageSettings;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.buttonText = buttonText;
        this.counterText = counterText;
        this.clPromptBox = clPromptBox;
        this.tvPromptLeft = tvPromptLeft;
        this.tvPromptRight = tvPromptRight;
        this.tvPromptContent = tvPromptContent;
        this.tvCameraSettings = tvCameraSettings;
        this.ivVideoNew = ivVideoNew;
        this.tvVideoNew = tvVideoNew;
        this.ivCameraSettingsBadge = ivCameraSettingsBadge;
        this.tvCameraSettingsBadge = tvCameraSettingsBadge;
    }

    /**
     * Narrows ViewBinding.getRoot's return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static @NonNull GuideOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the inflated view gets no parent layout parameters
        // and stays detached.
        return inflate(inflater, null, false);
    }

    public static @NonNull GuideOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach forced to false makes LayoutInflater return the layout's own root
        // rather than parent. bind needs that root, so the attach is done by hand afterwards.
        View root = inflater.inflate(R.layout.guide_overlay, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing, bind throws here after root may already have been added
        // to parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view not found. Throws
     * ClassCastException if a found view is not of its variable's class, or if rootView is not a
     * ConstraintLayout.
     */
    public static @NonNull GuideOverlayBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id.
        int id;
        // Each successful lookup falls through to the next. A break skips the remaining lookups
        // and the return, landing on the error code after the block, where id still holds the id
        // that failed.
        missingId: {
            id = R.id.surface_view;
            // ViewBindings.findChildViewById searches the subtrees of rootView's direct children
            // in order, not rootView itself, and returns the first match. A duplicated id
            // therefore resolves to the earliest child subtree containing it, and a root that is
            // not a ViewGroup finds nothing.
            AutoFitSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.overlay_view;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.controls_layout;
            ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.guide_view;
            // The result type is inferred from the variable. A view with this id but of another
            // class fails with ClassCastException at the assignment instead of being reported as
            // missing.
            GuideClickView guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.image_top;
            ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
            if (imageTop == null) {
                break missingId;
            }

            id = R.id.image_bottom;
            ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
            if (imageBottom == null) {
                break missingId;
            }

            id = R.id.image_play;
            ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
            if (imagePlay == null) {
                break missingId;
            }

            id = R.id.image_stop;
            ImageView imageStop = ViewBindings.findChildViewById(rootView, id);
            if (imageStop == null) {
                break missingId;
            }

            id = R.id.image_close;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.image_info;
            ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
            if (imageInfo == null) {
                break missingId;
            }

            id = R.id.image_settings;
            ImageView imageSettings = ViewBindings.findChildViewById(rootView, id);
            if (imageSettings == null) {
                break missingId;
            }

            // Even this Space is required, so removing it from the layout makes every bind call
            // fail with spacer's id.
            id = R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            // Text views are checked only for presence and type; this class neither reads nor sets
            // their text.
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.button_text;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.counter_text;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            // The prompt box and its three texts are each searched from rootView, not from
            // clPromptBox. The texts therefore only need to sit somewhere under rootView's
            // children.
            id = R.id.cl_prompt_box;
            ConstraintLayout clPromptBox = ViewBindings.findChildViewById(rootView, id);
            if (clPromptBox == null) {
                break missingId;
            }

            id = R.id.tv_prompt_left;
            TextView tvPromptLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptLeft == null) {
                break missingId;
            }

            id = R.id.tv_prompt_right;
            TextView tvPromptRight = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptRight == null) {
                break missingId;
            }

            id = R.id.tv_prompt_content;
            TextView tvPromptContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptContent == null) {
                break missingId;
            }

            id = R.id.tv_camera_settings;
            TextView tvCameraSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraSettings == null) {
                break missingId;
            }

            id = R.id.iv_video_new;
            ImageView ivVideoNew = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoNew == null) {
                break missingId;
            }

            id = R.id.tv_video_new;
            TextView tvVideoNew = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoNew == null) {
                break missingId;
            }

            // Order matters for reporting: if both badge views are missing, the message names
            // iv_camera_settings_badge because it is checked first.
            id = R.id.iv_camera_settings_badge;
            ImageView ivCameraSettingsBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraSettingsBadge == null) {
                break missingId;
            }

            id = R.id.tv_camera_settings_badge;
            TextView tvCameraSettingsBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraSettingsBadge == null) {
                break missingId;
            }

            // The root cast happens only here, so a root of the wrong type still goes through the
            // full search before failing. The argument order must follow the constructor's
            // parameters. Swapping two TextViews would still compile, but each field would then
            // point at the other's view.
            return new GuideOverlayBinding((ConstraintLayout) rootView, surfaceView, overlayView,
                    controlsLayout, frameLayout, guideView, imageTop, imageBottom, imagePlay,
                    imageStop, imageClose, imageInfo, imageSettings, spacer, titleText, subtitleText,
                    timeText, durationText, hintText, labelText, valueText, statusText, footerText,
                    buttonText, counterText, clPromptBox, tvPromptLeft, tvPromptRight, tvPromptContent, tvCameraSettings, ivVideoNew, tvVideoNew, ivCameraSettingsBadge, tvCameraSettingsBadge);
        }
        // getResourceName returns the package:type/entry form, so a missing overlay view yields a
        // message ending in ":id/overlay_view". The local String can share the label's name
        // because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is signalled as NullPointerException, so callers that want to handle a
        // layout mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
