/*
 * Gives typed access to the thirteen views of the include_more_info layout. inflate builds the
 * layout's root from the resource and passes it to bind, which looks each view up by id in a fixed
 * order. When all are present it hands them to the private constructor; otherwise it throws with
 * the resource name of the first one missing. A binding therefore never holds a null view.
 * rootView is whatever view bind was given, which on the inflate path is the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnotra.mindfulness.R;

/**
 * View binding for include_more_info, the mood, posture and location rows of the end page. It is
 * bound on the end page's root, which includes this layout.
 */
public final class IncludeMoreInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot, and the view under which bind runs every lookup.
     */
    private final View rootView;
    public final LinearLayout llMoodDefault;
    public final TextView tvMoodEdit;
    public final ImageView ivExpression;
    public final LinearLayout llMoodCompile;
    public final ImageView ivMood;
    public final TextView tvMood;
    public final LinearLayout llActionDefault;
    public final LinearLayout llActionCompile;
    public final TextView tvAction;
    public final RecyclerView rvPosture;
    public final LinearLayout llAddressDefault;
    public final LinearLayout llAddressCompile;
    public final TextView tvAddress;

    /**
     * Private, so bind is the only way in and every argument has already passed its null check.
     */
    private IncludeMoreInfoBinding(@NonNull View rootView, @NonNull LinearLayout llMoodDefault, @NonNull TextView tvMoodEdit, @NonNull ImageView ivExpression, @NonNull LinearLayout llMoodCompile, @NonNull ImageView ivMood, @NonNull TextView tvMood, @NonNull LinearLayout llActionDefault, @NonNull LinearLayout llActionCompile, @NonNull TextView tvAction, @NonNull RecyclerView rvPosture, @NonNull LinearLayout llAddressDefault, @NonNull LinearLayout llAddressCompile, @NonNull TextView tvAddress) {
        this.rootView = rootView;
        this.llMoodDefault = llMoodDefault;
        this.tvMoodEdit = tvMoodEdit;
        this.ivExpression = ivExpression;
        this.llMoodCompile = llMoodCompile;
        this.ivMood = ivMood;
        this.tvMood = tvMood;
        this.llActionDefault = llActionDefault;
        this.llActionCompile = llActionCompile;
        this.tvAction = tvAction;
        this.rvPosture = rvPosture;
        this.llAddressDefault = llAddressDefault;
        this.llAddressCompile = llAddressCompile;
        this.tvAddress = tvAddress;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    public static @NonNull IncludeMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes in the XML are not turned into layout
        // params, and the caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    public static @NonNull IncludeMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that fit it. Attaching is done
        // by hand below, because inflating with attach set to true would return the parent rather
        // than the layout's root, and bind needs the root.
        View root = inflater.inflate(R.layout.include_more_info, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks every view up under rootView; the first one missing is reported by its id name.
     */
    public static @NonNull IncludeMoreInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // view that was not found.
        int id;
        // Every failed lookup breaks out of this block to the single error path below. Lookups
        // after the first miss are not made, so only one missing view is reported.
        missingId: {
            id = R.id.ll_mood_default;
            LinearLayout llMoodDefault = ViewBindings.findChildViewById(rootView, id);
            if (llMoodDefault == null) {
                break missingId;
            }
            id = R.id.tv_mood_edit;
            TextView tvMoodEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvMoodEdit == null) {
                break missingId;
            }
            id = R.id.iv_expression;
            ImageView ivExpression = ViewBindings.findChildViewById(rootView, id);
            if (ivExpression == null) {
                break missingId;
            }
            id = R.id.ll_mood_compile;
            LinearLayout llMoodCompile = ViewBindings.findChildViewById(rootView, id);
            if (llMoodCompile == null) {
                break missingId;
            }
            id = R.id.iv_mood;
            ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
            if (ivMood == null) {
                break missingId;
            }
            id = R.id.tv_mood;
            TextView tvMood = ViewBindings.findChildViewById(rootView, id);
            if (tvMood == null) {
                break missingId;
            }
            id = R.id.ll_action_default;
            LinearLayout llActionDefault = ViewBindings.findChildViewById(rootView, id);
            if (llActionDefault == null) {
                break missingId;
            }
            id = R.id.ll_action_compile;
            LinearLayout llActionCompile = ViewBindings.findChildViewById(rootView, id);
            if (llActionCompile == null) {
                break missingId;
            }
            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }
            id = R.id.rv_posture;
            RecyclerView rvPosture = ViewBindings.findChildViewById(rootView, id);
            if (rvPosture == null) {
                break missingId;
            }
            id = R.id.ll_address_default;
            LinearLayout llAddressDefault = ViewBindings.findChildViewById(rootView, id);
            if (llAddressDefault == null) {
                break missingId;
            }
            id = R.id.ll_address_compile;
            LinearLayout llAddressCompile = ViewBindings.findChildViewById(rootView, id);
            if (llAddressCompile == null) {
                break missingId;
            }
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }
            // Reached only when all thirteen lookups found their view.
            return new IncludeMoreInfoBinding(rootView, llMoodDefault, tvMoodEdit, ivExpression, llMoodCompile, ivMood, tvMood, llActionDefault, llActionCompile, tvAction, rvPosture, llAddressDefault, llAddressCompile, tvAddress);
        }
        // getResourceName gives the full name in package:type/entry form, so a missing tv_mood
        // yields a message ending in id/tv_mood.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
