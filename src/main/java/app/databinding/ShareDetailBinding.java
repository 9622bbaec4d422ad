/*
 * Binds the share_detail layout. inflate produces the view tree, and bind resolves twenty-two
 * required descendants into public final fields on a ConstraintLayout root: a button, a nested
 * container, two Flow helpers, three image views, a LinearLayout, twelve TextViews and two divider
 * Views. The lookups run in one fixed nested order and stop at the first missing ID, whose
 * resource name goes into a NullPointerException, so a binding either has every view or is never
 * created. After construction the fields never change and the class keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Share detail binding helper.
 */
public final class ShareDetailBinding implements ViewBinding {
    /**
     * The outer inflated view that getRoot returns; bind casts whatever view it is given to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button button;
    /**
     * A ConstraintLayout found beneath the root by ID, so it is a different view from rootView.
     */
    @NonNull
    public final ConstraintLayout container;
    /**
     * Flow is a ConstraintLayout virtual-layout helper, so this field holds the helper view, not a
     * parent of the views it arranges.
     */
    @NonNull
    public final Flow topFlow;
    @NonNull
    public final Flow bottomFlow;
    /**
     * The only image field typed as the makeramen RoundedImageView rather than plain ImageView, so
     * the view with this ID must be that class or a subclass.
     */
    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;

