/*
 * Plain view binding for the title_icon_item layout, holding two images and a title under a
 * ConstraintLayout root. inflate creates the layout and passes it to bind. bind looks up each
 * required id in turn and throws with the missing id's resource name if any is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class TitleIconItemBinding implements ViewBinding {
	private final ConstraintLayout rootLayout;
	public final ImageView iconImage;
	public final ImageView closeImage;
	public final TextView titleText;

	private TitleIconItemBinding(ConstraintLayout root, ImageView icon, ImageView close, TextView title) {
		this.rootLayout = root;
		this.iconImage = icon;
		this.closeImage = close;
		this.titleText = title;
	}

	@NonNull
	public static TitleIconItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public ConstraintLayout getRoot() {
		return this.rootLayout;
	}

	@NonNull
	public static TitleIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// The root argument only supplies layout params; attaching is done below so bind receives
		// the inflated view itself.
		View layoutDefaultRoot = inflater.inflate(R.layout.title_icon_item, root, false);
		if(attachToRoot) {
			// attachToRoot true with a null root throws NullPointerException here.
			root.addView(layoutDefaultRoot);
		}

		return bind(layoutDefaultRoot);
	}

	@NonNull
	public static TitleIconItemBinding bind(@NonNull View view) {
		// id always holds the lookup being attempted, so the throw below names the first missing
		// view; for example, a missing close_image reports R.id.close_image.
		int id = R.id.icon_image;
		ImageView icon = (ImageView)ViewBindings.findChildViewById(view, id);
		ImageView close;
		if(icon != null) {
			id = R.id.close_image;
			close = (ImageView)ViewBindings.findChildViewById(view, id);
			if(close != null) {
				id = R.id.title_text;
				TextView title = (TextView)ViewBindings.findChildViewById(view, id);
				if(title != null) {
					// The view being bound must be a ConstraintLayout, or this cast throws
					// ClassCastException.
					return new TitleIconItemBinding((ConstraintLayout)view, icon, close, title);
				}
			}
		}

		String resName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resName));
	}
}
