/*
 * Typed holder for the views of the video_management_item layout, created through the data-binding
 * library. The public bind and inflate overloads fetch DataBindingUtil's default component and
 * pass it to bindingFor, inflateWith or inflateNoParent. Those ask ViewDataBinding to bind or
 * inflate that layout and cast the result to this abstract type. A concrete subclass supplies the
 * views through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity;

public abstract class AudioPlayerBinding extends ViewDataBinding {
	public final Barrier controlBarrier;
	public final FrameLayout container;
	public final ImageView coverImage;
	public final ImageView shareButton;
	public final ImageView favoriteButton;
	public final ImageView moreButton;
	public final TextView titleText;
	public final TextView artistText;
	public final View divider;
	protected AudioStateEntity audioState;

	/**
	 * localFieldCount goes unchanged to ViewDataBinding; each view argument is stored once in a
	 * final field and may be whatever the subclass passes in.
	 */
	protected AudioPlayerBinding(Object bindingComponent, View root, int localFieldCount, Barrier controlBarrier, FrameLayout container, ImageView coverImage, ImageView shareButton, ImageView favoriteButton, ImageView moreButton, TextView titleText, TextView artistText, View divider) {
		super(bindingComponent, root, localFieldCount);
		this.controlBarrier = controlBarrier;
		this.container = container;
		this.coverImage = coverImage;
		this.shareButton = shareButton;
		this.favoriteButton = favoriteButton;
		this.moreButton = moreButton;
		this.titleText = titleText;
		this.artistText = artistText;
		this.divider = divider;
	}

	public static AudioPlayerBinding bindingFor(View view, Object component) {
		// The cast throws ClassCastException if the library's binding for this layout id is not an
		// AudioPlayerBinding.
		return (AudioPlayerBinding)ViewDataBinding.bind(component, view, R.layout.video_management_item);
	}

	public static AudioPlayerBinding inflateWith(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
		// With attachToParent false, the parent only supplies layout params and the caller adds
		// the root view itself.
		return (AudioPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.video_management_item, parent, attachToParent, component);
	}

	public static AudioPlayerBinding inflateNoParent(LayoutInflater inflater, Object component) {
		// A null parent and no attachment, so the inflated root gets no layout params from a
		// parent.
		return (AudioPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.video_management_item, null, false, component);
	}

	public static AudioPlayerBinding bind(@NonNull View view) {
		// Equivalent to bindingFor with the default component; the inflate overloads below follow
		// the same pattern.
		return bindingFor(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflateWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}
}