    /**
     * Private so that instances come only from bind, once every lookup has succeeded; each
     * argument goes straight into its field.
     */
    private ShareDetailBinding(@NonNull ConstraintLayout rootView,
                               @NonNull Button button,
                               @NonNull ConstraintLayout container,
                               @NonNull Flow topFlow,
                               @NonNull Flow bottomFlow,
                               @NonNull RoundedImageView image,
                               @NonNull ImageView leftImage,
                               @NonNull ImageView rightImage,
                               @NonNull LinearLayout infoLayout,
                               @NonNull TextView titleText,
                               @NonNull TextView subtitleText,
                               @NonNull TextView timeText,
                               @NonNull TextView valueText,
                               @NonNull TextView unitText,
                               @NonNull TextView labelText,
                               @NonNull TextView statusText,
                               @NonNull TextView detailText,
                               @NonNull TextView extraText,
                               @NonNull TextView footerText,
                               @NonNull TextView captionText,
                               @NonNull TextView hintText,
                               @NonNull View topDivider,
                               @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.topFlow = topFlow;
        this.bottomFlow = bottomFlow;
        this.image = image;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.footerText = footerText;
        this.captionText = captionText;
        this.hintText = hintText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Returns the view passed to bind; container is a separate view found beneath it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's layout_
     * attributes are not applied and nothing is attached.
     */
    @NonNull
    public static ShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareDetailBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so root is always the layout's own
        // top view; passing parent still lets LayoutInflater generate matching LayoutParams for
        // it.
        View root = inflater.inflate(R.layout.share_detail, parent, false);
        // parent is dereferenced here, so attachToParent true with a null parent throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing the layout is already attached to
        // parent when the exception propagates.
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous one's null check, in the same order as the fields are
     * declared; the first null skips every later lookup and falls through to the throw.
     */
    @NonNull
    public static ShareDetailBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, set just before each lookup, so when the chain
        // breaks it names the missing view. Example: button, container and top_flow are found but
        // bottom_flow is not; id is R.id.bottom_flow at that moment, and the message is "Missing
        // required view with ID: " followed by that ID's resource name.
        int id = R.id.button;
        // findChildViewById returns null when no view below rootView has the ID. The result type
        // comes from the assigned variable, so a view with the right ID but an incompatible class
        // fails here with ClassCastException instead of the NullPointerException below.
        Button button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button != null) {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                id = R.id.top_flow;
                // Both Flow helpers are matched only by ID and class; this class does not set
                // which views either Flow arranges.
                Flow topFlow = ViewBindings.findChildViewById(rootView, R.id.top_flow);
                if (topFlow != null) {
                    id = R.id.bottom_flow;
                    Flow bottomFlow = ViewBindings.findChildViewById(rootView, R.id.bottom_flow);
                    if (bottomFlow != null) {
                        id = R.id.image;
                        RoundedImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
                        if (image != null) {
                            id = R.id.left_image;
                            ImageView leftImage = ViewBindings.findChildViewById(rootView, R.id.left_image);
                            if (leftImage != null) {
                                id = R.id.right_image;
                                ImageView rightImage = ViewBindings.findChildViewById(rootView, R.id.right_image);
                                if (rightImage != null) {
                                    id = R.id.info_layout;
                                    // infoLayout is only checked for presence. The TextViews after
                                    // it are also searched from rootView, so bind succeeds whether
                                    // or not they sit inside it.
                                    LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, R.id.info_layout);
                                    if (infoLayout != null) {
                                        id = R.id.title_text;
                                        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
                                        if (titleText != null) {
                                            id = R.id.subtitle_text;
                                            TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
                                            if (subtitleText != null) {
                                                id = R.id.time_text;
                                                TextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
                                                if (timeText != null) {
                                                    id = R.id.value_text;
                                                    TextView valueText = ViewBindings.findChildViewById(rootView, R.id.value_text);
                                                    if (valueText != null) {
                                                        id = R.id.unit_text;
                                                        TextView unitText = ViewBindings.findChildViewById(rootView, R.id.unit_text);
                                                        if (unitText != null) {
                                                            id = R.id.label_text;
                                                            TextView labelText = ViewBindings.findChildViewById(rootView, R.id.label_text);
                                                            if (labelText != null) {
                                                                id = R.id.status_text;
                                                                TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
                                                                if (statusText != null) {
                                                                    id = R.id.detail_text;
                                                                    TextView detailText = ViewBindings.findChildViewById(rootView, R.id.detail_text);
                                                                    if (detailText != null) {
                                                                        id = R.id.extra_text;
                                                                        TextView extraText = ViewBindings.findChildViewById(rootView, R.id.extra_text);
                                                                        if (extraText != null) {
                                                                            id = R.id.footer_text;
                                                                            TextView footerText = ViewBindings.findChildViewById(rootView, R.id.footer_text);
                                                                            if (footerText != null) {
                                                                                id = R.id.caption_text;
                                                                                TextView captionText = ViewBindings.findChildViewById(rootView, R.id.caption_text);
                                                                                if (captionText != null) {
                                                                                    id = R.id.hint_text;
                                                                                    TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hint_text);
                                                                                    if (hintText != null) {
                                                                                        // Both dividers are typed as plain View, so for them
                                                                                        // only a missing ID can fail, never the class.
                                                                                        id = R.id.top_divider;
                                                                                        View topDivider = ViewBindings.findChildViewById(rootView, R.id.top_divider);
                                                                                        if (topDivider != null) {
                                                                                            id = R.id.bottom_divider;
                                                                                            View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottom_divider);
                                                                                            if (bottomDivider != null) {
                                                                                                // Reached only when all twenty-two lookups have
                                                                                                // succeeded. The root cast runs after every child
                                                                                                // search, so a root that is not a ConstraintLayout
                                                                                                // still throws ClassCastException here.
                                                                                                return new ShareDetailBinding((ConstraintLayout) rootView,
                                                                                                        button,
                                                                                                        container,
                                                                                                        topFlow,
                                                                                                        bottomFlow,
                                                                                                        image,
                                                                                                        leftImage,
                                                                                                        rightImage,
                                                                                                        infoLayout,
                                                                                                        titleText,
                                                                                                        subtitleText,
                                                                                                        timeText,
                                                                                                        valueText,
                                                                                                        unitText,
                                                                                                        labelText,
                                                                                                        statusText,
                                                                                                        detailText,
                                                                                                        extraText,
                                                                                                        footerText,
                                                                                                        captionText,
                                                                                                        hintText,
                                                                                                        topDivider,
                                                                                                        bottomDivider);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns the numeric ID into its
        // resource name for the message, and it throws Resources.NotFoundException itself if these
        // resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
