/*
 * Declares the abstract binding for the cyclic sound screen: public final references to the
 * toolbar, sound list and the volume, sound and background-music sections, plus a protected
 * activity variable. The constructor only stores views that a subclass passes in. Each static
 * factory ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with the same layout id
 * and casts the result to this type. The overloads without a component argument fill in
 * DataBindingUtil's default component before delegating.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.MeditationCyclicSoundActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Abstract base for a data-binding layout; a generated subclass supplies the bindings, and these
 * factories return it through the framework.
 */
public abstract class MeditationCyclicSoundActivityBinding extends ViewDataBinding {

    /**
     * Protected and not final, so it can be replaced after construction; nothing in this class
     * assigns or reads it.
     */
    protected MeditationCyclicSoundActivity activity;
    public final LinearLayoutCompat toolbar;
    public final ImageView backImage;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView countText;
    public final SwipeRecyclerView soundList;
    public final ConstraintLayout volumeLayout;
    public final TextView nameText;
    public final TextView valueText;
    public final TextView unitText;
    public final ImageView addImage;
    public final ConstraintLayout soundLayout;
    public final ImageView playImage;
    public final TextView messageText;
    public final TextView hintText;
    public final ConstraintLayout bgmLayout;
    public final TextView tipText;

    /**
     * Arguments arrive in a different order from the fields, so each is assigned by name; n is the
     * count of observable fields passed on to ViewDataBinding.
     */
    protected MeditationCyclicSoundActivityBinding(Object object, View view, int n, TextView textView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, LinearLayoutCompat linearLayoutCompat, ImageView imageView, ImageView imageView2, ImageView imageView3, SwipeRecyclerView swipeRecyclerView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        super(object, view, n);
        // Several arguments share a type, so swapping two of them still compiles but binds the
        // wrong view; this mapping must match the order the subclass passes to super.
        this.messageText = textView;
        this.soundLayout = constraintLayout;
        this.volumeLayout = constraintLayout2;
        this.bgmLayout = constraintLayout3;
        this.toolbar = linearLayoutCompat;
        this.backImage = imageView;
        this.playImage = imageView2;
        this.addImage = imageView3;
        this.soundList = swipeRecyclerView;
        this.titleText = textView2;
        this.timeText = textView3;
        this.countText = textView4;
        this.nameText = textView5;
        this.valueText = textView6;
        this.unitText = textView7;
        this.hintText = textView8;
        this.tipText = textView9;
    }

    @NonNull
    public static MeditationCyclicSoundActivityBinding bind(@NonNull View view) {
        // bind(view) differs from bindInternal only in supplying the default component.
        return MeditationCyclicSoundActivityBinding.bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for a view from this same layout number, so all three factories must
     * pass the same one.
     */
    public static MeditationCyclicSoundActivityBinding bindInternal(View searchResult, Object obj) {
        return (MeditationCyclicSoundActivityBinding) ViewDataBinding.bind(obj, searchResult, R.layout.meditation_cyclic_sound_activity);
    }

    @NonNull
    public static MeditationCyclicSoundActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The single-argument inflate has no parent, so it delegates to inflateWithoutParent
        // rather than to inflateInternal.
        return MeditationCyclicSoundActivityBinding.inflateWithoutParent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeditationCyclicSoundActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // With bl false, viewGroup only supplies layout parameters and the view is not attached;
        // with bl true, the inflated root is also added to viewGroup.
        return MeditationCyclicSoundActivityBinding.inflateInternal(layoutInflater, viewGroup, bl, DataBindingUtil.getDefaultComponent());
    }

    public static MeditationCyclicSoundActivityBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl, Object object) {
        // inflateInternal, inflateWithoutParent and bindInternal all use this same layout id, so
        // every factory yields a binding for one layout.
        return (MeditationCyclicSoundActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.meditation_cyclic_sound_activity, viewGroup, bl, object);
    }

    /**
     * With no parent, the root's layout parameters from the XML are not applied and the view is
     * not attached.
     */
    public static MeditationCyclicSoundActivityBinding inflateWithoutParent(LayoutInflater layoutInflater, Object object) {
        return (MeditationCyclicSoundActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.meditation_cyclic_sound_activity, null, false, object);
    }
}
