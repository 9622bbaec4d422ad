/*
 * Provides the static ways to get a ranking message item binding. bindView wraps an already
 * inflated view, and inflateView inflates room_meditaiton_ranking_msg_item; both go through
 * ViewDataBinding and cast the result to this type. The shorter bind and inflate overloads fill in
 * DataBindingUtil.getDefaultComponent() and, where omitted, a null root with no attachment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.RankingMsgData;

/**
 * Abstract base for a ranking message item. Its nine view fields are fixed at construction, and a
 * subclass binds msgData to them.
 */
public abstract class RankingMsgBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final CircleImageView badge;
    @NonNull
    public final Layer layer;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View divider;
    /**
     * This class has no setter for it, so it stays null until a subclass or same-package code
     * assigns it.
     */
    protected RankingMsgData msgData;
    /**
     * Forwards the component, root view and observed local field count to ViewDataBinding before
     * the view fields are stored.
     */
    protected RankingMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, CircleImageView avatar, CircleImageView badge, Layer layer, TextView nameText, TextView timeText, TextView contentText, TextView countText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatar = avatar;
        this.badge = badge;
        this.layer = layer;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.countText = countText;
        this.divider = divider;
    }

    public static RankingMsgBinding bindView(@NonNull View view,
            @Nullable Object component) {
        // The layout id lets the mapper pick the binding for an existing view; the cast assumes
        // that view was inflated from room_meditaiton_ranking_msg_item.
        return (RankingMsgBinding)bind(component, view, R.layout.room_meditaiton_ranking_msg_item);
    }

    public static RankingMsgBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RankingMsgBinding)inflateInternal(inflater, R.layout.room_meditaiton_ranking_msg_item, root, attachToRoot, component);
    }

    public static RankingMsgBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false leaves the new view detached, so root-supplied
        // layout parameters are not applied and the caller must add it to a parent.
        return (RankingMsgBinding)inflateInternal(inflater, R.layout.room_meditaiton_ranking_msg_item, null, false, component);
    }

    public static RankingMsgBinding bind(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RankingMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged to inflateInternal and adds only the default
        // component.
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RankingMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }
}
